package com.evberen.ott.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import com.evberen.ott.host.Device;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;

/**
 * J5: a title under parental control asks for the profile's PIN (-820), says so when it is wrong (-823) and plays
 * once the right PIN is sent again; a screen whose stream another screen of the account took over (screen limit)
 * offers the active screens.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class J5PinAndScreenLimitTest {

    /** From home, the Popular Movies card at this index, its details and Watch Now. */
    static void watchFilm(Device device, int index) {
        for (int i = 0; i < 6 && !device.screen().contains("focus: SheetCardView"); i++) device.key(KeyEvent.KEYCODE_DPAD_DOWN);
        for (int i = 0; i < index; i++) device.key(KeyEvent.KEYCODE_DPAD_RIGHT);
        device.key(KeyEvent.KEYCODE_DPAD_CENTER);
        J4PlayerTest.toDetailsButtons(device);
        device.key(KeyEvent.KEYCODE_DPAD_CENTER);
        assertTrue(J19DeeplinkTest.untilActivity(device, "PlayerActivity", 15));
    }

    /** Types the PIN with the remote's digits and confirms it. */
    static void pin(Device device, String pin) {
        assertTrue(device.texts(), device.until("Enter your 4 digit parental PIN", 10));
        device.text(pin);
        for (int i = 0; i < 3 && !device.screen().contains("focus: Button action_right"); i++) {
            device.key(device.screen().contains("action_left") ? KeyEvent.KEYCODE_DPAD_RIGHT : KeyEvent.KEYCODE_DPAD_DOWN);
        }
        device.key(KeyEvent.KEYCODE_DPAD_CENTER); // CONFIRM
    }

    @Test
    public void aParentalTitleAsksForThePinSaysWhenItIsWrongAndPlaysWithTheRightOne() {
        try (Device device = new Device()) {
            J19DeeplinkTest.home(device);
            signIn(device, account(device, "parent@example.com", "secret1", "4321"));
            watchFilm(device, 3); // Midnight Orchard, rated A
            pin(device, "1234");
            assertTrue(device.texts(), device.until("The parental PIN is incorrect", 10));
            pin(device, "4321");
            assertEquals(device.backend.baseUrl() + "/media/midnight-orchard.wav", J4PlayerTest.playing(device).toString());
            assertFalse(device.texts().contains("Enter your 4 digit parental PIN"));
        }
    }

    @Test
    public void aScreenWhoseStreamAnotherScreenTookOverOffersTheActiveScreens() {
        try (Device device = new Device()) {
            J19DeeplinkTest.home(device);
            Phone phone = account(device, "screens@example.com", "secret1", "2468");
            signIn(device, phone);
            for (int i = 0; i < 3 && !device.screen().contains("focus: SelectableLiveCardView"); i++) device.key(KeyEvent.KEYCODE_DPAD_DOWN);
            device.key(KeyEvent.KEYCODE_DPAD_CENTER); // News Now on the TV
            assertTrue(J19DeeplinkTest.untilActivity(device, "PlayerActivity", 15));
            assertTrue(device.texts(), device.until("0:02", 15));
            JsonObject other = phone.call("/service/api/v1/page/stream", "path=channel/kick-off"); // the account's one screen: now the phone's
            assertTrue(other.toString(), other.get("status").getAsBoolean());
            assertTrue(device.texts(), device.until("Screen limit reached", 15)); // the TV's next poll is refused
            assertTrue(device.texts(), device.texts().contains("View Active Screens") && device.texts().contains("Close"));
            device.key(KeyEvent.KEYCODE_DPAD_CENTER); // View Active Screens: the account's signed-in screens, each to sign out
            assertTrue(device.texts(), device.until("This device", 10));
            assertTrue(device.texts(), device.texts().contains("Log out"));
        }
    }

    /** The person's phone: it talks to the backend over HTTP, as the app on it would, with its own session. */
    static final class Phone {
        final String base, session;

        Phone(Device device) {
            base = device.backend.baseUrl();
            session = call("/service/api/v1/get/token", "box_id=phone").getAsJsonObject("response").get("sessionId").getAsString();
        }

        JsonObject call(String path, String form) {
            try {
                HttpRequest.Builder request = HttpRequest.newBuilder(URI.create(base + path))
                        .header("Content-Type", "application/x-www-form-urlencoded").POST(HttpRequest.BodyPublishers.ofString(form));
                if (session != null) request.header("session-id", session);
                String body = HttpClient.newHttpClient().send(request.build(), HttpResponse.BodyHandlers.ofString()).body();
                return JsonParser.parseString(body).getAsJsonObject();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** An account made on the phone, its profile given a parental PIN (the profile itself stays unlocked). */
    static Phone account(Device device, String email, String password, String pin) {
        Phone phone = new Phone(device);
        JsonObject made = phone.call("/service/api/auth/signup", "email=" + email + "&password=" + password + "&first_name=Viewer");
        assertTrue(made.toString(), made.get("status").getAsBoolean());
        JsonObject locked = phone.call("/service/api/auth/update/user/profile", "pin=" + pin + "&isProfileLockActive=false");
        assertTrue(locked.toString(), locked.get("status").getAsBoolean());
        return phone;
    }

    /** Signs the TV in: Sign in from the menu, and the code it shows is confirmed on the phone. */
    static void signIn(Device device, Phone phone) {
        device.key(KeyEvent.KEYCODE_DPAD_LEFT); // the menu
        for (int i = 0; i < 50 && (!device.screen().contains("focus: RelativeLayout") || device.texts().indexOf("Sign in") < 0); i++) device.await(0.2);
        assertTrue(device.screen(), device.texts().contains("Sign in"));
        device.key(KeyEvent.KEYCODE_DPAD_UP);
        device.key(KeyEvent.KEYCODE_DPAD_UP);
        device.key(KeyEvent.KEYCODE_DPAD_CENTER);
        assertTrue(device.texts(), device.until("Enter the code shown on the TV", 15));
        java.util.regex.Matcher code = java.util.regex.Pattern.compile("\\| (\\d{6}) \\|").matcher(device.texts());
        assertTrue(device.texts(), code.find());
        JsonObject linked = phone.call("/service/api/auth/validate/passcode", "key=" + code.group(1));
        assertTrue(linked.toString(), linked.get("status").getAsBoolean());
        assertTrue(device.until("Who is watching?", 40)); // the TV asks again every 10 s
        J9SignInTest.profileFocused(device);
        device.key(KeyEvent.KEYCODE_DPAD_CENTER); // the one profile
        assertTrue(device.screen(), J19DeeplinkTest.untilActivity(device, "MainActivity", 15));
    }
}
