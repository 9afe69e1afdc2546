/*
 * Describes the cancel-order request for EasyHttp: getApi names the endpoint and the id set
 * through setId picks the order.
 */
package com.home.use.module.ui.activity.order.api;

import com.hjq.http.config.IRequestApi;
import com.home.use.common.http.constant.HttpConstant;

public class OrderCancelApi implements IRequestApi {

    private int id;



    @Override
    public String getApi() {
        return   HttpConstant.orderCancel;
    }

    public OrderCancelApi setId(int id) {
        this.id = id;
        return this;
    }
}
