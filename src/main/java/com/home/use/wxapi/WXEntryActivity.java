/*
 * Receives WeChat callbacks; all handling comes from the inherited Umeng callback activity.
 */
package com.home.use.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public final class WXEntryActivity extends WXCallbackActivity {
}
