package com.veltanix.sy.sendi.sendiapp.tool.beans.beantool;

/**
 * Bean filled from a maintenance push (message type 4): the uid goes back with the owner's answer,
 * the content carries the mileage and the reminder text.
 */
public class MaintenanceBean {

    private String uid;
    private long time;
    private int type;
    /**
     * Set only by deserialization (there are no setters). A key missing from the push leaves null
     * or 0.
     */
    private ContentBean content;

    public String getUid() {
        return uid;
    }

    public long getTime() {
        return time;
    }

    public int getType() {
        return type;
    }

    public ContentBean getContent() {
        return content;
    }

    public static class ContentBean {

        private String mileage;
        private String message;

        public String getMileage() {
            return mileage;
        }

        public String getMessage() {
            return message;
        }
    }
}
