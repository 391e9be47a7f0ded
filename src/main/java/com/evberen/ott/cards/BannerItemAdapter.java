package com.evberen.ott.cards;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.evberen.ott.tv.card.banner.PromoBannerCardView;
import com.evberen.ottsdk.model.Banner;

import f.p.u.n1;

import java.util.ArrayList;

/**
 * Presenter for a promo banner row. Items are lists of banners and only the first banner is shown.
 */
public class BannerItemAdapter extends n1 {
    public LinearLayout button;
    public Context context;
    public ConstraintLayout banner;

    public BannerItemAdapter(Context context) {
        this.context = context;

    }


    @Override
    public n1.a d(ViewGroup parent) {
        BannerItemView cardView = new BannerItemView(this, parent.getContext());

        cardView.setFocusable(true);
        cardView.setFocusableInTouchMode(true);
        return new n1.a(cardView);
    }

    @Override
    public void c(n1.a viewHolder, Object item) {
        // An unchecked cast: an empty list throws at get(0), and a non-ArrayList item throws
        // ClassCastException.
        ArrayList<Banner> banners = (ArrayList<Banner>) item;
        PromoBannerCardView bannerCardview = (PromoBannerCardView) viewHolder.a_3;
        bannerCardview.getTittle().setText(banners.get(0).getTitle());
        bannerCardview.getSubtittle().setText(banners.get(0).getSubtitle());
        button = bannerCardview.getButton();
        banner = bannerCardview.getBanner();

        // Focus moves off the card and onto the button so the D-pad lands on the action.
        bannerCardview.setFocusable(false);
        bannerCardview.setFocusableInTouchMode(false);

        button.setFocusable(true);
        button.setFocusableInTouchMode(true);
        button.setOnFocusChangeListener(new ButtonFocusListener(this));
        button.setOnClickListener(new ButtonClickListener(this));
    }

    @Override
    public void e(n1.a viewHolder) {
        ((PromoBannerCardView) viewHolder.a_3).setBackground(null);
    }
}
