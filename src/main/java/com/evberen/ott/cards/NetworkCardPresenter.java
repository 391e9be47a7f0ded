/*
 * Binds either a Card or the view-all marker string onto a card view in a leanback row. The
 * constructor loads the shared drawables and grid dimensions once, and it needs an Activity
 * context to reach the SDK's media catalog manager. onCreateViewHolder builds each view, sizing it
 * to the grid when useFixedSize was set beforehand. onBindViewHolder then restyles the view for
 * its item. For a Card, the title and default image are set at once, and retrieveAndSetImage
 * starts Glide loads for the poster and a partner logo that replace them when they finish.
 */
package com.evberen.ott.cards;

import androidx.leanback.widget.BaseCardView;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.tvapp.vesta.R;
import com.evberen.ott.card.NetworkCardView;
import com.evberen.ott.util.Logger2;
import com.evberen.ott.util.AppConstants;
import com.evberen.ott.util.OttApi;
import com.evberen.ottsdk.managers.MediaCatalog.MediaCatalogManager;
import com.evberen.ottsdk.model.Card;

import androidx.leanback.widget.Presenter;

public class NetworkCardPresenter extends Presenter {

    public Context context;
    public RequestManager requestManager;
    public Drawable defaultImage;
    public int gridWidth;
    public int gridHeight;
    public boolean useFixedSize = false;
    public Drawable defaultBackground;
    public Drawable focusedBackground;
    public MediaCatalogManager mediaCatalogManager;

    public NetworkCardPresenter(Context context) {
        this.context = context;
        Resources res = this.context.getResources();
        // The cast requires an Activity; any other Context throws ClassCastException here.
        mediaCatalogManager = OttApi.getSdk((Activity) context).getMediaManager();
        requestManager = Glide.with(context);

        defaultImage = res.getDrawable(R.drawable.channel_default_image);
        focusedBackground = res.getDrawable(R.drawable.card_bg_focused_state);
        defaultBackground = res.getDrawable(R.drawable.card_bg_default_state);
        gridWidth = (int) res.getDimension(R.dimen.card_grid_width);
        gridHeight = (int) res.getDimension(R.dimen.card_grid_height);
    }

    @Override
    public void onBindViewHolder(Presenter.ViewHolder viewHolder, Object object) {
        NetworkCardView cardView = (NetworkCardView) viewHolder.view;
        if (object instanceof Card) {
            // Size, background and visibility are restored on every Card bind because the same
            // holder may last have shown the view-all item, which stretches the image to
            // MATCH_PARENT and hides the title and logo.
            int channelWidth = cardView.getResources().getDimensionPixelOffset(R.dimen.card_network_image_width);
            int channelHeight = cardView.getResources().getDimensionPixelOffset(R.dimen.card_network_image_height);
            ViewGroup.LayoutParams lp = cardView.cardImage.getLayoutParams();
            lp.width = channelWidth;
            lp.height = channelHeight;
            cardView.cardImage.setLayoutParams(lp);

            cardView.cardImage.setBackgroundResource(R.color.network_card_background_color);
            cardView.cardImage.setVisibility(View.VISIBLE);
            cardView.cardTitle.setVisibility(View.VISIBLE);
            cardView.partnerLogo.setVisibility(View.VISIBLE);

            Card video = (Card) object;
            Card.PosterDisplay display;
            display = video.getDisplay();
            ImageView channelImg = cardView.getCardImageView();
            cardView.getPartnerLogoImage();

            cardView.setCardTitle(display.getTitle());
            // The default image shows until Glide delivers the poster, and it stays if the poster
            // URL is unusable.
            channelImg.setImageDrawable(defaultImage);
            channelImg.setVisibility(View.VISIBLE);
            retrieveAndSetImage(video, display, channelImg, cardView);
        } else if(object instanceof String && ((String) object).equalsIgnoreCase(AppConstants.viewAllValue)) {
            // This branch runs for a string equal to the view-all value, ignoring case. Any other
            // object, or any other string, leaves the view exactly as it was.
            ViewGroup.LayoutParams lp = ((NetworkCardView) viewHolder.view).cardImage.getLayoutParams();
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
            ((NetworkCardView) viewHolder.view).cardImage.setLayoutParams(lp);

            ((NetworkCardView) viewHolder.view).cardImage.setBackgroundResource(R.drawable.card_overlay_view_all);
            ((NetworkCardView) viewHolder.view).cardImage.setVisibility(View.VISIBLE);

            ((NetworkCardView) viewHolder.view).cardTitle.setVisibility(View.GONE);
            ((NetworkCardView) viewHolder.view).partnerLogo.setVisibility(View.GONE);
        }
    }

    /**
     * Resolves the poster path through the catalog manager and loads it center-cropped, with
     * defaultImage as both placeholder and error drawable. A partner logo is requested only when
     * the poster URL passes the check below.
     */
    private void retrieveAndSetImage(Card card, Card.PosterDisplay poster, final ImageView targetView, NetworkCardView cardView) {

        String posterUrl = poster.getImageUrl();

        // A URL shorter than three characters counts as absent. For example, "ab" fails length() >
        // 2, so neither the poster nor a partner logo is requested.
        if (posterUrl != null && !posterUrl.isEmpty() && posterUrl.length() > 2) {
            String url = mediaCatalogManager.getImageAbsolutePath(posterUrl);
            ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) requestManager.load(url).centerCrop()).placeholder(defaultImage)).error(defaultImage)).into(targetView);

            // dynamic partner logo
            if(card.getmNetworkInfo() != null && card.getmNetworkInfo().size()>0 && card.getmNetworkInfo().get(0) != null && card.getmNetworkInfo().get(0).getNetworkId() != null) {
                // Prefers a logo file kept in the app's files directory, keyed by the id of the
                // first network entry only. For example, id 12 gives <filesDir>/partnerLogo12.png.
                String partnerLogo = context.getFilesDir() +"/partnerLogo"+ card.getmNetworkInfo().get(0).getNetworkId() + ".png";
                // skipMemoryCache(true) makes Glide bypass its memory cache for this load, while
                // DiskCacheStrategy.ALL still lets the disk cache serve it.
                RequestBuilder partnerLogoUrl = (RequestBuilder) Glide.with(this.context)
                        .load(partnerLogo).skipMemoryCache(true);
                ((RequestBuilder) partnerLogoUrl.diskCacheStrategy(DiskCacheStrategy.ALL)).into(cardView.getPartnerLogoImage());
            } else {
                // Without usable network info, the poster's partner icon path is resolved the same
                // way as the poster. If that is also null or empty, no logo load starts.
                if (poster.getPartnerIcon() != null && !poster.getPartnerIcon().isEmpty()) {
                    String partnerLogo = mediaCatalogManager.getImageAbsolutePath(poster.getPartnerIcon());
                    RequestBuilder partnerLogoUrl = (RequestBuilder) Glide.with(this.context)
                            .load(partnerLogo).skipMemoryCache(true);
                    ((RequestBuilder) partnerLogoUrl.diskCacheStrategy(DiskCacheStrategy.ALL)).into(cardView.getPartnerLogoImage());
                }
            }
            // Resolves the absolute path a second time only to log it.
            Logger2.log("NetWorkPoster ImageURL", "++++++++:: " + mediaCatalogManager.getImageAbsolutePath(posterUrl));
        }
    }

    @Override
    public Presenter.ViewHolder onCreateViewHolder(ViewGroup parent) {
        // The view receives this presenter and the constructor's context rather than the parent's.
        ViewAllCardView cardViewVideo = new ViewAllCardView(this, context);
        cardViewVideo.setFocusable(true);
        cardViewVideo.setFocusableInTouchMode(true);
        // useFixedSize is read only here, so it must be set before the row creates its views. The
        // poster field then takes card_grid_width by card_grid_height.
        if (useFixedSize) {
            int width = gridWidth;
            int height = gridHeight;
            try {
                // If the params are not BaseCardView.LayoutParams, the cast throws and the catch
                // leaves the field at its layout size.
                FrameLayout.LayoutParams lp = (BaseCardView.LayoutParams) cardViewVideo.posterField.getLayoutParams();
                lp.width = width;
                lp.height = height;
                cardViewVideo.posterField.setLayoutParams(lp);
            } catch (Exception e) {
            }
        }
        return new Presenter.ViewHolder(cardViewVideo);
    }

    @Override
    public void onUnbindViewHolder(Presenter.ViewHolder viewHolder) {
        NetworkCardView card = (NetworkCardView) viewHolder.view;
        // Runs when the row releases the view; it passes 0 to setCardImage.
        card.setCardImage(0);
    }

}
