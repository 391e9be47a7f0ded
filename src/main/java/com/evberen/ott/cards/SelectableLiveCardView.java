/*
 * Live card view that reacts to selection. When selected it brightens the channel title to white,
 * otherwise it dims it to white_60. It also swaps the focus overlay between the presenter's
 * focused and default backgrounds.
 */
package com.evberen.ott.cards;

import android.content.Context;

import com.tvapp.vesta.R;

public class SelectableLiveCardView extends com.evberen.ott.card.LiveCardView {

    /**
     * Holds the focus backgrounds that LiveCardPresenter's constructor loads once.
     */
    public final LiveCardPresenter presenter;

    public SelectableLiveCardView(LiveCardPresenter presenter, Context context) {
        super(context);
        this.presenter = presenter;
    }

    @Override
    public void setSelected(boolean selected) {
        // The superclass runs first, so the view's own selection state is updated before the
        // colors change.
        super.setSelected(selected);

        if (selected) {
            channelTitleView.setTextColor(getResources().getColor(R.color.white));
        } else  {
            channelTitleView.setTextColor(getResources().getColor(R.color.white_60));
        }
        findViewById(R.id.focus_overlay).setBackground(selected ? presenter.focusedBackground : presenter.defaultBackground);
    }
}
