/*
 * Exposes the device-type layout's views as public final fields that screens read after inflation;
 * ActivityDevicesTypeBindingImpl looks them up and passes them in.
 */
package com.talrifen.android.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of activity_devices_type: the title bar and the three device-type rows.
 */
public abstract class ActivityDevicesTypeBinding extends ViewDataBinding {
    /**
     * A nested binding, not a view: the title bar's own fields are reached through it.
     */
    @NonNull
    public final HeandTitleLayoutBinding ilTitle;

    @NonNull
    public final RelativeLayout rlDevicesTypeOne;

    @NonNull
    public final RelativeLayout rlDevicesTypeThree;

    @NonNull
    public final RelativeLayout rlDevicesTypeTwo;

    protected ActivityDevicesTypeBinding(Object _bindingComponent, View _root, int _localFieldCount,
            HeandTitleLayoutBinding ilTitle,
            RelativeLayout rlDevicesTypeOne,
            RelativeLayout rlDevicesTypeThree,
            RelativeLayout rlDevicesTypeTwo) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ilTitle = ilTitle;
        // Registered as contained right after assignment, so the two bindings are linked before
        // the subclass calls invalidateAll().
        setContainedBinding(this.ilTitle);
        this.rlDevicesTypeOne = rlDevicesTypeOne;
        this.rlDevicesTypeThree = rlDevicesTypeThree;
        this.rlDevicesTypeTwo = rlDevicesTypeTwo;
    }
}
