/*
 * Lists services grouped by category in a grouped RecyclerView. Each AllServiceResp.DataBean gives
 * a header with its category name, followed by one row per child service showing the service's
 * name and an image loaded by Glide. No group has a footer. The list passed in is kept by
 * reference, with null replaced by an empty list, and the library drives the count, layout and
 * bind overrides using group and child positions.
 */
package com.home.use.module.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.donkingliang.groupedadapter.adapter.GroupedRecyclerViewAdapter;
import com.donkingliang.groupedadapter.holder.BaseViewHolder;
import com.home.use.R;
import com.home.use.common.http.constant.HttpConstant;
import com.home.use.module.ui.activity.mall.resp.AllServiceResp;

import java.util.ArrayList;

public class ServiceGroupAdapter extends GroupedRecyclerViewAdapter {

    private Context mContext;
    private ArrayList<AllServiceResp.DataBean> arrayList;

    public ServiceGroupAdapter(Context context, ArrayList<AllServiceResp.DataBean> arrayList) {
        super(context);
        mContext = context;
        this.arrayList = arrayList;
        // This tests the parameter rather than the field, but both hold the same value at this
        // point, so the result is the same.
        if(arrayList == null){
            this.arrayList = new ArrayList<>();
        }
    }

    @Override
    public int getGroupCount() {
        return arrayList == null ? 0 : arrayList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A category whose child list is null adds only its header row.
        ArrayList<AllServiceResp.DataBean.ChildBean> child = arrayList.get(groupPosition).getChild();
        return child == null ? 0 : child.size();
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
        return R.layout.item_service_header;
    }

    @Override
    public int getFooterLayout(int viewType) {
        // This is not used because hasFooter returns false for every group.
        return 0;
    }

    @Override
    public int getChildLayout(int viewType) {
        return R.layout.item_service_child;
    }

    @Override
    public void onBindHeaderViewHolder(BaseViewHolder holder, int groupPosition) {
        holder.setText(R.id.tv_header,arrayList.get(groupPosition).getCate_name());
    }

    @Override
    public void onBindFooterViewHolder(BaseViewHolder holder, int groupPosition) {

    }

    @Override
    public void onBindChildViewHolder(BaseViewHolder holder, int groupPosition, int childPosition) {
        AllServiceResp.DataBean.ChildBean childBean = arrayList.get(groupPosition).getChild().get(childPosition);
        holder.setText(R.id.tv_title,childBean.getName());
        ImageView item_img = holder.get(R.id.item_img);
        // The URL is the host constant followed directly by the child's url. The launcher icon is
        // shown as a placeholder while the image loads.
        Glide.with(mContext).load(HttpConstant.HOST + childBean.getUrl()).placeholder(R.mipmap.ic_launcher).into(item_img);
    }

}
