/*
 * Opens the details screen for the first card of a promo banner when the D-pad centre key is
 * pressed on it.
 */
package com.evberen.ott;

import androidx.fragment.app.FragmentActivity;

import android.view.KeyEvent;
import android.view.View;

import com.evberen.ott.constants.NavScreen;
import com.evberen.ott.util.AppNavigator;
import com.evberen.ottsdk.model.Card;


import java.util.ArrayList;

public class PromoBannerKeyListener implements View.OnKeyListener {
    public final Object item;
    public final PromoBannerPresenter presenter;

    public PromoBannerKeyListener(PromoBannerPresenter promoBannerPresenter, Object item) {
        this.presenter = promoBannerPresenter;
        this.item = item;
    }

    @Override // android.view.View.OnKeyListener
    public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        // The item is an ArrayList of Card; when it is not empty, the first card's target is opened.
        if (keyEvent.getAction() == KeyEvent.ACTION_DOWN && keyEvent.getKeyCode() == KeyEvent.KEYCODE_DPAD_CENTER && !((ArrayList) this.item).isEmpty()) {
            // presenter.context must be a FragmentActivity; the card's target is passed with
            // NavScreen.DETAILS and the origin label Promo Banner.
            AppNavigator.showTargetFragment((FragmentActivity) this.presenter.context, "details", ((Card) ((ArrayList) this.item).get(0)).getTarget(), NavScreen.DETAILS, "Promo Banner", "");
        }
        // Returning false leaves the key event unconsumed, so other handlers and default handling
        // still see it, including the centre press just acted on.
        return false;
    }
}
