package com.evberen.ott.callback;

/**
 * The screen a store purchase reports to: the purchase's outcome, and messages to show the user.
 */
public interface ViewMarker {
    void onPaymentResult(Boolean result);

    void showToast(String message);
}
