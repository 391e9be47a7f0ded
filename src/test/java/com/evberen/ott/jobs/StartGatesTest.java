package com.evberen.ott.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.KeyEvent;

import com.evberen.ott.host.Device;
import com.evberen.ott.util.OttApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The gates of the start (SplashActivity, OttSDK) and of the SDK's calls: app supported, app update,
 * country allowed, an expired session (401), a title that needs a subscription (402), the encryption flags.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartGatesTest {
    static final String SITE = "https://www.example.com/";

    @Test
    public void anAppNoLongerSupportedStopsAtTheSplashWithTheReasonAndTryAgain() {
        Device device = new Device();
        try (device) {
            device.backend.setSupportedForTest(false);
            assertTrue(device.texts(), device.until("This version of the app is no longer supported. Please update it.", 30));
            assertTrue(device.texts().contains("Try again"));
            device.await(2);
            assertEquals("SplashActivity", J19DeeplinkTest.name(device));
        } finally {
            device.backend.setSupportedForTest(true);
        }
    }

    @Test
    public void aForcedUpdateOnlyLetsThePersonGoToTheStoreAndAnOptionalOneCanBeSkipped() {
        Device forced = new Device();
        try (forced) {
            forced.backend.setClientVersionForTest("8", 1);
            assertTrue(forced.texts(), forced.until("Update required", 30));
            assertFalse(forced.texts().contains("Cancel"));
            forced.key(KeyEvent.KEYCODE_DPAD_CENTER); // Proceed
            Intent store = forced.outside.get(forced.outside.size() - 1);
            assertEquals(Intent.ACTION_VIEW, store.getAction());
            assertEquals("market://details?id=com.tvapp.vesta", store.getDataString());
            assertNull(forced.activity()); // the app closed
        } finally {
            forced.backend.setClientVersionForTest("7", 0);
        }
        Device optional = new Device();
        try (optional) {
            optional.backend.setClientVersionForTest("8", 0);
            assertTrue(optional.texts(), optional.until("Update available", 30));
            optional.key(KeyEvent.KEYCODE_DPAD_LEFT);
            optional.key(KeyEvent.KEYCODE_DPAD_CENTER); // Cancel
            assertTrue(optional.texts(), optional.until("Live Now", 20));
        } finally {
            optional.backend.setClientVersionForTest("7", 0);
        }
    }

    @Test
    public void aCountryOutsideTheAllowedListSeesOnlyTheGeoBlockMessage() {
        Device device = new Device();
        try (device) {
            device.backend.setCountryForTest("FR");
            assertTrue(device.texts(), device.until("This service is not available in your country.", 30));
            device.await(3);
            assertEquals("SplashActivity", J19DeeplinkTest.name(device));
            assertEquals("This service is not available in your country.", device.texts());
        } finally {
            device.backend.setCountryForTest("IN");
        }
    }

    @Test
    public void anExpiredSessionIsReplacedAndTheRequestRepeated() {
        try (Device device = new Device()) {
            J19DeeplinkTest.home(device);
            String before = OttApi.getPreferences(device.activity()).getSessionId();
            device.backend.expireSessionsForTest();
            device.view(SITE + "movie/laugh-lane?src=act"); // the running app asks for the title's page
            assertTrue(device.texts(), device.until("Laugh Lane", 15));
            String after = OttApi.getPreferences(device.activity()).getSessionId();
            assertFalse(after.isEmpty() || before.equals(after));
        }
    }

    @Test
    public void aTitleThatNeedsASubscriptionAsksThePersonToSubscribe() {
        try (Device device = new Device(SITE + "movie/skyline-heist?src=Xiaomi")) {
            assertTrue(device.texts(), device.until("Subscribe to watch Skyline Heist", 30));
            assertEquals("PlayerActivity", J19DeeplinkTest.name(device));
            assertTrue(device.texts().contains("Subscribe"));
            assertTrue(device.texts().contains("Cancel"));
        }
    }

    @Test
    public void withTheStreamEncryptionFlagOnThePlayerSendsTheEncryptedRequest() {
        Device device = new Device(SITE + "movie/river-of-lanterns?src=Xiaomi");
        try (device) {
            device.backend.setEncryptionForTest(true);
            assertTrue(device.texts(), device.until("This server does not accept encrypted requests", 30));
            assertEquals("PlayerActivity", J19DeeplinkTest.name(device));
        } finally {
            device.backend.setEncryptionForTest(false);
        }
    }
}
