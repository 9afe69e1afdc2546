/*
 * Groups RecoverClassifyEntry items under an id and an ename. The class has only getters, so its
 * content comes from parsing.
 */
package com.home.use.module.entry;

import java.util.ArrayList;
import java.util.List;

/**
 * 回收分类：一组物品
 */
public class GroupRecoverClassifyEntry {

    private int id;
    private String ename;
    /**
     * Nothing in this class sets the list, so it stays null when the data lacks the field.
     */
    private ArrayList<RecoverClassifyEntry> goods_detail;

    public int getId() {
        return id;
    }

    public String getEname() {
        return ename;
    }

    public ArrayList<RecoverClassifyEntry> getGoods_detail() {
        return goods_detail;
    }
}
