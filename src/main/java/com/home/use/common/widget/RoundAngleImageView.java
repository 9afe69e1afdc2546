/*
 * Clips its drawing to a rounded rectangle the size of the view, with an 8 dp corner radius, and
 * then lets the image view draw inside that clip.
 */
package com.home.use.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image view with rounded corners.
 */
public final class RoundAngleImageView extends AppCompatImageView {

    private final Path mPath = new Path();
    private final float mRadius;

    public RoundAngleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 8 dp converted to pixels. At density 3.0 the radius is 24 px.
        mRadius = 8 * getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The path is rebuilt on every draw so it follows size changes. save and restore keep the
        // clip from affecting later drawing on the same canvas.
        mPath.reset();
        mPath.addRoundRect(new RectF(0, 0, getWidth(), getHeight()), mRadius, mRadius, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(mPath);
        super.onDraw(canvas);
        canvas.restore();
    }
}
