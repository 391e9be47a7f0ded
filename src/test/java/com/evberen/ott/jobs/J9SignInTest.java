package com.evberen.ott.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import com.evberen.ott.host.Device;
import com.evberen.ottsdk.OttSDK;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * J9 sign in from the menu's "Sign in": email, Next, password, Sign In, then the profile and home with the profile in
 * the menu; an email not yet confirmed gets -40 and the OTP screen, where the OTP sent to it signs in; a wrong password
 * is told in a popup and the person may go back and sign in with the right one.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class J9SignInTest {

    /** From home, the menu's first item, "Sign in", opens the sign-in screen. */
    static void openSignIn(Device device) {
        J19DeeplinkTest.home(device);
        device.key(KeyEvent.KEYCODE_DPAD_LEFT);
        device.key(KeyEvent.KEYCODE_DPAD_UP);
        device.key(KeyEvent.KEYCODE_DPAD_UP);
        device.key(KeyEvent.KEYCODE_DPAD_CENTER);
        assertTrue(device.screen(), device.until("Sign in to your account", 10));
    }

    /** Presses the direction key (at most 12 times) until the view with this id has the focus. */
    static void move(Device device, int direction, String id) {
        for (int i = 0; i < 12 && !device.screen().contains(" " + id + "\n"); i++) device.key(direction);
        assertTrue(device.screen(), device.screen().contains(" " + id + "\n"));
    }

    /** The field above the buttons gets the text, then the button right of Back is pressed. */
    static void enter(Device device, String text) {
        device.key(KeyEvent.KEYCODE_DPAD_UP);
        device.text(text);
        device.key(KeyEvent.KEYCODE_DPAD_DOWN);
        move(device, KeyEvent.KEYCODE_DPAD_RIGHT, "action_right");
        device.key(KeyEvent.KEYCODE_DPAD_CENTER);
    }

    /** From the sign-in screen (focus on "Get a new code"): email, Next, password, Sign In. */
    static void signIn(Device device, String email, String password) {
        device.key(KeyEvent.KEYCODE_DPAD_RIGHT);
        enter(device, email);
        assertTrue(device.texts(), device.until("Enter your password", 5));
        enter(device, password);
    }

    /** Waits (at most 5 s) until a profile card has the focus, which it takes once the list is laid out. */
    static void profileFocused(Device device) {
        for (int i = 0; i < 20 && !device.screen().contains("focus: ProfileCardItemView"); i++) device.await(0.25);
    }

    /** The profile screen after sign-in: its one profile opens home, whose menu now names the profile. */
    static void chooseProfile(Device device) {
        assertTrue(device.texts(), device.until("Who is watching?", 10));
        profileFocused(device);
        device.key(KeyEvent.KEYCODE_DPAD_CENTER);
        assertTrue(device.texts(), device.until("Me | Search | Home", 15));
    }

    static String signedIn() {
        return OttSDK.getInstance().getPreferenceManager().getLoggedUser().getEmail();
    }

    @Test
    public void anEmailAndItsPasswordSignIn() {
        try (Device device = new Device()) {
            device.backend.createAccountForTest("ann.j9@example.com", null, "river42", "", true);
            openSignIn(device);
            signIn(device, "ann.j9@example.com", "river42");
            chooseProfile(device);
            assertEquals("ann.j9@example.com", signedIn());
        }
    }

    @Test
    public void anEmailNotYetConfirmedSignsInWithTheOtpSentToIt() {
        try (Device device = new Device()) {
            device.backend.createAccountForTest("ben.j9@example.com", null, "harbour7", "", false);
            openSignIn(device);
            signIn(device, "ben.j9@example.com", "harbour7");
            assertTrue(device.texts(), device.until("Enter the OTP", 10));
            // the digits from the remote, as the person reads them in the message
            for (char digit : device.backend.lastOtp("ben.j9@example.com").toCharArray()) device.key(KeyEvent.KEYCODE_0 + digit - '0');
            move(device, KeyEvent.KEYCODE_DPAD_LEFT, "action_right"); // Submit
            device.key(KeyEvent.KEYCODE_DPAD_CENTER);
            chooseProfile(device);
            assertEquals("ben.j9@example.com", signedIn());
        }
    }

    @Test
    public void aWrongPasswordIsToldAndSignsNobodyInUntilTheRightOne() {
        try (Device device = new Device()) {
            device.backend.createAccountForTest("cai.j9@example.com", null, "tide-93", "", true);
            openSignIn(device);
            signIn(device, "cai.j9@example.com", "tide-39");
            assertTrue(device.texts(), device.until("The password is incorrect", 10));
            assertNull(OttSDK.getInstance().getPreferenceManager().getLoggedUser());
            device.key(KeyEvent.KEYCODE_DPAD_CENTER); // Close
            move(device, KeyEvent.KEYCODE_DPAD_RIGHT, "action_left"); // Back to the email, which clears the password
            device.key(KeyEvent.KEYCODE_DPAD_CENTER);
            move(device, KeyEvent.KEYCODE_DPAD_RIGHT, "action_right");
            device.key(KeyEvent.KEYCODE_DPAD_CENTER);
            enter(device, "tide-93");
            chooseProfile(device);
        }
    }
}
