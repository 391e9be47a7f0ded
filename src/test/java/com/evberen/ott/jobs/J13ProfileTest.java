package com.evberen.ott.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evberen.ott.host.Device;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

/**
 * J13 choose a profile: after signing in with email and password the profile screen lists the account's profiles;
 * a locked one asks for its PIN on the grid keypad, a wrong PIN keeps the dialog open with the server's message,
 * the right one activates the profile and the main screen's menu names it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class J13ProfileTest {

    /** From home: menu "Sign in", email and password typed into the fields, Next each time. */
    static void signIn(Device device, String email, String password) {
        J19DeeplinkTest.home(device);
        device.key(KeyEvent.KEYCODE_DPAD_LEFT); // the menu, at Home
        device.key(KeyEvent.KEYCODE_DPAD_UP); // Search
        device.key(KeyEvent.KEYCODE_DPAD_UP); // Sign in
        device.key(KeyEvent.KEYCODE_DPAD_CENTER);
        assertTrue(device.texts(), device.until("Sign in to your account", 10));
        device.key(KeyEvent.KEYCODE_DPAD_RIGHT); // Back
        device.key(KeyEvent.KEYCODE_DPAD_UP); // the email field
        device.text(email);
        device.key(KeyEvent.KEYCODE_DPAD_DOWN); // Next
        device.key(KeyEvent.KEYCODE_DPAD_CENTER);
        device.key(KeyEvent.KEYCODE_DPAD_UP); // the password field
        device.text(password);
        device.key(KeyEvent.KEYCODE_DPAD_DOWN); // Back
        device.key(KeyEvent.KEYCODE_DPAD_RIGHT); // Next
        device.key(KeyEvent.KEYCODE_DPAD_CENTER);
    }

    /** From the main screen: the menu, down to the item labelled so, and in. */
    static void menu(Device device, String item) {
        device.key(KeyEvent.KEYCODE_DPAD_LEFT);
        for (int i = 0; i < 15 && find(topWindow().findFocus(), item) == null; i++) device.key(KeyEvent.KEYCODE_DPAD_DOWN);
        device.key(KeyEvent.KEYCODE_DPAD_CENTER);
    }

    /**
     * Moves the focus with the remote's arrows to the on-screen key (or button, or list row) labelled so, and presses
     * it; a list row not on screen yet is scrolled to with the down arrow.
     */
    static void press(Device device, String label) {
        View stuck = null;
        for (int step = 0; step < 30; step++) {
            View window = topWindow();
            View focused = window.findFocus();
            View target = focusable(find(window, label));
            if (target == null && focused != null) {
                device.key(KeyEvent.KEYCODE_DPAD_DOWN);
                continue;
            }
            assertTrue("no key " + label + " in " + device.texts(), target != null && focused != null);
            Rect f = bounds(focused), t = bounds(target);
            if (f.contains(t.centerX(), t.centerY())) {
                device.key(KeyEvent.KEYCODE_DPAD_CENTER);
                return;
            }
            boolean across = t.centerY() <= f.bottom && t.centerY() >= f.top || focused == stuck; // a view that keeps the focus
            if (!across) device.key(t.centerY() > f.bottom ? KeyEvent.KEYCODE_DPAD_DOWN : KeyEvent.KEYCODE_DPAD_UP);
            else device.key(t.centerX() > f.centerX() ? KeyEvent.KEYCODE_DPAD_RIGHT : KeyEvent.KEYCODE_DPAD_LEFT);
            stuck = topWindow().findFocus() == focused ? focused : null;
        }
        throw new AssertionError("the focus did not reach " + label);
    }

    static View topWindow() {
        List<View> roots = Device.windows();
        for (int i = roots.size() - 1; i >= 0; i--) if (roots.get(i).isShown() && roots.get(i).hasFocus()) return roots.get(i);
        return roots.get(roots.size() - 1);
    }

    static View find(View v, String label) {
        if (!v.isShown()) return null;
        if (v instanceof TextView && label.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), label);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** What the focus goes to for a label: the label, or its nearest parent that is focusable or holds one focusable. */
    static View focusable(View label) {
        View v = label;
        for (int up = 0; up < 3 && v != null; up++) {
            if (v.isFocusable()) return v;
            java.util.ArrayList<View> inside = new java.util.ArrayList<>();
            v.addFocusables(inside, View.FOCUS_DOWN);
            if (up > 0 && inside.size() == 1) return v;
            v = v.getParent() instanceof View ? (View) v.getParent() : null;
        }
        return label;
    }

    static Rect bounds(View v) {
        int[] at = new int[2];
        v.getLocationOnScreen(at);
        return new Rect(at[0], at[1], at[0] + v.getWidth(), at[1] + v.getHeight());
    }

    @Test
    public void aLockedProfileIsChosenWithItsPinAfterSignIn() {
        try (Device device = new Device()) {
            device.backend.createAccountForTest("j13@example.com", null, "secret1", "Ann", true);
            device.backend.addProfileForTest("j13@example.com", "Kids", null);
            device.backend.addProfileForTest("j13@example.com", "Dad", "1234");
            signIn(device, "j13@example.com", "secret1");
            assertTrue(device.texts(), device.until("Who is watching? | Ann | Kids | Dad", 10));

            device.key(KeyEvent.KEYCODE_DPAD_RIGHT);
            device.key(KeyEvent.KEYCODE_DPAD_RIGHT); // Dad, locked
            device.key(KeyEvent.KEYCODE_DPAD_CENTER);
            assertTrue(device.texts(), device.until("Hi Dad", 5));
            for (String digit : new String[] {"1", "2", "3", "5"}) press(device, digit);
            press(device, "Continue");
            assertTrue(device.texts(), device.until("The profile PIN is incorrect", 5)); // the dialog stays

            press(device, "4"); // with four digits in, the next one replaces the last
            press(device, "Continue");
            assertTrue(device.texts(), device.until("Live Now", 15));
            assertEquals("MainActivity", J19DeeplinkTest.name(device));
            assertTrue(device.texts(), device.texts().contains("Dad | Search")); // the menu's first item: the active profile
        }
    }
}
