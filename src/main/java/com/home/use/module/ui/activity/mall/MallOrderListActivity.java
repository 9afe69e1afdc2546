/*
 * Shows shop orders in five tabs, "全部", "待支付", "待服务", "已完成" and "已取消", each a MallOrderFragment in
 * a ViewPager. Changing tabs posts a MallOrderWrap event with 200.
 */
package com.home.use.module.ui.activity.mall;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.home.use.R;
import com.home.use.common.base.MyActivity;
import com.home.use.common.base.MyViewPageAdapter;
import com.home.use.module.ui.activity.mall.fragment.MallOrderFragment;
import com.home.use.module.wrap.MallOrderWrap;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 商城订单管理
 */

public class MallOrderListActivity extends MyActivity {
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    /**
     * Pages and tab titles share one index, so fragment i appears under titleList.get(i).
     */
    private List<Fragment> fragments;
    private List<String> titleList;
    private MyViewPageAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mall_order_list;
    }

    @Override
    protected void initView() {
        fragments = new ArrayList<>();
        titleList = new ArrayList<>();
        titleList.add("全部");
        titleList.add("待支付");
        titleList.add("待服务");
        titleList.add("已完成");
        titleList.add("已取消");

        // The loop index is passed to MallOrderFragment.getInstance, so tabs are numbered 0 to 4
        // in title order, from "全部" at 0 to "已取消" at 4.
        for (int i = 0; i < titleList.size(); i++) {
            fragments.add(MallOrderFragment.getInstance(i));
        }
        adapter = new MyViewPageAdapter(getSupportFragmentManager(), this, fragments, titleList);
        viewPager.setAdapter(adapter);
        // The TabLayout takes its tabs and titles from the pager's adapter, so the pager needs its
        // adapter before this call.
        tabLayout.setupWithViewPager(viewPager);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            // A MallOrderWrap with 200 is posted each time a page is selected, the same event the
            // order-details screen sends after cancelling, deleting or completing an order.
            @Override
            public void onPageSelected(int position) {
                EventBus.getDefault().post(MallOrderWrap.getInstance(200));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * All setup is done in initView, so there is nothing to load here.
     */
    @Override
    protected void initData() {
    }
}
