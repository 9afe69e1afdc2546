/*
 * Update-address request carrying the same contact and location fields as AddAddressApi, plus
 * address_id, which picks the stored address to change. getApi points at updateAddressCommit; the
 * similarly named updateAddress belongs to QueryAddressApi.
 */
package com.home.use.module.ui.activity.user.api;

import com.hjq.http.config.IRequestApi;
import com.home.use.common.http.constant.HttpConstant;
import com.home.use.common.http.constant.KeyConstant;

public class EditAddressApi implements IRequestApi {
    @Override
    public String getApi() {
        return HttpConstant.updateAddressCommit;
    }

    private String username;
    private String phone;
    private String province;
    private String city;
    private String district;
    private String address_details;
    /**
     * Stays 0 unless setAddressId is called, so callers must set it to target an existing address.
     */
    private int address_id;
    private String uid = KeyConstant.default_userId;

    public EditAddressApi setAddressId(int address_id){
        this.address_id = address_id;
        return this;
    }

    public EditAddressApi setUserName(String username){
        this.username = username;
        return this;
    }

    public EditAddressApi setPhone(String phone){
        this.phone = phone;
        return this;
    }

    public EditAddressApi setProvince(String province){
        this.province = province;
        return this;
    }

    public EditAddressApi setCity(String city){
        this.city = city;
        return this;
    }

    public EditAddressApi setDistrict(String district){
        this.district = district;
        return this;
    }

    public EditAddressApi setAddressDetails(String address_details){
        this.address_details = address_details;
        return this;
    }
}
