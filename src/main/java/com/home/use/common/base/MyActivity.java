/*
 * An activity base. onCreate sets the layout from getLayoutId(), binds views with ButterKnife,
 * then runs initView and initData in that order. It adds helpers for login state from Hawk,
 * toasts, starting pages and the browser page, and shows each failed request's message as a toast.
 * Permission answers are forwarded to PermissionsAspect so a waiting @Permissions method can go
 * on.
 */
package com.home.use.common.base;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.hjq.http.listener.OnHttpListener;
import com.hjq.toast.ToastUtils;
import com.home.use.common.aop.PermissionsAspect;
import com.home.use.common.util.HawkUtil;
import com.home.use.module.ui.activity.web.BrowserActivity;

/**
 * Base of the app's activities: lays out getLayoutId(), binds its views, then runs initView and
 * initData. Request failures are shown as a toast.
 */
public abstract class MyActivity extends AppCompatActivity implements OnHttpListener<Object> {

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void initData();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // Binding must follow setContentView so the views exist, and must come before initView so
        // bound fields are set when it runs.
        ButterKnife.bind(this);
        initView();
        initData();
    }

    public MyActivity getActivity() {
        return this;
    }

    public ActionBar getTitleBar() {
        return getSupportActionBar();
    }

    /**
     * Whether the page may be closed by a swipe from its edge.
     */
    public boolean isSwipeEnable() {
        return true;
    }

    /**
     * Signed in once the account is stored under "userInfo".
     */
    public boolean isLogin() {
        return HawkUtil.getInstance().getSaveData("userInfo") != null;
    }

    /**
     * The installed version's code, 1 where the package can't be read.
     */
    public int getVersionCode() {
        try {
            return getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            // Falls back to 1 when the own package can't be found.
            return 1;
        }
    }

    public int getInt(String key) {
        // Returns 0 when the intent has no such extra.
        return getIntent().getIntExtra(key, 0);
    }

    public boolean postDelayed(Runnable runnable, long delayMillis) {
        // Posts on the decor view, so the runnable runs on the UI thread; false means it was not
        // queued.
        return getWindow().getDecorView().postDelayed(runnable, delayMillis);
    }

    public void toast(CharSequence text) {
        ToastUtils.show(text);
    }

    public void toast(@StringRes int id) {
        toast(getString(id));
    }

    public void startActivity(Class<? extends Activity> clazz) {
        startActivity(new Intent(this, clazz));
    }

    public void startBrowserActivity(String title, String url) {
        // BrowserActivity receives the page under the extras "title" and "url".
        startActivity(new Intent(this, BrowserActivity.class).putExtra("title", title).putExtra("url", url));
    }

    @Override
    public void onFail(Exception e) {
        toast(e.getMessage());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Without this forward, a @Permissions method that waited for the dialog would never run.
        PermissionsAspect.aspectOf().onRequestPermissionsResult(requestCode, grantResults);
    }
}
