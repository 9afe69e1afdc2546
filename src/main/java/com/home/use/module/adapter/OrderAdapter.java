/*
 * Renders each OrderListBean as an order card showing its category name, estimated weight,
 * appointment time and a full address, each after a fixed label. The order's status code picks the
 * status label and also the text, background and text colour of the single action button. Taps are
 * passed on as row positions to two listeners: OnLookDetailsListener from the details view and
 * OnOperationClickListener from the action button. Both must be set before rows are tapped. The
 * list reference passed in is kept, and null is replaced by an empty list.
 */
package com.home.use.module.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.home.use.R;
import com.home.use.common.base.BaseRecyclerViewAdapter;
import com.home.use.module.ui.activity.order.resp.OrderListBean;

import java.util.ArrayList;
import java.util.List;

public class OrderAdapter extends BaseRecyclerViewAdapter<OrderAdapter.ViewHolder> {

    private Context mContext;
    private List<OrderListBean> list;

    public OrderAdapter(Context context, List<OrderListBean> list) {
        super(context);
        this.mContext = context;
        this.list = list;
        if (this.list == null) {
            this.list = new ArrayList<>();
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(parent, R.layout.item_order);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holderp,final int position) {
        final OrderListBean bean = list.get(position);
        holderp.tv_classy.setText(bean.getName());
        holderp.tv_weight.setText("预估重量："+bean.getDepict());
        holderp.tv_time.setText("预约时间："+bean.getPlace_time());
        // The parts are joined with no separator, so province A, city B, district C and details D
        // display as the label followed by ABCD. A null part appears as the text null.
        holderp.tv_address.setText("回收地址："+bean.getProvince()+bean.getCity()+bean.getDistrict()+bean.getAddress_details());
        holderp.tv_details.setOnClickListener(v -> {
          //查看订单详情
            onLookDetailsListener.onLookDetails(position);
        });
        if(bean.getStatus() == 2){
            holderp.tv_status.setClickable(false);
        }else{
            holderp.tv_status.setClickable(false);
        }
        // The button passes only the position, whatever the status, so the receiver must look up
        // the bean's status itself to tell a cancel from a delete.
        holderp.tv_esc_order.setOnClickListener(v -> {
            onOperationClickListener.onOperation(position);

        });
        //1-未服务 2-服务中 3-已取消 4-已完成 5-已删除
        if(bean.getStatus() == 1){
            // Each handled status sets the label and all three button properties, so a recycled
            // card never keeps another order's look. A status outside 1 to 5 matches no branch and
            // leaves what the view last showed.
            holderp.tv_status.setText("待服务");

            holderp.tv_esc_order.setText("取消订单");
            holderp.tv_esc_order.setBackground(mContext.getResources().getDrawable(R.drawable.shape_esc_order));
            holderp.tv_esc_order.setTextColor(mContext.getResources().getColor(R.color.color_gre));
        }else if(bean.getStatus() == 2){
            holderp.tv_status.setText("服务中");

            holderp.tv_esc_order.setText("取消订单");
            // Status 2 keeps the same button text as status 1 but uses a different background and
            // text colour.
            holderp.tv_esc_order.setBackground(mContext.getResources().getDrawable(R.drawable.shape_prohibit_order));
            holderp.tv_esc_order.setTextColor(mContext.getResources().getColor(R.color.color_esc_order));
        }else if(bean.getStatus() == 3){
            holderp.tv_status.setText("已取消");

            // Statuses 3, 4 and 5 share the same button text, background and colour; only the
            // status label differs between them.
            holderp.tv_esc_order.setText("删除订单");
            holderp.tv_esc_order.setBackground(mContext.getResources().getDrawable(R.drawable.shape_del_order));
            holderp.tv_esc_order.setTextColor(mContext.getResources().getColor(R.color.color_del));
        }else if(bean.getStatus() == 4){
            holderp.tv_status.setText("已完成");

            holderp.tv_esc_order.setText("删除订单");
            holderp.tv_esc_order.setBackground(mContext.getResources().getDrawable(R.drawable.shape_del_order));
            holderp.tv_esc_order.setTextColor(mContext.getResources().getColor(R.color.color_del));
        }else if(bean.getStatus() == 5){
            holderp.tv_status.setText("已删除");

            // the handler deletes status 5 too, so the button says so on a reused row
            holderp.tv_esc_order.setText("删除订单");
            holderp.tv_esc_order.setBackground(mContext.getResources().getDrawable(R.drawable.shape_del_order));
            holderp.tv_esc_order.setTextColor(mContext.getResources().getColor(R.color.color_del));
        }
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    /**
     * The click lambdas read this field when a tap happens, not at bind time, so replacing the
     * listener also affects rows that are already bound.
     */
    private OnLookDetailsListener onLookDetailsListener;

    public void setOnLookDetailsListener(OnLookDetailsListener onLookDetailsListener) {
        this.onLookDetailsListener = onLookDetailsListener;
    }

    public interface OnLookDetailsListener {
        void onLookDetails(int position);
    }

    private OnOperationClickListener onOperationClickListener;

    public void setOnOperationClickListener(OnOperationClickListener onOperationClickListener) {
        this.onOperationClickListener = onOperationClickListener;
    }

    public interface OnOperationClickListener {
        void onOperation(int position);
    }

    class ViewHolder extends BaseRecyclerViewAdapter.ViewHolder {

        /**
         * Each view is resolved once per holder after super(parent, res) returns; binding then
         * only sets text, listeners and styling on these views.
         */
        TextView tv_classy = findViewById(R.id.tv_classy);
        TextView tv_details = findViewById(R.id.tv_details);
        TextView tv_weight = findViewById(R.id.tv_weight);
        TextView tv_time = findViewById(R.id.tv_time);
        TextView tv_address = findViewById(R.id.tv_address);
        TextView tv_status = findViewById(R.id.tv_status);
        TextView tv_esc_order = findViewById(R.id.tv_esc_order);

        public ViewHolder(ViewGroup parent, int res) {
            super(parent, res);
        }

    }
}
