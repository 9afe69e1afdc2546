/*
 * A grouped-list adapter whose callbacks return zero or false, or do nothing. It reports no groups
 * and no children, so a list using it shows no rows. Header and footer flags are false and every
 * layout id is zero.
 */
package com.home.use.module.adapter;

import android.content.Context;

import com.donkingliang.groupedadapter.adapter.GroupedRecyclerViewAdapter;
import com.donkingliang.groupedadapter.holder.BaseViewHolder;

public class GroupMallAdapter extends GroupedRecyclerViewAdapter {

    public GroupMallAdapter(Context context) {
        super(context);
    }

    @Override
    public int getGroupCount() {
        // Zero groups means the list has no header, child or footer positions to build.
        return 0;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return 0;
    }

    @Override
    public boolean hasHeader(int groupPosition) {
        return false;
    }

    @Override
    public boolean hasFooter(int groupPosition) {
        return false;
    }

    @Override
    public int getHeaderLayout(int viewType) {
        return 0;
    }

    @Override
    public int getFooterLayout(int viewType) {
        return 0;
    }

    @Override
    public int getChildLayout(int viewType) {
        return 0;
    }

    @Override
    public void onBindHeaderViewHolder(BaseViewHolder holder, int groupPosition) {

    }

    @Override
    public void onBindFooterViewHolder(BaseViewHolder holder, int groupPosition) {

    }

    @Override
    public void onBindChildViewHolder(BaseViewHolder holder, int groupPosition, int childPosition) {

    }
}
