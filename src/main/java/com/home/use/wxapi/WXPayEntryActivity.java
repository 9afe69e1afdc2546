/*
 * Receives WeChat Pay results and republishes them over EventBus. onCreate and onNewIntent pass
 * the incoming intent to the WeChat SDK, which calls back onResp. For pay responses, the error
 * code is posted as a WeChatPayWrap, and a code of 0 also posts MallOrderWrap(200). The activity
 * then closes.
 */
package com.home.use.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.home.umeng.Constants;
import com.home.use.module.wrap.MallOrderWrap;
import com.home.use.module.wrap.WeChatPayWrap;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler{

    public static final String TAG = "WXPayEntryActivity";
    private IWXAPI api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must exist before handleIntent, because onNewIntent reuses this instance.
        api = WXAPIFactory.createWXAPI(this, Constants.APP_ID);
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent() current when a running instance receives a new result.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Responses of any other type are ignored, and the activity stays open.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            Log.d(TAG, resp.errStr + "----" + resp.errCode);
            // The raw code is posted for every pay response, including failures and cancels.
            EventBus.getDefault().post(WeChatPayWrap.getInstance(resp.errCode));
            // errCode 0: payment succeeded, ask the order list to refresh
            if (resp.errCode == 0){
                EventBus.getDefault().post(MallOrderWrap.getInstance(200));
            }
            finish();
        }
    }

}
