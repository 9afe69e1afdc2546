package com.home.umeng;

/**
 * Keys of the third-party SDKs.
 */
public final class Constants {

    /** WeChat open platform app id, used for sign-in and WeChat pay. */
    public static final String APP_ID = "wx5f3a9c2e7d1b4c60";
}
