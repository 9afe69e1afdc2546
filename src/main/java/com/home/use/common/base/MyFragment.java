/*
 * A fragment base. onCreateView inflates getLayoutId() and binds views with ButterKnife, and
 * onViewCreated then runs initView and initData. Login checks, toasts and page starts are
 * delegated to the host activity, which must be a MyActivity of type A.
 */
package com.home.use.common.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

/**
 * Base of the app's fragments: lays out getLayoutId(), binds its views, then runs initView and
 * initData.
 */
public abstract class MyFragment<A extends MyActivity> extends Fragment {

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void initData();

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        // Binding is done against the inflated view, since the fragment has no view of its own
        // yet.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView runs only after onCreateView has returned the bound view.
        initView();
        initData();
    }

    @SuppressWarnings("unchecked")
    public A getAttachActivity() {
        // An unchecked cast of the host; it returns null while the fragment is not attached.
        return (A) getActivity();
    }

    /**
     * Whether the page draws under the status bar.
     */
    public boolean isStatusBarEnabled() {
        return false;
    }

    /**
     * Key presses reach the shown fragment first; true consumes the key.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The default of false leaves the key to the activity.
        return false;
    }

    public boolean isLogin() {
        // Works only while the fragment is attached, because it goes through the host activity.
        return getAttachActivity().isLogin();
    }

    public void toast(CharSequence text) {
        getAttachActivity().toast(text);
    }

    public void startActivity(Class<? extends Activity> clazz) {
        getAttachActivity().startActivity(clazz);
    }

    public void startBrowserActivity(String title, String url) {
        getAttachActivity().startBrowserActivity(title, url);
    }
}
