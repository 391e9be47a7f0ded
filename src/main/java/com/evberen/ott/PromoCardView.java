/*
 * Base promo card that inflates the promo banner layout into itself with Leanback's image card
 * style and keeps its poster image and banner views for the presenter. Focus is enabled in both
 * modes at construction.
 */
package com.evberen.ott;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.leanback.widget.BaseCardView;

import com.tvapp.vesta.R;

public abstract class PromoCardView extends BaseCardView {
    public ImageView posterImage;
    public LinearLayout posterBanner;

    public PromoCardView(Context context) {
        super(context, null, R.attr.imageCardViewStyle);
        setFocusable(true);
        setFocusableInTouchMode(true);
        // The views are looked up right after inflating, so the getters return them from
        // construction on.
        LayoutInflater.from(getContext()).inflate(R.layout.promo_card_banner, this);
        this.posterImage = (ImageView) findViewById(R.id.poster_image);
        this.posterBanner = (LinearLayout) findViewById(R.id.poster_banner);
    }

    public final LinearLayout getPosterBanner() {
        return this.posterBanner;
    }

    public final ImageView getPosterImage() {
        return this.posterImage;
    }
}
