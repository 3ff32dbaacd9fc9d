/*
 * Connects the fragment's fields and click handling to its inflated layout, using ButterKnife. The
 * constructor finds each required view by id and assigns it to the fragment. It also routes clicks
 * on the two picker rows and the add button to onViewClicked through debouncing listeners. unbind
 * nulls those fields, removes the listeners it set and releases the fragment. Each binding must be
 * unbound at most once.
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

public class ReviseDeviceAddressFragment_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run, which is how a second unbind is detected.
   */
  private ReviseDeviceAddressFragment target;

  /**
   * Held here as well as in the fragment field so unbind can still remove the listener after
   * clearing the fragment's fields.
   */
  private View rlReviseDeviceAddressOneView;

  private View rlReviseDeviceAddressTwoView;

  private View btnReviseDeviceAddressAddView;

  @UiThread
  public ReviseDeviceAddressFragment_ViewBinding(ReviseDeviceAddressFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type, and its message names the field.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvReviseDeviceAddressDevice = Utils.findRequiredViewAsType(source, R.id.tv_revise_device_address_device, "field 'tvReviseDeviceAddressDevice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_revise_device_address_one, "field 'rlReviseDeviceAddressOne' and method 'onViewClicked'");
    target.rlReviseDeviceAddressOne = Utils.castView(view, R.id.rl_revise_device_address_one, "field 'rlReviseDeviceAddressOne'", RelativeLayout.class);
    rlReviseDeviceAddressOneView = view;
    // The debouncing listener filters rapid repeat taps, so one tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitleTwo = Utils.findRequiredViewAsType(source, R.id.tv_title_two, "field 'tvTitleTwo'", TextView.class);
    target.tvreviseDeviceAddressAddress = Utils.findRequiredViewAsType(source, R.id.tvrevise_device_address_address, "field 'tvreviseDeviceAddressAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_revise_device_address_two, "field 'rlReviseDeviceAddressTwo' and method 'onViewClicked'");
    target.rlReviseDeviceAddressTwo = Utils.castView(view, R.id.rl_revise_device_address_two, "field 'rlReviseDeviceAddressTwo'", RelativeLayout.class);
    rlReviseDeviceAddressTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_revise_device_address_add, "field 'btnReviseDeviceAddressAdd' and method 'onViewClicked'");
    target.btnReviseDeviceAddressAdd = Utils.castView(view, R.id.btn_revise_device_address_add, "field 'btnReviseDeviceAddressAdd'", TextView.class);
    btnReviseDeviceAddressAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ReviseDeviceAddressFragment target = this.target;
    // A second unbind fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is released before its fields are cleared, through the local copy.
    this.target = null;

    target.tvTitle = null;
    target.tvReviseDeviceAddressDevice = null;
    target.rlReviseDeviceAddressOne = null;
    target.tvTitleTwo = null;
    target.tvreviseDeviceAddressAddress = null;
    target.rlReviseDeviceAddressTwo = null;
    target.btnReviseDeviceAddressAdd = null;

    // Removing each listener drops the view's reference to the fragment held by the anonymous
    // listener.
    rlReviseDeviceAddressOneView.setOnClickListener(null);
    rlReviseDeviceAddressOneView = null;
    rlReviseDeviceAddressTwoView.setOnClickListener(null);
    rlReviseDeviceAddressTwoView = null;
    btnReviseDeviceAddressAddView.setOnClickListener(null);
    btnReviseDeviceAddressAddView = null;
  }
}
