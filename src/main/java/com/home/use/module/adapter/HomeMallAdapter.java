/*
 * Builds the grouped mall home list. Each category in the list becomes a header showing its
 * category name, followed by one child row per entry in its child list, and each child row shows a
 * name and an image loaded by Glide. Group and child positions from the library index directly
 * into the list and its nested child lists. Every group has a header and none has a footer. A null
 * list passed to the constructor is replaced by an empty one.
 */
package com.home.use.module.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.donkingliang.groupedadapter.adapter.GroupedRecyclerViewAdapter;
import com.donkingliang.groupedadapter.holder.BaseViewHolder;
import com.home.use.R;
import com.home.use.common.http.constant.HttpConstant;
import com.home.use.module.ui.activity.mall.resp.GroupMallHomeResp;
import com.home.use.module.ui.activity.mall.resp.MallHomeChildResp;

import java.util.ArrayList;
import java.util.List;

public class HomeMallAdapter extends GroupedRecyclerViewAdapter {

    private Context mContext;
    private List<GroupMallHomeResp> list;

    public HomeMallAdapter(Context context, ArrayList<GroupMallHomeResp> arrayList) {
        super(context);
        this.mContext = context;
        this.list = arrayList;
        if (null == arrayList) {
            this.list = new ArrayList<>();
        }
    }

    @Override
    public int getGroupCount() {
        return null == list ? 0 : list.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A null child list counts as zero children for that category.
        ArrayList<MallHomeChildResp> child = list.get(groupPosition).getChild();
        return null == child ? 0 : child.size();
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
        return R.layout.item_home_mall_header;
    }

    @Override
    public int getFooterLayout(int viewType) {
        return 0;
    }

    @Override
    public int getChildLayout(int viewType) {
        // Children use the item_recover_child layout, so that layout must contain the item_img and
        // tv_title ids that onBindChildViewHolder looks up.
        return R.layout.item_recover_child;
    }

    @Override
    public void onBindHeaderViewHolder(BaseViewHolder holder, int groupPosition) {
        holder.setText(R.id.tv_title, list.get(groupPosition).getCate_name());
    }

    @Override
    public void onBindFooterViewHolder(BaseViewHolder holder, int groupPosition) {

    }

    @Override
    public void onBindChildViewHolder(BaseViewHolder holder, int groupPosition, int childPosition) {
        MallHomeChildResp resp = list.get(groupPosition).getChild().get(childPosition);
        //图标
        ImageView item_img = holder.get(R.id.item_img);
        // The image URL is HttpConstant.HOST followed by the child's path, and the launcher icon
        // shows until the image loads.
        Glide.with(mContext).load(HttpConstant.HOST + resp.getUrl()).placeholder(R.mipmap.ic_launcher).into(item_img);
        holder.setText(R.id.tv_title, resp.getName());
    }
}
