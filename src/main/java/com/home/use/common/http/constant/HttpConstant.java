/*
 * Holds the back end's base address and the relative paths of its endpoints, grouped as user,
 * address, recycling and mall. HOST starts empty and is a mutable static, so a request built
 * before HOST is assigned has no base address. The user, address and recycling paths sit under
 * api/, and the mall paths sit under domestic/api/. Each value is appended to HOST as written.
 */
package com.home.use.common.http.constant;

/**
 * Back-end address and the paths of its endpoints.
 */
public final class HttpConstant {

    /** Base address, set from the settings when the application starts. */
    public static String HOST = "";

    // 用户
    public static final String wxEmpower = "api/wxEmpower";
    /**
     * The string value is what goes on the wire, not the field name. A field can be renamed
     * freely, but a change to its value changes the request path.
     */
    public static final String userCenter = "api/userCenter";
    public static final String send_msg = "api/send_msg";
    public static final String bind_phone = "api/bind_phone";
    public static final String homeAbout = "api/homeAbout";
    public static final String check_update = "api/check_update";
    // 地址
    public static final String addressList = "api/addressList";
    public static final String addAddressList = "api/addAddressList";
    public static final String updateAddress = "api/updateAddress";
    public static final String updateAddressCommit = "api/updateAddressCommit";
    public static final String delAddress = "api/delAddress";
    // 回收
    public static final String banner = "api/banner";
    public static final String homeClassify = "api/homeClassify";
    public static final String all_categories = "api/all_categories";
    public static final String productDetails = "api/productDetails";
    public static final String placeOrder = "api/placeOrder";
    public static final String orderList = "api/orderList";
    public static final String orderDetails = "api/orderDetails";
    public static final String orderCancel = "api/orderCancel";
    public static final String orderDel = "api/orderDel";
    // 商城
    public static final String banner_list = "domestic/api/banner_list";
    public static final String index_classificatio = "domestic/api/index_classificatio";
    public static final String products_index = "domestic/api/products_index";
    public static final String all_service = "domestic/api/all_service";
    public static final String products_detail = "domestic/api/products_detail";
    public static final String ajax_attrInfo = "domestic/api/ajax_attrInfo";
    public static final String go_yuyue = "domestic/api/go_yuyue";
    public static final String go_order = "domestic/api/go_order";
    public static final String goPay = "domestic/api/goPay";
    public static final String mallOrderList = "domestic/api/mallOrderList";
    public static final String mallOrderDetails = "domestic/api/mallOrderDetails";
    public static final String cancelMallOrder = "domestic/api/cancelMallOrder";
    public static final String delMallOrder = "domestic/api/delMallOrder";
}
