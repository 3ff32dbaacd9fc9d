package com.talrifen.android;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talrifen.android.ui.start.StartActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cloudstub.CloudServer;
import cloudstub.DeviceStub;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (see README): starts the cloud and device stand-ins, launches the launcher under
 * Robolectric, opens the screen it asks for (the host's part) and prints the texts that screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        CloudServer cloud = new CloudServer(18089);
        DeviceStub device = new DeviceStub("ACCF23000004", 49000);
        cloud.start();
        device.start();
        try {
            Activity launcher = Robolectric.buildActivity(StartActivity.class).setup().get();
            // Robolectric never starts the next activity on its own; the intent is read back from
            // the launcher's shadow.
            Intent next = shadowOf(launcher).getNextStartedActivity();
            // The same intent is passed on, so the screen gets whatever extras the launcher put on
            // it.
            Activity screen = Robolectric.buildActivity(activityClass(next), next).setup().get();
            System.out.println("== " + screen.getClass().getSimpleName());
            printTexts(screen.getWindow().getDecorView());
        } finally {
            device.stop();
            cloud.stop();
        }
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            // An unknown class name is rethrown unchecked, with the cause attached, so the test
            // fails.
            throw new IllegalStateException(e);
        }
    }

    private static void printTexts(View view) {
        // Hidden and gone views are skipped along with everything under them.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            // An empty field prints its hint in brackets, e.g. hint Password gives [Password]; a
            // null hint gives [null].
            String text = textView.getText().length() > 0 ? textView.getText().toString() : "[" + textView.getHint() + "]";
            System.out.println(text);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
