/*
 * Mutable holder of a flow string, a money amount kept as text and a status boolean, all set by
 * the constructor and changed through setters; nothing here parses or checks the amount.
 */
package com.veltanix.sy.sendi.sendiapp.tool.beans.beantool;

public class ItemPayBean {

    private String flow;
    private String money;
    private boolean status;

    public ItemPayBean(String flow, String money, boolean status) {
        this.flow = flow;
        this.money = money;
        this.status = status;
    }

    public String getFlow() {
        return flow;
    }

    public String getMoney() {
        return money;
    }

    public boolean isStatus() {
        return status;
    }

    public void setFlow(String flow) {
        this.flow = flow;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }
}
