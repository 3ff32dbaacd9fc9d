/*
 * Connects the eight annotated view fields of DeviceWifiFragment to views found by id in the
 * inflated layout, and clears them again on unbind. The constructor fills the fields in a fixed
 * order, and a failed lookup stops the binding with an exception. unbind may run once per binding.
 */
package com.talrifen.android.ui.devciesetting;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrifen.android.R;

public class DeviceWifiFragment_ViewBinding implements Unbinder {
  private DeviceWifiFragment target;

  @UiThread
  public DeviceWifiFragment_ViewBinding(DeviceWifiFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view has another type; the quoted
    // text names the field in that exception message.
    target.tvContactUsPhoneNumber = Utils.findRequiredViewAsType(source, R.id.tv_contact_us_phone_number, "field 'tvContactUsPhoneNumber'", EditText.class);
    target.btnDeviceWifiAdd = Utils.findRequiredViewAsType(source, R.id.btn_device_wifi_add, "field 'btnDeviceWifiAdd'", TextView.class);
    target.tvDevicesWifiName = Utils.findRequiredViewAsType(source, R.id.tv_devices_wifi_name, "field 'tvDevicesWifiName'", TextView.class);
    target.relativeEyeImg = Utils.findRequiredViewAsType(source, R.id.relative_eye_img, "field 'relativeEyeImg'", ImageView.class);
    target.relativeEye = Utils.findRequiredViewAsType(source, R.id.relative_eye, "field 'relativeEye'", RelativeLayout.class);
    target.ivWifi = Utils.findRequiredViewAsType(source, R.id.iv_wifi, "field 'ivWifi'", ImageView.class);
    target.tvWifiOne = Utils.findRequiredViewAsType(source, R.id.tv_wifi_one, "field 'tvWifiOne'", TextView.class);
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.message, "field 'tvMessage'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceWifiFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before the fields are nulled, so a second unbind call fails on the
    // null check above.
    this.target = null;

    target.tvContactUsPhoneNumber = null;
    target.btnDeviceWifiAdd = null;
    target.tvDevicesWifiName = null;
    target.relativeEyeImg = null;
    target.relativeEye = null;
    target.ivWifi = null;
    target.tvWifiOne = null;
    target.tvMessage = null;
  }
}
