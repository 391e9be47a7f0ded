package com.evberen.ott.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import com.evberen.ott.host.Device;
import com.evberen.ott.util.OttApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * J19 deep links: a VIEW link (path, optional tag, src) reaches DeeplinkNavigationActivity, which hands the route to
 * the splash (app not running) or straight to the main screen (app running); a launcher's link (src Xiaomi) loads
 * the page, the remote channel list and plays the title.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class J19DeeplinkTest {
    static final String SITE = "https://www.example.com/";

    static String name(Device device) { return device.activity() == null ? "none" : device.activity().getClass().getSimpleName(); }

    /** Waits for the home screen and closes the first-run coach mark if it shows. */
    static void home(Device device) {
        assertTrue(device.screen(), device.until("Live Now", 30));
        device.await(1.5);
        if (device.texts().contains("Got it")) device.key(KeyEvent.KEYCODE_BACK);
    }

    /** Lets time pass until this activity is in front, for at most this long. */
    static boolean untilActivity(Device device, String activity, double seconds) {
        for (double t = 0; !name(device).equals(activity); t += 0.2) {
            if (t > seconds) return false;
            device.await(0.2);
        }
        return true;
    }

    @Test
    public void aLinkOpenedWhileTheAppIsOffStartsItThroughTheSplashAndShowsTheTitlesDetails() {
        try (Device device = new Device(SITE + "movie/river-of-lanterns?src=act")) {
            device.await(0.5);
            assertEquals("SplashActivity", name(device));
            assertTrue(device.texts(), device.until("Watch Now", 30));
            assertEquals("MainActivity", name(device));
            assertTrue(device.screen(), device.screen().contains("top: DetailsPageDialogFragment"));
            String texts = device.texts(); // the title and the description once each, not again among the detail rows
            for (String s : new String[] {"River of Lanterns", "A ferryman keeps"}) assertEquals(texts, texts.indexOf(s), texts.lastIndexOf(s));
            assertTrue(device.screen(), device.screen().contains("focus: AppCompatButton")); // Watch Now, above the empty main screen
            device.key(KeyEvent.KEYCODE_DPAD_CENTER);
            assertTrue(untilActivity(device, "PlayerActivity", 15));
            assertEquals(device.backend.baseUrl() + "/media/river-of-lanterns.wav", J4PlayerTest.playing(device).toString());
        }
    }

    @Test
    public void aLiveTvLinkOpenedWhileTheAppRunsGoesStraightToTheLiveTvSection() {
        try (Device device = new Device()) {
            home(device);
            device.view(SITE + "livetv?src=act");
            device.await(0.5);
            assertEquals("MainActivity", name(device)); // no splash: the running app takes the link
            assertTrue(device.texts(), device.until("All Channels", 15));
            assertTrue(device.texts().contains("Kick Off Sports"));

            device.view("https://www.example.com"); // the site's own address, no path: the app opens again from the splash
            assertTrue(untilActivity(device, "SplashActivity", 2));
            assertTrue(device.texts(), device.until("Live Now", 30));
        }
    }

    @Test
    public void backOnTheDetailsOfALinkOpenedWhileTheAppRunsClosesTheScreenTheLinkOpened() {
        try (Device device = new Device()) {
            home(device);
            device.view(SITE + "movie/river-of-lanterns?src=act");
            assertTrue(device.texts(), device.until("Details & More", 15));
            assertTrue(device.screen(), device.screen().contains("focus: AppCompatButton"));
            device.key(KeyEvent.KEYCODE_BACK);
            assertNull(device.screen(), device.activity()); // the link's main screen took the task's place: it ends with its dialog
        }
    }

    @Test
    public void aLaunchersLinkLoadsTheRemoteChannelListAndPlaysTheTitleWithTheWatermark() {
        try (Device device = new Device(SITE + "movie/river-of-lanterns?src=Xiaomi")) {
            assertTrue(untilActivity(device, "PlayerActivity", 30));
            assertTrue(OttApi.getPreferences(device.activity()).checkRemoteChannelList());
            String box = "B" + OttApi.getPreferences(device.activity()).getDeviceUniqueId();
            assertTrue(device.texts(), device.until(box, 5)); // the fingerprint overlay of the player
        }
    }
}
