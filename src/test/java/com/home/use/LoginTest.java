package com.home.use;

import android.widget.CheckBox;

import com.home.use.common.util.HawkUtil;
import com.home.use.module.ui.activity.home.MainActivity;
import com.home.use.module.ui.activity.user.ForgetPwdActivity;
import com.home.use.module.ui.activity.user.LoginActivity;
import com.home.use.module.ui.activity.user.RegisterActivity;
import com.home.use.module.ui.activity.user.WeChatLoginActivity;
import com.home.use.module.ui.activity.user.resp.EmpowerResp;
import com.home.use.module.ui.activity.web.BrowserActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 7: sign-in. */
public class LoginTest extends AppTestCase {

    @Test
    public void weChatLoginNeedsAgreementAndIdentityThenOpensMain() {
        WeChatLoginActivity login = Robolectric.buildActivity(WeChatLoginActivity.class).setup().get();
        login.findViewById(R.id.tv_we_chat_login).performClick();
        assertEquals("请先同意《用户协议》", ShadowToast.getTextOfLatestToast());
        ((CheckBox) login.findViewById(R.id.is_check)).setChecked(true);
        settle();
        login.findViewById(R.id.tv_we_chat_login).performClick();
        settle();
        assertEquals("登录失败：本机未配置微信账号", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isLogin());
        System.setProperty("umeng.wechat.openid", "o-login");
        System.setProperty("umeng.wechat.name", "微信用户");
        try {
            login.findViewById(R.id.tv_we_chat_login).performClick();
            await(login::isFinishing);
        } finally {
            System.clearProperty("umeng.wechat.openid");
            System.clearProperty("umeng.wechat.name");
        }
        assertEquals("o-login", ((EmpowerResp) HawkUtil.getInstance().getSaveData(HawkUtil.WE_CHAT_INFO)).getOpenId());
        assertTrue(login.isLogin());
        assertEquals(MainActivity.class.getName(), started(login));
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void agreementAndPasswordLinksOpenTheirScreens() {
        WeChatLoginActivity weChat = Robolectric.buildActivity(WeChatLoginActivity.class).setup().get();
        weChat.findViewById(R.id.tv_agreement).performClick();
        assertEquals(BrowserActivity.class.getName(), started(weChat));
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.tv_forget_pwd).performClick();
        assertEquals(ForgetPwdActivity.class.getName(), started(login));
        settle();
        login.findViewById(R.id.tv_register).performClick();
        assertEquals(RegisterActivity.class.getName(), started(login));
        assertNull(shadowOf(login).getNextStartedActivity());
    }
}
