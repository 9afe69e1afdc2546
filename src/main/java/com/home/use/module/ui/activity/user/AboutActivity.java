/*
 * Shows the app name followed by the installed version name.
 */
package com.home.use.module.ui.activity.user;

import android.content.pm.PackageManager;
import android.widget.TextView;

import butterknife.BindView;

import com.home.use.R;
import com.home.use.common.base.MyActivity;

/**
 * 关于我们: the app, its description and its version.
 */
public final class AboutActivity extends MyActivity {

    @BindView(R.id.tv_version)
    TextView tvVersion;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    protected void initView() {
        try {
            // For example, version 1.2.0 gives the app name followed by " v1.2.0". If the package
            // lookup fails, the catch shows the bare name.
            tvVersion.setText(getString(R.string.app_name) + " v" + getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            tvVersion.setText(R.string.app_name);
        }
    }

    @Override
    protected void initData() {
    }
}
