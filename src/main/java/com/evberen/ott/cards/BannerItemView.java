/*
 * A BannerCardView for BannerItemAdapter rows whose selection handling is exactly that of the base
 * card view.
 */
package com.evberen.ott.cards;

import android.content.Context;

import com.evberen.ott.card.banner.BannerCardView;

public class BannerItemView extends BannerCardView {

    public BannerItemView(BannerItemAdapter parent, Context context) {
        super(context);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
    }
}
