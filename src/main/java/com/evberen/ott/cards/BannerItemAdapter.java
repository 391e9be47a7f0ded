/*
 * Presents a row whose item is a list of banners, showing only the first banner's title and
 * subtitle on a BannerCardView. The row's action button, not the card, is the focus target. Each
 * bind stores the card's button and banner layout in public fields, which the focus listener
 * created in that bind copies. Clicks on the button open the banner action screen.
 */
package com.evberen.ott.cards;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.evberen.ott.card.banner.BannerCardView;
import com.evberen.ottsdk.model.Banner;

import androidx.leanback.widget.Presenter;

import java.util.ArrayList;

public class BannerItemAdapter extends Presenter {
    public LinearLayout button;
    public Context context;
    public ConstraintLayout banner;

    public BannerItemAdapter(Context context) {
        this.context = context;

    }


    @Override
    public Presenter.ViewHolder onCreateViewHolder(ViewGroup parent) {
        BannerItemView cardView = new BannerItemView(this, parent.getContext());

        cardView.setFocusable(true);
        cardView.setFocusableInTouchMode(true);
        return new Presenter.ViewHolder(cardView);
    }

    @Override
    public void onBindViewHolder(Presenter.ViewHolder viewHolder, Object item) {
        // The item must be an ArrayList of Banner with at least one entry; an empty list makes
        // get(0) throw IndexOutOfBoundsException.
        ArrayList<Banner> banners = (ArrayList<Banner>) item;
        BannerCardView bannerCardview = (BannerCardView) viewHolder.view;
        bannerCardview.getTittle().setText(banners.get(0).getTitle());
        bannerCardview.getSubtittle().setText(banners.get(0).getSubtitle());
        button = bannerCardview.getButton();
        banner = bannerCardview.getBanner();

        bannerCardview.setFocusable(false);
        bannerCardview.setFocusableInTouchMode(false);

        button.setFocusable(true);
        button.setFocusableInTouchMode(true);
        // ButtonFocusListener copies button and banner when constructed, so it must be created
        // after they are assigned above or it would restyle the previously bound row's views.
        button.setOnFocusChangeListener(new ButtonFocusListener(this));
        button.setOnClickListener(new ButtonClickListener(this));
    }

    @Override
    public void onUnbindViewHolder(Presenter.ViewHolder viewHolder) {
        ((BannerCardView) viewHolder.view).setBackground(null);
    }
}
