package com.talrifen.android.ui;

import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.contrarywind.view.WheelView;
import com.talrifen.android.CloudTestSupport;
import com.talrifen.android.R;
import com.talrifen.android.ui.leftDeviceFragment.BoilerControlFragment;
import com.talrifen.android.ui.leftDeviceFragment.HeatingControlFragment;
import com.talrifen.android.ui.leftDeviceFragment.HotWaterControlFragment;
import com.talrifen.android.ui.main.MainActivity;
import com.talrifen.android.utils.DataPrefrencesUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The hot-water page (menu id 2) and the boiler page (menu id 3) with the combi
 * boiler "87" ACCF23000003, against the cloud stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class HotWaterBoilerControlTest extends CloudTestSupport {
    private static final String BOILER = "ACCF23000003";

    private ActivityController<MainActivity> controller;
    private MainActivity main;

    /** Destroying the pages stops their static refresh timers, as leaving the app does. */
    @After
    public void closeMain() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    /** Starts the main screen, lets its heating page load, then opens the page from the menu. */
    private void open(int menuId, Class<? extends Fragment> page) throws Exception {
        // JUnit makes a new test instance for each test, so main is null at the start of every
        // test and set after its first open.
        if (main == null) {
            controller = Robolectric.buildActivity(MainActivity.class).setup();
            main = controller.get();
            waitFor(() -> HeatingControlFragment.timer != null);
        }
        main.setFragmentMainView(menuId);
        waitFor(() -> page.isInstance(main.getSupportFragmentManager().findFragmentById(R.id.fl_main)));
    }

    private View view(int id) {
        // Only the fragment in fl_main is searched, so ids shared by several pages, such as
        // heating_temp_text, resolve to the page on screen.
        return main.getSupportFragmentManager().findFragmentById(R.id.fl_main).getView().findViewById(id);
    }

    /** Clicks as a finger does: ButterKnife's click listener takes one click per main-loop pass. */
    private void click(int id) {
        view(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    private String json(String key) {
        return cloud.deviceJson(BOILER).get(key).getAsString();
    }

    /** The device itself reports a new reading (set-up through the cloud's update call). */
    private void deviceReports(String key, String value) throws Exception {
        // The flat JSON is built by hand. For example, water_temp 46.5 sends
        // {"device_udid":"ACCF23000003","water_temp":"46.5"}, always with the value as a string.
        post("baseecic/v1/device/ehome/extend/update", "{\"device_udid\":\"" + BOILER + "\",\"" + key + "\":\"" + value + "\"}",
                DataPrefrencesUtils.getAccessToken(context()));
    }

    private boolean touchable(int arcId) {
        // A bare down at (1, 1) goes straight to onTouchEvent. A locked arc returns false because
        // it does not consume it.
        return view(arcId).onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
    }

    @Test
    public void hotWaterPlusReachesDeviceAndShowsAfterRefresh() throws Exception {
        loginNewAccount();
        bind(BOILER, 1);
        open(2, HotWaterControlFragment.class);
        waitFor(() -> "48.0".equals(text(R.id.heating_temp_text)));
        assertEquals("45.0", text(R.id.hot_water_temp_text));

        click(R.id.iv_temp_jia);
        // One plus step raises water_setting_temp by 0.5, from 48.0 to 48.5.
        waitFor(() -> "48.5".equals(json("water_setting_temp")));
        deviceReports("water_temp", "46.5");
        waitFor(() -> "46.5".equals(text(R.id.hot_water_temp_text)));
        // After the refresh the setting still shows 48.5, so the injected reading did not
        // overwrite it.
        assertEquals("48.5", text(R.id.heating_temp_text));
    }

    @Test
    public void hotWaterPowerSwitchesBoilerAndStaysAfterRefresh() throws Exception {
        loginNewAccount();
        bind(BOILER, 1);
        open(2, HotWaterControlFragment.class);
        waitFor(() -> "48.0".equals(text(R.id.heating_temp_text)));

        click(R.id.hot_water_on_off_btn);
        // on_off 0 is off. The next toggle below writes 1 and makes plus clickable again.
        waitFor(() -> "0".equals(json("on_off")));
        // Awaiting an injected reading makes sure the plus check below runs after a refresh, not
        // just after the click.
        deviceReports("water_temp", "46.5");
        waitFor(() -> "46.5".equals(text(R.id.hot_water_temp_text)));
        assertFalse(view(R.id.iv_temp_jia).isClickable());

        click(R.id.hot_water_on_off_btn);
        waitFor(() -> "1".equals(json("on_off")));
        assertTrue(view(R.id.iv_temp_jia).isClickable());
    }

    @Test
    public void boilerMinusReachesDeviceAndShowsAfterRoomSwitch() throws Exception {
        loginNewAccount();
        bind(BOILER, 1);
        open(3, BoilerControlFragment.class);
        waitFor(() -> "55.0".equals(text(R.id.heating_temp_text)));
        assertEquals("52.5", text(R.id.boilder_temp_text));

        click(R.id.iv_temp_jian);
        // Minus lowers bolier_setting_temp from 55.0 to 54.5.
        waitFor(() -> "54.5".equals(json("bolier_setting_temp")));
        deviceReports("current_bolier_temp", "50.0");

        click(R.id.bolier_address_btn_layout);
        // Room 2 holds no device, so the page warns and locks its controls.
        click(R.id.item_address_two_text);
        waitForToast("该房间暂无设备");
        // The chosen room is stored even though it is empty.
        assertEquals(2, DataPrefrencesUtils.getAddress(main));
        waitFor(() -> !view(R.id.iv_temp_jian).isClickable());

        click(R.id.bolier_address_btn_layout);
        click(R.id.item_address_one_text);
        // Back in room 1, the reload shows the reported 50.0 next to the setting 54.5.
        waitFor(() -> "50.0".equals(text(R.id.boilder_temp_text)));
        assertEquals("54.5", text(R.id.heating_temp_text));
        assertEquals(1, DataPrefrencesUtils.getAddress(main));
    }

    @Test
    public void boilerForcedStartAndHourPickerReachDevice() throws Exception {
        loginNewAccount();
        bind(BOILER, 1);
        open(3, BoilerControlFragment.class);
        // The hour text starts at 2.
        waitFor(() -> "2".equals(text(R.id.bolier_hour_text)));

        click(R.id.bolier_mandatory_start_stop_btn_layout);
        waitFor(() -> "1".equals(json("forced_start_and_stop")));

        click(R.id.bolier_hour_btn_layout);
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((WheelView) pop.getContentView().findViewById(R.id.pop_whellview)).setCurrentItem(5);
        pop.getContentView().findViewById(R.id.pop_finish).performClick();
        // Finishing closes the popup and applies the pick on screen before the cloud receives
        // per_hours.
        assertFalse(pop.isShowing());
        assertEquals("5", text(R.id.bolier_hour_text));
        waitFor(() -> "5".equals(json("per_hours")));
    }

    @Test
    public void thermostatIsListedAndShownOnHotWaterAndBoilerPages() throws Exception {
        loginNewAccount();
        bind("ACCF23000002", 1);
        // The one thermostat must be listed on both pages, and each must show a temperature other
        // than the placeholder --.
        for (int menuId : new int[]{2, 3}) {
            open(menuId, menuId == 2 ? HotWaterControlFragment.class : BoilerControlFragment.class);
            waitFor(() -> ((RecyclerView) view(R.id.rlv_devices)).getAdapter().getItemCount() == 1);
            assertFalse("--".equals(text(R.id.heating_temp_text)));
        }
    }

    @Test
    public void twoRoomAccountLoadsBothPagesAndIgnoresThirdRoomEntry() throws Exception {
        cloud.dropRoom(loginNewAccount(), 3);
        bind(BOILER, 1);
        open(2, HotWaterControlFragment.class);
        waitFor(() -> "48.0".equals(text(R.id.heating_temp_text)));
        click(R.id.hot_water_address_btn_layout);
        // The third room entry is clicked on both pages of a two-room account, and the stored
        // address must still be 1.
        click(R.id.item_address_three_text);

        open(3, BoilerControlFragment.class);
        waitFor(() -> "55.0".equals(text(R.id.heating_temp_text)));
        click(R.id.bolier_address_btn_layout);
        click(R.id.item_address_three_text);
        assertEquals(1, DataPrefrencesUtils.getAddress(main));
    }

    @Test
    public void offlineBoilerFailsInstructionAndLocksBothPages() throws Exception {
        loginNewAccount();
        bind(BOILER, 1);
        open(2, HotWaterControlFragment.class);
        waitFor(() -> "48.0".equals(text(R.id.heating_temp_text)));

        cloud.setOnline(BOILER, false);
        click(R.id.iv_temp_jia);
        waitForToast("400:设备离线");
        // The failed instruction leaves the stored setting at 48.0.
        assertEquals("48.0", json("water_setting_temp"));
        waitFor(() -> !view(R.id.iv_temp_jia).isClickable());
        // Every hot-water control is locked, including the area button, and the arc refuses
        // touches.
        for (int id : new int[]{R.id.iv_temp_jian, R.id.hot_water_on_off_btn, R.id.hot_water_area_btn_layout}) {
            assertFalse(view(id).isClickable());
        }
        assertFalse(touchable(R.id.arc_seek_bar));

        open(3, BoilerControlFragment.class);
        // The boiler page still lists the offline device, yet all eight of its controls and the
        // arc are locked.
        RecyclerView strip = (RecyclerView) view(R.id.rlv_devices);
        waitFor(() -> strip.getAdapter().getItemCount() == 1);
        for (int id : new int[]{R.id.iv_temp_jia, R.id.iv_temp_jian, R.id.bolier_on_off_btn_layout, R.id.bolier_heating_btn_layout,
                R.id.bolier_hot_water_btn_layout, R.id.bolier_mandatory_start_stop_btn_layout, R.id.bolier_hour_btn_layout,
                R.id.bolier_minutes_btn_layout}) {
            assertFalse(view(id).isClickable());
        }
        assertFalse(touchable(R.id.arc_seek_bar));
    }

    @Test
    public void accountWithoutDevicesShowsEmptyPages() throws Exception {
        loginNewAccount();
        open(2, HotWaterControlFragment.class);
        // With no device, the hot-water power button is locked. The boiler page also shows the
        // toast and the empty view with its message.
        waitFor(() -> !view(R.id.hot_water_on_off_btn).isClickable());

        open(3, BoilerControlFragment.class);
        waitForToast("该房间暂无设备");
        waitFor(() -> view(R.id.rl_no_devices).getVisibility() == View.VISIBLE);
        assertEquals("暂无设备，请先添加设备", text(R.id.tv_text));
    }
}
