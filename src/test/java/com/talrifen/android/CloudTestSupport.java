/*
 * Shared Robolectric test base. One CloudServer on local port 18089 starts once per JVM and is
 * reset before each test, together with the app's static listener manager and the control pages'
 * refresh timers. After each test, settle drains the timer threads, the HTTP executor and the main
 * looper. Helpers create fresh accounts by calling the cloud's code and login endpoints directly,
 * bind devices, and wrap the app's own asynchronous requests. Tests then wait for answers by
 * pumping the main looper.
 */
package com.talrifen.android;

import android.content.Context;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.talrifen.android.observer.NotifyListenerManager;
import com.talrifen.android.ui.leftDeviceFragment.BoilerControlFragment;
import com.talrifen.android.ui.leftDeviceFragment.HeatingControlFragment;
import com.talrifen.android.ui.leftDeviceFragment.HotWaterControlFragment;
import com.talrifen.android.utils.DataPrefrencesUtils;
import com.talrifen.android.utils.RequestNetworkReturn;
import com.talrifen.android.utils.UserNetWorkRequest;
import com.vise.xsnow.http.request.BaseHttpRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import cloudstub.CloudServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the app's tests: one in-process cloud on the app's default address, accounts made
 * through the cloud's own login, and waiting for the app's background HTTP.
 */
public abstract class CloudTestSupport {
    /**
     * Static and checked for null, so later test classes in the same JVM reuse the running server
     * instead of binding the port again.
     */
    protected static CloudServer cloud;
    /**
     * Incremented atomically, so every newPhone call in the JVM gives a distinct number; the first
     * call uses 1001.
     */
    private static final AtomicInteger PHONES = new AtomicInteger(1000);

    @BeforeClass
    public static void startCloud() throws Exception {
        if (cloud == null) {
            cloud = new CloudServer(18089);
            cloud.start();
        }
    }

    /**
     * Every test starts from the cloud's data file: no accounts, no bound devices. Screens of
     * earlier tests stay alive in the sandbox with their old tokens: their notification listeners
     * and the control pages' static refresh loops are dropped, so their 401s cannot log this test out.
     */
    @Before
    public void resetCloud() throws Exception {
        cloud.reset();
        // Setting the singleton field to null by reflection drops every listener that earlier
        // screens registered.
        Field listeners = NotifyListenerManager.class.getDeclaredField("instance");
        listeners.setAccessible(true);
        listeners.set(null, null);
        HeatingControlFragment.stopTimer();
        HotWaterControlFragment.stopTimer();
        BoilerControlFragment.stopTimer();
    }

    /**
     * Lets the test's own requests and clicks finish before the next test: the main looper runs
     * until the pages' timers are stopped (again each round, as a late answer may start one) and
     * their threads have ended (a running refresh still sends its request), and no HTTP call is in
     * flight. Otherwise a late answer (a 401 for a token the reset dropped) would reach the next
     * test's screens.
     */
    @After
    public void settle() throws Exception {
        // The HTTP library's static thread pool, read by reflection to see whether any request is
        // still queued or running.
        Field field = BaseHttpRequest.class.getDeclaredField("EXECUTOR");
        field.setAccessible(true);
        ThreadPoolExecutor http = (ThreadPoolExecutor) field.get(null);
        waitFor(() -> {
            HeatingControlFragment.stopTimer();
            HotWaterControlFragment.stopTimer();
            BoilerControlFragment.stopTimer();
            // java.util.Timer names its threads Timer-N, so when none is alive no refresh task can
            // still fire.
            return Thread.getAllStackTraces().keySet().stream().noneMatch(t -> t.getName().startsWith("Timer-"))
                    && http.getTaskCount() == http.getCompletedTaskCount() && shadowOf(Looper.getMainLooper()).isIdle();
        });
    }

    protected static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * A new phone number each call, so tests do not share an account.
     */
    protected static String newPhone() {
        return "1380000" + PHONES.incrementAndGet();
    }

    /**
     * Logs a new account in at the cloud and stores its token as the login screen does.
     */
    protected static String loginNewAccount() throws Exception {
        String phone = newPhone();
        post("user/v1/user/user/send/code/ehome", "{\"phone\":\"" + phone + "\"}", null);
        // The code is read back from the cloud instead of an SMS, and the token below comes from
        // tokenFor.
        post("user/v1/user/user/login/by/ehome", "{\"phone\":\"" + phone + "\",\"code\":\"" + cloud.codeFor(phone) + "\"}", null);
        // Stored under the same key LoginActivity uses, so the app's later requests act as this
        // account.
        DataPrefrencesUtils.putAccessToken(context(), cloud.tokenFor(phone));
        return phone;
    }

    /**
     * Binds a simulated device to a room of the stored account (the first account after a reset
     * has rooms 1, 2 and 3).
     */
    protected static void bind(String udid, int roomId) throws Exception {
        String json = "{\"device_udid\":\"" + udid + "\",\"client_id\":7,\"room_id\":" + roomId + "}";
        // The test fails unless the cloud answers 200.
        assertEquals(200, post("baseecic/v1/device/ehome/bind", json, DataPrefrencesUtils.getAccessToken(context())));
    }

    /**
     * The app's device detail call (its answer, or code:message).
     */
    protected static String detail(String udid) throws InterruptedException {
        AtomicReference<String> answer = new AtomicReference<>();
        UserNetWorkRequest.loadDeviceDetailRequest(context(), udid, new RequestNetworkReturn<String>() {
            @Override
            public void onSuccessResult(String result) {
                answer.set(result);
            }

            @Override
            public void onFailError(int errorCode, String message) {
                answer.set(errorCode + ":" + message);
            }
        });
        // The callback is delivered on the main looper, so waitFor has to pump it before the
        // answer can be set.
        waitFor(() -> answer.get() != null);
        return answer.get();
    }

    /**
     * Posts to the cloud directly (test set-up only); returns the HTTP status.
     */
    protected static int post(String path, String json, String token) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL("http://127.0.0.1:18089/" + path).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        if (token != null) {
            // The token is sent as the raw Authorization value, with no scheme prefix.
            connection.setRequestProperty("Authorization", token);
        }
        try (OutputStream out = connection.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        // getResponseCode sends the request and blocks until the status line arrives.
        int status = connection.getResponseCode();
        connection.disconnect();
        return status;
    }

    /**
     * Runs the main looper until the condition holds (the app's HTTP answers arrive there).
     */
    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            // Runs all queued main-looper work, including the app's HTTP callbacks posted there.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            // The short sleep lets background HTTP threads make progress between pumps.
            Thread.sleep(20);
        }
        // After 10 seconds there is one final check, and the assertion fails the test if the
        // condition still does not hold.
        assertTrue("condition not met in time", condition.getAsBoolean());
    }

    /**
     * Toasts are checked among all shown in the test: a page may toast about its room meanwhile.
     */
    protected static void waitForToast(String text) throws InterruptedException {
        waitFor(() -> ShadowToast.showedToast(text));
    }
}
