/*
 * Mutable holder for one trip: a tripTime, start and end times, a speed, a further time value, an
 * electrcty float and a day flag, all set together by the constructor.
 */
package com.veltanix.sy.sendi.sendiapp.tool.beans.beantool;

public class TripBean {
    private long tripTime;
    private long startTime;
    private long endTime;
    private float speed;
    private long time;
    private float electrcty;

    /**
     * Fields are filled in parameter order. isDay is declared after the constructor, which Java
     * allows because fields exist before any constructor body runs.
     */
    public TripBean(long tripTime, long startTime, long endTime, float speed, long time, float electrcty, boolean isDay) {
        this.tripTime = tripTime;
        this.startTime = startTime;
        this.endTime = endTime;
        this.speed = speed;
        this.time = time;
        this.electrcty = electrcty;
        this.isDay = isDay;
    }

    private boolean isDay;

    public float getElectrcty() {
        return electrcty;
    }

    public long getEndTime() {
        return endTime;
    }

    public float getSpeed() {
        return speed;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getTime() {
        return time;
    }

    public long getTripTime() {
        return tripTime;
    }

    public boolean isDay() {
        return isDay;
    }

    /**
     * Named setDay rather than setIsDay, to match the getter isDay().
     */
    public void setDay(boolean day) {
        isDay = day;
    }

    public void setElectrcty(float electrcty) {
        this.electrcty = electrcty;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setTripTime(long tripTime) {
        this.tripTime = tripTime;
    }
}
