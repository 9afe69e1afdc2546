/*
 * Holds the answer to a version check: a version number and name, a description, the package
 * address and a force flag.
 */
package com.home.use.module.ui.activity.home.resp;

/**
 * 版本更新信息：isForce 为 1 时强制更新
 */
public class UpdateResp {

    /**
     * versionCode is numeric, so it can be compared with a version number. versionName is plain
     * text.
     */
    private int versionCode;
    private String versionName;
    private String desc;
    private String apkurl;
    private int isForce;

    public int getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getDesc() {
        return desc;
    }

    public String getApkurl() {
        return apkurl;
    }

    public int getIsForce() {
        return isForce;
    }
}
