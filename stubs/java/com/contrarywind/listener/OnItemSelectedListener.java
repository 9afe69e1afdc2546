package com.contrarywind.listener;

/** Stand-in for the wheel picker's selection listener. */
public interface OnItemSelectedListener {

    void onItemSelected(int index);
}
