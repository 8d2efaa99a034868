/*
 * Models a response envelope whose content is a single int, alongside status, code and info, with
 * plain accessors.
 */
package com.veltanix.sy.sendi.sendiapp.tool.beans.result;

public class ResultCheckVehicleBean {

    private int status;
    private String code;
    private String info;
    /**
     * content is a primitive int, so a response that never sets it reads as 0 rather than null.
     */
    private int content;

    public String getCode() {
        return code;
    }

    public int getContent() {
        return content;
    }

    public String getInfo() {
        return info;
    }

    public int getStatus() {
        return status;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setContent(int content) {
        this.content = content;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
