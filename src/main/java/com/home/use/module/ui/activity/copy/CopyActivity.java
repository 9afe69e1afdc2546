/*
 * An empty screen that only supplies its layout; initView and initData do nothing, so all content
 * comes from activity_copy.
 */
package com.home.use.module.ui.activity.copy;

import com.home.use.R;
import com.home.use.common.base.MyActivity;

/**
 * Copy Activity
 */
public final class CopyActivity extends MyActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_copy;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
    }

}
