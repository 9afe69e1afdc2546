/*
 * Feeds a grouped RecyclerView from a list of GroupRecoverEntry. Each group becomes one header row
 * showing its head text, followed by one row per RecoverEntry in its list, with no footers. The
 * library asks for counts and layouts through the overrides, then calls the bind methods with
 * group and child positions.
 */
package com.home.use.module.adapter;

import android.content.Context;

import com.donkingliang.groupedadapter.adapter.GroupedRecyclerViewAdapter;
import com.donkingliang.groupedadapter.holder.BaseViewHolder;
import com.home.use.R;
import com.home.use.module.entry.GroupRecoverEntry;
import com.home.use.module.entry.RecoverEntry;

import java.util.ArrayList;
import java.util.List;

public class RecoverAdapter extends GroupedRecyclerViewAdapter {

    private Context mContext;
    private List<GroupRecoverEntry> list;

    public RecoverAdapter(Context context, List<GroupRecoverEntry> list) {
        super(context);
        mContext = context;
        this.list = list;
        if(this.list == null){
            this.list = new ArrayList<>();
        }
    }

    @Override
    public int getGroupCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A group whose child list is null counts as zero children, so it shows only its header.
        ArrayList<RecoverEntry> arrayList = list.get(groupPosition).getArrayList();
        return arrayList == null ? 0 : arrayList.size();
    }

    /**
     * Every group has a header, so an empty group still takes one row. For example, groups with 2
     * and 0 children give (1 + 2) + (1 + 0) = 4 rows.
     */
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
        return R.layout.item_recover_header;
    }

    @Override
    public int getFooterLayout(int viewType) {
        // This is not used because hasFooter returns false for every group.
        return 0;
    }

    @Override
    public int getChildLayout(int viewType) {
        return R.layout.item_recover_child;
    }

    @Override
    public void onBindHeaderViewHolder(BaseViewHolder holder, int groupPosition) {
        holder.setText(R.id.tv_title,list.get(groupPosition).getHead());

    }

    @Override
    public void onBindFooterViewHolder(BaseViewHolder holder, int groupPosition) {

    }

    @Override
    public void onBindChildViewHolder(BaseViewHolder holder, int groupPosition, int childPosition) {
        RecoverEntry childEntry = list.get(groupPosition).getArrayList().get(childPosition);

    }
}
