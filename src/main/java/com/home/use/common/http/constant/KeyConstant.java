package com.home.use.common.http.constant;

/**
 * Keys shared by the requests.
 */
public final class KeyConstant {

    /** The user id that requests carry: the signed-in account's, set on sign-in and at start. */
    public static String default_userId = "1";
}
