/*
 * Request to the goPay path that carries an order_parent_sn, an openid and a uid, with the first
 * two filled through chaining setters.
 */
package com.home.use.module.ui.activity.mall.api;

import com.hjq.http.config.IRequestApi;
import com.home.use.common.http.constant.HttpConstant;
import com.home.use.common.http.constant.KeyConstant;

public class WeChatPayApi implements IRequestApi {

    /**
     * uid is fixed at KeyConstant.default_userId; no setter changes it.
     */
    private String uid = KeyConstant.default_userId;

    private String order_parent_sn;
    private String openid;

    @Override
    public String getApi() {
        return HttpConstant.goPay;
    }

    public WeChatPayApi setOrderParentSn(String order_parent_sn) {
        this.order_parent_sn = order_parent_sn;
        return this;
    }

    public WeChatPayApi setOpenId(String openid) {
        this.openid = openid;
        return this;
    }
}
