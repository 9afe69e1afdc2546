/*
 * Request to the go_yuyue path carrying one attr_id; setAttrId returns the same object, so it can
 * be built in one expression.
 */
package com.home.use.module.ui.activity.mall.api;

import com.hjq.http.config.IRequestApi;
import com.home.use.common.http.constant.HttpConstant;

public class MallYuYueApi implements IRequestApi {

    private int attr_id;

    @Override
    public String getApi() {
        return HttpConstant.go_yuyue;
    }

    public MallYuYueApi setAttrId(int attr_id) {
        this.attr_id = attr_id;
        return this;
    }

}
