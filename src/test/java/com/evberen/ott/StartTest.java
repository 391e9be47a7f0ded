package com.evberen.ott;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import com.evberen.ott.host.Device;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The program's start: launcher, splash, SDK init against the stand-in backend, then the home screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {
    @Test
    public void theLauncherGoesOnByItselfToTheHomeScreenWithTheMenuAndTheCatalogueRows() {
        try (Device device = new Device()) {
            assertEquals("SplashActivity", device.activity().getClass().getSimpleName());
            assertTrue(device.until("Live Now", 30));
            assertEquals("MainActivity", device.activity().getClass().getSimpleName());
            for (String shown : new String[] {"Settings", "Live Now", "News Now", "Kick Off Sports", "Watch Now"}) {
                assertTrue(shown + " in " + device.texts(), device.until(shown, 5));
            }
            // Once the page has the focus, the menu folds to its icons; the remote's left opens it with its labels.
            device.await(1.5);
            if (device.texts().contains("Got it")) device.key(KeyEvent.KEYCODE_BACK); // the coach over the menu
            device.key(KeyEvent.KEYCODE_DPAD_LEFT);
            for (String shown : new String[] {"Sign in", "Search", "Home", "Movies", "Live TV", "My List"}) {
                assertTrue(shown + " in " + device.texts(), device.until(shown, 5));
            }
        }
    }
}
