package com.veltanix.sy.sendi.sendiapp.tool.beans.result;

import java.util.List;

/**
 * Reply with the GPS points recorded between two times, oldest first; a point with latitude 0
 * had no fix.
 */
public class TrajectoryBean {

    private int status;
    /**
     * Oldest first, so drawing in list order follows the route. Points with latitude 0 have no fix
     * and would pull the line to 0, 0.
     */
    private List<ContentBean> content;

    public int getStatus() {
        return status;
    }

    public List<ContentBean> getContent() {
        return content;
    }

    public static class ContentBean {

        private double lat;
        private double lng;

        public double getLat() {
            return lat;
        }

        public double getLng() {
            return lng;
        }
    }
}
