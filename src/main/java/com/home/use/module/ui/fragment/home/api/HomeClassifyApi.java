/*
 * Request descriptor with no parameters that targets the HttpConstant.homeClassify path.
 */
package com.home.use.module.ui.fragment.home.api;

import com.hjq.http.config.IRequestApi;
import com.home.use.common.http.constant.HttpConstant;

public class HomeClassifyApi implements IRequestApi {

    @Override
    public String getApi() {
        return HttpConstant.homeClassify;
    }



}
