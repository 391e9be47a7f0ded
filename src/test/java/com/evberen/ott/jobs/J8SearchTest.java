package com.evberen.ott.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.evberen.ott.details.SearchFragment;
import com.evberen.ott.host.Device;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * J8 search: the menu's Search opens the search screen with its grid keyboard; keys typed with the remote bring
 * suggestions and results from the backend; a result opens its details.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class J8SearchTest {
    /** The letter and digit rows of the square search keyboard, below its row of ABC, abc and !#$. */
    static final String[] KEYS = {"abcdef", "ghijkl", "mnopqr", "stuvwx", "yz1234", "567890"};

    /** Moves over the keyboard from key (row, col) to each character and presses it; returns where it ends. */
    static int[] type(Device device, int[] at, String word) {
        for (char c : word.toCharArray()) {
            int row = 0;
            while (KEYS[row].indexOf(c) < 0) row++;
            int col = KEYS[row].indexOf(c);
            for (; at[0] < row; at[0]++) device.key(KeyEvent.KEYCODE_DPAD_DOWN);
            for (; at[0] > row; at[0]--) device.key(KeyEvent.KEYCODE_DPAD_UP);
            for (; at[1] < col; at[1]++) device.key(KeyEvent.KEYCODE_DPAD_RIGHT);
            for (; at[1] > col; at[1]--) device.key(KeyEvent.KEYCODE_DPAD_LEFT);
            assertEquals(String.valueOf(c), J7GuideTest.focusedText(device));
            device.key(KeyEvent.KEYCODE_DPAD_CENTER);
        }
        return at;
    }

    @Test
    public void fewerThanThreeLettersSearchNothingAndDeletingBackToTwoBringsBackTheTrendingPage() {
        try (Device device = new Device()) {
            J19DeeplinkTest.home(device);
            J7GuideTest.menu(device, "Search");
            assertTrue(device.texts(), device.until("Trending", 10));
            device.key(KeyEvent.KEYCODE_DPAD_DOWN);
            int[] at = type(device, new int[]{0, 0}, "la");
            device.await(2);
            assertTrue(device.texts(), device.texts().contains("la | ABC"));
            assertFalse(device.texts(), device.texts().contains("River of Lanterns")); // no suggestions, no results
            at = type(device, at, "n");
            assertTrue(device.texts(), device.until("River of Lanterns", 5));
            assertFalse(device.texts(), device.texts().contains("Trending"));

            for (; at[1] > 0; at[1]--) device.key(KeyEvent.KEYCODE_DPAD_LEFT);
            for (; at[0] < 7; at[0]++) device.key(KeyEvent.KEYCODE_DPAD_DOWN); // the row of space, del and clear
            device.key(KeyEvent.KEYCODE_DPAD_RIGHT);
            assertEquals("del", J7GuideTest.focusedText(device));
            device.key(KeyEvent.KEYCODE_DPAD_CENTER);
            assertTrue(device.texts(), device.until("Trending", 5));
            assertTrue(device.texts(), device.texts().contains("la | ABC"));
            assertFalse(device.texts(), device.texts().contains("River of Lanterns"));
        }
    }

    @Test
    public void aWordThatMatchesNoTitleSaysSoAndTheSpinnerGoes() {
        try (Device device = new Device()) {
            J19DeeplinkTest.home(device);
            J7GuideTest.menu(device, "Search");
            assertTrue(device.texts(), device.until("Trending", 10));
            device.key(KeyEvent.KEYCODE_DPAD_DOWN);
            type(device, new int[]{0, 0}, "zzz");
            assertTrue(device.texts(), device.until("did not match", 5));
            for (Fragment f : ((FragmentActivity) device.activity()).getSupportFragmentManager().getFragments())
                if (f instanceof SearchFragment) assertFalse(((SearchFragment) f).isProgressVisible());
        }
    }

    @Test
    public void keysTypedOnTheGridKeyboardBringSuggestionsAndResultsAndAResultOpensItsDetails() {
        try (Device device = new Device()) {
            J19DeeplinkTest.home(device);
            J7GuideTest.menu(device, "Search");
            assertTrue(device.texts(), device.until("Trending", 10));
            assertTrue(device.screen(), device.screen().contains("top: SearchFragment"));
            assertEquals("ABC", J7GuideTest.focusedText(device));

            device.key(KeyEvent.KEYCODE_DPAD_DOWN);
            int[] at = type(device, new int[]{0, 0}, "lan");
            assertTrue(device.texts(), device.until("River of Lanterns | Laugh Lane", 5)); // the suggestions
            assertTrue(device.texts(), device.texts().contains("lan | ABC"));
            assertTrue(device.texts(), device.until("2021 | Drama | Hindi", 5)); // the first result's card
            assertTrue(device.texts(), !device.texts().contains("Trending"));

            // Right from the row's last key reaches the suggestions; choosing one searches and moves to the results.
            for (; at[1] < 5; at[1]++) device.key(KeyEvent.KEYCODE_DPAD_RIGHT);
            device.key(KeyEvent.KEYCODE_DPAD_RIGHT);
            assertEquals("River of Lanterns", J7GuideTest.focusedText(device));
            device.key(KeyEvent.KEYCODE_DPAD_CENTER);
            device.await(2);
            assertEquals("River of Lanterns", J7GuideTest.focusedText(device)); // the first result card
            device.key(KeyEvent.KEYCODE_DPAD_CENTER);
            assertTrue(device.texts(), device.until("Watch Now", 10));
            assertTrue(device.screen(), device.screen().contains("top: DetailsFragment"));
            assertTrue(device.texts(), device.texts().startsWith("River of Lanterns"));
        }
    }
}
