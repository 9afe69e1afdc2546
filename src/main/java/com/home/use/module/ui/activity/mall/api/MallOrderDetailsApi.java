/*
 * Request to the mallOrderDetails path holding the id of one order; setId returns this, so the
 * object can be built inline.
 */
package com.home.use.module.ui.activity.mall.api;

import com.hjq.http.config.IRequestApi;
import com.home.use.common.http.constant.HttpConstant;

public class MallOrderDetailsApi implements IRequestApi {

    private int id;

    @Override
    public String getApi() {
        return HttpConstant.mallOrderDetails;
    }

    public MallOrderDetailsApi setId(int id) {
        this.id = id;
        return this;
    }

}
