/*
 * Request to the mallOrderList path that sends a type value and a uid.
 */
package com.home.use.module.ui.activity.mall.api;

import com.hjq.http.config.IRequestApi;
import com.home.use.common.http.constant.HttpConstant;
import com.home.use.common.http.constant.KeyConstant;

public class MallOrderListApi implements IRequestApi {

    private String type;
    /**
     * uid starts as KeyConstant.default_userId and has no setter, so every list request sends that
     * value.
     */
    private String uid = KeyConstant.default_userId;

    @Override
    public String getApi() {
        return HttpConstant.mallOrderList;
    }

    public MallOrderListApi setType(String type) {
        this.type = type;
        return this;
    }

}
