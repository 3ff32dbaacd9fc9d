/*
 * Finds thirty-six views of a heating-control fragment's layout inside a root view and stores each
 * in a field of that fragment. It also attaches debouncing click listeners to ten of them, and
 * every listener forwards to the fragment's one onViewClicked(View) method. The constructor does
 * all the binding at once, so the fragment's view fields are usable as soon as it returns.
 * unbind() reverses it by nulling the same fields and removing the ten listeners, and it may run
 * only once per instance. Fields are assigned directly as target.x, so none of the bound fields on
 * the fragment can be private.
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

/**
 * Implements Unbinder so the owner can keep this object and call unbind() when its views go away,
 * without knowing the concrete binding class.
 */
public class HeatingControlFragment_ViewBinding implements Unbinder {

    /**
     * The fragment being bound; it is non-null from construction until the first unbind(), whose
     * null check relies on it to refuse a second call.
     */
    private HeatingControlFragment target;
    /**
     * Keeps the clickable view found for heating_area_btn_layout only so unbind() can remove its
     * listener. The nine view fields below do the same for the other clickable ids, and each is
     * set in the constructor right after its lookup.
     */
    private View view7f0900e3;
    private View view7f0900e9;
    private View view7f0900ea;
    private View view7f0900eb;
    private View view7f0900df;
    private View view7f09010c;
    private View view7f09010e;
    private View view7f09010d;
    private View view7f0900e6;
    private View view7f09018a;

    /**
     * Must run on the main thread because it sets click listeners on views. source must contain
     * every id used here: findRequiredView throws IllegalStateException naming the field if an id
     * is absent, and castView or findRequiredViewAsType throw if the view has another class.
     */
    @UiThread
    public HeatingControlFragment_ViewBinding(final HeatingControlFragment target, View source) {
        this.target = target;

        // One scratch variable is reused for each clickable view. The uncast View goes into the
        // listener field and receives setOnClickListener, while the cast copy goes into the
        // fragment field.
        View view;
        // The description string is used only in the exception message when the view is missing,
        // so it names both the field and the callback the view serves.
        view = Utils.findRequiredView(source, R.id.heating_area_btn_layout, "field 'heatingAreaBtnLayout' and method 'onViewClicked'");
        target.heatingAreaBtnLayout = Utils.castView(view, R.id.heating_area_btn_layout, "field 'heatingAreaBtnLayout'", LinearLayout.class);
        view7f0900e3 = view;
        // All listeners call the same onViewClicked, so the fragment must tell clicks apart by the
        // View it receives. The debouncing base class ignores a click that arrives before the
        // previous click's re-enable runnable has run on the main thread, so a fast double tap
        // gives one call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.heating_on_off_btn_layout, "field 'heatingOnOffBtnLayout' and method 'onViewClicked'");
        target.heatingOnOffBtnLayout = Utils.castView(view, R.id.heating_on_off_btn_layout, "field 'heatingOnOffBtnLayout'", ImageView.class);
        view7f0900e9 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.heating_temp_jia, "field 'heatingTempJia' and method 'onViewClicked'");
        target.heatingTempJia = Utils.castView(view, R.id.heating_temp_jia, "field 'heatingTempJia'", ImageView.class);
        view7f0900ea = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.heating_temp_jian, "field 'heatingTempJian' and method 'onViewClicked'");
        target.heatingTempJian = Utils.castView(view, R.id.heating_temp_jian, "field 'heatingTempJian'", ImageView.class);
        view7f0900eb = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // Views that get no listener are bound with findRequiredViewAsType, which does the lookup
        // and the class check together. No per-view field is kept for them, because unbind() only
        // has to null the fragment field.
        target.heatingMinTemp = Utils.findRequiredViewAsType(source, R.id.heating_min_temp, "field 'heatingMinTemp'", TextView.class);
        target.heatingMaxTemp = Utils.findRequiredViewAsType(source, R.id.heating_max_temp, "field 'heatingMaxTemp'", TextView.class);
        target.heatingTempText = Utils.findRequiredViewAsType(source, R.id.heating_temp_text, "field 'heatingTempText'", TextView.class);
        view = Utils.findRequiredView(source, R.id.heating_address_btn_layout, "field 'heatingAddressBtnLayout' and method 'onViewClicked'");
        target.heatingAddressBtnLayout = Utils.castView(view, R.id.heating_address_btn_layout, "field 'heatingAddressBtnLayout'", LinearLayout.class);
        view7f0900df = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // The three item_address texts are clickable TextViews. As with every clickable view here,
        // their clicks reach onViewClicked carrying the tapped view.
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
        target.heatingAddressLayout = Utils.findRequiredViewAsType(source, R.id.heating_address_layout, "field 'heatingAddressLayout'", RelativeLayout.class);
        // The six check boxes are bound without listeners, so any reaction to their checked state
        // has to be set up by the fragment itself.
        target.itemCheckBed = Utils.findRequiredViewAsType(source, R.id.item_check_bed, "field 'itemCheckBed'", CheckBox.class);
        target.itemCheckDoor = Utils.findRequiredViewAsType(source, R.id.item_check_door, "field 'itemCheckDoor'", CheckBox.class);
        target.itemCheckBedroom = Utils.findRequiredViewAsType(source, R.id.item_check_bedroom, "field 'itemCheckBedroom'", CheckBox.class);
        target.itemCheckHouse = Utils.findRequiredViewAsType(source, R.id.item_check_house, "field 'itemCheckHouse'", CheckBox.class);
        target.itemCheckKitchen = Utils.findRequiredViewAsType(source, R.id.item_check_kitchen, "field 'itemCheckKitchen'", CheckBox.class);
        target.itemCheckShower = Utils.findRequiredViewAsType(source, R.id.item_check_shower, "field 'itemCheckShower'", CheckBox.class);
        target.heatingAreaLayout = Utils.findRequiredViewAsType(source, R.id.heating_area_layout, "field 'heatingAreaLayout'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.heating_manual_mode_btn, "field 'heatingManualModeBtn' and method 'onViewClicked'");
        target.heatingManualModeBtn = Utils.castView(view, R.id.heating_manual_mode_btn, "field 'heatingManualModeBtn'", TextView.class);
        view7f0900e6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // rlvDevices is bound here but given no adapter or layout manager; the fragment has to
        // supply both before any items can appear.
        target.rlvDevices = Utils.findRequiredViewAsType(source, R.id.rlv_devices, "field 'rlvDevices'", RecyclerView.class);
        target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
        target.ivBoliner = Utils.findRequiredViewAsType(source, R.id.iv_boliner, "field 'ivBoliner'", ImageView.class);
        // This is the only RelativeLayout in this binding that gets a click listener, so a tap
        // anywhere on that container reaches onViewClicked. The field name rlNoDevices differs
        // from the id rl_heating_no_devices, so searching for only one of them misses the other.
        view = Utils.findRequiredView(source, R.id.rl_heating_no_devices, "field 'rlNoDevices' and method 'onViewClicked'");
        target.rlNoDevices = Utils.castView(view, R.id.rl_heating_no_devices, "field 'rlNoDevices'", RelativeLayout.class);
        view7f09018a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // From here to the end of the constructor every lookup is a plain typed binding with no
        // listener. That makes rl_heating_no_devices the last clickable view registered.
        target.arcSeekBar = Utils.findRequiredViewAsType(source, R.id.arc_seek_bar, "field 'arcSeekBar'", ArcSeekBar.class);
        target.tvText = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tvText'", TextView.class);
        target.tempShi = Utils.findRequiredViewAsType(source, R.id.heating_temp_shin_text, "field 'tempShi'", TextView.class);
        // btnHeatingControlAddDevice is a Button but gets no click listener here. Its clicks are
        // handled only if the fragment attaches a listener of its own.
        target.btnHeatingControlAddDevice = Utils.findRequiredViewAsType(source, R.id.btn_heating_control_add_device, "field 'btnHeatingControlAddDevice'", Button.class);
        target.rlHeatingControl = Utils.findRequiredViewAsType(source, R.id.rl_heating_control, "field 'rlHeatingControl'", RelativeLayout.class);
        target.heatingTempShinUnit = Utils.findRequiredViewAsType(source, R.id.heating_temp_shin_unit, "field 'heatingTempShinUnit'", TextView.class);
        target.tvHeatingTemp = Utils.findRequiredViewAsType(source, R.id.tv_heating_temp, "field 'tvHeatingTemp'", TextView.class);
        target.heatingTempUnit = Utils.findRequiredViewAsType(source, R.id.heating_temp_unit, "field 'heatingTempUnit'", TextView.class);
        target.heatingAreaBtn = Utils.findRequiredViewAsType(source, R.id.heating_area_btn, "field 'heatingAreaBtn'", ImageView.class);
        target.heatingAreaTv = Utils.findRequiredViewAsType(source, R.id.heating_area_tv, "field 'heatingAreaTv'", TextView.class);
        target.heatingAddressBtn = Utils.findRequiredViewAsType(source, R.id.heating_address_btn, "field 'heatingAddressBtn'", ImageView.class);
        target.heatingAddressTv = Utils.findRequiredViewAsType(source, R.id.heating_address_tv, "field 'heatingAddressTv'", TextView.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        // Copying target to a local lets the instance field be cleared before the fragment's
        // fields. If unbind() is called again, it finds null at the check and throws instead of
        // touching the fragment.
        HeatingControlFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling every bound field drops the fragment's references to the view hierarchy.
        // Fragment code that reads these fields after unbind() gets null.
        target.heatingAreaBtnLayout = null;
        target.heatingOnOffBtnLayout = null;
        target.heatingTempJia = null;
        target.heatingTempJian = null;
        target.heatingMinTemp = null;
        target.heatingMaxTemp = null;
        target.heatingTempText = null;
        target.heatingAddressBtnLayout = null;
        target.itemAddressOneText = null;
        target.itemAddressTwoText = null;
        target.itemAddressThreeText = null;
        target.heatingAddressLayout = null;
        target.itemCheckBed = null;
        target.itemCheckDoor = null;
        target.itemCheckBedroom = null;
        target.itemCheckHouse = null;
        target.itemCheckKitchen = null;
        target.itemCheckShower = null;
        target.heatingAreaLayout = null;
        target.heatingManualModeBtn = null;
        target.rlvDevices = null;
        target.ivIcon = null;
        target.ivBoliner = null;
        target.rlNoDevices = null;
        target.arcSeekBar = null;
        target.tvText = null;
        target.tempShi = null;
        target.btnHeatingControlAddDevice = null;
        target.rlHeatingControl = null;
        target.heatingTempShinUnit = null;
        target.tvHeatingTemp = null;
        target.heatingTempUnit = null;
        target.heatingAreaBtn = null;
        target.heatingAreaTv = null;
        target.heatingAddressBtn = null;
        target.heatingAddressTv = null;

        // Each listener is removed before its view field is cleared, because the listener holds
        // the fragment through the captured constructor parameter. The ten pairs follow the same
        // order as the field declarations.
        view7f0900e3.setOnClickListener(null);
        view7f0900e3 = null;
        view7f0900e9.setOnClickListener(null);
        view7f0900e9 = null;
        view7f0900ea.setOnClickListener(null);
        view7f0900ea = null;
        view7f0900eb.setOnClickListener(null);
        view7f0900eb = null;
        view7f0900df.setOnClickListener(null);
        view7f0900df = null;
        view7f09010c.setOnClickListener(null);
        view7f09010c = null;
        view7f09010e.setOnClickListener(null);
        view7f09010e = null;
        view7f09010d.setOnClickListener(null);
        view7f09010d = null;
        view7f0900e6.setOnClickListener(null);
        view7f0900e6 = null;
        view7f09018a.setOnClickListener(null);
        view7f09018a = null;
    }
}
