/*
 * Holds a title and a time, and each instance also works as a raw Comparator that orders TestBean
 * objects by time.
 */
package com.veltanix.sy.sendi.sendiapp.tool.beans.beantool;

import java.util.Comparator;

public class TestBean implements Comparator {

    private long time;

    public TestBean(String title, long time) {
        this.title = title;
        this.time = time;
    }

    private String title;

    public long getTime() {
        return time;
    }

    public String getTitle() {
        return title;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public int compare(Object o1, Object o2) {
        // Both arguments are cast, so anything other than a TestBean throws ClassCastException;
        // equal times give 0.
        TestBean beanA = (TestBean) o1;
        TestBean beanB = (TestBean) o2;
        return Long.compare(beanA.getTime(), beanB.getTime());
    }
}
