/*
 * Holds one option of a service: an id, a name, a price string, and a select flag the client can
 * change.
 */
package com.home.use.module.ui.activity.mall.resp;

/**
 * 服务的一种属性（类型）及其价格
 */
public class AttrResp {

    private int id;
    private String attr_name;
    private String attr_price;
    /**
     * Starts false unless the data supplies it, and setSelect marks the chosen option.
     */
    private boolean select;

    public int getId() {
        return id;
    }

    public String getAttr_name() {
        return attr_name;
    }

    public String getAttr_price() {
        return attr_price;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
