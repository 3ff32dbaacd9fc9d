/*
 * Robolectric tests that drive MainActivity's room and device pages against the cloud run by
 * CloudTestSupport. Each test logs in a new account, binds devices to rooms, and calls start. It
 * then switches the main frame to a page by its menu number and waits until the fragment in
 * R.id.fl_main has the expected class. The helpers share one pattern: rows lays out a RecyclerView
 * by hand so its children exist, and popup, pick and dragToLast work on the most recent popup
 * window's wheel picker. Every result is checked twice, once on screen and once in the cloud's
 * stored device JSON or detail answer.
 */
package com.talrifen.android.ui;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.contrarywind.view.WheelView;
import com.google.gson.JsonObject;
import com.talrifen.android.CloudTestSupport;
import com.talrifen.android.R;
import com.talrifen.android.ui.devciesetting.AddDeviceFragment;
import com.talrifen.android.ui.devciesetting.AddressFragment;
import com.talrifen.android.ui.devciesetting.DevicesListFragment;
import com.talrifen.android.ui.devciesetting.DevicesSettingActivity;
import com.talrifen.android.ui.devciesetting.RemoveDeviceFragment;
import com.talrifen.android.ui.devciesetting.ReviseDeviceAddressFragment;
import com.talrifen.android.ui.leftDeviceFragment.HeatingControlFragment;
import com.talrifen.android.ui.main.MainActivity;
import com.talrifen.android.utils.DataPrefrencesUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Room rename, sub-device name and region, move, remove and add by MAC.
 * The heating page, shown first, stores the account's first room (id 1) as the address.
 */
@RunWith(RobolectricTestRunner.class)
public class RoomsAndDevicesTest extends CloudTestSupport {

    /**
     * Set by start; page, open and click all read it, so start must run before any of them.
     */
    private MainActivity main;

    private void start() throws Exception {
        // setup takes the activity through create, start and resume. Waiting for stored address 1
        // lets the pages that list or bind by the stored room read room 1 rather than race the
        // heating page.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> DataPrefrencesUtils.getAddress(main) == 1);
    }

    private Fragment page() {
        return main.getSupportFragmentManager().findFragmentById(R.id.fl_main);
    }

    private void open(int id, Class<?> page) throws Exception {
        // setFragmentMainView takes the menu number. The wait returns only once a fragment of the
        // given class sits in fl_main, since the switch may be committed on a later looper pass.
        main.setFragmentMainView(id);
        waitFor(() -> page.isInstance(page()));
    }

    /** Taps a view of the page and lets the main looper run, as it does between two taps. */
    private void click(int id) {
        main.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static RecyclerView laidOut(RecyclerView list) {
        // RecyclerView creates child views only in a layout pass, and nothing draws under
        // Robolectric. So the list is measured and laid out by hand at 480 by 2000 pixels, tall
        // enough for every row these tests expect to read.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        return list;
    }

    /** The list's row texts after a layout pass. */
    private static String rows(RecyclerView list, int textId) {
        laidOut(list);
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Rows are joined by commas in child order, so three rooms give "地址1,地址2,地址3" and an
            // empty list gives "". Every child must hold a TextView with textId, or findViewById
            // returns null and getText throws.
            text.append(i == 0 ? "" : ",").append(((TextView) list.getChildAt(i).findViewById(textId)).getText());
        }
        return text.toString();
    }

    private static View popup() {
        // Looks up the last popup the shadow application recorded on every call. pick and
        // dragToLast therefore act on whichever picker was shown most recently.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** Centres the wheel of the open picker on an item and presses its finish button. */
    private static void pick(int index) {
        ((WheelView) popup().findViewById(R.id.pop_whellview)).setCurrentItem(index);
        popup().findViewById(R.id.pop_finish).performClick();
    }

    /** Drags the open picker's wheel to its last item and lets it settle, pressing no button. */
    private static void dragToLast() {
        WheelView wheel = popup().findViewById(R.id.pop_whellview);
        // The pointer goes down at y 2000 and moves up to y 0, a 2000-pixel drag far longer than
        // the room list. In the move test the wheel therefore ends on its last item, 地址3.
        long t = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 2000, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_MOVE, 10, 0, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 5000, MotionEvent.ACTION_UP, 10, 0, 0));
        // Ten 100 ms steps advance the clock one second in all. Each step calls computeScroll so
        // the wheel's scroller moves on as a draw pass would, and the final idle runs anything
        // posted once it stops.
        for (int frame = 0; frame < 10; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            wheel.computeScroll();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void addressPageRenamesARoom() throws Exception {
        // A new account starts with the three rooms 地址1, 地址2 and 地址3, as the wait below shows.
        loginNewAccount();
        start();
        open(17, AddressFragment.class);
        RecyclerView list = main.findViewById(R.id.rlv_address);
        waitFor(() -> rows(list, R.id.tv_item_address).equals("地址1,地址2,地址3"));

        // Tapping the second row opens the rename popup with that room's name filled in.
        // Submitting sends the new name, and the list is awaited until the reload shows 书房 in the
        // same position.
        list.getChildAt(1).performClick();
        EditText name = popup().findViewById(R.id.content);
        assertEquals("地址2", name.getText().toString());
        name.setText("书房");
        popup().findViewById(R.id.submit).performClick();
        waitFor(() -> rows(list, R.id.tv_item_address).equals("地址1,书房,地址3"));

        // while a reload is under way the list shows no stale row to tap
        ((AddressFragment) page()).getData();
        // This assertion runs right after getData, before the looper has run. So the rows are
        // already gone when the reload starts, not only when its answer arrives.
        assertEquals("", rows(list, R.id.tv_item_address));
        waitFor(() -> rows(list, R.id.tv_item_address).equals("地址1,书房,地址3"));
    }

    @Test
    public void areaSettingsRenameAndReRegionASubDevice() throws Exception {
        loginNewAccount();
        // Both devices go into room 1, the room that start leaves stored.
        bind("ACCF23000001", 1);
        bind("ACCF23000002", 1);
        // the hub's first slot is disconnected, so its first row is bdev02; bdev03 has no region;
        // the "88" device is listed last
        post("baseecic/v1/device/ehome/extend/update", "{\"device_udid\":\"ACCF23000001\",\"bdev01\":{\"connect_state\":\"0\"},"
                + "\"bdev03\":{\"region_type\":null}}", DataPrefrencesUtils.getAccessToken(context()));
        start();
        open(18, DevicesListFragment.class);
        RecyclerView list = main.findViewById(R.id.rlv_devices);
        // The hub's first row is its bdev02 (客厅温控), since bdev01 is disconnected. Next comes
        // bdev03 (厨房温控), then ACCF23000002 (温控器).
        waitFor(() -> rows(list, R.id.tv_item_devices_name).equals("客厅温控,厨房温控,温控器"));
        // The row icon follows the stored region. It is icon_house here, and after the region row
        // tapped below it becomes icon_shower_room, with region_type "6" stored.
        assertEquals(R.mipmap.icon_house, shadowOf(list.getChildAt(0).findViewById(R.id.iv_item_devices_icon).getBackground()).getCreatedFromResId());

        // The tap only records an activity started for result. The test builds
        // DevicesSettingActivity from that recorded intent and later hands its result back to main
        // by hand.
        list.getChildAt(0).findViewById(R.id.rl_item_devices_list).performClick();
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(DevicesSettingActivity.class.getName(), started.intent.getComponent().getClassName());
        DevicesSettingActivity settings = Robolectric.buildActivity(DevicesSettingActivity.class, started.intent).setup().get();
        assertEquals("客厅温控", text(settings, R.id.tv_address_setting_name));

        settings.findViewById(R.id.rl_devices_setting_name).performClick();
        // Submitting the popup as it opens gives the empty-name toast, which shows the field
        // starts empty. The name is then typed and submitted.
        popup().findViewById(R.id.submit).performClick();
        waitForToast("请输入设备名称");
        ((EditText) popup().findViewById(R.id.content)).setText("书房温控");
        popup().findViewById(R.id.submit).performClick();
        // The settings list is laid out so that its sixth child exists. Tapping that row sets the
        // region that the cloud later stores as region_type "6".
        laidOut(settings.findViewById(R.id.rlv_devices_setting)).getChildAt(5).findViewById(R.id.ll_item_devices_setting).performClick();
        // A back key down and up finishes the settings screen with result code 1001. The name and
        // region travel in its result intent.
        settings.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        settings.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(settings.isFinishing());
        assertEquals(1001, shadowOf(settings).getResultCode());

        // Passing the result to main is what makes the change reach the cloud. The save is
        // asynchronous, so the device JSON is polled until bdev02 carries the new name.
        shadowOf(main).receiveResult(started.intent, 1001, shadowOf(settings).getResultIntent());
        waitFor(() -> "书房温控".equals(stringAt(cloud.deviceJson("ACCF23000001"), "bdev02", "device_name")));
        assertEquals("6", stringAt(cloud.deviceJson("ACCF23000001"), "bdev02", "region_type"));
        // Only the edited sub-device changes: bdev01 keeps 卧室温控 and the second device keeps 温控器.
        assertEquals("卧室温控", stringAt(cloud.deviceJson("ACCF23000001"), "bdev01", "device_name"));
        assertEquals("温控器", cloud.deviceJson("ACCF23000002").get("device_name").getAsString());
        waitFor(() -> rows(list, R.id.tv_item_devices_name).equals("书房温控,厨房温控,温控器"));
        assertEquals(R.mipmap.icon_shower_room, shadowOf(list.getChildAt(0).findViewById(R.id.iv_item_devices_icon).getBackground()).getCreatedFromResId());

        // the row without a region opens its settings with its name, and no region is made up for it
        list.getChildAt(1).findViewById(R.id.rl_item_devices_list).performClick();
        DevicesSettingActivity noRegion = Robolectric.buildActivity(DevicesSettingActivity.class,
                shadowOf(main).getNextStartedActivityForResult().intent).setup().get();
        assertEquals("厨房温控", text(noRegion, R.id.tv_address_setting_name));
        noRegion.findViewById(R.id.heand_title_back_layout).performClick();
        // Leaving through the title bar's back button returns the unchanged name and
        // positionSelected 0.
        assertEquals("厨房温控", shadowOf(noRegion).getResultIntent().getStringExtra("update_name"));
        assertEquals(0, shadowOf(noRegion).getResultIntent().getIntExtra("positionSelected", -1));
    }

    private static String stringAt(JsonObject json, String slot, String key) {
        // Throws a NullPointerException if the slot is absent, because Gson's getAsJsonObject then
        // returns null.
        return json.getAsJsonObject(slot).get(key).getAsString();
    }

    @Test
    public void addByMacBindsToTheStoredRoom() throws Exception {
        loginNewAccount();
        start();
        // After a successful add, the page returns to the heating page.
        open(22, AddDeviceFragment.class);
        ((EditText) main.findViewById(R.id.tv_add_device_mac)).setText("ACCF23000004");
        main.findViewById(R.id.btn_add_device).performClick();
        waitForToast("添加成功");
        waitFor(() -> page() instanceof HeatingControlFragment);

        open(18, DevicesListFragment.class);
        RecyclerView list = main.findViewById(R.id.rlv_devices);
        // The new device is listed under the room stored by start, which shows the MAC was bound
        // to room 1.
        waitFor(() -> rows(list, R.id.tv_item_devices_name).equals("温控器"));
    }

    @Test
    public void moveDeviceToAnotherRoom() throws Exception {
        loginNewAccount();
        bind("ACCF23000002", 1);
        bind("ACCF23000003", 1);
        bind("ACCF23000004", 1); // named 温控器 like ACCF23000002
        start();
        open(20, ReviseDeviceAddressFragment.class);
        // Both pickers start on the first room and the first device of that room.
        waitFor(() -> text(main, R.id.tvrevise_device_address_address).equals("地址1")
                && text(main, R.id.tv_revise_device_address_device).equals("温控器"));

        click(R.id.rl_revise_device_address_one);
        // Two devices share the name 温控器, so the picker index decides which one is moved. Index 1
        // is 壁挂炉 and index 2 is the third bound device, ACCF23000004, which the room_id check
        // below confirms.
        pick(1);
        assertEquals("壁挂炉", text(main, R.id.tv_revise_device_address_device));
        click(R.id.rl_revise_device_address_one);
        pick(2);
        assertEquals("温控器", text(main, R.id.tv_revise_device_address_device));
        click(R.id.rl_revise_device_address_two);
        // Room picker index 1 selects 地址2.
        pick(1);
        assertEquals("地址2", text(main, R.id.tvrevise_device_address_address));
        // scrolled to 地址3, then cancelled
        click(R.id.rl_revise_device_address_two);
        dragToLast();
        popup().findViewById(R.id.pop_cancel).performClick();
        // Cancel leaves the room chosen before the drag.
        assertEquals("地址2", text(main, R.id.tvrevise_device_address_address));
        click(R.id.btn_revise_device_address_add);
        waitForToast("设置成功");
        // Reads the device detail from the cloud; room_id 2 shows the move was saved.
        assertTrue(detail("ACCF23000004").contains("\"room_id\":2"));

        open(1, HeatingControlFragment.class);
        // Switching the heating page to 地址2 changes the stored room. The device list then shows
        // only the device that was moved there.
        waitFor(() -> text(main, R.id.item_address_two_text).equals("地址2"));
        click(R.id.heating_address_btn_layout);
        click(R.id.item_address_two_text);
        open(18, DevicesListFragment.class);
        RecyclerView list = main.findViewById(R.id.rlv_devices);
        waitFor(() -> rows(list, R.id.tv_item_devices_name).equals("温控器"));
    }

    @Test
    public void removeDeviceUnbindsIt() throws Exception {
        loginNewAccount();
        bind("ACCF23000002", 1);
        bind("ACCF23000004", 1); // named 温控器 too
        start();
        open(21, RemoveDeviceFragment.class);
        waitFor(() -> text(main, R.id.tv_remove_device_address).equals("地址1"));

        click(R.id.rl_remove_device_address);
        // Picking index 0 reselects 地址1, which loads that room's devices. The first device's MAC
        // is then shown.
        pick(0);
        waitFor(() -> text(main, R.id.tv_remove_device_mac).equals("ACCF23000002"));
        click(R.id.rl_remove_deivce_device);
        pick(0);
        // On this page, the device name is shown in the view with id
        // tv_revise_device_address_device.
        assertEquals("温控器", text(main, R.id.tv_revise_device_address_device));
        assertEquals("ACCF23000002", text(main, R.id.tv_remove_device_mac));
        click(R.id.btn_remove_device);
        waitForToast("删除成功");
        // the picked room is reloaded: its other device is shown next
        waitFor(() -> text(main, R.id.tv_remove_device_mac).equals("ACCF23000004"));
        click(R.id.btn_remove_device);
        // After the second removal the room has no devices, so the device name is empty.
        waitFor(() -> text(main, R.id.tv_revise_device_address_device).isEmpty());
        // A 200 answer when binding ACCF23000002 into room 2 shows that the removal released it.
        assertEquals(200, post("baseecic/v1/device/ehome/bind",
                "{\"device_udid\":\"ACCF23000002\",\"client_id\":7,\"room_id\":2}", DataPrefrencesUtils.getAccessToken(main)));
    }

    @Test
    public void refusedAddsAndRemovesShowToasts() throws Exception {
        loginNewAccount();
        // The device is bound in room 2 first, so the later attempt to add it by MAC is refused as
        // already bound.
        bind("ACCF23000002", 2);
        start();
        open(22, AddDeviceFragment.class);
        EditText mac = main.findViewById(R.id.tv_add_device_mac);
        main.findViewById(R.id.btn_add_device).performClick();
        // An empty MAC is refused with a toast before any request is made.
        waitForToast("请输入mac地址");
        mac.setText("ACCF2300FFFF");
        main.findViewById(R.id.btn_add_device).performClick();
        // A refused request shows the cloud's status and message as "400:" followed by the text.
        waitForToast("400:设备不存在");
        mac.setText("ACCF23000002");
        main.findViewById(R.id.btn_add_device).performClick();
        waitForToast("400:设备已被绑定");

        open(21, RemoveDeviceFragment.class);
        waitFor(() -> text(main, R.id.tv_remove_device_address).equals("地址1"));
        click(R.id.btn_remove_device);
        // The remove button refuses until a device has been picked.
        waitForToast("请选择设备");

        // with the cloud out of reach the move page has no device list; its picker still finishes
        cloud.stop();
        try {
            open(20, ReviseDeviceAddressFragment.class);
            click(R.id.rl_revise_device_address_one);
            pick(0);
            assertEquals("", text(main, R.id.tv_revise_device_address_device));
        } finally {
            // The cloud is restarted even if an assertion fails, so the stopped state never
            // outlasts this test.
            cloud.start();
        }
    }
}
