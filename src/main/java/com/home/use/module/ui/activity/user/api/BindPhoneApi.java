/*
 * Phone-binding request: the caller sets the phone number and code through chainable setters, and
 * any field left unset stays null. uid has no setter, so it is always KeyConstant.default_userId.
 */
package com.home.use.module.ui.activity.user.api;

import com.hjq.http.config.IRequestApi;
import com.home.use.common.http.constant.HttpConstant;
import com.home.use.common.http.constant.KeyConstant;

/**
 * @Description：绑定手机号 bind_phone
 */
public class BindPhoneApi implements IRequestApi {
    @Override
    public String getApi() {
        return HttpConstant.bind_phone;
    }

    private String uid = KeyConstant.default_userId;
    private String phone;
    private String code;

    public BindPhoneApi setPhone(String phone){
        this.phone = phone;
        return this;
    }

    public BindPhoneApi setCode(String code){
        this.code = code;
        return this;
    }
}
