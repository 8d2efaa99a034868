package com.veltanix.sy.sendi.sendiapp.tool.beans.result;

/**
 * Reply read when status is not 1: only the server's message is taken from it.
 */
public class ResultErrorBean {

    /**
     * Null when the reply carries no message.
     */
    private String info;

    public String getInfo() {
        return info;
    }
}
