/*
 * Holds one row of the mall order list: an id, the service name and url, two prices, the service
 * time, an address in four parts and the payment status.
 */
package com.home.use.module.ui.activity.mall.resp;

/**
 * 商城订单列表项
 */
public class MallOrderListResp {

    private int id;
    private String products_name;
    private String guide_price;
    private String order_price;
    private String service_time;
    /**
     * The address arrives in four pieces (province, city, district and details), so a display line
     * has to join them.
     */
    private String province;
    private String city;
    private String district;
    private String address_details;
    private String url;
    /**
     * pay_status is an int code, the same field type as in MallOrderDetailsResp.
     */
    private int pay_status;

    public int getId() {
        return id;
    }

    public String getProducts_name() {
        return products_name;
    }

    public String getGuide_price() {
        return guide_price;
    }

    public String getOrder_price() {
        return order_price;
    }

    public String getService_time() {
        return service_time;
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

    public String getUrl() {
        return url;
    }

    public int getPay_status() {
        return pay_status;
    }
}
