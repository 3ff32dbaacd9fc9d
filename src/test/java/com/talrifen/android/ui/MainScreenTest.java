package com.talrifen.android.ui;

import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.talrifen.android.CloudTestSupport;
import com.talrifen.android.R;
import com.talrifen.android.ui.devciesetting.AddressFragment;
import com.talrifen.android.ui.leftDeviceFragment.HeatingControlFragment;
import com.talrifen.android.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.security.Permission;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/**
 * The menu (FragmentLeft) opens pages in FragmentMain, its entries follow the account's
 * device types, and back pressed twice within 2 s exits.
 */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest extends CloudTestSupport {
    /**
     * These entries show for every account in this order. An account with no devices shows exactly
     * these.
     */
    private static final List<String> ALWAYS = Arrays.asList("时间编程", "住址设置", "区域设置", "WIFI配置设备",
            "修改设备地址", "移除设备", "添加设备", "联系我们", "信息");

    /**
     * The menu's rows, laid out tall enough that every entry has a row.
     */
    private static List<View> rows(MainActivity main) {
        RecyclerView menu = main.findViewById(R.id.rlv_main_left);
        // A RecyclerView only creates children for rows that fit, so the height must hold every
        // entry. Each call lays the list out again, which picks up changed data.
        menu.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        menu.layout(0, 0, 480, 4000);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < menu.getChildCount(); i++) {
            rows.add(menu.getChildAt(i));
        }
        return rows;
    }

    private static List<String> titles(MainActivity main) {
        List<String> titles = new ArrayList<>();
        for (View row : rows(main)) {
            titles.add(((TextView) row.findViewById(R.id.tv_item_main_left_name)).getText().toString());
        }
        return titles;
    }

    private static List<String> withControls(String... controls) {
        List<String> titles = new ArrayList<>(Arrays.asList(controls));
        titles.addAll(ALWAYS);
        return titles;
    }

    private static void tap(MainActivity main, String title) {
        for (View row : rows(main)) {
            if (title.equals(((TextView) row.findViewById(R.id.tv_item_main_left_name)).getText().toString())) {
                // The click goes to ll_item_main_left inside the row, not to the row itself.
                row.findViewById(R.id.ll_item_main_left).performClick();
                return;
            }
        }
        // fail throws, so this line is reached only when no row has exactly that title.
        fail("no menu entry " + title);
    }

    private static Fragment page(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.fl_main);
    }

    private static String title(MainActivity main) {
        return ((TextView) main.findViewById(R.id.tv_main_text)).getText().toString();
    }

    private static int pagerItem(MainActivity main) {
        return ((ViewPager) main.findViewById(R.id.vp_main)).getCurrentItem();
    }

    @Test
    public void menuTapOpensItsPage() throws Exception {
        loginNewAccount();
        bind("ACCF23000002", 1);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> page(main) instanceof HeatingControlFragment && titles(main).contains("采暖控制"));
        // The pager starts on item 1, the content. The menu button moves it to 0, and choosing an
        // entry moves it back to 1.
        assertEquals(1, pagerItem(main));

        main.findViewById(R.id.iv_main_menu).performClick();
        assertEquals(0, pagerItem(main));
        tap(main, "住址设置");
        waitFor(() -> page(main) instanceof AddressFragment);
        assertEquals("住址设置", title(main));
        assertEquals(1, pagerItem(main));

        main.findViewById(R.id.iv_main_menu).performClick();
        tap(main, "采暖控制");
        waitFor(() -> page(main) instanceof HeatingControlFragment);
        assertEquals("采暖控制", title(main));
        assertEquals(1, pagerItem(main));
    }

    @Test
    public void menuEntriesFollowDeviceTypes() throws Exception {
        loginNewAccount();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(ALWAYS, titles(main));

        bind("ACCF23000001", 1);
        main.findViewById(R.id.iv_main_menu).performClick();
        // After each bind the menu is opened again, and the test waits until the new entry
        // appears.
        waitFor(() -> titles(main).contains("采暖控制"));
        assertEquals(withControls("采暖控制"), titles(main));

        bind("ACCF23000003", 2);
        main.findViewById(R.id.iv_main_menu).performClick();
        waitFor(() -> titles(main).contains("锅炉控制"));
        // Binding the boiler adds three entries ahead of the fixed ones, in this order.
        assertEquals(withControls("采暖控制", "热水控制", "锅炉控制"), titles(main));
    }

    @Test
    public void recreatedScreenOpensMenuAndPages() throws Exception {
        loginNewAccount();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        waitFor(() -> page(controller.get()) instanceof HeatingControlFragment);
        // recreate destroys and rebuilds the activity, so the rest of the test works on the new
        // instance.
        MainActivity main = controller.recreate().get();

        bind("ACCF23000002", 1);
        main.findViewById(R.id.iv_main_menu).performClick();
        waitFor(() -> titles(main).contains("采暖控制"));
        assertEquals(0, pagerItem(main));
        // Menu id 17 opens the address page directly.
        main.setFragmentMainView(17);
        waitFor(() -> page(main) instanceof AddressFragment);
        assertEquals("住址设置", title(main));
        assertEquals(1, pagerItem(main));
    }

    @Test
    public void backTwiceWithinTwoSecondsExits() throws Exception {
        loginNewAccount();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);

        // The first press is consumed, shows a toast and keeps the activity running.
        assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());

        SecurityManager old = System.getSecurityManager();
        // checkExit turns System.exit into a SecurityException that carries the status.
        // checkPermission is left empty so every other check passes, including the later restore
        // of the old manager.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }

            @Override
            public void checkPermission(Permission perm) {
            }
        });
        try {
            main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
            fail("the second press did not exit");
        } catch (SecurityException expected) {
            // The exit status must be 0.
            assertEquals("exit 0", expected.getMessage());
        } finally {
            // The old manager is restored in finally, so later tests do not run under the throwing
            // one.
            System.setSecurityManager(old);
        }
        // finish was called as well as exit.
        assertTrue(main.isFinishing());
    }
}
