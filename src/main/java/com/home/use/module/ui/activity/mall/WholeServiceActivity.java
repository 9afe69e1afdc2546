/*
 * Two-pane service catalogue: categories on the left and a three-column grouped grid of services
 * on the right. getMenu requests tid 0 to get the category list and an initial grid, then selects
 * the category matching the "id" extra and calls getService to load that category's services.
 * Clicking a category reselects it and reloads; clicking a service opens
 * RefrigeratorCleaningActivity if isLogin() is true. The adapters hold list and newMenuList
 * directly, so these lists are changed in place and then notified.
 */
package com.home.use.module.ui.activity.mall;

import android.content.Intent;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.donkingliang.groupedadapter.layoutmanger.GroupedGridLayoutManager;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.home.use.R;
import com.home.use.common.base.MyActivity;
import com.home.use.common.http.model.HttpData;
import com.home.use.module.adapter.ServiceGroupAdapter;
import com.home.use.module.adapter.ServiceMenuAdapter;
import com.home.use.module.ui.activity.mall.api.AllServiceApi;
import com.home.use.module.ui.activity.mall.resp.AllServiceResp;

import java.util.ArrayList;
import java.util.List;

public class WholeServiceActivity extends MyActivity {

    @BindView(R.id.recyclerView_one)
    RecyclerView recyclerViewOne;
    @BindView(R.id.recyclerView_two)
    RecyclerView recyclerViewTwo;
    private ServiceGroupAdapter groupAdapter;
    private ServiceMenuAdapter menuAdapter;

    /**
     * Backs groupAdapter; it is cleared and refilled in place because the adapter keeps this
     * reference.
     */
    private ArrayList<AllServiceResp.DataBean> list = new ArrayList<>();
    private List<AllServiceResp.CateBean> menuList = new ArrayList<>();
    /**
     * Backs menuAdapter and holds the same objects as menuList, so select flags set through either
     * list show in the menu.
     */
    private List<AllServiceResp.CateBean> newMenuList = new ArrayList<>();

    /**
     * Index into newMenuList; getService reads its tid from here, so it must be set before each
     * call.
     */
    private int checkPosition = 0;
    private int id;


    @Override
    protected void initView() {
        // Category id to preselect, defaulting to 14.
        id = getIntent().getIntExtra("id", 14);
        groupAdapter = new ServiceGroupAdapter(this, list);
        recyclerViewTwo.setAdapter(groupAdapter);
        GridLayoutManager gridLayoutManager = new GroupedGridLayoutManager(getActivity(), 3, groupAdapter);
        recyclerViewTwo.setLayoutManager(gridLayoutManager);

        recyclerViewOne.setLayoutManager(new LinearLayoutManager(this));
        menuAdapter = new ServiceMenuAdapter(this, newMenuList);
        recyclerViewOne.setAdapter(menuAdapter);

        menuAdapter.setOnItemClickListener(position -> {
            // Exactly the clicked item ends up selected, and getService runs once for it; clicking
            // the item that is already selected reloads it.
            for (int i = 0; i < newMenuList.size(); i++) {
                if (i == position) {
                    newMenuList.get(i).setSelect(true);
                    checkPosition = position;
                    getService();
                } else {
                    newMenuList.get(i).setSelect(false);
                }
            }
            menuAdapter.notifyDataSetChanged();
        });

        groupAdapter.setOnChildClickListener((groupedAdapter, holder, groupPosition, childPosition) -> {
            if (isLogin()) {
                Intent intent = new Intent(WholeServiceActivity.this, RefrigeratorCleaningActivity.class);
                // The child's id and name go out as "id" and "title", the extras
                // RefrigeratorCleaningActivity reads.
                intent.putExtra("id", list.get(groupPosition).getChild().get(childPosition).getId());
                intent.putExtra("title", list.get(groupPosition).getChild().get(childPosition).getName());
                startActivity(intent);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_whole_service;
    }

    @Override
    protected void initData() {
        getMenu();
    }


    private void getMenu() {
        EasyHttp.post(getActivity())
                .api(new AllServiceApi().setTid(0))
                .request(new HttpCallback<HttpData<AllServiceResp>>(this) {
                    @Override
                    public void onSucceed(HttpData<AllServiceResp> data) {
                        super.onSucceed(data);
                        // Appends without clearing; getMenu runs only from initData.
                        menuList.addAll(data.getData().getCate());
                        // The first pass copies each category into newMenuList and marks only the
                        // first as selected.
                        for (int i = 0; i < menuList.size(); i++) {
                            if (i == 0) {
                                menuList.get(i).setSelect(true);
                            } else {
                                menuList.get(i).setSelect(false);
                            }
                            newMenuList.add(menuList.get(i));
                        }

                        // The second pass selects the category whose id matches the extra and
                        // deselects every other, including index 0. With ids 3, 14, 20 and id 14,
                        // index 1 is selected, checkPosition becomes 1 and getService asks for tid
                        // 14. If nothing matches, nothing is selected and getService is not
                        // called.
                        for (int i = 0; i < newMenuList.size(); i++) {
                            if (menuList.get(i).getId() == id) {
                                newMenuList.get(i).setSelect(true);
                                checkPosition = i;
                                getService();
                            } else {
                                menuList.get(i).setSelect(false);
                            }
                        }

                        menuAdapter.notifyDataSetChanged();

                        // The grid is filled from the tid 0 reply; a getService reply, handled
                        // after this callback returns, then replaces it.
                        list.clear();
                        list.addAll(data.getData().getData());
                        groupAdapter.notifyDataChanged();
                    }
                });

    }


    private void getService() {
        EasyHttp.post(getActivity())
                .api(new AllServiceApi().setTid(newMenuList.get(checkPosition).getId()))
                .request(new HttpCallback<HttpData<AllServiceResp>>(this) {
                    @Override
                    public void onSucceed(HttpData<AllServiceResp> data) {
                        // Only code 200 replaces the grid; otherwise the previous category's
                        // services stay.
                        if (data.getCode() == 200) {
                            list.clear();
                            list.addAll(data.getData().getData());
                            groupAdapter.notifyDataChanged();
                        }
                    }
                });
    }
}
