/*
 * Binds NewsFragment's three news rows and version TextView from a source view, and routes the row
 * clicks to onViewClicked. Each row is looked up as a required id, cast to RelativeLayout and
 * stored on the fragment. It is also kept here, so unbind can detach its listener after the
 * fragment's fields are cleared. unbind may run only once, and a second call throws.
 */
package com.talrifen.android.ui.contactus;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrifen.android.R;

public class NewsFragment_ViewBinding implements Unbinder {
  private NewsFragment target;

  private View rlNewsOneView;

  private View rlNewsTwoView;

  private View rlNewsThreeView;

  @UiThread
  public NewsFragment_ViewBinding(final NewsFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is missing from source, and the string names the field
    // and method for that error.
    view = Utils.findRequiredView(source, R.id.rl_news_one, "field 'rlNewsOne' and method 'onViewClicked'");
    target.rlNewsOne = Utils.castView(view, R.id.rl_news_one, "field 'rlNewsOne'", RelativeLayout.class);
    rlNewsOneView = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap opens one NewsActivity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_news_two, "field 'rlNewsTwo' and method 'onViewClicked'");
    target.rlNewsTwo = Utils.castView(view, R.id.rl_news_two, "field 'rlNewsTwo'", RelativeLayout.class);
    rlNewsTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_news_three, "field 'rlNewsThree' and method 'onViewClicked'");
    target.rlNewsThree = Utils.castView(view, R.id.rl_news_three, "field 'rlNewsThree'", RelativeLayout.class);
    rlNewsThreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The version TextView gets no listener, so no view is stored for it and unbind only clears
    // the field.
    target.tvVersionName = Utils.findRequiredViewAsType(source, R.id.tv_version_name, "field 'tvVersionName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsFragment target = this.target;
    // A null target means bindings were already cleared, so a repeated unbind fails loudly instead
    // of touching stale views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlNewsOne = null;
    target.rlNewsTwo = null;
    target.rlNewsThree = null;
    target.tvVersionName = null;

    // Listeners are removed through the views kept here, because the fragment's own fields were
    // just nulled.
    rlNewsOneView.setOnClickListener(null);
    rlNewsOneView = null;
    rlNewsTwoView.setOnClickListener(null);
    rlNewsTwoView = null;
    rlNewsThreeView.setOnClickListener(null);
    rlNewsThreeView = null;
  }
}
