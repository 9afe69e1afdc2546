/*
 * Lists goods with a title and a price-per-unit line, inflating item_goods_details for each row;
 * it attaches no click handling. A null list is replaced by an empty one, so the count becomes
 * zero.
 */
package com.home.use.module.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.home.use.R;
import com.home.use.common.base.BaseRecyclerViewAdapter;
import com.home.use.module.entry.GoodsDetailsBean;

import java.util.ArrayList;
import java.util.List;

public class GoodsDetailsAdapter extends BaseRecyclerViewAdapter<GoodsDetailsAdapter.ViewHolder> {

    private Context mContext;
    private List<GoodsDetailsBean> list;

    public GoodsDetailsAdapter(Context context, List<GoodsDetailsBean> list) {
        super(context);
        this.mContext = context;
        this.list = list;
        if (null == list) {
            this.list = new ArrayList<>();
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(parent, R.layout.item_goods_details);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        GoodsDetailsBean bean = list.get(position);
        holder.itemTitle.setText(bean.getGoods_title());
        // Price and unit are joined with a slash: price 2.5 and unit "kg" show as "2.5/kg".
        holder.tv_money_weight.setText(bean.getGoods_price() + "/" + bean.getGoods_unit());
    }

    @Override
    public int getItemCount() {
        return null == list ? 0 : list.size();
    }

    class ViewHolder extends BaseRecyclerViewAdapter.ViewHolder {
        /**
         * Both lookups run after super(parent, layoutId), because Java runs field initializers
         * after the superclass constructor.
         */
        TextView itemTitle = findViewById(R.id.item_title);
        TextView tv_money_weight = findViewById(R.id.tv_money_weight);

        public ViewHolder(ViewGroup parent, int layoutId) {
            super(parent, layoutId);
        }
    }
}
