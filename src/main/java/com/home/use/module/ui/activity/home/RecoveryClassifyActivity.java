/*
 * Shows recovery categories as grouped items in a 4-column grid. The category list is fetched from
 * RecoveryClassifyApi once in initData. Tapping an item while logged in opens the subscribe screen
 * with that group's id and English name.
 */
package com.home.use.module.ui.activity.home;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.donkingliang.groupedadapter.layoutmanger.GroupedGridLayoutManager;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.home.use.R;
import com.home.use.common.base.MyActivity;
import com.home.use.common.http.model.HttpData;
import com.home.use.module.adapter.GroupRecoveryClassifyAdapter;
import com.home.use.module.entry.GroupRecoverClassifyEntry;
import com.home.use.module.ui.activity.home.api.RecoveryClassifyApi;
import com.home.use.module.ui.activity.user.OneKeySubscribeActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 回收分类列表
 */
public final class RecoveryClassifyActivity extends MyActivity {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_tip)
    TextView tvTip;

    /**
     * The same list object is handed to the adapter, so filling it and calling
     * notifyDataSetChanged is enough to refresh the grid.
     */
    private  ArrayList<GroupRecoverClassifyEntry> list = new ArrayList<>();
    private GroupRecoveryClassifyAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recovery_classify;
    }

    @Override
    protected void initView() {
         adapter = new GroupRecoveryClassifyAdapter(this, list);
        recyclerView.setAdapter(adapter);
        // Children are laid out four per row.
        GroupedGridLayoutManager gridLayoutManager = new GroupedGridLayoutManager(getActivity(), 4, adapter); // 每列个数
        recyclerView.setLayoutManager(gridLayoutManager);
        // Only groupPosition is used, so every child in a group opens the same category. When
        // isLogin() is false the tap does nothing here.
        adapter.setOnChildClickListener((adapter1, holder, groupPosition, childPosition) -> {
            if (isLogin()){
                Intent intent = new Intent(this, OneKeySubscribeActivity.class);
                intent.putExtra("typeId",list.get(groupPosition).getId());
                intent.putExtra("eName",list.get(groupPosition).getEname());
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initData() {
        EasyHttp.post(this)
                .api(new RecoveryClassifyApi())
                .request(new HttpCallback<HttpData<List<GroupRecoverClassifyEntry>>>(this){
                    @Override
                    public void onSucceed(HttpData<List<GroupRecoverClassifyEntry>> data) {
                        // addAll appends, so a second successful request would add the categories
                        // again, not replace them.
                        list.addAll(data.getData());
                        adapter.notifyDataSetChanged();
                    }
                });
    }

}
