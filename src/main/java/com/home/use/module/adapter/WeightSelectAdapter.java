/*
 * Shows the estimated weight options from OneKeySubscribeResp as tappable labels, styled as
 * selected or unselected from each bean's own isSelect flag. The adapter keeps no selection state
 * of its own. A tap only reports the position to OnItemClickListener, so the receiver must change
 * the flags and refresh the adapter for the styling to change.
 */
package com.home.use.module.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.home.use.R;
import com.home.use.common.base.BaseRecyclerViewAdapter;
import com.home.use.module.ui.activity.user.resp.OneKeySubscribeResp;

import java.util.ArrayList;
import java.util.List;

public class WeightSelectAdapter extends BaseRecyclerViewAdapter<WeightSelectAdapter.ViewHolder> {

    private Context mContext;
    private List<OneKeySubscribeResp.GoodsWeightBean> list;

    public WeightSelectAdapter(Context context, List<OneKeySubscribeResp.GoodsWeightBean> list) {
        super(context);
        this.mContext = context;
        this.list = list;
        if (this.list == null) {
            this.list = new ArrayList<>();
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(parent, R.layout.item_estimated_weight);
    }

    @Override
    public void onBindViewHolder(ViewHolder holderp, final int position) {
        final OneKeySubscribeResp.GoodsWeightBean bean = list.get(position);
        // Text colour and background are set in both branches, so a recycled label never keeps the
        // selected look from an earlier option.
        if (bean.isSelect()) {

            holderp.tv_weight.setTextColor(mContext.getResources().getColor(R.color.white));
            holderp.tv_weight.setBackgroundResource(R.drawable.shape_weight_select);
        } else {

            holderp.tv_weight.setTextColor(mContext.getResources().getColor(R.color.black));
            holderp.tv_weight.setBackgroundResource(R.drawable.shape_weight_unselect);
        }
        holderp.tv_weight.setText(bean.getDepict());
        // The click is attached to the weight label view. The listener field is read at tap time
        // and must be set by then.
        holderp.tv_weight.setOnClickListener(v -> {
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
        /**
         * This lookup runs after super(parent, res) returns.
         */
        TextView tv_weight = findViewById(R.id.tv_weight);

        public ViewHolder(ViewGroup parent, int res) {
            super(parent, res);
        }

    }
}
