/*
 * Shows one tab of mall orders in a pull-to-refresh list and lets the user open, cancel or delete
 * an order. getInstance stores a tab index in the arguments. initView reads it and wires the
 * adapter and listeners, and initData then maps it to a status code and makes the first load
 * through getOrderList. Cancel and delete never edit the list directly: on success they post a
 * MallOrderWrap with code 200 on EventBus, and every registered instance, this one included,
 * answers in onMallOrderWrap by refreshing, which clears and reloads its list.
 */
package com.home.use.module.ui.activity.mall.fragment;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.hjq.base.BaseDialog;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.home.use.R;
import com.home.use.common.action.StatusAction;
import com.home.use.common.base.MyFragment;
import com.home.use.common.dialog.MessageDialog;
import com.home.use.common.http.model.HttpData;
import com.home.use.common.widget.HintLayout;
import com.home.use.module.adapter.MallOrderListAdapter;
import com.home.use.module.ui.activity.mall.MallOrderDetailsActivity;
import com.home.use.module.ui.activity.mall.MallOrderListActivity;
import com.home.use.module.ui.activity.mall.WholeServiceActivity;
import com.home.use.module.ui.activity.mall.api.MallOrderCancelApi;
import com.home.use.module.ui.activity.mall.api.MallOrderDelApi;
import com.home.use.module.ui.activity.mall.api.MallOrderListApi;
import com.home.use.module.ui.activity.mall.resp.MallOrderListResp;
import com.home.use.module.wrap.MallOrderWrap;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MallOrderFragment extends MyFragment<MallOrderListActivity> implements StatusAction {

    /**
     * The tab index travels in the arguments Bundle rather than in a field, so it is still there
     * when the system recreates the fragment; initView reads it back under the key type.
     */
    public static MallOrderFragment getInstance(int type) {
        MallOrderFragment fragment = new MallOrderFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.hint_layout)
    HintLayout hintLayout;

    /**
     * type is the tab index; status is the value initData derives from it, and every later refresh
     * reuses it.
     */
    private int type;
    private int status;

    /**
     * The adapter holds this same instance, so the list is cleared and refilled in place and never
     * replaced, and each change is followed by notifyDataSetChanged.
     */
    List<MallOrderListResp> list = new ArrayList<>();
    private MallOrderListAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mall_order_list;
    }

    @Override
    protected void initView() {
        // EventBus throws if an object registers twice, so the check keeps a repeated initView
        // from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        type = getArguments().getInt("type");
        // Load-more is off because getOrderList fetches a whole status at once, with no page
        // parameter.
        refresh.setEnableLoadMore(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getAttachActivity()));
        adapter = new MallOrderListAdapter(getAttachActivity(), list);
        recyclerView.setAdapter(adapter);

        adapter.setOnItemDetailsClickListener(position -> {
            Intent intent = new Intent(getAttachActivity(), MallOrderDetailsActivity.class);
            intent.putExtra("id", list.get(position).getId());
            startActivity(intent);
        });

        // Unpaid orders can be cancelled, paid-state 2 / 4 orders can be deleted, others are cancelled directly
        adapter.setOnItemCancelOrderListener(position -> {
            if (list.get(position).getPay_status() == 0) {
                new MessageDialog.Builder(getAttachActivity())
                        .setTitle("取消订单").setMessage("确定要取消订单吗？")
                        .setConfirm(getString(R.string.common_confirm))
                        .setCancel(getString(R.string.common_cancel))
                        .setListener(new MessageDialog.OnListener() {
                            @Override
                            public void onConfirm(BaseDialog dialog) {
                                // The request is asynchronous, so the dialog closes at once,
                                // before the server answers.
                                orderCancel(position, list.get(position).getId());
                                dialog.dismiss();
                            }

                            @Override
                            public void onCancel(BaseDialog dialog) {
                                dialog.dismiss();
                            }
                        })
                        .show();
            } else if (list.get(position).getPay_status() == 2 || list.get(position).getPay_status() == 4) {
                new MessageDialog.Builder(getAttachActivity())
                        .setTitle("删除订单").setMessage("确定要删除订单吗？")
                        .setConfirm(getString(R.string.common_confirm))
                        .setCancel(getString(R.string.common_cancel))
                        .setListener(new MessageDialog.OnListener() {
                            @Override
                            public void onConfirm(BaseDialog dialog) {
                                orderDel(position, list.get(position).getId());
                                dialog.dismiss();
                            }

                            @Override
                            public void onCancel(BaseDialog dialog) {
                                dialog.dismiss();
                            }
                        })
                        .show();
            } else {
                orderCancel(position, list.get(position).getId());
            }
        });

        // list is cleared first, so a reload that fails shows no stale rows. finishRefresh runs
        // right after the request is sent, not when it answers.
        refresh.setOnRefreshListener(refreshLayout -> refreshLayout.getLayout().postDelayed(() -> {
            // Runs 300 ms after the pull; status is the field set in initData, so each refresh
            // reloads the same tab.
            list.clear();
            adapter.notifyDataSetChanged();
            getOrderList(status);
            refreshLayout.finishRefresh();
        }, 300));
    }

    @Override
    protected void initData() {
        // Maps the tab index to the status sent to the server: tabs 0 to 4 give 0, 5, 1, 2 and 4,
        // so tab 3, for example, loads status 2. Any other index matches no case and leaves status
        // at its default of 0, the same as tab 0.
        switch (type) {
            case 0:
                status = 0;
                break;
            case 1:
                status = 5;
                break;
            case 2:
                status = 1;
                break;
            case 3:
                status = 2;
                break;
            case 4:
                status = 4;
                break;
        }

        // This relies on initView having already read type; before that, type is 0 and the mapping
        // picks status 0.
        getOrderList(status);
    }

    /**
     * Replaces list with the answer, so two loads in flight at once do not repeat rows.
     */
    private void getOrderList(int status) {
        // The int status goes out as its decimal string in the type field, so 5 is sent as "5".
        EasyHttp.post(getAttachActivity())
                .api(new MallOrderListApi()
                        .setType(String.valueOf(status))
                )
                .request(new HttpCallback<HttpData<List<MallOrderListResp>>>(getAttachActivity()) {
                    @Override
                    public void onSucceed(HttpData<List<MallOrderListResp>> data) {
                        // A code other than 200 changes nothing on screen; the list and the hint
                        // layout keep their current state.
                        if (data.getCode() == 200) {
                            // An empty answer leaves the list untouched and shows the no-orders
                            // layout, whose button opens WholeServiceActivity; on a refresh the
                            // list was already cleared, so no old rows remain.
                            if (data.getData().size() > 0) {
                                showComplete();
                                list.clear();
                                list.addAll(data.getData());
                                adapter.notifyDataSetChanged();
                            } else {
                                showLayoutNew(R.mipmap.icon_not_order, R.string.common_not_orders,
                                        R.string.common_not_order_btn, v -> {
                                            startActivity(WholeServiceActivity.class);
                                        });
                            }
                        }
                    }
                });
    }

    /**
     * On code 200 this posts MallOrderWrap 200 so every open order tab reloads; the server message
     * is toasted whatever the code.
     */
    final void orderCancel(int position, int id) {
        EasyHttp.post(getAttachActivity())
                .api(new MallOrderCancelApi().setId(id))
                .request(new HttpCallback<HttpData<List<String>>>(getAttachActivity()) {
                    @Override
                    public void onSucceed(HttpData<List<String>> data) {
                        if (data.getCode() == 200) {
                            EventBus.getDefault().post(MallOrderWrap.getInstance(200));
                        }
                        toast(data.getMsg());
                    }
                });
    }

    final void orderDel(int position, int id) {
        EasyHttp.post(getAttachActivity())
                .api(new MallOrderDelApi().setId(id))
                .request(new HttpCallback<HttpData<List<String>>>(getAttachActivity()) {
                    @Override
                    public void onSucceed(HttpData<List<String>> data) {
                        if (data.getCode() == 200) {
                            // The list still holds its pre-request rows here, so the empty layout
                            // shows only if it was already empty; the reload triggered below
                            // settles the final state.
                            if (list.size() < 1) {
                                showLayoutNew(R.mipmap.icon_not_order, R.string.common_not_orders,
                                        R.string.common_not_order_btn, v -> {
                                            startActivity(WholeServiceActivity.class);
                                        });
                            }
                            EventBus.getDefault().post(MallOrderWrap.getInstance(200));
                        }
                        toast(data.getMsg());
                    }
                });
    }


    @Override
    public HintLayout getHintLayout() {
        return hintLayout;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This pairs with the register in initView; without it the bus would keep the destroyed
        // fragment and still call onMallOrderWrap on it.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * MAIN mode delivers on the UI thread, which autoRefresh needs because it drives the refresh
     * view.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMallOrderWrap(MallOrderWrap wrap) {
        // autoRefresh starts the refresh and so fires the listener set in initView, which clears
        // the list and calls getOrderList again.
        if (wrap.code == 200) {
            refresh.autoRefresh();
        }
    }
}
