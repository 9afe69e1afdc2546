/*
 * Describes the result of a third-party sign-in. A listener gets the platform and a LoginData
 * holding the union id, app-scoped id, name and avatar, and failures fall back to a toast unless
 * the listener overrides onError.
 */
package com.home.umeng;

import com.hjq.toast.ToastUtils;

/**
 * Third-party sign-in: the listener and the identity it receives.
 */
public final class UmengLogin {

    public interface OnLoginListener {

        void onSucceed(Platform platform, LoginData data);

        /**
         * By default a failure shows a toast with the throwable's message; implementers override
         * this to react otherwise.
         */
        default void onError(Platform platform, Throwable t) {
            ToastUtils.show("登录失败：" + t.getMessage());
        }
    }

    /**
     * The signed-in identity: id is the unionid, openid the app-scoped id.
     */
    public static final class LoginData {

        private final String id;
        private final String openid;
        private final String name;
        private final String avatar;

        /**
         * The constructor is package-private, so only code in this package, such as UmengClient,
         * builds the identity.
         */
        LoginData(String id, String openid, String name, String avatar) {
            this.id = id;
            this.openid = openid;
            this.name = name;
            this.avatar = avatar;
        }

        public String getId() {
            return id;
        }

        public String getOpenid() {
            return openid;
        }

        public String getName() {
            return name;
        }

        public String getAvatar() {
            return avatar;
        }
    }
}
