// Stands in for com.pl.wheelview.WheelView (the wheel library whose R is checked in as
// com/pl/whellview/R.java): only the members the app calls. Built on the Android-PickerView
// stand-in's wheel; text size and row height come from that library R's dimens.
package com.pl.wheelview;

import android.content.Context;
import android.util.AttributeSet;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.pl.whellview.R;

import java.util.ArrayList;

/**
 * A non-cyclic wheel of strings. While it moves, the listener hears the centred item each time it
 * differs from the last one reported (selecting); once it has settled, the item it stopped on
 * (endSelect).
 */
public class WheelView extends com.contrarywind.view.WheelView {

    private ArrayList<String> data = new ArrayList<>();
    private OnSelectListener onSelectListener;
    private int lastSelecting = -1;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setCyclic(false);
        paint.setTextSize(getResources().getDimensionPixelSize(R.dimen.dimen_20));
        itemHeight = getResources().getDimensionPixelSize(R.dimen.dimen_44);
        setOnItemSelectedListener(index -> {
            if (onSelectListener != null) {
                onSelectListener.endSelect(index, data.get(index));
            }
        });
    }

    public void setData(ArrayList<String> data) {
        this.data = data;
        setAdapter(new ArrayWheelAdapter<>(data));
    }

    public void setDefault(int index) {
        setCurrentItem(index);
    }

    public int getSelected() {
        return getCurrentItem();
    }

    public boolean isScrolling() {
        return isMoving();
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    @Override
    protected void onPositionChanged() {
        int index = getCurrentItem();
        if (index != lastSelecting && onSelectListener != null && !data.isEmpty()) {
            lastSelecting = index;
            onSelectListener.selecting(index, data.get(index));
        }
    }

    public interface OnSelectListener {
        void endSelect(int id, String text);

        void selecting(int id, String text);
    }
}
