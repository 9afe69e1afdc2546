/*
 * Creates one row per string in the list by inflating item_guidance_type. Binding writes nothing
 * to the row, so every row shows the layout as it was inflated. A null list is swapped for an
 * empty one.
 */
package com.home.use.module.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.home.use.R;
import com.home.use.common.base.BaseRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;

public class GuidanceTypeAdapter extends BaseRecyclerViewAdapter<GuidanceTypeAdapter.ViewHolder> {

    private Context mContext;
    private List<String> list;

    public GuidanceTypeAdapter(Context context, List<String> list) {
        super(context);
        this.mContext = context;
        this.list = list;
        if (null == list) {
            this.list = new ArrayList<>();
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(parent, R.layout.item_guidance_type);
    }

    /**
     * The strings only decide how many rows there are; none of them is displayed.
     */
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        return null == list ? 0 : list.size();
    }

    class ViewHolder extends BaseRecyclerViewAdapter.ViewHolder {

        public ViewHolder(ViewGroup parent, int layoutId) {
            super(parent, layoutId);
        }
    }
}
