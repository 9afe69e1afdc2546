/*
 * Splits a service answer into a DetailBean and a list of AttrResp options. The DetailBean holds a
 * name, url, price, guide price and detail address.
 */
package com.home.use.module.ui.activity.mall.resp;

import java.util.List;

/**
 * 服务详情与可选属性
 */
public class ServiceDetailsResp {

    private DetailBean detail;
    /**
     * Nothing here sets attr, so it is null when the data lacks it. The list can also arrive
     * empty.
     */
    private List<AttrResp> attr;

    public DetailBean getDetail() {
        return detail;
    }

    public List<AttrResp> getAttr() {
        return attr;
    }

    public static class DetailBean {

        private String name;
        private String url;
        private String price;
        private String guide_price;
        /**
         * detail_url is a field separate from url, and both are plain strings.
         */
        private String detail_url;

        public String getName() {
            return name;
        }

        public String getUrl() {
            return url;
        }

        public String getPrice() {
            return price;
        }

        public String getGuide_price() {
            return guide_price;
        }

        public String getDetail_url() {
            return detail_url;
        }
    }
}
