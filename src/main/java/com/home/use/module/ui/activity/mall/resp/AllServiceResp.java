/*
 * Carries two lists. cate holds categories for a menu, and data holds groups of services, each a
 * category name with child services carrying an id, a name and a url. Only CateBean has a writable
 * field, its select flag.
 */
package com.home.use.module.ui.activity.mall.resp;

import java.util.ArrayList;
import java.util.List;

/**
 * 全部服务：分类菜单（tid 为 0 时）与分组的服务
 */
public class AllServiceResp {

    private List<CateBean> cate;
    private List<DataBean> data;

    public List<CateBean> getCate() {
        return cate;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class CateBean {

        private int id;
        private String cate_name;
        /**
         * select starts false unless the data supplies it. setSelect lets the client mark the
         * chosen category.
         */
        private boolean select;

        public int getId() {
            return id;
        }

        public String getCate_name() {
            return cate_name;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }

    public static class DataBean {

        private String cate_name;
        private ArrayList<ChildBean> child;

        public String getCate_name() {
            return cate_name;
        }

        public ArrayList<ChildBean> getChild() {
            return child;
        }

        /**
         * Holds the same three fields as MallHomeChildResp: id, name and url.
         */
        public static class ChildBean {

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
    }
}
