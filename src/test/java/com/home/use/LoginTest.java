/*
 * Covers sign-in through the WeChat login screen and the links on the login screens, with the
 * WeChat identity supplied through the umeng.wechat system properties. A successful sign-in stores
 * an EmpowerResp under HawkUtil.WE_CHAT_INFO and sets the static KeyConstant.default_userId, which
 * later screens treat as the current account. signInAs and seeOwnDataThenLogOut chain these steps
 * so that one test can switch accounts. That test checks that the account id and the address list
 * follow the signed-in identity.
 */
package com.home.use;

import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.home.use.common.http.constant.KeyConstant;
import com.home.use.common.util.HawkUtil;
import com.home.use.module.ui.activity.home.HomeActivity;
import com.home.use.module.ui.activity.home.MainActivity;
import com.home.use.module.ui.activity.user.ForgetPwdActivity;
import com.home.use.module.ui.activity.user.AddressActivity;
import com.home.use.module.ui.activity.user.LoginActivity;
import com.home.use.module.ui.activity.user.RegisterActivity;
import com.home.use.module.ui.activity.user.WeChatLoginActivity;
import com.home.use.module.ui.activity.user.resp.EmpowerResp;
import com.home.use.module.ui.activity.web.BrowserActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Sign-in. */
public class LoginTest extends AppTestCase {

    @Test
    public void weChatLoginNeedsAgreementAndIdentityThenOpensMain() {
        WeChatLoginActivity login = Robolectric.buildActivity(WeChatLoginActivity.class).setup().get();
        login.findViewById(R.id.tv_we_chat_login).performClick();
        // Without the agreement box ticked, the login button only toasts a request to agree first.
        assertEquals("请先同意《用户协议》", ShadowToast.getTextOfLatestToast());
        ((CheckBox) login.findViewById(R.id.is_check)).setChecked(true);
        settle();
        login.findViewById(R.id.tv_we_chat_login).performClick();
        settle();
        // With the box ticked but no WeChat identity set, login fails with a toast and isLogin
        // stays false.
        assertEquals("登录失败：本机未配置微信账号", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isLogin());
        // Setting an openid and a name lets the login succeed. The properties are cleared in
        // finally so the identity cannot leak into later tests.
        System.setProperty("umeng.wechat.openid", "o-login");
        System.setProperty("umeng.wechat.name", "微信用户");
        try {
            login.findViewById(R.id.tv_we_chat_login).performClick();
            await(login::isFinishing);
        } finally {
            System.clearProperty("umeng.wechat.openid");
            System.clearProperty("umeng.wechat.name");
        }
        // The stored WeChat info carries the openid set above.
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
        // No further activity is queued after the three checked above, so each click opened
        // exactly one screen.
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    /** Signs in through the WeChat login screen as the WeChat identity openid, named name. */
    private static void signInAs(String openid, String name) {
        // Same property handling as in the login test: the properties are set before the click and
        // cleared in finally whatever happens.
        System.setProperty("umeng.wechat.openid", openid);
        System.setProperty("umeng.wechat.name", name);
        try {
            WeChatLoginActivity login = Robolectric.buildActivity(WeChatLoginActivity.class).setup().get();
            ((CheckBox) login.findViewById(R.id.is_check)).setChecked(true);
            login.findViewById(R.id.tv_we_chat_login).performClick();
            await(login::isFinishing);
        } finally {
            System.clearProperty("umeng.wechat.openid");
            System.clearProperty("umeng.wechat.name");
        }
    }

    /** Shows the Mine tab and the address list of the signed-in account, then logs out from the tab. */
    private static void seeOwnDataThenLogOut(String name, int addresses) {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ((BottomNavigationView) home.findViewById(R.id.bv_home_navigation)).setSelectedItemId(R.id.home_me);
        // The test waits until the Mine tab's nickname shows the expected name, which identifies
        // whose data the tab loaded.
        await(() -> name.equals(text(home, R.id.tv_nick_name)));
        RecyclerView list = Robolectric.buildActivity(AddressActivity.class).setup().get().findViewById(R.id.recyclerView);
        settle();
        // The address count shows whose list this is: 1 for the account that added an address, 0
        // for the other account.
        assertEquals(addresses, list.getAdapter().getItemCount());
        home.findViewById(R.id.tv_login_out).performClick();
        assertFalse(home.isLogin());
    }

    @Test
    public void eachSignedInAccountSeesOnlyItsOwnData() {
        signInAs("o-a", "甲");
        // A's id is kept so the test can check that B gets a different id and that signing in as A
        // again yields the same one.
        String idA = KeyConstant.default_userId;
        AddressTest.addAddress();
        seeOwnDataThenLogOut("甲", 1);
        signInAs("o-b", "乙");
        assertNotEquals(idA, KeyConstant.default_userId);
        seeOwnDataThenLogOut("乙", 0);
        signInAs("o-a", "甲");
        assertEquals(idA, KeyConstant.default_userId);
        seeOwnDataThenLogOut("甲", 1);
        signInAs("o-b", "乙");
        String idB = KeyConstant.default_userId;
        // started again with B's account stored, the app acts as B
        KeyConstant.default_userId = idA;
        RuntimeEnvironment.getApplication().onCreate();
        assertEquals(idB, KeyConstant.default_userId);
    }
}
