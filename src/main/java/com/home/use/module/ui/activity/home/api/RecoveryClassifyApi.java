/*
 * Describes the request that fetches every recycling category, returning the endpoint path taken
 * from HttpConstant.
 */
package com.home.use.module.ui.activity.home.api;

import com.hjq.http.config.IRequestApi;
import com.home.use.common.http.constant.HttpConstant;

public class RecoveryClassifyApi implements IRequestApi {

    @Override
    public String getApi() {
        return HttpConstant.all_categories;
    }
}
