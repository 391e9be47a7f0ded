/*
 * Presents promo banner rows in Leanback, where each item is an ArrayList of Card shown in one
 * HighlightCardView. Binding loads card images through Glide into the card's poster image and
 * attaches a focus listener to the banner and a key listener to the image. The posterImage and
 * posterBanner fields are overwritten on each bind and read by BannerFocusListener, and the
 * background drawables are shared with HighlightCardView.
 */
package com.evberen.ott;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.tvapp.vesta.R;
import com.evberen.ott.util.Logger2;
import com.evberen.ott.util.OttApi;
import com.evberen.ottsdk.managers.MediaCatalog.MediaCatalogManager;
import com.evberen.ottsdk.model.Card;

import androidx.leanback.widget.Presenter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import java.util.ArrayList;

public class PromoBannerPresenter extends Presenter {
    public Context context;
    public Drawable defaultBackground;
    public Drawable emptyBanner;
    public Drawable focusedBackground;
    public RequestManager imageLoader;
    public MediaCatalogManager mediaManager;
    public ImageView posterImage;
    public LinearLayout posterBanner;

    /**
     * The context must be an Activity for OttApi.getSdk, and a FragmentActivity for
     * PromoBannerKeyListener to navigate.
     */
    public PromoBannerPresenter(Context context) {
        this.context = context;
        Resources resources = context.getResources();
        this.emptyBanner = resources.getDrawable(R.drawable.default_empty_state_banner);
        this.mediaManager = OttApi.getSdk((Activity) context).getMediaManager();
        this.focusedBackground = resources.getDrawable(R.drawable.card_bg_focused_state);
        this.defaultBackground = resources.getDrawable(R.drawable.card_bg_default_state);
        this.imageLoader = Glide.with(context);
    }

    @Override
    public void onBindViewHolder(Presenter.ViewHolder viewHolder, Object item) {
        PromoCardView promoCardView = (PromoCardView) viewHolder.view;
        Logger2.print("Dorian", "item : " + item.toString());
        ArrayList items = (ArrayList) item;
        this.posterImage = promoCardView.getPosterImage();
        this.posterBanner = promoCardView.getPosterBanner();
        // Cards load in reverse order into the same poster image, so the first card's image is the one shown.
        // An empty list shows no image.
        for (int index = items.size() - 1; index >= 0; index--) {
            Card card = (Card) items.get(index);
            Card.PosterDisplay display = card.getDisplay();
            card.getTarget().getPath();
            card.getTarget().getPageType();
            // Glide replaces an earlier request on the same target, and emptyBanner shows while
            // loading and when a load fails.
            this.imageLoader.load(this.mediaManager.getImageAbsolutePath(display.getImageUrl())).placeholder(this.emptyBanner).error(this.emptyBanner).transition(DrawableTransitionOptions.withCrossFade()).into(this.posterImage);
        }
        // Colour 0 is fully transparent, leaving the card's look to the banner drawables.
        promoCardView.setBackgroundColor(0);
        this.posterImage.setVisibility(View.VISIBLE);
        this.posterBanner.setOnFocusChangeListener(new BannerFocusListener(this));
        this.posterImage.setClickable(true);
        // The key listener gets the whole list and opens the first card's target.
        this.posterImage.setOnKeyListener(new PromoBannerKeyListener(this, item));
    }

    @Override
    public Presenter.ViewHolder onCreateViewHolder(ViewGroup viewGroup) {
        // Both focusable flags are set so the card can take focus from the D-pad and in touch
        // mode.
        FrameLayout frameLayout = new HighlightCardView(this, this.context);
        frameLayout.setFocusable(true);
        frameLayout.setFocusableInTouchMode(true);
        return new Presenter.ViewHolder(frameLayout);
    }

    @Override
    public void onUnbindViewHolder(Presenter.ViewHolder viewHolder) {
        PromoCardView promoCardView = (PromoCardView) viewHolder.view;
    }
}
