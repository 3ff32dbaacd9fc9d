/*
 * Holds the activity_time_programe_device views: the rl_title include as a HeandTitleLayoutBinding
 * and the rlv_time_programe_type_list RecyclerView.
 */
package com.talrifen.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding of activity_time_programe_device: the title bar and the list of time-programming types.
 */
public abstract class ActivityTimeProgrameDeviceBinding extends ViewDataBinding {
    @NonNull
    public final HeandTitleLayoutBinding rlTitle;

    @NonNull
    public final RecyclerView rlvTimeProgrameTypeList;

    protected ActivityTimeProgrameDeviceBinding(Object _bindingComponent, View _root, int _localFieldCount,
            HeandTitleLayoutBinding rlTitle,
            RecyclerView rlvTimeProgrameTypeList) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rlTitle = rlTitle;
        // Ties the included title bar's binding to this one, so its rebind requests go through
        // this binding and run inside its executeBindings.
        setContainedBinding(this.rlTitle);
        this.rlvTimeProgrameTypeList = rlvTimeProgrameTypeList;
    }
}
