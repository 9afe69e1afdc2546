/*
 * Holds one item's title, price, unit and icon, all as strings that are set only by parsing.
 */
package com.home.use.module.entry;

/**
 * 回收分类下的一种物品
 */
public class RecoverClassifyEntry {

    private String title;
    /**
     * The price and the unit arrive as separate unparsed strings and have to be joined for
     * display.
     */
    private String prices;
    private String unit;
    private String icon;

    public String getTitle() {
        return title;
    }

    public String getPrices() {
        return prices;
    }

    public String getUnit() {
        return unit;
    }

    public String getIcon() {
        return icon;
    }
}
