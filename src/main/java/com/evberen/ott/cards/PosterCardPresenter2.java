/*
 * Binds either a Card or the view-all marker string onto an OverlayCardView, which
 * onCreateViewHolder creates as a PosterCardView. For a Card, binding sets the title and subtitle,
 * then loads the poster through Glide. The placeholder for that load is a rounded copy of a
 * default image, built on every bind. Binding also loads the parent badge icon and a partner logo,
 * and finally applies the display's markers to the badge, progress, premium tag and ranking views.
 * The constructor needs an Activity context for the media catalog manager. The focused and default
 * backgrounds it loads are read later by PosterCardView.setSelected.
 */
package com.evberen.ott.cards;

import androidx.leanback.widget.BaseCardView;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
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
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.tvapp.vesta.R;
import com.evberen.ott.card.OverlayCardView;
import com.evberen.ott.util.AppConstants;
import com.evberen.ott.util.OttApi;
import com.evberen.ottsdk.managers.MediaCatalog.MediaCatalogManager;
import com.evberen.ottsdk.model.Card;

import androidx.leanback.widget.Presenter;

import java.util.List;

public class PosterCardPresenter2 extends Presenter {

    public Context context;
    public RequestManager requestManager;
    public Drawable emptyImage;
    public int gridWidth;
    public int gridHeight;
    public boolean useFixedSize = false;
    public Drawable focusedBackground;
    public Drawable defaultBackground;
    public MediaCatalogManager mediaCatalogManager;

    public PosterCardPresenter2(Context context) {
        this.context = context;
        this.requestManager = Glide.with(context);
        Resources res = this.context.getResources();
        // The cast requires an Activity; any other Context throws ClassCastException here.
        mediaCatalogManager = OttApi.getSdk((Activity) context).getMediaManager();

        emptyImage = res.getDrawable(R.drawable.card_overlay_empty);
        focusedBackground = res.getDrawable(R.drawable.card_bg_focused_state);
        defaultBackground = res.getDrawable(R.drawable.card_bg_default_state);
        gridWidth = (int) res.getDimension(R.dimen.card_grid_width);
        gridHeight = (int) res.getDimension(R.dimen.card_grid_height);
    }

    @Override
    public void onBindViewHolder(Presenter.ViewHolder viewHolder, Object object) {
        if(object instanceof Card) {
            Card card = (Card)object;
            OverlayCardView cardView = (OverlayCardView)viewHolder.view;
            Card video = card;
            // The info field is shown again on every Card bind because the view-all branch hides
            // it and holders are reused.
            cardView.infoField.setVisibility(View.VISIBLE);
            Card.PosterDisplay display;

            display = video.getDisplay();

            cardView.setCardTitle(display.getTitle());
            // getSubtitle1() must not be null because isEmpty() is called on it. An empty subtitle
            // skips setCardSubTitle.
            if (!display.getSubtitle1().isEmpty()) {
                cardView.setCardSubTitle(display.getSubtitle1());
            }
            // The badge starts hidden, so only a "badge" marker further down shows it again.
            cardView.tagBadge.setVisibility(View.GONE);
            ImageView imageView = cardView.getChannelImageView();
            ImageView badgeView = cardView.getBadgeImageView();
            ImageView partnerImg = cardView.getPartnerLogoImageView();

            // rounded-corner placeholder built from the default card image
            BitmapFactory.Options options = new BitmapFactory.Options();
            // inSampleSize 2 decodes at half width and half height. For example, a 400x600
            // resource becomes 200x300, a quarter of the pixels.
            options.inSampleSize=2;
            Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.roller_default_card,options);
            // Corner radius in pixels for the placeholder, applied to the half-size bitmap.
            int defaultCornersValue = context.getResources().getDimensionPixelSize(R.dimen.margin_default_8);
            Bitmap roundCornerBitmap = null;
            if (bitmap != null) {
                try{
                    int width = bitmap.getWidth();
                    int height = bitmap.getHeight();
                    roundCornerBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(roundCornerBitmap);
                    final Paint paint = new Paint();
                    final RectF rectF = new RectF(0, 0, width, height);
                    Path path = new Path();

                    // prepare canvas for transfer
                    paint.setAntiAlias(true);
                    // Clears the new bitmap to fully transparent, so the corners outside the
                    // rounded path stay transparent.
                    canvas.drawARGB(0, 0, 0, 0);
                    // Only the alpha of this mask matters under SRC_IN, so the red never appears
                    // in the result.
                    paint.setColor(0xFFFF0000);

                    // draw round rect
                    path.addRoundRect(rectF, defaultCornersValue, defaultCornersValue, Path.Direction.CW);
                    canvas.drawPath(path, paint);

                    // draw bitmap
                    paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
                    // With SRC_IN on the paint, bitmap pixels are kept only where the rounded
                    // rectangle was drawn, which clips the image to that shape.
                    canvas.drawBitmap(bitmap, 0.0f, 0.0f, paint);

                }catch (Exception ex){
                    // Any failure while building the mask leaves no rounded placeholder.
                    roundCornerBitmap = null;
                }
            }

            String posterUrl = display.getImageUrl();
            // A null or empty URL falls through to emptyImage.
            if(posterUrl!=null && !posterUrl.equalsIgnoreCase("")) {
                BitmapDrawable newBitmap = null;
                // The poster is requested only when the rounded bitmap exists, because that bitmap
                // serves as both the placeholder and the error drawable. Otherwise the view is
                // only made visible.
                if(roundCornerBitmap != null) {
                    // Glide rounds the fetched poster with the margin_default_15 radius, which
                    // differs from the margin_default_8 radius drawn on the placeholder.
                    RequestOptions requestOptions = new RequestOptions()
                            .transform(new RoundedCorners(context.getResources().getDimensionPixelSize(R.dimen.margin_default_15)));
                    // FIT_XY stretches the image to the view's bounds without keeping its aspect
                    // ratio.
                    imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                    newBitmap =  new BitmapDrawable(context.getResources(), roundCornerBitmap);
                    RequestBuilder requestBuilder = (RequestBuilder) requestManager
                            .load(mediaCatalogManager.getImageAbsolutePath(posterUrl)).apply(requestOptions)
                            .error(newBitmap);
                    ((RequestBuilder) requestBuilder.placeholder(newBitmap))
                            .transition(DrawableTransitionOptions.withCrossFade()).into(imageView);
                }
                imageView.setVisibility(View.VISIBLE);
            } else {
                imageView.setImageDrawable(emptyImage);
            }

            // The parent icon goes into the badge view only when the card view provides one.
            String s = display.getParentIcon();
            if (s != null && !s.equalsIgnoreCase("") && badgeView != null) {
                RequestBuilder requestBuilder2 = requestManager.load(mediaCatalogManager.getImageAbsolutePath(s));
                requestBuilder2.into(badgeView);
                badgeView.setVisibility(View.VISIBLE);
            }

        // dynamic partner logo
        if(card.getmNetworkInfo() != null && card.getmNetworkInfo().size()>0 && card.getmNetworkInfo().get(0) != null && card.getmNetworkInfo().get(0).getNetworkId() != null) {
            // Prefers a logo file in the app's files directory, keyed by the id of the first
            // network entry only. For example, id 12 gives <filesDir>/partnerLogo12.png. Memory
            // cache is skipped, but the disk cache can still serve it.
            String partnerLogo = context.getFilesDir() +"/partnerLogo"+ card.getmNetworkInfo().get(0).getNetworkId() + ".png";
            RequestBuilder partnerLogoUrl = (RequestBuilder) Glide.with(this.context)
                    .load(partnerLogo).skipMemoryCache(true);
            ((RequestBuilder) partnerLogoUrl.diskCacheStrategy(DiskCacheStrategy.ALL)).into(partnerImg);
        } else {
            // Without usable network info, falls back to the poster's partner icon, resolved
            // through the catalog manager. If it is null or empty, no logo load starts.
            if (display.getPartnerIcon() != null && !display.getPartnerIcon().isEmpty()) {
                String partnerLogo = mediaCatalogManager.getImageAbsolutePath(display.getPartnerIcon());
                RequestBuilder partnerLogoUrl = (RequestBuilder) Glide.with(this.context)
                        .load(partnerLogo).skipMemoryCache(true);
                ((RequestBuilder) partnerLogoUrl.diskCacheStrategy(DiskCacheStrategy.ALL)).into(partnerImg);
            }
        }


        // The ranking view is hidden only when there are no markers. Otherwise its state is left
        // to a "rank" marker.
        if(display.getMarkers() == null || display.getMarkers().isEmpty()) {
            cardView.getTopRankingView().setVisibility(View.GONE);
        }
            List<Card.PosterDisplay.Marker> markerList = display.getMarkers();
            if(markerList!=null) {
                int size = markerList.size();
                if (size > 0) {
                    // Markers are applied in list order. Because the expiry and available-soon
                    // markers share tagPremium, the later one in the list overwrites the earlier
                    // one's text and background.
                    for (int i = 0; i < size; i++) {
                        Card.PosterDisplay.Marker marker = markerList.get(i);
                        String type = marker.getMarkerType();
                        // getMarkerType() must not be null; types are compared ignoring case.
                        if (type.equalsIgnoreCase("badge")) {
                            String value = marker.getValue();
                            String strBgColor = marker.getBgColor();
                            String strTextColor = marker.getTextColor();

                            if (cardView.tagBadge != null) {
                                cardView.tagBadge.setBackgroundResource(cardView.tagBackgroundDrawable);
                                // mutate() gives this view its own drawable state, so recoloring
                                // does not change other views that share the same background
                                // resource.
                                GradientDrawable gradientDrawable = (GradientDrawable) cardView.tagBadge.getBackground().mutate();
                                // Colors arrive without the leading '#'. For example, "1A1A1A"
                                // becomes "#1A1A1A"; an unparsable value makes Color.parseColor
                                // throw IllegalArgumentException.
                                gradientDrawable.setColor(Color.parseColor("#" + strBgColor));
                                cardView.tagBadge.setTextColor(Color.parseColor("#" + strTextColor));
                                cardView.tagBadge.setBackground(gradientDrawable);
                                cardView.tagBadge.setText(value);
                                cardView.tagBadge.setVisibility(View.VISIBLE);
                            }
                        } else if (type.equalsIgnoreCase("seek")) {

                            String intStrVal = marker.getValue();

                            if (intStrVal != null) {

                                // The value is a fraction turned into a percentage. For example,
                                // "0.75" gives 75, and "0.756" also gives 75 because the int cast
                                // truncates. A non-numeric value throws NumberFormatException.
                                double val3 = Double.parseDouble(intStrVal);
                                int progress = (int) (val3 * 100);
                                cardView.setMarker_seekProgressBar(progress);
                            }
                        } else if (type.equalsIgnoreCase("exipiryDays")) {

                            // The type is matched with the spelling "exipiryDays", ignoring case,
                            // and gets the expiry background.
                            String valueExp = marker.getValue();
                            TextView premiumBadge = cardView.tagPremium;
                            if (premiumBadge != null) {
                                cardView.tagPremium.setText(valueExp);
                                cardView.tagPremium.setBackgroundResource(R.drawable.tag_expirey_bg);
                                cardView.tagPremium.setVisibility(View.VISIBLE);
                            }
                        } else if (type.equalsIgnoreCase("available_soon")) {

                            // Shows the same premium tag as the expiry marker, with a different
                            // background.
                            String valueExp = marker.getValue();
                            TextView premiumBadge = cardView.tagPremium;
                            if (premiumBadge != null) {
                                cardView.tagPremium.setText(valueExp);
                                cardView.tagPremium.setBackgroundResource(R.drawable.bottom_rendering_button_bg);
                                cardView.tagPremium.setVisibility(View.VISIBLE);
                            }
                        } else if (type.equalsIgnoreCase("rank")) {
                            // Passes the marker's value unchanged to setTVShowRanking.
                            cardView.setTVShowRanking(marker.getValue());
                        }
                    }
                }
            }
        } else if(object instanceof String && ((String) object).equalsIgnoreCase(AppConstants.viewAllValue)) {
            // For the view-all item, only the overlay image stays; the info, badges, premium tag,
            // partner logo and ranking views are all hidden.
            OverlayCardView cardView = (OverlayCardView)viewHolder.view;
            cardView.tagBadge.setVisibility(View.GONE);
            cardView.cardImage.setBackgroundResource(cardView.viewAllDrawable);
            cardView.cardImage.setVisibility(View.VISIBLE);

            cardView.infoField.setVisibility(View.GONE);
            cardView.cardBadge.setVisibility(View.GONE);
            cardView.tagPremium.setVisibility(View.GONE);
            cardView.partnerLogo.setVisibility(View.GONE);
            cardView.getTopRankingView().setVisibility(View.GONE);
        }
    }

    @Override
    public Presenter.ViewHolder onCreateViewHolder(ViewGroup parent) {
        // The view receives this presenter so its setSelected can read focusedBackground and
        // defaultBackground.
        OverlayCardView cardView = new PosterCardView(this, context);
        cardView.setFocusable(true);
        cardView.setFocusableInTouchMode(true);
        // useFixedSize is read only here, so it must be set before the row creates its views.
        if (useFixedSize) {
            int width = gridWidth;
            int height = gridHeight;
            try {
                FrameLayout.LayoutParams lp = (BaseCardView.LayoutParams) cardView.posterField.getLayoutParams();
                lp.width = width;
                lp.height = height;
                cardView.posterField.setLayoutParams(lp);
                // The info field is matched to the poster width only; its height keeps its layout
                // value.
                FrameLayout.LayoutParams lp2 = (BaseCardView.LayoutParams) cardView.infoField.getLayoutParams();
                lp2.width = width;
                cardView.infoField.setLayoutParams(lp2);
            } catch (Exception e) {
            }
        }
        return new Presenter.ViewHolder(cardView);
    }

    @Override
    public void onUnbindViewHolder(Presenter.ViewHolder viewHolder) {
        OverlayCardView card = (OverlayCardView) viewHolder.view;
        // Runs when the row releases the view; it passes null for both the channel image and the
        // badge image.
        card.setChannelImage(null);
        card.setBadgeImage(null);
    }
}
