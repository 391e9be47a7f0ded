/*
 * Swaps a promo banner's background between the presenter's focused and default drawables as focus
 * comes and goes.
 */
package com.evberen.ott;

import android.view.View;

public class BannerFocusListener implements View.OnFocusChangeListener {
    public final PromoBannerPresenter presenter;

    public BannerFocusListener(PromoBannerPresenter promoBannerPresenter) {
        this.presenter = promoBannerPresenter;
    }

    @Override // android.view.View.OnFocusChangeListener
    public void onFocusChange(View view, boolean hasFocus) {
        // The background goes on the presenter's posterBanner field, which onBindViewHolder
        // overwrites with the banner of each card it binds, so it is the last bound banner.
        if (hasFocus) {
            PromoBannerPresenter promoBannerPresenter = this.presenter;
            promoBannerPresenter.posterBanner.setBackground(promoBannerPresenter.focusedBackground);
        } else {
            PromoBannerPresenter promoBannerPresenter2 = this.presenter;
            promoBannerPresenter2.posterBanner.setBackground(promoBannerPresenter2.defaultBackground);
        }
    }
}
