/*
 * Shows the user's share code, built from KeyConstant.default_userId when the view is set up.
 */
package com.home.use.module.ui.activity.share;

import android.widget.TextView;

import butterknife.BindView;

import com.home.use.R;
import com.home.use.common.base.MyActivity;
import com.home.use.common.http.constant.KeyConstant;

/**
 * 分享码: the code that invites others on behalf of this user.
 */
public final class SharingCodeActivity extends MyActivity {

    @BindView(R.id.tv_code)
    TextView tvCode;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sharing_code;
    }

    @Override
    protected void initView() {
        // HU followed by the id zero-padded to six digits, so id 42 gives HU000042. A longer id is
        // not cut, and a non-numeric id throws NumberFormatException.
        tvCode.setText(String.format("HU%06d", Integer.parseInt(KeyConstant.default_userId)));
    }

    @Override
    protected void initData() {
    }
}
