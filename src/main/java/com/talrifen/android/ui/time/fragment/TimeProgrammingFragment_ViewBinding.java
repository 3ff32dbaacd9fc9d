/*
 * Connects a TimeProgrammingFragment to the views of its inflated layout. The constructor looks up
 * each view by id, casts it and stores it in a field on the fragment. It also attaches debouncing
 * click listeners to four of those views, and each listener forwards to the fragment's
 * onViewClicked. unbind reverses all of this and may run only once per binder.
 */
package com.talrifen.android.ui.time.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pl.wheelview.WheelView;
import com.talrifen.android.R;
import com.talrifen.android.view.WheelTimeView;

public class TimeProgrammingFragment_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can clear the fragment's fields. Setting it to null marks the bindings as
   * cleared.
   */
  private TimeProgrammingFragment target;

  /**
   * Holds the name row so unbind can detach its listener.
   */
  private View view7f090198;

  /**
   * Holds the type row so unbind can detach its listener.
   */
  private View view7f09019a;

  /**
   * Holds the time row so unbind can detach its listener.
   */
  private View view7f090199;

  /**
   * Holds the OK button so unbind can detach its listener.
   */
  private View view7f09008d;

  @UiThread
  public TimeProgrammingFragment_ViewBinding(final TimeProgrammingFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException when the id is missing from source or
    // the view has another type. The quoted text names the field in that error message.
    target.rlvTimeProgramming = Utils.findRequiredViewAsType(source, R.id.rlv_time_programming, "field 'rlvTimeProgramming'", RecyclerView.class);
    target.wtvTimeProgrammingOne = Utils.findRequiredViewAsType(source, R.id.wtv_time_programming_one, "field 'wtvTimeProgrammingOne'", WheelTimeView.class);
    target.wtvTimeProgrammingTwo = Utils.findRequiredViewAsType(source, R.id.wtv_time_programming_two, "field 'wtvTimeProgrammingTwo'", WheelTimeView.class);
    target.tvTimeprogrameSettingName = Utils.findRequiredViewAsType(source, R.id.tv_timeprograme_setting_name, "field 'tvTimeprogrameSettingName'", TextView.class);
    target.ivMoshi = Utils.findRequiredViewAsType(source, R.id.iv_moshi, "field 'ivMoshi'", ImageView.class);
    // Clickable views are looked up as plain View first, because the same object is needed both
    // for the cast field and for attaching the listener.
    view = Utils.findRequiredView(source, R.id.rl_timeprograme_setting_name, "field 'rlTimeprogrameSettingName' and method 'onViewClicked'");
    target.rlTimeprogrameSettingName = Utils.castView(view, R.id.rl_timeprograme_setting_name, "field 'rlTimeprogrameSettingName'", RelativeLayout.class);
    view7f090198 = view;
    // DebouncingOnClickListener ignores a click that arrives before its posted re-enable runs, so
    // a quick double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All four clickable views route to this one method, which must tell them apart by the id
        // of v.
        target.onViewClicked(v);
      }
    });
    target.tvTimeprogrameSettingType = Utils.findRequiredViewAsType(source, R.id.tv_timeprograme_setting_type, "field 'tvTimeprogrameSettingType'", TextView.class);
    target.ivType = Utils.findRequiredViewAsType(source, R.id.iv_type, "field 'ivType'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_timeprograme_setting_type, "field 'rlTimeprogrameSettingType' and method 'onViewClicked'");
    target.rlTimeprogrameSettingType = Utils.castView(view, R.id.rl_timeprograme_setting_type, "field 'rlTimeprogrameSettingType'", RelativeLayout.class);
    view7f09019a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvChognfuText = Utils.findRequiredViewAsType(source, R.id.tv_chognfu_text, "field 'tvChognfuText'", TextView.class);
    target.tvTimeprogrameSettingTime = Utils.findRequiredViewAsType(source, R.id.tv_timeprograme_setting_time, "field 'tvTimeprogrameSettingTime'", TextView.class);
    target.ivCongfu = Utils.findRequiredViewAsType(source, R.id.iv_congfu, "field 'ivCongfu'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_timeprograme_setting_time, "field 'rlTimeprogrameSettingTime' and method 'onViewClicked'");
    target.rlTimeprogrameSettingTime = Utils.castView(view, R.id.rl_timeprograme_setting_time, "field 'rlTimeprogrameSettingTime'", RelativeLayout.class);
    view7f090199 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The OK button is bound the same way as the three rows above.
    view = Utils.findRequiredView(source, R.id.btn_time_ok, "field 'btnTimeOk' and method 'onViewClicked'");
    target.btnTimeOk = Utils.castView(view, R.id.btn_time_ok, "field 'btnTimeOk'", Button.class);
    view7f09008d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The wheel container and both wheels are bound as fields only, with no listeners.
    target.llTimeProgrammingWheelview = Utils.findRequiredViewAsType(source, R.id.ll_time_programming_wheelview, "field 'llTimeProgrammingWheelview'", LinearLayout.class);
    target.whellTime = Utils.findRequiredViewAsType(source, R.id.whellTime, "field 'whellTime'", WheelView.class);
    target.whellTimeMin = Utils.findRequiredViewAsType(source, R.id.whellTimeMin, "field 'whellTimeMin'", WheelView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is copied and then nulled before any other work, so a second call finds null and
    // throws.
    TimeProgrammingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point the fragment's view fields are null, so any fragment code that touches them
    // later gets a NullPointerException.
    target.rlvTimeProgramming = null;
    target.wtvTimeProgrammingOne = null;
    target.wtvTimeProgrammingTwo = null;
    target.tvTimeprogrameSettingName = null;
    target.ivMoshi = null;
    target.rlTimeprogrameSettingName = null;
    target.tvTimeprogrameSettingType = null;
    target.ivType = null;
    target.rlTimeprogrameSettingType = null;
    target.tvChognfuText = null;
    target.tvTimeprogrameSettingTime = null;
    target.ivCongfu = null;
    target.rlTimeprogrameSettingTime = null;
    target.btnTimeOk = null;
    target.llTimeProgrammingWheelview = null;
    target.whellTime = null;
    target.whellTimeMin = null;

    // Each listener is removed before its holder is cleared, because once the holder is null there
    // is no reference left to detach the listener from.
    view7f090198.setOnClickListener(null);
    view7f090198 = null;
    view7f09019a.setOnClickListener(null);
    view7f09019a = null;
    view7f090199.setOnClickListener(null);
    view7f090199 = null;
    view7f09008d.setOnClickListener(null);
    view7f09008d = null;
  }
}
