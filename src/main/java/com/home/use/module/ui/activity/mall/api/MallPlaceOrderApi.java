/*
 * Request to the go_order path that places an order from an attribute id, an address id and a
 * service time, each set through a chaining setter.
 */
package com.home.use.module.ui.activity.mall.api;

import com.hjq.http.config.IRequestApi;
import com.home.use.common.http.constant.HttpConstant;
import com.home.use.common.http.constant.KeyConstant;

public class MallPlaceOrderApi implements IRequestApi {

    /**
     * uid has no setter, so it always stays at the KeyConstant.default_userId value.
     */
    private String uid = KeyConstant.default_userId;
    private int attr_id;//商品属性id
    private int address_id;//地址id
    /**
     * service_time is a String passed on as given; nothing in this class checks its format.
     */
    private String service_time;

    @Override
    public String getApi() {
        return HttpConstant.go_order;
    }

    public MallPlaceOrderApi setAddressId(int address_id) {
        this.address_id = address_id;
        return this;
    }

    public MallPlaceOrderApi setAttrId(int attr_id) {
        this.attr_id = attr_id;
        return this;
    }

    public MallPlaceOrderApi setServiceTime(String service_time) {
        this.service_time = service_time;
        return this;
    }

}
