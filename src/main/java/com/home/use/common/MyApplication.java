package com.home.use.common;

import android.app.Application;

import com.hjq.http.EasyHttp;
import com.hjq.toast.ToastUtils;
import com.home.umeng.Constants;
import com.home.use.R;
import com.home.use.common.helper.ActivityStackManager;
import com.home.use.common.http.constant.HttpConstant;
import com.home.use.common.http.constant.KeyConstant;
import com.home.use.common.util.HawkUtil;
import com.home.use.module.ui.activity.user.resp.WeChatResp;
import com.orhanobut.hawk.Hawk;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Sets up storage, the signed-in account, toasts, the back-end address, the refresh header, the
 * activity stack and the app id with WeChat.
 */
public final class MyApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        Hawk.init(this).build();
        WeChatResp user = (WeChatResp) HawkUtil.getInstance().getSaveData("userInfo");
        if (user != null) {
            KeyConstant.default_userId = user.getId();
        }
        ToastUtils.init(this);
        // the back-end address: the system property http.host where a run sets one, else the setting
        HttpConstant.HOST = System.getProperty("http.host", getString(R.string.http_host));
        EasyHttp.setServer(HttpConstant.HOST);
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> new ClassicsHeader(context));
        ActivityStackManager.getInstance().init(this);
        // WeChat takes pay requests only from an app id registered with it
        WXAPIFactory.createWXAPI(this, Constants.APP_ID).registerApp(Constants.APP_ID);
    }
}
