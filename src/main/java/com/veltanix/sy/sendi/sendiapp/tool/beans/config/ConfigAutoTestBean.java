/*
 * Holds one row of a step-by-step test: a status code, an info text, a type label and an icon
 * value, all mutable through plain setters that do no checking.
 */
package com.veltanix.sy.sendi.sendiapp.tool.beans.config;

public class ConfigAutoTestBean {
    /**
     * The four status constants run from 0 to 3, but neither the constructor nor setStatus checks
     * that a given value is one of them.
     */
    public static final int TEST_WAIT=0;
    public static final int TEST_LOADING=1;
    public static final int TEST_SUCCESS=2;
    public static final int TEST_ERROR=3;

    private int status;
    private String info;
    private String type;
    /**
     * statusIcon is an int kept apart from status, so changing one never updates the other.
     */
    private int statusIcon;

    public ConfigAutoTestBean(int status,String info,String type,int statusIcon) {
        this.status=status;
        this.info=info;
        this.type=type;
        this.statusIcon=statusIcon;
    }

    public String getInfo() {
        return info;
    }

    public int getStatus() {
        return status;
    }

    public int getStatusIcon() {
        return statusIcon;
    }

    public String getType() {
        return type;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setStatusIcon(int statusIcon) {
        this.statusIcon = statusIcon;
    }

    public void setType(String type) {
        this.type = type;
    }
}
