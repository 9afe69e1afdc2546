package com.home.use.module.ui.activity.user.resp;

/**
 * The app account that the WeChat identity is exchanged for; stored as "userInfo", which marks the
 * user as signed in.
 */
public class WeChatResp {

    private String id;

    public String getId() {
        return id;
    }
}
