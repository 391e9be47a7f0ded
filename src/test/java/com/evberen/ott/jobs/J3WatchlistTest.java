package com.evberen.ott.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import com.evberen.ott.host.Device;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * J3 My List: signed out, the list screen meets -1000 and offers sign-in; signed in (email and password on the
 * sign-in screen's keyboard), a title added from its details page is listed, and removed from there again.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class J3WatchlistTest {
    static final int UP = KeyEvent.KEYCODE_DPAD_UP, DOWN = KeyEvent.KEYCODE_DPAD_DOWN, LEFT = KeyEvent.KEYCODE_DPAD_LEFT,
            RIGHT = KeyEvent.KEYCODE_DPAD_RIGHT, OK = KeyEvent.KEYCODE_DPAD_CENTER;

    /** Presses the key until the focused item reads this label (at most twelve presses). */
    static void moveTo(Device device, int key, String label) {
        for (int i = 0; i < 12 && !label.equals(J2DetailsTest.focused(device)); i++) device.key(key);
        assertEquals(label, J2DetailsTest.focused(device));
    }

    /** From the menu on Home: down to My List and open it. */
    static void openMyList(Device device) {
        device.key(LEFT);
        moveTo(device, DOWN, "My List");
        device.key(OK);
    }

    @Test
    public void signedOutTheListAsksToSignInAndSignedInATitleIsAddedListedAndRemoved() {
        try (Device device = new Device()) {
            device.backend.createAccountForTest("12@gmail.com", null, "1234", "", true);
            device.backend.expireSessionsForTest(); // signed out, whatever an earlier test left
            J19DeeplinkTest.home(device);
            openMyList(device);
            assertTrue(device.texts(), device.until("Sign In", 15)); // the list call answered -1000
            assertTrue(device.screen(), device.screen().contains("top: GridFragment"));
            assertEquals("Sign In", J2DetailsTest.focused(device));

            device.key(OK);
            assertTrue(device.texts(), device.until("Sign in to your account", 15));
            device.text("12"); // digits from the remote; the rest on the screen's keyboard
            moveTo(device, DOWN, "@gmail.com");
            device.key(OK);
            moveTo(device, UP, "Back");
            moveTo(device, RIGHT, "Next");
            device.key(OK);
            device.text("1234");
            device.key(OK); // Sign In
            assertTrue(device.texts(), device.until("Me", 15)); // the profile
            device.key(OK);
            assertTrue(J19DeeplinkTest.untilActivity(device, "MainActivity", 15));
            assertTrue(device.texts(), device.until("Live Now", 15));
            device.await(1);

            device.key(DOWN);
            device.key(DOWN);
            device.key(OK); // River of Lanterns
            assertTrue(device.texts(), device.until("More Like This", 15));
            device.key(RIGHT);
            assertEquals("Watch list", J2DetailsTest.focused(device));
            device.key(OK); // added
            device.await(1);
            device.key(KeyEvent.KEYCODE_BACK); // home, on the card
            assertTrue(device.texts(), device.until("Popular Movies", 15));

            openMyList(device);
            assertTrue(device.texts(), device.until("River of Lanterns", 15));
            assertTrue(device.screen(), device.screen().contains("top: GridFragment"));
            device.key(OK);
            assertTrue(device.texts(), device.until("More Like This", 15));
            device.key(RIGHT);
            device.key(OK); // removed
            device.await(1);
            device.key(KeyEvent.KEYCODE_BACK);
            assertTrue(device.texts(), device.until("Nothing in My List yet", 15));
        }
    }
}
