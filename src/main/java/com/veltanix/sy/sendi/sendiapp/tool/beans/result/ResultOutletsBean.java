package com.veltanix.sy.sendi.sendiapp.tool.beans.result;

import java.util.List;

/**
 * Reply listing the service outlets of a region; content may be null or empty.
 */
public class ResultOutletsBean {

    private int status;
    /**
     * Read status first; a failed reply may leave this null.
     */
    private List<ContentBean> content;

    public int getStatus() {
        return status;
    }

    public List<ContentBean> getContent() {
        return content;
    }

    /**
     * One outlet; lat and lng are raw GPS coordinates that the map converts before drawing.
     */
    public static class ContentBean {

        /**
         * Numbers left out of the reply stay 0; strings stay null.
         */
        private int uid;
        private String name;
        private String websiteNodeId;
        private int parkSpaceNum;
        private String address;
        private int vehicleNum;
        private String contactPerson;
        private String telephone;
        /**
         * Degrees. An outlet sent without coordinates reads as 0, 0.
         */
        private double lat;
        private double lng;

        public int getUid() {
            return uid;
        }

        public String getName() {
            return name;
        }

        public String getWebsiteNodeId() {
            return websiteNodeId;
        }

        public int getParkSpaceNum() {
            return parkSpaceNum;
        }

        public String getAddress() {
            return address;
        }

        public int getVehicleNum() {
            return vehicleNum;
        }

        public String getContactPerson() {
            return contactPerson;
        }

        public String getTelephone() {
            return telephone;
        }

        public double getLat() {
            return lat;
        }

        public double getLng() {
            return lng;
        }
    }
}
