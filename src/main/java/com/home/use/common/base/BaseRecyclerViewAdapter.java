/*
 * Gives list adapters a ViewHolder that inflates its own item layout and offers typed view
 * lookups.
 */
package com.home.use.common.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Base of the list adapters; its holder inflates the item layout it is given.
 */
public abstract class BaseRecyclerViewAdapter<VH extends BaseRecyclerViewAdapter.ViewHolder> extends RecyclerView.Adapter<VH> {

    /**
     * The context is accepted but not kept.
     */
    public BaseRecyclerViewAdapter(Context context) {
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(ViewGroup parent, int layoutId) {
            // The parent is passed so the layout params from the XML apply, and attachToRoot is
            // false because RecyclerView attaches the view itself.
            super(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
        }

        public View getItemView() {
            return itemView;
        }

        @SuppressWarnings("unchecked")
        public <V extends View> V findViewById(int id) {
            // The cast is unchecked, so a wrong type fails with ClassCastException at the caller's
            // assignment.
            return (V) itemView.findViewById(id);
        }
    }
}
