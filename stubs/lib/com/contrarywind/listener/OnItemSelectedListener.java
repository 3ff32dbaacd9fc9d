// Stands in for com.contrarywind.listener.OnItemSelectedListener of Android-PickerView 4.x.
package com.contrarywind.listener;

/**
 * Told the index of the centred item once a drag or fling has settled on it.
 */
public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
