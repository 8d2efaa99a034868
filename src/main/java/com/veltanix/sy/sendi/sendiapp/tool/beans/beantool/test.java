/*
 * Empty class with no fields or methods.
 */
package com.veltanix.sy.sendi.sendiapp.tool.beans.beantool;

public class test {
}
