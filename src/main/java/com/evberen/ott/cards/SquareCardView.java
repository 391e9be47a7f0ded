/*
 * Square TV show card view that sets its focus overlay to the presenter's focused drawable when
 * selected and its default drawable otherwise. All cards of one presenter share those drawables.
 */
package com.evberen.ott.cards;

import android.content.Context;

import com.tvapp.vesta.R;
import com.evberen.ott.card.TvShowCardView2;

public class SquareCardView extends TvShowCardView2 {

    public final SquareCardPresenter presenter;

    public SquareCardView(SquareCardPresenter presenter, Context context) {
        super(context);
        this.presenter = presenter;
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        findViewById(R.id.focus_overlay).setBackground(selected ? presenter.focusedBackground : presenter.defaultBackground);
    }
}
