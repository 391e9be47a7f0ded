/*
 * Network card view that reacts to selection. The title turns white when selected and white_60
 * otherwise. The focus overlay switches between the presenter's focused and default backgrounds.
 */
package com.evberen.ott.cards;

import android.content.Context;

import com.tvapp.vesta.R;
import com.evberen.ott.card.NetworkCardView;

public class ViewAllCardView extends NetworkCardView {

    /**
     * Supplies the shared focus backgrounds, which are read on every selection change.
     */
    public final NetworkCardPresenter presenter;

    public ViewAllCardView(NetworkCardPresenter presenter, Context context) {
        super(context);
        this.presenter = presenter;
    }

    @Override
    public void setSelected(boolean selected) {
        // The superclass runs first, so the selection state is updated before the title color and
        // overlay change.
        super.setSelected(selected);

        if (selected) {
            cardTitle.setTextColor(getResources().getColor(R.color.white));
        } else  {
            cardTitle.setTextColor(getResources().getColor(R.color.white_60));
        }
        findViewById(R.id.focus_overlay).setBackground(selected ? presenter.focusedBackground : presenter.defaultBackground);
    }
}
