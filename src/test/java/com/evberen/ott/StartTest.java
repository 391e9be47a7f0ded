package com.evberen.ott;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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
            for (String shown : new String[] {"Sign in", "Search", "Home", "Movies", "Live TV", "My List", "Settings",
                    "Live Now", "News Now", "Kick Off Sports", "Watch Now"}) { // the menu's rows may come a frame after the page's
                assertTrue(shown + " in " + device.texts(), device.until(shown, 5));
            }
        }
    }
}
