/*
 * Parameterless request whose only job is to supply the index_classificatio path from HttpConstant
 * to the request library.
 */
package com.home.use.module.ui.activity.mall.api;

import com.hjq.http.config.IRequestApi;
import com.home.use.common.http.constant.HttpConstant;

public class HomeNavigationApi implements IRequestApi {
    @Override
    public String getApi() {
        return HttpConstant.index_classificatio;
    }
}
