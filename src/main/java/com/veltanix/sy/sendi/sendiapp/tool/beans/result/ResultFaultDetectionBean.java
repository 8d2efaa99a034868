package com.veltanix.sy.sendi.sendiapp.tool.beans.result;

/**
 * Reply to the self-check; content is the semicolon-separated line whose fields 3 to 7 are the
 * air conditioning, windows, GPS, lights and electric system (0 fault, 1 normal).
 */
public class ResultFaultDetectionBean {

    private int status;
    /**
     * Null when missing. A line too short to reach field 7 lacks some of the systems.
     */
    private String content;

    public int getStatus() {
        return status;
    }

    public String getContent() {
        return content;
    }
}
