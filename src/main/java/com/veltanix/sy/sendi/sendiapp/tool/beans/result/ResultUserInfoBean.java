package com.veltanix.sy.sendi.sendiapp.tool.beans.result;

/**
 * Reply to a change of the user's basic data; content carries the stored head portrait (image
 * bytes as text).
 */
public class ResultUserInfoBean {

    private int status;
    /**
     * Null when the reply has no content; check it before reading the portrait.
     */
    private ContentBean content;

    public int getStatus() {
        return status;
    }

    public ContentBean getContent() {
        return content;
    }

    public static class ContentBean {

        private String headPortrait;

        public String getHeadPortrait() {
            return headPortrait;
        }
    }
}
