/*
 * Describes the order-details request for the EasyHttp client: getApi supplies the endpoint, and
 * the fields id and uid are the values the request carries.
 */
package com.home.use.module.ui.activity.order.api;

import com.hjq.http.config.IRequestApi;
import com.home.use.common.http.constant.HttpConstant;
import com.home.use.common.http.constant.KeyConstant;

public class MyOrderDetailsApi implements IRequestApi {

    private int id;
    private String uid= KeyConstant.default_userId;

    @Override
    public String getApi() {
        return HttpConstant.orderDetails;
    }

    public MyOrderDetailsApi setId(int id) {
        this.id = id;
        return this;
    }
}
