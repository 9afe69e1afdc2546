/*
 * Holds a WeChat Pay error code, posted on EventBus for each pay response.
 */
package com.home.use.module.wrap;

public class WeChatPayWrap {

    public int payCode;

    private WeChatPayWrap(int code) {
        this.payCode = code;
    }

    public static WeChatPayWrap getInstance(int payCode) {
        return new WeChatPayWrap(payCode);
    }

}
