/*
 * Loads one order by the id in the starting intent and fills the status, contact, address and time
 * views from the first record returned. One action button serves two purposes, and its label
 * decides which. Each load sets that label from the order status: statuses 1 and 2 show the cancel
 * text, and 3 and 4 show the delete text. A confirmed delete closes the screen, and a confirmed
 * cancel reloads the details, which switches the button to delete. Both post a RefreshWrap event
 * on the default EventBus, but only when the server answers with code 200.
 */
package com.home.use.module.ui.activity.order;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;

import com.hjq.base.BaseDialog;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.home.use.R;
import com.home.use.common.base.MyActivity;
import com.home.use.common.dialog.MessageDialog;
import com.home.use.common.http.model.HttpData;
import com.home.use.module.ui.activity.order.api.MyOrderDetailsApi;
import com.home.use.module.ui.activity.order.api.OrderCancelApi;
import com.home.use.module.ui.activity.order.api.OrderDelApi;
import com.home.use.module.ui.activity.order.resp.OrderDetailsResp;
import com.home.use.module.ui.activity.user.OneKeySubscribeActivity;
import com.home.use.module.wrap.RefreshWrap;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 我的订单详情
 */
public class OrderDetailsActivity extends MyActivity {

    @BindView(R.id.cr_address)
    CardView crAddress;
    @BindView(R.id.cr_details)
    CardView crDetails;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_status_one)
    TextView tvStatusOne;
    @BindView(R.id.tv_details)
    TextView tvDetails;
    @BindView(R.id.tv_esc_order)
    TextView tvEscOrder;
    @BindView(R.id.ry_menu)
    LinearLayout ryMenu;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_people)
    TextView tvPeople;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_weight)
    TextView tvWeight;
    @BindView(R.id.cr_order_data)
    CardView crOrderData;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_hui_address)
    TextView tvHuiAddress;
    @BindView(R.id.tv_order_no)
    TextView tvOrderNo;
    @BindView(R.id.tv_place_order_time)
    TextView tvPlaceOrderTime;
    @BindView(R.id.tv_success_time)
    TextView tvSuccessTime;

    /**
     * Order id read from the intent in initView. It is used by the detail request and by the
     * delete and cancel requests, and it falls back to 1 when the extra is absent.
     */
    int id;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_details;
    }

    @Override
    protected void initView() {
        id = getIntent().getIntExtra("id", 1);
        tvDetails.setOnClickListener(view -> {
            // The action is picked by comparing the label that getOrderDetails last wrote. Any
            // other label, including the layout's text before the first load finishes, leads to
            // the cancel dialog.
            if ("删除订单".equals(tvDetails.getText().toString().trim())) {
                new MessageDialog.Builder(this)
                        .setTitle("删除订单")
                        .setMessage("确定要删除订单吗？")
                        // 确定按钮文本
                        .setConfirm(getString(R.string.common_confirm))
                        .setCancel(getString(R.string.common_cancel))
                        .setListener(new MessageDialog.OnListener() {

                            @Override
                            public void onConfirm(BaseDialog dialog) {
                                // The request is asynchronous, so the dialog is dismissed at once
                                // and does not wait for the server reply.
                                delOrder(id);
                                dialog.dismiss();
                            }

                            @Override
                            public void onCancel(BaseDialog dialog) {
                                dialog.dismiss();

                            }
                        })
                        .show();
            } else {
                new MessageDialog.Builder(this)
                        .setTitle("取消订单")
                        .setMessage("确定要取消订单吗？")
                        // 确定按钮文本
                        .setConfirm(getString(R.string.common_confirm))
                        .setCancel(getString(R.string.common_cancel))
                        .setListener(new MessageDialog.OnListener() {

                            @Override
                            public void onConfirm(BaseDialog dialog) {
                                // On success, cancelOrder reloads this screen instead of closing
                                // it.
                                cancelOrder(id);
                                dialog.dismiss();
                            }

                            @Override
                            public void onCancel(BaseDialog dialog) {
                                dialog.dismiss();

                            }
                        })
                        .show();
            }
        });
    }

    @Override
    protected void initData() {
        // Runs after initView, so id is already set when the request is built.
        getOrderDetails();
    }

    public void getOrderDetails() {
        EasyHttp.post(this)
                .api(new MyOrderDetailsApi().setId(id))
                .request(new HttpCallback<HttpData<List<OrderDetailsResp>>>(this) {
                    @Override
                    public void onSucceed(HttpData<List<OrderDetailsResp>> result) {
                        // Expects the list to hold at least one entry, and only the first one is
                        // displayed.
                        OrderDetailsResp resp = result.getData().get(0);
                        // A status outside 1 to 4 matches no branch, so the status texts and
                        // visibility stay as they were, while the fields below are still filled.
                        if (resp.getStatus() == 1) {
                            tvStatus.setText("待服务");
                            tvStatusOne.setText("订单状态：待服务");
                            tvDetails.setText("取消订单");
                            tvEscOrder.setVisibility(View.GONE);
                            tvSuccessTime.setVisibility(View.GONE);
                        } else if (resp.getStatus() == 2) {
                            tvStatus.setText("服务中");
                            tvStatusOne.setText("订单状态：服务中");
                            tvDetails.setText("取消订单");
                            tvEscOrder.setVisibility(View.GONE);
                            // For status 2 the action button is hidden, so neither cancel nor
                            // delete can be started. No branch makes it visible again.
                            tvDetails.setVisibility(View.GONE);
                            tvSuccessTime.setVisibility(View.GONE);
                        } else if (resp.getStatus() == 3) {
                            tvStatus.setText("已取消");
                            tvStatusOne.setText("订单状态：已取消");
                            tvDetails.setText("删除订单");
                            tvSuccessTime.setVisibility(View.GONE);
                            tvEscOrder.setVisibility(View.GONE);
                        } else if (resp.getStatus() == 4) {
                            tvStatus.setText("已完成");
                            tvStatusOne.setText("订单状态：已完成");
                            tvDetails.setText("删除订单");
                            // The reorder button and the completion time appear only for status 4.
                            // Every other status hides them.
                            tvEscOrder.setVisibility(View.VISIBLE);
                            tvSuccessTime.setVisibility(View.VISIBLE);
                        }
                        tvName.setText(resp.getName());
                        // The name and phone are separated by a tab character.
                        tvPeople.setText(resp.getUsername() + "\t" + resp.getPhone());
                        tvAddress.setText(resp.getProvince() + resp.getCity() + resp.getDistrict() + resp.getAddress_details());
                        tvWeight.setText("预估重量：" + resp.getDepict());
                        tvTime.setText("预约时间：" + resp.getPlace_time());
                        // Shows the same concatenated province, city, district and detail address
                        // as tvAddress.
                        tvHuiAddress.setText(resp.getProvince() + resp.getCity() + resp.getDistrict() + resp.getAddress_details());
                        tvOrderNo.setText("订单编号：" + resp.getOrder_number());
                        // The order time and the booking time above are both filled from
                        // place_time.
                        tvPlaceOrderTime.setText("下单时间：" + resp.getPlace_time());
                        // TextUtils.isEmpty is true for both null and "". This keeps the
                        // completion time label from showing the text "null" when out_time is
                        // missing.
                        String out_time = TextUtils.isEmpty(resp.getOut_time()) ? "" : resp.getOut_time();
                        tvSuccessTime.setText("完成时间：" + out_time);
                        // The listener is replaced on every successful load and captures the
                        // latest resp. It opens OneKeySubscribeActivity with this order's type id
                        // and eName.
                        tvEscOrder.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(OrderDetailsActivity.this, OneKeySubscribeActivity.class);
                                intent.putExtra("typeId", resp.getTypeid());
                                intent.putExtra("eName", resp.getEname());
                                startActivity(intent);
                            }
                        });
                    }


                });
    }

    /**
     * 删除订单
     */
    final void delOrder(int id) {
        EasyHttp.post(this)
                .api(new OrderDelApi()
                        .setId(id))
                .request(new HttpCallback<HttpData<String>>(this) {
                    @Override
                    public void onSucceed(HttpData<String> result) {
                        if (result.getCode() == 200) {
                            // The screen closes before the refresh event is posted. The toast
                            // still shows because toast is called after finish.
                            finish();
                            EventBus.getDefault().post(RefreshWrap.getInstance(200));
                        }
                        // The server message is shown whatever the code is, so a failed delete
                        // still reports why.
                        toast(result.getMsg());
                    }
                });
    }

    /**
     * 取消订单
     */
    final void cancelOrder(int id) {
        EasyHttp.post(this)
                .api(new OrderCancelApi()
                        .setId(id))
                .request(new HttpCallback<HttpData<String>>(this) {
                    @Override
                    public void onSucceed(HttpData<String> result) {
                        if (result.getCode() == 200) {
                            // Reloading fetches the new status. For a cancelled order that is
                            // status 3, which relabels the button to delete and hides the reorder
                            // button.
                            getOrderDetails();
                            EventBus.getDefault().post(RefreshWrap.getInstance(200));
                        }
                        // The server message is shown for both success and failure codes.
                        toast(result.getMsg());
                    }
                });
    }


}
