/*
 * Binds leanback rows of poster cards: each Card item becomes a RollerCardView showing its
 * Glide-loaded image, a partner logo, a title and optional marker overlays, while the special
 * view-all string item gets fixed artwork with its text fields hidden. The constructor loads
 * shared drawables, the media catalog manager and a Glide request manager once, and every bind
 * reuses them. onCreateViewHolder builds the focusable card view. onBindViewHolder first resets
 * overlays that a recycled view may still show and then applies the item's markers in list order.
 * onUnbindViewHolder hands null to the card's image setters when the holder is released.
 */
package com.evberen.ott.cards;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.tvapp.vesta.R;
import com.evberen.ott.card.RollerCardView;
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
 * PosterCardPresenter 圖片卡片的Presenter
 */
public class PosterCardPresenter extends Presenter {

    /**
     * Full-size default artwork, set as the placeholder in the request options during a Card bind.
     */
    public Drawable defaultCardDrawable;
    /**
     * The focused and default card backgrounds are loaded once per presenter and kept public; this
     * class itself never reads them.
     */
    public Drawable focusedDrawable;
    public Drawable defaultDrawable;
    /**
     * Resolves poster image paths and partner icon paths through getImageAbsolutePath before Glide
     * loads them.
     */
    public MediaCatalogManager mediaCatalogManager;
    public Context context;
    /**
     * Compared with the comma-separated AppConstants.defaultMessage list to choose the second
     * argument of setRanking for rank markers.
     */
    public String viewerId;
    public boolean enabled = false;
    /**
     * One Glide manager tied to the constructor's context, reused for poster loads; partner logos
     * and view-all artwork call Glide.with on each bind instead.
     */
    public RequestManager glideRequests;

    public PosterCardPresenter(Context context, String viewerId) {
        this.context = context;

        Resources resources = context.getResources();
        defaultCardDrawable = resources.getDrawable(R.drawable.roller_default_card);
        // The context must be an Activity, because this cast throws ClassCastException for any
        // other context.
        mediaCatalogManager = OttApi.getSdk((Activity) context).getMediaManager();
        focusedDrawable = resources.getDrawable(R.drawable.card_bg_focused_state);
        defaultDrawable = resources.getDrawable(R.drawable.card_bg_default_state);
        this.viewerId = viewerId;
        resources.getString(R.string.record);
        resources.getString(R.string.stop_recording);

        glideRequests = Glide.with(context);
    }

    @Override
    public void onBindViewHolder(Presenter.ViewHolder viewHolder, Object item) {
        // The cast requires the holder's view to be a RollerCardView; any other view throws
        // ClassCastException.
        RollerCardView cardView = (RollerCardView) viewHolder.view;
        /*
            限定欲呼叫的方法為圖片卡片
         */
        if (item instanceof Card) {
            Card card = (Card) item;
            Card.PosterDisplay poster = card.getDisplay();
            ImageView cardImageView = cardView.getMovieImageView();
            ImageView partnerlogoImageView = cardView.getPartnerLogoImageView();
            cardView.getRakingTextView();
            Bitmap output=null;
            // inSampleSize 2 decodes the default card at half width and half height, so a 400x600
            // resource becomes 200x300 and has a quarter of the pixels.
            BitmapFactory.Options btmapOptions = new BitmapFactory.Options();
            btmapOptions.inSampleSize = 2;
            Bitmap faceBitmap = BitmapFactory.decodeResource(context.getResources(),R.drawable.roller_default_card,btmapOptions);
            int radius= context.getResources().getDimensionPixelSize(R.dimen.margin_default_8);
            // Rounds the decoded bitmap's corners. A filled rounded rectangle is drawn first, and
            // SRC_IN then draws the bitmap only where that shape already has pixels, so the red
            // fill never shows and the corners stay transparent.
            try{
                output = Bitmap.createBitmap(faceBitmap.getWidth(), faceBitmap.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(output);
                Paint paint = new Paint();
                final RectF rectF = new RectF(0, 0, faceBitmap.getWidth(), faceBitmap.getHeight());
                Path path = new Path();
                paint.setAntiAlias(true);
                canvas.drawARGB(0, 0, 0, 0);
                paint.setColor(Color.RED);
                path.addRoundRect(rectF,radius,radius, Path.Direction.CW);
                canvas.drawPath(path,paint);
                paint.setXfermode(new android.graphics.PorterDuffXfermode(android.graphics.PorterDuff.Mode.SRC_IN));
                canvas.drawBitmap(faceBitmap, 0, 0,paint);
            }catch(Exception e){
                // Any failure here, including a null decode result reaching getWidth, leaves
                // output null, and then no poster load is started for this bind.
                output =null;
            }
            // Recycled holders may still carry INVISIBLE from a view-all bind, so the title is
            // made visible again; tag and badge are hidden until a marker shows them.
            cardView.movieTitle.setVisibility(View.VISIBLE);
            cardView.cardTag.setVisibility(View.GONE);
            cardView.badge.setVisibility(View.GONE);
            if (cardView.duration != null) cardView.duration.setVisibility(View.GONE);
            if (cardView.epgIndicatorLayout != null) cardView.epgIndicatorLayout.setVisibility(View.GONE);
            if (cardView.markerSeekProgressBar != null) cardView.markerSeekProgressBar.setVisibility(View.GONE);
            cardView.getTopRankingView().setVisibility(View.GONE);
            cardView.getRakingTextView().setVisibility(View.GONE);

            // The RoundedCorners radius uses the same dimension as the corners of the fallback
            // bitmap.
            RequestOptions requestOptions = new RequestOptions()
                    .transform(new RoundedCorners(context.getResources().getDimensionPixelSize(R.dimen.margin_default_8)));
            requestOptions.placeholder(defaultCardDrawable);
            // The rounded fallback serves as both the error and the placeholder drawable. Because
            // placeholder is set after apply, it replaces defaultCardDrawable from the options,
            // and a crossfade runs when the real image arrives.
            if (output != null) {
                glideRequests.load(mediaCatalogManager.getImageAbsolutePath(poster.getImageUrl()))
                        .centerCrop()
                        .apply(requestOptions)
                        .error(new BitmapDrawable(context.getResources(), output))
                        .placeholder(new BitmapDrawable(context.getResources(), output))
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .into(cardImageView);
            }
            // The partner logo comes from the first network entry when that entry has a non-null
            // id, read as a file in the app's files directory: id 12 gives
            // <filesDir>/partnerLogo12.png. Otherwise the poster's partner icon path is used. When
            // neither applies, no logo load starts, but the logo view is still made visible below.
            if(card.getmNetworkInfo() != null && card.getmNetworkInfo().size()>0 && card.getmNetworkInfo().get(0) != null && card.getmNetworkInfo().get(0).getNetworkId()!=null) {
                String networkId = String.valueOf(card.getmNetworkInfo().get(0).getNetworkId());
                String partnerLogoPath =context.getFilesDir()+"/partnerLogo"+networkId+".png";
                String imageURL = partnerLogoPath;
                // Skipping the memory cache makes each bind read the logo through the disk cache
                // rather than reuse an in-memory copy.
                Glide.with(context).load(imageURL).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.ALL).into(cardView.getPartnerLogoImageView());
            }else if (poster != null && poster.getPartnerIcon() != null && !poster.getPartnerIcon().isEmpty()){
                String imageURL = mediaCatalogManager.getImageAbsolutePath(poster.getPartnerIcon());
                Glide.with(context).load(imageURL).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.ALL).into(cardView.getPartnerLogoImageView());
            }

            cardView.setBackgroundColor(Color.TRANSPARENT);

            cardImageView.setVisibility(View.VISIBLE);
            partnerlogoImageView.setVisibility(View.VISIBLE);

            // Without markers, the title is always the poster title and the ranking views stay
            // hidden.
            if (poster.getMarkers() != null && !poster.getMarkers().isEmpty()) {
                List<Card.PosterDisplay.Marker> markersList = poster.getMarkers();
                if (markersList != null) {
                    int markerSize = markersList.size();
                    if (markerSize > 0) {
                        // Starts true, so the title shows unless a showtitle marker carries the
                        // value false, compared case-insensitively. The check runs for every
                        // marker before the type chain. Once false, the flag stays false and is
                        // applied once after the loop.
                        boolean featureTitle = true;
                        for (int i = 0; i < markerSize; i++) {
                            Card.PosterDisplay.Marker markerObj = markersList.get(i);
                            String markerType = markerObj.getMarkerType();
                            if (markerType.equalsIgnoreCase("showtitle")) {
                                    if(markersList.get(i).getValue().equalsIgnoreCase("false"))
                                        featureTitle = false;
                            }
                            if (markerType.equalsIgnoreCase("tag")) {
                                String markerValue = markerObj.getValue();
                                String markerBgColor = markerObj.getBgColor();
                                String markerTextColor = markerObj.getTextColor();
                                // A tag marker shows only when its value has non-blank text.
                                // Colour strings are passed straight to Color.parseColor, which
                                // throws IllegalArgumentException on text it cannot parse.
                                if (cardView.cardTag != null)
                                    if (markerValue != null && !markerValue.trim().isEmpty()) {
                                        if (markerBgColor != null && !markerBgColor.isEmpty()) {
                                            cardView.cardTag.setBackgroundResource(cardView.tagBackgroundDrawable);
                                            // mutate gives this view its own drawable state, so
                                            // tinting it does not change other views built from
                                            // the same background resource.
                                            GradientDrawable tagDrawable = (GradientDrawable) cardView.cardTag.getBackground().mutate();
                                            AppUtils.setGradientColor("#", markerBgColor, tagDrawable);
                                            cardView.cardTag.setBackground(tagDrawable);
                                        }
                                        if (markerTextColor != null && !markerTextColor.isEmpty()) {
                                            // Marker colours arrive without the leading hash, so
                                            // FF0000 becomes #FF0000 before parsing.
                                            cardView.cardTag.setTextColor(Color.parseColor("#" + markerTextColor));
                                        }
                                        cardView.cardTag.setText(markerValue);
                                        cardView.cardTag.setVisibility(View.VISIBLE);
                                    }
                            } else if (markerType.equalsIgnoreCase("badge")) {
                                String markerValue = markerObj.getValue();
                                String markerBgColor = markerObj.getBgColor();
                                String markerTextColor = markerObj.getTextColor();
                                // The badge marker gets the same value and colour handling as the
                                // tag marker, and it reuses the tag background resource.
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
                            } else if (markerType.equalsIgnoreCase("duration") || markerType.equalsIgnoreCase("leftOverTime")) {
                                String markerValue = markerObj.getValue();
                                String markerBgColor = markerObj.getBgColor();
                                String markerTextColor = markerObj.getTextColor();
                                if (cardView.epgIndicatorLayout != null && cardView.duration != null)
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
                                        cardView.epgIndicatorLayout.setVisibility(View.VISIBLE);
                                    }
                            } else if (markerType.equalsIgnoreCase("rank")) {
                                // AppConstants.defaultMessage is split on commas, so a,b,c gives
                                // [a, b, c]. When viewerId equals one of the entries, setRanking
                                // gets false; otherwise it gets true.
                                List<String> defaultMessage = new ArrayList<String>(Arrays.asList(AppConstants.defaultMessage.split(",")));
                                if (defaultMessage.size() > 0 && defaultMessage.contains(viewerId)) {
                                    cardView.setRanking(markerObj.getValue(), false);
                                } else {
                                    cardView.setRanking(markerObj.getValue(), true);
                                }
                            } else if (markerType.equalsIgnoreCase("seek")) {
                                // The seek value is a fraction scaled to a percentage and
                                // truncated: 0.357 gives 35 and 1.0 gives 100. A non-numeric value
                                // throws NumberFormatException out of the bind.
                                String markerValue = markerObj.getValue();
                                if (markerValue != null) {
                                    Double markerProgress = Double.parseDouble(markerValue);
                                    int setPogressValue = (int) (markerProgress * 100);
                                    if (cardView.markerSeekProgressBar != null) {
                                        cardView.markerSeekProgressBar.setProgress(setPogressValue);
                                        cardView.markerSeekProgressBar.setVisibility(View.VISIBLE);
                                    }
                                }
                            }
                        }
                        // A showtitle value of false is expressed as an empty title rather than a
                        // hidden view; the title view is made visible again after this branch.
                        if (featureTitle){
                            cardView.setCardTitle(poster.getTitle());
                        } else {
                            cardView.setCardTitle("");
                        }
                    }
                }
            } else {
                cardView.getTopRankingView().setVisibility(View.GONE);
                cardView.getRakingTextView().setVisibility(View.GONE);
                cardView.setCardTitle(poster.getTitle());
            }
            // The title ends up visible whatever the markers did.
            cardView.movieTitle.setVisibility(View.VISIBLE);
        } // 限定欲呼叫的方法為view all
        else if (item instanceof String && ((String) item).equalsIgnoreCase(AppConstants.viewAllValue)) {
            // Only a String equal, ignoring case, to AppConstants.viewAllValue reaches here. Items
            // of any other type leave the view as its last bind left it.
            cardView.getTopRankingView().setVisibility(View.GONE);
            cardView.getRakingTextView().setVisibility(View.GONE);
            RequestOptions requestOptions = new RequestOptions()
                    .transform(new RoundedCorners(cardView.getContext().getResources().getDimensionPixelSize(R.dimen.margin_default_8)));
            Glide.with(cardView.getContext())
                    .load(R.drawable.roller_view_all)
                    .apply(requestOptions)
                    .into(cardView.movieImage);
            cardView.movieImage.setVisibility(View.VISIBLE);
            // INVISIBLE keeps the layout space of the title, tag and badge, whereas the fields set
            // to GONE take up no space.
            cardView.movieTitle.setVisibility(View.INVISIBLE);
            cardView.cardTag.setVisibility(View.INVISIBLE);
            cardView.infoField.setVisibility(View.GONE);
            cardView.duration.setVisibility(View.GONE);
            cardView.badge.setVisibility(View.INVISIBLE);
            cardView.markerSeekProgressBar.setVisibility(View.GONE);
            cardView.partnerLogo.setVisibility(View.GONE);
        }
    }

    @Override
    public Presenter.ViewHolder onCreateViewHolder(ViewGroup parent) {

        // TileFocusView receives this presenter, and it must also be a RollerCardView because
        // onBindViewHolder casts the holder's view to that type.
        FrameLayout focusView = new TileFocusView(this, context);
        focusView.setFocusable(true);
        focusView.setFocusableInTouchMode(true);
        Presenter.ViewHolder holder = new Presenter.ViewHolder(focusView);
        return holder;
    }

    @Override
    public void onUnbindViewHolder(Presenter.ViewHolder viewHolder) {
        // Passes null to the card's movie and partner image setters when leanback releases the
        // holder, before the view can be bound to another item.
        RollerCardView cardView = (RollerCardView) viewHolder.view;
        cardView.setMovieImage(null);
        cardView.setPartnerImage(null);
    }
}
