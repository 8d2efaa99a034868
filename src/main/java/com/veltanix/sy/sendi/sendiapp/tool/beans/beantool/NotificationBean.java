/*
 * Notification record with a nested content part, a time and an int type, ordered by time through
 * Comparable. Sorting a list of these with Collections.sort puts smaller times first. The nested
 * ContentBean holds a category, a message that can contain HTML, a severity and a uid.
 */
package com.veltanix.sy.sendi.sendiapp.tool.beans.beantool;

import android.support.annotation.NonNull;

public class NotificationBean implements Comparable<NotificationBean>  {


    /**
     * content : {"category":"VehicleAlarm","message":"<p><span style=\"font-size:14px;font-family:微软雅黑, Microsoft YaHei\">123qweasdzxc854</span><\/p><p>1<\/p>","severity":0,"uid":"9"}
     * type : 134219779
     */

    private ContentBean content;
    /**
     * Absent from the sample above; an unset time stays 0 and sorts before every positive time.
     */
    private long time;
    private int type;

    public ContentBean getContent() {
        return content;
    }

    public long getTime() {
        return time;
    }

    public int getType() {
        return type;
    }

    public void setContent(ContentBean content) {
        this.content = content;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public int compareTo(@NonNull NotificationBean o) {
        // Long.compare avoids the overflow that casting a subtraction to int could hit; for
        // example, times 100 and 200 give -1.
        return Long.compare(this.getTime(), o.getTime());
    }

    /**
     * A static nested class, so it can be created without an enclosing NotificationBean.
     */
    public static class ContentBean {
        /**
         * category : VehicleAlarm
         * message : <p><span style="font-size:14px;font-family:微软雅黑, Microsoft YaHei">123qweasdzxc854</span></p><p>1</p>
         * severity : 0
         * uid : 9
         */

        private String category;
        private String message;
        private int severity;
        private String uid;

        public String getCategory() {
            return category;
        }

        public String getMessage() {
            return message;
        }

        public int getSeverity() {
            return severity;
        }

        public String getUid() {
            return uid;
        }

        public void setCategory(String category) {
            this.category = category;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public void setSeverity(int severity) {
            this.severity = severity;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }
    }
}
