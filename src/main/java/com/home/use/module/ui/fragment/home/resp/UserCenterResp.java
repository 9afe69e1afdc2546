/*
 * Holds read-only user-centre values, with two separate head image fields. is_band and is_share
 * are ints, not booleans. BindingPhoneTest looks for "is_band":1 in the answer after binding.
 */
package com.home.use.module.ui.fragment.home.resp;

/**
 * 用户中心：头像、昵称、客服电话，是否已绑定手机号（is_band 1）与分享状态（is_share）
 */
public class UserCenterResp {

    private String headimgurl;
    private String head_portrait;
    private String tel;
    private int is_band;
    private int is_share;

    public String getHeadimgurl() {
        return headimgurl;
    }

    public String getHead_portrait() {
        return head_portrait;
    }

    public String getTel() {
        return tel;
    }

    public int getIs_band() {
        return is_band;
    }

    public int getIs_share() {
        return is_share;
    }
}
