/*
 * Models a response carrying one vehicle reading: position, GPS time and speed, voltage, current,
 * trip, temperature and a remaining-charge value. The envelope has status, code and info but,
 * unlike the alarm beans, no type field. Every accessor stores or returns its field as given, so
 * unset numbers read as zero and unset strings as null.
 */
package com.veltanix.sy.sendi.sendiapp.tool.beans.result;

public class ResultCarLocationBean {

    private int status;
    private String code;
    private String info;
    /**
     * content is null until setContent is called, so readers must check it before reading any
     * measurement.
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

    public static class ContentBean {

        private double lng;
        private double lat;
        /**
         * gpsTime is a primitive long, so a missing time reads as 0 rather than null.
         */
        private long gpsTime;
        private double gpsSpeed;
        private double voltage;
        private double current;
        /**
         * surplusElectricity is the only String among the measurements, so it needs parsing before
         * any arithmetic, and it can be null while the numeric fields read 0.0.
         */
        private String surplusElectricity;
        private double trip;
        private double temperature;

        public double getCurrent() {
            return current;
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

        public String getSurplusElectricity() {
            return surplusElectricity;
        }

        public double getTemperature() {
            return temperature;
        }

        public double getTrip() {
            return trip;
        }

        public double getVoltage() {
            return voltage;
        }

        public void setCurrent(double current) {
            this.current = current;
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

        public void setSurplusElectricity(String surplusElectricity) {
            this.surplusElectricity = surplusElectricity;
        }

        public void setTemperature(double temperature) {
            this.temperature = temperature;
        }

        public void setTrip(double trip) {
            this.trip = trip;
        }

        public void setVoltage(double voltage) {
            this.voltage = voltage;
        }
    }
}
