/*
 * Shows service categories as a menu of titles. Selected entries get a white title background and
 * a coloured indicator line; the rest blend into a grey background. Selection is stored in each
 * CateBean's isSelect flag, not in the adapter, so whoever handles a tap through
 * OnItemClickListener must update those flags and refresh the adapter for the highlight to move.
 */
package com.home.use.module.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.home.use.R;
import com.home.use.common.base.BaseRecyclerViewAdapter;
import com.home.use.module.ui.activity.mall.resp.AllServiceResp;

import java.util.ArrayList;
import java.util.List;

public class ServiceMenuAdapter extends BaseRecyclerViewAdapter<ServiceMenuAdapter.ViewHolder> {
    private Context mContext;
    private List<AllServiceResp.CateBean> list;

    public ServiceMenuAdapter(Context context, List<AllServiceResp.CateBean> list) {
        super(context);
        mContext = context;
        this.list = list;
        if (this.list == null) {
            this.list = new ArrayList<>();
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(parent, R.layout.item_service_menu);
    }

    @Override
    public void onBindViewHolder(ViewHolder holderp, final int position) {
        final AllServiceResp.CateBean cateBean = list.get(position);
        holderp.tv_title.setText(cateBean.getCate_name());
        // Both branches set both views, so a recycled row always matches the bean it is now bound
        // to.
        if (cateBean.isSelect()) {
            holderp.tv_title.setBackgroundColor(Color.parseColor("#ffffff"));
            holderp.ly_line.setBackgroundColor(Color.parseColor("#14D39F"));
        } else {
            holderp.tv_title.setBackgroundColor(Color.parseColor("#f4f4f4"));
            holderp.ly_line.setBackgroundColor(Color.parseColor("#f4f4f4"));
        }


        // Only the position is reported, and it is fixed at bind time, so it stays correct only
        // while the list is unchanged since the last bind.
        holderp.itemView.setOnClickListener(v -> {
            onItemClickListener.onClick(position);

        });

    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onClick(int position);
    }

    class ViewHolder extends BaseRecyclerViewAdapter.ViewHolder {
        TextView tv_title = findViewById(R.id.tv_title);
        /**
         * The indicator is a plain View; only its background colour is ever changed.
         */
        View ly_line = findViewById(R.id.ly_line);

        public ViewHolder(ViewGroup parent, int res) {
            super(parent, res);
        }

    }
}
