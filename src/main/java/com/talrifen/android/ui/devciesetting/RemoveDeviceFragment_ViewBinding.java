/*
 * Binds the fragment's annotated view fields to views found in a source view, and makes the three
 * clickable rows forward their clicks to onViewClicked. The constructor looks up each view by id
 * and casts it to the field type. It keeps its own references to the clickable views so that
 * unbind can detach their listeners. unbind clears every field and listener and can run only once
 * per binding.
 */
package com.talrifen.android.ui.devciesetting;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrifen.android.R;

public class RemoveDeviceFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; set to null by unbind, so a second unbind call is refused.
   */
  private RemoveDeviceFragment target;

  /**
   * Kept only so unbind can remove this view's click listener.
   */
  private View rlRemoveDeviceAddressView;

  private View rlRemoveDeivceDeviceView;

  private View btnRemoveDeviceView;

  @UiThread
  public RemoveDeviceFragment_ViewBinding(final RemoveDeviceFragment target, View source) {
    this.target = target;

    View view;
    target.tvTitleTwo = Utils.findRequiredViewAsType(source, R.id.tv_title_two, "field 'tvTitleTwo'", TextView.class);
    target.tvRemoveDeviceAddress = Utils.findRequiredViewAsType(source, R.id.tv_remove_device_address, "field 'tvRemoveDeviceAddress'", TextView.class);
    // One lookup serves both the field assignment and the click listener for this id.
    view = Utils.findRequiredView(source, R.id.rl_remove_device_address, "field 'rlRemoveDeviceAddress' and method 'onViewClicked'");
    target.rlRemoveDeviceAddress = Utils.castView(view, R.id.rl_remove_device_address, "field 'rlRemoveDeviceAddress'", RelativeLayout.class);
    rlRemoveDeviceAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvReviseDeviceAddressDevice = Utils.findRequiredViewAsType(source, R.id.tv_revise_device_address_device, "field 'tvReviseDeviceAddressDevice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_remove_deivce_device, "field 'rlRemoveDeivceDevice' and method 'onViewClicked'");
    target.rlRemoveDeivceDevice = Utils.castView(view, R.id.rl_remove_deivce_device, "field 'rlRemoveDeivceDevice'", RelativeLayout.class);
    rlRemoveDeivceDeviceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitleThree = Utils.findRequiredViewAsType(source, R.id.tv_title_three, "field 'tvTitleThree'", TextView.class);
    target.tvRemoveDeviceMac = Utils.findRequiredViewAsType(source, R.id.tv_remove_device_mac, "field 'tvRemoveDeviceMac'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_remove_device, "field 'btnRemoveDevice' and method 'onViewClicked'");
    target.btnRemoveDevice = Utils.castView(view, R.id.btn_remove_device, "field 'btnRemoveDevice'", TextView.class);
    btnRemoveDeviceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Sets the fragment's view fields to null and detaches the three click listeners, so the
   * fragment no longer refers to these views.
   */
  @Override
  @CallSuper
  public void unbind() {
    RemoveDeviceFragment target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitleTwo = null;
    target.tvRemoveDeviceAddress = null;
    target.rlRemoveDeviceAddress = null;
    target.tvTitle = null;
    target.tvReviseDeviceAddressDevice = null;
    target.rlRemoveDeivceDevice = null;
    target.tvTitleThree = null;
    target.tvRemoveDeviceMac = null;
    target.btnRemoveDevice = null;

    rlRemoveDeviceAddressView.setOnClickListener(null);
    rlRemoveDeviceAddressView = null;
    rlRemoveDeivceDeviceView.setOnClickListener(null);
    rlRemoveDeivceDeviceView = null;
    btnRemoveDeviceView.setOnClickListener(null);
    btnRemoveDeviceView = null;
  }
}
