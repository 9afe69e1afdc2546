/*
 * Exercises the mall screens against the backend: the whole-service catalogue, a service's detail
 * page and booking dialog, the status tabs of the mall order list, the order details, the browser
 * and WeChat's entry activities. dialogTitle, confirm and weChatPays are shared with MallPayTest.
 * mallOrder creates orders straight through backend calls, so the list and detail tests start from
 * known data.
 */
package com.home.use;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.home.stub.BackendStub;
import com.home.umeng.Constants;
import com.home.use.module.ui.activity.mall.MallOrderDetailsActivity;
import com.home.use.module.ui.activity.mall.MallOrderListActivity;
import com.home.use.module.ui.activity.mall.MallPlaceOrderActivity;
import com.home.use.module.ui.activity.mall.RefrigeratorCleaningActivity;
import com.home.use.module.ui.activity.mall.WholeServiceActivity;
import com.home.use.module.ui.activity.web.BrowserActivity;
import com.home.use.wxapi.WXEntryActivity;
import com.home.use.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.channel.a.a;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The mall, WeChat pay and the browser. */
public class MallTest extends AppTestCase {

    static String dialogTitle() {
        // Returns an empty string when the latest dialog has no title view, so a comparison
        // against an expected title is false rather than throwing.
        TextView title = ShadowDialog.getLatestDialog().findViewById(R.id.tv_message_title);
        return title == null ? "" : title.getText().toString();
    }

    static void confirm() {
        // Presses confirm on whichever dialog was shown last, so the call must come right after
        // the step that opened the intended dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_message_confirm).performClick();
    }

    /** Plays WeChat's part: its pay result, handed to WXPayEntryActivity as WeChat hands it. */
    static void weChatPays(int errCode) {
        // The intent carries the extras a WeChat response arrives with: content naming the app id,
        // command type 5, and errCode as the result. The pay test uses 0 for success, -1 for
        // failure and -2 for cancel.
        String content = "weixin://sendresp?appid=" + Constants.APP_ID;
        Intent result = new Intent(RuntimeEnvironment.getApplication(), WXPayEntryActivity.class)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", content)
                .putExtra("_mmessage_sdkVersion", 0)
                .putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_checksum", a.a(content, 0, "com.tencent.mm"))
                .putExtra("_wxapi_command_type", 5)
                .putExtra("_wxapi_baseresp_errcode", errCode);
        // WXPayEntryActivity must finish as soon as it has handled the result.
        assertTrue(Robolectric.buildActivity(WXPayEntryActivity.class, result).setup().get().isFinishing());
    }

    @Test
    public void wholeServicePreselectsCategoryAndReloadsOnTap() throws Exception {
        signIn();
        WholeServiceActivity whole = Robolectric.buildActivity(WholeServiceActivity.class, new Intent().putExtra("id", 15)).setup().get();
        RecyclerView menu = whole.findViewById(R.id.recyclerView_one);
        RecyclerView services = whole.findViewById(R.id.recyclerView_two);
        // Category 15 is preselected, listing three menu entries and four services for it.
        await(() -> menu.getAdapter().getItemCount() == 3 && services.getAdapter().getItemCount() == 4);
        clickItem(menu, 2);
        // Tapping the third menu entry reloads the service list, which then holds three services.
        await(() -> services.getAdapter().getItemCount() == 3);
        clickItem(services, 1);
        Intent detail = shadowOf(whole).getNextStartedActivity();
        assertEquals(RefrigeratorCleaningActivity.class.getName(), detail.getComponent().getClassName());
        // The second service opens its detail page with id 104.
        assertEquals(104, detail.getIntExtra("id", 0));
    }

    @Test
    public void detailBooksTheSelectedAttributeOrToastsWhenThereIsNone() {
        Intent intent = new Intent().putExtra("id", 101).putExtra("title", "冰箱清洗");
        RefrigeratorCleaningActivity detail = Robolectric.buildActivity(RefrigeratorCleaningActivity.class, intent).setup().get();
        await(() -> text(detail, R.id.tv_money).equals("预约金额：¥99"));
        assertEquals("指导价格：¥129起", text(detail, R.id.tv_guidance));
        detail.findViewById(R.id.tv_yuyue).performClick();
        TextView price = ShadowDialog.getLatestDialog().findViewById(R.id.tv_pre_money);
        RecyclerView attrs = ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView);
        // The booking dialog starts on the first of the two attributes at 99. Picking the second
        // raises the price to 139 and books attribute 1012.
        await(() -> attrs.getAdapter().getItemCount() == 2 && price.getText().toString().equals("预约金额：￥99"));
        clickItem(attrs, 1);
        await(() -> price.getText().toString().equals("预约金额：￥139"));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_place_order).performClick();
        Intent order = shadowOf(detail).getNextStartedActivity();
        assertEquals(MallPlaceOrderActivity.class.getName(), order.getComponent().getClassName());
        assertEquals(1012, order.getIntExtra("attrId", 0));
        // Placing the order also closes the detail page.
        assertTrue(detail.isFinishing());

        RefrigeratorCleaningActivity none = Robolectric.buildActivity(RefrigeratorCleaningActivity.class,
                new Intent().putExtra("id", 103)).setup().get();
        await(() -> text(none, R.id.tv_money).equals("预约金额：¥109"));
        none.findViewById(R.id.tv_yuyue).performClick();
        settle();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_place_order).performClick();
        // Service 103 has no attributes, so placing an order only toasts and starts nothing.
        assertEquals("该服务暂无类型信息，无法下单", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(none).getNextStartedActivity());
    }

    /** A mall order of the signed-in user, unpaid or paid; answers its id. */
    private static int mallOrder(boolean paid) throws Exception {
        String address = boundUserWithAddress();
        // attr_id 1041 is the attribute that the details test later expects to be reordered. The
        // greedy regex reduces the one-line response to its order_parent_sn.
        String sn = post("domestic/api/go_order", "uid=1&attr_id=1041&address_id=" + address + "&service_time=明天")
                .replaceAll(".*\"order_parent_sn\":\"([^\"]+)\".*", "$1");
        if (paid) {
            BackendStub.notifyPaid(sn);
        }
        String list = post("domestic/api/mallOrderList", "uid=1&type=0");
        // The id is read from the 40 characters before the serial, which must contain
        // "id":N,"uid". For example, {"id":7,"uid":1,...,"order_parent_sn":"S"} yields 7 when the
        // serial falls within that window. If the serial is absent, indexOf gives -1 and substring
        // throws.
        return Integer.parseInt(list.substring(list.indexOf(sn) - 40).replaceAll(".*\"id\":(\\d+),\"uid\".*", "$1"));
    }

    /**
     * Switches the pager to the tab at that index, lets it load, and returns that tab's list. The
     * tests below use 1 for unpaid, 2 for waiting and 4 for cancelled.
     */
    private static RecyclerView tab(MallOrderListActivity activity, int type) {
        ((ViewPager) activity.findViewById(R.id.view_pager)).setCurrentItem(type);
        settle();
        return tabList(activity, type);
    }

    @Test
    public void mallOrderTabsListByStatusCancelDeleteAndShowEmptyHint() throws Exception {
        mallOrder(false);
        mallOrder(true);
        MallOrderListActivity list = Robolectric.buildActivity(MallOrderListActivity.class).setup().get();
        assertEquals(5, ((TabLayout) list.findViewById(R.id.tab_layout)).getTabCount());
        RecyclerView unpaid = tab(list, 1);
        // One order of each kind exists: the unpaid one lists under tab 1 and the paid one under
        // tab 2.
        await(() -> unpaid.getAdapter().getItemCount() == 1);
        item(unpaid, 0).findViewById(R.id.tv_details).performClick();
        assertEquals(MallOrderDetailsActivity.class.getName(), started(list));
        item(unpaid, 0).findViewById(R.id.tv_esc_order).performClick();
        assertEquals("取消订单", dialogTitle());
        confirm();
        // The empty-state hint is looked up from the list's grandparent, the layout that holds
        // both views.
        View hint = ((View) unpaid.getParent().getParent()).findViewById(R.id.hint_layout);
        // Cancelling the only unpaid order empties the tab and shows the hint, whose button leads
        // to WholeServiceActivity.
        await(() -> unpaid.getAdapter().getItemCount() == 0 && hint.getVisibility() == View.VISIBLE);
        hint.findViewById(R.id.tv_hint_button).performClick();
        assertEquals(WholeServiceActivity.class.getName(), started(list));
        RecyclerView waiting = tab(list, 2);
        await(() -> waiting.getAdapter().getItemCount() == 1);
        RecyclerView cancelled = tab(list, 4);
        await(() -> cancelled.getAdapter().getItemCount() == 1);
        // On a cancelled order, the same button deletes the order instead of cancelling it.
        item(cancelled, 0).findViewById(R.id.tv_esc_order).performClick();
        assertEquals("删除订单", dialogTitle());
        confirm();
        await(() -> "订单已删除".equals(ShadowToast.getTextOfLatestToast()) && cancelled.getAdapter().getItemCount() == 0);
    }

    @Test
    public void mallOrderDetailsButtonsFollowPayStatus() throws Exception {
        int unpaid = mallOrder(false);
        MallOrderDetailsActivity details = Robolectric.buildActivity(MallOrderDetailsActivity.class,
                new Intent().putExtra("id", unpaid)).setup().get();
        await(() -> text(details, R.id.tv_status_one).equals("订单状态：待支付"));
        // An unpaid order offers pay-again. The delete button first cancels the order and hides
        // confirm, and a second press deletes it and closes the page.
        assertEquals("再次支付", text(details, R.id.tv_confirm));
        details.findViewById(R.id.tv_del_order).performClick();
        confirm();
        await(() -> text(details, R.id.tv_status_one).equals("订单状态：已取消"));
        assertEquals(View.GONE, details.findViewById(R.id.tv_confirm).getVisibility());
        details.findViewById(R.id.tv_del_order).performClick();
        confirm();
        await(details::isFinishing);

        int paid = mallOrder(true);
        MallOrderDetailsActivity service = Robolectric.buildActivity(MallOrderDetailsActivity.class,
                new Intent().putExtra("id", paid)).setup().get();
        // A paid order's confirm button completes the order, while the delete button stays hidden.
        await(() -> text(service, R.id.tv_confirm).equals("订单完成"));
        assertEquals(View.GONE, service.findViewById(R.id.tv_del_order).getVisibility());
        service.findViewById(R.id.tv_confirm).performClick();
        await(() -> text(service, R.id.tv_confirm).equals("再来一单"));
        assertEquals("订单状态：已完成", text(service, R.id.tv_status_one));
        settle();
        service.findViewById(R.id.tv_confirm).performClick();
        Intent again = shadowOf(service).getNextStartedActivity();
        assertEquals(MallPlaceOrderActivity.class.getName(), again.getComponent().getClassName());
        // Once the order is complete, confirm reopens place-order with the same attribute 1041 the
        // order was made with.
        assertEquals(1041, again.getIntExtra("attrId", 0));
    }

    @Test
    public void browserShowsTitleAndLoadsUrlAndSignInEntryCloses() {
        Intent intent = new Intent().putExtra("title", "用户隐私政策").putExtra("url", "http://127.0.0.1/agreement");
        BrowserActivity browser = Robolectric.buildActivity(BrowserActivity.class, intent).setup().get();
        assertEquals("用户隐私政策", browser.getSupportActionBar().getTitle());
        // The browser shows the title extra in its action bar and loads the url extra in its
        // WebView.
        assertEquals("http://127.0.0.1/agreement", shadowOf((android.webkit.WebView) browser.findViewById(R.id.webView)).getLastLoadedUrl());
        assertTrue(Robolectric.buildActivity(WXEntryActivity.class).setup().get().isFinishing());
    }
}
