/*
 * Plain holder for an order_parent_sn string, with a getter and a setter named after the field.
 */
package com.home.use.module.ui.activity.mall.api;

public class OrderIdResp {

    private String order_parent_sn;

    public String getOrder_parent_sn() {
        return order_parent_sn;
    }

    public void setOrder_parent_sn(String order_parent_sn) {
        this.order_parent_sn = order_parent_sn;
    }

}
