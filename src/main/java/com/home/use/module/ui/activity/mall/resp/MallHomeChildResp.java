/*
 * Holds one service's id, name and url, set only by parsing.
 */
package com.home.use.module.ui.activity.mall.resp;

/**
 * 商城首页的一项服务
 */
public class MallHomeChildResp {

    private int id;
    private String name;
    private String url;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }
}
