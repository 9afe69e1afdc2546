/*
 * Shows recycling categories from HomeClassifyResp as cards, each with a background image loaded
 * by Glide, the category name and its handling text. The text colour depends only on the row's
 * position, not on its data. Taps pass the row position to an OnItemsClickListener, which is read
 * at tap time and must be set by then.
 */
package com.home.use.module.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.home.use.R;
import com.home.use.common.base.BaseRecyclerViewAdapter;
import com.home.use.common.http.constant.HttpConstant;
import com.home.use.module.ui.fragment.home.resp.HomeClassifyResp;
import com.home.use.module.ui.listener.OnItemsClickListener;

import java.util.ArrayList;
import java.util.List;

public class RecoveryAdapter extends BaseRecyclerViewAdapter<RecoveryAdapter.ViewHolder> {

    private Context mContext;
    private List<HomeClassifyResp> list;

    public RecoveryAdapter(Context context, List<HomeClassifyResp> list) {
        super(context);
        this.mContext = context;
        this.list = list;
        if (this.list == null) {
            this.list = new ArrayList<>();
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(parent, R.layout.item_recovery_type);
    }

    @Override
    public void onBindViewHolder(ViewHolder holderp, final int position) {
        holderp.itemView.setOnClickListener(v -> {
            onItemsClickListener.onClick(position);
        });
        HomeClassifyResp resp = list.get(position);

        // The URL is HttpConstant.HOST followed directly by getBg_url() with nothing added between
        // them, so any slash must already be in one of the two strings.
        Glide.with(mContext).load(HttpConstant.HOST+resp.getBg_url()).into(holderp.img_bg);

        holderp.tv_title.setText(resp.getName());
        holderp.tv_desc.setText(resp.getHandle());
        // Positions 0 and 3 get the first colour and all others get the second, so a five-item
        // list shows first, second, second, first, second. Both branches set both views, so
        // recycled holders are always reset.
        if(position == 0 || position == 3){
            holderp.tv_title.setTextColor(Color.parseColor("#A56D34"));
            holderp.tv_desc.setTextColor(Color.parseColor("#A56D34"));
        }else{
            holderp.tv_title.setTextColor(Color.parseColor("#34658E"));
            holderp.tv_desc.setTextColor(Color.parseColor("#34658E"));
        }
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    private OnItemsClickListener onItemsClickListener;

    public void setOnItemsClickListener(OnItemsClickListener onItemsClickListener) {
        this.onItemsClickListener = onItemsClickListener;
    }

    class ViewHolder extends BaseRecyclerViewAdapter.ViewHolder {
        /**
         * These lookups run after super(parent, res) returns.
         */
        ImageView img_bg = findViewById(R.id.img_bg);
        TextView tv_title = findViewById(R.id.tv_title);
        TextView tv_desc = findViewById(R.id.tv_desc);

        public ViewHolder(ViewGroup parent, int res) {
            super(parent, res);
        }

    }
}
