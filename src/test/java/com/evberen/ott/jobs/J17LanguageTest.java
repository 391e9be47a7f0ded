package com.evberen.ott.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.evberen.ott.bottomdialog.LanguageDialogFragment;
import com.evberen.ott.host.Device;
import com.evberen.ottsdk.OttSDK;
import com.tvapp.vesta.R;
import com.evberen.ott.util.OttApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * J17 content languages, from Settings > Languages when signed in: an empty choice is refused, a second language
 * is added and applied, the preference is saved on the server and comes back with the user.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class J17LanguageTest {

    @Test
    public void contentLanguagesAreChosenAndSavedAsTheUsersPreference() {
        try (Device device = new Device()) {
            J16SettingsTest.signedIn(device, "j17@example.com");
            J13ProfileTest.menu(device, "Settings");
            assertTrue(device.texts(), device.until("Manage Account", 10));
            J13ProfileTest.press(device, "Languages");
            assertTrue(device.texts(), device.until("English | Hindi | Telugu", 10));

            J13ProfileTest.press(device, "Clear All");
            J13ProfileTest.press(device, "Apply");
            assertTrue(device.texts(), device.until("Please select at least one language", 5));
            J13ProfileTest.press(device, "Close");

            J13ProfileTest.press(device, "English");
            J13ProfileTest.press(device, "Hindi");
            J13ProfileTest.press(device, "Apply");
            for (int i = 0; i < 50 && ShadowToast.getTextOfLatestToast() == null; i++) device.await(0.2);
            assertEquals("Your preferences have been saved", ShadowToast.getTextOfLatestToast());
            String saved = OttApi.getPreferences(device.activity()).getLoggedUser().getLanguages();
            assertTrue(saved, saved.contains("ENG") && saved.contains("HIN") && !saved.contains("TEL"));
        }
    }

    /** The menu's Language opens the languages over home; a guest's choice is kept on the device and shown again. */
    @Test
    public void theMenusLanguageDialogKeepsAGuestsChoice() {
        try (Device device = new Device()) {
            device.backend.expireSessionsForTest(); // a guest, whatever an earlier test left
            J19DeeplinkTest.home(device);
            J13ProfileTest.menu(device, "Language");
            assertTrue(device.texts(), device.until("Choose the languages of the content you watch", 10));
            device.await(1.5); // the list comes a second later
            J13ProfileTest.press(device, "Select All"); // all are chosen already
            J13ProfileTest.press(device, "English"); // taken off
            J13ProfileTest.press(device, "Continue");
            for (int i = 0; i < 25 && device.screen().contains("LanguageDialogFragment"); i++) device.await(0.2);
            assertTrue(device.screen(), device.screen().contains("top: SectionFragment")); // closed, home again
            assertEquals("HIN,TEL", OttSDK.getInstance().getPreferenceManager().getPreferedMultiLanguages());
            J13ProfileTest.menu(device, "Language"); // shown again with English off
            assertTrue(device.texts(), device.until("Choose the languages of the content you watch", 10));
            device.await(1.5);
            LanguageDialogFragment dialog = (LanguageDialogFragment) ((FragmentActivity) device.activity()).getSupportFragmentManager().findFragmentByTag("language");
            RecyclerView list = dialog.getDialog().findViewById(R.id.languageRecyclerView);
            assertEquals(List.of("HIN", "TEL"), ((LanguageDialogFragment.LanguageAdapter) list.getAdapter()).getSelectedLanguages());
        } finally {
            OttSDK.getInstance().getPreferenceManager().setPreferedMultiLanguages(""); // a new device for the next test
        }
    }
}
