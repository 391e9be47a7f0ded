package com.evberen.ott.cards;

import android.content.Context;

import com.evberen.ott.card.ChannelCardView;

/**
 * Channel card view that swaps its focus overlay between the presenter's focused shadow and its
 * default background.
 */
public class ChannelCardItemView extends ChannelCardView {
    public final ChannelCardPresenter presenter;

    public ChannelCardItemView(ChannelCardPresenter presenter, Context context) {
        super(context);
        this.presenter = presenter;
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        // Both drawables are shared by all cards from the same presenter.
        getFocusOverlay().setBackground(selected ? presenter.focusedShadow : presenter.defaultBackground);
    }
}
