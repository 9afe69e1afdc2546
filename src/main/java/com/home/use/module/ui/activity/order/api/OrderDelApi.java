/*
 * Describes the delete-order request for EasyHttp: getApi names the endpoint and setId chooses
 * which order is removed.
 */
package com.home.use.module.ui.activity.order.api;

import com.hjq.http.config.IRequestApi;
import com.home.use.common.http.constant.HttpConstant;

public class OrderDelApi implements IRequestApi {

    private int id;



    @Override
    public String getApi() {
        return   HttpConstant.orderDel;
    }

    public OrderDelApi setId(int id) {
        this.id = id;
        return this;
    }
}
