/*
 * Immutable holder of one int code, created only through getInstance.
 */
package com.home.use.module.wrap;

public class RefreshWrap {

    public final int code;

    private RefreshWrap(int code) {
        this.code = code;
    }

    public static RefreshWrap getInstance(int code) {
        return new RefreshWrap(code);
    }

}
