/*
 * Builds the menu entries as fresh ArrayList objects, with one factory per menu variant. Every
 * call creates a new list, so a caller may add, remove or reorder entries without affecting later
 * calls. All four variants share the entries with ids 2, 4, 5, 6, 8 and 10, in that order. They
 * differ only in whether the entries with ids 7 and 9 appear.
 */
package com.home.use.module.datasource;

import com.home.use.R;
import com.home.use.module.entry.MenuEntry;

import java.util.ArrayList;
import java.util.List;

public class DataSource {
    /**
     * Full variant: all eight entries, including id 7 and id 9.
     */
    public static List<MenuEntry> getMenuList(){
        List<MenuEntry> list = new ArrayList<>();
        // Ids are strings and are not consecutive. Across the variants the same id always pairs
        // with the same label and icon, so matching on id gives the same entry in any of the
        // lists.
        list.add(new MenuEntry("2", "地址管理", R.mipmap.icon_dz,1));
        list.add(new MenuEntry("4", "意见反馈", R.mipmap.icon_yj,1));
        list.add(new MenuEntry("5", "关于我们", R.mipmap.icon_gy,1));
        list.add(new MenuEntry("6", "联系我们", R.mipmap.icon_lx,1));
        list.add(new MenuEntry("7", "绑定手机号", R.mipmap.icon_bd,1));
        list.add(new MenuEntry("8", "商城订单", R.mipmap.icon_dd,1));
        list.add(new MenuEntry("9", "分享码", R.mipmap.icon_share,1));
        list.add(new MenuEntry("10", "隐私协议", R.mipmap.icon_privacy,1));
        return list;
    }
    /**
     * Same order as getMenuList but without the id 9 entry, leaving seven entries.
     */
    public static List<MenuEntry> getMenuListOne(){
        List<MenuEntry> list = new ArrayList<>();
        list.add(new MenuEntry("2", "地址管理", R.mipmap.icon_dz,1));
        list.add(new MenuEntry("4", "意见反馈", R.mipmap.icon_yj,1));
        list.add(new MenuEntry("5", "关于我们", R.mipmap.icon_gy,1));
        list.add(new MenuEntry("6", "联系我们", R.mipmap.icon_lx,1));
        list.add(new MenuEntry("7", "绑定手机号", R.mipmap.icon_bd,1));
        list.add(new MenuEntry("8", "商城订单", R.mipmap.icon_dd,1));
        list.add(new MenuEntry("10", "隐私协议", R.mipmap.icon_privacy,1));
        return list;
    }
    /**
     * Without the id 7 entry; id 9 stays, between 8 and 10.
     */
    public static List<MenuEntry> getMenuListTwo(){
        List<MenuEntry> list = new ArrayList<>();
        list.add(new MenuEntry("2", "地址管理", R.mipmap.icon_dz,1));
        list.add(new MenuEntry("4", "意见反馈", R.mipmap.icon_yj,1));
        list.add(new MenuEntry("5", "关于我们", R.mipmap.icon_gy,1));
        list.add(new MenuEntry("6", "联系我们", R.mipmap.icon_lx,1));
        list.add(new MenuEntry("8", "商城订单", R.mipmap.icon_dd,1));
        list.add(new MenuEntry("9", "分享码", R.mipmap.icon_share,1));
        list.add(new MenuEntry("10", "隐私协议", R.mipmap.icon_privacy,1));
        return list;
    }
    /**
     * Drops both id 7 and id 9, leaving six entries.
     */
    public static List<MenuEntry> getMenuListThree(){
        List<MenuEntry> list = new ArrayList<>();
        list.add(new MenuEntry("2", "地址管理", R.mipmap.icon_dz,1));
        list.add(new MenuEntry("4", "意见反馈", R.mipmap.icon_yj,1));
        list.add(new MenuEntry("5", "关于我们", R.mipmap.icon_gy,1));
        list.add(new MenuEntry("6", "联系我们", R.mipmap.icon_lx,1));
        list.add(new MenuEntry("8", "商城订单", R.mipmap.icon_dd,1));
        list.add(new MenuEntry("10", "隐私协议", R.mipmap.icon_privacy,1));
        return list;
    }
}
