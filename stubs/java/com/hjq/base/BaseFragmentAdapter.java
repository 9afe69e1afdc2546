/*
 * Pages the added fragments in order; the pager comes from startUpdate and the shown fragment from
 * setPrimaryItem, so setCurrentItem needs a first update, and by class moves to the first exact
 * match only.
 */
package com.hjq.base;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the template's BaseFragmentAdapter: a pager adapter over added fragments that
 * knows the shown fragment and moves its pager to a page by index or by fragment class.
 */
public class BaseFragmentAdapter<F extends Fragment> extends FragmentPagerAdapter {

    private final List<F> mFragments = new ArrayList<>();
    private ViewPager mViewPager;
    private F mCurrentFragment;

    public BaseFragmentAdapter(FragmentActivity activity) {
        super(activity.getSupportFragmentManager());
    }

    public void addFragment(F fragment) {
        mFragments.add(fragment);
    }

    @NonNull
    @Override
    public F getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public void startUpdate(@NonNull ViewGroup container) {
        super.startUpdate(container);
        mViewPager = (ViewPager) container;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        super.setPrimaryItem(container, position, object);
        mCurrentFragment = (F) object;
    }

    public F getCurrentFragment() {
        return mCurrentFragment;
    }

    public void setCurrentItem(int position) {
        mViewPager.setCurrentItem(position);
    }

    public void setCurrentItem(Class<? extends F> fragmentClass) {
        for (int i = 0; i < mFragments.size(); i++) {
            if (mFragments.get(i).getClass() == fragmentClass) {
                setCurrentItem(i);
                return;
            }
        }
    }
}
