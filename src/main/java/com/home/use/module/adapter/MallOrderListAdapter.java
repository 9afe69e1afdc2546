/*
 * Renders a list of mall service orders. Each row shows the product name in both the title and the
 * name field, along with the guide and booking prices, service time, address and an image, plus a
 * status label and an action button whose text and visibility depend on pay_status. The holder
 * binds its views with ButterKnife in its constructor. Taps on the details text and on the action
 * button go to two separate listeners with the row position, and which action applies is left to
 * the listener. A null list becomes an empty one.
 */
package com.home.use.module.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.home.use.R;
import com.home.use.common.base.BaseRecyclerViewAdapter;
import com.home.use.common.http.constant.HttpConstant;
import com.home.use.module.ui.activity.mall.resp.MallOrderListResp;

import java.util.ArrayList;
import java.util.List;

public class MallOrderListAdapter extends BaseRecyclerViewAdapter<MallOrderListAdapter.ViewHolder> {


    private Context mContext;
    private OnItemCancelOrderListener onItemCancelOrderListener;
    private OnItemDetailsClickListener onItemDetailsClickListener;
    private List<MallOrderListResp> list;

    public MallOrderListAdapter(Context context, List<MallOrderListResp> list) {
        super(context);
        this.mContext = context;
        this.list = list;
        if (null == list) {
            this.list = new ArrayList<>();
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(parent, R.layout.item_mall_order);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        MallOrderListResp resp = list.get(position);
        holder.tvTitleName.setText(resp.getProducts_name());
        holder.tvName.setText(resp.getProducts_name());
        // The labels read "Guide price: ￥" and "Booking price: ￥", each followed by its value.
        holder.tvPriceOne.setText("指导价格：￥" + resp.getGuide_price());
        holder.tvPayPrice.setText("预约价格：￥" + resp.getOrder_price());
        holder.tvServiceTime.setText("服务时间：" + resp.getService_time());
        // The address parts are joined with no separator: province "A", city "B", district "C" and
        // details "D" show as "Service address: ABCD".
        holder.tvServiceAddress.setText("服务地址："+resp.getProvince()+resp.getCity()+resp.getDistrict()+resp.getAddress_details());
        //图标
        Glide.with(mContext).load(HttpConstant.HOST + resp.getUrl()).placeholder(R.mipmap.ic_launcher).into(holder.itemImg);
        // Both listeners are read at tap time and receive the position this holder was bound with.
        holder.tvDetails.setOnClickListener(v -> onItemDetailsClickListener.onItemDetails(position));
        holder.tvEscOrder.setOnClickListener(v -> onItemCancelOrderListener.onItemCancel(position));
        // The button is made visible before the switch because a recycled holder may still be
        // hidden from an earlier row with status 1; only status 1 hides it again.
        holder.tvEscOrder.setVisibility(View.VISIBLE);

        // Status 0 shows "awaiting payment" with a cancel button, 1 shows "awaiting service" with
        // the button hidden, and 2 shows "completed" and 4 "cancelled", each with a delete button;
        // values other than these four change neither text.
        switch (resp.getPay_status()) {
            case 0://待支付
                holder.tvStatus.setText("待支付");
                holder.tvEscOrder.setText("取消订单");
                break;
            case 1:
                holder.tvStatus.setText("待服务");
                holder.tvEscOrder.setText("取消订单");
                holder.tvEscOrder.setVisibility(View.GONE);
                break;
            case 2:
                holder.tvStatus.setText("已完成");
                holder.tvEscOrder.setText("删除订单");

                break;
            case 4://已取消
                holder.tvStatus.setText("已取消");
                holder.tvEscOrder.setText("删除订单");
                break;
        }
    }

    @Override
    public int getItemCount() {
        return null == list ? 0 : list.size();
    }

    public void setOnItemDetailsClickListener(OnItemDetailsClickListener onItemDetailsClickListener) {
        this.onItemDetailsClickListener = onItemDetailsClickListener;
    }

    public void setOnItemCancelOrderListener(OnItemCancelOrderListener onItemCancelOrderListener) {
        this.onItemCancelOrderListener = onItemCancelOrderListener;
    }

    class ViewHolder extends BaseRecyclerViewAdapter.ViewHolder {
        @BindView(R.id.tv_title_name)
        TextView tvTitleName;
        @BindView(R.id.tv_status)
        TextView tvStatus;
        @BindView(R.id.item_img)
        ImageView itemImg;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_price_one)
        TextView tvPriceOne;
        @BindView(R.id.tv_pay_price)
        TextView tvPayPrice;
        @BindView(R.id.tv_service_time)
        TextView tvServiceTime;
        @BindView(R.id.tv_service_address)
        TextView tvServiceAddress;
        @BindView(R.id.tv_details)
        TextView tvDetails;
        @BindView(R.id.tv_esc_order)
        TextView tvEscOrder;

        public ViewHolder(ViewGroup parent, int layoutId) {
            super(parent, layoutId);
            // Binding runs after super(parent, layoutId), so the item view already exists; the
            // @BindView fields stay null until this call.
            ButterKnife.bind(this, getItemView());
        }
    }

    public interface OnItemDetailsClickListener {
        void onItemDetails(int position);
    }

    public interface OnItemCancelOrderListener {
        void onItemCancel(int position);
    }
}
