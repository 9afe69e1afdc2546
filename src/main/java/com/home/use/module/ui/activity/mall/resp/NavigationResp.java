/*
 * Holds one navigation category's id, name and logo address, set only by parsing.
 */
package com.home.use.module.ui.activity.mall.resp;

/**
 * 商城导航分类
 */
public class NavigationResp {

    private int id;
    private String cate_name;
    private String logo;

    public int getId() {
        return id;
    }

    public String getCate_name() {
        return cate_name;
    }

    public String getLogo() {
        return logo;
    }
}
