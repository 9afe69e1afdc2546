/*
 * Describes the order-list request for EasyHttp: getApi names the endpoint, and status plus the
 * default uid travel with it.
 */
package com.home.use.module.ui.activity.order.api;

import com.hjq.http.config.IRequestApi;
import com.home.use.common.http.constant.HttpConstant;
import com.home.use.common.http.constant.KeyConstant;

public class MyOrderListApi implements IRequestApi {

    /**
     * Either "all" or a status number as text, as OrderFragment sets it.
     */
    private String status;

    private String uid= KeyConstant.default_userId;

    @Override
    public String getApi() {
        return HttpConstant.orderList;
    }

    public MyOrderListApi setStatus(String status) {
        this.status = status;
        return this;
    }
}
