package com.evberen.ott.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import com.evberen.ott.host.Device;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/**
 * J12 sign up with a plan: a guest picks a plan and goes on to the sign-up form, which takes the e-mail from
 * Login with Amazon. That service signs nobody in on this device, so the form says so and refuses to sign up
 * without an e-mail; no account is made.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class J12SignUpTest {
    @Test
    public void aGuestsPlanLeadsToTheSignUpFormWhichCannotGetAnEmailFromLoginWithAmazon() {
        try (Device device = new Device(J19DeeplinkTest.SITE + "movie/skyline-heist?src=Xiaomi")) {
            assertTrue(device.texts(), device.until("Subscribe to watch Skyline Heist", 30));
            device.key(KeyEvent.KEYCODE_DPAD_CENTER); // Subscribe
            assertTrue(device.texts(), device.until("Choose a plan", 15));
            device.key(KeyEvent.KEYCODE_DPAD_DOWN);
            device.key(KeyEvent.KEYCODE_DPAD_CENTER); // the monthly Premium plan
            assertTrue(device.texts(), device.until("Create your password (6 to 20 characters)", 10));
            assertTrue(device.screen(), device.screen().contains("top: SignupFragment"));
            device.await(1);
            assertTrue(ShadowToast.showedToast("No Amazon account is signed in on this device"));
            for (int key : new int[]{KeyEvent.KEYCODE_2, KeyEvent.KEYCODE_4, KeyEvent.KEYCODE_6, KeyEvent.KEYCODE_8, KeyEvent.KEYCODE_1, KeyEvent.KEYCODE_0}) device.key(key);
            assertTrue(device.texts(), device.texts().contains("246810")); // the password field has the focus
            J14SubscribeTest.press(device, "Continue");
            assertEquals("email id not found.", ShadowToast.getTextOfLatestToast());
            assertEquals("FragmentHelperActivity", J19DeeplinkTest.name(device)); // no purchase screen (IAPActivity)
        }
    }
}
