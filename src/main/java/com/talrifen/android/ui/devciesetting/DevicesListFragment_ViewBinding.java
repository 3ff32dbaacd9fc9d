/*
 * Binds the fragment's RecyclerView field from the inflated view and clears it again on unbind.
 * The binding can be cleared only once; a second unbind throws IllegalStateException.
 */
package com.talrifen.android.ui.devciesetting;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrifen.android.R;

/**
 * Provides unbinding from {@link DevicesListFragment}.
 */
public class DevicesListFragment_ViewBinding implements Unbinder {
  private DevicesListFragment target;

  @UiThread
  public DevicesListFragment_ViewBinding(DevicesListFragment target, View source) {
    this.target = target;

    // If the layout has no view with this id, ButterKnife throws rather than leaving the field
    // null.
    target.rlvDevices = Utils.findRequiredViewAsType(source, R.id.rlv_devices, "field 'rlvDevices'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DevicesListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any later unbind call fail the check above.
    this.target = null;

    target.rlvDevices = null;
  }
}
