/*
 * SMS-sending request carrying just the phone number set by the caller, with uid fixed to
 * KeyConstant.default_userId. phone is null if setPhone is skipped.
 */
package com.home.use.module.ui.activity.user.api;

import com.hjq.http.config.IRequestApi;
import com.home.use.common.http.constant.HttpConstant;
import com.home.use.common.http.constant.KeyConstant;

/**
 * @Description：发送短信
 */
public class SendMsgApi implements IRequestApi {
    @Override
    public String getApi() {
        return HttpConstant.send_msg;
    }

    private String phone;
    private String uid = KeyConstant.default_userId;

    public SendMsgApi setPhone(String phone){
        this.phone = phone;
        return this;
    }
}
