/*
 * Finds thirty-one views of a hot-water control fragment's layout inside a root view and assigns
 * them to that fragment's fields. Debouncing listeners on nine of them forward clicks to the
 * fragment's one onViewClicked(View) method. The constructor does the whole binding; unbind() then
 * nulls the same fields, removes the nine listeners and can run only once per instance. The layout
 * uses several ids that the heating binding also uses, including the item_address texts, the check
 * boxes, rlv_devices, arc_seek_bar, heating_temp_text and rl_heating_control, so renaming any of
 * them affects both bindings.
 */
package com.talrifen.android.ui.leftDeviceFragment;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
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

import com.talrifen.android.R;
import com.talrifen.android.view.ArcSeekBar;

public class HotWaterControlFragment_ViewBinding implements Unbinder {

    /**
     * The fragment being bound; it stays non-null until the first unbind(), whose null check uses
     * it to reject a second call.
     */
    private HotWaterControlFragment target;
    /**
     * Each of these nine view fields keeps a clickable view only so unbind() can remove its
     * listener; each is assigned right after the view's lookup in the constructor.
     */
    private View view7f0900f7;
    private View view7f0900fa;
    private View view7f0900f4;
    private View view7f09010c;
    private View view7f09010e;
    private View view7f09010d;
    private View view7f090124;
    private View view7f090125;
    private View view7f090189;

    /**
     * Must run on the main thread because it attaches click listeners. source must contain every
     * id used here, or a lookup throws IllegalStateException naming the field; a view of the wrong
     * class also throws.
     */
    @UiThread
    public HotWaterControlFragment_ViewBinding(final HotWaterControlFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.hot_water_area_btn_layout, "field 'hotWaterAreaBtnLayout' and method 'onViewClicked'");
        target.hotWaterAreaBtnLayout = Utils.castView(view, R.id.hot_water_area_btn_layout, "field 'hotWaterAreaBtnLayout'", LinearLayout.class);
        view7f0900f7 = view;
        // Every listener forwards to the same onViewClicked, so the fragment distinguishes clicks
        // by the View passed in. The debouncing base class ignores a click that arrives before the
        // previous click's re-enable runnable has run.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.hot_water_on_off_btn, "field 'hotWaterOnOffBtn' and method 'onViewClicked'");
        target.hotWaterOnOffBtn = Utils.castView(view, R.id.hot_water_on_off_btn, "field 'hotWaterOnOffBtn'", ImageView.class);
        view7f0900fa = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.hot_water_address_btn_layout, "field 'hotWaterAddressBtnLayout' and method 'onViewClicked'");
        target.hotWaterAddressBtnLayout = Utils.castView(view, R.id.hot_water_address_btn_layout, "field 'hotWaterAddressBtnLayout'", LinearLayout.class);
        view7f0900f4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // The three item_address lookups use the same ids and the same listener field names as the
        // heating binding, and their clicks likewise reach onViewClicked.
        view = Utils.findRequiredView(source, R.id.item_address_one_text, "field 'itemAddressOneText' and method 'onViewClicked'");
        target.itemAddressOneText = Utils.castView(view, R.id.item_address_one_text, "field 'itemAddressOneText'", TextView.class);
        view7f09010c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.item_address_two_text, "field 'itemAddressTwoText' and method 'onViewClicked'");
        target.itemAddressTwoText = Utils.castView(view, R.id.item_address_two_text, "field 'itemAddressTwoText'", TextView.class);
        view7f09010e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.item_address_three_text, "field 'itemAddressThreeText' and method 'onViewClicked'");
        target.itemAddressThreeText = Utils.castView(view, R.id.item_address_three_text, "field 'itemAddressThreeText'", TextView.class);
        view7f09010d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // These views and the six check boxes below are bound without listeners and without kept
        // view fields, since unbind() only needs to null them on the fragment.
        target.hotWaterAddressLayout = Utils.findRequiredViewAsType(source, R.id.hot_water_address_layout, "field 'hotWaterAddressLayout'", RelativeLayout.class);
        target.itemCheckBed = Utils.findRequiredViewAsType(source, R.id.item_check_bed, "field 'itemCheckBed'", CheckBox.class);
        target.itemCheckDoor = Utils.findRequiredViewAsType(source, R.id.item_check_door, "field 'itemCheckDoor'", CheckBox.class);
        target.itemCheckBedroom = Utils.findRequiredViewAsType(source, R.id.item_check_bedroom, "field 'itemCheckBedroom'", CheckBox.class);
        target.itemCheckHouse = Utils.findRequiredViewAsType(source, R.id.item_check_house, "field 'itemCheckHouse'", CheckBox.class);
        target.itemCheckKitchen = Utils.findRequiredViewAsType(source, R.id.item_check_kitchen, "field 'itemCheckKitchen'", CheckBox.class);
        target.itemCheckShower = Utils.findRequiredViewAsType(source, R.id.item_check_shower, "field 'itemCheckShower'", CheckBox.class);
        target.hotWaterAreaLayout = Utils.findRequiredViewAsType(source, R.id.hot_water_area_layout, "field 'hotWaterAreaLayout'", RelativeLayout.class);
        target.hotWaterTempText = Utils.findRequiredViewAsType(source, R.id.hot_water_temp_text, "field 'hotWaterTempText'", TextView.class);
        target.rlvDevices = Utils.findRequiredViewAsType(source, R.id.rlv_devices, "field 'rlvDevices'", RecyclerView.class);
        target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
        target.tvText = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tvText'", TextView.class);
        // btnHeatingControlAddDevice reads the same id as in the heating binding and gets no
        // listener here either.
        target.btnHeatingControlAddDevice = Utils.findRequiredViewAsType(source, R.id.btn_heating_control_add_device, "field 'btnHeatingControlAddDevice'", Button.class);
        // Unlike the heating binding, rlNoDevices here comes from rl_no_devices and has no click
        // listener. In this binding the clickable container is rl_heating_control, registered at
        // the end.
        target.rlNoDevices = Utils.findRequiredViewAsType(source, R.id.rl_no_devices, "field 'rlNoDevices'", RelativeLayout.class);
        target.tvTempUnit = Utils.findRequiredViewAsType(source, R.id.tv_temp_unit, "field 'tvTempUnit'", TextView.class);
        target.tvTempText = Utils.findRequiredViewAsType(source, R.id.tv_temp_text, "field 'tvTempText'", TextView.class);
        // iv_temp_jia and iv_temp_jian are the only clickable views between the plain lookups;
        // their listener fields are set right after each lookup.
        view = Utils.findRequiredView(source, R.id.iv_temp_jia, "field 'ivTempJia' and method 'onViewClicked'");
        target.ivTempJia = Utils.castView(view, R.id.iv_temp_jia, "field 'ivTempJia'", ImageView.class);
        view7f090124 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_temp_jian, "field 'ivTempJian' and method 'onViewClicked'");
        target.ivTempJian = Utils.castView(view, R.id.iv_temp_jian, "field 'ivTempJian'", ImageView.class);
        view7f090125 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.arcSeekBar = Utils.findRequiredViewAsType(source, R.id.arc_seek_bar, "field 'arcSeekBar'", ArcSeekBar.class);
        target.hotWaterAreaBtn = Utils.findRequiredViewAsType(source, R.id.hot_water_area_btn, "field 'hotWaterAreaBtn'", ImageView.class);
        target.hotWaterAddressBtn = Utils.findRequiredViewAsType(source, R.id.hot_water_address_btn, "field 'hotWaterAddressBtn'", ImageView.class);
        // heatingTempText and heatingTempUnit are looked up by heating ids inside this hot-water
        // layout. The layout must define both ids, or the constructor throws.
        target.heatingTempText = Utils.findRequiredViewAsType(source, R.id.heating_temp_text, "field 'heatingTempText'", TextView.class);
        target.heatingTempUnit = Utils.findRequiredViewAsType(source, R.id.heating_temp_unit, "field 'heatingTempUnit'", TextView.class);
        target.hotWaterAreaText = Utils.findRequiredViewAsType(source, R.id.hot_water_area_text, "field 'hotWaterAreaText'", TextView.class);
        // rl_heating_control is the last clickable view, so taps on the whole container reach
        // onViewClicked. The heating binding reads the same id without attaching a listener.
        view = Utils.findRequiredView(source, R.id.rl_heating_control, "field 'rlHeatingControl' and method 'onViewClicked'");
        target.rlHeatingControl = Utils.castView(view, R.id.rl_heating_control, "field 'rlHeatingControl'", RelativeLayout.class);
        view7f090189 = view;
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
        // Taking a local copy lets this.target be cleared first, so a repeated unbind() fails at
        // the null check and leaves the fragment alone.
        HotWaterControlFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling all thirty-one fields drops the fragment's references to the view hierarchy;
        // fragment code that reads them after unbind() gets null.
        target.hotWaterAreaBtnLayout = null;
        target.hotWaterOnOffBtn = null;
        target.hotWaterAddressBtnLayout = null;
        target.itemAddressOneText = null;
        target.itemAddressTwoText = null;
        target.itemAddressThreeText = null;
        target.hotWaterAddressLayout = null;
        target.itemCheckBed = null;
        target.itemCheckDoor = null;
        target.itemCheckBedroom = null;
        target.itemCheckHouse = null;
        target.itemCheckKitchen = null;
        target.itemCheckShower = null;
        target.hotWaterAreaLayout = null;
        target.hotWaterTempText = null;
        target.rlvDevices = null;
        target.ivIcon = null;
        target.tvText = null;
        target.btnHeatingControlAddDevice = null;
        target.rlNoDevices = null;
        target.tvTempUnit = null;
        target.tvTempText = null;
        target.ivTempJia = null;
        target.ivTempJian = null;
        target.arcSeekBar = null;
        target.hotWaterAreaBtn = null;
        target.hotWaterAddressBtn = null;
        target.heatingTempText = null;
        target.heatingTempUnit = null;
        target.hotWaterAreaText = null;
        target.rlHeatingControl = null;

        // Each listener is removed before its field is cleared, because the listener holds the
        // fragment through the captured constructor parameter. The nine pairs follow the field
        // declaration order.
        view7f0900f7.setOnClickListener(null);
        view7f0900f7 = null;
        view7f0900fa.setOnClickListener(null);
        view7f0900fa = null;
        view7f0900f4.setOnClickListener(null);
        view7f0900f4 = null;
        view7f09010c.setOnClickListener(null);
        view7f09010c = null;
        view7f09010e.setOnClickListener(null);
        view7f09010e = null;
        view7f09010d.setOnClickListener(null);
        view7f09010d = null;
        view7f090124.setOnClickListener(null);
        view7f090124 = null;
        view7f090125.setOnClickListener(null);
        view7f090125 = null;
        view7f090189.setOnClickListener(null);
        view7f090189 = null;
    }
}
