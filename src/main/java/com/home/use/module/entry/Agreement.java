/*
 * Holds an agreement record as an id and a status string, both readable and settable.
 */
package com.home.use.module.entry;

/**
 * 隐私协议的同意状态：status "1" 已同意，"0" 未同意
 */
public class Agreement {

    private int id;
    /**
     * The status is a String, so compare it with equals against "1" or "0", not with ==.
     */
    private String status;

    public int getId() {
        return id;
    }

    public String getStatus() {
        return status;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
