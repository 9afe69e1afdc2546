/*
 * Request to the cancelMallOrder path carrying one order id, which MallOrderFragment builds with
 * setId and posts when the user cancels an order.
 */
package com.home.use.module.ui.activity.mall.api;

import com.hjq.http.config.IRequestApi;
import com.home.use.common.http.constant.HttpConstant;

public class MallOrderCancelApi implements IRequestApi {

    private int id;

    @Override
    public String getApi() {
        return HttpConstant.cancelMallOrder;
    }

    public MallOrderCancelApi setId(int id) {
        this.id = id;
        return this;
    }

}
