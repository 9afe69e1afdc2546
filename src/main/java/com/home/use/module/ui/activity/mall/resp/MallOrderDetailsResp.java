/*
 * Holds a mall order's contact name and phone, an address split into province, city, district and
 * detail, the service name and url, two prices, the order_parent_sn, two times, an attribute id
 * and a payment status.
 */
package com.home.use.module.ui.activity.mall.resp;

/**
 * 商城订单详情：pay_status 0 待支付，1 待服务，2 已完成，4 已取消
 */
public class MallOrderDetailsResp {

    private String order_name;
    private String order_phone;
    private String order_province;
    private String order_city;
    private String order_district;
    private String order_detail_address;
    private String products_name;
    private String url;
    /**
     * guide_price and order_price arrive as separate text values and are not parsed or compared
     * here.
     */
    private String guide_price;
    private String order_price;
    private String order_parent_sn;
    /**
     * Both times are kept as the strings received, not as parsed dates.
     */
    private String add_time;
    private String service_time;
    private int attr_id;
    /**
     * An int code. This class does no mapping to text or checking of the value.
     */
    private int pay_status;

    public String getOrder_name() {
        return order_name;
    }

    public String getOrder_phone() {
        return order_phone;
    }

    public String getOrder_province() {
        return order_province;
    }

    public String getOrder_city() {
        return order_city;
    }

    public String getOrder_district() {
        return order_district;
    }

    public String getOrder_detail_address() {
        return order_detail_address;
    }

    public String getProducts_name() {
        return products_name;
    }

    public String getUrl() {
        return url;
    }

    public String getGuide_price() {
        return guide_price;
    }

    public String getOrder_price() {
        return order_price;
    }

    public String getOrder_parent_sn() {
        return order_parent_sn;
    }

    public String getAdd_time() {
        return add_time;
    }

    public String getService_time() {
        return service_time;
    }

    public int getAttr_id() {
        return attr_id;
    }

    public int getPay_status() {
        return pay_status;
    }
}
