/*
 * Plain holder for a parsed payload: a status flag and a list of GpsBean points. Each point has a
 * course, engine status, fix flag, speed, time and coordinates. The list is stored as given and
 * stays null when never set.
 */
package com.veltanix.sy.sendi.sendiapp.tool.beans.beantool;

import java.util.List;

/**
 * Bean matching the sample JSON below, holding a status flag and a list of GPS points.
 */
public class TestGpsBean {


    /**
     * gps : [{"course":234,"engineStatus":1,"fixed":1,"gpsSpeed":234,"gpsTime":12345645645,"lat":12.4234,"lng":23.4235},{"course":24534,"engineStatus":0,"fixed":0,"gpsSpeed":24534,"gpsTime":24512512,"lat":15.3532,"lng":45.2342},{"course":24534,"engineStatus":0,"fixed":0,"gpsSpeed":24534,"gpsTime":245125122,"lat":11.5345456,"lng":11.44353}]
     * status : true
     */

    private boolean status;
    /**
     * getGps and setGps hand over this same list object, with no copy made.
     */
    private List<GpsBean> gps;

    public List<GpsBean> getGps() {
        return gps;
    }

    public boolean isStatus() {
        return status;
    }

    public void setGps(List<GpsBean> gps) {
        this.gps = gps;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public static class GpsBean {
        /**
         * course : 234
         * engineStatus : 1
         * fixed : 1
         * gpsSpeed : 234
         * gpsTime : 12345645645
         * lat : 12.4234
         * lng : 23.4235
         */

        private double course;
        /**
         * The sample values are only 0 or 1, but the field is a plain int, so any int is accepted;
         * the same holds for fixed.
         */
        private int engineStatus;
        private int fixed;
        /**
         * A double like course, so fractional speeds fit even though the sample values are whole.
         */
        private double gpsSpeed;
        /**
         * A long because sample values such as 12345645645 exceed the int maximum of 2147483647.
         */
        private long gpsTime;
        /**
         * Latitude and longitude are kept as double, matching sample values such as 12.4234 and
         * 23.4235.
         */
        private double lat;
        private double lng;

        public double getCourse() {
            return course;
        }

        public int getEngineStatus() {
            return engineStatus;
        }

        public int getFixed() {
            return fixed;
        }

        public double getGpsSpeed() {
            return gpsSpeed;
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

        public void setCourse(double course) {
            this.course = course;
        }

        public void setEngineStatus(int engineStatus) {
            this.engineStatus = engineStatus;
        }

        public void setFixed(int fixed) {
            this.fixed = fixed;
        }

        public void setGpsSpeed(double gpsSpeed) {
            this.gpsSpeed = gpsSpeed;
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
    }
}
