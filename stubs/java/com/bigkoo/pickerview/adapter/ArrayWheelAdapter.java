package com.bigkoo.pickerview.adapter;

import java.util.List;

/** Stand-in for the wheel picker's list adapter; it reads the list as it is at each call. */
public class ArrayWheelAdapter<T> {

    private final List<T> mItems;

    public ArrayWheelAdapter(List<T> items) {
        mItems = items;
    }

    public int getItemsCount() {
        return mItems.size();
    }

    public Object getItem(int index) {
        return mItems.get(index);
    }
}
