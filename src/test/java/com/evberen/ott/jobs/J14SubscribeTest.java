package com.evberen.ott.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * J14 subscribe via in-app purchase: Plans & Offers from the menu (signed in) or Subscribe on a 402 dialog opens the
 * plans screen; choosing a plan starts Google Play billing, which has no store on this device, so the purchase
 * answers with the library's own error and no order is made.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class J14SubscribeTest {
    static TextView find(View v, String text) {
        if (!v.isShown()) return null;
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return (TextView) v;
        if (v instanceof ViewGroup) for (int i = ((ViewGroup) v).getChildCount() - 1; i >= 0; i--) {
            TextView t = find(((ViewGroup) v).getChildAt(i), text);
            if (t != null) return t;
        }
        return null;
    }

    /** Moves the focus with the remote's arrows to the shown key or button with this text and presses it. */
    static void press(Device d, String text) {
        List<View> roots = Device.windows();
        View root = roots.get(roots.size() - 1);
        TextView target = find(root, text);
        assertTrue("no " + text + " in " + d.texts(), target != null);
        for (int i = 0; i < 40; i++) {
            View f = root.findFocus();
            for (View p = target; p != null && f != null; p = p.getParent() instanceof View ? (View) p.getParent() : null) {
                if (p == f) {
                    d.key(KeyEvent.KEYCODE_DPAD_CENTER);
                    return;
                }
            }
            if (f == null) {
                d.key(KeyEvent.KEYCODE_DPAD_DOWN);
                continue;
            }
            int[] a = new int[2], b = new int[2];
            f.getLocationOnScreen(a);
            target.getLocationOnScreen(b);
            int ty = b[1] + target.getHeight() / 2;
            if (ty < a[1] || ty > a[1] + f.getHeight()) d.key(ty > a[1] ? KeyEvent.KEYCODE_DPAD_DOWN : KeyEvent.KEYCODE_DPAD_UP);
            else d.key(b[0] + target.getWidth() / 2 > a[0] + f.getWidth() / 2 ? KeyEvent.KEYCODE_DPAD_RIGHT : KeyEvent.KEYCODE_DPAD_LEFT);
        }
        throw new AssertionError("could not reach " + text + ": " + d.screen());
    }

    /** Signs in from the menu's Sign in with the on-screen keyboard (email) and the remote's digits (password). */
    static void signIn(Device device, String email, String digits) {
        device.backend.createAccountForTest(email, null, digits, "", true);
        J19DeeplinkTest.home(device);
        device.key(KeyEvent.KEYCODE_DPAD_LEFT); // the menu, on Home
        device.key(KeyEvent.KEYCODE_DPAD_UP);
        device.key(KeyEvent.KEYCODE_DPAD_UP);
        device.key(KeyEvent.KEYCODE_DPAD_CENTER); // Sign in
        assertTrue(device.texts(), device.until("Sign in to your account", 10));
        for (char c : email.toCharArray()) press(device, String.valueOf(c));
        press(device, "Next");
        for (char c : digits.toCharArray()) device.key(KeyEvent.KEYCODE_0 + c - '0');
        press(device, "Sign In");
        assertTrue(device.texts(), device.until("Who is watching?", 15));
        J9SignInTest.profileFocused(device);
        device.key(KeyEvent.KEYCODE_DPAD_CENTER); // the account's profile
        J19DeeplinkTest.home(device);
    }

    @Test
    public void plansAndOffersOpensThePlansAndAGooglePlayPurchaseEndsUnpaidWithTheLibrarysAnswer() {
        try (Device device = new Device()) {
            signIn(device, "ab@cd.in", "246810");
            J13ProfileTest.menu(device, "Plans & Offers");
            assertTrue(device.texts(), device.until("Choose a plan", 15));
            assertTrue(device.texts(), device.until("Premium | \u20b9 | 199 | month", 5)); // the rows come a frame after the title
            device.key(KeyEvent.KEYCODE_DPAD_DOWN);
            device.key(KeyEvent.KEYCODE_DPAD_CENTER); // the monthly Premium plan
            device.await(2);
            assertEquals("Service connection is disconnected.", ShadowToast.getTextOfLatestToast());
            assertTrue(device.screen(), device.screen().contains("top: PackageFragment"));
            assertTrue(device.backend.ordersOf("ab@cd.in").isEmpty());
        }
    }

    @Test
    public void subscribeOnTheSubscriptionDialogShowsThePlansThatCoverTheTitle() {
        try (Device device = new Device(J19DeeplinkTest.SITE + "movie/skyline-heist?src=Xiaomi")) {
            assertTrue(device.texts(), device.until("Subscribe to watch Skyline Heist", 30));
            device.key(KeyEvent.KEYCODE_DPAD_CENTER); // Subscribe
            assertTrue(device.texts(), device.until("Choose a plan", 15));
            assertTrue(device.texts(), device.until("Monthly | Yearly | Premium", 5)); // the rows come a frame after the title
            assertFalse(device.texts().contains("Page not available"));
        }
    }
}
