/*
 * Walks one mall order from booking to payment. The pay button checks the address, then the time,
 * then offers phone binding to an unbound user, and only after binding does the order reach the
 * backend. The WeChat pay results are then fed in one at a time: failure, cancel and success. The
 * order is marked paid on the backend before the success result is delivered.
 */
package com.home.use;

import android.content.Intent;

import com.home.stub.BackendStub;
import com.home.use.module.ui.activity.mall.MallOrderListActivity;
import com.home.use.module.ui.activity.mall.MallPlaceOrderActivity;
import com.home.use.module.ui.activity.user.BindingPhoneActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static com.home.use.MallTest.confirm;
import static com.home.use.MallTest.dialogTitle;
import static com.home.use.MallTest.weChatPays;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Placing a mall order and paying it with WeChat (its own class: a user not yet bound). */
public class MallPayTest extends AppTestCase {

    @Test
    public void placeOrderChecksOffersBindingPaysAndAnswersEachPayResult() throws Exception {
        signIn();
        AddressTest.addAddress();
        MallPlaceOrderActivity order = Robolectric.buildActivity(MallPlaceOrderActivity.class,
                new Intent().putExtra("attrId", 1012)).setup().get();
        await(() -> text(order, R.id.tv_title).equals("冰箱清洗（对开门）"));
        assertEquals("预约价格：￥139", text(order, R.id.tv_price_tree));
        order.findViewById(R.id.tv_pay_money).performClick();
        // Each pay press stops at the first missing input: first the address, then the service
        // time.
        assertEquals("请选择服务地址", ShadowToast.getTextOfLatestToast());
        settle();
        RecycleOrderTest.pickAddress(order, R.id.tv_select_address);
        settle();
        order.findViewById(R.id.tv_pay_money).performClick();
        assertEquals("请选择服务时间", ShadowToast.getTextOfLatestToast());
        settle();
        order.findViewById(R.id.tv_select_time).performClick();
        RecycleOrderTest.pickTomorrow();
        settle();
        order.findViewById(R.id.tv_pay_money).performClick();
        // With address and time set, an unbound user gets a dialog whose confirm button opens
        // BindingPhoneActivity.
        await(() -> "未绑定手机号".equals(dialogTitle()));
        confirm();
        assertEquals(BindingPhoneActivity.class.getName(), started(order));
        BindingPhoneTest.bindPhone();
        order.findViewById(R.id.tv_pay_money).performClick();
        settle();
        // The order list of type 5 is queried directly to confirm that the order now exists on the
        // backend.
        String orders = post("domestic/api/mallOrderList", "uid=1&type=5");
        assertTrue(orders.contains("冰箱清洗（对开门）"));

        weChatPays(-1);
        await(() -> "交易失败".equals(ShadowToast.getTextOfLatestToast()));
        weChatPays(-2);
        await(() -> "交易取消".equals(dialogTitle()));
        confirm();
        // The leading .* is greedy, so the captured serial is the last order_parent_sn in the
        // one-line response.
        BackendStub.notifyPaid(orders.replaceAll(".*\"order_parent_sn\":\"([^\"]+)\".*", "$1"));
        weChatPays(0);
        await(() -> "交易成功".equals(dialogTitle()));
        confirm();
        assertEquals(MallOrderListActivity.class.getName(), started(order));
        assertTrue(order.isFinishing());
    }

}
