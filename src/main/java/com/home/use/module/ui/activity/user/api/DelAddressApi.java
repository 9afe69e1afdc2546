/*
 * Delete-address request keyed by address_id plus the default uid. If setAddressId is never
 * called, address_id keeps the int default 0 and 0 is what gets posted.
 */
package com.home.use.module.ui.activity.user.api;

import com.hjq.http.config.IRequestApi;
import com.home.use.common.http.constant.HttpConstant;
import com.home.use.common.http.constant.KeyConstant;

public class DelAddressApi implements IRequestApi {
    @Override
    public String getApi() {
        return HttpConstant.delAddress;
    }

    private String uid = KeyConstant.default_userId;
    private int address_id;

    public DelAddressApi setAddressId(int address_id){
        this.address_id = address_id;
        return this;
    }
}
