/*
 * Adds a flag to ViewPager. While the flag is set, touch interception and touch handling both
 * return false, so swipes never move the pager while setCurrentItem still can.
 */
package com.home.use.common.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * A pager whose swiping can be turned off, so that only code changes its page.
 */
public final class NoScrollViewPager extends ViewPager {

    /**
     * Starts false, so swiping works until setNoScroll(true) is called.
     */
    private boolean mNoScroll;

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNoScroll(boolean noScroll) {
        mNoScroll = noScroll;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Short-circuit evaluation means super is not called at all while disabled, so the pager
        // never starts a drag and child views keep their touches.
        return !mNoScroll && super.onInterceptTouchEvent(event);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return !mNoScroll && super.onTouchEvent(event);
    }
}
