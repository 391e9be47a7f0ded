/*
 * Binds program-guide cards in a Leanback row. A Card item gets its poster, parent badge icon,
 * partner logo, badge marker, title and subtitle, while the view-all String item turns the same
 * view into a view-all tile. The constructor resolves the media catalog manager, the Glide request
 * manager, the placeholder and the card size once, and each bind reuses them. Every Card bind
 * first resets the badge layout and status, so a recycled view keeps nothing from its previous
 * card. onUnbindViewHolder clears the poster and badge images.
 */
package com.evberen.ott.cards;

import androidx.leanback.widget.BaseCardView;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.Glide;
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
import com.evberen.ott.card.EpgCardView;
import com.evberen.ott.util.AppConstants;
import com.evberen.ott.util.OttApi;
import com.evberen.ottsdk.managers.MediaCatalog.MediaCatalogManager;
import com.evberen.ottsdk.model.Card;
import com.evberen.ottsdk.model.NetworkInfo;

import androidx.leanback.widget.Presenter;

import java.util.List;

public class EpgCardPresenter extends Presenter {

    /**
     * When true, onCreateViewHolder forces the poster image to cardWidth by cardHeight; it is read
     * only when a view is created, so it must be set before the row builds its views.
     */
    public boolean useFixedSize = false;
    /**
     * Shown while the poster loads and also when the poster load fails.
     */
    public Drawable placeholderDrawable;
    public Context context;
    public MediaCatalogManager mediaManager;
    /**
     * Glide manager tied to the constructor's context, shared by the poster and badge loads;
     * partner logos call Glide.with(context) directly instead.
     */
    public RequestManager requestManager;
    public int cardWidth;
    public int cardHeight;
    public Drawable focusedDrawable;

    /**
     * The context must be an Activity, because it is cast to one for OttApi.getSdk; an application
     * context makes this cast throw ClassCastException.
     */
    public EpgCardPresenter(Context context) {
        this.context = context;
        this.mediaManager = OttApi.getSdk((Activity) context).getMediaManager();

        Resources res = this.context.getResources();
        placeholderDrawable = res.getDrawable(R.drawable.card_overlay_empty);
        focusedDrawable = res.getDrawable(R.drawable.card_bg_focused_state);
        res.getDrawable(R.drawable.card_bg_default_state);
        res.getString(R.string.record);
        res.getString(R.string.stop_recording);
        requestManager = Glide.with(context);
        // Dimensions come back as float pixels and the cast truncates them, so for example 210.6
        // becomes 210.
        cardWidth = (int) res.getDimension(R.dimen.card_live_view_all_width);
        cardHeight = (int) res.getDimension(R.dimen.card_live_view_all_height);

    }


    @Override
    public void onBindViewHolder(Presenter.ViewHolder viewHolder, Object item) {
        // Any item that is neither a Card nor the view-all String leaves the view unchanged.
        if (item instanceof Card) {
            Card card = (Card) item;
            EpgCardView cardView = (EpgCardView) viewHolder.view;

            Card.PosterDisplay posterDisplay = card.getDisplay();
            ImageView epgPoster = cardView.getEPGProgramImageView();
            ImageView partnerLogoImageView = cardView.getPartnerLogoImage();
            // Catalog image paths go through getImageAbsolutePath before Glide loads them.
            requestManager
                    .load(mediaManager.getImageAbsolutePath(posterDisplay.getImageUrl()))
                    .error(placeholderDrawable)
                    .placeholder(placeholderDrawable)
                    .into(epgPoster);

            String parentIconPath = posterDisplay.getParentIcon();
            // getParentIcon may return null, so it is checked like the partner icon below.
            if (parentIconPath != null && !parentIconPath.isEmpty()) {
                ImageView imageView = cardView.getBadgeImageView();
                if(imageView!= null) {
                    // thumbnail(0.1f) first shows a copy at a tenth of the full size while the
                    // full badge image loads.
                    requestManager
                            .load(mediaManager.getImageAbsolutePath(parentIconPath))
                            .thumbnail(0.1f)
                            .into(imageView);
                    imageView.setVisibility(View.VISIBLE);
                }
            }
            // A locally stored partner logo takes precedence over the remote partner icon
            if (card.getmNetworkInfo() != null && card.getmNetworkInfo().size()>0 && card.getmNetworkInfo().get(0) != null &&
                    ((NetworkInfo) card.getmNetworkInfo().get(0)).getNetworkId() != null) {
                // For network id 42 this reads partnerLogo42.png in the app's files directory;
                // skipMemoryCache makes Glide read the file or its disk cache instead of reusing a
                // bitmap held in memory for that path.
                String filePath = context.getFilesDir() + "/partnerLogo" + ((NetworkInfo) card.getmNetworkInfo().get(0)).getNetworkId() + ".png";
                Glide.with(context).load(filePath).skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(partnerLogoImageView);
            } else {
                // When there is neither a network id nor a partner icon, the logo view is not
                // touched.
                if (posterDisplay.getPartnerIcon() != null && !posterDisplay.getPartnerIcon().isEmpty()) {
                    String imageUrl = mediaManager.getImageAbsolutePath(posterDisplay.getPartnerIcon());
                    Glide.with(context)
                            .load(imageUrl)
                            .skipMemoryCache(true)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(partnerLogoImageView);
                }
            }
            // Reset before the markers are read, so the badge layout shows only when this card has
            // a badge marker.
            cardView.setEPGLayoutVisibility(View.GONE);
            cardView.setEPGIndicatorLayoutBackground(0);
            cardView.setEpgStatus("");
            List<Card.PosterDisplay.Marker> markers = posterDisplay.getMarkers();
            if (markers != null) {
                int markerSize = markers.size();
                if (markerSize > 0) {
                    for (int i = 0; i < markerSize; i++) {
                        Card.PosterDisplay.Marker marker = markers.get(i);
                        String marketType = marker.getMarkerType();
                        // Marker types are compared ignoring case, and the loop has no break, so
                        // with several badge markers the last one wins; for example, markers NEW
                        // then HD show HD.
                        if (marketType != null && !marketType.equalsIgnoreCase("") &&
                                marketType.equalsIgnoreCase("badge")) {
                            cardView.setEPGLayoutVisibility(View.VISIBLE);
                            cardView.setBadgeMarker(marker.getValue());
                        }
                    }
                }
            }
            cardView.setEPGProgramTitle(posterDisplay.getTitle());
            cardView.setEPGProgramSubTitle(posterDisplay.getSubtitle1());
            epgPoster.setVisibility(View.VISIBLE);
            // Restores the views that the view-all branch hides, since a recycled holder may have
            // shown the view-all tile before.
            cardView.infoArea.setVisibility(View.VISIBLE);
            cardView.epgProgramImageView.setVisibility(View.VISIBLE);
            cardView.partnerLogoImage.setVisibility(View.VISIBLE);
            // Drops the view-all background that a recycled view may still carry.
            cardView.posterLayout.setBackgroundResource(0);

        } else if (item instanceof String) {
            String value = (String) item;
            // The view-all tile replaces the poster with a background image. The poster is made
            // INVISIBLE rather than GONE, so it keeps its space in the layout.
            if (value.equalsIgnoreCase(AppConstants.viewAllValue)) {
                EpgCardView cardView = (EpgCardView) viewHolder.view;
                cardView.posterLayout.setBackgroundResource(R.drawable.content_card_view_all);
                cardView.infoArea.setVisibility(View.GONE);
                cardView.epgProgramImageView.setVisibility(View.INVISIBLE);
                cardView.partnerLogoImage.setVisibility(View.GONE);
                // recordMarkerView can be null, so it is checked before use.
                if(cardView.recordMarkerView!=null)
                    cardView.recordMarkerView.setVisibility(View.GONE);
            }

        }

    }

    @Override
    public Presenter.ViewHolder onCreateViewHolder(ViewGroup parent) {

        Context context = parent.getContext();
        TextCardView cardView = new TextCardView(this, context);
        cardView.setFocusable(true);
        cardView.setFocusableInTouchMode(true);

        if (useFixedSize) {
            int width = this.cardWidth;
            int height = this.cardHeight;
            try {

                // The params are cast to BaseCardView.LayoutParams, a subclass of
                // FrameLayout.LayoutParams. If the params are of another type, the exception is
                // swallowed and the view keeps its layout size.
                FrameLayout.LayoutParams layoutParams = (BaseCardView.LayoutParams) cardView.epgProgramImageView.getLayoutParams();
                    layoutParams.width = width;
                    layoutParams.height = height;
                    cardView.epgProgramImageView.setLayoutParams(layoutParams);

            }catch (Exception e){}

        }

        return new Presenter.ViewHolder(cardView);
    }

    @Override

    public void onUnbindViewHolder(Presenter.ViewHolder viewHolder) {
        // Clearing both images stops a recycled view from showing the old card's images until the
        // next loads finish.
        EpgCardView cardView = (EpgCardView) viewHolder.view;
        cardView.setEPGProgramImage(null);

        cardView.setBadgeImage(null);
    }

}
