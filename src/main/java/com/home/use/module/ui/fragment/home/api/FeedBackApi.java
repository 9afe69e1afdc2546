/*
 * Describes a feedback request sent to the HttpConstant.homeAbout path. It carries content, phone
 * and name set through chainable setters, plus a default user id and a timestamp.
 */
package com.home.use.module.ui.fragment.home.api;

import com.hjq.http.config.IRequestApi;
import com.home.use.common.http.constant.HttpConstant;
import com.home.use.common.http.constant.KeyConstant;

import java.text.SimpleDateFormat;
import java.util.Date;

public class FeedBackApi implements IRequestApi {

    @Override
    public String getApi() {
        return HttpConstant.homeAbout;
    }

    private String uid = KeyConstant.default_userId;
    private String content , phone , name ;
    /**
     * Fixed once, when the object is built, as "yyyy-MM-dd HH:mm:ss" in the device's default time
     * zone.
     */
    private String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());

    /**
     * Each setter returns this so calls can be chained.
     */
    public FeedBackApi setContent(String content) {
        this.content = content;
        return this;
    }

    public FeedBackApi setPhone(String phone) {
        this.phone = phone;
        return this;
    }

    public FeedBackApi setName(String name) {
        this.name = name;
        return this;
    }
}
