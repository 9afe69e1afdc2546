/*
 * Displays navigation menu entries, each with a category name and a logo that Glide loads from the
 * server host plus the entry's logo path. Taps are passed to a listener by row position. The
 * constructor replaces a null list with an empty one, so the count is zero.
 */
package com.home.use.module.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.home.use.R;
import com.home.use.common.base.BaseRecyclerViewAdapter;
import com.home.use.common.http.constant.HttpConstant;
import com.home.use.module.ui.activity.mall.resp.NavigationResp;

import java.util.ArrayList;
import java.util.List;

public class HousekeepingMenuAdapter extends BaseRecyclerViewAdapter<HousekeepingMenuAdapter.ViewHolder> {

    private Context mContext;
    private OnItemClickListener onItemClickListener;
    private List<NavigationResp> list;

    public HousekeepingMenuAdapter(Context context, List<NavigationResp> list) {
        super(context);
        this.mContext = context;
        this.list = list;
        if (null == list) {
            this.list = new ArrayList<>();
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(parent, R.layout.item_house_keeping_menu);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        NavigationResp resp = list.get(position);
        holder.item_menu.setText(resp.getCate_name());
        //图标
        Glide.with(mContext).load(HttpConstant.HOST + resp.getLogo()).placeholder(R.mipmap.ic_launcher).into(holder.item_logo);
        // The listener field is read at tap time, so it may be set after the rows are bound.
        holder.itemView.setOnClickListener(v -> onItemClickListener.onClick(position));
    }

    @Override
    public int getItemCount() {
        return null == list ? 0 : list.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    class ViewHolder extends BaseRecyclerViewAdapter.ViewHolder {
        /**
         * Both lookups run after super(parent, layoutId), because Java runs field initializers
         * after the superclass constructor.
         */
        TextView item_menu = findViewById(R.id.item_menu);
        ImageView item_logo = findViewById(R.id.item_logo);

        public ViewHolder(ViewGroup parent, int layoutId) {
            super(parent, layoutId);
        }
    }

    public interface OnItemClickListener {
        void onClick(int position);
    }
}
