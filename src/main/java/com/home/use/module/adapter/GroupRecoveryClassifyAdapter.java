/*
 * Shows recycling categories as a grouped list. Each group entry gives a header with its name and
 * one child row for each item in its goods_detail list. Group and child positions from the library
 * index straight into that list and its nested lists. Every group has a header and none has a
 * footer. Child rows show a title, price per unit and an icon that Glide loads from the server
 * host plus the item's icon path.
 */
package com.home.use.module.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.donkingliang.groupedadapter.adapter.GroupedRecyclerViewAdapter;
import com.donkingliang.groupedadapter.holder.BaseViewHolder;
import com.home.use.R;
import com.home.use.common.http.constant.HttpConstant;
import com.home.use.module.entry.GroupRecoverClassifyEntry;
import com.home.use.module.entry.RecoverClassifyEntry;

import java.util.ArrayList;

public class GroupRecoveryClassifyAdapter extends GroupedRecyclerViewAdapter {

    private Context mContext;
    private ArrayList<GroupRecoverClassifyEntry> arrayList;

    /**
     * Unlike the other adapters, this one keeps a null list as null; getGroupCount then reports
     * zero groups.
     */
    public GroupRecoveryClassifyAdapter(Context context, ArrayList<GroupRecoverClassifyEntry> arrayList) {
        super(context);
        mContext = context;
        this.arrayList = arrayList;
    }

    @Override
    public int getGroupCount() {
        return null == arrayList ? 0 : arrayList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A group whose goods_detail is null counts as having no children.
        ArrayList<RecoverClassifyEntry> goods_detail = arrayList.get(groupPosition).getGoods_detail();
        return null == goods_detail ? 0 : goods_detail.size();
    }

    @Override
    public boolean hasHeader(int groupPosition) {
        return true;
    }

    @Override
    public boolean hasFooter(int groupPosition) {
        return false;
    }

    @Override
    public int getHeaderLayout(int viewType) {
        return R.layout.item_recover_classify_header;
    }

    @Override
    public int getFooterLayout(int viewType) {
        // This value is not used while hasFooter returns false for every group.
        return 0;
    }

    @Override
    public int getChildLayout(int viewType) {
        return R.layout.item_recover_classify_child;
    }

    @Override
    public void onBindHeaderViewHolder(BaseViewHolder holder, int groupPosition) {
        holder.setText(R.id.tv_name, arrayList.get(groupPosition).getEname());
    }

    @Override
    public void onBindFooterViewHolder(BaseViewHolder holder, int groupPosition) {

    }

    @Override
    public void onBindChildViewHolder(BaseViewHolder holder, int groupPosition, int childPosition) {
        RecoverClassifyEntry entry = arrayList.get(groupPosition).getGoods_detail().get(childPosition);
        holder.setText(R.id.tv_title, entry.getTitle());
        // Price and unit are joined with a slash: prices "1.2" and unit "kg" show as "1.2/kg".
        holder.setText(R.id.tv_price_weight, entry.getPrices() + "/" + entry.getUnit());
        //图标
        ImageView img_icon = holder.get(R.id.img_icon);
        // The icon path is appended to HttpConstant.HOST, and the launcher icon is shown until the
        // image arrives.
        Glide.with(mContext).load(HttpConstant.HOST + entry.getIcon()).placeholder(R.mipmap.ic_launcher).into(img_icon);
    }
}
