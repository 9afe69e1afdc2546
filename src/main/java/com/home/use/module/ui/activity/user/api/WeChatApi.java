/*
 * WeChat login authorization request whose four fields, openid, unionid, nickname and headimgurl,
 * are set through chainable setters and stay null until set. Unlike the other request classes here
 * it has no uid field, so no default user id is attached.
 */
package com.home.use.module.ui.activity.user.api;

import com.hjq.http.config.IRequestApi;
import com.home.use.common.http.constant.HttpConstant;

/**
 * @Description 说明：微信登录授权
 */
public class WeChatApi implements IRequestApi {
    @Override
    public String getApi() {
        return HttpConstant.wxEmpower;
    }

    private String openid;
    private String unionid;
    private String nickname;
    private String headimgurl;

    public WeChatApi setOpenId(String openid){
        this.openid = openid;
        return this;
    }

    public WeChatApi setUnionId(String unionid){
        this.unionid = unionid;
        return this;
    }

    public WeChatApi setNickName(String nickname){
        this.nickname = nickname;
        return this;
    }

    public WeChatApi setHeadImgUrl(String headimgurl){
        this.headimgurl = headimgurl;
        return this;
    }
}
