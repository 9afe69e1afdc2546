/*
 * Shows a list of MenuEntry items as RecyclerView rows, each a title with an icon drawn above it,
 * and hides rows whose show flag is not 1. The constructor keeps the caller's list reference,
 * using an empty list when given null, and the bind step reads that list by position. Taps are
 * passed on as row positions to the single OnItemClickListener given to setOnItemClickListener.
 */
package com.home.use.module.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.home.use.R;
import com.home.use.common.base.BaseRecyclerViewAdapter;
import com.home.use.common.util.DrawableUtils;
import com.home.use.module.entry.MenuEntry;

import java.util.ArrayList;
import java.util.List;

public class MyMenuAdapter extends BaseRecyclerViewAdapter<MyMenuAdapter.ViewHolder> {
    private Context mContext;
    private List<MenuEntry> list;

    public MyMenuAdapter(Context context, List<MenuEntry> list) {
        super(context);
        mContext = context;
        this.list = list;
        if (this.list == null) {
            this.list = new ArrayList<>();
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(parent, R.layout.item_my_menu);
    }

    @Override
    public void onBindViewHolder(ViewHolder holderp, final int position) {
        final MenuEntry entry = list.get(position);
        holderp.tv_title.setText(entry.getTitle());
        // Only the top slot gets the icon and the left, right and bottom slots are cleared, so a
        // reused row keeps no stale drawables.
        Drawable icon = DrawableUtils.setDrawableTop(mContext,holderp.tv_title,entry.getIcon());
        holderp.tv_title.setCompoundDrawables(null,icon,null,null);
        // Only the exact value 1 shows the row; 0 or any other value sets GONE. Both branches set
        // visibility, so a recycled view is always reset.
        if(entry.getIsShow() == 1){
            holderp.ly_menu.setVisibility(View.VISIBLE);
        }else{
            holderp.ly_menu.setVisibility(View.GONE);
        }


        // The position is fixed when the row is bound, so the adapter must be notified after the
        // list changes for taps to report current indices. The listener field is read at tap time
        // and must be set by then.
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
        /**
         * These initializers run after super(parent, res) returns, so the lookups search the view
         * the base constructor set up.
         */
        TextView tv_title = findViewById(R.id.tv_title);
        RelativeLayout ly_menu = findViewById(R.id.ly_menu);
        public ViewHolder(ViewGroup parent, int res) {
            super(parent, res);
        }

    }
}
