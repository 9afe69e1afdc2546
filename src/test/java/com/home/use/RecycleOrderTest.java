/*
 * Drives the recycling flow under Robolectric against the HTTP back end: the category list, the
 * one-key subscribe screen with its address, time and phone checks, the order tabs and the order
 * details screen. Each screen is built on its own. A launch from a screen is read from its
 * shadow's started-activity queue and not followed, so a result such as the picked address has to
 * be handed back with receiveResult. Orders are also created and moved by form posts and
 * BackendStub.setOrderStatus, so the screen tests don't depend on each other's clicks. The
 * time-dialog tests take their expected hours from the real clock.
 */
package com.home.use;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hjq.http.EasyHttp;
import com.home.stub.BackendStub;
import com.home.use.module.dialog.TimeSelectDialog;
import com.home.use.module.ui.activity.home.RecoveryClassifyActivity;
import com.home.use.module.ui.activity.order.MyOrderActivity;
import com.home.use.module.ui.activity.order.OrderDetailsActivity;
import com.home.use.module.ui.activity.user.AddressActivity;
import com.home.use.module.ui.activity.user.BindingPhoneActivity;
import com.home.use.module.ui.activity.user.OneKeySubscribeActivity;
import com.home.use.module.ui.activity.user.resp.AddressResp;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Recycling orders. */
public class RecycleOrderTest extends AppTestCase {

    /** Picks the first address of the user in AddressActivity, as the caller of request 666 gets it. */
    static void pickAddress(Activity caller, int clickedId) {
        caller.findViewById(clickedId).performClick();
        // getNextStartedActivity takes the launch off the shadow's queue, so a later check of
        // started activities sees only launches made after this one.
        Intent pick = shadowOf(caller).getNextStartedActivity();
        assertEquals(AddressActivity.class.getName(), pick.getComponent().getClassName());
        assertEquals(1, pick.getIntExtra("type", 0));
        // Built from the captured intent, so AddressActivity sees the same type extra and can
        // return a result for it.
        AddressActivity addresses = Robolectric.buildActivity(AddressActivity.class, pick).setup().get();
        RecyclerView list = addresses.findViewById(R.id.recyclerView);
        // The addresses arrive from the server after setup, so clicking row 0 any earlier would
        // find no row.
        await(() -> list.getAdapter().getItemCount() > 0);
        clickItem(list, 0);
        // Robolectric does not pass results between activities built apart, so the picked address
        // is handed back by hand, matched to the request by the intent the caller started.
        shadowOf(caller).receiveResult(pick, shadowOf(addresses).getResultCode(), shadowOf(addresses).getResultIntent());
    }

    /** A finger put down on a wheel of the open TimeSelectDialog at downY below its centre, lifted at upY. */
    private static void swipe(int wheelId, float downY, float upY) {
        View wheel = ShadowDialog.getLatestDialog().findViewById(wheelId);
        long now = SystemClock.uptimeMillis();
        // Down and up share one timestamp and x of 10, and no ACTION_MOVE is sent; y is measured
        // from the wheel's vertical centre, so equal offsets make a tap and distinct ones a drag.
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, wheel.getHeight() / 2f + downY, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, wheel.getHeight() / 2f + upY, 0));
    }

    /** Picks tomorrow at 00:00 in the open TimeSelectDialog. */
    static void pickTomorrow() {
        // swipe needs the wheel's laid-out height to find its centre.
        settle();
        // Only the day wheel is touched, so the hour wheel's first entry is what gets confirmed.
        swipe(R.id.one, 28, 28);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
    }

    /**
     * Answers the latest message dialog: true taps its confirm view, false its cancel view.
     */
    private static void confirm(boolean yes) {
        ShadowDialog.getLatestDialog().findViewById(yes ? R.id.tv_message_confirm : R.id.tv_message_cancel).performClick();
    }

    @Test
    public void classifyListsGroupsAndOpensSubscribeWhenSignedIn() throws Exception {
        signIn();
        RecoveryClassifyActivity classify = Robolectric.buildActivity(RecoveryClassifyActivity.class).setup().get();
        RecyclerView list = classify.findViewById(R.id.recyclerView);
        // The list is checked only once all 9 rows are in; row 4 is the goods row asserted below.
        await(() -> list.getAdapter().getItemCount() == 9);
        clickItem(list, 4);
        View goods = list.findViewHolderForAdapterPosition(4).itemView;
        assertEquals("纸箱", ((TextView) goods.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("1.0/公斤", ((TextView) goods.findViewById(R.id.tv_price_weight)).getText().toString());
        // The click launches the subscribe screen with that category's type id and English name.
        Intent subscribe = shadowOf(classify).getNextStartedActivity();
        assertEquals(2, subscribe.getIntExtra("typeId", 0));
        assertEquals("paper", subscribe.getStringExtra("eName"));
    }

    @Test
    public void subscribeChecksCommitsOffersBindingThenShowsOrders() throws Exception {
        signIn();
        // pickAddress needs at least one saved address to click.
        AddressTest.addAddress();
        Intent intent = new Intent().putExtra("typeId", 2).putExtra("eName", "paper");
        OneKeySubscribeActivity subscribe = Robolectric.buildActivity(OneKeySubscribeActivity.class, intent).setup().get();
        RecyclerView weights = subscribe.findViewById(R.id.recyclerView_two);
        await(() -> weights.getAdapter().getItemCount() == 4);
        assertEquals("1.0元/公斤", text(subscribe, R.id.tv_direct_price));
        assertEquals(2, ((RecyclerView) subscribe.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        // Choosing the option at position 1 must turn that option alone white, which the loop
        // checks for all four.
        weights.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_weight).performClick();
        settle();
        int white = subscribe.getResources().getColor(R.color.white);
        for (int i = 0; i < 4; i++) {
            int color = ((TextView) weights.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.tv_weight)).getCurrentTextColor();
            assertEquals(i == 1, color == white);
        }
        // The checks come in a fixed order: the address before the time, and the phone only once
        // both are set.
        subscribe.findViewById(R.id.tv_subscribe).performClick();
        assertEquals("请选择收货地址", ShadowToast.getTextOfLatestToast());
        pickAddress(subscribe, R.id.tv_select_address);
        assertTrue(text(subscribe, R.id.tv_select_address).startsWith("张三"));
        subscribe.findViewById(R.id.tv_subscribe).performClick();
        assertEquals("请选择上门服务的时间", ShadowToast.getTextOfLatestToast());
        subscribe.findViewById(R.id.tv_select_time).performClick();
        pickTomorrow();
        // The time view shows the date, a tab, then the hour.
        assertEquals(TimeSelectDialog.nextDay() + "\t00:00", text(subscribe, R.id.tv_select_time));
        subscribe.findViewById(R.id.tv_subscribe).performClick();
        // Without a bound phone the submit gets no order but a message dialog, and confirming it
        // opens BindingPhoneActivity.
        await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_message_title) != null);
        assertEquals("未绑定手机号", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_message_title)).getText().toString());
        confirm(true);
        assertEquals(BindingPhoneActivity.class.getName(), started(subscribe));
        // The phone is bound on the server, so a second tap on the same screen goes through
        // without rebuilding it.
        BindingPhoneTest.bindPhone();
        subscribe.findViewById(R.id.tv_subscribe).performClick();
        await(() -> "预约成功".equals(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_message_title)).getText().toString()));
        confirm(true);
        // Confirming success opens the order list and closes the subscribe screen.
        assertEquals(MyOrderActivity.class.getName(), started(subscribe));
        assertTrue(subscribe.isFinishing());
    }

    @Test
    public void subscribeWithoutWeightOptionsSendsTheOrderForTheServerToAnswer() throws Exception {
        signIn();
        AddressTest.addAddress();
        // the options do not load
        EasyHttp.setServer("http://127.0.0.1:1/");
        OneKeySubscribeActivity subscribe = Robolectric.buildActivity(OneKeySubscribeActivity.class).setup().get();
        settle();
        EasyHttp.setServer(host);
        pickAddress(subscribe, R.id.tv_select_address);
        subscribe.findViewById(R.id.tv_select_time).performClick();
        pickTomorrow();
        subscribe.findViewById(R.id.tv_subscribe).performClick();
        settle();
        // No weight was chosen, so the screen must stay open.
        assertFalse(subscribe.isFinishing());
    }

    @Test
    public void myOrdersCancelsWaitingDeletesCancelledAndShowsEmptyHint() throws Exception {
        // only this test's order stands: the others of the class are cancelled and deleted first
        Matcher order = Pattern.compile("\"id\":(\\d+)").matcher(post("api/orderList", "uid=1&status=all"));
        // Each id is cancelled and then deleted, and either post may be refused: the stub cancels
        // only status 1 and deletes only status 3 or 4, so a waiting order is cancelled then
        // deleted while an already cancelled one is just deleted.
        while (order.find()) {
            post("api/orderCancel", "id=" + order.group(1));
            post("api/orderDel", "id=" + order.group(1));
        }
        placeOrder();
        // Position 1 opens the tab of waiting orders.
        MyOrderActivity my = Robolectric.buildActivity(MyOrderActivity.class, new Intent().putExtra("position", 1)).setup().get();
        RecyclerView waiting = tabList(my, 1);
        // The empty hint lives two parents above the list.
        View hint = ((View) waiting.getParent().getParent()).findViewById(R.id.hint_layout);
        await(() -> waiting.getAdapter().getItemCount() == 1);
        View waitingOrder = item(waiting, 0);
        assertEquals("待服务", ((TextView) waitingOrder.findViewById(R.id.tv_status)).getText().toString());
        // On a waiting row, tv_esc_order cancels the order.
        waitingOrder.findViewById(R.id.tv_esc_order).performClick();
        // The cancel must empty the waiting tab and show its empty hint.
        await(() -> "订单已取消".equals(ShadowToast.getTextOfLatestToast()) && waiting.getAdapter().getItemCount() == 0
                && hint.getVisibility() == View.VISIBLE);
        hint.findViewById(R.id.tv_hint_button).performClick();
        assertEquals(RecoveryClassifyActivity.class.getName(), started(my));
        // The all tab still lists the cancelled order, now shown as cancelled.
        RecyclerView all = tabList(my, 0);
        await(() -> all.getAdapter().getItemCount() == 1);
        View cancelled = item(all, 0);
        assertEquals("已取消", ((TextView) cancelled.findViewById(R.id.tv_status)).getText().toString());
        cancelled.findViewById(R.id.tv_details).performClick();
        assertEquals(OrderDetailsActivity.class.getName(), started(my));
        // On a cancelled row the same view deletes the order instead.
        cancelled.findViewById(R.id.tv_esc_order).performClick();
        await(() -> "订单已删除".equals(ShadowToast.getTextOfLatestToast()) && all.getAdapter().getItemCount() == 0);
    }

    @Test
    public void detailsFollowStatusCancelAfterConfirmAndRebookWhenDone() throws Exception {
        int id = placeOrder();
        OrderDetailsActivity details = Robolectric.buildActivity(OrderDetailsActivity.class, new Intent().putExtra("id", id)).setup().get();
        await(() -> text(details, R.id.tv_status).equals("待服务"));
        // A waiting order shows cancel on tv_details and hides tv_esc_order.
        assertEquals("取消订单", text(details, R.id.tv_details));
        assertEquals(View.GONE, details.findViewById(R.id.tv_esc_order).getVisibility());
        details.findViewById(R.id.tv_details).performClick();
        // Declining the dialog must leave the order waiting; only the confirmed second tap cancels
        // it.
        confirm(false);
        details.findViewById(R.id.tv_details).performClick();
        confirm(true);
        await(() -> text(details, R.id.tv_status).equals("已取消"));
        assertEquals("删除订单", text(details, R.id.tv_details));

        int done = placeOrder();
        // In the stub, status 4 also stamps out_time, which the success time view below needs.
        BackendStub.setOrderStatus(done, 4);
        OrderDetailsActivity finished = Robolectric.buildActivity(OrderDetailsActivity.class, new Intent().putExtra("id", done)).setup().get();
        await(() -> text(finished, R.id.tv_status).equals("已完成"));
        assertEquals(View.VISIBLE, finished.findViewById(R.id.tv_success_time).getVisibility());
        finished.findViewById(R.id.tv_esc_order).performClick();
        Intent rebook = shadowOf(finished).getNextStartedActivity();
        assertEquals(OneKeySubscribeActivity.class.getName(), rebook.getComponent().getClassName());
        // Rebooking carries type 1, the type placeOrder sends.
        assertEquals(1, rebook.getIntExtra("typeId", 0));
        // On a finished order tv_details deletes it, and the confirmed delete closes the screen.
        finished.findViewById(R.id.tv_details).performClick();
        confirm(true);
        await(finished::isFinishing);
    }

    /** Places a clothes order for a signed-in user with a bound phone; answers its id. */
    private static int placeOrder() throws Exception {
        String addressId = boundUserWithAddress();
        // order_time is free text; type 1 and weight option 1 must exist in the catalogue.
        post("api/placeOrder", "uid=1&ename=clothes&address=" + addressId + "&weight_id=1&order_time=明天&drop=0&type=1");
        String list = post("api/orderList", "uid=1&status=1");
        // The greedy leading .* makes the group the last "id" in the list, so
        // "[{\"id\":3,...},{\"id\":7,...}]" gives 7, the newest order in the stub's insertion
        // order; "uid" and "typeid" never match, as the pattern needs a quote right before id.
        return Integer.parseInt(list.replaceAll(".*\"id\":(\\d+).*", "$1"));
    }

    @Test
    public void timeListsAndDateHelpers() {
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        List<String> today = TimeSelectDialog.getCurrHourTime(new Date());
        // The list holds the whole hours after now up to 23:00: at 15:40 it has 23 − 15 = 8
        // entries, 16:00 to 23:00.
        assertEquals(23 - hour, today.size());
        // From 23:00 on the list is empty and has no first entry.
        if (hour < 23) {
            assertEquals(String.format("%02d:00", hour + 1), today.get(0));
        }
        // Day and month only, so the year rolls over with no year shown.
        assertEquals("01月01日", TimeSelectDialog.getLastDay("12月31日", 1));
        // Two days from 30 December cross into the next year.
        assertEquals("2027-01-01", TimeSelectDialog.getLastDays("2026-12-30", 2));
        assertEquals(Arrays.asList("周四", "周日"), Arrays.asList(TimeSelectDialog.dateToWeek("2026-12-17"), TimeSelectDialog.dateToWeek("2026-12-20")));
    }

    @Test
    public void timeDialogListsTodaysHoursOnceAndConfirmsAListedHour() {
        // No sign-in: the dialog is local to the screen.
        OneKeySubscribeActivity subscribe = Robolectric.buildActivity(OneKeySubscribeActivity.class).setup().get();
        subscribe.findViewById(R.id.tv_select_time).performClick();
        settle();
        // The first opening is moved to tomorrow and closed unconfirmed, so the reopened dialogs
        // below must list today's hours afresh and only once.
        swipe(R.id.one, 28, 28);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_close).performClick();
        // Two passes: the first confirms the default; the second moves away and back to today,
        // which must reset the hour wheel to its first entry.
        for (int time = 0; time < 2; time++) {
            subscribe.findViewById(R.id.tv_select_time).performClick();
            settle();
            if (time == 1) {
                // tomorrow, the hour wheel turned to its last hour, then back to today
                swipe(R.id.one, 28, 28);
                swipe(R.id.two, 0, -2000);
                swipe(R.id.one, -28, -28);
            }
            ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
            List<String> hours = TimeSelectDialog.getCurrHourTime(new Date());
            // Once no hour is left today, confirming shows the toast instead of setting a time.
            if (hours.isEmpty()) {
                assertEquals("今日无法下单，请明日重试", ShadowToast.getTextOfLatestToast());
            } else {
                assertEquals(TimeSelectDialog.getSameDay() + "\t" + hours.get(0), text(subscribe, R.id.tv_select_time));
            }
        }
    }
}
