/*
 * Main tabbed screen that links a bottom navigation bar to a ViewPager of four fragments. initView
 * seeds a stored Agreement record with status "0" when none exists, and initData shows the privacy
 * dialog while that status is still "0". initData then builds the pager and asks the server for an
 * update. Hiding the bar while the soft keyboard is open, handing key presses to the current page,
 * and a double-press back exit complete the behaviour.
 */
package com.home.use.module.ui.activity.home;

import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.hjq.base.BaseFragmentAdapter;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.home.use.R;
import com.home.use.common.base.MyActivity;
import com.home.use.common.base.MyFragment;
import com.home.use.common.dialog.UpdateDialog;
import com.home.use.common.helper.ActivityStackManager;
import com.home.use.common.helper.DoubleClickHelper;
import com.home.use.common.http.model.HttpData;
import com.home.use.common.other.KeyboardWatcher;
import com.home.use.common.util.HawkUtil;
import com.home.use.module.dialog.PrivacyDialog;
import com.home.use.module.entry.Agreement;
import com.home.use.module.ui.activity.home.api.CheckUpdateApi;
import com.home.use.module.ui.activity.home.resp.UpdateResp;
import com.home.use.module.ui.fragment.home.FeedBackFragment;
import com.home.use.module.ui.fragment.home.IntegralMallFragment;
import com.home.use.module.ui.fragment.home.MineFragment;
import com.home.use.module.ui.fragment.home.RecoverFragment;

/**
 * 首页
 */
public final class HomeActivity extends MyActivity
        implements KeyboardWatcher.SoftKeyboardStateListener,
        BottomNavigationView.OnNavigationItemSelectedListener {

    /**
     * Pager that holds the four tab fragments; they are kept in mPagerAdapter.
     */
    @BindView(R.id.vp_home_pager)
    ViewPager mViewPager;
    @BindView(R.id.bv_home_navigation)
    BottomNavigationView mBottomNavigationView;

    /**
     * Created in initData; onNavigationItemSelected, onKeyDown and switchPage all use it, so they
     * rely on initData having run.
     */
    private BaseFragmentAdapter<MyFragment> mPagerAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home;
    }

    @Override
    protected void initView() {
        // A null tint list makes the bar draw each menu icon in its own colours rather than a
        // single tint.
        mBottomNavigationView.setItemIconTintList(null);
        mBottomNavigationView.setOnNavigationItemSelectedListener(this);
        // The Agreement is stored under the key "Agreement_info". A missing record is replaced by
        // one with id 1 and status "0", so a first launch counts as not yet agreed.
        Agreement agreement = (Agreement) HawkUtil.getInstance().getSaveData("Agreement_info");
        if (agreement == null) {
            Agreement agreement1 = new Agreement();
            agreement1.setId(1);
            agreement1.setStatus("0");
            HawkUtil.getInstance().saveData("Agreement_info", agreement1);
        }
        KeyboardWatcher.with(this).setListener(this);
    }

    @Override
    protected void initData() {
        Agreement agreement = (Agreement) HawkUtil.getInstance().getSaveData("Agreement_info");
        // Status "0" means the user has not agreed yet. With the record seeded in initView, a
        // first launch opens the privacy dialog here.
        if (agreement == null || "0".equals(agreement.getStatus())) {
            new PrivacyDialog(this).show();
        }

        // Adding order sets page indexes: 0 recover, 1 feedback, 2 integral mall, 3 mine.
        // switchPage relies on index 2.
        mPagerAdapter = new BaseFragmentAdapter<>(this);
        mPagerAdapter.addFragment(RecoverFragment.newInstance());
        mPagerAdapter.addFragment(FeedBackFragment.newInstance());
        mPagerAdapter.addFragment(IntegralMallFragment.newInstance());
        mPagerAdapter.addFragment(MineFragment.newInstance());

        mViewPager.setAdapter(mPagerAdapter);
        // The limit equals the page count, 4, so every fragment stays alive instead of being
        // destroyed as tabs change.
        mViewPager.setOffscreenPageLimit(mPagerAdapter.getCount());
        checkUpdate();
    }

    @Override
    public boolean isSwipeEnable() {
        return false;
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Each menu id selects the page of its fragment class. Returning true marks the item as
        // selected. An unknown id returns false and leaves the page as it is.
        switch (item.getItemId()) {
            case R.id.menu_home:
                mPagerAdapter.setCurrentItem(RecoverFragment.class);
                return true;
            case R.id.home_found:
                mPagerAdapter.setCurrentItem(FeedBackFragment.class);
                return true;
            case R.id.home_message:
                mPagerAdapter.setCurrentItem(IntegralMallFragment.class);
                return true;
            case R.id.home_me:
                mPagerAdapter.setCurrentItem(MineFragment.class);
                return true;
            default:
                break;
        }
        return false;
    }

    @Override
    public void onSoftKeyboardOpened(int keyboardHeight) {
        // Hiding the bar keeps it from riding up above the keyboard; onSoftKeyboardClosed shows it
        // again.
        mBottomNavigationView.setVisibility(View.GONE);
    }

    @Override
    public void onSoftKeyboardClosed() {
        mBottomNavigationView.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The current page gets the key first. Only when it returns false does the activity's
        // default handling run.
        if (mPagerAdapter.getCurrentFragment().onKeyDown(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        // A first press only shows the exit hint. A second press within the helper's window sends
        // the task to the background and then finishes every activity.
        if (DoubleClickHelper.isOnDoubleClick()) {
            // 退出当前的应用
            // 回到桌面
            moveTaskToBack(false);
            // Finishing is delayed by 300 ms, so all activities close after the task has already
            // moved back.
            postDelayed(() -> ActivityStackManager.getInstance().finishAllActivities(), 300);
        } else {
            toast(R.string.home_exit_hint);
        }
    }

    @Override
    protected void onDestroy() {
        // Detaching the adapter and the listener stops the pager and bar from keeping references
        // to this activity after it is destroyed.
        mViewPager.setAdapter(null);
        mBottomNavigationView.setOnNavigationItemSelectedListener(null);
        super.onDestroy();
    }

    /**
     * Opens the integral mall tab. It sets the adapter's page, the bar's selected item and the
     * pager's page, so all three show index 2.
     */
    public void switchPage() {
        mPagerAdapter.setCurrentItem(2);
        mBottomNavigationView.setSelectedItemId(R.id.home_message);
        mViewPager.setCurrentItem(2);

    }

    /**
     * 检查版本更新
     */
    private void checkUpdate() {
        // POSTs CheckUpdateApi. Only onSucceed is overridden, so any failure uses the callback's
        // default handling.
        EasyHttp.post(this)
                .api(new CheckUpdateApi())
                .request(new HttpCallback<HttpData<UpdateResp>>(this) {

                    @Override
                    public void onSucceed(HttpData<UpdateResp> data) {
                        UpdateResp resp = data.getData();
                        int versionCode = resp.getVersionCode();

                        // Only a server versionCode above the installed one shows the update
                        // dialog. isForce equal to 1 makes the update mandatory.
                        if (versionCode > getVersionCode()) {
                            // For example, isForce 1 gives true; 0 or any other value gives a
                            // dismissible update.
                            boolean forcedUpdate = resp.getIsForce() == 1;
                            new UpdateDialog.Builder(HomeActivity.this)
                                    .setVersionName(resp.getVersionName())
                                    .setUpdateLog(resp.getDesc())
                                    .setDownloadUrl(resp.getApkurl())
                                    .setForceUpdate(forcedUpdate)
                                    .show();
                        }
                    }
                });
    }

}
