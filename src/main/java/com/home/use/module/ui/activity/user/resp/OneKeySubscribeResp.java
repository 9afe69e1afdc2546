/*
 * Response holder for one-click ordering: direct_price as a String, a list of recommended
 * GoodsDetailsBean items and a list of GoodsWeightBean period options. Each is reached through
 * plain getters and setters. The lists are returned and stored as given, with no null checks, so
 * callers must handle a null list when a field was never filled.
 */
package com.home.use.module.ui.activity.user.resp;

import com.home.use.module.entry.GoodsDetailsBean;

import java.util.List;

/**
 * @Description：商品信息（一键下单）
 */
public class OneKeySubscribeResp {
    private String direct_price;
    // 推荐商品
    private List<GoodsDetailsBean> goods_detail;
    // 商品周期
    private List<GoodsWeightBean> goods_weight;

    public String getDirect_price() {
        return direct_price;
    }

    public void setDirect_price(String direct_price) {
        this.direct_price = direct_price;
    }

    public List<GoodsDetailsBean> getGoods_detail() {
        return goods_detail;
    }

    public void setGoods_detail(List<GoodsDetailsBean> goods_detail) {
        this.goods_detail = goods_detail;
    }

    public List<GoodsWeightBean> getGoods_weight() {
        return goods_weight;
    }

    public void setGoods_weight(List<GoodsWeightBean> goods_weight) {
        this.goods_weight = goods_weight;
    }

    /**
     * One period option with an id, description text and sort order; isSelect starts false and
     * changes only through setSelect.
     */
    public static class GoodsWeightBean{
        private int id;
        private String depict;
        private int sort;
        private boolean isSelect;

        public boolean isSelect() {
            return isSelect;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getDepict() {
            return depict;
        }

        public void setDepict(String depict) {
            this.depict = depict;
        }

        public int getSort() {
            return sort;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }
    }
}
