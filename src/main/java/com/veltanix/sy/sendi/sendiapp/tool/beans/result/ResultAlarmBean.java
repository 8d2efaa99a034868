/*
 * Models a response envelope made of a numeric status, a code and info string, a type of no fixed
 * kind, and a list of alarm records. Each ContentBean record carries a terminal's position, speed,
 * alarm type, status and timestamps, with gpsTime and uploadTime kept as strings rather than
 * numbers. Every getter returns its field as stored and every setter stores its argument as given,
 * with no validation or copying.
 */
package com.veltanix.sy.sendi.sendiapp.tool.beans.result;

import java.util.List;

public class ResultAlarmBean {

    private int status;
    /**
     * type is declared as Object, so it can hold a value of any kind and readers must check its
     * runtime class before casting.
     */
    private Object type;
    private String code;
    private String info;
    private List<ContentBean> content;

    public String getCode() {
        return code;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it are seen by this bean; it is
     * null until setContent runs.
     */
    public List<ContentBean> getContent() {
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

    public void setContent(List<ContentBean> content) {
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
         * lng, lat and speed are primitives that default to 0.0 when never set, which cannot be
         * told apart from a real zero reading.
         */
        private double lng;
        private double lat;
        private String gpsTime;
        private double speed;
        private int alarmType;
        /**
         * version and vin are typed Object, unlike the other fields of the record.
         */
        private Object version;
        private int status;
        private String uploadTime;
        private Object vin;

        public int getAlarmType() {
            return alarmType;
        }

        public String getGpsTime() {
            return gpsTime;
        }

        public double getLat() {
            return lat;
        }

        public double getLng() {
            return lng;
        }

        public double getSpeed() {
            return speed;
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

        public String getUploadTime() {
            return uploadTime;
        }

        public Object getVersion() {
            return version;
        }

        public Object getVin() {
            return vin;
        }

        public void setAlarmType(int alarmType) {
            this.alarmType = alarmType;
        }

        public void setGpsTime(String gpsTime) {
            this.gpsTime = gpsTime;
        }

        public void setLat(double lat) {
            this.lat = lat;
        }

        public void setLng(double lng) {
            this.lng = lng;
        }

        public void setSpeed(double speed) {
            this.speed = speed;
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

        public void setUploadTime(String uploadTime) {
            this.uploadTime = uploadTime;
        }

        public void setVersion(Object version) {
            this.version = version;
        }

        public void setVin(Object vin) {
            this.vin = vin;
        }
    }
}
