// Stands in for com.contrarywind.adapter.WheelAdapter of Android-PickerView 4.x (wheelview module).
package com.contrarywind.adapter;

/**
 * The items a WheelView shows.
 */
public interface WheelAdapter<T> {

    int getItemsCount();

    T getItem(int index);

    int indexOf(Object o);
}
