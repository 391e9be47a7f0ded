/*
 * A promo card whose focus overlay takes the presenter's focused background while selected and its
 * default background otherwise, re-applied on every setSelected call.
 */
package com.evberen.ott;

import android.content.Context;

import com.tvapp.vesta.R;

public class HighlightCardView extends PromoCardView {
    public final PromoBannerPresenter presenter;

    public HighlightCardView(PromoBannerPresenter promoBannerPresenter, Context context) {
        super(context);
        this.presenter = promoBannerPresenter;
    }

    @Override // android.view.View
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        findViewById(R.id.focus_overlay).setBackground(selected ? this.presenter.focusedBackground : this.presenter.defaultBackground);
    }
}
