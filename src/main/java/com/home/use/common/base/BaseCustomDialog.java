/*
 * In onCreate the dialog drops its title, lays out getLayoutId(), and makes its window
 * transparent, full width and as tall as its content, placed at showGravity(). It then applies
 * isCancelable() and calls initView before initData. Subclasses supply all five abstract methods.
 */
package com.home.use.common.base;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDialog;

/**
 * Base of the app's own dialogs: full width at showGravity(), laid out from getLayoutId(), then
 * initView and initData.
 */
public abstract class BaseCustomDialog extends AppCompatDialog {

    public BaseCustomDialog(@NonNull Context context) {
        super(context);
    }

    public abstract int getLayoutId();

    public abstract void initView();

    public abstract void initData();

    public abstract int showGravity();

    public abstract boolean isCancelable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title feature is removed before setContentView, while window features can still be
        // requested.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(getLayoutId());
        Window window = getWindow();
        // With a transparent background, only the layout's own background shows.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(showGravity());
        // isCancelable() is read once at creation; later changes to its answer have no effect.
        setCancelable(isCancelable());
        initView();
        initData();
    }
}
