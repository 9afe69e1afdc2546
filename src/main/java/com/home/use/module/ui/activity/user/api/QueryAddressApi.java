/*
 * Single-address request sent to HttpConstant.updateAddress with the default uid and address_id.
 * address_id stays 0 until setAddressId is called, so set it before posting.
 */
package com.home.use.module.ui.activity.user.api;

import com.hjq.http.config.IRequestApi;
import com.home.use.common.http.constant.HttpConstant;
import com.home.use.common.http.constant.KeyConstant;

public class QueryAddressApi implements IRequestApi {
    @Override
    public String getApi() {
        return HttpConstant.updateAddress;
    }

    private String uid = KeyConstant.default_userId;
    private int address_id;

    public QueryAddressApi setAddressId(int address_id){
        this.address_id = address_id;
        return this;
    }
}
