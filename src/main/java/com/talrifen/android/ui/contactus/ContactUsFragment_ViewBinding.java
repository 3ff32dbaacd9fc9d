/*
 * Binds ContactUsFragment's three contact rows from a source view, routes their clicks to
 * onViewClicked, and undoes all of it in unbind. The constructor looks up each required id, casts
 * it to RelativeLayout and stores it on the fragment. It also keeps its own reference to each row,
 * so unbind can still detach the listeners after the fragment's fields are cleared. unbind may run
 * only once, and a second call throws.
 */
package com.talrifen.android.ui.contactus;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrifen.android.R;

public class ContactUsFragment_ViewBinding implements Unbinder {
  private ContactUsFragment target;

  private View rlContactUsOneView;

  private View rlContactUsTwoView;

  private View rlContactUsThreeView;

  @UiThread
  public ContactUsFragment_ViewBinding(final ContactUsFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent from source, and the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.rl_contact_us_one, "field 'rlContactUsOne' and method 'onViewClicked'");
    target.rlContactUsOne = Utils.castView(view, R.id.rl_contact_us_one, "field 'rlContactUsOne'", RelativeLayout.class);
    rlContactUsOneView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a double tap starts the phone
    // screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_contact_us_two, "field 'rlContactUsTwo' and method 'onViewClicked'");
    target.rlContactUsTwo = Utils.castView(view, R.id.rl_contact_us_two, "field 'rlContactUsTwo'", RelativeLayout.class);
    rlContactUsTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_contact_us_three, "field 'rlContactUsThree' and method 'onViewClicked'");
    target.rlContactUsThree = Utils.castView(view, R.id.rl_contact_us_three, "field 'rlContactUsThree'", RelativeLayout.class);
    rlContactUsThreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ContactUsFragment target = this.target;
    // The target field doubles as the bound flag: null means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlContactUsOne = null;
    target.rlContactUsTwo = null;
    target.rlContactUsThree = null;

    // Listeners are removed through the views kept here, because the fragment's fields were nulled
    // just above.
    rlContactUsOneView.setOnClickListener(null);
    rlContactUsOneView = null;
    rlContactUsTwoView.setOnClickListener(null);
    rlContactUsTwoView = null;
    rlContactUsThreeView.setOnClickListener(null);
    rlContactUsThreeView = null;
  }
}
