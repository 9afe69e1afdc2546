/*
 * Renders attribute options as selectable chips. Each row shows the attribute name with a filled
 * background and white text when the record's select flag is set, and a gray background with black
 * text when it is not. Selection is stored on the records themselves, so the owner changes the
 * flags and rebinds; the adapter only reports taps by position through its click listener. A null
 * list becomes an empty one.
 */
package com.home.use.module.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.home.use.R;
import com.home.use.common.base.BaseRecyclerViewAdapter;
import com.home.use.module.ui.activity.mall.resp.AttrResp;

import java.util.ArrayList;
import java.util.List;

public class AttributeAdapter extends BaseRecyclerViewAdapter<AttributeAdapter.ViewHolder> {

    private Context mContext;
    private OnItemClickListener onItemClickListener;
    private List<AttrResp> list;

    public AttributeAdapter(Context context, List<AttrResp> list) {
        super(context);
        this.mContext = context;
        this.list = list;
        if (null == list) {
            this.list = new ArrayList<>();
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(parent, R.layout.item_attribute);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        AttrResp resp = list.get(position);
        holder.tv_item.setText(resp.getAttr_name());
        // Both branches set the background and the text color, so a recycled holder never keeps
        // the look of the row it showed before.
        if (resp.isSelect()) {
            holder.tv_item.setBackground(mContext.getResources().getDrawable(R.drawable.shape_radius_5));
            holder.tv_item.setTextColor(mContext.getResources().getColor(R.color.white));
        } else {
            holder.tv_item.setBackground(mContext.getResources().getDrawable(R.drawable.shape_radius_gray_5));
            holder.tv_item.setTextColor(mContext.getResources().getColor(R.color.black));
        }
        // The listener is read when the row is tapped, and it receives the position this holder
        // was bound with.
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
         * The lookup runs after the superclass constructor has returned, as Java field
         * initializers do.
         */
        TextView tv_item = findViewById(R.id.tv_item);

        public ViewHolder(ViewGroup parent, int layoutId) {
            super(parent, layoutId);
        }
    }

    public interface OnItemClickListener {
        void onClick(int position);
    }
}
