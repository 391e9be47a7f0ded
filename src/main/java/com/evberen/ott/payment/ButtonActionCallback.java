/*
 * Reacts to a popup button press by showing the package fragment's progress bar, when it has one,
 * and then asking the fragment to navigate onward after sign-up with the retry flag captured at
 * construction; dismissing the popup does nothing.
 */
package com.evberen.ott.payment;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import com.evberen.ott.player.callback.PopupListener;

public class ButtonActionCallback implements PopupListener {
    public final PackageFragment fragment;
    public final String expectedTag;
    public final boolean isRetry;

    public ButtonActionCallback(PackageFragment fragment, String expectedTag, boolean isRetry) {
        this.fragment = fragment;
        this.expectedTag = expectedTag;
        this.isRetry = isRetry;
    }

    @Override
    public void onButtonClick(Button button, Object extra) {
        // The button's tag must hold a String, otherwise this cast throws.
        String tag = (String) button.getTag();
        ProgressBar progressBar = fragment.progressBar;
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }

        if (tag.equalsIgnoreCase(expectedTag)) {
            PackageFragment.navigateAfterSignupCallback(fragment, isRetry);
        } else {
            PackageFragment.navigateAfterSignupCallback(fragment, isRetry);
        }
    }

    @Override
    public void onDismiss() {
        // no-op
    }
}
