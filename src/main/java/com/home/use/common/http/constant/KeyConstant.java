package com.home.use.common.http.constant;

/**
 * Keys shared by the requests.
 */
public final class KeyConstant {

    /** The user id that requests carry. */
    public static final String default_userId = "1";
}
