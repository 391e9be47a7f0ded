package com.evberen.ott.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.KeyEvent;

import com.evberen.ott.host.Device;
import com.evberen.ott.ui.activity.MainActivity;
import com.evberen.ottsdk.OttSDK;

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
            device.key(KeyEvent.KEYCODE_DPAD_LEFT); // the menu opens on Home, and the page's backdrop darkens under its white texts
            int backdrop = ((ColorDrawable) ((MainActivity) device.activity()).gradientBackground.getBackground()).getColor();
            assertTrue(Integer.toHexString(backdrop), Color.luminance(backdrop) < 0.2f);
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

    /** The home banners: each button reads its word, and RIGHT reaches the next banner, whose OK opens its title. */
    @Test
    public void theRemoteMovesFromBannerToBanner() {
        try (Device device = new Device()) {
            J19DeeplinkTest.home(device);
            assertTrue(device.screen(), device.screen().contains("focus: Button watchnowbtn"));
            assertEquals("Watch Now", J7GuideTest.focusedText(device));
            device.key(KeyEvent.KEYCODE_DPAD_RIGHT);
            device.key(KeyEvent.KEYCODE_DPAD_CENTER);
            assertTrue(device.texts(), device.until("Life, love and trouble in a small port town.", 15)); // the second banner's show
        }
    }

    /** The banner's Languages opens the content languages; the one chosen is saved and home comes back. */
    @Test
    public void theBannersLanguagesSavesTheLanguageChosen() {
        try (Device device = new Device()) {
            device.backend.expireSessionsForTest(); // a guest, whatever an earlier test left
            J19DeeplinkTest.home(device);
            device.key(KeyEvent.KEYCODE_DPAD_UP);
            device.key(KeyEvent.KEYCODE_DPAD_RIGHT);
            assertEquals("Languages", J7GuideTest.focusedText(device));
            device.key(KeyEvent.KEYCODE_DPAD_CENTER);
            assertTrue(device.texts(), device.until("Choose the languages of the content you watch", 10));
            device.await(1);
            device.key(KeyEvent.KEYCODE_DPAD_RIGHT); // Hindi, taken off (all are on)
            device.key(KeyEvent.KEYCODE_DPAD_CENTER);
            device.key(KeyEvent.KEYCODE_DPAD_DOWN);
            device.key(KeyEvent.KEYCODE_DPAD_RIGHT); // Continue
            device.key(KeyEvent.KEYCODE_DPAD_CENTER);
            assertTrue(J19DeeplinkTest.untilActivity(device, "MainActivity", 10));
            assertTrue(device.texts(), device.until("Live Now", 10));
            assertEquals("ENG,TEL", OttSDK.getInstance().getPreferenceManager().getPreferedMultiLanguages());
        }
    }

    static boolean settingsShown(Device device) {
        for (int i = 0; i < 25 && !device.screen().contains("top: SettingsFragment"); i++) device.await(0.2);
        return device.screen().contains("top: SettingsFragment");
    }

    /** UP from a banner reaches its search field, and from it the banner's Settings. */
    @Test
    public void theRemoteReachesTheBannersSearchFieldAndSettings() {
        try (Device device = new Device()) {
            J19DeeplinkTest.home(device);
            device.key(KeyEvent.KEYCODE_DPAD_UP);
            assertTrue(device.screen(), device.screen().contains("focus: ImageView search_icon"));
            device.key(KeyEvent.KEYCODE_DPAD_RIGHT); // Languages
            device.key(KeyEvent.KEYCODE_DPAD_RIGHT);
            assertEquals("Settings", J7GuideTest.focusedText(device));
            device.key(KeyEvent.KEYCODE_DPAD_CENTER);
            assertTrue(device.screen(), settingsShown(device));
        }
    }

    /** UP from the guide's genres reaches the header's Settings. */
    @Test
    public void theRemoteReachesTheGuidesSettings() {
        try (Device device = new Device()) {
            J19DeeplinkTest.home(device);
            J7GuideTest.menu(device, "TV Guide");
            assertTrue(device.texts(), device.until("Sports", 15));
            device.await(2);
            device.key(KeyEvent.KEYCODE_DPAD_UP); // the genres, then the header
            device.key(KeyEvent.KEYCODE_DPAD_UP);
            assertEquals("Settings", J7GuideTest.focusedText(device));
            device.key(KeyEvent.KEYCODE_DPAD_CENTER);
            assertTrue(device.screen(), settingsShown(device));
        }
    }
}
