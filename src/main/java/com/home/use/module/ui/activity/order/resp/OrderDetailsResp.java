/*
 * Holds a recycling order's status code, type id, ename and item name, contact name and phone, an
 * address in four parts, a description, place and out times, and an order number.
 */
package com.home.use.module.ui.activity.order.resp;

/**
 * 回收订单详情：status 1 待服务，2 服务中，3 已取消，4 已完成
 */
public class OrderDetailsResp {

    /**
     * An int code. This class does not check it or map it to text.
     */
    private int status;
    private int typeid;
    private String ename;
    private String name;
    private String username;
    private String phone;
    private String province;
    private String city;
    private String district;
    private String address_details;
    private String depict;
    private String place_time;
    private String order_number;
    /**
     * out_time and place_time are kept as the strings received, not parsed.
     */
    private String out_time;

    public int getStatus() {
        return status;
    }

    public int getTypeid() {
        return typeid;
    }

    public String getEname() {
        return ename;
    }

    public String getName() {
        return name;
    }

    public String getUsername() {
        return username;
    }

    public String getPhone() {
        return phone;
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

    public String getDepict() {
        return depict;
    }

    public String getPlace_time() {
        return place_time;
    }

    public String getOrder_number() {
        return order_number;
    }

    public String getOut_time() {
        return out_time;
    }
}
