/*
 * Request to the ajax_attrInfo path holding one attr_id; the chaining setter lets callers build
 * and send it in a single expression.
 */
package com.home.use.module.ui.activity.mall.api;

import com.hjq.http.config.IRequestApi;
import com.home.use.common.http.constant.HttpConstant;

public class ServiceDetailsApi implements IRequestApi {

    private int attr_id;

    @Override
    public String getApi() {
        return HttpConstant.ajax_attrInfo;
    }

    public ServiceDetailsApi setAttrId(int attr_id) {
        this.attr_id = attr_id;
        return this;
    }

}
