/*
 * Connects a BoilerControlFragment to the views of its inflated layout. The constructor looks up
 * each required view by resource id under the given root view and stores it in a field of the
 * fragment. For fifteen of those views it also installs a click listener that passes the clicked
 * view to the fragment's single onViewClicked handler. Those fifteen views are also kept in this
 * object's own fields, because unbind still needs them after it has cleared the fragment's fields.
 * Calls must come in order: construct once while the layout is live, then call unbind exactly once
 * when the fragment's views go away, since a second unbind throws.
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
 * An instance is single-use. After unbind its target is null, and nothing in this class can bind
 * it again, so a new layout needs a new instance.
 */
public class BoilerControlFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind. Unbind reads a null here as a sign that it has
     * already been called.
     */
    private BoilerControlFragment target;

    /**
     * Each view field below holds one view that received a listener. Unbind uses these fields to
     * remove the listeners, since the fragment's matching fields are already cleared by then.
     */
    private View viewBolierAreaBtnLayout;

    private View viewBolierOnOffBtnLayout;

    private View viewBolierAddressBtnLayout;

    private View viewItemAddressOneText;

    private View viewItemAddressTwoText;

    private View viewItemAddressThreeText;

    private View viewBolierMandatoryStartStopBtnLayout;

    private View viewBolierMinutesBtnLayout;

    private View viewBolierHourBtnLayout;

    private View viewBolierHeatingBtnLayout;

    private View viewBolierHotWaterBtnLayout;

    private View viewIvTempJia;

    private View viewIvTempJian;

    private View viewBolierAreaBtn;

    private View viewRlHeatingControl;

    /**
     * Must run on the main thread because it reads views and sets listeners on them. Every id
     * looked up here must exist under source, and every view must have the expected type.
     * Otherwise Utils throws an IllegalStateException that names the field and method from the
     * description string, so removing or retyping a view in the layout breaks binding at run time,
     * not at compile time.
     */
    @UiThread
    public BoilerControlFragment_ViewBinding(BoilerControlFragment target, View source) {
        this.target = target;

        // Reused for each clickable view. It holds the found view just long enough to cast it into
        // the fragment, remember it here and attach its listener.
        View view;
        // A clickable view is looked up in two steps, findRequiredView and then castView, instead
        // of one findRequiredViewAsType call. This keeps the plain View in hand so it can also be
        // stored for unbind.
        view = Utils.findRequiredView(source, R.id.bolier_area_btn_layout, "field 'bolierAreaBtnLayout' and method 'onViewClicked'");
        target.bolierAreaBtnLayout = Utils.castView(view, R.id.bolier_area_btn_layout, "field 'bolierAreaBtnLayout'", LinearLayout.class);
        viewBolierAreaBtnLayout = view;
        // The debouncing listener drops further clicks that arrive before it re-enables itself on
        // the main thread, so a quick double tap reaches the fragment once. The anonymous class
        // captures target, which is why unbind must detach it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {

                // All fifteen listeners call the same handler with the view that was clicked. The
                // fragment must therefore branch on the clicked view, and adding a clickable view
                // here also needs a matching case there.
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.bolier_on_off_btn_layout, "field 'bolierOnOffBtnLayout' and method 'onViewClicked'");
        // This view is cast to ImageView, not to LinearLayout like the other button layouts. If
        // its element type in the layout changes, this cast and the fragment's field type must
        // change with it, or castView throws.
        target.bolierOnOffBtnLayout = Utils.castView(view, R.id.bolier_on_off_btn_layout, "field 'bolierOnOffBtnLayout'", ImageView.class);
        viewBolierOnOffBtnLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {

                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.bolier_address_btn_layout, "field 'bolierAddressBtnLayout' and method 'onViewClicked'");
        target.bolierAddressBtnLayout = Utils.castView(view, R.id.bolier_address_btn_layout, "field 'bolierAddressBtnLayout'", LinearLayout.class);
        viewBolierAddressBtnLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {

                target.onViewClicked(clicked);
            }
        });
        // The three address texts are clickable as well as readable. Each one forwards its own
        // view, so the handler can tell which address line was tapped.
        view = Utils.findRequiredView(source, R.id.item_address_one_text, "field 'itemAddressOneText' and method 'onViewClicked'");
        target.itemAddressOneText = Utils.castView(view, R.id.item_address_one_text, "field 'itemAddressOneText'", TextView.class);
        viewItemAddressOneText = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {

                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.item_address_two_text, "field 'itemAddressTwoText' and method 'onViewClicked'");
        target.itemAddressTwoText = Utils.castView(view, R.id.item_address_two_text, "field 'itemAddressTwoText'", TextView.class);
        viewItemAddressTwoText = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {

                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.item_address_three_text, "field 'itemAddressThreeText' and method 'onViewClicked'");
        target.itemAddressThreeText = Utils.castView(view, R.id.item_address_three_text, "field 'itemAddressThreeText'", TextView.class);
        viewItemAddressThreeText = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {

                target.onViewClicked(clicked);
            }
        });
        // Views fetched with findRequiredViewAsType get no listener and are not kept by this
        // object. The fragment only reads or updates them, and unbind clears them on the fragment
        // alone.
        target.bolierAddressLayout = Utils.findRequiredViewAsType(source, R.id.bolier_address_layout, "field 'bolierAddressLayout'", RelativeLayout.class);
        // The six check boxes are bound without listeners here. Any reaction to their checked
        // state has to be set up by the fragment itself.
        target.itemCheckBed = Utils.findRequiredViewAsType(source, R.id.item_check_bed, "field 'itemCheckBed'", CheckBox.class);
        target.itemCheckDoor = Utils.findRequiredViewAsType(source, R.id.item_check_door, "field 'itemCheckDoor'", CheckBox.class);
        target.itemCheckBedroom = Utils.findRequiredViewAsType(source, R.id.item_check_bedroom, "field 'itemCheckBedroom'", CheckBox.class);
        target.itemCheckHouse = Utils.findRequiredViewAsType(source, R.id.item_check_house, "field 'itemCheckHouse'", CheckBox.class);
        target.itemCheckKitchen = Utils.findRequiredViewAsType(source, R.id.item_check_kitchen, "field 'itemCheckKitchen'", CheckBox.class);
        target.itemCheckShower = Utils.findRequiredViewAsType(source, R.id.item_check_shower, "field 'itemCheckShower'", CheckBox.class);
        target.bolierAreaLayout = Utils.findRequiredViewAsType(source, R.id.bolier_area_layout, "field 'bolierAreaLayout'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.bolier_mandatory_start_stop_btn_layout, "field 'bolierMandatoryStartStopBtnLayout' and method 'onViewClicked'");
        target.bolierMandatoryStartStopBtnLayout = Utils.castView(view, R.id.bolier_mandatory_start_stop_btn_layout, "field 'bolierMandatoryStartStopBtnLayout'", LinearLayout.class);
        viewBolierMandatoryStartStopBtnLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {

                target.onViewClicked(clicked);
            }
        });
        // Hour is bound before minutes here, though the fields above list minutes first. Order
        // only decides which missing view is reported first, since the first failed lookup throws
        // and stops the rest.
        view = Utils.findRequiredView(source, R.id.bolier_hour_btn_layout, "field 'bolierHourBtnLayout' and method 'onViewClicked'");
        target.bolierHourBtnLayout = Utils.castView(view, R.id.bolier_hour_btn_layout, "field 'bolierHourBtnLayout'", LinearLayout.class);
        viewBolierHourBtnLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {

                target.onViewClicked(clicked);
            }
        });
        // The hour and minutes texts are bound plainly. Only their enclosing button layouts take
        // clicks.
        target.bolierHourText = Utils.findRequiredViewAsType(source, R.id.bolier_hour_text, "field 'bolierHourText'", TextView.class);
        view = Utils.findRequiredView(source, R.id.bolier_minutes_btn_layout, "field 'bolierMinutesBtnLayout' and method 'onViewClicked'");
        target.bolierMinutesBtnLayout = Utils.castView(view, R.id.bolier_minutes_btn_layout, "field 'bolierMinutesBtnLayout'", LinearLayout.class);
        viewBolierMinutesBtnLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {

                target.onViewClicked(clicked);
            }
        });
        target.bolierMinutesText = Utils.findRequiredViewAsType(source, R.id.bolier_minutes_text, "field 'bolierMinutesText'", TextView.class);
        view = Utils.findRequiredView(source, R.id.bolier_heating_btn_layout, "field 'bolierHeatingBtnLayout' and method 'onViewClicked'");
        target.bolierHeatingBtnLayout = Utils.castView(view, R.id.bolier_heating_btn_layout, "field 'bolierHeatingBtnLayout'", LinearLayout.class);
        viewBolierHeatingBtnLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {

                target.onViewClicked(clicked);
            }
        });
        target.bolierHeatingImg = Utils.findRequiredViewAsType(source, R.id.bolier_heating_img, "field 'bolierHeatingImg'", ImageView.class);
        target.bolierHeatingText = Utils.findRequiredViewAsType(source, R.id.bolier_heating_text, "field 'bolierHeatingText'", TextView.class);
        view = Utils.findRequiredView(source, R.id.bolier_hot_water_btn_layout, "field 'bolierHotWaterBtnLayout' and method 'onViewClicked'");
        target.bolierHotWaterBtnLayout = Utils.castView(view, R.id.bolier_hot_water_btn_layout, "field 'bolierHotWaterBtnLayout'", LinearLayout.class);
        viewBolierHotWaterBtnLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {

                target.onViewClicked(clicked);
            }
        });
        target.bolierHotWaterImg = Utils.findRequiredViewAsType(source, R.id.bolier_hot_water_img, "field 'bolierHotWaterImg'", ImageView.class);
        target.bolierHotWaterText = Utils.findRequiredViewAsType(source, R.id.bolier_hot_water_text, "field 'bolierHotWaterText'", TextView.class);
        // The start/stop image and text are bound without listeners. Clicks for start/stop arrive
        // only through bolierMandatoryStartStopBtnLayout.
        target.bolierMandatoryStartStopBtn = Utils.findRequiredViewAsType(source, R.id.bolier_mandatory_start_stop_btn, "field 'bolierMandatoryStartStopBtn'", ImageView.class);
        target.bolierMandatoryStartStopText = Utils.findRequiredViewAsType(source, R.id.bolier_mandatory_start_stop_text, "field 'bolierMandatoryStartStopText'", TextView.class);
        target.imgHourBg = Utils.findRequiredViewAsType(source, R.id.img_hour_bg, "field 'imgHourBg'", ImageView.class);
        target.imgMinutesBg = Utils.findRequiredViewAsType(source, R.id.img_minutes_bg, "field 'imgMinutesBg'", ImageView.class);
        // The temperature and unit texts are display-only here. The fragment keeps them in step
        // with the seek bar and the two temperature buttons.
        target.boilderTempText = Utils.findRequiredViewAsType(source, R.id.boilder_temp_text, "field 'boilderTempText'", TextView.class);
        target.boilderTempTextUnit = Utils.findRequiredViewAsType(source, R.id.boilder_temp_text_unit, "field 'boilderTempTextUnit'", TextView.class);
        target.boilderTempTv = Utils.findRequiredViewAsType(source, R.id.boilder_temp_tv, "field 'boilderTempTv'", TextView.class);
        target.heatingTempText = Utils.findRequiredViewAsType(source, R.id.heating_temp_text, "field 'heatingTempText'", TextView.class);
        target.heatingTempUnit = Utils.findRequiredViewAsType(source, R.id.heating_temp_unit, "field 'heatingTempUnit'", TextView.class);
        // The arc seek bar is bound as the project's ArcSeekBar type, so the layout element must
        // be that class or a subclass. No listener is set on it here.
        target.arcSeekBar = Utils.findRequiredViewAsType(source, R.id.arc_seek_bar, "field 'arcSeekBar'", ArcSeekBar.class);
        // ivTempJia and ivTempJian each get their own listener but share the handler. The fragment
        // tells them apart by the clicked view.
        view = Utils.findRequiredView(source, R.id.iv_temp_jia, "field 'ivTempJia' and method 'onViewClicked'");
        target.ivTempJia = Utils.castView(view, R.id.iv_temp_jia, "field 'ivTempJia'", ImageView.class);
        viewIvTempJia = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {

                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_temp_jian, "field 'ivTempJian' and method 'onViewClicked'");
        target.ivTempJian = Utils.castView(view, R.id.iv_temp_jian, "field 'ivTempJian'", ImageView.class);
        viewIvTempJian = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {

                target.onViewClicked(clicked);
            }
        });
        // Both bolier_area_btn and bolier_area_btn_layout forward to onViewClicked. The handler
        // learns which one was clicked from the view it receives.
        view = Utils.findRequiredView(source, R.id.bolier_area_btn, "field 'bolierAreaBtn' and method 'onViewClicked'");
        target.bolierAreaBtn = Utils.castView(view, R.id.bolier_area_btn, "field 'bolierAreaBtn'", ImageView.class);
        viewBolierAreaBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {

                target.onViewClicked(clicked);
            }
        });
        target.bolierAreaText = Utils.findRequiredViewAsType(source, R.id.bolier_area_text, "field 'bolierAreaText'", TextView.class);
        // Only the RecyclerView itself is bound here. Its adapter and layout manager must be set
        // by the fragment before it can show anything.
        target.rlvDevices = Utils.findRequiredViewAsType(source, R.id.rlv_devices, "field 'rlvDevices'", RecyclerView.class);
        target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
        target.tvText = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tvText'", TextView.class);
        // The add-device button gets no listener here, unlike rlHeatingControl below. Taps on it
        // do nothing unless the fragment attaches a listener itself.
        target.btnHeatingControlAddDevice = Utils.findRequiredViewAsType(source, R.id.btn_heating_control_add_device, "field 'btnHeatingControlAddDevice'", Button.class);
        target.rlNoDevices = Utils.findRequiredViewAsType(source, R.id.rl_no_devices, "field 'rlNoDevices'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.rl_heating_control, "field 'rlHeatingControl' and method 'onViewClicked'");
        target.rlHeatingControl = Utils.castView(view, R.id.rl_heating_control, "field 'rlHeatingControl'", RelativeLayout.class);
        viewRlHeatingControl = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {

                target.onViewClicked(clicked);
            }
        });
    }

    /**
     * CallSuper requires any subclass that overrides unbind to call this version. Otherwise the
     * fragment fields and click listeners set in the constructor stay in place.
     */
    @Override
    @CallSuper
    public void unbind() {
        // The target is copied to a local first so the field can be cleared before any other work.
        // A second call then finds null and throws at once instead of touching views that were
        // already released.
        BoilerControlFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clears every field the constructor set on the fragment, so the fragment no longer points
        // at the old view tree once its views are destroyed. Any fragment code that runs after
        // unbind must expect these fields to be null.
        target.bolierAreaBtnLayout = null;
        target.bolierOnOffBtnLayout = null;
        target.bolierAddressBtnLayout = null;
        target.itemAddressOneText = null;
        target.itemAddressTwoText = null;
        target.itemAddressThreeText = null;
        target.bolierAddressLayout = null;
        target.itemCheckBed = null;
        target.itemCheckDoor = null;
        target.itemCheckBedroom = null;
        target.itemCheckHouse = null;
        target.itemCheckKitchen = null;
        target.itemCheckShower = null;
        target.bolierAreaLayout = null;
        target.bolierMandatoryStartStopBtnLayout = null;
        target.bolierHourBtnLayout = null;
        target.bolierHourText = null;
        target.bolierMinutesBtnLayout = null;
        target.bolierMinutesText = null;
        target.bolierHeatingBtnLayout = null;
        target.bolierHeatingImg = null;
        target.bolierHeatingText = null;
        target.bolierHotWaterBtnLayout = null;
        target.bolierHotWaterImg = null;
        target.bolierHotWaterText = null;
        target.bolierMandatoryStartStopBtn = null;
        target.bolierMandatoryStartStopText = null;
        target.imgHourBg = null;
        target.imgMinutesBg = null;
        target.boilderTempText = null;
        target.boilderTempTextUnit = null;
        target.boilderTempTv = null;
        target.heatingTempText = null;
        target.heatingTempUnit = null;
        target.arcSeekBar = null;
        target.ivTempJia = null;
        target.ivTempJian = null;
        target.bolierAreaBtn = null;
        target.bolierAreaText = null;
        target.rlvDevices = null;
        target.ivIcon = null;
        target.tvText = null;
        target.btnHeatingControlAddDevice = null;
        target.rlNoDevices = null;
        target.rlHeatingControl = null;

        // Listeners are removed through this object's own references because the fragment's fields
        // were nulled just above. Without this step each view would keep its listener and, through
        // the captured target, the fragment.
        viewBolierAreaBtnLayout.setOnClickListener(null);
        viewBolierAreaBtnLayout = null;
        viewBolierOnOffBtnLayout.setOnClickListener(null);
        viewBolierOnOffBtnLayout = null;
        viewBolierAddressBtnLayout.setOnClickListener(null);
        viewBolierAddressBtnLayout = null;
        viewItemAddressOneText.setOnClickListener(null);
        viewItemAddressOneText = null;
        viewItemAddressTwoText.setOnClickListener(null);
        viewItemAddressTwoText = null;
        viewItemAddressThreeText.setOnClickListener(null);
        viewItemAddressThreeText = null;
        viewBolierMandatoryStartStopBtnLayout.setOnClickListener(null);
        viewBolierMandatoryStartStopBtnLayout = null;
        viewBolierHourBtnLayout.setOnClickListener(null);
        viewBolierHourBtnLayout = null;
        viewBolierMinutesBtnLayout.setOnClickListener(null);
        viewBolierMinutesBtnLayout = null;
        viewBolierHeatingBtnLayout.setOnClickListener(null);
        viewBolierHeatingBtnLayout = null;
        viewBolierHotWaterBtnLayout.setOnClickListener(null);
        viewBolierHotWaterBtnLayout = null;
        viewIvTempJia.setOnClickListener(null);
        viewIvTempJia = null;
        viewIvTempJian.setOnClickListener(null);
        viewIvTempJian = null;
        viewBolierAreaBtn.setOnClickListener(null);
        viewBolierAreaBtn = null;
        // After this step the binding holds neither views nor a target. Calling unbind again
        // throws from the null check at the top.
        viewRlHeatingControl.setOnClickListener(null);
        viewRlHeatingControl = null;
    }
}
