/*
 * Gives activity_time_programe_custom_time a binding type with no view fields; the subclass
 * supplies the constructor arguments.
 */
package com.talrifen.android.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding of activity_time_programe_custom_time: a layout with no ids.
 */
public abstract class ActivityTimeProgrameCustomTimeBinding extends ViewDataBinding {
    protected ActivityTimeProgrameCustomTimeBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        // Only forwards to ViewDataBinding.
        super(_bindingComponent, _root, _localFieldCount);
    }
}
