package com.evberen.ott.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evberen.ott.host.Device;
import com.tvapp.vesta.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/**
 * J2 content details: a card opens its details page (title, info line, description, a related row) with the
 * focus on the first of the server's buttons; the app's own watch-list button sits after them and asks a signed-out
 * viewer to sign in; Watch Now starts the player.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class J2DetailsTest {

    /** The first text in the focused view, as the viewer reads the highlighted item. */
    static String focused(Device device) {
        return text(device.activity().getWindow().getDecorView().findFocus());
    }

    private static String text(View v) {
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) return ((TextView) v).getText().toString();
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            String t = text(((ViewGroup) v).getChildAt(i));
            if (t != null) return t;
        }
        return null;
    }

    @Test
    public void aCardOpensItsDetailsWithTheirButtons() {
        try (Device device = new Device()) {
            device.backend.expireSessionsForTest(); // signed out, whatever an earlier test left
            J19DeeplinkTest.home(device);
            device.key(KeyEvent.KEYCODE_DPAD_DOWN); // Live Now
            device.key(KeyEvent.KEYCODE_DPAD_DOWN); // Popular Movies, on River of Lanterns
            device.key(KeyEvent.KEYCODE_DPAD_CENTER);
            assertTrue(device.texts(), device.until("More Like This", 15));
            String page = device.screen();
            assertTrue(page, page.contains("top: DetailsFragment"));
            for (String s : new String[] {"River of Lanterns", "2021", "1h 58m", "A ferryman keeps a promise", "The Last Signal"})
                assertTrue(page, page.contains(s));
            assertEquals("Watch Now", focused(device));
            View description = device.activity().findViewById(R.id.movie_description), row = J13ProfileTest.find(device.activity().getWindow().getDecorView(), "More Like This");
            int[] d = new int[2], r = new int[2];
            description.getLocationOnScreen(d);
            row.getLocationOnScreen(r);
            assertTrue("the row's title starts below the description", r[1] >= d[1] + description.getHeight());

            device.key(KeyEvent.KEYCODE_DPAD_RIGHT);
            assertEquals("Watch list", focused(device));
            device.key(KeyEvent.KEYCODE_DPAD_CENTER); // signed out: asked to sign in (by the app, or by the call's -1000)
            assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().toLowerCase().contains("sign in"));

            device.key(KeyEvent.KEYCODE_DPAD_LEFT);
            device.key(KeyEvent.KEYCODE_DPAD_CENTER);
            assertTrue(J19DeeplinkTest.untilActivity(device, "PlayerActivity", 15));
        }
    }
}
