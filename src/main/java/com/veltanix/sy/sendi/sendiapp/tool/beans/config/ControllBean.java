/*
 * Carries two on/off flags, one for air conditioning and one for electricity, which the
 * constructor sets together and the setters change one at a time.
 */
package com.veltanix.sy.sendi.sendiapp.tool.beans.config;

public class ControllBean {

    private boolean airConditioning;
    private boolean electricity=false;

    /**
     * This is the only constructor, so every instance starts with both flags supplied by the
     * caller.
     */
    public ControllBean(boolean airConditioning,boolean electricity) {
        this.airConditioning=airConditioning;
        this.electricity=electricity;
    }

    public boolean isAirConditioning() {
        return airConditioning;
    }

    public boolean isElectricity() {
        return electricity;
    }

    public void setAirConditioning(boolean airConditioning) {
        this.airConditioning = airConditioning;
    }

    public void setElectricity(boolean electricity) {
        this.electricity = electricity;
    }
}
