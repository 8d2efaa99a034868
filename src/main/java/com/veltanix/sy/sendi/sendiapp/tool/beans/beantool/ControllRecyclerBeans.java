/*
 * Mutable holder of a title, a temperature string, an int ic and an info string. The constructor
 * sets all four, and each has its own getter and setter. Values are stored as given with no
 * checks, so nulls pass through unchanged.
 */
package com.veltanix.sy.sendi.sendiapp.tool.beans.beantool;

public class ControllRecyclerBeans {
    private String title;
    private String temperature;
    private int ic;
    private String info;

    public ControllRecyclerBeans(String title, String temperature, int ic, String info) {
        this.title = title;
        this.temperature = temperature;
        this.ic = ic;
        this.info = info;
    }

    public int getIc() {
        return ic;
    }

    public String getInfo() {
        return info;
    }

    public String getTemperature() {
        return temperature;
    }

    public String getTitle() {
        return title;
    }

    public void setIc(int ic) {
        this.ic = ic;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public void setTemperature(String temperature) {
        this.temperature = temperature;
    }

    public void setTitle(String title) {
        this.title = title;
    }




}
