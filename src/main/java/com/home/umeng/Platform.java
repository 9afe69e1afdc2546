package com.home.umeng;

import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * Third-party platforms that the app signs in with.
 */
public enum Platform {

    WECHAT(SHARE_MEDIA.WEIXIN);

    private final SHARE_MEDIA mThirdParty;

    Platform(SHARE_MEDIA thirdParty) {
        mThirdParty = thirdParty;
    }

    SHARE_MEDIA getThirdParty() {
        return mThirdParty;
    }
}
