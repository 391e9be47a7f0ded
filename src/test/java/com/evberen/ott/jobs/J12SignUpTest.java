package com.evberen.ott.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import com.evberen.ott.host.Device;
import com.evberen.ott.util.PrefsHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/**
 * J12 sign up with a plan: a guest picks a plan and goes on to the sign-up form, which takes the e-mail from
 * Login with Amazon. With no Amazon account on the device the form says so and refuses to sign up without an
 * e-mail; with one, the password typed goes to the backend's sign-up (-600, pay first), and the Amazon store's
 * purchase, which answers unpaid on this device, ends in the failed transaction's screen. No account is made.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class J12SignUpTest {
    /** From a premium title's link, as a guest: Subscribe, the monthly plan, the sign-up form; a password typed and Continue. */
    static void signUp(Device device) {
        assertTrue(device.texts(), device.until("Subscribe to watch Skyline Heist", 30));
        device.key(KeyEvent.KEYCODE_DPAD_CENTER); // Subscribe
        assertTrue(device.texts(), device.until("Choose a plan", 15));
        device.key(KeyEvent.KEYCODE_DPAD_DOWN);
        device.key(KeyEvent.KEYCODE_DPAD_CENTER); // the monthly Premium plan
        assertTrue(device.screen(), device.until("Create your password (6 to 20 characters)", 10));
        assertTrue(device.screen(), device.screen().contains("top: SignupFragment"));
        device.await(1);
        for (int key : new int[]{KeyEvent.KEYCODE_2, KeyEvent.KEYCODE_4, KeyEvent.KEYCODE_6, KeyEvent.KEYCODE_8, KeyEvent.KEYCODE_1, KeyEvent.KEYCODE_0}) device.key(key);
        assertTrue(device.texts(), device.texts().contains("246810")); // the password field has the focus
    }

    @Test
    public void aGuestsPlanLeadsToTheSignUpFormWhichCannotGetAnEmailFromLoginWithAmazon() {
        try (Device device = new Device(J19DeeplinkTest.SITE + "movie/skyline-heist?src=Xiaomi")) {
            signUp(device);
            assertTrue(ShadowToast.showedToast("No Amazon account is signed in on this device"));
            J14SubscribeTest.press(device, "Continue");
            assertEquals("email id not found.", ShadowToast.getTextOfLatestToast());
            assertEquals("FragmentHelperActivity", J19DeeplinkTest.name(device)); // no purchase screen (IAPActivity)
        }
    }

    @Test
    public void withTheDevicesAmazonAccountTheSignUpGoesToTheStoresPurchaseWhichStaysUnpaid() {
        System.setProperty("amazon.account", "nia.j12@example.org:Nia");
        try (Device device = new Device(J19DeeplinkTest.SITE + "movie/skyline-heist?src=Xiaomi")) {
            signUp(device);
            assertTrue(device.texts(), device.texts().contains("nia.j12@example.org"));
            J14SubscribeTest.press(device, "Continue");
            assertTrue(J19DeeplinkTest.untilActivity(device, "IAPActivity", 10)); // the backend's -600
            assertTrue(device.texts(), device.until("Transaction failed", 30));
            assertEquals("FragmentHelperActivity", J19DeeplinkTest.name(device));
        } finally {
            System.clearProperty("amazon.account");
            // the app keeps the failed sign-up's reference for a retry (its next plan goes straight to the store): a new device for the next test
            PrefsHelper.getInstance(RuntimeEnvironment.getApplication()).preferencesEditor.putString("pref_key_signup_reference_id", "").commit();
        }
    }
}
