/*
 * Exposes the devices-setting layout's views as public final fields that screens read after
 * inflation; ActivityDevicesSettingBindingImpl looks them up and passes them in.
 */
package com.talrifen.android.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding of activity_devices_setting: the title bar, the device name row and the region grid.
 */
public abstract class ActivityDevicesSettingBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout rlDevicesSettingName;

    /**
     * A nested binding, not a view: the title bar's own fields are reached through it.
     */
    @NonNull
    public final HeandTitleLayoutBinding rlTitle;

    @NonNull
    public final RecyclerView rlvDevicesSetting;

    @NonNull
    public final TextView tvAddressSettingName;

    protected ActivityDevicesSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
            RelativeLayout rlDevicesSettingName,
            HeandTitleLayoutBinding rlTitle,
            RecyclerView rlvDevicesSetting,
            TextView tvAddressSettingName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rlDevicesSettingName = rlDevicesSettingName;
        this.rlTitle = rlTitle;
        // Registered as contained right after assignment, so the two bindings are linked before
        // the subclass constructor calls invalidateAll().
        setContainedBinding(this.rlTitle);
        this.rlvDevicesSetting = rlvDevicesSetting;
        this.tvAddressSettingName = tvAddressSettingName;
    }
}
