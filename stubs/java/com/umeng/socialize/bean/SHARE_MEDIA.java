package com.umeng.socialize.bean;

/** Stand-in for the Umeng social SDK's platform names (a sign-in service this machine lacks). */
public enum SHARE_MEDIA {
    WEIXIN
}
