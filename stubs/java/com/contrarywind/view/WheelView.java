package com.contrarywind.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;

/**
 * Stand-in for the wheel picker's WheelView, which no registry serves; only the members the app
 * calls. It draws the adapter's items around the selected one; a drag moves the selection by
 * whole rows, a tap selects the row under the finger, and each new selection is reported.
 */
public class WheelView extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ArrayWheelAdapter mAdapter;
    private OnItemSelectedListener mListener;
    private boolean mCyclic = true;
    private int mColorCenter = Color.BLACK;
    private int mColorOut = Color.GRAY;
    private float mLineSpacing = 1.6f;
    private int mSelected;
    private float mDownY;

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTextSize(16);
    }

    public void setCyclic(boolean cyclic) {
        mCyclic = cyclic;
    }

    public void setTextColorCenter(int color) {
        mColorCenter = color;
        invalidate();
    }

    public void setTextColorOut(int color) {
        mColorOut = color;
        invalidate();
    }

    public void setTextSize(float size) {
        mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, getResources().getDisplayMetrics()));
        invalidate();
    }

    public void setLineSpacingMultiplier(float multiplier) {
        mLineSpacing = multiplier;
        invalidate();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        mListener = listener;
    }

    public void setAdapter(ArrayWheelAdapter adapter) {
        mAdapter = adapter;
        mSelected = 0;
        invalidate();
    }

    public void setCurrentItem(int index) {
        mSelected = index;
        invalidate();
    }

    private float rowHeight() {
        return mPaint.getTextSize() * mLineSpacing;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = mAdapter == null ? 0 : mAdapter.getItemsCount();
        if (count == 0) {
            return;
        }
        int rows = (int) (getHeight() / rowHeight() / 2) + 1;
        mPaint.setTextAlign(Paint.Align.CENTER);
        for (int i = -rows; i <= rows; i++) {
            int index = mSelected + i;
            if (mCyclic) {
                index = (index % count + count) % count;
            } else if (index < 0 || index >= count) {
                continue;
            }
            mPaint.setColor(i == 0 ? mColorCenter : mColorOut);
            canvas.drawText(String.valueOf(mAdapter.getItem(index)), getWidth() / 2f,
                    getHeight() / 2f + i * rowHeight() + mPaint.getTextSize() / 3, mPaint);
        }
    }

    /**
     * The library's wheel follows the finger and keeps scrolling after a fling; this stub moves
     * nothing while dragging, and on release jumps by whole rows, or to the tapped row when the
     * drag rounds to zero rows.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            mDownY = event.getY();
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            int rows = Math.round((mDownY - event.getY()) / rowHeight());
            if (rows == 0) {
                rows = Math.round((event.getY() - getHeight() / 2f) / rowHeight());
            }
            select(mSelected + rows);
        }
        return true;
    }

    private void select(int index) {
        int count = mAdapter == null ? 0 : mAdapter.getItemsCount();
        if (count == 0) {
            return;
        }
        index = mCyclic ? (index % count + count) % count : Math.max(0, Math.min(count - 1, index));
        if (index != mSelected) {
            mSelected = index;
            invalidate();
            if (mListener != null) {
                mListener.onItemSelected(index);
            }
        }
    }
}
