/*
 * WheelView subclass with only the XML inflation constructor, so it can be declared in layouts;
 * all wheel behaviour is inherited.
 */
package com.talrifen.android.view;

import android.content.Context;
import android.util.AttributeSet;

import com.contrarywind.view.WheelView;

/**
 * Hour or minute wheel of the time-programming page.
 */
public class WheelTimeView extends WheelView {

    public WheelTimeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
