/*
 * Order-submission request: the caller chains setters for ename, address, weight_id, order_time,
 * drop and type before posting it, and uid is fixed to the default user id.
 */
package com.home.use.module.ui.activity.user.api;

import com.hjq.http.config.IRequestApi;
import com.home.use.common.http.constant.HttpConstant;
import com.home.use.common.http.constant.KeyConstant;

/**
 * @Description：提交订单
 */
public class PlaceOrderCommitApi implements IRequestApi {
    @Override
    public String getApi() {
        return HttpConstant.placeOrder;
    }

    private String uid = KeyConstant.default_userId;
    private String ename;
    /**
     * address, weight_id, drop and type are ints that default to 0 when their setters are not
     * called, and in that case 0 is sent.
     */
    private int address;
    private int weight_id;
    private String order_time;
    private int drop;
    private int type;

    public PlaceOrderCommitApi setEName(String ename){
        this.ename = ename;
        return this;
    }

    public PlaceOrderCommitApi setAddress(int address){
        this.address = address;
        return this;
    }

    public PlaceOrderCommitApi setWeightId(int weight_id){
        this.weight_id = weight_id;
        return this;
    }

    public PlaceOrderCommitApi setOrderTime(String order_time){
        this.order_time = order_time;
        return this;
    }

    public PlaceOrderCommitApi setDrop(int drop){
        this.drop = drop;
        return this;
    }

    public PlaceOrderCommitApi setType(int type){
        this.type = type;
        return this;
    }
}
