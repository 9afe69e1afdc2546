package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.os.Bundle;

/**
 * Plain stand-in for the Umeng social SDK's WeChat callback entry. The sign-in stand-in answers
 * without WeChat, so a call that reaches this entry has nothing to hand on and it closes.
 */
public class WXCallbackActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
