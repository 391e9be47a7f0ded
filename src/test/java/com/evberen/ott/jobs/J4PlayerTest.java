package com.evberen.ott.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.net.Uri;
import android.view.KeyEvent;

import com.evberen.ott.host.Device;
import com.evberen.ott.playback.controls.PlayerFragment;
import com.evberen.ott.ui.activity.PlayerActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * J4 play: a live card and a film's details "Watch Now" open PlayerActivity, which plays the stream that
 * /page/stream hands out; OK brings up the controls, and UP on them the channel's rail; the QoS session's events reach the backend's collector.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class J4PlayerTest {

    /** The media the player plays, once PlayerActivity is in front (its stream comes a moment later). */
    static Uri playing(Device device) {
        PlayerFragment player = (PlayerFragment) ((PlayerActivity) device.activity()).playerFragment;
        for (int i = 0; i < 40 && (player.player == null || player.player.getCurrentMediaItem() == null); i++) device.await(0.25);
        return player.player.getCurrentMediaItem().localConfiguration.uri;
    }

    /** The details page opened from a card: its first button takes the focus once the page is in. */
    static void toDetailsButtons(Device device) {
        assertTrue(device.texts(), device.until("Watch Now", 15));
        for (int i = 0; i < 20 && !device.screen().contains("focus: Button sample_bt"); i++) device.await(0.25);
        assertTrue(device.screen(), device.screen().contains("focus: Button sample_bt"));
    }

    @Test
    public void aLiveCardAndAFilmsWatchNowPlayTheirStreamsWithControlsAndTheCollectorHearsOfIt() {
        try (Device device = new Device()) {
            J19DeeplinkTest.home(device);
            for (int i = 0; i < 3 && !device.screen().contains("focus: SelectableLiveCardView"); i++) {
                device.key(KeyEvent.KEYCODE_DPAD_DOWN); // down to Live Now: News Now
            }
            device.key(KeyEvent.KEYCODE_DPAD_CENTER);
            assertTrue(J19DeeplinkTest.untilActivity(device, "PlayerActivity", 15));
            assertTrue(device.until("0:03", 5) || device.texts().contains("News Now"));
            assertEquals(device.backend.baseUrl() + "/media/news-now.wav", playing(device).toString());
            device.key(KeyEvent.KEYCODE_DPAD_DOWN); // the controls; UP on them opens the rail of the channel's programmes
            device.key(KeyEvent.KEYCODE_DPAD_UP);
            assertTrue(device.texts(), device.until("World Desk", 5) && device.screen().contains("top: RecommendationFragment"));
            device.key(KeyEvent.KEYCODE_DPAD_RIGHT);
            assertTrue(device.screen(), device.screen().contains("focus: PosterCardView"));
            for (int i = 0; i < 3 && J19DeeplinkTest.name(device).equals("PlayerActivity"); i++) {
                device.key(KeyEvent.KEYCODE_BACK); // a live stream goes on: BACK closes the rail, the controls, then the player
            }
            assertTrue(J19DeeplinkTest.untilActivity(device, "MainActivity", 10));

            device.key(KeyEvent.KEYCODE_DPAD_DOWN); // Popular Movies: River of Lanterns
            device.key(KeyEvent.KEYCODE_DPAD_CENTER);
            toDetailsButtons(device);
            device.key(KeyEvent.KEYCODE_DPAD_CENTER); // Watch Now
            assertTrue(J19DeeplinkTest.untilActivity(device, "PlayerActivity", 15));
            assertEquals(device.backend.baseUrl() + "/media/river-of-lanterns.wav", playing(device).toString());
            device.key(KeyEvent.KEYCODE_DPAD_CENTER); // the controls: title, position and length of the 3 s clip
            assertTrue(device.texts(), device.texts().contains("River of Lanterns") && device.texts().contains("0:03"));
            boolean heard = false;
            for (int i = 0; i < 40 && !heard; i++, device.await(0.25)) {
                for (JsonObject beat : device.backend.heartbeats()) {
                    JsonObject data = beat.getAsJsonObject("data");
                    heard |= data.get("program_id").getAsString().equals("river-of-lanterns") && data.get("content_type").getAsString().equals("movie");
                }
            }
            assertTrue(device.backend.heartbeats().toString(), heard);
            assertTrue(J19DeeplinkTest.untilActivity(device, "MainActivity", 15)); // the clip ends: back to the details
            assertTrue(device.texts().contains("Watch Now"));
        }
    }

    /** The number keys switch channels: 1 0 2 plays that channel; 9 9, none, plays the first channel above it. */
    @Test
    public void theRemotesNumberKeysSwitchChannels() {
        try (Device device = new Device()) {
            J19DeeplinkTest.home(device);
            for (int i = 0; i < 3 && !device.screen().contains("focus: SelectableLiveCardView"); i++) device.key(KeyEvent.KEYCODE_DPAD_DOWN);
            device.key(KeyEvent.KEYCODE_DPAD_CENTER); // News Now, channel 101
            assertTrue(J19DeeplinkTest.untilActivity(device, "PlayerActivity", 15));
            assertEquals(device.backend.baseUrl() + "/media/news-now.wav", playing(device).toString());
            for (int key : new int[]{KeyEvent.KEYCODE_1, KeyEvent.KEYCODE_0, KeyEvent.KEYCODE_2}) device.key(key);
            assertTrue(device.texts(), device.texts().contains("102"));
            String now = null;
            for (int i = 0; i < 40 && !(device.backend.baseUrl() + "/media/kick-off.wav").equals(now); i++, device.await(0.25)) now = playing(device).toString();
            assertEquals(device.backend.baseUrl() + "/media/kick-off.wav", now);
            for (int key : new int[]{KeyEvent.KEYCODE_9, KeyEvent.KEYCODE_9}) device.key(key);
            for (int i = 0; i < 40 && !(device.backend.baseUrl() + "/media/news-now.wav").equals(now); i++, device.await(0.25)) now = playing(device).toString();
            assertEquals(device.backend.baseUrl() + "/media/news-now.wav", now);
        }
    }
}
