/*
 * Binds live-channel cards. A Card item fills a LiveCardView with its channel image, channel icon,
 * title, live badge, one colored tag and a partner logo. The view-all String item hides those
 * parts and shows a view-all overlay instead. The constructor loads the default images, the
 * focused and default backgrounds and the card sizes once; SelectableLiveCardView reads the two
 * backgrounds from this presenter whenever its selection changes. onCreateViewHolder can force a
 * fixed card size, and onUnbindViewHolder clears the channel image and icon.
 */
package com.evberen.ott.cards;

import androidx.leanback.widget.BaseCardView;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.tvapp.vesta.R;
import com.evberen.ott.util.AppConstants;
import com.evberen.ott.util.OttApi;
import com.evberen.ottsdk.managers.MediaCatalog.MediaCatalogManager;
import com.evberen.ottsdk.model.Card;
import com.evberen.ottsdk.model.NetworkInfo;

import androidx.leanback.widget.Presenter;

import java.util.List;

public class LiveCardPresenter extends Presenter {

    /**
     * When true, onCreateViewHolder fixes the poster, strip and info area sizes; it is read only
     * when a view is created.
     */
    public boolean useFixedSize = false;
    /**
     * Shown while the channel image loads, when the load fails, and when the card has no image
     * url.
     */
    public Drawable defaultImage;
    /**
     * Shown as the channel icon when there is no parent icon path, and while that icon loads or
     * when it fails.
     */
    public Drawable defaultIconDrawable;
    public Context context;
    public MediaCatalogManager mediaManager;
    public int cardWidth;
    public int cardHeight;
    /**
     * Width of the channel strip, applied only in fixed-size mode.
     */
    public int stripWidth;

    /**
     * These backgrounds are shared by every SelectableLiveCardView this presenter creates, which
     * swap between them on selection.
     */
    public Drawable focusedBackground;
    public Drawable defaultBackground;


    public LiveCardPresenter(Context context) {
        super();
        this.context = context;
        Resources res = this.context.getResources();
        // The context must be an Activity, because the cast for OttApi.getSdk throws
        // ClassCastException otherwise.
        mediaManager = OttApi.getSdk((Activity) context).getMediaManager();
        defaultImage = res.getDrawable(R.drawable.livecard_defaultimage);
        defaultIconDrawable = res.getDrawable(R.drawable.channel_default_image);
        focusedBackground = res.getDrawable(R.drawable.card_bg_focused_state);
        defaultBackground =  res.getDrawable(R.drawable.card_bg_default_state);
        // Pixel dimensions are truncated to int, so for example 180.5 becomes 180.
        cardWidth = (int) this.context.getResources().getDimension(R.dimen.card_live_view_all_width);
        cardHeight = (int) this.context.getResources().getDimension(R.dimen.card_live_view_all_height);
        stripWidth = (int) this.context.getResources().getDimension(R.dimen.card_live_view_all_left_strip_width);

    }


    @Override
    public void onBindViewHolder(Presenter.ViewHolder viewHolder, Object item) {
        if (item instanceof Card) {
            Card card = (Card) item;
            com.evberen.ott.card.LiveCardView cardView = (com.evberen.ott.card.LiveCardView) viewHolder.view;

            Card.PosterDisplay posterDisplay = card.getDisplay();
            // Clears any view-all overlay drawable before the plain card color is applied. The
            // lines that follow make visible again the views the view-all branch hid.
            cardView.posterLayout.setBackground(null);
            cardView.posterLayout.setBackgroundColor(cardView.getResources().getColor(R.color.card_background_color));
            cardView.channelTitleView.setVisibility(View.VISIBLE);
            cardView.cardTagView.setVisibility(View.VISIBLE);
            cardView.partnerLogoImage.setVisibility(View.VISIBLE);
            cardView.channelStrip.setVisibility(View.VISIBLE);
            cardView.channelImageView.setVisibility(View.VISIBLE);
            cardView.setChannelTitle(posterDisplay.getTitle());
            // The premium tag is always hidden for a Card.
            cardView.premiumTagView.setVisibility(View.GONE);
            ImageView imageView = cardView.getChannelImageView();
            ImageView iconImageView = cardView.getChannelIconImageView();
            RequestManager requestManager = Glide.with(context);
            List<Card.PosterDisplay.Marker> markers = posterDisplay.getMarkers();
            int markerSize = markers.size();
            // The live tag shows only for a badge marker whose value matches the localized live
            // string, both compared ignoring case. The loop stops at the first match, and each
            // non-matching marker before it sets the tag GONE. For example, [tag, badge LIVE] ends
            // VISIBLE and [badge NEW] ends GONE, while an empty list leaves the tag as it was.
            for (int i = 0; i < markerSize; i++) {
                Card.PosterDisplay.Marker marker = markers.get(i);
                if (marker.getMarkerType().equalsIgnoreCase("badge") && marker.getValue().equalsIgnoreCase(context.getString(R.string.live))) {
                    cardView.liveTagView.setVisibility(View.VISIBLE);
                    break;
                } else {
                    cardView.liveTagView.setVisibility(View.GONE);
                }
            }
            // Only the first "tag" marker is shown
            for (int i = 0; i < posterDisplay.getMarkers().size(); i++) {
                Card.PosterDisplay.Marker marker = markers.get(i);
                if (marker.getMarkerType().equalsIgnoreCase("tag")) {
                    String tagText = marker.getValue();
                    // The background color is stored without its leading #, so FF5722 becomes
                    // #FF5722. A value Color.parseColor cannot read, including null, makes it
                    // throw IllegalArgumentException.
                    String tagBg = marker.getBgColor();
                    // A tag marker with null or empty text leaves the tag view as it was, but the
                    // loop still stops at that marker.
                    if (cardView.cardTagView != null && tagText != null
                            && !tagText.isEmpty()) {
                        // The tag resource is set again and mutated before tinting so each card gets
                        // its own GradientDrawable rather than one tinted for another card.
                        cardView.cardTagView.setBackgroundResource(cardView.tagBackgroundResId);
                        GradientDrawable tagDrawable = (GradientDrawable) cardView.cardTagView.getBackground().mutate();
                        tagDrawable.setColor(Color.parseColor("#" + tagBg));
                        cardView.cardTagView.setBackground(tagDrawable);
                        cardView.cardTagView.setText(tagText);
                        cardView.cardTagView.setVisibility(View.VISIBLE);
                    }

                    break;
                }
            }

            String imageurl = posterDisplay.getImageUrl();
            // A missing or empty image url skips Glide and shows the default image directly.
            if (imageurl != null && !imageurl.equalsIgnoreCase(""))
                requestManager
                        .load(mediaManager.getImageAbsolutePath(imageurl))
                        .placeholder(defaultImage)
                        .error(defaultImage)
                        .into(imageView);
            else imageView.setImageDrawable(defaultImage);

            String logoImagePath = posterDisplay.getParentIcon();
            if (logoImagePath != null && !logoImagePath.equalsIgnoreCase("")) {
                // The icon loads only when its path differs from the channel image url, ignoring
                // case; when the two match, the icon view is not changed.
                if (!logoImagePath.equalsIgnoreCase(imageurl)) {
                    Glide.with(context)
                            .load(mediaManager.getImageAbsolutePath(logoImagePath))
                            .placeholder(defaultIconDrawable)
                            .error(defaultIconDrawable)
                            .into(iconImageView);
                    iconImageView.setVisibility(View.VISIBLE);

                }
            } else iconImageView.setImageDrawable(defaultIconDrawable);
            // A locally stored partner logo takes precedence over the remote partner icon
            if (card.getmNetworkInfo() != null && card.getmNetworkInfo().size() > 0 && card.getmNetworkInfo().get(0) != null &&
                    ((NetworkInfo) card.getmNetworkInfo().get(0)).getNetworkId() != null) {
                // For network id 7 this reads partnerLogo7.png in the app's files directory;
                // skipMemoryCache(true) makes Glide decode from the file or its disk cache rather
                // than reuse an in-memory bitmap for that path.
                String filePath = context.getFilesDir() + "/partnerLogo" + ((NetworkInfo) card.getmNetworkInfo().get(0)).getNetworkId() + ".png";
                Glide.with(context).load(filePath).skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(cardView.getPartnerLogoImage());
            } else {
                // Without a network id the remote partner icon is used, if there is one; with
                // neither, the logo view keeps its earlier image.
                if (posterDisplay.getPartnerIcon() != null && !posterDisplay.getPartnerIcon().isEmpty()) {
                    String imageUrl = mediaManager.getImageAbsolutePath(posterDisplay.getPartnerIcon());
                    Glide.with(context)
                            .load(imageUrl)
                            .skipMemoryCache(true)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(cardView.getPartnerLogoImage());
                }
            }

            // Color 0 is fully transparent, so the card's own background does not cover the poster
            // layout color set above.
            cardView.setBackgroundColor(0);
            imageView.setVisibility(View.VISIBLE);
        } else if (item instanceof String) {
            String value = (String) item;
            // The view-all tile makes the tag, strip and channel image INVISIBLE, so they keep
            // their space. It makes the title, premium tag, live tag and partner logo GONE.
            if (value.equalsIgnoreCase(AppConstants.viewAllValue)) {
                com.evberen.ott.card.LiveCardView cardView = (com.evberen.ott.card.LiveCardView) viewHolder.view;
                cardView.channelTitleView.setVisibility(View.GONE);
                cardView.premiumTagView.setVisibility(View.GONE);
                cardView.posterLayout.setBackgroundResource(R.drawable.card_overlay_view_all);
                cardView.liveTagView.setVisibility(View.GONE);
                cardView.cardTagView.setVisibility(View.INVISIBLE);
                cardView.channelStrip.setVisibility(View.INVISIBLE);
                cardView.channelImageView.setVisibility(View.INVISIBLE);
                cardView.partnerLogoImage.setVisibility(View.GONE);
            }
        }

    }

    @Override
    public Presenter.ViewHolder onCreateViewHolder(ViewGroup parent) {

        // The view is built with the constructor's context, not the parent's.
        SelectableLiveCardView cardView = new SelectableLiveCardView(this, context);
        cardView.setFocusable(true);
        cardView.setFocusableInTouchMode(true);

        // Sets the poster layout to cardWidth by cardHeight, the strip to stripWidth and the info
        // area to cardWidth. If any cast throws, the steps after it are skipped and those views
        // keep their layout sizes.
        if (useFixedSize) {
            int width = cardWidth;
            int height = cardHeight;
            int stripWidth = this.stripWidth;
            try {

                FrameLayout.LayoutParams layoutParams = (BaseCardView.LayoutParams) cardView.posterLayout.getLayoutParams();
                layoutParams.width = width;
                layoutParams.height = height;
                cardView.posterLayout.setLayoutParams(layoutParams);

                LinearLayout.LayoutParams stripLayoutParams =
                        (LinearLayout.LayoutParams) cardView.channelStrip.getLayoutParams();
                stripLayoutParams.width = stripWidth;
                cardView.channelStrip.setLayoutParams(stripLayoutParams);

                FrameLayout.LayoutParams infoAreaLayoutParams = (BaseCardView.LayoutParams) cardView.infoArea.getLayoutParams();
                infoAreaLayoutParams.width = width;
                cardView.infoArea.setLayoutParams(infoAreaLayoutParams);
            }catch (Exception e){}

        }

        return new Presenter.ViewHolder(cardView);
    }

    @Override

    public void onUnbindViewHolder(Presenter.ViewHolder viewHolder) {
        // Clearing the channel image and icon stops a recycled view from showing the previous
        // channel while new images load.
        com.evberen.ott.card.LiveCardView cardView = (com.evberen.ott.card.LiveCardView) viewHolder.view;
        cardView.setChannelImage(null);
        cardView.setChannelIconImage(null);
    }


}
