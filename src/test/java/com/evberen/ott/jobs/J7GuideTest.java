package com.evberen.ott.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.evberen.ott.epg.fragment.NewEpgFragment;
import com.evberen.ott.guide.program.model.ProgramSection;
import com.evberen.ott.host.Device;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

/**
 * J7 TV guide: the menu opens the guide, which loads its genre filter, the channels and a day of programmes; a
 * programme's actions open in a dialog; a genre keeps only its channels.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class J7GuideTest {

    /** The first text shown in the focused view of the topmost window, as a person reads the highlighted item. */
    static String focusedText(Device device) {
        View focus = null;
        for (View root : Device.windows()) if (root.isShown() && root.findFocus() != null) focus = root.findFocus();
        return text(focus);
    }

    private static String text(View v) {
        if (v == null || !v.isShown()) return "";
        if (v instanceof TextView) return ((TextView) v).getText().toString();
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                String t = text(((ViewGroup) v).getChildAt(i));
                if (!t.isEmpty()) return t;
            }
        return "";
    }

    /** Opens the menu and moves up or down to this item. */
    static void menu(Device device, String item) {
        device.key(KeyEvent.KEYCODE_DPAD_LEFT);
        for (int i = 0; i < 12 && !focusedText(device).equals(item); i++) device.key(KeyEvent.KEYCODE_DPAD_DOWN);
        for (int i = 0; i < 12 && !focusedText(device).equals(item); i++) device.key(KeyEvent.KEYCODE_DPAD_UP);
        assertEquals(item, focusedText(device));
        device.key(KeyEvent.KEYCODE_DPAD_CENTER);
    }

    static NewEpgFragment guide(Device device) {
        for (Fragment f : ((FragmentActivity) device.activity()).getSupportFragmentManager().getFragments())
            if (f instanceof NewEpgFragment) return (NewEpgFragment) f;
        throw new AssertionError(device.screen());
    }

    static List<String> channels(Device device) {
        List<String> titles = new ArrayList<>();
        for (ProgramSection s : guide(device).programSections) {
            assertFalse(s.title + " has no programmes", s.programs.isEmpty());
            titles.add(s.title);
        }
        return titles;
    }

    @Test
    public void theGuideShowsChannelsAndProgrammesOpensAProgrammesActionsAndFiltersByGenre() {
        try (Device device = new Device()) {
            J19DeeplinkTest.home(device);
            menu(device, "TV Guide");
            assertTrue(device.texts(), device.until("Sports", 15)); // the genre row
            device.await(2);
            assertTrue(device.texts().contains("All | News | Sports | Kids | Movies | Drama"));
            assertEquals(List.of("News Now", "Kick Off Sports", "Little Stars", "Cinema Plus"), channels(device));

            // The selected cell is the programme on air on the first channel: its actions.
            device.key(KeyEvent.KEYCODE_DPAD_CENTER);
            assertTrue(device.texts(), device.until("Details & More", 10));
            assertTrue(device.screen(), device.screen().contains("top: BottomDialogFragment"));
            assertTrue(device.texts(), device.texts().contains("Watch Live | Record | Details & More | Close"));
            String programme = guide(device).programSections.get(0).programs.get(guide(device).selectedColumnIndex).getName();
            assertTrue(device.texts(), device.texts().contains(programme));
            device.key(KeyEvent.KEYCODE_DPAD_RIGHT);
            device.key(KeyEvent.KEYCODE_DPAD_RIGHT);
            assertEquals("Details & More", focusedText(device));
            device.key(KeyEvent.KEYCODE_DPAD_CENTER);
            assertTrue(device.texts(), device.until("Watch Now", 10));
            assertTrue(device.screen(), device.screen().contains("top: DetailsPageDialogFragment"));
            assertTrue(device.texts(), device.texts().contains(programme));
            device.key(KeyEvent.KEYCODE_BACK);
            assertTrue(device.screen(), device.screen().contains("top: NewEpgFragment"));

            // Up from the first row reaches the genres and down goes back to the programme selected before;
            // Sports keeps only the sports channel.
            int column = guide(device).selectedColumnIndex;
            device.key(KeyEvent.KEYCODE_DPAD_UP);
            assertEquals("All", focusedText(device));
            device.key(KeyEvent.KEYCODE_DPAD_DOWN);
            assertTrue(device.screen(), device.screen().contains("focus: EPGGridView"));
            assertEquals(0, guide(device).selectedRowIndex);
            assertEquals(column, guide(device).selectedColumnIndex);
            device.key(KeyEvent.KEYCODE_DPAD_UP);
            assertEquals("All", focusedText(device));
            device.key(KeyEvent.KEYCODE_DPAD_RIGHT);
            device.key(KeyEvent.KEYCODE_DPAD_RIGHT);
            assertEquals("Sports", focusedText(device));
            device.key(KeyEvent.KEYCODE_DPAD_CENTER);
            device.await(3);
            assertEquals(List.of("Kick Off Sports"), channels(device));
        }
    }

    @Test
    public void aGuestsProgrammeOnAPremiumChannelOffersSubscribeAndSignIn() {
        try (Device device = new Device()) {
            J19DeeplinkTest.home(device);
            menu(device, "TV Guide");
            assertTrue(device.texts(), device.until("Sports", 15));
            device.await(2);
            for (int i = 0; i < 3; i++) device.key(KeyEvent.KEYCODE_DPAD_DOWN); // Cinema Plus, a subscription channel
            assertEquals("Cinema Plus", guide(device).programSections.get(guide(device).selectedRowIndex).title);
            device.key(KeyEvent.KEYCODE_DPAD_CENTER);
            assertTrue(device.texts(), device.until("Details & More", 10));
            assertTrue(device.texts(), device.texts().contains("Subscribe to watch | Sign In"));
        }
    }
}
