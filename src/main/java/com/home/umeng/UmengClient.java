package com.home.umeng;

import android.app.Activity;
import android.content.Intent;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

/**
 * Entry to the Umeng social SDK.
 */
public final class UmengClient {

    private UmengClient() {
    }

    /**
     * Signs in on the platform and hands the identity to the listener.
     */
    public static void login(Activity activity, Platform platform, UmengLogin.OnLoginListener listener) {
        UMShareAPI.get(activity).getPlatformInfo(activity, platform.getThirdParty(), new UMAuthListener() {
            @Override
            public void onComplete(SHARE_MEDIA media, int action, Map<String, String> data) {
                listener.onSucceed(platform, new UmengLogin.LoginData(data.get("unionid"), data.get("openid"),
                        data.get("name"), data.get("iconurl")));
            }

            @Override
            public void onError(SHARE_MEDIA media, int action, Throwable t) {
                listener.onError(platform, t);
            }
        });
    }

    /**
     * Hands the platform's activity result back to the SDK.
     */
    public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        UMShareAPI.get(activity).onActivityResult(requestCode, resultCode, data);
    }
}
