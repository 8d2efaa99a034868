package com.veltanix.sy.sendi.sendiapp.tool.beans.beantool;

/**
 * Content of the app version reply held by UpdataApp; the app reads none of its fields, so Gson
 * skips whatever the server sends.
 */
public class UpdataAppData {
}
