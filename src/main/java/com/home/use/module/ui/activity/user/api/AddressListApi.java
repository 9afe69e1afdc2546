/*
 * Address-list request whose only parameter is uid, fixed to KeyConstant.default_userId when the
 * object is constructed.
 */
package com.home.use.module.ui.activity.user.api;

import com.hjq.http.config.IRequestApi;
import com.home.use.common.http.constant.HttpConstant;
import com.home.use.common.http.constant.KeyConstant;

public class AddressListApi implements IRequestApi {
    @Override
    public String getApi() {
        return HttpConstant.addressList;
    }

    private String uid = KeyConstant.default_userId;
}
