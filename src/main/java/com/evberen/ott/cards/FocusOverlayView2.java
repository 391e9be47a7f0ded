/*
 * A channel card whose focus_overlay child shows the presenter's focusedShadow while selected and
 * its defaultBackground otherwise; the layout must contain that id or setSelected throws
 * NullPointerException.
 */
package com.evberen.ott.cards;

import android.content.Context;

import com.tvapp.vesta.R;
import com.evberen.ott.card.ChannelCardView;

public class FocusOverlayView2 extends ChannelCardView {
    public final ChannelCardPresenter drawables;

    public FocusOverlayView2(ChannelCardPresenter parent, Context context) {
        super(context);
        drawables = parent;
    }


    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);

        findViewById(R.id.focus_overlay).setBackground(selected ? drawables.focusedShadow : drawables.defaultBackground);
    }
}
