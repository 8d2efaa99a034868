package com.veltanix.sy.sendi.sendiapp.tool.beans.result;

/**
 * Reply to the car status query; content is the semicolon-separated status line that
 * BaseActivity.setStatus splits.
 */
public class ResultCarStatusBean {

    private int status;
    /**
     * Null when the reply has none; check status before splitting it.
     */
    private String content;

    public int getStatus() {
        return status;
    }

    public String getContent() {
        return content;
    }
}
