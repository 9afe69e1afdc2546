/*
 * Shows the user's orders as five tabbed pages, with one OrderFragment per title, so tab index and
 * fragment index match. The first page shown comes from the "position" intent extra, and each page
 * switch posts a RefreshWrap event on the default EventBus.
 */
package com.home.use.module.ui.activity.order;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.home.use.R;
import com.home.use.common.base.MyActivity;
import com.home.use.common.base.MyViewPageAdapter;
import com.home.use.module.ui.activity.order.fragment.OrderFragment;
import com.home.use.module.wrap.RefreshWrap;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public final class MyOrderActivity extends MyActivity {

    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    /**
     * Parallel to titleList: entry i of each list belongs to the same tab.
     */
    private List<Fragment> fragments;
    private List<String> titleList;
    /**
     * Index of the tab to open first. It is 0 when the starting intent has no "position" extra.
     */
    private int position;
    private MyViewPageAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_order;
    }

    @Override
    protected void initView() {
        position = getIntent().getIntExtra("position", 0);
        fragments = new ArrayList<>();
        titleList = new ArrayList<>();
        titleList.add("全部");
        titleList.add("待服务");
        titleList.add("服务中");
        titleList.add("已取消");
        titleList.add("已完成");
        for (int i = 0; i < titleList.size(); i++) {
            // Each fragment is created with its tab index, from 0 for the first title up to 4 for
            // the last.
            fragments.add(OrderFragment.newInstance(i));
        }
        adapter = new MyViewPageAdapter(getSupportFragmentManager(), this, fragments, titleList);
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
        // Called after setAdapter, because ViewPager needs an adapter before it can move to a
        // page.
        viewPager.setCurrentItem(position);
        tabLayout.getTabAt(position);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Posted on every selection, whichever tab it is, with the same value 200 that the
                // order detail screen posts after a cancel or delete.
                EventBus.getDefault().post(RefreshWrap.getInstance(200));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected void initData() {

    }

}
