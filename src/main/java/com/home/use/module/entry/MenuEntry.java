/*
 * Immutable menu entry. The constructor sets an id string, a title, an icon int and a visibility
 * int, and no setter can change them.
 */
package com.home.use.module.entry;

/**
 * “我的”页菜单项：id 决定点击去向，isShow 为 1 时显示
 */
public class MenuEntry {

    private String id;
    private String title;
    private int icon;
    /**
     * isShow is an int flag rather than a boolean, so a check must compare it with 1. Any other
     * value counts as hidden.
     */
    private int isShow;

    public MenuEntry(String id, String title, int icon, int isShow) {
        this.id = id;
        this.title = title;
        this.icon = icon;
        this.isShow = isShow;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public int getIcon() {
        return icon;
    }

    public int getIsShow() {
        return isShow;
    }
}
