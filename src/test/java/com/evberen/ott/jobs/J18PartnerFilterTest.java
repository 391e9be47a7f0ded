package com.evberen.ott.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.evberen.ott.host.Device;
import com.evberen.ott.util.PrefsHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/**
 * J18 partner filter, from Settings > Filters when signed in: the content partners of the configuration are listed,
 * an empty choice is refused, one partner is picked and applied, and the filter is kept for the user.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class J18PartnerFilterTest {

    @Test
    public void aContentPartnerIsPickedAndTheFilterIsKept() {
        try (Device device = new Device()) {
            J16SettingsTest.signedIn(device, "j18@example.com");
            J13ProfileTest.menu(device, "Settings");
            assertTrue(device.texts(), device.until("Manage Account", 10));
            J13ProfileTest.press(device, "Filters");
            assertTrue(device.texts(), device.until("ReelBox | ToonHub", 10));

            J13ProfileTest.press(device, "Apply");
            assertTrue(device.texts(), device.until("Please select", 5)); // nothing picked yet
            J13ProfileTest.press(device, "Close");

            J13ProfileTest.press(device, "ToonHub");
            J13ProfileTest.press(device, "Apply");
            for (int i = 0; i < 50 && ShadowToast.getTextOfLatestToast() == null; i++) device.await(0.2);
            assertEquals("Your preferences have been saved", ShadowToast.getTextOfLatestToast());
            assertEquals("partnerCode:toonhub", PrefsHelper.getInstance(device.activity()).preferences
                    .getString("pref_key_filter_selected_content_epg", ""));
        }
    }

    /** The menu's Filter opens the partners over home; a guest's partner applied is kept and shown chosen again. */
    @Test
    public void theMenusFilterDialogKeepsAGuestsPartner() {
        try (Device device = new Device()) {
            device.backend.expireSessionsForTest(); // a guest, whatever an earlier test left
            J19DeeplinkTest.home(device);
            J13ProfileTest.menu(device, "Filter");
            assertTrue(device.texts(), device.until("ReelBox | ToonHub", 10));
            J13ProfileTest.press(device, "ToonHub");
            J13ProfileTest.press(device, "Apply");
            for (int i = 0; i < 25 && device.screen().contains("PartnerFilterDialog"); i++) device.await(0.2);
            assertTrue(device.screen(), device.screen().contains("top: SectionFragment")); // closed, home again
            assertEquals("partnerCode:toonhub", PrefsHelper.getInstance(device.activity()).preferences
                    .getString("pref_key_filter_selected_content", ""));
        } finally {
            PrefsHelper.getInstance(RuntimeEnvironment.getApplication()).preferencesEditor
                    .remove("pref_key_filter_selected_content").commit(); // a new device for the next test
        }
    }
}
