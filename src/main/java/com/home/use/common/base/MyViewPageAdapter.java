package com.home.use.common.base;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.List;

/**
 * Pages of a fixed list of fragments, each with the title at its index for the tabs.
 */
public class MyViewPageAdapter extends MyFragmentPagerAdapter {

    private final List<String> mTitles;

    public MyViewPageAdapter(FragmentManager manager, Context context, List<Fragment> fragments, List<String> titles) {
        super(manager, fragments);
        mTitles = titles;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles.get(position);
    }
}
