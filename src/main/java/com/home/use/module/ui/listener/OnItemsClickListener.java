/*
 * Callback for a click on a list item, given its position.
 */
package com.home.use.module.ui.listener;

public interface OnItemsClickListener {

    public void onClick(int position);
}
