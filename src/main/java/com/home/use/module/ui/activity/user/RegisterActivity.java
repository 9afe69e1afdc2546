package com.home.use.module.ui.activity.user;

import com.home.use.R;
import com.home.use.common.base.MyActivity;

/**
 * Only shows its layout, like its siblings ForgetPwdActivity and ModifyPwdActivity.
 */
public final class RegisterActivity extends MyActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
    }
}
