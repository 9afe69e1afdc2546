/*
 * Lets the user book one service item (from the "attrId" extra), choose an address and a time,
 * place the order and pay through WeChat. initData loads the item's name, image and prices. The
 * address comes back from AddressActivity through onActivityResult, and the time from
 * TimeSelectDialog into tvTime. Tapping pay runs placeOrder, which needs both, and then pay, which
 * asks the server for signed parameters and hands them to the WeChat SDK. The payment result
 * arrives later as a WeChatPayWrap over EventBus, so the activity registers in initView and
 * unregisters in onDestroy.
 */
package com.home.use.module.ui.activity.mall;

import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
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
import com.home.use.module.dialog.TimeSelectDialog;
import com.home.use.module.ui.activity.mall.api.MallPlaceOrderApi;
import com.home.use.module.ui.activity.mall.api.MallYuYueApi;
import com.home.use.module.ui.activity.mall.api.OrderIdResp;
import com.home.use.module.ui.activity.mall.api.WeChatPayApi;
import com.home.use.module.ui.activity.mall.resp.WeChatPayResp;
import com.home.use.module.ui.activity.mall.resp.YuYueResp;
import com.home.use.module.ui.activity.user.AddressActivity;
import com.home.use.module.ui.activity.user.BindingPhoneActivity;
import com.home.use.module.ui.activity.user.resp.AddressResp;
import com.home.use.module.ui.activity.user.resp.EmpowerResp;
import com.home.use.module.wrap.WeChatPayWrap;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MallPlaceOrderActivity extends MyActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.img_service)
    ImageView imgService;
    @BindView(R.id.tv_title_one)
    TextView tvTitleOne;
    @BindView(R.id.tv_price_one)
    TextView tvPriceOne;
    @BindView(R.id.tv_price_two)
    TextView tvPriceTwo;
    @BindView(R.id.tv_select_address)
    TextView tvSelectAddress;
    @BindView(R.id.tv_select_time)
    TextView tvSelectTime;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.ly_line)
    LinearLayout lyLine;
    @BindView(R.id.tv_price_tree)
    TextView tvPriceTree;
    @BindView(R.id.tv_pay_money)
    TextView tvPayMoney;

    /**
     * Service attribute id from the "attrId" extra, defaulting to 1; it is sent both for the
     * detail request and for the order.
     */
    private int attrId;

    /**
     * Parent order number from a successful order; onWeChatPayWrap passes it back to pay when the
     * user retries after cancelling, so no second order is created.
     */
    private String orderParentSn;
    /**
     * Last address returned by AddressActivity.
     */
    private AddressResp resp;
    /**
     * Chosen address id as a string; it stays empty until an address comes back, which placeOrder
     * uses as its check, and it is parsed back to int for the request.
     */
    private String addressId;
    /**
     * WeChat API handle built with Constants.APP_ID; pay sends its PayReq through it.
     */
    private IWXAPI api;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mall_place_order;
    }

    @Override
    protected void initView() {
        // The guard stops a second registration, which EventBus rejects, if initView runs again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        api = WXAPIFactory.createWXAPI(this, Constants.APP_ID);
        attrId = getIntent().getIntExtra("attrId", 1);
    }

    @Override
    protected void initData() {
        getSubscribe();
    }

    /**
     * 获取商品详情
     */
    public void getSubscribe() {
        // Posts attrId; the image path from the server is relative, so it is prefixed with
        // HttpConstant.HOST. The reservation price (attr_price) fills both tvPriceTwo and
        // tvPriceTree, and the guide price fills tvPriceOne.
        EasyHttp.post(this)
                .api(new MallYuYueApi()
                        .setAttrId(attrId))
                .request(new HttpCallback<HttpData<YuYueResp>>(this) {

                    @Override
                    public void onSucceed(HttpData<YuYueResp> data) {
                        YuYueResp resp = data.getData();
                        tvTitle.setText(resp.getName());
                        Glide.with(MallPlaceOrderActivity.this)
                                .load(HttpConstant.HOST + resp.getUrl())
                                .placeholder(R.mipmap.ic_launcher)
                                .into(imgService);

                        tvTitleOne.setText(resp.getName());
                        tvPriceOne.setText("指导价格：￥" + resp.getGuide_price());
                        tvPriceTwo.setText("￥" + resp.getAttr_price());
                        tvPriceTree.setText("预约价格：￥" + resp.getAttr_price());
                        setTitle(resp.getName());
                    }
                });
    }

    @OnClick({R.id.tv_select_time, R.id.tv_select_address, R.id.tv_pay_money})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.tv_select_address:
                intent = new Intent(this, AddressActivity.class);
                intent.putExtra("type", 1);
                // Request code 666 must match the check in onActivityResult; type 1 is passed on
                // to AddressActivity.
                startActivityForResult(intent, 666);
                break;
            case R.id.tv_select_time:
                // When both date and time are non-empty they are joined with a tab (date D and
                // time T give "D\tT"), and that text is what placeOrder later sends as the service
                // time; otherwise a toast says booking is not possible today and tvTime keeps its
                // previous text.
                new TimeSelectDialog(this, (optionDate, optionTime) -> {
                    if (!TextUtils.isEmpty(optionDate) && !TextUtils.isEmpty(optionTime)) {
                        tvTime.setText(optionDate + "\t" + optionTime);
                    } else if (!TextUtils.isEmpty(optionDate) && !TextUtils.isEmpty(optionTime)) {
                        tvTime.setText("选择时间");
                    } else {
                        toast("今日无法预约，请明日重试");
                    }
                }).show();
                break;
            case R.id.tv_pay_money:
                placeOrder();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a confirmed pick with code 666 is handled, so backing out of AddressActivity keeps
        // the earlier address.
        if (requestCode == 666 && resultCode == RESULT_OK) {
            resp = (AddressResp) data.getSerializableExtra("address");
            // Builds two HTML lines: name and phone in dark text, then province, city, district
            // and street details joined with no separator, in grey.
            String s = "<font color='#333333' font-size='15px'>" + resp.getUsername() + "\t" + resp.getPhone() + "</font>"
                    + "<br><font color='#666666' font-size='13px'>" + resp.getProvince() + resp.getCity() + resp.getDistrict() + resp.getAddress_details() + "</font>";
            tvSelectAddress.setText(Html.fromHtml(s));
            addressId = String.valueOf(resp.getId());
        }
    }

    /**
     * 下单
     */
    private void placeOrder() {
        // The service time sent is whatever tvTime shows, trimmed.
        String time = tvTime.getText().toString().trim();
        // The address is checked before the time, so with neither chosen only the address prompt
        // appears.
        if (TextUtils.isEmpty(addressId)) {
            toast("请选择服务地址");
            return;
        }
        if (TextUtils.isEmpty(time)) {
            toast("请选择服务时间");
            return;
        }

        EasyHttp.post(this)
                .api(new MallPlaceOrderApi()
                        .setAttrId(attrId)
                        .setAddressId(Integer.parseInt(addressId))
                        .setServiceTime(time))
                .request(new HttpCallback<HttpData<OrderIdResp>>(this) {
                    @Override
                    public void onSucceed(HttpData<OrderIdResp> data) {
                        // Code 200 means the order exists; its parent number is saved before pay
                        // starts so a later retry can reuse it. Code 101 with exactly that message
                        // offers to open BindingPhoneActivity, and any other reply just toasts the
                        // server message.
                        if (data.getCode() == 200) {
                            orderParentSn = data.getData().getOrder_parent_sn();
                            pay(data.getData().getOrder_parent_sn());
                        } else if (data.getCode() == 101 && "请绑定手机号".equals(data.getMsg())) {
                            new MessageDialog.Builder(getActivity())
                                    .setTitle("未绑定手机号")
                                    .setMessage("未绑定手机号无法下单，是否去绑定？")
                                    // 确定按钮文本
                                    .setConfirm(getString(R.string.common_confirm))
                                    .setCancel(getString(R.string.common_cancel))
                                    .setListener(new MessageDialog.OnListener() {

                                        @Override
                                        public void onConfirm(BaseDialog dialog) {
                                            startActivity(BindingPhoneActivity.class);
                                            dialog.dismiss();
                                        }

                                        @Override
                                        public void onCancel(BaseDialog dialog) {
                                            dialog.dismiss();
                                        }
                                    })
                                    .show();
                        } else {
                            toast(data.getMsg());
                        }
                    }
                });
    }

    /**
     * 调起支付
     */
    private void pay(String orderSn) {
        // The openId comes from the EmpowerResp stored in HawkUtil under WE_CHAT_INFO.
        EmpowerResp resp = (EmpowerResp) HawkUtil.getInstance().getSaveData(HawkUtil.WE_CHAT_INFO);
        EasyHttp.post(this)
                .api(new WeChatPayApi()
                        .setOpenId(resp.getOpenId())
                        .setOrderParentSn(orderSn))
                .request(new HttpCallback<HttpData<WeChatPayResp>>(this) {
                    @Override
                    public void onSucceed(HttpData<WeChatPayResp> data) {
                        // The server-signed fields are copied into PayReq unchanged, with the
                        // timestamp turned into a string. The result does not come back here; it
                        // arrives through onWeChatPayWrap.
                        if (data.getCode() == 200) {
                            WeChatPayResp weChatPayResp = data.getData();
                            PayReq req = new PayReq();
                            req.appId = Constants.APP_ID;
                            req.partnerId = weChatPayResp.getPartnerid();
                            req.prepayId = weChatPayResp.getPrepayid();
                            req.nonceStr = weChatPayResp.getNoncestr();
                            req.timeStamp = String.valueOf(weChatPayResp.getTimestamp());
                            req.packageValue = weChatPayResp.getPackageX();
                            req.sign = weChatPayResp.getSign();
                            //最后调用api.sendReq(req)开始支付
                            api.sendReq(req);
                        } else {
                            toast("支付失败");
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops pay results from reaching a destroyed screen.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Runs on the main thread because it shows dialogs. payCode 0 confirms success and closes the
     * screen either way; -2 (cancelled) offers to call pay again with the saved orderParentSn; -1
     * toasts a failure; any other code is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWeChatPayWrap(WeChatPayWrap wrap) {
        int payCode = wrap.payCode;
        if (payCode == 0) {
            // 支付成功
            new MessageDialog.Builder(this)
                    .setTitle("交易成功")
                    .setMessage("是否去查看订单状态？")
                    // 确定按钮文本
                    .setConfirm(getString(R.string.common_confirm))
                    .setCancel(getString(R.string.common_cancel))
                    .setListener(new MessageDialog.OnListener() {

                        @Override
                        public void onConfirm(BaseDialog dialog) {
                            // Finishing after opening the order list keeps back navigation from
                            // returning to this already-paid order page.
                            startActivity(MallOrderListActivity.class);
                            dialog.dismiss();
                            finish();
                        }

                        @Override
                        public void onCancel(BaseDialog dialog) {
                            dialog.dismiss();
                            finish();
                        }
                    })
                    .show();
        } else if (payCode == -2) {
            /**
             * 可以选择重新支付
             */
            new MessageDialog.Builder(this)
                    .setTitle("交易取消")
                    .setMessage("是否重新进行支付？")
                    // 确定按钮文本
                    .setConfirm(getString(R.string.common_confirm))
                    .setCancel(getString(R.string.common_cancel))
                    .setListener(new MessageDialog.OnListener() {

                        @Override
                        public void onConfirm(BaseDialog dialog) {
                            pay(orderParentSn);
                            dialog.dismiss();
                        }

                        @Override
                        public void onCancel(BaseDialog dialog) {
                            dialog.dismiss();
                        }
                    })
                    .show();
        } else if (payCode == -1) {
            toast("交易失败");
        }
    }
}
