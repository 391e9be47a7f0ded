package com.evberen.ott.jobs;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.widget.ImageView;

import com.evberen.ott.host.Device;
import com.evberen.ott.util.OttApi;
import com.evberen.ott.util.PrefsHelper;
import com.tvapp.vesta.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * J16 settings hub, from the menu when signed in: the account with its active package and the QR code of the short
 * link, the active screens with another device's session ended, closed captions switched on, and sign out.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class J16SettingsTest {

    /** Signs in through the sign-in screen, picks the only profile and waits for the main screen. */
    static void signedIn(Device device, String email) {
        device.backend.createAccountForTest(email, null, "secret1", "Jo", true);
        J13ProfileTest.signIn(device, email, "secret1");
        assertTrue(device.texts(), device.until("Who is watching? | Jo", 10));
        J9SignInTest.profileFocused(device);
        device.key(KeyEvent.KEYCODE_DPAD_CENTER);
        assertTrue(device.texts(), device.until("Live Now", 15));
    }

    @Test
    public void theAccountSessionsCaptionsAndSignOutOfASignedInUser() {
        try (Device device = new Device()) {
            String email = "j16@example.com";
            signedIn(device, email);
            device.backend.markOrderPaidForTest(device.backend.placeOrderForTest(email, 11));
            String phone = device.backend.signInElsewhereForTest(email, "Phone");

            J13ProfileTest.menu(device, "Settings");
            assertTrue(device.texts(), device.until("Premium Monthly", 10)); // Account: the active package
            assertTrue(device.texts().contains("Manage Account"));
            device.await(1);
            assertNotNull(((ImageView) device.activity().findViewById(R.id.qrcode_img)).getDrawable()); // the short link's QR

            J13ProfileTest.press(device, "Active Screens");
            assertTrue(device.texts(), device.until("Phone", 10));
            assertTrue(device.texts().contains("This device"));
            device.key(KeyEvent.KEYCODE_DPAD_RIGHT); // the phone's row
            device.key(KeyEvent.KEYCODE_DPAD_CENTER);
            assertTrue(device.texts(), device.until("Do you want to log out this device?", 5));
            J13ProfileTest.press(device, "Log out");
            assertTrue(device.texts(), device.until("The device was signed out", 10));
            assertFalse(device.backend.signedInForTest(phone));
            J13ProfileTest.press(device, "Continue");
            device.await(1);
            assertFalse(device.texts(), device.texts().contains("Phone"));

            J13ProfileTest.press(device, "Closed Captions");
            J13ProfileTest.press(device, "On");
            assertTrue(PrefsHelper.getInstance(device.activity()).preferences.getBoolean("pref_key_closed_caption", false));

            J13ProfileTest.press(device, "Sign Out");
            assertTrue(device.texts(), device.until("Do you want to sign out?", 5));
            J13ProfileTest.press(device, "Log out");
            assertTrue(device.texts(), device.until("Sign in | Search", 15)); // the menu offers sign-in again
            assertNull(OttApi.getPreferences(device.activity()).getLoggedUser());
        }
    }

    /** Content Partners: Activate on a partner shows the backend's message, and the partner then shows as active. */
    @Test
    public void aContentPartnerIsActivatedForTheAccount() {
        try (Device device = new Device()) {
            signedIn(device, "j16p@example.com");
            J13ProfileTest.menu(device, "Settings");
            assertTrue(device.texts(), device.until("Manage Account", 10));
            J13ProfileTest.press(device, "Content Partners");
            assertTrue(device.texts(), device.until("ToonHub", 10));
            J13ProfileTest.press(device, "ToonHub");
            assertTrue(device.texts(), device.until("ToonHub is now active", 10));
            J13ProfileTest.press(device, "Okay");
            assertTrue(device.texts(), device.until("ToonHub | Active", 10)); // the user's details fetched again
        }
    }
}
