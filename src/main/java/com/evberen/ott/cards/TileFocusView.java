/*
 * A roller card that, when selected, turns its movie title white and puts the presenter's
 * focusedDrawable on the focus overlay. When deselected it uses white_60 and defaultDrawable.
 */
package com.evberen.ott.cards;

import android.content.Context;

import com.tvapp.vesta.R;
import com.evberen.ott.card.RollerCardView;

public class TileFocusView extends RollerCardView {
    public final PosterCardPresenter owner;
    public TileFocusView (PosterCardPresenter owner, Context context) {
        super(context);
        this.owner = owner;
    }
    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        if(selected){
            movieTitle.setTextColor(getResources().getColor(R.color.white));

        }else {
            movieTitle.setTextColor(getResources().getColor(R.color.white_60));
        }

        // Both states set a drawable read from the presenter at call time, so neither field should
        // be null unless an empty overlay is wanted.
        findViewById(R.id.focus_overlay).
                setBackground(selected ? this.owner.focusedDrawable:this.owner.defaultDrawable);
    }
}
