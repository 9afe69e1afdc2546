/*
 * Describes the request for the update-check endpoint, returning its path from HttpConstant and
 * holding a fixed version code of 1 and version name "1.0.0".
 */
package com.home.use.module.ui.activity.home.api;

import com.hjq.http.config.IRequestApi;
import com.home.use.common.http.constant.HttpConstant;

/**
 * Both version fields are private and have no accessors in this class.
 */
public class CheckUpdateApi implements IRequestApi {

    private int versionCode = 1;
    private String versionName = "1.0.0";

    @Override
    public String getApi() {
        return HttpConstant.check_update;
    }
}
