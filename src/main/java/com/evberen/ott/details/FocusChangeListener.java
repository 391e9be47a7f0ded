/*
 * Focus listener that calls highlightReadMore on the fragment's description view on every focus
 * change. It does this both when focus is gained and when it is lost, because the state argument
 * is ignored.
 */
package com.evberen.ott.details;

import android.view.View;

public class FocusChangeListener implements View.OnFocusChangeListener {

    public final DetailsFragment fragment;

    public FocusChangeListener(DetailsFragment detailsFragment) {
        this.fragment = detailsFragment;
    }

    @Override
    public void onFocusChange(View view, boolean state) {
        fragment.highlightReadMore(fragment.descriptionView);
    }
}
