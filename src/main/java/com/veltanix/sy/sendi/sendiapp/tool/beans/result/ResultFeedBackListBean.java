/*
 * Models a response listing feedback records: the envelope holds status, type, code and info, and
 * its content holds a total count and a list of FeedBackListBean items. Each item records who
 * filed it, who serves it, its text, progress, result, comment, work order number, time, status
 * and type. Accessors store and return fields unchanged, and the nested classes are static, so
 * each can be created on its own.
 */
package com.veltanix.sy.sendi.sendiapp.tool.beans.result;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable with its nested content and feedback items.
 */
public class ResultFeedBackListBean implements Serializable {

    /**
     * No serialVersionUID is declared, so the Java runtime derives one from the class structure;
     * adding, removing or retyping a field changes it and stops older serialized instances from
     * loading.
     */
    private int status;
    private Object type;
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

    public static class ContentBean implements Serializable {

        /**
         * totalElements is set apart from feedBackList, so it need not equal the list's size.
         */
        private int totalElements;
        /**
         * The list serializes with the bean only if the List implementation and all its items are
         * Serializable; FeedBackListBean is Serializable, and a null list is written as null.
         */
        private List<FeedBackListBean> feedBackList;

        public List<FeedBackListBean> getFeedBackList() {
            return feedBackList;
        }

        public int getTotalElements() {
            return totalElements;
        }

        public void setFeedBackList(List<FeedBackListBean> feedBackList) {
            this.feedBackList = feedBackList;
        }

        public void setTotalElements(int totalElements) {
            this.totalElements = totalElements;
        }

        public static class FeedBackListBean implements Serializable {

            private int uid;
            private int customerUid;
            /**
             * idnumber is a String, while uid, customerUid and serviceUid are ints that default to
             * 0 when unset.
             */
            private String idnumber;
            private String content;
            private String customerName;
            private String customerPhone;
            private int serviceUid;
            private String serviceName;
            /**
             * historyProgress is a single String, and any structure inside it is not parsed here.
             */
            private String historyProgress;
            /**
             * time is a primitive long that reads as 0 when never set; this class does not fix its
             * unit.
             */
            private long time;
            private String workOrderNo;
            private int status;
            private String result;
            private String comment;
            /**
             * type is an int here, while the outer envelope's type is an Object.
             */
            private int type;


            public String getServiceName() {
                return serviceName;
            }

            public int getStatus() {
                return status;
            }

            public long getTime() {
                return time;
            }

            public int getType() {
                return type;
            }

            public int getUid() {
                return uid;
            }

            public String getWorkOrderNo() {
                return workOrderNo;
            }

            /**
             * getComment declares an Object return, but its only writer, setComment, takes a
             * String, so the value is always a String or null and can be cast to String.
             */
            public Object getComment() {
                return comment;
            }

            /**
             * Returns the item's own text field, not the ContentBean that holds the list.
             */
            public String getContent() {

                return content;
            }

            public String getCustomerName() {
                return customerName;
            }

            public String getCustomerPhone() {
                return customerPhone;
            }

            public int getCustomerUid() {
                return customerUid;
            }

            public String getHistoryProgress() {
                return historyProgress;
            }

            public String getIdnumber() {
                return idnumber;
            }

            public String getResult() {
                return result;
            }

            public int getServiceUid() {
                return serviceUid;
            }

            public void setComment(String comment) {
                this.comment = comment;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public void setCustomerName(String customerName) {
                this.customerName = customerName;
            }

            public void setCustomerPhone(String customerPhone) {
                this.customerPhone = customerPhone;
            }

            public void setCustomerUid(int customerUid) {
                this.customerUid = customerUid;
            }

            public void setHistoryProgress(String historyProgress) {
                this.historyProgress = historyProgress;
            }

            public void setIdnumber(String idnumber) {
                this.idnumber = idnumber;
            }

            public void setResult(String result) {
                this.result = result;
            }

            public void setServiceName(String serviceName) {
                this.serviceName = serviceName;
            }

            public void setServiceUid(int serviceUid) {
                this.serviceUid = serviceUid;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public void setTime(long time) {
                this.time = time;
            }

            public void setType(int type) {
                this.type = type;
            }

            public void setUid(int uid) {
                this.uid = uid;
            }

            public void setWorkOrderNo(String workOrderNo) {
                this.workOrderNo = workOrderNo;
            }
        }
    }
}
