package com.evberen.ott.jobs;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import com.evberen.ott.host.Device;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * J1 browse: the slider menu opens a section page with its rows (lazy rows filled from section data), and a home
 * row cut to the configured row count ends in a "view all" card that opens the whole section as a grid.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class J1BrowseTest {

    @Test
    public void theMenuOpensMoviesWithItsRowsAndAHomeRowsViewAllShowsTheWholeSection() {
        try (Device device = new Device()) {
            device.backend.expireSessionsForTest(); // signed out (no My List row), whatever an earlier test left
            J19DeeplinkTest.home(device);
            device.key(KeyEvent.KEYCODE_DPAD_LEFT); // the menu opens on Home
            device.key(KeyEvent.KEYCODE_DPAD_DOWN);
            device.key(KeyEvent.KEYCODE_DPAD_CENTER); // Movies
            assertTrue(device.texts(), device.until("All Movies", 15));
            assertTrue(device.texts(), device.until("Thrillers", 5)); // a lazy row, filled by its own section call
            assertTrue(device.screen(), device.screen().contains("focus: SheetCardView"));

            device.key(KeyEvent.KEYCODE_DPAD_LEFT); // first card: back to the menu, then Home
            device.key(KeyEvent.KEYCODE_DPAD_UP);
            device.key(KeyEvent.KEYCODE_DPAD_CENTER);
            assertTrue(device.texts(), device.until("Live Now", 15));
            device.await(1);
            device.key(KeyEvent.KEYCODE_DPAD_DOWN); // Live Now
            device.key(KeyEvent.KEYCODE_DPAD_DOWN); // Popular Movies: four cards of five, then "view all"
            for (int i = 0; i < 4; i++) device.key(KeyEvent.KEYCODE_DPAD_RIGHT);
            device.key(KeyEvent.KEYCODE_DPAD_CENTER);
            assertTrue(device.texts(), device.until("Skyline Heist", 15)); // the fifth movie, not in the row
            String grid = device.screen();
            assertTrue(grid, grid.contains("top: GridFragment") && grid.contains("Popular Movies") && grid.contains("River of Lanterns"));
            assertFalse(grid, grid.contains("Page not available"));
        }
    }
}
