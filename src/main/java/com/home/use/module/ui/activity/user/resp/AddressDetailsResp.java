/*
 * Holds one address's contact name, phone, region levels and street detail, read through getters
 * only. Unlike AddressResp it has no id and is not Serializable, so it cannot be passed in an
 * Intent extra.
 */
package com.home.use.module.ui.activity.user.resp;

/**
 * 一条收货地址的内容
 */
public class AddressDetailsResp {

    private String username;
    private String phone;
    private String province;
    private String city;
    private String district;
    private String address_details;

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
