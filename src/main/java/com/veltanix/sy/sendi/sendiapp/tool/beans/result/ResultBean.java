package com.veltanix.sy.sendi.sendiapp.tool.beans.result;

/**
 * Plain reply of a command or form: status 1 means success, info is the server's message.
 */
public class ResultBean {

    /**
     * Left 0 when the reply has no status, which reads as failure.
     */
    private int status;
    private String info;

    public int getStatus() {
        return status;
    }

    public String getInfo() {
        return info;
    }
}
