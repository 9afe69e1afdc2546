package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

/**
 * Plain stand-in for the Umeng social SDK, a sign-in service this machine lacks. It does not
 * reach WeChat: getPlatformInfo answers with the WeChat identity set for this machine in the
 * system properties umeng.wechat.openid, umeng.wechat.unionid, umeng.wechat.name and
 * umeng.wechat.avatar, and with an error when no openid is set.
 */
public final class UMShareAPI {

    private static final UMShareAPI INSTANCE = new UMShareAPI();
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        String openid = System.getProperty("umeng.wechat.openid");
        mHandler.post(() -> {
            if (openid == null || openid.isEmpty()) {
                listener.onError(platform, 2, new IllegalStateException("本机未配置微信账号"));
                return;
            }
            Map<String, String> data = new HashMap<>();
            data.put("openid", openid);
            data.put("unionid", System.getProperty("umeng.wechat.unionid", openid));
            data.put("name", System.getProperty("umeng.wechat.name", ""));
            data.put("iconurl", System.getProperty("umeng.wechat.avatar", ""));
            listener.onComplete(platform, 2, data);
        });
    }

    /** The stand-in answers without leaving the app, so no activity result belongs to it. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
