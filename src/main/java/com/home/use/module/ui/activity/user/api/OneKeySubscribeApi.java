/*
 * Product-detail request for one-click ordering: setTypeId selects the product type as a String.
 * uid is fixed to KeyConstant.default_userId at construction.
 */
package com.home.use.module.ui.activity.user.api;

import com.hjq.http.config.IRequestApi;
import com.home.use.common.http.constant.HttpConstant;
import com.home.use.common.http.constant.KeyConstant;

/**
 * @Description：一键下单，商品详情
 */
public class OneKeySubscribeApi implements IRequestApi {
    @Override
    public String getApi() {
        return HttpConstant.productDetails;
    }

    private String uid = KeyConstant.default_userId;
    private String type_id;

    public OneKeySubscribeApi setTypeId(String type_id){
        this.type_id = type_id;
        return this;
    }
}
