/*
 * Holds one category name and its list of MallHomeChildResp services.
 */
package com.home.use.module.ui.activity.mall.resp;

import java.util.ArrayList;
import java.util.List;

/**
 * 商城首页的一组服务
 */
public class GroupMallHomeResp {

    private String cate_name;
    /**
     * Nothing here sets the list, so it stays null when the data lacks it.
     */
    private ArrayList<MallHomeChildResp> child;

    public String getCate_name() {
        return cate_name;
    }

    public ArrayList<MallHomeChildResp> getChild() {
        return child;
    }
}
