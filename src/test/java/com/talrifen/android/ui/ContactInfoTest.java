package com.talrifen.android.ui;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.github.barteksc.pdfviewer.PDFView;
import com.talrifen.android.CloudTestSupport;
import com.talrifen.android.R;
import com.talrifen.android.ui.contactus.ContactUsFragment;
import com.talrifen.android.ui.contactus.ContactUsPhoneActivity;
import com.talrifen.android.ui.contactus.DeviceTypeActivity;
import com.talrifen.android.ui.contactus.NewsActivity;
import com.talrifen.android.ui.contactus.NewsFragment;
import com.talrifen.android.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The contact hotlines with their call popup, and the info pages (version, asset pages,
 * device-type PDFs).
 */
@RunWith(RobolectricTestRunner.class)
public class ContactInfoTest extends CloudTestSupport {

    /** Opens menu entry {@code menuId} on the main screen, clicks {@code row} and returns the started intent. */
    private static Intent openRow(int menuId, Class<? extends Fragment> page, int row) throws Exception {
        // This runs on every call, so a test that opens two rows logs in twice.
        loginNewAccount();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.setFragmentMainView(menuId);
        // Switching the page is not immediate, and the row clicked below exists only once the
        // chosen fragment sits in fl_main.
        waitFor(() -> page.isInstance(main.getSupportFragmentManager().findFragmentById(R.id.fl_main)));
        main.findViewById(row).performClick();
        // This is the next intent queued on the shadow, or null if the click started none.
        return shadowOf(main).getNextStartedActivity();
    }

    private static <T extends Activity> T launch(Intent intent, Class<T> cls) {
        // A wrong target fails here with both class names, not later in a view lookup.
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The dealer hotline with its number edited to {@code number}, the call popup opened. */
    private static ContactUsPhoneActivity dealerCallPopup(String number) throws Exception {
        // Menu id 5 holds the hotlines, and its second row is the dealer line, the one with an
        // edit button.
        ContactUsPhoneActivity phone = launch(openRow(5, ContactUsFragment.class, R.id.rl_contact_us_two), ContactUsPhoneActivity.class);
        // The edit button is clicked first, then the number is written straight into the text
        // view. The popup then shows that number, as the call tests check.
        phone.findViewById(R.id.tv_contact_us_edit).performClick();
        ((TextView) phone.findViewById(R.id.tv_contact_us_phone_number)).setText(number);
        phone.findViewById(R.id.tv_contact_us_call).performClick();
        return phone;
    }

    private static View popup() {
        // The application's shadow records the most recent popup window shown anywhere, so this
        // must run right after the call click.
        PopupWindow window = shadowOf((Application) context()).getLatestPopupWindow();
        assertTrue(window.isShowing());
        return window.getContentView();
    }

    private static void assertDialed(Activity activity, String number) {
        // This takes the next queued intent, so an earlier intent still in the queue would be read
        // here instead. The data must be tel: plus the digits, e.g. tel:4009876543.
        Intent call = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:" + number, call.getDataString());
    }

    /** Only the system's permission dialog may have been started. */
    private static void assertNothingDialed(Activity activity) {
        // Drains the queue until getNextStartedActivity returns null. Every intent left must be
        // the permission request, so an ACTION_CALL anywhere in it fails the test.
        for (Intent next; (next = shadowOf(activity).getNextStartedActivity()) != null; ) {
            assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", next.getAction());
        }
    }

    @Test
    public void hotlinesShowTheirNameAndNumber() throws Exception {
        ContactUsPhoneActivity national = launch(openRow(5, ContactUsFragment.class, R.id.rl_contact_us_one), ContactUsPhoneActivity.class);
        assertEquals("全国服务热线", text(national, R.id.tv_contact_us_phone_name));
        assertEquals("4001234567", text(national, R.id.tv_contact_us_phone_number));
        // The national line hides the edit button and the dealer line below shows it. Both start
        // with the same number.
        assertEquals(View.GONE, national.findViewById(R.id.tv_contact_us_edit).getVisibility());

        ContactUsPhoneActivity dealer = launch(openRow(5, ContactUsFragment.class, R.id.rl_contact_us_two), ContactUsPhoneActivity.class);
        assertEquals("经销商热线", text(dealer, R.id.tv_contact_us_phone_name));
        assertEquals("4001234567", text(dealer, R.id.tv_contact_us_phone_number));
        assertEquals(View.VISIBLE, dealer.findViewById(R.id.tv_contact_us_edit).getVisibility());
    }

    @Test
    public void callWithPermissionDialsTheShownNumber() throws Exception {
        // The permission is granted before the popup opens, so the ll_phone click dials at once.
        shadowOf((Application) context()).grantPermissions(Manifest.permission.CALL_PHONE);
        ContactUsPhoneActivity phone = dealerCallPopup("4009876543");
        View pop = popup();
        assertEquals("4009876543", ((TextView) pop.findViewById(R.id.tv_pop_phone)).getText().toString());
        pop.findViewById(R.id.ll_phone).performClick();
        assertDialed(phone, "4009876543");
    }

    @Test
    public void callWithoutPermissionAsksThenDialsTheShownNumber() throws Exception {
        shadowOf((Application) context()).denyPermissions(Manifest.permission.CALL_PHONE);
        ContactUsPhoneActivity phone = dealerCallPopup("4005550123");
        popup().findViewById(R.id.ll_phone).performClick();
        // Without the permission the click only requests it. The request code is kept so the
        // result can be delivered by hand below.
        ShadowActivity.PermissionsRequest request = shadowOf(phone).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.CALL_PHONE}, request.requestedPermissions);
        assertNothingDialed(phone);

        String[] asked = {Manifest.permission.CALL_PHONE};
        // A denied result shows a toast and still dials nothing.
        phone.onRequestPermissionsResult(request.requestCode, asked, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("请允许权限后再试", ShadowToast.getTextOfLatestToast());
        assertNothingDialed(phone);

        // The grant is applied to the application before the result arrives, so a permission check
        // made then sees it held.
        shadowOf((Application) context()).grantPermissions(Manifest.permission.CALL_PHONE);
        phone.onRequestPermissionsResult(request.requestCode, asked, new int[]{PackageManager.PERMISSION_GRANTED});
        assertDialed(phone, "4005550123");
    }

    @Test
    public void infoPageShowsVersionAndOpensPagesAndPdfs() throws Exception {
        loginNewAccount();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Menu id 6 is the info page.
        main.setFragmentMainView(6);
        waitFor(() -> main.getSupportFragmentManager().findFragmentById(R.id.fl_main) instanceof NewsFragment);
        // Only the end is checked: the version follows a line break after the label text.
        assertTrue(text(main, R.id.tv_version_name).endsWith("\nv1.0.0"));

        String[] pages = {"device_install_agreement.html", "help.html"};
        int[] rows = {R.id.rl_news_one, R.id.rl_news_two};
        // The first two rows open asset HTML pages. Since nothing renders, the URL is read from
        // the WebView's shadow.
        for (int i = 0; i < rows.length; i++) {
            main.findViewById(rows[i]).performClick();
            NewsActivity news = launch(shadowOf(main).getNextStartedActivity(), NewsActivity.class);
            assertEquals("file:///android_asset/www/html/information/" + pages[i],
                    shadowOf((WebView) news.findViewById(R.id.wv_news)).getLastLoadedUrl());
        }

        main.findViewById(R.id.rl_news_three).performClick();
        DeviceTypeActivity types = launch(shadowOf(main).getNextStartedActivity(), DeviceTypeActivity.class);
        String[] pdfs = {"one.pdf", "two.pdf", "three.pdf"};
        int[] typeRows = {R.id.rl_devices_type_one, R.id.rl_devices_type_two, R.id.rl_devices_type_three};
        // Each device-type row opens NewsActivity again, this time with the PDF view shown.
        for (int i = 0; i < typeRows.length; i++) {
            types.findViewById(typeRows[i]).performClick();
            NewsActivity news = launch(shadowOf(types).getNextStartedActivity(), NewsActivity.class);
            PDFView pdf = news.findViewById(R.id.pdfview);
            assertEquals(View.VISIBLE, pdf.getVisibility());
            // The text must give the file name, a byte count and a PDF version, e.g. one.pdf: 1234
            // bytes, PDF 1.4. The assertion message is the text itself, so a mismatch shows what
            // was there.
            assertTrue(pdf.getText().toString(), pdf.getText().toString().matches(pdfs[i] + ": \\d+ bytes, PDF [0-9.]+"));
        }
    }
}
