/*
 * Describes the request for the all_service path; setTid fills the tid field and returns the same
 * object so calls can chain.
 */
package com.home.use.module.ui.activity.mall.api;

import com.hjq.http.config.IRequestApi;
import com.home.use.common.http.constant.HttpConstant;

public class AllServiceApi implements IRequestApi {

    private int tid;

    @Override
    public String getApi() {
        return HttpConstant.all_service;
    }

    public AllServiceApi setTid(int tid) {
        this.tid = tid;
        return this;
    }

}
