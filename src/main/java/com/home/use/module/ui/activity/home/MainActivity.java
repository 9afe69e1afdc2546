/*
 * A two-tab home screen in which a RadioGroup drives a NoScrollViewPager holding the recover and
 * mine fragments. The pager has swiping and touch turned off, so tabs change only through the
 * radio buttons, and a page listener keeps the checked button matched to the page. initView also
 * seeds a stored Agreement record when none exists, watches the soft keyboard to hide the tab bar,
 * and links the credit text to the recovery classify screen. initData asks the server for an
 * update and shows an update dialog when a newer version exists.
 */
package com.home.use.module.ui.activity.home;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.home.use.R;
import com.home.use.common.base.MyActivity;
import com.home.use.common.base.MyFragmentPagerAdapter;
import com.home.use.common.dialog.UpdateDialog;
import com.home.use.common.helper.ActivityStackManager;
import com.home.use.common.helper.DoubleClickHelper;
import com.home.use.common.http.model.HttpData;
import com.home.use.common.other.KeyboardWatcher;
import com.home.use.common.util.HawkUtil;
import com.home.use.common.widget.NoScrollViewPager;
import com.home.use.module.entry.Agreement;
import com.home.use.module.ui.activity.home.api.CheckUpdateApi;
import com.home.use.module.ui.activity.home.resp.UpdateResp;
import com.home.use.module.ui.fragment.home.MineFragment;
import com.home.use.module.ui.fragment.home.RecoverFragment;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends MyActivity implements KeyboardWatcher.SoftKeyboardStateListener {

    /**
     * Custom pager; setNoScroll(true) in initView turns off its swiping.
     */
    @BindView(R.id.view_pager)
    NoScrollViewPager viewPager;
    @BindView(R.id.radio_messages)
    RadioButton radioMessages;
    @BindView(R.id.radio_collections)
    RadioButton radioCollections;
    @BindView(R.id.radio_group)
    RadioGroup radioGroup;
    @BindView(R.id.credit)
    TextView credit;

    /**
     * Index order matters: 0 is the recover fragment and 1 the mine fragment, matching
     * radio_messages and radio_collections.
     */
    private List<Fragment> fragments;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }


    @Override
    protected void initView() {

        fragments = new ArrayList<>();
        fragments.add(RecoverFragment.newInstance());
        fragments.add(MineFragment.newInstance());
        // The false argument switches pages at once with no scroll animation. Unknown ids leave
        // the page unchanged.
        radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.radio_messages:
                    viewPager.setCurrentItem(0, false);
                    break;
                case R.id.radio_collections:
                    viewPager.setCurrentItem(1, false);
                    break;
                default:
                    break;
            }
        });
        viewPager.setNoScroll(true);
        // Returning true uses up every touch on the pager, so page changes come only from the
        // radio buttons.
        viewPager.setOnTouchListener((v, event) -> {
            //拦截触摸事件
            return true;
        });
        viewPager.setAdapter(new MyFragmentPagerAdapter(getSupportFragmentManager(), fragments));
        // With two pages, a limit of 1 keeps the page next to the current one, so both fragments
        // stay in memory.
        viewPager.setOffscreenPageLimit(1);//缓存页面个数
        // Keeps the radio buttons matched to the page. Checking a button runs the checked-change
        // listener again, which sets the page to the same index.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                switch (position) {
                    case 0:
                        radioGroup.check(R.id.radio_messages);
                        break;
                    case 1:
                        radioGroup.check(R.id.radio_collections);
                        break;
                    default:
                        break;
                }
            }
        });
        // Seeds the record under "Agreement_info" with id 1 and status "0" only when none exists;
        // this screen never shows a privacy dialog itself.
        Agreement agreement = (Agreement) HawkUtil.getInstance().getSaveData("Agreement_info");
        if (agreement == null) {
            Agreement agreement1 = new Agreement();
            agreement1.setId(1);
            agreement1.setStatus("0");
            HawkUtil.getInstance().saveData("Agreement_info", agreement1);
        }
        KeyboardWatcher.with(this).setListener(this);
        // Tapping the credit view opens the recovery category list.
        credit.setOnClickListener(view -> {
            startActivity(RecoveryClassifyActivity.class);
        });
    }

    @Override
    protected void initData() {
        checkUpdate();
    }

    @Override
    public void onSoftKeyboardOpened(int keyboardHeight) {
        // Hiding the radio bar keeps the tabs from sitting above the keyboard;
        // onSoftKeyboardClosed shows them again.
        radioGroup.setVisibility(View.GONE);
    }

    @Override
    public void onSoftKeyboardClosed() {
        radioGroup.setVisibility(View.VISIBLE);
    }

    @Override
    public void onBackPressed() {
        // The first back press shows a hint. A second press within the helper's window sends the
        // task to the background and, after 300 ms, finishes every activity.
        if (DoubleClickHelper.isOnDoubleClick()) {
            // 退出当前的应用
            // 回到桌面
            moveTaskToBack(false);
            postDelayed(() -> ActivityStackManager.getInstance().finishAllActivities(), 300);
        } else {
            toast(R.string.home_exit_hint);
        }
    }

    /**
     * 检查版本更新
     */
    private void checkUpdate() {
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
                            boolean forcedUpdate = resp.getIsForce() == 1;
                            new UpdateDialog.Builder(MainActivity.this)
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
