/*
 * Robolectric tests of the time-programming page, which is menu page 4. openPage starts
 * MainActivity once per test, then reopens page 4 and waits for a new TimeProgrammingFragment
 * whose device strip has the expected number of rows. pick drives the name and time picker
 * activities for result and passes their results back to main, and chooseTemperature drives the
 * temperature popup. Each test sets the page's hour and minute wheels, taps save, waits for the
 * toast, and compares the time_slot entries in the cloud's stored device JSON with what was
 * chosen.
 */
package com.talrifen.android.ui;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.pl.wheelview.WheelView;
import com.talrifen.android.CloudTestSupport;
import com.talrifen.android.R;
import com.talrifen.android.ui.main.MainActivity;
import com.talrifen.android.ui.time.activity.TimeProgrameDeviceActivity;
import com.talrifen.android.ui.time.activity.TimeProgrameTimeActivity;
import com.talrifen.android.ui.time.fragment.TimeProgrammingFragment;
import com.talrifen.android.utils.DataPrefrencesUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Time programming, from the menu's page 4 through both pickers and the temperature popup
 * to the schedule upload the cloud stores.
 */
@RunWith(RobolectricTestRunner.class)
public class TimeProgrammingTest extends CloudTestSupport {

    /**
     * Null until the first openPage in a test. Later calls reuse it and only reload page 4.
     */
    private MainActivity main;

    /** Starts the main screen (whose heating page stores room 1) and opens the page from the menu. */
    private View openPage(int devices) throws Exception {
        if (main == null) {
            main = Robolectric.buildActivity(MainActivity.class).setup().get();
            waitFor(() -> DataPrefrencesUtils.getAddress(main) == 1);
            // Drops whatever start-up launched, so pick and the no-schedule test see only the
            // activities the page starts.
            shadowOf(main).clearNextStartedActivities();
        }
        // Capturing the shown fragment makes the wait require a replacement, even when page 4 is
        // already on screen.
        Fragment old = main.getSupportFragmentManager().findFragmentById(R.id.fl_main);
        main.setFragmentMainView(4);
        waitFor(() -> {
            Fragment page = main.getSupportFragmentManager().findFragmentById(R.id.fl_main);
            // Strip row counts used here: the hub ACCF23000001 alone gives 3 rows, 2 once its
            // bdev01 is disconnected, and one plain device gives 1.
            return page != old && page instanceof TimeProgrammingFragment && page.getView() != null
                    && ((RecyclerView) page.getView().findViewById(R.id.rlv_time_programming)).getChildCount() == devices;
        });
        return main.getSupportFragmentManager().findFragmentById(R.id.fl_main).getView();
    }

    /** Taps a row of the page, then the picker's row; the picker's result goes back to the page. */
    private static void pick(MainActivity main, View page, int rowId, Class<? extends Activity> picker, int position) {
        tap(page.findViewById(rowId));
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(picker.getName(), started.intent.getComponent().getClassName());
        Activity screen = Robolectric.buildActivity(picker, started.intent).setup().get();
        // The list id depends on the picker: the device-type list for TimeProgrameDeviceActivity
        // and the time list otherwise.
        RecyclerView list = screen.findViewById(picker == TimeProgrameDeviceActivity.class
                ? R.id.rlv_time_programe_type_list : R.id.rlv_time_programe_time_list);
        tap(list.getChildAt(position));
        assertTrue(screen.isFinishing());
        // Forwards the picker's own result code and intent, so the page gets the choice as if the
        // picker had returned normally.
        shadowOf(main).receiveResult(started.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    }

    /** A tap, then the main looper runs (the page's click listeners ignore a second tap until then). */
    private static void tap(View view) {
        assertTrue(view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(View page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    private static WheelView wheel(View page, int id) {
        return page.findViewById(id);
    }

    /** Opens the temperature popup, moves its wheel to index (or leaves it) and taps finish. */
    private static void chooseTemperature(View page, Integer index) {
        // The popup's wheel is com.contrarywind.view.WheelView, unlike the page's hour and minute
        // wheels, which are com.pl.wheelview.WheelView.
        tap(page.findViewById(R.id.rl_timeprograme_setting_type));
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View content = pop.getContentView();
        if (index != null) {
            ((com.contrarywind.view.WheelView) content.findViewById(R.id.pop_whellview)).setCurrentItem(index);
        }
        tap(content.findViewById(R.id.pop_finish));
        // Finish must close the popup.
        assertFalse(pop.isShowing());
    }

    private static JsonObject slot(JsonObject owner, int index) {
        // Each time_slot entry holds one schedule slot. openLeaveWeekend picks device-type
        // position 1 (离家), which is entry 1.
        return owner.getAsJsonArray("time_slot").get(index).getAsJsonObject();
    }

    /** Opens the hub's second sub-device at slot 离家, 周末. */
    private View openLeaveWeekend() throws Exception {
        View page = openPage(3);
        RecyclerView strip = page.findViewById(R.id.rlv_time_programming);
        // Tapping the strip's second row selects the hub sub-device whose values are later saved
        // under bdev02.
        tap(strip.getChildAt(1).findViewById(R.id.tv_item_me_pattern_settings_name));
        pick(main, page, R.id.rl_timeprograme_setting_name, TimeProgrameDeviceActivity.class, 1);
        pick(main, page, R.id.rl_timeprograme_setting_time, TimeProgrameTimeActivity.class, 1);
        assertEquals("离家", text(page, R.id.tv_timeprograme_setting_name));
        assertEquals("周末", text(page, R.id.tv_timeprograme_setting_time));
        return page;
    }

    @Test
    public void hubSlotUploadsUnderItsSubDeviceAndShowsOnReopen() throws Exception {
        loginNewAccount();
        bind("ACCF23000001", 1);
        JsonObject before = cloud.deviceJson("ACCF23000001");
        View page = openLeaveWeekend();
        // 客厅温控's 离家 weekend values from the device JSON: 09:45, 18.5℃.
        assertEquals(9, wheel(page, R.id.whellTime).getSelected());
        assertEquals(3, wheel(page, R.id.whellTimeMin).getSelected());
        assertEquals("18.5℃", text(page, R.id.tv_timeprograme_setting_type));

        wheel(page, R.id.whellTime).setDefault(11);
        wheel(page, R.id.whellTimeMin).setDefault(1);
        // Temperature index 33 shows 21.5℃, the value checked in we_temp after the save.
        chooseTemperature(page, 33);
        assertEquals("21.5℃", text(page, R.id.tv_timeprograme_setting_type));
        tap(page.findViewById(R.id.btn_time_ok));
        waitForToast("保存成功");

        JsonObject after = cloud.deviceJson("ACCF23000001");
        // The other sub-device's JSON is unchanged.
        assertEquals(before.get("bdev01"), after.get("bdev01"));
        JsonObject bdev02 = after.getAsJsonObject("bdev02");
        JsonObject leave = slot(bdev02, 1);
        assertEquals(11, leave.get("we_hour").getAsInt());
        assertEquals(15, leave.get("we_minute").getAsInt());
        assertEquals(21.5, leave.get("we_temp").getAsDouble(), 0);
        // Only the weekend fields of the chosen slot change. Its weekday values (8, 17.0) and slot
        // 0's wd_hour 7 keep their earlier values.
        assertEquals(8, leave.get("wd_hour").getAsInt());
        assertEquals(17.0, leave.get("wd_temp").getAsDouble(), 0);
        assertEquals(7, slot(bdev02, 0).get("wd_hour").getAsInt());

        page = openLeaveWeekend();
        // Reopening reloads from the cloud: minute index 1 is 15, so the saved 11:15 and 21.5℃
        // show again.
        assertEquals(11, wheel(page, R.id.whellTime).getSelected());
        assertEquals(1, wheel(page, R.id.whellTimeMin).getSelected());
        assertEquals("21.5℃", text(page, R.id.tv_timeprograme_setting_type));
    }

    @Test
    public void hubWithFirstSlotDisconnectedSavesUnderTheShownSubDevice() throws Exception {
        loginNewAccount();
        bind("ACCF23000001", 1);
        assertEquals(200, post("baseecic/v1/device/ehome/extend/update",
                "{\"device_udid\":\"ACCF23000001\",\"bdev01\":{\"connect_state\":\"0\"}}", DataPrefrencesUtils.getAccessToken(context())));
        JsonObject before = cloud.deviceJson("ACCF23000001");
        View page = openPage(2);

        wheel(page, R.id.whellTime).setDefault(10);
        tap(page.findViewById(R.id.btn_time_ok));
        waitForToast("保存成功");

        JsonObject after = cloud.deviceJson("ACCF23000001");
        assertEquals(before.get("bdev01"), after.get("bdev01"));
        assertEquals(10, slot(after.getAsJsonObject("bdev02"), 0).get("wd_hour").getAsInt());
    }

    @Test
    public void temperaturePopupFinishedUnscrolledKeepsTheSlotValueAndSavesFlat() throws Exception {
        loginNewAccount();
        bind("ACCF23000002", 1);
        View page = openPage(1);
        assertEquals(7, wheel(page, R.id.whellTime).getSelected());
        assertEquals("20.5℃", text(page, R.id.tv_timeprograme_setting_type));

        wheel(page, R.id.whellTime).setDefault(9);
        // A null index leaves the popup's wheel where it opened, so finishing keeps the slot's
        // 20.5℃.
        chooseTemperature(page, null);
        assertEquals("20.5℃", text(page, R.id.tv_timeprograme_setting_type));
        tap(page.findViewById(R.id.btn_time_ok));
        waitForToast("保存成功");

        JsonObject json = cloud.deviceJson("ACCF23000002");
        // A device without sub-devices is stored flat: time_slot sits at the top level and there
        // is no bdev01.
        assertFalse(json.has("bdev01"));
        assertEquals(9, slot(json, 0).get("wd_hour").getAsInt());
        assertEquals(20.5, slot(json, 0).get("wd_temp").getAsDouble(), 0);
    }

    @Test
    public void deviceWithoutScheduleOpensNoPickerAndRefusesTheSave() throws Exception {
        loginNewAccount();
        bind("ACCF23000003", 1);
        // The cloud's own schedule update, before the page loads, leaves the boiler with no slots.
        assertEquals(200, post("baseecic/v1/device/ehome/schedule/update",
                "{\"device_udid\":\"ACCF23000003\",\"time_slot\":null}", DataPrefrencesUtils.getAccessToken(context())));
        View page = openPage(1);

        tap(page.findViewById(R.id.rl_timeprograme_setting_name));
        tap(page.findViewById(R.id.rl_timeprograme_setting_time));
        // With no slots, neither row starts a picker.
        assertNull(shadowOf(main).getNextStartedActivity());
        tap(page.findViewById(R.id.btn_time_ok));
        assertEquals("设备数据错误，请重新配网，或者联系技术人员", ShadowToast.getTextOfLatestToast());
        // The refused save leaves time_slot null in the cloud.
        assertTrue(cloud.deviceJson("ACCF23000003").get("time_slot").isJsonNull());
    }
}
