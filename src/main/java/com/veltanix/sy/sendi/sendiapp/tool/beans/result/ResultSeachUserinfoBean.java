package com.veltanix.sy.sendi.sendiapp.tool.beans.result;

/**
 * Reply to the customer query (customerPathPrefix + phone): the owner's profile, the push topic
 * id, the push server url and the car's VIN.
 */
public class ResultSeachUserinfoBean {

    private int status;
    private String info;
    /**
     * Null when the reply carries no content, so read it only after status.
     */
    private ContentBean content;

    public int getStatus() {
        return status;
    }

    public String getInfo() {
        return info;
    }

    public ContentBean getContent() {
        return content;
    }

    public static class ContentBean {

        private String name;
        private String nickName;
        private String cellPhone;
        /**
         * As sent by the server; IdCardValidator can check its form.
         */
        private String idCard;
        /**
         * Image bytes as text, like the portrait in ResultUserInfoBean.
         */
        private String headPortrait;
        private String topicId;
        /**
         * The push server address, where serverUrl comes from when AppServer connects.
         */
        private String url;
        /**
         * As sent; VinUtils.isVin can check its form.
         */
        private String vin;

        public String getName() {
            return name;
        }

        public String getNickName() {
            return nickName;
        }

        public String getCellPhone() {
            return cellPhone;
        }

        public String getIdCard() {
            return idCard;
        }

        public String getHeadPortrait() {
            return headPortrait;
        }

        public String getTopicId() {
            return topicId;
        }

        public String getUrl() {
            return url;
        }

        public String getVin() {
            return vin;
        }
    }
}
