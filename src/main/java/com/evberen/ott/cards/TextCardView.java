/*
 * EPG card view that, on each selection change, brightens the program title from white_60 to white
 * and shows the presenter's focused drawable behind the card. Deselecting clears that background.
 */
package com.evberen.ott.cards;

import android.content.Context;

import com.tvapp.vesta.R;
import com.evberen.ott.card.EpgCardView;

public class TextCardView extends EpgCardView {

    /**
     * Held to read focusedDrawable whenever the selection changes.
     */
    public final EpgCardPresenter presenter;

    public TextCardView(EpgCardPresenter presenter, Context context) {
        super(context);
        this.presenter = presenter;
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);

        if(selected) {
            epgProgramTitleView.setTextColor(getResources().getColor(R.color.white));
        } else {
            epgProgramTitleView.setTextColor(getResources().getColor(R.color.white_60));
        }

        findViewById( R.id.focus_overlay).setBackground(selected ? presenter.focusedDrawable : null);
    }
}
