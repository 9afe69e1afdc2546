/*
 * Immutable holder of one int code, created only through getInstance.
 */
package com.home.use.module.wrap;

public class AddressWrap {

    public final int code;

    private AddressWrap(int code) {
        this.code = code;
    }

    public static AddressWrap getInstance(int code) {
        return new AddressWrap(code);
    }

}
