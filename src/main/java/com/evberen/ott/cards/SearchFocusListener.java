/*
 * Focus listener that switches a search banner between its hover icon and focused text color while
 * focused. It switches back to the normal icon and the other color when focus leaves. Both colors
 * are fixed when the listener is built, and the owner argument is not stored.
 */
package com.evberen.ott.cards;


import android.view.View;

import com.tvapp.vesta.R;
import com.evberen.ott.card.BannerCardView;

public class SearchFocusListener implements View.OnFocusChangeListener{
    public final BannerCardView searchView;
    public final int focusedTextColor;
    public final int unfocusedTextColor;

    public SearchFocusListener(BannerPresenter owner, BannerCardView searchView, int focusedTextColor, int unfocusedTextColor){
        this.searchView = searchView;
        this.focusedTextColor = focusedTextColor;
        this.unfocusedTextColor = unfocusedTextColor;
    }
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Each change sets both the icon and the text color, so the two always match the current
        // focus state.
        if(hasFocus){
            searchView.getSearchicon().setBackgroundResource(R.drawable.ic_search_banner_hover);
            searchView.getSerachtxt().setTextColor(this.focusedTextColor);
        }else{
            searchView.getSearchicon().setBackgroundResource(R.drawable.ic_search_banner);
            searchView.getSerachtxt().setTextColor(this.unfocusedTextColor);

        }

    }
}
