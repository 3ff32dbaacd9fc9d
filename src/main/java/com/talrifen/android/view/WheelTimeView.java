package com.talrifen.android.view;

import android.content.Context;
import android.util.AttributeSet;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.contrarywind.view.WheelView;

/**
 * Hour or minute wheel of the time-programming page. The *Test setters forward to the wheel's own
 * setters.
 */
public class WheelTimeView extends WheelView {

    public WheelTimeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCyclicTest(boolean cyclic) {
        setCyclic(cyclic);
    }

    public void setTextSizeTest(float size) {
        setTextSize(size);
    }

    public void setAdapterTest(ArrayWheelAdapter adapter) {
        setAdapter(adapter);
    }
}
