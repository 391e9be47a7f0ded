/*
 * Binds leanback rows of sheet-style cards: each Card item fills a SheetCardView's image, partner
 * logo, title, subtitle and marker overlays, while the special view-all string shows fixed artwork
 * with its text hidden. The constructor resolves shared drawables, the media catalog manager, a
 * Glide request manager and the view-all size once. onCreateViewHolder creates SheetCardView
 * instances that read this presenter's focus drawables when selected, and it can force a fixed
 * poster size. onBindViewHolder resets the overlays and then applies markers in list order, and
 * onUnbindViewHolder hands null to the card image setter.
 */
package com.evberen.ott.cards;

import androidx.leanback.widget.BaseCardView;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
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

import com.tvapp.vesta.R;
import com.evberen.ott.card.TvShowCardView;
import com.evberen.ott.util.AppConstants;
import com.evberen.ott.util.OttApi;
import com.evberen.ottsdk.managers.MediaCatalog.MediaCatalogManager;
import com.evberen.ottsdk.model.Card;

import app.util.AppUtils;

import androidx.leanback.widget.Presenter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * SheetPosterPresenter 圖片卡片的Presenter
 */
public class SheetPosterPresenter extends Presenter {
    /**
     * Shown both while the poster loads and when the load fails.
     */
    public Drawable placeholderDrawable;
    public Drawable focusedDrawable;
    public Drawable defaultDrawable;
    public MediaCatalogManager mediaCatalogManager;
    /**
     * Read only in onCreateViewHolder, so it must be set before views are created; holders already
     * built keep their size.
     */
    public boolean fixedSize = false;
    /**
     * The viewer id given to the constructor; rank markers compare it with the comma-separated
     * AppConstants.defaultMessage list.
     */
    public String rankExclusionId;
    public RequestManager glideRequests;
    /**
     * View-all card dimensions in pixels, truncated from the float dimension values (180.6 becomes
     * 180), and applied to posterField only when fixedSize is true.
     */
    public int viewAllWidth;
    public int viewAllHeight;
    public Context context;

    public SheetPosterPresenter(Context context, String viewerId) {
        this.context = context;
        this.rankExclusionId = viewerId;
        // The cast requires an Activity context and throws ClassCastException for any other
        // context.
        mediaCatalogManager = OttApi.getSdk(((Activity) context)).getMediaManager();
        Resources resources = this.context.getResources();
        placeholderDrawable = resources.getDrawable(R.drawable.card_overlay_empty);
        focusedDrawable = resources.getDrawable(R.drawable.card_bg_focused_state);
        defaultDrawable = resources.getDrawable(R.drawable.card_bg_default_state);
        glideRequests = Glide.with(context);
        viewAllWidth = (int) resources.getDimension(R.dimen.card_sheet_view_all_width);
        viewAllHeight = (int) resources.getDimension(R.dimen.card_sheet_view_all_height);
    }

    @Override
    public void onBindViewHolder(Presenter.ViewHolder viewHolder, Object item) {
        // Holders made by onCreateViewHolder hold a SheetCardView, which is a TvShowCardView
        // subclass, so the cast holds for them.
        TvShowCardView cardView = (TvShowCardView) viewHolder.view;
        /*
            限定欲呼叫的方法為圖片卡片
        */
        if (item instanceof Card) {
            Card card = (Card) item;
            Card.PosterDisplay display = card.getDisplay();
            cardView.getRakingTextView();
            // Resets seek progress to 0 on every Card bind; a seek marker later passes its own
            // value with false.
            cardView.setSeekProgress(0, true);
            RequestOptions requestOptions = new RequestOptions()
                    .transform(new RoundedCorners(context.getResources().getDimensionPixelSize(R.dimen.margin_default_8)));
            // FIT_XY stretches the image to the view's bounds without keeping its aspect ratio.
            cardView.getTVShowCardImageView().setScaleType(ImageView.ScaleType.FIT_XY);
            // No crop is requested here. Rounding comes from the options, and card_overlay_empty
            // covers both loading and failure.
            glideRequests.load(mediaCatalogManager.getImageAbsolutePath(display.getImageUrl()))
                    .apply(requestOptions)
                    .error(placeholderDrawable)
                    .placeholder(placeholderDrawable)
                    .into(cardView.getTVShowCardImageView());
            // Logos are looked up in order. The first network entry's id is tried as a file, so id
            // 7 gives <filesDir>/partnerLogo7.png; the poster's partner icon path is tried next.
            // With neither, the logo view is set to GONE.
            if(card.getmNetworkInfo() != null && card.getmNetworkInfo().size()>0 && card.getmNetworkInfo().get(0) != null && card.getmNetworkInfo().get(0).getNetworkId()!=null) {
                String networkId = String.valueOf(card.getmNetworkInfo().get(0).getNetworkId());
                String partnerLogoPath =context.getFilesDir()+"/partnerLogo"+networkId+".png";
                String imageURL = partnerLogoPath;
                // Logs the resolved file path under the SheetPoster tag.
                AppUtils.logConcatToTag("logo :: ",partnerLogoPath,"SheetPoster");
                Glide.with(context).load(imageURL).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.ALL).into(cardView.getPartnerlogoImageView());
                cardView.getPartnerlogoImageView().setVisibility(View.VISIBLE);
            }else if (display.getPartnerIcon() != null && !display.getPartnerIcon().isEmpty()){
                String imageURL = mediaCatalogManager.getImageAbsolutePath(display.getPartnerIcon());
                Glide.with(context).load(imageURL).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.ALL).into(cardView.getPartnerlogoImageView());
                cardView.getPartnerlogoImageView().setVisibility(View.VISIBLE);
            } else {
                cardView.getPartnerlogoImageView().setVisibility(View.GONE);
            }
            cardView.getTVShowCardImageView().setVisibility(View.VISIBLE);
            cardView.setBackgroundColor(Color.TRANSPARENT);
            // The tag and badge start INVISIBLE, keeping their layout space, and the duration
            // starts GONE; markers below make them visible again.
            cardView.cardTag.setVisibility(View.INVISIBLE);
            cardView.badge.setVisibility(View.INVISIBLE);
            cardView.duration.setVisibility(View.GONE);
            // With no markers, the ranking views are hidden and the title and subtitle always show
            // the poster's values. This path does not touch posterField's background or the
            // visibility of the title views.
            if (display.getMarkers() != null && !display.getMarkers().isEmpty()) {
                List<Card.PosterDisplay.Marker> markersList = display.getMarkers();
                if (markersList != null) {
                    int markerSize = markersList.size();
                    if (markerSize > 0) {
                        // Stays true unless a showtitle marker has the value false, compared
                        // case-insensitively. That check follows the type chain for each marker,
                        // and once the flag is false the title stays hidden for this bind.
                        boolean featureTitle = true;
                        for (int i = 0; i < markerSize; i++) {
                            Card.PosterDisplay.Marker markerObj = markersList.get(i);
                            String markerType = markerObj.getMarkerType();
                            if (markerType.equalsIgnoreCase("tag")) {
                                String markerValue = markerObj.getValue();
                                String markerBgColor = markerObj.getBgColor();
                                String markerTextColor = markerObj.getTextColor();
                                if (cardView.cardTag != null)
                                    if (markerValue != null && !markerValue.trim().isEmpty()) {
                                        if (markerBgColor != null && !markerBgColor.isEmpty()) {
                                            // mutate separates this view's drawable state, so
                                            // colouring it leaves other views that use the tag
                                            // background resource unchanged. Colour strings get a
                                            // leading hash, so 00AA00 becomes #00AA00.
                                            cardView.cardTag.setBackgroundResource(cardView.tagBackgroundDrawable);
                                            GradientDrawable tagDrawable = (GradientDrawable) cardView.cardTag.getBackground().mutate();
                                            AppUtils.setGradientColor("#", markerBgColor, tagDrawable);
                                            cardView.cardTag.setBackground(tagDrawable);
                                        }
                                        if (markerTextColor != null && !markerTextColor.isEmpty()) {
                                            cardView.cardTag.setTextColor(Color.parseColor("#" + markerTextColor));
                                        }
                                        cardView.cardTag.setText(markerValue);
                                        cardView.cardTag.setVisibility(View.VISIBLE);
                                    }
                            } else if (markerType.equalsIgnoreCase("badge")) {
                                String markerValue = markerObj.getValue();
                                String markerBgColor = markerObj.getBgColor();
                                String markerTextColor = markerObj.getTextColor();
                                if (cardView.badge != null)
                                    if (markerValue != null && !markerValue.trim().isEmpty()) {
                                        if (markerBgColor != null && !markerBgColor.isEmpty()) {
                                            cardView.badge.setBackgroundResource(cardView.tagBackgroundDrawable);
                                            GradientDrawable tagDrawable = (GradientDrawable) cardView.badge.getBackground().mutate();
                                            AppUtils.setGradientColor("#", markerBgColor, tagDrawable);
                                            cardView.badge.setBackground(tagDrawable);
                                        }
                                        if (markerTextColor != null && !markerTextColor.isEmpty()) {
                                            cardView.badge.setTextColor(Color.parseColor("#" + markerTextColor));
                                        }
                                        cardView.badge.setText(markerValue);
                                        cardView.badge.setVisibility(View.VISIBLE);
                                    }
                            } else if (markerType.equalsIgnoreCase("seek")) {
                                String markerValue = markerObj.getValue();
                                if (markerValue != null) {
                                    // Converts the fraction to a truncated percentage: 0.42 gives
                                    // 42 and 1.0 gives 100. A non-numeric value throws
                                    // NumberFormatException out of the bind.
                                    Double markerProgress = Double.parseDouble(markerValue);
                                    int setPogressValue = (int) (markerProgress * 100);
                                    cardView.setSeekProgress(setPogressValue, false);
                                }
                            } else if (markerType.equalsIgnoreCase("duration") || markerType.equalsIgnoreCase("leftOverTime")) {
                                String markerValue = markerObj.getValue();
                                String markerBgColor = markerObj.getBgColor();
                                String markerTextColor = markerObj.getTextColor();
                                if (cardView.duration != null)
                                    if (markerValue != null && !markerValue.trim().isEmpty()) {
                                        if (markerBgColor != null && !markerBgColor.isEmpty()) {
                                            cardView.duration.setBackgroundResource(cardView.tagBackgroundDrawable);
                                            GradientDrawable tagDrawable = (GradientDrawable) cardView.duration.getBackground().mutate();
                                            AppUtils.setGradientColor("#", markerBgColor, tagDrawable);
                                            cardView.duration.setBackground(tagDrawable);
                                        }
                                        if (markerTextColor != null && !markerTextColor.isEmpty()) {
                                            cardView.duration.setTextColor(Color.parseColor("#" + markerTextColor));
                                        }
                                        cardView.duration.setText(markerValue);
                                        cardView.duration.setVisibility(View.VISIBLE);
                                    }
                            } else if (markerType.equalsIgnoreCase("rank")) {
                                // setRanking gets false only when rankExclusionId is non-empty and
                                // equals an entry of the comma-split defaultMessage, for example
                                // the list a,b with id b. An empty id always yields true.
                                List<String> defaultMessage = new ArrayList<String>(Arrays.asList(AppConstants.defaultMessage.split(",")));
                                if (!defaultMessage.isEmpty() && defaultMessage.size() > 0 && !rankExclusionId.isEmpty()) {
                                    if (defaultMessage.contains(rankExclusionId)) {
                                        cardView.setRanking(markerObj.getValue(), false);
                                    } else {
                                        cardView.setRanking(markerObj.getValue(), true);
                                    }
                                } else {
                                    cardView.setRanking(markerObj.getValue(), true);
                                }
                            }
                            if (markerType.equalsIgnoreCase("showtitle")) {
                                if (markersList.get(i).getValue().equalsIgnoreCase("false"))
                                    featureTitle = false;
                            }
                        }
                        // When the title is hidden, any earlier title text stays set, but the
                        // title and subtitle views are set to GONE just below.
                        if (featureTitle) {
                            cardView.setTVShowCardTitle(display.getTitle());
                            cardView.setTVShowCardSubTitle(display.getSubtitle1());
                        }

                        // Clearing posterField's background and showing the image happen only on
                        // the path where markers exist.
                        cardView.posterField.setBackground(null);
                        cardView.tvShowTitle.setVisibility(featureTitle ? View.VISIBLE : View.GONE);
                        cardView.tvShowSubTitle.setVisibility(featureTitle ? View.VISIBLE : View.GONE);
                        cardView.tvShowImage.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                cardView.getTopRankingView().setVisibility(View.GONE);
                cardView.getRakingTextView().setVisibility(View.GONE);
                cardView.setTVShowCardTitle(display.getTitle());
                cardView.setTVShowCardSubTitle(display.getSubtitle1());
            }
        } // 限定欲呼叫的方法為view all
        else if (item instanceof String && ((String) item).equalsIgnoreCase(AppConstants.viewAllValue)) {
            // Reached only for a String equal, ignoring case, to AppConstants.viewAllValue; any
            // other item leaves the view unchanged.
            cardView.getTopRankingView().setVisibility(View.GONE);
            cardView.getRakingTextView().setVisibility(View.GONE);
            cardView.setSeekProgress(0, true);
            RequestOptions requestOptions = new RequestOptions()
                    .transform(new RoundedCorners(cardView.getContext().getResources().getDimensionPixelSize(R.dimen.margin_default_8)));
            Glide.with(cardView.getContext())
                    .load(R.drawable.card_overlay_view_all)
                    .apply(requestOptions)
                    .into(cardView.tvShowImage);
            cardView.tvShowImage.setVisibility(View.VISIBLE);
            cardView.tvShowSubTitle.setVisibility(View.GONE);
            cardView.tvShowTitle.setVisibility(View.GONE);
            cardView.cardTag.setVisibility(View.INVISIBLE);
            cardView.badge.setVisibility(View.INVISIBLE);
            cardView.duration.setVisibility(View.GONE);
            cardView.partnerLogo.setVisibility(View.GONE);
        }
    }

    @Override
    public Presenter.ViewHolder onCreateViewHolder(ViewGroup parent) {
        SheetCardView cardView = new SheetCardView(this, context);
        cardView.setFocusable(true);
        cardView.setFocusableInTouchMode(true);
        // If the cast to BaseCardView.LayoutParams or the layout update throws, the exception is
        // ignored and the card keeps its default poster size.
        if (fixedSize) {
            int width = viewAllWidth;
            int height = viewAllHeight;
            try {
                FrameLayout.LayoutParams layoutParams = (BaseCardView.LayoutParams) cardView.posterField.getLayoutParams();
                layoutParams.width = width;
                layoutParams.height = height;
                cardView.posterField.setLayoutParams(layoutParams);
            } catch (Exception ignored) {
            }
        }
        return new Presenter.ViewHolder(cardView);
    }

    @Override
    public void onUnbindViewHolder(Presenter.ViewHolder viewHolder) {
        TvShowCardView cardView = (TvShowCardView) viewHolder.view;
        // Passes null to the card image setter when leanback releases the holder; the partner logo
        // is not changed here.
        cardView.setTVShowCardImage(null);
    }
}
