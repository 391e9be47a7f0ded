/*
 * Circular card view whose focus overlay shows a focus drawable tinted with the theme color while
 * selected, and no background otherwise.
 */
package com.evberen.ott.cards;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.tvapp.vesta.R;
import com.evberen.ott.card.CircularCardView;

public class SheetPosterView extends CircularCardView{

    public SheetPosterView(SheetPosterPresenter2 sheetPosterPresenter2, Context context) {
        super(context);
    }

    @Override
    public void setSelected(boolean selected){
        super.setSelected(selected);

        // The drawable is fetched and tinted again on each selection change rather than cached.
        Drawable  gradientDrawable = getContext().getResources().getDrawable(R.drawable.circle_card_bg_focus);
        gradientDrawable.setTint(getContext().getResources().getColor(R.color.theme_color));
        findViewById(R.id.focus_overlay).setBackground(selected ? gradientDrawable : null);
    }
}
