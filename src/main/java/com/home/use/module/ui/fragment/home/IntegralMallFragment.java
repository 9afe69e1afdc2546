/*
 * Mall home page inside HomeActivity with three sections: a looping image banner, a four-column
 * category menu and a three-column grouped list. initView builds the adapters and click handlers.
 * initData then fires three independent POST requests whose callbacks fill menuList and arrayList
 * and notify the adapters, so initView must have run before any response arrives. Menu and child
 * clicks open RefrigeratorCleaningActivity with id and title extras after a login check; the menu
 * entry with id 14 opens WholeServiceActivity instead, without that check.
 */
package com.home.use.module.ui.fragment.home;

import android.content.Intent;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.donkingliang.groupedadapter.adapter.GroupedRecyclerViewAdapter;
import com.donkingliang.groupedadapter.holder.BaseViewHolder;
import com.donkingliang.groupedadapter.layoutmanger.GroupedGridLayoutManager;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.home.use.R;
import com.home.use.common.adapter.ImageNetStringAdapter;
import com.home.use.common.base.MyFragment;
import com.home.use.common.http.model.HttpData;
import com.home.use.module.adapter.HomeMallAdapter;
import com.home.use.module.adapter.HousekeepingMenuAdapter;
import com.home.use.module.ui.activity.home.HomeActivity;
import com.home.use.module.ui.activity.mall.RefrigeratorCleaningActivity;
import com.home.use.module.ui.activity.mall.WholeServiceActivity;
import com.home.use.module.ui.activity.mall.api.HomeClassifyApi;
import com.home.use.module.ui.activity.mall.api.HomeNavigationApi;
import com.home.use.module.ui.activity.mall.api.MallBannerApi;
import com.home.use.module.ui.activity.mall.resp.GroupMallHomeResp;
import com.home.use.module.ui.activity.mall.resp.NavigationResp;
import com.youth.banner.Banner;
import com.youth.banner.indicator.RoundLinesIndicator;
import com.youth.banner.util.BannerUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description 说明：积分商城
 */
public final class IntegralMallFragment extends MyFragment<HomeActivity> {
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.menu_RecyclerView)
    RecyclerView menuRecyclerView;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private HousekeepingMenuAdapter menuAdapter;
    /**
     * Navigation entries in server order: getNavigation appends to this list, and the menu click
     * handler indexes it by adapter position.
     */
    private List<NavigationResp> menuList = new ArrayList<>();
    private HomeMallAdapter adapter;
    /**
     * Groups from HomeClassifyApi, each holding the child items the grouped grid shows; the child
     * click handler reads ids and names from it.
     */
    private ArrayList<GroupMallHomeResp> arrayList = new ArrayList<>();

    public static IntegralMallFragment newInstance() {
        return new IntegralMallFragment();
    }

    @Override
    public boolean isStatusBarEnabled() {
        return !super.isStatusBarEnabled();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_integral_mall;
    }

    @Override
    protected void initView() {
        menuRecyclerView.setLayoutManager(new GridLayoutManager(getAttachActivity(), 4));
        menuAdapter = new HousekeepingMenuAdapter(getAttachActivity(), menuList);
        menuRecyclerView.setAdapter(menuAdapter);
        menuAdapter.setOnItemClickListener(position -> {
            // Entry 14 passes only the id and skips isLogin(), while every other entry requires
            // login and also passes cate_name as the title.
            if (menuList.get(position).getId() == 14) {// 整屋服务
                Intent intent = new Intent(getAttachActivity(), WholeServiceActivity.class);
                intent.putExtra("id", menuList.get(position).getId());
                startActivity(intent);
            } else {
                if (isLogin()) {
                    Intent intent = new Intent(getAttachActivity(), RefrigeratorCleaningActivity.class);
                    intent.putExtra("id", menuList.get(position).getId());
                    intent.putExtra("title", menuList.get(position).getCate_name());
                    startActivity(intent);
                }
            }
        });

        adapter = new HomeMallAdapter(getAttachActivity(), arrayList);
        recyclerView.setAdapter(adapter);
        // Built after setAdapter and given the same adapter, which the grouped layout manager uses
        // to assign spans across the 3 columns.
        GroupedGridLayoutManager gridLayoutManager = new GroupedGridLayoutManager(getActivity(), 3, adapter);
        recyclerView.setLayoutManager(gridLayoutManager);
        adapter.setOnChildClickListener((GroupedRecyclerViewAdapter adapter,
                                         BaseViewHolder holder,
                                         int groupPosition,
                                         int childPosition) -> {
            // When isLogin() is false the click does nothing here.
            if (isLogin()) {
                // 跳转服务详情列表 带数据id
                Intent intent = new Intent(getAttachActivity(), RefrigeratorCleaningActivity.class);
                // groupPosition and childPosition index arrayList and that group's child list
                // directly.
                intent.putExtra("id", arrayList.get(groupPosition).getChild().get(childPosition).getId());
                intent.putExtra("title", arrayList.get(groupPosition).getChild().get(childPosition).getName());
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initData() {
        // The three requests are independent, so their callbacks can arrive in any order.
        getBanner();
        getNavigation();
        getHomeClassify();
    }

    public void getBanner() {
        // The banner is configured and started only inside the success callback, so it stays empty
        // until the image list arrives.
        EasyHttp.post(getAttachActivity())
                .api(new MallBannerApi())
                .request(new HttpCallback<HttpData<List<String>>>(getAttachActivity()) {
                    @Override
                    public void onSucceed(HttpData<List<String>> data) {
                        // 初始化
                        banner.setAdapter(new ImageNetStringAdapter(data.getData()));
                        banner.setIndicator(new RoundLinesIndicator(getAttachActivity()));
                        // The selected indicator width is 15 dp converted to pixels;
                        // isAutoLoop(true) with setLoopTime(3000) advances a page every 3000 ms.
                        banner.setIndicatorSelectedWidth((int) BannerUtils.dp2px(15));
                        banner.isAutoLoop(true);
                        banner.setLoopTime(3000);
                        banner.start();
                    }
                });
    }

    public void getNavigation() {
        EasyHttp.post(getAttachActivity())
                .api(new HomeNavigationApi())
                .request(new HttpCallback<HttpData<List<NavigationResp>>>(getAttachActivity()) {
                    @Override
                    public void onSucceed(HttpData<List<NavigationResp>> data) {
                        // Only a 200 code adds entries, and the list is appended to rather than
                        // replaced, so calling getNavigation twice would duplicate the menu.
                        if (data.getCode() == 200) {
                            menuList.addAll(data.getData());
                            menuAdapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    public void getHomeClassify() {
        EasyHttp.post(getAttachActivity())
                .api(new HomeClassifyApi())
                .request(new HttpCallback<HttpData<List<GroupMallHomeResp>>>(getAttachActivity()) {
                    @Override
                    public void onSucceed(HttpData<List<GroupMallHomeResp>> data) {
                        if (data.getCode() == 200) {
                            arrayList.addAll(data.getData());
                            // notifyDataChanged is the grouped adapter's refresh call. As with the
                            // menu, data is appended only on code 200, and repeated calls would
                            // add the groups again.
                            adapter.notifyDataChanged();
                        }
                    }
                });
    }

}
