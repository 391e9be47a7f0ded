/*
 * Menu card view that outlines itself when selected: each selection change loads the circle focus
 * drawable, tints it with the theme color and sets it on the focus overlay, and clears the overlay
 * when deselected.
 */
package com.evberen.ott.cards;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.tvapp.vesta.R;

public class SelectableMenuCardView extends com.evberen.ott.card.MenuCardView {

    public SelectableMenuCardView(MenuPresenter cardPresenter, Context context) {
        super(context);
        }
    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);

        // The drawable is fetched on every call, so the view caches nothing between selection
        // changes.
        Drawable focusableDrawable = getContext().getResources().getDrawable(R.drawable.circle_card_bg_focus);
        focusableDrawable.setTint(getContext().getResources().getColor(R.color.theme_color));
        findViewById(R.id.focus_overlay).setBackground(selected ? focusableDrawable : null);
    }
}
