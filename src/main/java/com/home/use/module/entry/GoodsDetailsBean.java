/*
 * Holds three strings read through getters. With no setters or constructor arguments, the values
 * are set only when the object is filled by parsing.
 */
package com.home.use.module.entry;

/**
 * 回收物品的单价
 */
public class GoodsDetailsBean {

    private String goods_title;
    /**
     * The price is kept as unparsed text, so any arithmetic needs a parse first.
     */
    private String goods_price;
    private String goods_unit;

    public String getGoods_title() {
        return goods_title;
    }

    public String getGoods_price() {
        return goods_price;
    }

    public String getGoods_unit() {
        return goods_unit;
    }
}
