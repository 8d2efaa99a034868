/*
 * Response wrapper with code, info, an int status, type and nested UpdataAppData content.
 */
package com.veltanix.sy.sendi.sendiapp.tool.beans.beantool;

public class UpdataApp {


    /**
     * code : null
     * info : null
     * status : 0
     * type : null
     */

    private Object code;
    private UpdataAppData content;
    private String info;
    /**
     * An int, so a status that is never set reads 0, the same as the sample.
     */
    private int status;
    /**
     * Like code, typed Object because the sample shows only null, so any value can be stored and
     * callers must cast it.
     */
    private Object type;

    public Object getCode() {
        return code;
    }

    public UpdataAppData getContent() {
        return content;
    }

    public String getInfo() {
        return info;
    }

    public int getStatus() {
        return status;
    }

    public Object getType() {
        return type;
    }

    public void setCode(Object code) {
        this.code = code;
    }

    public void setContent(UpdataAppData content) {
        this.content = content;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setType(Object type) {
        this.type = type;
    }


}
