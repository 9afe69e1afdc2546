/*
 * Shows one tab of the user's orders in a pull-to-refresh list, filtered by the type passed to
 * newInstance. A refresh empties the shared list, asks the server for the filtered orders and
 * refills the list from the answer. Row actions either open the details screen or, by order
 * status, cancel or delete the order; a successful change clears the list, reloads it and posts a
 * RefreshWrap event. Every OrderFragment registered on EventBus reloads on that event, and also
 * each time it resumes, so the tabs keep each other current.
 */
package com.home.use.module.ui.activity.order.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.home.use.R;
import com.home.use.common.action.StatusAction;
import com.home.use.common.base.MyFragment;
import com.home.use.common.http.constant.KeyConstant;
import com.home.use.common.http.model.HttpData;
import com.home.use.common.widget.HintLayout;
import com.home.use.module.adapter.OrderAdapter;
import com.home.use.module.ui.activity.home.RecoveryClassifyActivity;
import com.home.use.module.ui.activity.order.MyOrderActivity;
import com.home.use.module.ui.activity.order.OrderDetailsActivity;
import com.home.use.module.ui.activity.order.api.MyOrderListApi;
import com.home.use.module.ui.activity.order.api.OrderCancelApi;
import com.home.use.module.ui.activity.order.api.OrderDelApi;
import com.home.use.module.ui.activity.order.resp.OrderListBean;
import com.home.use.module.wrap.RefreshWrap;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class OrderFragment extends MyFragment<MyOrderActivity>  implements StatusAction {

    /**
     * The type goes into the arguments bundle so initView can read it back; 0 means all orders,
     * any other value is sent as the status filter.
     */
    public static OrderFragment newInstance(int type) {
        OrderFragment fragment = new OrderFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type",type);
        fragment.setArguments(bundle);
        return fragment;
    }


    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.hint_layout)
    HintLayout hintLayout;
    private int type;
    private   OrderAdapter  adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_order;
    }
   /**
    * Backing list shared with the adapter, which holds the same instance, so each change here must
    * be followed by notifyDataSetChanged for the rows to match.
    */
   private List<OrderListBean> list = new ArrayList<>();
    @Override
    protected void initView() {
        type = getArguments().getInt("type");

        // The server returns the whole filtered list in one answer, so there is no paging to load.
        refresh.setEnableLoadMore(false);
         recyclerView.setLayoutManager(new LinearLayoutManager(getAttachActivity()));
         adapter = new OrderAdapter(getAttachActivity(),list);
         recyclerView.setAdapter(adapter);
        // The 200 ms delay runs the reload on the view's handler; finishRefresh is called straight
        // after getData starts, so the spinner stops before the answer arrives.
        refresh.setOnRefreshListener(refreshLayout -> refreshLayout.getLayout().postDelayed(() -> {
            list.clear();
            adapter.notifyDataSetChanged();
            getData();
            refreshLayout.finishRefresh();
        }, 200));
        adapter.setOnLookDetailsListener(new OrderAdapter.OnLookDetailsListener() {
            @Override
            public void onLookDetails(int position) {
                Intent intent = new Intent(getAttachActivity(),OrderDetailsActivity.class);
                // The position indexes the same list the adapter draws, so it stays valid only
                // while the list is unchanged.
                intent.putExtra("id",list.get(position).getId());
                startActivity(intent);
            }
        });
        adapter.setOnOperationClickListener(position -> {
            OrderListBean bean = list.get(position);
            // Status 1 can be cancelled, statuses 3, 4 and 5 can be deleted; any other status
            // ignores the button.
            if (bean.getStatus() == 1){
                escOrder(list.get(position).getId());
            }else if (bean.getStatus() == 3 || bean.getStatus() == 4 || bean.getStatus() == 5) {
                delOrder(bean.getId());
            }

        });
    }

    @Override
    protected void initData() {
        // EventBus throws if an object registers twice, so the check keeps repeated initData calls
        // harmless; onDestroy undoes this.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    private void getData(){
        String status = "";
        // For example type 0 sends "all" and type 2 sends "2".
        if (type == 0){
            status = "all";
        }else {
            status = String.valueOf(type);
        }
        Log.d("OrderFragment", KeyConstant.default_userId);
        EasyHttp.post(this)
                .api(new MyOrderListApi()
                .setStatus(status)
                )
                .request(new HttpCallback<HttpData<List<OrderListBean>>>(getAttachActivity()) {
                    @Override
                    public void onSucceed(HttpData<List<OrderListBean>> data) {
                        // Code 101 is treated as "no orders": the empty layout is shown with a
                        // button that opens RecoveryClassifyActivity.
                        if (data.getCode() == 101) {
                            showLayoutNew(R.mipmap.icon_not_order, R.string.common_not_order,R.string.common_not_order_btn,
                                    v ->{
                                        startActivity(RecoveryClassifyActivity.class);
                                    });
                        }else {
                            showComplete();
                            // The answer replaces the list, so two reloads in flight at once
                            // do not list the orders twice.
                            list.clear();
                            list.addAll(data.getData());
                            adapter.notifyDataSetChanged();
                        }

                    }
                });
    }

    /**
     * On code 200 the list is emptied and reloaded; the size check runs right after the clear,
     * before the reload answers, so the empty layout shows until getData's showComplete replaces
     * it.
     */
    private void escOrder(int id){
        EasyHttp.post(getAttachActivity())
                .api(new OrderCancelApi()
                        .setId(id))
                .request(new HttpCallback<HttpData<String>>(getAttachActivity()) {
                    @Override
                    public void onSucceed(HttpData<String> data) {
                        if (data.getCode() == 200){
                            list.clear();
                            getData();
                            if(list.size() == 0){
                                showLayoutNew(R.mipmap.icon_not_order, R.string.common_not_order,R.string.common_not_order_btn,
                                        v ->{
                                            startActivity(RecoveryClassifyActivity.class);
                                        });
                            }
                            // Every registered OrderFragment, this one included, receives this
                            // event and auto-refreshes, so the other tabs pick up the changed
                            // order.
                            EventBus.getDefault().post(RefreshWrap.getInstance(200));
                        }
                        // The server message is toasted for any code, success or not.
                        toast(data.getMsg());
                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        // autoRefresh fires the listener set in initView, so each return to this fragment reloads
        // its orders.
        refresh.autoRefresh();
    }

    /**
     * Same flow as escOrder, but the empty layout's button does nothing here.
     */
    private void delOrder(int id){
        EasyHttp.post(getAttachActivity())
                .api(new OrderDelApi()
                        .setId(id))
                .request(new HttpCallback<HttpData<String>>(getAttachActivity()) {
                    @Override
                    public void onSucceed(HttpData<String> data) {
                        if (data.getCode() == 200){
                            list.clear();
                            getData();
                            if(list.size() == 0){
                                showLayoutNew(R.mipmap.icon_not_order, R.string.common_not_order,R.string.common_not_order_btn,
                                        v ->{

                                        });
                            }
                            EventBus.getDefault().post(RefreshWrap.getInstance(200));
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
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Delivered on the main thread, so the refresh layout can be touched directly; only code 200
     * triggers a reload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshWrap(RefreshWrap wrap) {
        if (wrap.code == 200) {
           refresh.autoRefresh();
        }
    }

}
