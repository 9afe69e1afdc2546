/*
 * Immutable code holder; WXPayEntryActivity posts it with 200 after a successful payment.
 */
package com.home.use.module.wrap;

public class MallOrderWrap {

    public final int code;

    private MallOrderWrap(int code) {
        this.code = code;
    }

    public static MallOrderWrap getInstance(int code) {
        return new MallOrderWrap(code);
    }

}
