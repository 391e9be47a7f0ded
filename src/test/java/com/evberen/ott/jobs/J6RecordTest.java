package com.evberen.ott.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import com.evberen.ott.host.Device;
import com.evberen.ott.jobs.J5PinAndScreenLimitTest.Phone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * J6 record: signed in, a live channel's player controls reach REC from Info, whose dialog offers Record; its form
 * (/form) is submitted (/form/submit), the backend keeps the recording and the dialog then offers to stop it; the
 * stop form's submit ends the recording, and the dialog offers Record again.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class J6RecordTest {

    /** Whether the backend has the account record what is on now at this path, as the content page tells it. */
    static String isRecorded(Phone phone, String path) {
        return phone.call("/service/api/v1/page/content", "path=" + path).getAsJsonObject("response")
                .getAsJsonObject("info").getAsJsonObject("attributes").get("isRecorded").getAsString();
    }

    @Test
    public void recFromALiveChannelsControlsSubmitsTheRecordFormAndTheRecordingIsKeptUntilStopped() {
        try (Device device = new Device()) {
            J19DeeplinkTest.home(device);
            Phone phone = J5PinAndScreenLimitTest.account(device, "dvr@example.com", "secret1", "1111");
            J5PinAndScreenLimitTest.signIn(device, phone);
            for (int i = 0; i < 3 && !device.screen().contains("focus: SelectableLiveCardView"); i++) device.key(KeyEvent.KEYCODE_DPAD_DOWN);
            device.key(KeyEvent.KEYCODE_DPAD_CENTER); // News Now
            assertTrue(J19DeeplinkTest.untilActivity(device, "PlayerActivity", 15));
            assertTrue(device.texts(), device.until("0:02", 15)); // playing, the controls up with Info focused
            assertTrue(device.screen(), device.screen().contains("focus: AppCompatButton info_button"));
            device.key(KeyEvent.KEYCODE_DPAD_LEFT);
            assertTrue(device.screen(), device.screen().contains("focus: AppCompatButton rec_button"));
            device.key(KeyEvent.KEYCODE_DPAD_CENTER);
            assertTrue(device.texts(), device.until("Watch Live", 10));
            device.key(KeyEvent.KEYCODE_DPAD_RIGHT); // Record
            device.key(KeyEvent.KEYCODE_DPAD_CENTER);
            assertTrue(device.texts(), device.until("Every airing of", 10)); // the record form: this programme (chosen) or every airing
            device.key(KeyEvent.KEYCODE_DPAD_DOWN); // the options
            device.key(KeyEvent.KEYCODE_DPAD_DOWN); // Record
            device.key(KeyEvent.KEYCODE_DPAD_CENTER);
            assertTrue(device.texts(), device.until("Stop record", 10)); // the dialog again, now for a recorded programme
            assertEquals("true", isRecorded(phone, "channel/news-now"));

            J13ProfileTest.press(device, "Stop record"); // the stop form
            assertTrue(device.texts(), device.until("Stop recording", 10));
            J13ProfileTest.press(device, "Stop record");
            assertTrue(device.texts(), device.until("| Record |", 10)); // the dialog again, Record as before
            assertEquals("false", isRecorded(phone, "channel/news-now"));
        }
    }
}
