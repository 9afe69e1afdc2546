/*
 * Shows one shop order, loads it from the server by id, and offers the actions that suit its
 * payment status. getDetails fills the views and sets the labels of the two bottom buttons from
 * the order's pay status. The click handlers then pick an action by comparing those labels, so the
 * labels act as shared state between loading and clicking. Payment is handed to WeChat through a
 * PayReq, and the outcome comes back as a WeChatPayWrap event on EventBus. Cancel, delete and
 * complete each post a MallOrderWrap with 200 after success so that other screens can refresh.
 */
package com.home.use.module.ui.activity.mall;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.hjq.base.BaseDialog;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.home.umeng.Constants;
import com.home.use.R;
import com.home.use.common.base.MyActivity;
import com.home.use.common.dialog.MessageDialog;
import com.home.use.common.http.constant.HttpConstant;
import com.home.use.common.http.model.HttpData;
import com.home.use.common.util.HawkUtil;
import com.home.use.module.ui.activity.mall.api.MallOrderCancelApi;
import com.home.use.module.ui.activity.mall.api.MallOrderCompletedApi;
import com.home.use.module.ui.activity.mall.api.MallOrderDelApi;
import com.home.use.module.ui.activity.mall.api.MallOrderDetailsApi;
import com.home.use.module.ui.activity.mall.api.WeChatPayApi;
import com.home.use.module.ui.activity.mall.resp.MallOrderDetailsResp;
import com.home.use.module.ui.activity.mall.resp.WeChatPayResp;
import com.home.use.module.ui.activity.user.resp.EmpowerResp;
import com.home.use.module.wrap.MallOrderWrap;
import com.home.use.module.wrap.WeChatPayWrap;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 商城订单详情
 */

public class MallOrderDetailsActivity extends MyActivity {
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.cr_address)
    CardView crAddress;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_people)
    TextView tvPeople;
    @BindView(R.id.item_img)
    ImageView itemImg;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_price_one)
    TextView tvPriceOne;
    @BindView(R.id.tv_status_one)
    TextView tvStatusOne;
    @BindView(R.id.cr_order_data)
    CardView crOrderData;
    @BindView(R.id.tv_order_no)
    TextView tvOrderNo;
    @BindView(R.id.tv_place_order_time)
    TextView tvPlaceOrderTime;
    @BindView(R.id.tv_service_time)
    TextView tvServiceTime;
    @BindView(R.id.tv_pay_price)
    TextView tvPayPrice;
    @BindView(R.id.tv_success_time)
    TextView tvSuccessTime;
    @BindView(R.id.tv_del_order)
    TextView tvDelOrder;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.ly_menu)
    LinearLayout lyMenu;

    /**
     * Order id read from the intent extra "id", defaulting to 1; it is sent for details, cancel
     * and delete.
     */
    private int id;
    /**
     * Product attribute id taken from the details response; "再来一单" passes it to
     * MallPlaceOrderActivity so the same item can be ordered again.
     */
    private int attrId;
    /**
     * WeChat API handle created in initView with Constants.APP_ID; pay uses it to send the payment
     * request.
     */
    private IWXAPI api;
    /**
     * Parent order number saved from the details response; pay and confirmOrder need it, so both
     * only work once getDetails has succeeded.
     */
    private String order_parent_sn;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mall_order_details;
    }

    /**
     * Registration is checked first because EventBus throws if the same subscriber is registered
     * twice.
     */
    @Override
    protected void initView() {
        id = getIntent().getIntExtra("id", 1);
        api = WXAPIFactory.createWXAPI(this, Constants.APP_ID);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * The first load happens here; later reloads come from the payment, cancel and complete
     * callbacks.
     */
    @Override
    protected void initData() {
        getDetails();
    }

    /**
     * The delete-button branch picks an action by its current trimmed label, not by the view
     * alone: "取消订单" opens the cancel dialog and "删除订单" opens the delete dialog. Any other label
     * does nothing, and the labels are set in getDetails.
     */
    @OnClick({R.id.tv_del_order, R.id.tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_del_order:
                if ("取消订单".equals(tvDelOrder.getText().toString().trim())) {
                    orderCancel();
                } else if ("删除订单".equals(tvDelOrder.getText().toString().trim())) {
                    delOrder();
                }
                break;
            case R.id.tv_confirm:
                confirm();
                break;
        }
    }

    /**
     * Posts the order id and, only when the response code is 200, fills every view and stores
     * order_parent_sn and attrId. Any other code leaves the screen as it was.
     */
    private void getDetails() {
        EasyHttp.post(this)
                .api(new MallOrderDetailsApi()
                        .setId(id)
                )
                .request(new HttpCallback<HttpData<MallOrderDetailsResp>>(this) {
                    @Override
                    public void onSucceed(HttpData<MallOrderDetailsResp> data) {
                        if (data.getCode() == 200) {
                            MallOrderDetailsResp resp = data.getData();
                            // Name and phone are joined by a tab on one line.
                            tvPeople.setText(resp.getOrder_name() + "\t" + resp.getOrder_phone());
                            // The province, city, district and detail address are joined with no
                            // separators between them.
                            tvAddress.setText("地址：" + resp.getOrder_province() + resp.getOrder_city() + resp.getOrder_district() + resp.getOrder_detail_address());

                            tvTitleName.setText(resp.getProducts_name());
                            // The image path from the response is appended to HttpConstant.HOST to
                            // form the full URL; the launcher icon shows while it loads.
                            Glide.with(MallOrderDetailsActivity.this)
                                    .load(HttpConstant.HOST + resp.getUrl())
                                    .placeholder(R.mipmap.ic_launcher)
                                    .into(itemImg);
                            tvName.setText(resp.getProducts_name());
                            tvPriceOne.setText("指导价格：￥" + resp.getGuide_price());

                            tvPayPrice.setText("预约价格：￥" + resp.getOrder_price());
                            tvOrderNo.setText("订单编号：" + resp.getOrder_parent_sn());
                            tvPlaceOrderTime.setText("下单时间：" + resp.getAdd_time());

                            tvServiceTime.setText("服务时间：" + resp.getService_time());
                            // These two values are stored for later actions, not shown.
                            order_parent_sn = data.getData().getOrder_parent_sn();
                            attrId = data.getData().getAttr_id();
                            // Pay status controls the buttons. 0 (awaiting payment) shows "再次支付"
                            // and "取消订单". 1 (awaiting service) shows only "订单完成". 2 (completed)
                            // shows "再来一单" and "删除订单". 4 (cancelled) shows only "删除订单". Any other
                            // value leaves the button visibility and labels unchanged from before.
                            switch (resp.getPay_status()) {
                                case 0:
                                    tvDelOrder.setVisibility(View.VISIBLE);
                                    tvConfirm.setVisibility(View.VISIBLE);
                                    tvStatusOne.setText("订单状态：待支付");
                                    tvConfirm.setText("再次支付");
                                    tvDelOrder.setText("取消订单");
                                    break;
                                case 1:
                                    tvDelOrder.setVisibility(View.GONE);
                                    tvConfirm.setVisibility(View.VISIBLE);
                                    tvConfirm.setText("订单完成");
                                    tvStatusOne.setText("订单状态：待服务");
                                    break;
                                case 2:
                                    tvDelOrder.setVisibility(View.VISIBLE);
                                    tvConfirm.setVisibility(View.VISIBLE);
                                    tvStatusOne.setText("订单状态：已完成");
                                    tvDelOrder.setText("删除订单");
                                    tvConfirm.setText("再来一单");
                                    break;
                                case 4:
                                    tvDelOrder.setVisibility(View.VISIBLE);
                                    tvConfirm.setVisibility(View.GONE);
                                    tvStatusOne.setText("订单状态：已取消");
                                    tvDelOrder.setText("删除订单");
                                    break;
                            }
                        }
                    }
                });
    }

    /**
     * Works from the confirm button's label. "再来一单" opens the place-order screen with attrId and
     * finishes this one. "再次支付" starts payment again for order_parent_sn. "订单完成" marks the order
     * completed.
     */
    private void confirm() {
        if ("再来一单".equals(tvConfirm.getText().toString().trim())) {
            Intent intent = new Intent(this, MallPlaceOrderActivity.class);
            intent.putExtra("attrId", attrId);
            startActivity(intent);
            finish();
        } else if ("再次支付".equals(tvConfirm.getText().toString().trim())) {
            pay(order_parent_sn);
        } else if ("订单完成".equals(tvConfirm.getText().toString().trim())) {
            confirmOrder();
        }
    }

    /**
     * Reads the saved WeChat authorization from Hawk and sends its openId with the order number to
     * WeChatPayApi. On code 200 it copies the returned prepay fields into a PayReq and hands it to
     * the WeChat SDK. The timestamp is turned into a String because PayReq.timeStamp is a String
     * field. The payment result is not handled here; it arrives later in onWeChatPayWrap.
     */
    private void pay(String order_sn) {
        EmpowerResp info = (EmpowerResp) HawkUtil.getInstance().getSaveData(HawkUtil.WE_CHAT_INFO);
        EasyHttp.post(this)
                .api(new WeChatPayApi()
                        .setOpenId(info.getOpenId())
                        .setOrderParentSn(order_sn)
                )
                .request(new HttpCallback<HttpData<WeChatPayResp>>(this) {
                    @Override
                    public void onSucceed(HttpData<WeChatPayResp> data) {
                        if (data.getCode() == 200) {
                            WeChatPayResp resp = data.getData();
                            PayReq request = new PayReq();
                            request.appId = Constants.APP_ID;
                            request.partnerId = resp.getPartnerid();
                            request.prepayId = resp.getPrepayid();
                            request.nonceStr = resp.getNoncestr();
                            request.timeStamp = String.valueOf(resp.getTimestamp());
                            request.packageValue = resp.getPackageX();
                            request.sign = resp.getSign();
                            api.sendReq(request);
                        } else {
                            // A non-200 response only shows a toast; no payment request is sent.
                            toast("支付失败");
                        }
                    }
                });
    }

    /**
     * Unregistering stops payment events from reaching this activity after it is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Runs on the main thread because it shows toasts and dialogs and reloads the views. Code 0
     * means success and reloads the order so its new status appears. Code -2, which the WeChat SDK
     * uses for a cancellation by the user, offers to pay again for the same order_parent_sn. Any
     * other code only shows a failure toast.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWeChatPayWrap(WeChatPayWrap wrap) {
        if (wrap.payCode == 0) {
            toast("交易成功");
            getDetails();
        } else if (wrap.payCode == -2) {
            new MessageDialog.Builder(MallOrderDetailsActivity.this)
                    .setTitle("交易取消")
                    .setMessage("是否重新进行支付？")
                    .setConfirm(getString(R.string.common_confirm))
                    .setCancel(getString(R.string.common_cancel))
                    .setListener(new MessageDialog.OnListener() {
                        @Override
                        public void onConfirm(BaseDialog dialog) {
                            pay(order_parent_sn);
                            dialog.dismiss();
                        }

                        @Override
                        public void onCancel(BaseDialog dialog) {
                            dialog.dismiss();
                        }
                    })
                    .show();
        } else {
            toast("交易失败");
        }
    }


    /**
     * Sends the cancel request by order id. On success it broadcasts MallOrderWrap 200 and
     * reloads, so the buttons change to the cancelled state. The server message is shown whether
     * or not the request succeeded.
     */
    private void cancelOrder() {
        EasyHttp.post(this)
                .api(new MallOrderCancelApi()
                        .setId(id)
                )
                .request(new HttpCallback<HttpData<List<String>>>(this) {
                    @Override
                    public void onSucceed(HttpData<List<String>> data) {
                        if (data.getCode() == 200) {
                            EventBus.getDefault().post(MallOrderWrap.getInstance(200));
                            getDetails();
                        }
                        toast(data.getMsg());
                    }
                });
    }

    /**
     * Asks for confirmation before deleting; only the confirm button calls orderDel, and either
     * choice closes the dialog.
     */
    private void delOrder() {
        new MessageDialog.Builder(MallOrderDetailsActivity.this)
                .setTitle("删除订单")
                .setMessage("确定要删除订单吗？")
                .setConfirm(getString(R.string.common_confirm))
                .setCancel(getString(R.string.common_cancel))
                .setListener(new MessageDialog.OnListener() {
                    @Override
                    public void onConfirm(BaseDialog dialog) {
                        orderDel(id);
                        dialog.dismiss();
                    }

                    @Override
                    public void onCancel(BaseDialog dialog) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * Asks for confirmation before cancelling; only the confirm button calls cancelOrder.
     */
    private void orderCancel() {
        new MessageDialog.Builder(MallOrderDetailsActivity.this)
                .setTitle("取消订单")
                .setMessage("确定要取消订单吗？")
                .setConfirm(getString(R.string.common_confirm))
                .setCancel(getString(R.string.common_cancel))
                .setListener(new MessageDialog.OnListener() {
                    @Override
                    public void onConfirm(BaseDialog dialog) {
                        cancelOrder();
                        dialog.dismiss();
                    }

                    @Override
                    public void onCancel(BaseDialog dialog) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * On success it broadcasts MallOrderWrap 200 and closes the screen rather than reloading,
     * since the order is gone. The server message is always shown.
     */
    private void orderDel(int id) {
        EasyHttp.post(this)
                .api(new MallOrderDelApi()
                        .setId(id))
                .request(new HttpCallback<HttpData<List<String>>>(this) {
                    @Override
                    public void onSucceed(HttpData<List<String>> data) {
                        if (data.getCode() == 200) {
                            EventBus.getDefault().post(MallOrderWrap.getInstance(200));
                            finish();
                        }
                        toast(data.getMsg());
                    }
                });
    }

    /**
     * Marks the order completed by its parent order number. Success broadcasts MallOrderWrap 200
     * and reloads the details, which then show the completed-state buttons. The server message is
     * shown only on failure.
     */
    private void confirmOrder() {
        EasyHttp.post(this)
                .api(new MallOrderCompletedApi()
                        .setOrderParentSn(order_parent_sn)
                )
                .request(new HttpCallback<HttpData<String>>(this) {
                    @Override
                    public void onSucceed(HttpData<String> data) {
                        if (data.getCode() == 200) {
                            EventBus.getDefault().post(MallOrderWrap.getInstance(200));
                            getDetails();
                        } else {
                            toast(data.getMsg());
                        }
                    }
                });
    }
}
