/*
 * Robolectric tests of StartActivity's routing, LoginActivity's phone-and-code login, the return
 * to login when a call is rejected, and the device detail call. They run against the cloud from
 * CloudTestSupport. Each activity is built directly, and startedBy reads the next intent it asked
 * to start, turning its component into a Class for comparison.
 */
package com.talrifen.android.ui;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talrifen.android.CloudTestSupport;
import com.talrifen.android.R;
import com.talrifen.android.ui.leftDeviceFragment.HeatingControlFragment;
import com.talrifen.android.ui.login.LoginActivity;
import com.talrifen.android.ui.main.MainActivity;
import com.talrifen.android.ui.start.StartActivity;
import com.talrifen.android.utils.DataPrefrencesUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start, login, token expiry and the device detail call.
 */
@RunWith(RobolectricTestRunner.class)
public class StartLoginTest extends CloudTestSupport {

    private static Class<?> startedBy(Activity activity) {
        // Returns null when nothing was started or the intent names no component, so assertEquals
        // fails instead of throwing. Reading the next intent consumes it.
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent() == null ? null : classOf(next);
    }

    private static Class<?> classOf(Intent intent) {
        try {
            return Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            // The checked exception is wrapped, so callers need not declare it.
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void freshStartLogsInAndOpensMainScreen() throws Exception {
        // With no token stored, the start screen opens login and finishes itself.
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        assertEquals(LoginActivity.class, startedBy(start));
        assertTrue(start.isFinishing());

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        String phone = newPhone();
        ((EditText) login.findViewById(R.id.et_login_phone)).setText(phone);
        login.findViewById(R.id.tv_login_send_code).performClick();
        waitForToast("验证码已发送");
        ((EditText) login.findViewById(R.id.et_login_code)).setText(cloud.codeFor(phone));
        login.findViewById(R.id.btn_login).performClick();
        waitFor(login::isFinishing);

        assertEquals(cloud.tokenFor(phone), DataPrefrencesUtils.getAccessToken(login));
        // Once the token is stored, login opens main, and a fresh start screen now goes straight
        // to main.
        assertEquals(MainActivity.class, startedBy(login));
        StartActivity again = Robolectric.buildActivity(StartActivity.class).setup().get();
        assertEquals(MainActivity.class, startedBy(again));
    }

    @Test
    public void wrongCodeOrEmptyPhoneStoresNoToken() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.tv_login_send_code).performClick();
        // An empty phone number is refused at once with a toast, so no wait is needed.
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());

        String phone = newPhone();
        ((EditText) login.findViewById(R.id.et_login_phone)).setText(phone);
        login.findViewById(R.id.btn_login).performClick();
        assertEquals("请输入手机号和验证码", ShadowToast.getTextOfLatestToast());
        // Login without a code is refused before any request, so no code was ever issued for the
        // phone.
        assertNull(cloud.codeFor(phone));

        login.findViewById(R.id.tv_login_send_code).performClick();
        waitForToast("验证码已发送");
        ((EditText) login.findViewById(R.id.et_login_code)).setText("000000".equals(cloud.codeFor(phone)) ? "111111" : "000000");
        login.findViewById(R.id.btn_login).performClick();
        waitForToast("400:验证码错误");
        // A failed login leaves the stored token empty.
        assertEquals("", DataPrefrencesUtils.getAccessToken(login));
    }

    @Test
    public void mainScreenShowsHeatingPageAndMenu() throws Exception {
        loginNewAccount();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> main.getSupportFragmentManager().findFragmentById(R.id.fl_main) instanceof HeatingControlFragment);
        assertEquals("采暖控制", ((TextView) main.findViewById(R.id.tv_main_text)).getText().toString());
        RecyclerView menu = main.findViewById(R.id.rlv_main_left);
        assertTrue(menu.getAdapter().getItemCount() > 0);
    }

    @Test
    public void staleTokenReturnsToLogin() throws Exception {
        loginNewAccount();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Replaces the token with one the cloud does not know. The menu tap then makes a call
        // whose rejection clears the token, finishes main and opens login.
        DataPrefrencesUtils.putAccessToken(main, "stale");
        main.findViewById(R.id.iv_main_menu).performClick();
        waitFor(main::isFinishing);
        assertEquals("", DataPrefrencesUtils.getAccessToken(main));
        assertEquals(LoginActivity.class, startedBy(main));
    }

    @Test
    public void deviceDetailAnswersTheBoundDevice() throws Exception {
        loginNewAccount();
        bind("ACCF23000002", 1);
        String answer = detail("ACCF23000002");
        // The answer is passed as the message so that a failure prints it.
        assertTrue(answer, answer.contains("\"devices_udid\":\"ACCF23000002\""));
    }
}
