/*
 * Profile card view that swaps its focus overlay background between the presenter's focused and
 * default drawables as its selected state changes. Those drawables are shared with the other cards
 * made by the same presenter.
 */
package com.evberen.ott.cards;

import android.content.Context;

import com.tvapp.vesta.R;
import com.evberen.ott.card.ProfileCardView;

public class ProfileCardItemView extends ProfileCardView {
    public final ProfileCardPresenter presenter;
    public ProfileCardItemView(ProfileCardPresenter presenter, Context context) {
        super(context);
        this.presenter = presenter;
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        findViewById(R.id.focus_overlay).setBackground(selected ? presenter.focusedBackground : presenter.defaultBackground);
    }
}
