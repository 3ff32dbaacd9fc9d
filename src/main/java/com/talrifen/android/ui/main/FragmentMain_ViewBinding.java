/*
 * Binds FragmentMain's menu icon, title text and content frame from the root view by id. Each
 * lookup throws if the view is missing or has the wrong type. unbind sets those three fields and
 * the stored target back to null.
 */
package com.talrifen.android.ui.main;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrifen.android.R;

public class FragmentMain_ViewBinding implements Unbinder {
  private FragmentMain target;

  @UiThread
  public FragmentMain_ViewBinding(FragmentMain target, View source) {
    this.target = target;

    target.ivMainMenu = Utils.findRequiredViewAsType(source, R.id.iv_main_menu, "field 'ivMainMenu'", ImageView.class);
    target.tvMainText = Utils.findRequiredViewAsType(source, R.id.tv_main_text, "field 'tvMainText'", TextView.class);
    target.flMain = Utils.findRequiredViewAsType(source, R.id.fl_main, "field 'flMain'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentMain target = this.target;
    // The first unbind cleared target, so calling unbind again always throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivMainMenu = null;
    target.tvMainText = null;
    target.flMain = null;
  }
}
