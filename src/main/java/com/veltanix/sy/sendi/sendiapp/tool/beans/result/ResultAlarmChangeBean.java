/*
 * Models a response whose content is one alarm record rather than a list. The nested ContentBean
 * holds position, alarm number and type, text content, a status and two timestamps stored as long
 * values. Fields are read and written through plain accessors with no checks, so any field left
 * unset keeps its Java default.
 */
package com.veltanix.sy.sendi.sendiapp.tool.beans.result;

public class ResultAlarmChangeBean {

    private int status;
    /**
     * type, like description and severity in ContentBean, is an Object, so its runtime class must
     * be checked before a cast.
     */
    private Object type;
    private String code;
    private String info;
    /**
     * content is null until setContent is called, so getContent().getContent() throws a
     * NullPointerException on an unfilled bean.
     */
    private ContentBean content;

    public String getCode() {
        return code;
    }

    public ContentBean getContent() {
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

    public void setCode(String code) {
        this.code = code;
    }

    public void setContent(ContentBean content) {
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

    public static class ContentBean {

        private String uid;
        private String terminalId;
        /**
         * alarmNo and alarmType are independent ints; nothing here ties one to the other or to
         * status.
         */
        private int alarmNo;
        private Object description;
        private double lng;
        private double lat;
        /**
         * gpsTime and uploadTime are longs that default to 0 when unset; this class does not fix
         * their unit.
         */
        private long gpsTime;
        private int alarmType;
        /**
         * This String content field belongs to the alarm record and is separate from the outer
         * content field that holds the record itself.
         */
        private String content;
        private int status;
        private Object severity;
        private long uploadTime;

        public int getAlarmNo() {
            return alarmNo;
        }

        public int getAlarmType() {
            return alarmType;
        }

        public String getContent() {
            return content;
        }

        public Object getDescription() {
            return description;
        }

        public long getGpsTime() {
            return gpsTime;
        }

        public double getLat() {
            return lat;
        }

        public double getLng() {
            return lng;
        }

        public Object getSeverity() {
            return severity;
        }

        public int getStatus() {
            return status;
        }

        public String getTerminalId() {
            return terminalId;
        }

        public String getUid() {
            return uid;
        }

        public long getUploadTime() {
            return uploadTime;
        }

        public void setAlarmNo(int alarmNo) {
            this.alarmNo = alarmNo;
        }

        public void setAlarmType(int alarmType) {
            this.alarmType = alarmType;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setDescription(Object description) {
            this.description = description;
        }

        public void setGpsTime(long gpsTime) {
            this.gpsTime = gpsTime;
        }

        public void setLat(double lat) {
            this.lat = lat;
        }

        public void setLng(double lng) {
            this.lng = lng;
        }

        public void setSeverity(Object severity) {
            this.severity = severity;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setTerminalId(String terminalId) {
            this.terminalId = terminalId;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public void setUploadTime(long uploadTime) {
            this.uploadTime = uploadTime;
        }
    }
}
