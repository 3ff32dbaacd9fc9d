/*
 * Holds the vp_main pager of activity_main as a final field for the screen; the generated
 * subclass's constructor fills it once.
 */
package com.talrifen.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.talrifen.android.view.NoScrollViewPager;

/**
 * Binding of activity_main: the main screen's pager.
 */
public abstract class ActivityMainBinding extends ViewDataBinding {
    @NonNull
    public final NoScrollViewPager vpMain;

    protected ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
            NoScrollViewPager vpMain) {
        // Forwards the component, root and observable count unchanged to ViewDataBinding.
        super(_bindingComponent, _root, _localFieldCount);
        this.vpMain = vpMain;
    }
}
