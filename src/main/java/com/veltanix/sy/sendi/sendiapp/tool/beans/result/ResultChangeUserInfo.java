/*
 * Models a response whose content is one user profile with identity, contact, licence, image-path,
 * app-version and state fields. The outer class holds status, code and info, and the nested
 * ContentBean holds the profile. Every field is written and read through its own setter and
 * getter, which store and return values unchanged with no validation, trimming or format checks.
 */
package com.veltanix.sy.sendi.sendiapp.tool.beans.result;

public class ResultChangeUserInfo {

    private int status;
    private String code;
    private String info;
    /**
     * content is null until setContent is called, and the profile fields can only be reached
     * through it.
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

        /**
         * uid is an int here, while the uid fields of the alarm records in this package are
         * Strings, so values cannot pass between them without conversion.
         */
        private int uid;
        private String customerId;
        /**
         * description and nickName are free text, and this class applies no length limit to them.
         */
        private String description;
        private String nickName;
        private String cellPhone;
        /**
         * idCard, cellPhone and name are stored exactly as received, with no masking or format
         * checking in this class.
         */
        private String idCard;
        private String name;
        /**
         * regTime, updateTime and licenseTime are kept as Strings, so this class does no date
         * parsing or checking and their format is whatever the setter received.
         */
        private String regTime;
        private String updateTime;
        private String detailAddress;
        private String licenseNumber;
        private String licenseTime;
        private String area;
        private String archiveNumber;
        /**
         * The five path fields hold plain strings; nothing here checks that they name an existing
         * file or a well-formed location.
         */
        private String attachmentPath;
        private String faceCardPath;
        private String reverseCardPath;
        private String driverLicensePath;
        private String headPortrait;
        /**
         * onlineState and status are separate ints that default to 0 when never set, and the class
         * defines no constants for their values.
         */
        private int onlineState;
        /**
         * appVersion and appUpdateVersion are independent strings that this class never compares.
         */
        private String appVersion;
        private String appUpdateVersion;
        /**
         * This status belongs to the profile and is separate from the outer envelope's status
         * field.
         */
        private int status;

        public String getAppUpdateVersion() {
            return appUpdateVersion;
        }

        public String getAppVersion() {
            return appVersion;
        }

        public String getArchiveNumber() {
            return archiveNumber;
        }

        public String getArea() {
            return area;
        }

        public String getAttachmentPath() {
            return attachmentPath;
        }

        public String getCellPhone() {
            return cellPhone;
        }

        public String getCustomerId() {
            return customerId;
        }

        public String getDescription() {
            return description;
        }

        public String getDetailAddress() {
            return detailAddress;
        }

        public String getDriverLicensePath() {
            return driverLicensePath;
        }

        public String getFaceCardPath() {
            return faceCardPath;
        }

        public String getHeadPortrait() {
            return headPortrait;
        }

        public String getIdCard() {
            return idCard;
        }

        public String getLicenseNumber() {
            return licenseNumber;
        }

        public String getLicenseTime() {
            return licenseTime;
        }

        public String getName() {
            return name;
        }

        public String getNickName() {
            return nickName;
        }

        public int getOnlineState() {
            return onlineState;
        }

        public String getRegTime() {
            return regTime;
        }

        public String getReverseCardPath() {
            return reverseCardPath;
        }

        public int getStatus() {
            return status;
        }

        /**
         * Returns the primitive uid, which is 0 for a profile that was never given one.
         */
        public int getUid() {
            return uid;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setAppUpdateVersion(String appUpdateVersion) {
            this.appUpdateVersion = appUpdateVersion;
        }

        public void setAppVersion(String appVersion) {
            this.appVersion = appVersion;
        }

        public void setArchiveNumber(String archiveNumber) {
            this.archiveNumber = archiveNumber;
        }

        public void setArea(String area) {
            this.area = area;
        }

        public void setAttachmentPath(String attachmentPath) {
            this.attachmentPath = attachmentPath;
        }

        public void setCellPhone(String cellPhone) {
            this.cellPhone = cellPhone;
        }

        public void setCustomerId(String customerId) {
            this.customerId = customerId;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setDetailAddress(String detailAddress) {
            this.detailAddress = detailAddress;
        }

        public void setDriverLicensePath(String driverLicensePath) {
            this.driverLicensePath = driverLicensePath;
        }

        public void setFaceCardPath(String faceCardPath) {
            this.faceCardPath = faceCardPath;
        }

        public void setHeadPortrait(String headPortrait) {
            this.headPortrait = headPortrait;
        }

        public void setIdCard(String idCard) {
            this.idCard = idCard;
        }

        public void setLicenseNumber(String licenseNumber) {
            this.licenseNumber = licenseNumber;
        }

        public void setLicenseTime(String licenseTime) {
            this.licenseTime = licenseTime;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public void setOnlineState(int onlineState) {
            this.onlineState = onlineState;
        }

        public void setRegTime(String regTime) {
            this.regTime = regTime;
        }

        public void setReverseCardPath(String reverseCardPath) {
            this.reverseCardPath = reverseCardPath;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }
    }
}
