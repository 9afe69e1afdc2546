package com.donkingliang.groupedadapter.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.donkingliang.groupedadapter.holder.BaseViewHolder;

/**
 * Stand-in for GroupedRecyclerViewAdapter, which no registry serves; only the members the app
 * calls. Each group is laid out as its header (if any), its children, then its footer (if any).
 */
public abstract class GroupedRecyclerViewAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    public static final int TYPE_HEADER = 1;
    public static final int TYPE_FOOTER = 2;
    public static final int TYPE_CHILD = 3;

    protected final Context mContext;
    private OnChildClickListener mOnChildClickListener;

    public GroupedRecyclerViewAdapter(Context context) {
        mContext = context;
    }

    public abstract int getGroupCount();

    public abstract int getChildrenCount(int groupPosition);

    public abstract boolean hasHeader(int groupPosition);

    public abstract boolean hasFooter(int groupPosition);

    public abstract int getHeaderLayout(int viewType);

    public abstract int getFooterLayout(int viewType);

    public abstract int getChildLayout(int viewType);

    public abstract void onBindHeaderViewHolder(BaseViewHolder holder, int groupPosition);

    public abstract void onBindFooterViewHolder(BaseViewHolder holder, int groupPosition);

    public abstract void onBindChildViewHolder(BaseViewHolder holder, int groupPosition, int childPosition);

    public void setOnChildClickListener(OnChildClickListener listener) {
        mOnChildClickListener = listener;
    }

    public void notifyDataChanged() {
        notifyDataSetChanged();
    }

    /** {type, group, child} of an adapter position; child is -1 for a header or footer. */
    private int[] locate(int position) {
        for (int group = 0; group < getGroupCount(); group++) {
            if (hasHeader(group) && position-- == 0) {
                return new int[]{TYPE_HEADER, group, -1};
            }
            int children = getChildrenCount(group);
            if (position < children) {
                return new int[]{TYPE_CHILD, group, position};
            }
            position -= children;
            if (hasFooter(group) && position-- == 0) {
                return new int[]{TYPE_FOOTER, group, -1};
            }
        }
        throw new IndexOutOfBoundsException("no item at this position");
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (int group = 0; group < getGroupCount(); group++) {
            count += getChildrenCount(group) + (hasHeader(group) ? 1 : 0) + (hasFooter(group) ? 1 : 0);
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        return locate(position)[0];
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is always one of the three constants here, because the stub has no per-item
        // view types; the library lets subclasses override the view type of a header, footer or
        // child.
        int layout = viewType == TYPE_HEADER ? getHeaderLayout(viewType)
                : viewType == TYPE_FOOTER ? getFooterLayout(viewType) : getChildLayout(viewType);
        return new BaseViewHolder(LayoutInflater.from(mContext).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        int[] at = locate(position);
        if (at[0] == TYPE_HEADER) {
            onBindHeaderViewHolder(holder, at[1]);
        } else if (at[0] == TYPE_FOOTER) {
            onBindFooterViewHolder(holder, at[1]);
        } else {
            onBindChildViewHolder(holder, at[1], at[2]);
            holder.itemView.setOnClickListener(v -> {
                if (mOnChildClickListener != null) {
                    int[] now = locate(holder.getAdapterPosition());
                    mOnChildClickListener.onChildClick(this, holder, now[1], now[2]);
                }
            });
        }
    }

    public interface OnChildClickListener {
        void onChildClick(GroupedRecyclerViewAdapter adapter, BaseViewHolder holder, int groupPosition, int childPosition);
    }
}
