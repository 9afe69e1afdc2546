/*
 * Shows a list of address records, one row each, with name, phone and a tab-joined address, and
 * passes taps to two callbacks set by the owner. The constructor swaps a null list for an empty
 * one, so the row count is zero instead of a failure. onCreateViewHolder inflates item_address,
 * and onBindViewHolder fills it from the record at that row. A tap on the edit area goes to the
 * edit listener, and a tap anywhere else on the row goes to the click listener, each with the row
 * position.
 */
package com.home.use.module.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.home.use.R;
import com.home.use.common.base.BaseRecyclerViewAdapter;
import com.home.use.module.ui.activity.user.resp.AddressResp;

import java.util.ArrayList;
import java.util.List;

public class AddressAdapter extends BaseRecyclerViewAdapter<AddressAdapter.ViewHolder> {

    private Context mContext;
    private OnItemEditAddressListener onItemEditAddressListener;
    private OnItemClickListener onItemClickListener;

    /**
     * Backing list, held by reference and never copied; the constructor stores an empty list here
     * when null is passed.
     */
    private List<AddressResp> list;

    public AddressAdapter(Context context, List<AddressResp> list) {
        super(context);
        this.mContext = context;
        this.list = list;
        if (null == list) {
            this.list = new ArrayList<>();
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(parent, R.layout.item_address);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        AddressResp resp = list.get(position);
        holder.tv_name.setText(resp.getUsername());
        holder.tv_phone.setText(resp.getPhone());
        // The four parts are joined with tabs: province "A", city "B", district "C" and details
        // "D" show as "A\tB\tC\tD".
        holder.tv_address.setText(resp.getProvince() + "\t" + resp.getCity()
                + "\t" + resp.getDistrict() + "\t" + resp.getAddress_details());
        // Each lambda reads the listener field when the row is tapped, not when it is bound, so a
        // listener set after binding still receives the tap; the position passed is the one this
        // holder was bound with.
        holder.ry_edit.setOnClickListener(v -> onItemEditAddressListener.onEdit(position));
        holder.itemView.setOnClickListener(v -> onItemClickListener.onClick(position));
    }

    @Override
    public int getItemCount() {
        return null == list ? 0 : list.size();
    }

    public void setOnItemEditAddressListener(OnItemEditAddressListener onItemEditAddressListener) {
        this.onItemEditAddressListener = onItemEditAddressListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    class ViewHolder extends BaseRecyclerViewAdapter.ViewHolder {
        /**
         * These lookups run after super(parent, layoutId) returns, because Java runs field
         * initializers after the superclass constructor.
         */
        ImageView img_edit = findViewById(R.id.img_edit);
        TextView tv_name = findViewById(R.id.tv_name);
        TextView tv_phone = findViewById(R.id.tv_phone);
        TextView tv_address = findViewById(R.id.tv_address);
        RelativeLayout ry_edit = findViewById(R.id.ry_edit);

        public ViewHolder(ViewGroup parent, int layoutId) {
            super(parent, layoutId);
        }
    }

    public interface OnItemEditAddressListener {
        void onEdit(int position);
    }

    public interface OnItemClickListener {
        void onClick(int position);
    }
}
