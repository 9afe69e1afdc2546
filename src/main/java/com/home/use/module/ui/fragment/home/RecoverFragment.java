/*
 * Builds the recycling home page from three independent requests fired by initData: a looping
 * banner, a two-column grid of recycling categories and a three-column grouped list of service
 * items. Opening a booking from a category, or a service item, needs a signed-in user, while the
 * fourth category opens the category list directly. Pull-to-refresh reloads only the categories,
 * so the banner and services load once per initData.
 */
package com.home.use.module.ui.fragment.home;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.donkingliang.groupedadapter.layoutmanger.GroupedGridLayoutManager;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.home.use.R;
import com.home.use.common.adapter.ImageNetAdapter;
import com.home.use.common.base.MyFragment;
import com.home.use.common.http.model.HttpData;
import com.home.use.module.adapter.HomeMallAdapter;
import com.home.use.module.adapter.RecoveryAdapter;
import com.home.use.module.ui.activity.home.HomeActivity;
import com.home.use.module.ui.activity.home.RecoveryClassifyActivity;
import com.home.use.module.ui.activity.mall.RefrigeratorCleaningActivity;
import com.home.use.module.ui.activity.mall.WholeServiceActivity;
import com.home.use.module.ui.activity.mall.resp.GroupMallHomeResp;
import com.home.use.module.ui.activity.user.OneKeySubscribeActivity;
import com.home.use.module.ui.fragment.home.api.HomeBannerApi;
import com.home.use.module.ui.fragment.home.api.HomeClassifyApi;
import com.home.use.module.ui.fragment.home.resp.HomeBannerResp;
import com.home.use.module.ui.fragment.home.resp.HomeClassifyResp;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.youth.banner.Banner;
import com.youth.banner.indicator.RoundLinesIndicator;
import com.youth.banner.util.BannerUtils;

import java.util.ArrayList;
import java.util.List;

/**
 *    desc   : 回收首页
 */
public final class RecoverFragment extends MyFragment<HomeActivity> {

    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.head_recyclerView)
    RecyclerView headRecyclerView;
    private RecoveryAdapter headAdapter;
    /**
     * Backs headAdapter. Click positions index straight into it, and positions 0 to 3 map to fixed
     * destinations in the click listener.
     */
    private List<HomeClassifyResp> recoveryEntries = new ArrayList<>();

    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.recyclerView)
    SwipeRecyclerView recyclerView;
    @BindView(R.id.tv_more)
    TextView tvMore;

    private HomeMallAdapter adapter;
    /**
     * Groups from the service request. The child listener indexes into it by group and child
     * position.
     */
    private ArrayList<GroupMallHomeResp> arrayList = new ArrayList<>();
    public static RecoverFragment newInstance() {
        return new RecoverFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initView() {
        adapter = new HomeMallAdapter(getAttachActivity(), arrayList);
        recyclerView.setAdapter(adapter);
        GroupedGridLayoutManager layoutManager = new GroupedGridLayoutManager(getActivity(), 3, adapter);
        //设置布局管理器
        recyclerView.setLayoutManager(layoutManager);

        GridLayoutManager manager = new GridLayoutManager(getAttachActivity(), 2);
        headRecyclerView.setLayoutManager(manager);
        headAdapter = new RecoveryAdapter(getAttachActivity(), recoveryEntries);
        headRecyclerView.setAdapter(headAdapter);
        headAdapter.setOnItemsClickListener(position -> {
            // Status 1 marks an open category; any other status only shows the not-open toast.
            // Example: tapping position 1 with status 1 while signed in opens
            // OneKeySubscribeActivity with that entry's id as typeId and its ename as eName.
            // Position 3 opens RecoveryClassifyActivity even when signed out, and positions above
            // 3 do nothing.
            if (recoveryEntries.get(position).getStatus() == 1){
                switch (position) {
                    case 0:
                    case 1:
                    case 2:
                        if (isLogin()) {
                            Intent intent = new Intent(getAttachActivity(), OneKeySubscribeActivity.class);
                            intent.putExtra("typeId", recoveryEntries.get(position).getId());
                            intent.putExtra("eName", recoveryEntries.get(position).getEname());
                            startActivity(intent);
                        }
                        break;
                    case 3:
                        startActivity(RecoveryClassifyActivity.class);
                        break;
                    default:
                        break;
                }
            }else {
                toast("此区域暂未开放");
            }

        });

        // Only pull-to-refresh is used; there is no paging.
        refresh.setEnableLoadMore(false);
        refresh.setOnRefreshListener(refreshLayout -> {
            // Runs 200 ms after the pull. finishRefresh stops the spinner as soon as the request
            // is sent, not when its reply arrives.
            refreshLayout.getLayout().postDelayed(() -> {
                // Cleared first, so a reload that fails leaves no stale category to tap.
                recoveryEntries.clear();
                headAdapter.notifyDataSetChanged();
                getHomeClassify();
                refreshLayout.finishRefresh();
            }, 200);
        });
        // groupPosition picks the group in arrayList and childPosition the item in its child list.
        // That item's id and name become the id and title extras.
        adapter.setOnChildClickListener((adapter1, holder, groupPosition, childPosition) -> {
            if (isLogin()){
                Intent intent = new Intent(getAttachActivity(), RefrigeratorCleaningActivity.class);
                intent.putExtra("id",arrayList.get(groupPosition).getChild().get(childPosition).getId());
                intent.putExtra("title",arrayList.get(groupPosition).getChild().get(childPosition).getName());
                startActivity(intent);
            }
        });
        // Opens the full service list; no sign-in is needed.
        tvMore.setOnClickListener(v -> startActivity(WholeServiceActivity.class));

    }
    @Override
    protected void initData() {
        // The three requests are independent and may answer in any order; each one fills only its
        // own view.
        getBanner();
        getHomeClassify();
        getServiceClassify();
    }
    @Override
    public boolean isStatusBarEnabled() {
        return !super.isStatusBarEnabled();
    }

    private void getBanner() {
        EasyHttp.post(getAttachActivity())
                .api(new HomeBannerApi())
                .request(new HttpCallback<HttpData<List<HomeBannerResp>>>(getAttachActivity()) {
                    @Override
                    public void onSucceed(HttpData<List<HomeBannerResp>> data) {
                        // The reply is used without checking its code. The banner changes every
                        // 3000 ms, and the selected indicator is 15 dp converted to pixels.
                        banner.setAdapter(new ImageNetAdapter(data.getData()));
                        banner.setIndicator(new RoundLinesIndicator(getAttachActivity()));
                        banner.setIndicatorSelectedWidth((int) BannerUtils.dp2px(15));
                        banner.isAutoLoop(true);
                        banner.setLoopTime(3000);
                        banner.start();
                    }
                });
    }
    private void getHomeClassify() {
        EasyHttp.post(getAttachActivity())
                .api(new HomeClassifyApi())
                .request(new HttpCallback<HttpData<List<HomeClassifyResp>>>(getAttachActivity()) {
                    @Override
                    public void onSucceed(HttpData<List<HomeClassifyResp>> data) {
                        // Replaces the list without checking the code, so a refresh while the
                        // first load is out does not list the categories twice.
                        recoveryEntries.clear();
                        recoveryEntries.addAll(data.getData());
                        headAdapter.notifyDataSetChanged();
                    }
                });
    }
    public void getServiceClassify() {
        // The class name is fully qualified because the simple name HomeClassifyApi already refers
        // to the fragment api class imported above.
        EasyHttp.post(getAttachActivity())
                .api(new com.home.use.module.ui.activity.mall.api.HomeClassifyApi())
                .request(new HttpCallback<HttpData<List<GroupMallHomeResp>>>(getAttachActivity()) {
                    @Override
                    public void onSucceed(HttpData<List<GroupMallHomeResp>> data) {
                        // Only a 200 reply is used, and it is appended to arrayList rather than
                        // replacing it. Refresh does not call this method, so the groups come only
                        // from initData.
                        if (data.getCode() ==200){
                            arrayList.addAll(data.getData());
                            adapter.notifyDataChanged();
                        }
                    }
                });
    }
}
