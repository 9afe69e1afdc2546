/*
 * Shows the phone-and-password login layout. Its two links open the forgotten-password and
 * registration screens. The bound input fields are not read anywhere in this class.
 */
package com.home.use.module.ui.activity.user;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.widget.view.ClearEditText;
import com.hjq.widget.view.PasswordEditText;
import com.home.use.R;
import com.home.use.common.base.MyActivity;

public final class LoginActivity extends MyActivity {

    @BindView(R.id.iv_login_logo)
    AppCompatImageView ivLoginLogo;
    @BindView(R.id.et_login_phone)
    ClearEditText etLoginPhone;
    @BindView(R.id.et_password)
    PasswordEditText etPassword;
    @BindView(R.id.tv_forget_pwd)
    TextView tvForgetPwd;
    @BindView(R.id.tv_register)
    TextView tvRegister;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {

    }


    @OnClick({R.id.tv_forget_pwd, R.id.tv_register})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_forget_pwd:
                startActivity(ForgetPwdActivity.class);
                break;
            case R.id.tv_register:
                startActivity(RegisterActivity.class);
                break;
        }
    }
}
