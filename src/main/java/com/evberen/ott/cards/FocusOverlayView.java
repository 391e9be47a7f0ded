/*
 * A banner card that shows the presenter's focusShadow drawable on its focus_overlay child while
 * selected and clears that background when deselected. The drawable is read on every selection
 * change, so a later change to the presenter's field shows up the next time the card is selected.
 */
package com.evberen.ott.cards;


import android.content.Context;

import com.tvapp.vesta.R;
import com.evberen.ott.card.BannerCardView;

public class FocusOverlayView extends BannerCardView {
    public final BannerPresenter overlayState;

    public FocusOverlayView(BannerPresenter overlayState, Context context) {
        super(context);
        this.overlayState = overlayState;
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        findViewById(R.id.focus_overlay).
                setBackground(selected ? overlayState.focusShadow : null);
    }
}
