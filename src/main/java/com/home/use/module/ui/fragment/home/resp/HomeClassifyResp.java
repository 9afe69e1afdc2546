/*
 * One recycling category: its id, open status, background image, display name, handle and ename.
 * HomeTabsTest expects the first category's tap to pass typeId 1 and eName "clothes" onward.
 */
package com.home.use.module.ui.fragment.home.resp;

/**
 * 首页回收类别：status 为 1 时开放
 */
public class HomeClassifyResp {

    private int id;
    private int status;
    private String bg_url;
    private String name;
    private String handle;
    private String ename;

    public int getId() {
        return id;
    }

    public int getStatus() {
        return status;
    }

    public String getBg_url() {
        return bg_url;
    }

    public String getName() {
        return name;
    }

    public String getHandle() {
        return handle;
    }

    public String getEname() {
        return ename;
    }
}
