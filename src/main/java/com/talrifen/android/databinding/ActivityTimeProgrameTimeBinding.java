/*
 * Holds the activity_time_programe_time views, set once by the generated subclass: the
 * il_time_programe_time include as its own HeandTitleLayoutBinding and the
 * rlv_time_programe_time_list RecyclerView.
 */
package com.talrifen.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding of activity_time_programe_time: the title bar and the list of day ranges.
 */
public abstract class ActivityTimeProgrameTimeBinding extends ViewDataBinding {
    @NonNull
    public final HeandTitleLayoutBinding ilTimeProgrameTime;

    @NonNull
    public final RecyclerView rlvTimeProgrameTimeList;

    protected ActivityTimeProgrameTimeBinding(Object _bindingComponent, View _root, int _localFieldCount,
            HeandTitleLayoutBinding ilTimeProgrameTime,
            RecyclerView rlvTimeProgrameTimeList) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ilTimeProgrameTime = ilTimeProgrameTime;
        // Makes the included binding route its rebind requests to this one, which then runs them
        // in its own executeBindings.
        setContainedBinding(this.ilTimeProgrameTime);
        this.rlvTimeProgrameTimeList = rlvTimeProgrameTimeList;
    }
}
