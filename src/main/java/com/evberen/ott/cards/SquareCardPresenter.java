/*
 * Builds and binds square TV show cards, plus one view-all card. A catalog bind first draws a
 * rounded placeholder from a bundled bitmap and starts a Glide load of the card image with rounded
 * corners. It then walks the display's markers to set progress, left-over time, badge and tag
 * labels, and whether the title shows. The item view reads the focused and default backgrounds
 * loaded in the constructor when its selection changes.
 */
package com.evberen.ott.cards;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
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

import com.tvapp.vesta.R;
import com.evberen.ott.card.TvShowCardView2;
import com.evberen.ott.util.AppConstants;
import com.evberen.ottsdk.OttSDK;
import com.evberen.ottsdk.managers.MediaCatalog.MediaCatalogManager;
import com.evberen.ottsdk.model.Card;

import androidx.leanback.widget.Presenter;

public class SquareCardPresenter extends Presenter {

    public RequestManager glideManager;
    public MediaCatalogManager mediaManager;

    public Context context;
    public Drawable emptyImage;
    public Drawable focusedBackground;
    public Drawable defaultBackground;
    /**
     * Color.TRANSPARENT, set as the background of every bound catalog card.
     */
    public int backgroundColor;

    public SquareCardPresenter(Context context) {
        this.context = context;
        mediaManager = OttSDK.getInstance().getMediaManager();

        Resources resources = this.context.getResources();
        backgroundColor = Color.TRANSPARENT;
        emptyImage = resources.getDrawable(R.drawable.card_square_empty);
        focusedBackground = resources.getDrawable(R.drawable.card_bg_focused_state);
        defaultBackground = resources.getDrawable(R.drawable.card_default_state);
        glideManager = Glide.with(context);

        resources.getDimension(R.dimen.card_square_image_width);
        resources.getDimension(R.dimen.card_square_height);
    }

    @Override
    public void onBindViewHolder(Presenter.ViewHolder holder, Object item) {

        TvShowCardView2 cardView = (TvShowCardView2) holder.view;

        if (item instanceof Card) {
            Card.PosterDisplay display = ((Card) item).getDisplay();

            // Creating bitmap to show as default image before image load finished
            BitmapFactory.Options options = new BitmapFactory.Options();
            // inSampleSize 2 decodes the default card at half its width and height, a quarter of
            // the pixels; a 400 by 240 resource, for example, decodes to 200 by 120.
            options.inSampleSize = 2;

            // Decoding the default card bitmap
            Bitmap bmp = BitmapFactory.decodeResource(context.getResources(), R.drawable.roller_default_card, options);

            // get the corner radius of the rectangular showcase card
            int w = context.getResources().getDimensionPixelSize(R.dimen.margin_default_18);

            // Creating bitmap with rounded corners to show as default image before image load finished
            Bitmap output = Bitmap.createBitmap(
                    bmp.getWidth(), bmp.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(output);

            final Paint paint = new Paint();


            final RectF rectF = new RectF(0, 0, bmp.getWidth(), bmp.getHeight());
            final Path path = new Path();

            paint.setAntiAlias(true);
            // Clears the new bitmap to fully transparent so pixels outside the rounded path stay
            // see-through.
            canvas.drawARGB(0, 0, 0, 0);
            // The red only marks where the path is opaque. With SRC_IN the bitmap drawn next
            // replaces that color and keeps its alpha, so no red shows.
            paint.setColor(Color.RED);

            path.addRoundRect(rectF, w, w, Path.Direction.CW);
            canvas.drawPath(path, paint);
            // SRC_IN keeps the source bitmap only where the path was painted, which clips the
            // default image to the rounded corners.
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            canvas.drawBitmap(bmp, 0, 0, paint);

            // Without an image URL no Glide load starts and the image view keeps its current
            // content.
            if (display != null && display.getImageUrl() != null) {
                // The loaded image takes its corner radius from margin_default_10, a different
                // dimension from the placeholder's margin_default_18.
                int rc = context.getResources().getDimensionPixelSize(R.dimen.margin_default_10);
                RequestOptions rOptions = new RequestOptions()
                    .transform(new RoundedCorners(rc));
                cardView.getTVShowCardImageView().setScaleType(ImageView.ScaleType.FIT_XY);

                // Two new BitmapDrawables wrap the same rounded bitmap, one shown while loading
                // and one on failure.
                glideManager.load(mediaManager.getImageAbsolutePath(display.getImageUrl())).apply(rOptions)
                    .error(new BitmapDrawable(context.getResources(), output)).placeholder(new BitmapDrawable(context.getResources(), output))
                    .into(cardView.getTVShowCardImageView());
            }

            cardView.getLeftOverTime().setVisibility(View.GONE);
            cardView.getmTagPremium().setVisibility(View.GONE);
            cardView.getTVShowCardImageView().setVisibility(View.VISIBLE);
            cardView.getLeftOverTime().setVisibility(View.GONE);
            cardView.setBackgroundColor(backgroundColor);

            // 1 means the title and subtitle get set; any "showtitle" marker whose value is
            // "false" turns it to 0.
            int isSubTitleVisible = 1;
            if (display.getMarkers() != null) {
                for (int j = 0; j < display.getMarkers().size(); j++) {
                    if (display.getMarkers().get(j) != null && display.getMarkers().get(j).getMarkerType() != null &&
                            display.getMarkers().get(j).getMarkerType().equalsIgnoreCase("seek") && display.getMarkers().get(j).getValue() != null) {
                        // The seek value is read as a fraction and scaled to percent, so "0.35"
                        // becomes 35; a value that is not a number makes parseDouble throw.
                        cardView.setProgress((int) (Double.parseDouble(display.getMarkers().get(j).getValue()) * 100));
                    } else if (display.getMarkers().get(j) != null && display.getMarkers().get(j).getMarkerType() != null && display.getMarkers().get(j).
                            getMarkerType().equalsIgnoreCase("leftOverTime")) {
                        cardView.getLeftOverTime().setVisibility(View.VISIBLE);
                        if (display.getMarkers().get(j).getValue() != null) {
                            cardView.getLeftOverTime().setText(display.getMarkers().get(j).getValue());
                        }
                    }

                    // Both matches ignore case, so "ShowTitle" with "FALSE" also hides the title
                    // and subtitle.
                    if (display.getMarkers().get(j).getMarkerType().equalsIgnoreCase("showtitle") && display.getMarkers().get(j).getValue().equalsIgnoreCase("false")) {
                        isSubTitleVisible = 0;
                    }

                    if (display.getMarkers().get(j) != null && display.getMarkers().get(j).getMarkerType() != null && display.getMarkers().get(j).getValue() != null) {
                        if (display.getMarkers().get(j).getMarkerType().equalsIgnoreCase("badge")) {
                            String markerValue = display.getMarkers().get(j).getValue();
                            String bgColor = display.getMarkers().get(j).getBgColor();
                            String textColor = display.getMarkers().get(j).getTextColor();

                            if(cardView.tagBadgeView != null) {
                                // The background is reset to infoBackgroundRes before it is
                                // mutated, so a color from a previous bind is not carried over.
                                // The cast below needs that resource to be a GradientDrawable.
                                cardView.tagBadgeView.setBackgroundResource(cardView.infoBackgroundRes);
                                // mutate gives this view its own drawable state, so setting the
                                // color does not change other views that share the same resource.
                                GradientDrawable drawable2 = (GradientDrawable) cardView.tagBadgeView.getBackground().mutate();
                                // Colors arrive without the leading "#", such as "FF8800", which
                                // becomes "#FF8800"; a string Color.parseColor cannot read makes
                                // it throw IllegalArgumentException.
                                drawable2.setColor(Color.parseColor("#" + bgColor));
                                cardView.tagBadgeView.setTextColor(Color.parseColor("#" + textColor));
                                cardView.tagBadgeView.setBackground(drawable2);
                                cardView.tagBadgeView.setText(markerValue);
                                cardView.tagBadgeView.setVisibility(View.VISIBLE);
                            }
                        }
                        if (display.getMarkers().get(j).getMarkerType().equalsIgnoreCase("tag")) {
                            String markerValue = display.getMarkers().get(j).getValue();
                            String bgColor = display.getMarkers().get(j).getBgColor();
                            String textColor = display.getMarkers().get(j).getTextColor();

                            if(cardView.tagPremiumView != null) {
                                // Same steps as the badge above, applied to the premium tag view.
                                cardView.tagPremiumView.setBackgroundResource(cardView.infoBackgroundRes);
                                GradientDrawable drawable2 = (GradientDrawable) cardView.tagPremiumView.getBackground().mutate();
                                drawable2.setColor(Color.parseColor("#" + bgColor));
                                cardView.tagPremiumView.setTextColor(Color.parseColor("#" + textColor));
                                cardView.tagPremiumView.setBackground(drawable2);
                                cardView.tagPremiumView.setText(markerValue);
                                cardView.tagPremiumView.setVisibility(View.VISIBLE);
                            }

                        }
                    }
                }
                // Title and subtitle are set only when no "showtitle" marker said "false", and
                // each is skipped when null.
                if (isSubTitleVisible == 1) {
                    if (display.getTitle() != null) {
                        cardView.setTVShowCardTitle(display.getTitle());
                    }
                    if (display.getSubtitle1() != null) {
                        cardView.setTVShowCardSubTitle(display.getSubtitle1());
                    }
                }
            } else {
                // With no marker list, the title and subtitle are set whenever they are non-null.
                if (display.getTitle() != null) {
                    cardView.setTVShowCardTitle(display.getTitle());
                }
                if (display.getSubtitle1() != null) {
                    cardView.setTVShowCardSubTitle(display.getSubtitle1());
                }
            }
            cardView.infoField.setVisibility(View.VISIBLE);
            cardView.titleView.setVisibility(View.VISIBLE);
            // The subtitle is shown only when its text, as left by the steps above, is not empty.
            if (!cardView.subTitleView.getText().toString().isEmpty()){
                cardView.subTitleView.setVisibility(View.VISIBLE);
            }else cardView.subTitleView.setVisibility(View.GONE);
        }else if (item instanceof String && ((String) item).equalsIgnoreCase(AppConstants.viewAllValue)) {
            //card_square_view_all
            cardView.tagBadgeView.setVisibility(View.GONE);
            cardView.tagPremiumView.setVisibility(View.GONE);
            // The view-all card uses the square view-all drawable as the image background and sets
            // its height to card_square_image_height, with the text fields and both labels hidden.
            cardView.tvShowImage.setBackgroundResource(R.drawable.card_square_view_all);
            cardView.tvShowImage.getLayoutParams().height = (int) cardView.getResources().getDimension(R.dimen.card_square_image_height);
            cardView.infoField.setVisibility(View.GONE);
            cardView.titleView.setVisibility(View.GONE);
            cardView.subTitleView.setVisibility(View.GONE);
            cardView.tvShowImage.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public Presenter.ViewHolder onCreateViewHolder(ViewGroup parent) {
        // The view receives this presenter so it can read the focused and default backgrounds.
        FrameLayout cardView = new SquareCardView(this, context);
        cardView.setFocusable(true);
        cardView.setFocusableInTouchMode(true);
        return new Presenter.ViewHolder(cardView);
    }

    @Override
    public void onUnbindViewHolder(Presenter.ViewHolder viewHolder) {
        TvShowCardView2 cardView = (TvShowCardView2) viewHolder.view;
        cardView.setTVShowCardImage(null);
    }
}
