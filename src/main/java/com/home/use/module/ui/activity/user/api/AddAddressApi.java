/*
 * Request for the add-address endpoint. The caller chains the setters for contact name, phone,
 * province, city, district and details, then hands the object to EasyHttp. EasyHttp sends the
 * fields as parameters under their field names, so renaming a field changes the key the server
 * receives.
 */
package com.home.use.module.ui.activity.user.api;

import com.hjq.http.config.IRequestApi;
import com.home.use.common.http.constant.HttpConstant;
import com.home.use.common.http.constant.KeyConstant;

public class AddAddressApi implements IRequestApi {
    @Override
    public String getApi() {
        return HttpConstant.addAddressList;
    }

    private String username;
    private String phone;
    private String province;
    private String city;
    private String district;
    private String address_details;
    /**
     * There is no setter for uid, so every request carries KeyConstant.default_userId as it was
     * read when the object was built.
     */
    private String uid = KeyConstant.default_userId;

    public AddAddressApi setUserName(String username){
        this.username = username;
        return this;
    }

    public AddAddressApi setPhone(String phone){
        this.phone = phone;
        return this;
    }

    public AddAddressApi setProvince(String province){
        this.province = province;
        return this;
    }

    public AddAddressApi setCity(String city){
        this.city = city;
        return this;
    }

    public AddAddressApi setDistrict(String district){
        this.district = district;
        return this;
    }

    public AddAddressApi setAddressDetails(String address_details){
        this.address_details = address_details;
        return this;
    }
}
