/*
 * Leanback card for a banner, built by inflating the single_card_banner layout into itself. It
 * caches the title, subtitle, button container and banner container in public fields, which the
 * final getters return. The card is focusable in both normal and touch mode so it can take focus
 * like other cards.
 */
package com.evberen.ott.card.banner;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.tvapp.vesta.R;

import androidx.leanback.widget.BaseCardView;

public abstract class BannerCardView extends BaseCardView {

    public ConstraintLayout bannerLayout;
    public TextView titleView;
    public TextView subtitleView;
    public LinearLayout buttonLayout;


    public BannerCardView(Context context) {
        super(context, null, R.attr.imageCardViewStyle);
        setFocusable(true);
        setFocusableInTouchMode(true);

        LayoutInflater inflater = LayoutInflater.from(getContext());
        inflater.inflate(R.layout.single_card_banner, this);


        this.titleView = findViewById(R.id.title);
        this.subtitleView = findViewById(R.id.subtitle);
        // The button container is found by the button id, and the banner container by
        // voice_search_banner.
        this.buttonLayout = findViewById(R.id.button);
        this.bannerLayout = findViewById(R.id.voice_search_banner);

    }

    public final ConstraintLayout getBanner() {
        return this.bannerLayout;
    }

    public final TextView getTittle() {
        return this.titleView;
    }

    public final TextView getSubtittle() {
        return this.subtitleView;
    }

    public final LinearLayout getButton() {
        return this.buttonLayout;
    }


}
