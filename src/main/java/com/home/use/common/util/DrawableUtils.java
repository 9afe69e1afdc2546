package com.home.use.common.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

/**
 * Drawables for compound text views.
 */
public final class DrawableUtils {

    /**
     * The drawable of resId, sized to sit above the text of view.
     */
    public static Drawable setDrawableTop(Context context, TextView view, int resId) {
        Drawable drawable = ContextCompat.getDrawable(context, resId);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        view.setCompoundDrawablePadding(view.getPaddingTop());
        return drawable;
    }
}
