/*
 * Shows a bottom dialog where the user picks one attribute of a service from a three-column grid
 * and then confirms it. initData copies the given list into newList, selects only the first item
 * and asks ServiceDetailsApi for that attribute's price. The returned price replaces the amount
 * first shown from preMoney. Each grid tap moves the selection, updates checkPosition and fetches
 * the price again. The order button hands the chosen attribute id to OnConfirmClickListener.
 * checkPosition indexes both list and newList, which hold the same objects in the same order.
 */
package com.home.use.module.dialog;

import android.content.Context;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;
import com.hjq.toast.ToastUtils;
import com.home.use.R;
import com.home.use.common.base.BaseCustomDialog;
import com.home.use.common.http.constant.HttpConstant;
import com.home.use.common.http.model.HttpData;
import com.home.use.common.widget.RoundAngleImageView;
import com.home.use.module.adapter.AttributeAdapter;
import com.home.use.module.ui.activity.mall.api.ServiceDetailsApi;
import com.home.use.module.ui.activity.mall.resp.AttrResp;

import java.util.ArrayList;
import java.util.List;

public class SubscribeDialog extends BaseCustomDialog {

    private RecyclerView recyclerView;
    private TextView tv_place_order,tv_pre_money,tv_title,tv_title_type;
    /**
     * The adapter's backing list. The adapter is built on it in initView and it is filled later in
     * initData, so it must be changed in place and followed by notifyDataSetChanged.
     */
    private List<AttrResp> newList=new ArrayList<>();
    private AttributeAdapter adapter;
    private Context mContext;
    private String icon,title,preMoney;
    private RoundAngleImageView iconImg;
    private List<AttrResp> list;
    private OnConfirmClickListener onConfirmClickListener;
    /**
     * Index of the selected attribute. It starts at 0 to match initData marking the first item.
     */
    private int checkPosition=0;
    private ImageView img_close;

    public SubscribeDialog(@NonNull Context context, String icon, String title, String preMoney, List<AttrResp> list, OnConfirmClickListener onConfirmClickListener) {
        super(context);
        this.mContext = context;
        this.icon = icon;
        this.title = title;
        this.preMoney = preMoney;
        this.list = list;
        this.onConfirmClickListener = onConfirmClickListener;
    }

    @Override
    public int showGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    public void initView() {
        tv_pre_money = findViewById(R.id.tv_pre_money);
        iconImg = findViewById(R.id.icon);
        tv_title_type = findViewById(R.id.tv_title_type);
        tv_title = findViewById(R.id.tv_title);
        recyclerView = findViewById(R.id.recyclerView);
        tv_place_order = findViewById(R.id.tv_place_order);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext,3);
        recyclerView.setLayoutManager(gridLayoutManager);
        adapter = new AttributeAdapter(mContext, newList);
        recyclerView.setAdapter(adapter);
        img_close = findViewById(R.id.img_close);
        img_close.setOnClickListener(v -> dismiss());
        tv_title.setText(title);
        tv_title_type.setText("选择"+title+"类型");
        tv_pre_money.setText("预约金额：￥"+preMoney);

        // icon is appended to HttpConstant.HOST, so it is expected as a path relative to that
        // host. The launcher icon shows until the image loads.
        Glide.with(mContext).load( HttpConstant.HOST+icon).placeholder(R.mipmap.ic_launcher).into(iconImg);

        // Exactly one item ends up selected, and the price request runs once, for the tapped
        // position.
        adapter.setOnItemClickListener(position -> {
            for (int i = 0; i < newList.size(); i++) {
                if (i == position){
                    newList.get(i).setSelect(true);
                    checkPosition=position;
                    getServiceDetails();
                }else {
                    newList.get(i).setSelect(false);
                }
            }
            adapter.notifyDataSetChanged();
        });

        tv_place_order.setOnClickListener(view -> {
            // With no attributes there is no id to send, so only a toast is shown. The dialog
            // closes in both cases.
            if (newList.size()==0){
                ToastUtils.show("该服务暂无类型信息，无法下单");
            }else {
                onConfirmClickListener.onConfirm(newList.get(checkPosition).getId());
            }

            dismiss();
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_subscribe;
    }

    @Override
    public void initData() {
        // Marks the caller's own objects, since newList holds the same references. An empty list
        // leaves nothing selected and skips the request below.
        for (int i = 0; i < list.size(); i++) {
            if (i==0){
                list.get(i).setSelect(true);
            }else {
                list.get(i).setSelect(false);
            }
            newList.add(list.get(i));
        }
        // adapter is created in initView, so initView has to run before this method.
        adapter.notifyDataSetChanged();
        if (newList.size()!=0){
            getServiceDetails();
        }
    }
    public void getServiceDetails() {
        EasyHttp.post(mContext)
                .api(new ServiceDetailsApi().setAttrId(list.get(checkPosition).getId()))
                .request(new HttpCallback<HttpData<AttrResp>>((OnHttpListener) mContext) {
                    @Override
                    public void onSucceed(HttpData<AttrResp> data) {
                        tv_pre_money.setText("预约金额：￥"+data.getData().getAttr_price());
                    }
                });
    }
    /**
     * num receives the selected attribute's id, not a count or a position.
     */
    public interface OnConfirmClickListener {
        void onConfirm(int num);
    }

    @Override
    public boolean isCancelable() {
        return true;
    }
}
