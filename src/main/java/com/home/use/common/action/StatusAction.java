package com.home.use.common.action;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import com.home.use.common.widget.HintLayout;
import com.home.use.module.ui.listener.OnHintBtnClickListener;

/**
 * A page that covers its content with a hint (an empty list, say) and uncovers it again.
 */
public interface StatusAction {

    HintLayout getHintLayout();

    default void showComplete() {
        getHintLayout().hide();
    }

    default void showLayoutNew(@DrawableRes int iconId, @StringRes int hintId, @StringRes int buttonId, OnHintBtnClickListener listener) {
        getHintLayout().show(iconId, hintId, buttonId, listener);
    }
}
