/*
 * Gives activity_timeprograme_setting a binding type with no view fields; the generated subclass
 * builds it.
 */
package com.talrifen.android.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding of activity_timeprograme_setting: a layout with no ids.
 */
public abstract class ActivityTimeprogrameSettingBinding extends ViewDataBinding {
    protected ActivityTimeprogrameSettingBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        // Stores nothing; all arguments go to ViewDataBinding.
        super(_bindingComponent, _root, _localFieldCount);
    }
}
