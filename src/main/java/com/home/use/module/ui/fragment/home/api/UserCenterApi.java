/*
 * Request descriptor for the HttpConstant.userCenter path that carries a numeric user id.
 */
package com.home.use.module.ui.fragment.home.api;

import com.hjq.http.config.IRequestApi;
import com.home.use.common.http.constant.HttpConstant;
import com.home.use.common.http.constant.KeyConstant;

public class UserCenterApi implements IRequestApi {

    /**
     * Parsed during construction, so a non-numeric default_userId throws NumberFormatException
     * here.
     */
    public int id = Integer.parseInt(KeyConstant.default_userId);

    @Override
    public String getApi() {
        return HttpConstant.userCenter;
    }
}
