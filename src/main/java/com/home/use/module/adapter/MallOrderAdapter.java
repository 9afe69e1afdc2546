/*
 * An adapter with no rows: getItemCount returns zero and onCreateViewHolder returns null, so it
 * displays nothing, and its holder declares no views.
 */
package com.home.use.module.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.home.use.common.base.BaseRecyclerViewAdapter;

public class MallOrderAdapter extends BaseRecyclerViewAdapter<MallOrderAdapter.ViewHolder> {

    public MallOrderAdapter(Context context) {
        super(context);
    }

    @Override
    public MallOrderAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public void onBindViewHolder(MallOrderAdapter.ViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        return 0;
    }

    class ViewHolder extends BaseRecyclerViewAdapter.ViewHolder {

        public ViewHolder(ViewGroup parent, int layoutId) {
            super(parent, layoutId);
        }
    }
}
