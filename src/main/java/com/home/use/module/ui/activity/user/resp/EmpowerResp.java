/*
 * Only openId can be read back; id is written by setId but has no getter. AppTestCase stores one
 * of these with only openId set.
 */
package com.home.use.module.ui.activity.user.resp;

/**
 * 微信授权得到的身份：id 为 unionid
 */
public class EmpowerResp {

    private String id;
    private String openId;

    public String getOpenId() {
        return openId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }
}
