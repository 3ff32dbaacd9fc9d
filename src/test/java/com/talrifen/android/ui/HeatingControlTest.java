package com.talrifen.android.ui;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.contrarywind.view.WheelView;
import com.talrifen.android.CloudTestSupport;
import com.talrifen.android.R;
import com.talrifen.android.ui.devciesetting.DeviceWifiFragment;
import com.talrifen.android.ui.main.MainActivity;
import com.talrifen.android.utils.DataPrefrencesUtils;
import com.talrifen.android.view.ArcSeekBar;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The heating page (MainActivity's default page, menu id 1) against the cloud stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class HeatingControlTest extends CloudTestSupport {

    /**
     * Stays null when a test never calls open, and closeApp then skips the teardown.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity main;

    /** Runs the looper first: ButterKnife's click debounce re-enables itself through it. */
    @After
    public void closeApp() {
        shadowOf(Looper.getMainLooper()).idle();
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    private void open() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
    }

    /** Opens the app and its sub-device strip once the refresh has listed the devices. */
    private void openWithDevices(int count) throws Exception {
        open();
        // The area button is clicked only after the adapter holds the devices. The strip's child
        // views are then awaited separately, because they appear later than the adapter's items.
        waitFor(() -> strip().getAdapter().getItemCount() == count);
        main.findViewById(R.id.heating_area_btn_layout).performClick();
        waitFor(() -> strip().getChildCount() == count);
    }

    private Fragment page() {
        return main.getSupportFragmentManager().findFragmentById(R.id.fl_main);
    }

    private RecyclerView strip() {
        return main.findViewById(R.id.rlv_devices);
    }

    private String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    private static String bdev(String n, String key) {
        // Reads one slot of hub ACCF23000001 from the cloud's stored JSON as a string; e.g.
        // bdev("bdev02", "dis_setting_temp") gives that slot's set temperature.
        return cloud.deviceJson("ACCF23000001").getAsJsonObject(n).get(key).getAsString();
    }

    /** The hub reports one of its slots disconnected. */
    private static void disconnect(String n) throws Exception {
        // Sent with the logged-in account's token through the cloud's update call. The body is
        // concatenated by hand, so n must not contain quotes.
        post("baseecic/v1/device/ehome/extend/update", "{\"device_udid\":\"ACCF23000001\",\"" + n + "\":{\"connect_state\":\"0\"}}",
                DataPrefrencesUtils.getAccessToken(context()));
    }

    private static void touch(View view, int action, float x, float y, long at) {
        // Every call takes a fresh now for the down time, and the event time is that plus at
        // milliseconds. Later events of one gesture therefore pass larger values.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + at, action, x, y, 0));
    }

    @Test
    public void plusOnTappedSubDeviceReachesItsBdevAndRefreshShowsCloudState() throws Exception {
        loginNewAccount();
        bind("ACCF23000001", 1);
        // The hub lists three sub-devices, and the first one is shown at 21.5.
        openWithDevices(3);
        assertEquals("21.5", text(R.id.heating_temp_text));

        // Tapping the second entry closes the area strip and shows that slot's values.
        strip().getChildAt(1).performClick();
        assertEquals(View.GONE, main.findViewById(R.id.heating_area_layout).getVisibility());
        assertEquals("20.0", text(R.id.heating_temp_text));
        assertEquals("定时模式  ▾", text(R.id.heating_manual_mode_btn));
        main.findViewById(R.id.heating_temp_jia).performClick();
        // A plus step adds 0.5. bdev02 goes from 20.0 to 20.5 while bdev01 keeps 21.5, which
        // proves the command went to the tapped slot.
        waitFor(() -> "20.5".equals(bdev("bdev02", "dis_setting_temp")));
        assertEquals("21.5", bdev("bdev01", "dis_setting_temp"));

        // Another phone sets the same sub-device; the page's 5 s refresh shows it.
        assertEquals(200, post("xdriot/v1/device/xdriot/json/sendInstruct",
                "{\"udid\":[\"ACCF23000001\"],\"instruct\":\"{\\\"bdev02\\\":{\\\"dis_setting_temp\\\":\\\"23.0\\\"}}\"}",
                DataPrefrencesUtils.getAccessToken(context())));
        // Nothing is clicked here, so only the page's periodic refresh can bring 23.0 on screen.
        waitFor(() -> "23.0".equals(text(R.id.heating_temp_text)));
    }

    @Test
    public void commandsReachListedSlotAndSelectionFollowsDisconnects() throws Exception {
        loginNewAccount();
        bind("ACCF23000001", 1);
        disconnect("bdev01");
        // With bdev01 disconnected only two slots are listed. The first one shown is bdev02 at
        // 20.0, so list index and slot name no longer match.
        openWithDevices(2);
        assertEquals("20.0", text(R.id.heating_temp_text));
        main.findViewById(R.id.heating_temp_jia).performClick();
        waitFor(() -> "20.5".equals(bdev("bdev02", "dis_setting_temp")));
        // The command reaches bdev02, the listed entry, not bdev01.
        assertEquals("21.5", bdev("bdev01", "dis_setting_temp"));

        // The chosen last entry disconnects: the first listed one is shown; then none is left.
        strip().getChildAt(1).performClick();
        // The second listed entry is bdev03, shown at 18.0.
        assertEquals("18.0", text(R.id.heating_temp_text));
        disconnect("bdev03");
        // Once bdev03 disconnects, the page falls back to the first listed slot, bdev02. It now
        // shows 20.5 from the earlier click.
        waitFor(() -> "20.5".equals(text(R.id.heating_temp_text)));
        disconnect("bdev02");
        // With no connected slot left, the controls stop taking clicks.
        waitFor(() -> !main.findViewById(R.id.heating_on_off_btn_layout).isClickable());
        assertFalse(main.findViewById(R.id.heating_temp_jia).isClickable());
    }

    @Test
    public void twoRoomAccountLoadsDevicesAndIgnoresThirdRoomEntry() throws Exception {
        // dropRoom takes the account that loginNewAccount returns and removes its third room,
        // leaving two.
        cloud.dropRoom(loginNewAccount(), 3);
        bind("ACCF23000001", 1);
        openWithDevices(3);
        main.findViewById(R.id.heating_address_btn_layout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.item_address_three_text).performClick();
        // Choosing the third entry on a two-room account leaves the stored address at 1.
        assertEquals(1, DataPrefrencesUtils.getAddress(context()));
    }

    @Test
    public void arcDragAndModeWheelSendFlatInstructionsToSingleThermostat() throws Exception {
        loginNewAccount();
        bind("ACCF23000002", 1);
        openWithDevices(1);
        strip().getChildAt(0).performClick();
        ArcSeekBar arc = main.findViewById(R.id.arc_seek_bar);
        // The gesture is built from fractions of the arc's centre, so it scales with whatever size
        // the view was laid out at.
        float cx = arc.getWidth() / 2f;
        float cy = arc.getHeight() / 2f;
        // Down on the top of the ring (20.0°), along to its rightmost point (30.0°), lift.
        touch(arc, MotionEvent.ACTION_DOWN, cx, cy / 8, 0);
        touch(arc, MotionEvent.ACTION_MOVE, cx * 15 / 8, cy, 100);
        touch(arc, MotionEvent.ACTION_UP, cx * 15 / 8, cy, 200);
        assertEquals("30.0", text(R.id.heating_temp_text));
        // The new value shows on screen at once, but the cloud gets it later. A single thermostat
        // keeps dis_setting_temp at the top level, not under a bdev slot.
        waitFor(() -> "30.0".equals(cloud.deviceJson("ACCF23000002").get("dis_setting_temp").getAsString()));

        main.findViewById(R.id.heating_manual_mode_btn).performClick();
        View popup = shadowOf(main.getApplication()).getLatestPopupWindow().getContentView();
        WheelView wheel = popup.findViewById(R.id.pop_whellview);
        // The wheel opens on index 4.
        assertEquals(4, wheel.getCurrentItem());
        // Drag the wheel down until 舒适模式 (mode 3) is centred.
        float y = 0;
        touch(wheel, MotionEvent.ACTION_DOWN, 10, y, 0);
        // Each move goes 4 px further down. The loop stops when index 2 is centred, or after 100
        // steps if it never is, and the checks below then fail.
        for (int i = 0; i < 100 && wheel.getCurrentItem() != 2; i++) {
            touch(wheel, MotionEvent.ACTION_MOVE, 10, y += 4, 1000);
        }
        // The up is stamped after every move and releases at the last position.
        touch(wheel, MotionEvent.ACTION_UP, 10, y, 5000);
        popup.findViewById(R.id.pop_finish).performClick();
        assertEquals("舒适模式  ▾", text(R.id.heating_manual_mode_btn));
        // The chosen mode brings its own setting, 22.5, and leaves the plus button unclickable.
        assertEquals("22.5", text(R.id.heating_temp_text));
        assertFalse(main.findViewById(R.id.heating_temp_jia).isClickable());
        waitFor(() -> "3".equals(cloud.deviceJson("ACCF23000002").get("heating_mode").getAsString()));
    }

    @Test
    public void deviceGoingOfflineFailsInstructionAndRefreshLocksControls() throws Exception {
        loginNewAccount();
        bind("ACCF23000001", 1);
        openWithDevices(3);
        View plus = main.findViewById(R.id.heating_temp_jia);
        assertTrue(plus.isClickable());

        cloud.setOnline("ACCF23000001", false);
        plus.performClick();
        waitForToast("400:设备离线");
        assertEquals("21.5", bdev("bdev01", "dis_setting_temp"));

        // The lock comes later than the toast, once a refresh sees the device offline.
        waitFor(() -> !plus.isClickable());
        assertFalse(main.findViewById(R.id.heating_temp_jian).isClickable());
        assertFalse(main.findViewById(R.id.heating_on_off_btn_layout).isClickable());
        assertFalse(main.findViewById(R.id.heating_manual_mode_btn).isClickable());
        ArcSeekBar arc = main.findViewById(R.id.arc_seek_bar);
        long t = SystemClock.uptimeMillis();
        // A down near the top of the arc is refused: dispatchTouchEvent returns false when no view
        // consumes it.
        assertFalse(arc.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, arc.getWidth() / 2f, 2, 0)));
    }

    @Test
    public void emptyRoomLocksControlsAndChosenRoomIsStored() throws Exception {
        loginNewAccount();
        // The only device is in room 2 while the page starts in room 1, so the first load finds
        // nothing.
        bind("ACCF23000001", 2);
        open();
        View plus = main.findViewById(R.id.heating_temp_jia);
        waitForToast("该房间暂无设备");
        waitFor(() -> !plus.isClickable());
        assertEquals(1, DataPrefrencesUtils.getAddress(context()));

        main.findViewById(R.id.heating_address_btn_layout).performClick();
        // ButterKnife drops a second click until the looper has run once.
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.item_address_two_text).performClick();
        assertEquals(2, DataPrefrencesUtils.getAddress(context()));
        // The room switch stores 2 at once. The later load then unlocks the controls and lists the
        // hub's three slots.
        waitFor(() -> plus.isClickable() && strip().getAdapter().getItemCount() == 3);
        assertEquals("21.5", text(R.id.heating_temp_text));
    }

    @Test
    public void roomSwitchAfterLaterSubDeviceControlsNewRoomsFirstDevice() throws Exception {
        loginNewAccount();
        // Room 1 gets ACCF23000005, which lists two entries, and room 2 gets ACCF23000004, which
        // lists one.
        bind("ACCF23000005", 1);
        bind("ACCF23000004", 2);
        openWithDevices(2);
        // The second entry is chosen so the test can show that its index does not carry into room
        // 2, whose single entry is shown and controlled.
        strip().getChildAt(1).performClick();
        assertEquals("22.0", text(R.id.heating_temp_text));

        main.findViewById(R.id.heating_address_btn_layout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.item_address_two_text).performClick();
        waitFor(() -> strip().getAdapter().getItemCount() == 1 && "21.0".equals(text(R.id.heating_temp_text)));
        main.findViewById(R.id.heating_temp_jia).performClick();
        // The plus reaches ACCF23000004 and takes it from 21.0 to 21.5.
        waitFor(() -> "21.5".equals(cloud.deviceJson("ACCF23000004").get("dis_setting_temp").getAsString()));
    }

    @Test
    public void accountWithoutDevicesShowsEmptyViewThatOpensWifiPage() throws Exception {
        loginNewAccount();
        open();
        // With nothing bound, the empty view appears and the no-device toast is shown.
        waitFor(() -> main.findViewById(R.id.rl_heating_no_devices).getVisibility() == View.VISIBLE);
        waitForToast("该房间暂无设备");

        // The add button leads to the Wi-Fi configuration page.
        main.findViewById(R.id.btn_heating_control_add_device).performClick();
        waitFor(() -> page() instanceof DeviceWifiFragment);
        assertEquals("WIFI配置设备", text(R.id.tv_main_text));
    }
}
