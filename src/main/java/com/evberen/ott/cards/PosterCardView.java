/*
 * Poster card view that swaps its focus overlay's background between the owning presenter's
 * focused and default drawables as its selection changes.
 */
package com.evberen.ott.cards;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.tvapp.vesta.R;
import com.evberen.ott.card.OverlayCardView;

public class PosterCardView extends OverlayCardView {

    public final PosterCardPresenter2 presenter;

    public PosterCardView(PosterCardPresenter2 presenter, Context context) {
        super(context);
        this.presenter = presenter;

    }

    @Override
    public void setSelected(boolean selected) {

        super.setSelected(selected);
        // The card layout must contain focus_overlay; otherwise findViewById returns null and
        // setBackground throws.
        View v = findViewById(R.id.focus_overlay);
        Drawable drawable = selected ? presenter.focusedBackground : presenter.defaultBackground;
        v.setBackground(drawable);
    }
}
