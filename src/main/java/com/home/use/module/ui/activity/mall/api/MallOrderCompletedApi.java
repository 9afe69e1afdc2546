/*
 * Request carrying one order_parent_sn value; unlike the requests beside it, its path is a literal
 * string here rather than a constant from HttpConstant.
 */
package com.home.use.module.ui.activity.mall.api;

import com.hjq.http.config.IRequestApi;

public class MallOrderCompletedApi implements IRequestApi {

    private String order_parent_sn;

    public MallOrderCompletedApi setOrderParentSn(String order_parent_sn) {
        this.order_parent_sn = order_parent_sn;
        return this;
    }

    @Override
    public String getApi() {
        return "domestic/api/order_completed";
    }

}
