/*
 * Tests the Mine tab of HomeActivity for a signed-in user. openMine signs in, shows the tab and
 * stores the controller, activity and menu list in fields that every test reuses, so each test
 * calls it first. The menu comes in two forms from DataSource, one before and one after binding a
 * phone. Menu items open their screens, the contact item asks first and needs the call permission,
 * and logout ends the session.
 */
package com.home.use;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.home.stub.BackendStub;
import com.home.use.module.datasource.DataSource;
import com.home.use.module.ui.activity.home.HomeActivity;
import com.home.use.module.ui.activity.mall.MallOrderListActivity;
import com.home.use.module.ui.activity.order.MyOrderActivity;
import com.home.use.module.ui.activity.setup.FeedbackActivity;
import com.home.use.module.ui.activity.share.SharingCodeActivity;
import com.home.use.module.ui.activity.user.AboutActivity;
import com.home.use.module.ui.activity.user.AddressActivity;
import com.home.use.module.ui.activity.user.BindingPhoneActivity;
import com.home.use.module.ui.activity.user.WeChatLoginActivity;
import com.home.use.module.ui.activity.web.BrowserActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Mine tab. */
public class MineTest extends AppTestCase {

    /**
     * Kept so that a test can pause and resume the same activity.
     */
    private ActivityController<HomeActivity> controller;
    private HomeActivity home;
    private RecyclerView menu;

    private void openMine() throws Exception {
        signIn();
        controller = Robolectric.buildActivity(HomeActivity.class).setup();
        home = controller.get();
        ((BottomNavigationView) home.findViewById(R.id.bv_home_navigation)).setSelectedItemId(R.id.home_me);
        // The Mine page is the fourth fragment, matching pager page 3. The test then waits until
        // its menu has items.
        menu = home.getSupportFragmentManager().getFragments().get(3).getView().findViewById(R.id.recyclerView);
        await(() -> menu.getAdapter().getItemCount() > 0);
    }

    @Test
    public void userCentreShowsAndMenuFollowsBinding() throws Exception {
        openMine();
        assertEquals(DataSource.getMenuList().size(), menu.getAdapter().getItemCount());
        assertEquals("Tester", ((TextView) home.findViewById(R.id.tv_nick_name)).getText().toString());
        // The phone is bound through backend calls, using the code the backend sent. The pause and
        // resume then make the tab reload into the bound menu.
        post("api/send_msg", "uid=1&phone=13800000000");
        post("api/bind_phone", "uid=1&phone=13800000000&code=" + BackendStub.codeSentTo("13800000000"));
        controller.pause().resume();
        await(() -> menu.getAdapter().getItemCount() == DataSource.getMenuListTwo().size());
        // a resume while the first load is still out lists the menu once
        ActivityController<HomeActivity> again = Robolectric.buildActivity(HomeActivity.class).setup();
        ((BottomNavigationView) again.get().findViewById(R.id.bv_home_navigation)).setSelectedItemId(R.id.home_me);
        again.pause().resume();
        settle();
        RecyclerView menuAgain = again.get().getSupportFragmentManager().getFragments().get(3).getView().findViewById(R.id.recyclerView);
        // The count must equal the bound menu's size exactly; a doubled count would mean both
        // loads added their items.
        assertEquals(DataSource.getMenuListTwo().size(), menuAgain.getAdapter().getItemCount());
    }

    @Test
    public void menuItemsReachTheirScreens() throws Exception {
        openMine();
        Map<String, Class<?>> screens = new HashMap<>();
        screens.put("地址管理", AddressActivity.class);
        screens.put("意见反馈", FeedbackActivity.class);
        screens.put("关于我们", AboutActivity.class);
        screens.put("绑定手机号", BindingPhoneActivity.class);
        screens.put("商城订单", MallOrderListActivity.class);
        screens.put("分享码", SharingCodeActivity.class);
        screens.put("隐私协议", BrowserActivity.class);
        // Each clicked item is matched by its title to the screen it started, so a title missing
        // from the map throws. The assertion message names the failing title.
        for (int i = 0; i < menu.getAdapter().getItemCount(); i++) {
            clickItem(menu, i);
            String title = ((TextView) menu.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.tv_title)).getText().toString();
            Intent next = shadowOf(home).getNextStartedActivity();
            // The contact item starts nothing at once, because it first asks in a dialog.
            if (title.equals("联系我们")) {
                assertNull(next);
            } else {
                assertEquals(title, screens.get(title).getName(), next.getComponent().getClassName());
            }
        }
        home.findViewById(R.id.tv_three).performClick();
        Intent orders = shadowOf(home).getNextStartedActivity();
        assertEquals(MyOrderActivity.class.getName(), orders.getComponent().getClassName());
        assertEquals(4, orders.getIntExtra("position", 0));
    }

    @Test
    public void callUsAsksThenDialsOnceCallPermissionIsGranted() throws Exception {
        openMine();
        // The contact item is tapped twice: first the permission is denied, which only toasts,
        // then it is granted, which dials.
        for (int answer : new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_GRANTED}) {
            clickItem(menu, 3);
            Dialog ask = ShadowDialog.getLatestDialog();
            assertEquals("是否要拨打电话给400-800-1234", ((TextView) ask.findViewById(R.id.tv_message_message)).getText().toString());
            ask.findViewById(R.id.tv_message_confirm).performClick();
            String[] asked = shadowOf(home).getLastRequestedPermission().requestedPermissions;
            assertEquals(Manifest.permission.CALL_PHONE, asked[0]);
            Intent request = shadowOf(home).getNextStartedActivity();
            // The activity started after confirming is the permission request, not a call.
            assertNotEquals(Intent.ACTION_CALL, request.getAction());
            if (answer == PackageManager.PERMISSION_GRANTED) {
                shadowOf(home.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
            }
            // The request's result is delivered back with the asked permission and the answer, the
            // way the system's permission screen returns it.
            shadowOf(home).receiveResult(request, Activity.RESULT_OK, new Intent()
                    .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, asked)
                    .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, new int[]{answer}));
            if (answer == PackageManager.PERMISSION_DENIED) {
                assertEquals("权限未授予，无法继续", ShadowToast.getTextOfLatestToast());
            }
        }
        Intent call = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:400-800-1234", call.getDataString());
        // Over both rounds exactly one call starts: none after the denial and one after the grant.
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void logOutClearsStorageOpensLoginAndClosesTheRest() throws Exception {
        openMine();
        home.findViewById(R.id.tv_login_out).performClick();
        assertFalse(home.isLogin());
        assertEquals(WeChatLoginActivity.class.getName(), started(home));
        assertTrue(home.isFinishing());
        assertEquals("账号已退出", ShadowToast.getTextOfLatestToast());
    }
}
