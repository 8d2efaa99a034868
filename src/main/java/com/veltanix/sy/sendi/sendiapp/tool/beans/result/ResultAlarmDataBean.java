/*
 * Models a paged alarm response: an outer envelope with status, code, info and type, whose content
 * carries a total count, an unread count and a list of AlarmListBean records. Each record holds a
 * terminal's position, alarm number and type, text, a status and two long timestamps. The three
 * levels nest as static classes, so each can be built on its own, and every accessor stores or
 * returns its field unchanged.
 */
package com.veltanix.sy.sendi.sendiapp.tool.beans.result;

import java.util.List;

public class ResultAlarmDataBean {

    private int status;
    private Object type;
    /**
     * code is an Object here, unlike the String code in ResultAlarmBean, so callers must test its
     * type before using it.
     */
    private Object code;
    private String info;
    private ContentBean content;

    public Object getCode() {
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

    public void setCode(Object code) {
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

        /**
         * totalElements and countUnRead are set separately from alarmList, and nothing here keeps
         * them in step with the list, so a totalElements of 40 alongside a list of 10 records is a
         * valid state.
         */
        private int totalElements;
        private int countUnRead;
        private List<AlarmListBean> alarmList;

        /**
         * Returns the stored list reference, not a copy; it is null until setAlarmList runs, so
         * callers check it before iterating.
         */
        public List<AlarmListBean> getAlarmList() {
            return alarmList;
        }

        public int getCountUnRead() {
            return countUnRead;
        }

        public int getTotalElements() {
            return totalElements;
        }

        public void setAlarmList(List<AlarmListBean> alarmList) {
            this.alarmList = alarmList;
        }

        public void setCountUnRead(int countUnRead) {
            this.countUnRead = countUnRead;
        }

        public void setTotalElements(int totalElements) {
            this.totalElements = totalElements;
        }

        public static class AlarmListBean {

            private String uid;
            private String terminalId;
            /**
             * lng and lat default to 0.0 when never set.
             */
            private double lng;
            private double lat;
            /**
             * Both timestamps are primitive longs and read as 0 when never set.
             */
            private long gpsTime;
            private int alarmNo;
            private int alarmType;
            /**
             * description is a String here, while the matching field in ResultAlarmChangeBean's
             * record is an Object.
             */
            private String description;
            private String content;
            private int status;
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

            public String getDescription() {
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

            public void setDescription(String description) {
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
}
