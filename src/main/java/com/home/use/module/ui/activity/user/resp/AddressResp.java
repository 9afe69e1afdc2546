/*
 * One row of the address list. Being Serializable is what lets AddressActivity return it under the
 * "address" extra. Its id is the "id" extra that the edit button passes to EditAddressActivity. It
 * has no setters, so its values are only ever read here.
 */
package com.home.use.module.ui.activity.user.resp;

import java.io.Serializable;

/**
 * 收货地址列表项，选择地址时作为结果传回
 */
public class AddressResp implements Serializable {

    private int id;
    private String username;
    private String phone;
    private String province;
    private String city;
    private String district;
    private String address_details;

    public int getId() {
        return id;
    }

    public String getUsername() {
        return username;
    }

    public String getPhone() {
        return phone;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getAddress_details() {
        return address_details;
    }
}
