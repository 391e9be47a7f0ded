/*
 * A TV-show card that restyles itself on selection: selected cards get a white title and the
 * whiteColor subtitle, and unselected cards get the white_60 title colour and subtitleColor. Its
 * focus_overlay view takes the focused or default drawable held by the SheetPosterPresenter that
 * created it.
 */
package com.evberen.ott.cards;

import android.content.Context;

import com.tvapp.vesta.R;
import com.evberen.ott.card.TvShowCardView;

public class SheetCardView extends TvShowCardView {

    public final SheetPosterPresenter presenter;
    public SheetCardView(SheetPosterPresenter presenter,Context context) {
        super(context);
        this.presenter = presenter;
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        if(selected){
            tvShowTitle.setTextColor(getResources().getColor(R.color.white));
            tvShowSubTitle.setTextColor(whiteColor);
        }else{
            tvShowTitle.setTextColor(getResources().getColor(R.color.white_60));
            tvShowSubTitle.setTextColor(subTitleColor);
        }
        findViewById(R.id.focus_overlay).setBackground(selected ?presenter.focusedDrawable:presenter.defaultDrawable);
    }
}
