/*
 * Carries one banner image address, read through getUrl.
 */
package com.home.use.module.ui.fragment.home.resp;

/**
 * 首页轮播图
 */
public class HomeBannerResp {

    private String url;

    public String getUrl() {
        return url;
    }
}
