/*
 * Shows the change-password layout; no view setup or data loading happens here.
 */
package com.home.use.module.ui.activity.user;

import com.home.use.R;
import com.home.use.common.base.MyActivity;

public final class ModifyPwdActivity extends MyActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_modify_pwd;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
    }
}
