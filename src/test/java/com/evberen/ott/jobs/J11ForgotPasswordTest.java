package com.evberen.ott.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evberen.ott.host.Device;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import app.keyboard.grid.KeyboardView;

/** J11 forgot password: from sign-in, an OTP to the email, verified, a new password, then sign-in with it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class J11ForgotPasswordTest {

    /** The key with this label on the on-screen keyboard shown, or null. */
    static View key(View v, String label) {
        if (!v.isShown()) return null;
        if (v instanceof TextView && label.equals(((TextView) v).getText().toString())) {
            while (!v.isFocusable()) v = (View) v.getParent();
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = key(((ViewGroup) v).getChildAt(i), label);
                if (found != null) return found;
            }
        }
        return null;
    }

    static KeyboardView keyboard(View v) {
        if (v instanceof KeyboardView && v.isShown()) return (KeyboardView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                KeyboardView found = keyboard(((ViewGroup) v).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Types on the on-screen keyboard as a person does with the remote: to each character's key, then OK. */
    static void type(Device device, String text) {
        View root = device.activity().getWindow().getDecorView();
        for (int i = 0; i < 20 && root.findFocus() == null; i++) device.await(0.25); // the keyboard takes the focus once it is in
        for (char c : text.toCharArray()) {
            for (int moves = 0; ; moves++) {
                View focused = root.findFocus(), target = key(keyboard(root), String.valueOf(c));
                assertNotNull(c + " " + device.screen(), target);
                if (focused == target) break;
                assertTrue(c + " " + device.screen(), moves < 20);
                int[] f = new int[2], k = new int[2];
                focused.getLocationOnScreen(f);
                target.getLocationOnScreen(k);
                int dy = k[1] - f[1], dx = k[0] - f[0];
                device.key(Math.abs(dy) > focused.getHeight() / 2 ? (dy > 0 ? KeyEvent.KEYCODE_DPAD_DOWN : KeyEvent.KEYCODE_DPAD_UP)
                        : dx > 0 ? KeyEvent.KEYCODE_DPAD_RIGHT : KeyEvent.KEYCODE_DPAD_LEFT);
            }
            device.key(KeyEvent.KEYCODE_DPAD_CENTER);
        }
    }

    /** The button right of Cancel/Previous, reached from the keyboard, is pressed. */
    static void submit(Device device) {
        J9SignInTest.move(device, KeyEvent.KEYCODE_DPAD_LEFT, "action_right");
        device.key(KeyEvent.KEYCODE_DPAD_CENTER);
    }

    @Test
    public void anOtpToTheEmailSetsANewPasswordThatSignsIn() {
        try (Device device = new Device()) {
            device.backend.createAccountForTest("dan.j11@example.com", null, "old-pass1", "", true);
            J9SignInTest.openSignIn(device);
            device.key(KeyEvent.KEYCODE_DPAD_RIGHT);
            J9SignInTest.move(device, KeyEvent.KEYCODE_DPAD_DOWN, "action_forgot_password");
            device.key(KeyEvent.KEYCODE_DPAD_CENTER);
            assertTrue(device.texts(), device.until("Enter your email ID", 5));
            type(device, "dan.j11@example.com");
            submit(device);
            assertTrue(device.texts(), device.until("Verify OTP", 5));
            for (char digit : device.backend.lastOtp("dan.j11@example.com").toCharArray()) device.key(KeyEvent.KEYCODE_0 + digit - '0');
            submit(device);
            assertTrue(device.texts(), device.until("Enter a new password", 5));
            type(device, "newpass42");
            submit(device);
            assertTrue(device.texts(), device.until("Done", 5)); // re-enter it
            type(device, "newpass42");
            submit(device); // the password is changed and the app signs in with it
            J9SignInTest.chooseProfile(device);
            assertEquals("dan.j11@example.com", J9SignInTest.signedIn());
        }
    }
}
