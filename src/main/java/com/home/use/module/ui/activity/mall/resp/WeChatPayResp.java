/*
 * Holds the prepay fields returned for WeChat Pay: partner id, prepay id, nonce string, timestamp,
 * package and sign.
 */
package com.home.use.module.ui.activity.mall.resp;

import com.google.gson.annotations.SerializedName;

/**
 * 微信支付的预支付参数
 */
public class WeChatPayResp {

    private String partnerid;
    private String prepayid;
    private String noncestr;
    /**
     * timestamp is parsed as a long number, unlike the other fields, which are strings.
     */
    private long timestamp;
    /**
     * package is a Java keyword, so the field is named packageX, and Gson maps the JSON key
     * package onto it through SerializedName.
     */
    @SerializedName("package")
    private String packageX;
    private String sign;

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getPackageX() {
        return packageX;
    }

    public String getSign() {
        return sign;
    }
}
