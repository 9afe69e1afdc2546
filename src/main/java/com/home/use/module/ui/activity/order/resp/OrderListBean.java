/*
 * Holds one recycling order row: an id, a status code, an item name, a description, the place time
 * and an address in four parts.
 */
package com.home.use.module.ui.activity.order.resp;

/**
 * 回收订单列表项
 */
public class OrderListBean {

    /**
     * Unlike OrderDetailsResp, this row carries an id but no order number, contact or type.
     */
    private int id;
    private int status;
    private String name;
    private String depict;
    private String place_time;
    private String province;
    private String city;
    private String district;
    private String address_details;

    public int getId() {
        return id;
    }

    public int getStatus() {
        return status;
    }

    public String getName() {
        return name;
    }

    public String getDepict() {
        return depict;
    }

    public String getPlace_time() {
        return place_time;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getAddress_details() {
        return address_details;
    }
}
