/*
 * Holds a service's name, url, guide price and the chosen option's attr_price, all as strings
 * filled by parsing.
 */
package com.home.use.module.ui.activity.mall.resp;

/**
 * 预约下单的服务属性
 */
public class YuYueResp {

    private String name;
    private String url;
    private String guide_price;
    private String attr_price;

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public String getGuide_price() {
        return guide_price;
    }

    public String getAttr_price() {
        return attr_price;
    }
}
