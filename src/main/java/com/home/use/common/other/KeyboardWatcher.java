/*
 * Detects the soft keyboard by listening to global layout passes of the activity's content view.
 * On each pass it compares the visible window frame with the root view's height. with() registers
 * the watcher as soon as it builds it. Only changes between open and closed are reported, and only
 * while a listener is set.
 */
package com.home.use.common.other;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Watches the activity's content area and reports when the soft keyboard covers a part of it.
 */
public final class KeyboardWatcher implements ViewTreeObserver.OnGlobalLayoutListener {

    private final View mContentView;
    private SoftKeyboardStateListener mListener;
    private boolean mOpened;

    private KeyboardWatcher(Activity activity) {
        mContentView = activity.findViewById(android.R.id.content);
        mContentView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    public static KeyboardWatcher with(Activity activity) {
        return new KeyboardWatcher(activity);
    }

    public void setListener(SoftKeyboardStateListener listener) {
        mListener = listener;
    }

    @Override
    public void onGlobalLayout() {
        Rect visible = new Rect();
        mContentView.getWindowVisibleDisplayFrame(visible);
        int screenHeight = mContentView.getRootView().getHeight();
        // For example, a root height of 2000 px and a visible bottom of 1200 give 800, which is
        // more than 2000/4 = 500, so the keyboard counts as opened.
        int keyboardHeight = screenHeight - visible.bottom;
        // a covered part above a quarter of the screen is taken for the keyboard
        boolean opened = keyboardHeight > screenHeight / 4;
        // Without a listener the new state is not stored. mOpened starts false, so the first
        // layout pass after setListener reports an already open keyboard.
        if (opened == mOpened || mListener == null) {
            return;
        }
        mOpened = opened;
        if (opened) {
            mListener.onSoftKeyboardOpened(keyboardHeight);
        } else {
            mListener.onSoftKeyboardClosed();
        }
    }

    public interface SoftKeyboardStateListener {

        void onSoftKeyboardOpened(int keyboardHeight);

        void onSoftKeyboardClosed();
    }
}
