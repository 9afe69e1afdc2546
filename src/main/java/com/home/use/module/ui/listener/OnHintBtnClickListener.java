/*
 * Callback for a click on a hint button, given the clicked view.
 */
package com.home.use.module.ui.listener;

import android.view.View;

public interface OnHintBtnClickListener {

    void onClick(View view);
}
