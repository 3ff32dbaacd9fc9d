/*
 * Connects AddDeviceFragment's two annotated fields to their views in the inflated layout, and
 * clears them again on unbind. Each instance holds its target only until unbind.
 */
package com.talrifen.android.ui.devciesetting;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrifen.android.R;

public class AddDeviceFragment_ViewBinding implements Unbinder {
  private AddDeviceFragment target;

  @UiThread
  public AddDeviceFragment_ViewBinding(AddDeviceFragment target, View source) {
    this.target = target;

    // ButterKnife's findRequiredViewAsType throws if the id is missing from source or the view is
    // not of the given class.
    target.tvAddDeviceMac = Utils.findRequiredViewAsType(source, R.id.tv_add_device_mac, "field 'tvAddDeviceMac'", EditText.class);
    target.btnAddDevice = Utils.findRequiredViewAsType(source, R.id.btn_add_device, "field 'btnAddDevice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddDeviceFragment target = this.target;
    // A second unbind call throws, because the target was nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAddDeviceMac = null;
    target.btnAddDevice = null;
  }
}
