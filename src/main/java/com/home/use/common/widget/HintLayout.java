/*
 * Inflates widget_hint_layout into itself and keeps its icon, hint and button views. show fills
 * them from resource ids, sets the button's action and makes the cover visible. hide takes it out
 * of layout with GONE.
 */
package com.home.use.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.home.use.R;
import com.home.use.module.ui.listener.OnHintBtnClickListener;

/**
 * A cover with an icon, a hint and a button, laid over a page's content.
 */
public final class HintLayout extends FrameLayout {

    private final ImageView mIconView;
    private final TextView mHintView;
    private final TextView mButtonView;

    public HintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.widget_hint_layout, this, true);
        mIconView = findViewById(R.id.iv_hint_icon);
        mHintView = findViewById(R.id.tv_hint_text);
        mButtonView = findViewById(R.id.tv_hint_button);
    }

    public void show(int iconId, int hintId, int buttonId, OnHintBtnClickListener listener) {
        mIconView.setImageResource(iconId);
        mHintView.setText(hintId);
        mButtonView.setText(buttonId);
        // The method reference passes the clicked view to listener.onClick and is bound at once,
        // so a null listener fails here. Each show replaces the previous click action.
        mButtonView.setOnClickListener(listener::onClick);
        setVisibility(VISIBLE);
    }

    public void hide() {
        // GONE rather than INVISIBLE: the cover takes no space and no longer receives touches, so
        // the content beneath is usable again.
        setVisibility(GONE);
    }
}
