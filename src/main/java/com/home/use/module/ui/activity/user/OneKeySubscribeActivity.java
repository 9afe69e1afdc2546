/*
 * Collects what is needed to book a home visit for one service type and submits it as an order.
 * initView reads the typeId and eName extras and wires the lists and click handlers. initData then
 * loads the weight options, a direct price and the goods details for that type. The chosen weight,
 * the address returned from AddressActivity, the visit time and the fast-door flag are kept in
 * fields and read by commit. commit places the order, then either asks whether to view orders,
 * offers to bind a phone, or shows the server message.
 */
package com.home.use.module.ui.activity.user;

import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.hjq.base.BaseDialog;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.home.use.R;
import com.home.use.common.base.MyActivity;
import com.home.use.common.dialog.MessageDialog;
import com.home.use.common.http.model.HttpData;
import com.home.use.module.adapter.GoodsDetailsAdapter;
import com.home.use.module.adapter.GuidanceTypeAdapter;
import com.home.use.module.adapter.WeightSelectAdapter;
import com.home.use.module.dialog.TimeSelectDialog;
import com.home.use.module.entry.GoodsDetailsBean;
import com.home.use.module.ui.activity.order.MyOrderActivity;
import com.home.use.module.ui.activity.user.api.OneKeySubscribeApi;
import com.home.use.module.ui.activity.user.api.PlaceOrderCommitApi;
import com.home.use.module.ui.activity.user.resp.AddressResp;
import com.home.use.module.ui.activity.user.resp.OneKeySubscribeResp;

import java.util.ArrayList;
import java.util.List;

public class OneKeySubscribeActivity extends MyActivity {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_select_address)
    TextView tvSelectAddress;
    @BindView(R.id.recyclerView_two)
    RecyclerView recyclerViewTwo;
    @BindView(R.id.tv_fast_door)
    TextView tvFastDoor;
    @BindView(R.id.tv_select_time)
    TextView tvSelectTime;
    @BindView(R.id.tv_subscribe)
    TextView tvSubscribe;
    @BindView(R.id.tv_direct_price)
    TextView tvDirectPrice;
    private GuidanceTypeAdapter oneAdapter;
    private List<String> list = new ArrayList<>();
    private WeightSelectAdapter adapter;
    private int typeId;
    private String eName;
    /**
     * Index of the selected weight in entries. It starts at 0 to match the default selection made
     * after loading, and commit uses it to pick the weight id.
     */
    private int checkPosition = 0;
    /**
     * entries and newEntries hold the same option objects. The grid adapter shows newEntries,
     * while the click handler and commit work on entries. So a setSelect call through one list is
     * visible through the other.
     */
    private List<OneKeySubscribeResp.GoodsWeightBean> entries = new ArrayList<>();
    private List<OneKeySubscribeResp.GoodsWeightBean> newEntries = new ArrayList<>();
    private AddressResp resp;
    /**
     * Id of the chosen address. 0 means none has been picked yet, and commit rejects that.
     */
    private int addressId;
    private GoodsDetailsAdapter goodsDetailsAdapter;
    private List<GoodsDetailsBean> goodsDetailsBeans = new ArrayList<>();
    /**
     * Fast-door flag sent to the server as drop: 0 means off, 1 means on.
     */
    private int drop = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_one_key_subscribe;
    }

    @Override
    protected void initView() {
        // typeId falls back to 1 when the extra is missing; eName is null in that case.
        typeId = getIntent().getIntExtra("typeId", 1);
        eName = getIntent().getStringExtra("eName");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        oneAdapter = new GuidanceTypeAdapter(this, list);
        recyclerView.setAdapter(oneAdapter);
        // Weight options are laid out four per row.
        GridLayoutManager manager = new GridLayoutManager(this, 4);
        recyclerViewTwo.setLayoutManager(manager);
        adapter = new WeightSelectAdapter(this, newEntries);
        recyclerViewTwo.setAdapter(adapter);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        goodsDetailsAdapter = new GoodsDetailsAdapter(this, goodsDetailsBeans);
        recyclerView.setAdapter(goodsDetailsAdapter);
        // Marks only the tapped weight as selected and remembers its index. For example, tapping
        // position 2 of 4 options leaves only entries[2] selected and sets checkPosition to 2.
        adapter.setOnItemClickListener(position -> {
            for (int i = 0; i < entries.size(); i++) {
                if (i == position) {
                    checkPosition = position;
                    entries.get(i).setSelect(true);
                } else {
                    entries.get(i).setSelect(false);
                }
            }
            adapter.notifyDataSetChanged();
        });
        // Opens the address list with type 1 under request code 666. The chosen address comes back
        // in onActivityResult.
        tvSelectAddress.setOnClickListener(view -> {
            Intent intent = new Intent(OneKeySubscribeActivity.this, AddressActivity.class);
            intent.putExtra("type", 1);
            startActivityForResult(intent, 666);
        });
        tvSubscribe.setOnClickListener(v -> commit());
        // Each tap flips drop between 0 and 1 and restyles the button to match, so the button's
        // colour shows the value commit will send.
        tvFastDoor.setOnClickListener(view -> {
            if (drop == 0) {
                drop = 1;
                tvFastDoor.setTextColor(getResources().getColor(R.color.white));
                tvFastDoor.setBackground(getResources().getDrawable(R.drawable.shape_select_confim_bg));
            } else {
                drop = 0;
                tvFastDoor.setTextColor(getResources().getColor(R.color.black));
                tvFastDoor.setBackground(getResources().getDrawable(R.drawable.shape_select_gray_bg));
            }
        });
        tvSelectTime.setOnClickListener(view -> {
            // A date and time are shown only when both are non-empty, joined by a tab. If either
            // is empty, the toast saying no order can be placed today appears instead.
            new TimeSelectDialog(this, (date, time) -> {
                if (!TextUtils.isEmpty(date) && !TextUtils.isEmpty(time)) {
                    tvSelectTime.setText(date + "\t" + time);
                } else if (!TextUtils.isEmpty(date) && !TextUtils.isEmpty(time)) {
                    tvSelectTime.setText("选择时间");
                } else {
                    toast("今日无法下单，请明日重试");
                }
            }).show();

        });


    }

    @Override
    protected void initData() {
        getOneKeySubscribe();

    }

    /**
     * Loads the weight options, direct price and goods details for typeId. Results are appended to
     * the lists, so each call adds to what is already there. The first option starts selected,
     * which matches checkPosition's initial 0.
     */
    private void getOneKeySubscribe() {
        EasyHttp.post(this)
                .api(new OneKeySubscribeApi().setTypeId(String.valueOf(typeId)))
                .request(new HttpCallback<HttpData<OneKeySubscribeResp>>(this) {
                    @Override
                    public void onSucceed(HttpData<OneKeySubscribeResp> data) {
                        entries.addAll(data.getData().getGoods_weight());
                        // the first weight option is selected by default
                        for (int i = 0; i < entries.size(); i++) {
                            if (i == 0) {
                                entries.get(i).setSelect(true);
                            } else {
                                entries.get(i).setSelect(false);
                            }
                            newEntries.add(entries.get(i));
                        }
                        adapter.notifyDataSetChanged();
                        tvDirectPrice.setText(data.getData().getDirect_price());
                        goodsDetailsBeans.addAll(data.getData().getGoods_detail());
                        goodsDetailsAdapter.notifyDataSetChanged();
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the address list under request 666 is used. The address
        // arrives as a Serializable extra named "address".
        if (requestCode == 666 && resultCode == RESULT_OK) {
            resp = (AddressResp) data.getSerializableExtra("address");
            // Builds two lines with HTML font tags: the name and phone in darker text, then
            // province, city, district and details in a lighter grey.
            String addressHtml = "<font color='#333333' font-size='15px'>" + resp.getUsername() + "\t" + resp.getPhone() + "</font>" +
                    "<br>" + "<font color='#666666' font-size='13px'>" + resp.getProvince() + resp.getCity() + resp.getDistrict() + resp.getAddress_details() + "</font>";
            tvSelectAddress.setText(Html.fromHtml(addressHtml));
            addressId = resp.getId();
        }

    }

    /**
     * Requires a picked address and a time label that no longer shows its placeholder, then posts
     * the order. The weight id is 0 when no options were loaded; otherwise it is the id at
     * checkPosition.
     */
    public void commit() {
        if (addressId == 0) {
            toast("请选择收货地址");
        } else if ("选择时间".equals(tvSelectTime.getText().toString().trim())) {
            toast("请选择上门服务的时间");
        } else {
            EasyHttp.post(this)
                    .api(new PlaceOrderCommitApi()
                            .setAddress(addressId)
                            .setOrderTime(tvSelectTime.getText().toString().trim())
                            .setWeightId(entries.isEmpty() ? 0 : entries.get(checkPosition).getId())
                            .setType(typeId)
                            .setEName(eName)
                            .setDrop(drop))
                    .request(new HttpCallback<HttpData<String>>(this) {
                        @Override
                        public void onSucceed(HttpData<String> data) {
                            super.onSucceed(data);
                            // Code 200 opens the success dialog. Code 101 with the exact
                            // bind-phone message offers to open BindingPhoneActivity. Any other
                            // answer only shows the server message.
                            if (data.getCode() == 200) {
                                isLookOrderDetails();
                            }else if (data.getCode()==101&&"请绑定手机号".equals(data.getMsg())){
                                new MessageDialog.Builder(getActivity())
                                        .setTitle("未绑定手机号")
                                        .setMessage("未绑定手机号无法下单，是否去绑定？")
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
                            }
                            else {
                                toast(data.getMsg());
                            }
                        }
                    });
        }
    }

    /**
     * After a placed order: asks whether to see the orders, and closes this page either way.
     */
    private void isLookOrderDetails() {
        new MessageDialog.Builder(this)
                .setTitle("预约成功")
                .setMessage("是否去查看订单？")
                .setConfirm(getString(R.string.common_confirm))
                .setCancel(getString(R.string.common_cancel))
                .setListener(new MessageDialog.OnListener() {
                    @Override
                    public void onConfirm(BaseDialog dialog) {
                        // The order list is started before finish, so it opens as this page
                        // closes.
                        startActivity(MyOrderActivity.class);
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
    }
}
