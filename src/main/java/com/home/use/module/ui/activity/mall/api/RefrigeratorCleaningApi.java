/*
 * Request to the products_detail path carrying a single id; setId fills it and returns the object
 * for chained building.
 */
package com.home.use.module.ui.activity.mall.api;

import com.hjq.http.config.IRequestApi;
import com.home.use.common.http.constant.HttpConstant;

public class RefrigeratorCleaningApi implements IRequestApi {

    private int id;

    @Override
    public String getApi() {
        return HttpConstant.products_detail;
    }

    public RefrigeratorCleaningApi setId(int id) {
        this.id = id;
        return this;
    }

}
