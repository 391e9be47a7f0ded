package com.evberen.ott.card;

import androidx.leanback.widget.BaseCardView;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.appcompat.widget.AppCompatTextView;

import com.tvapp.vesta.R;

/**
 * Base leanback card for a movie-style item: it inflates its own layout, hides the movie image and
 * partner logo until they have drawables, and exposes title, ranking, tag, badge, duration,
 * progress and info-area views. The movie image fades in through animateIn, gated by the attached
 * flag that the window callbacks keep, so an image set before attachment waits at alpha zero and
 * fades in on attach. setRanking writes rank text into one of two views but leaves both hidden.
 */
public abstract class RollerCardView extends BaseCardView {

    public FrameLayout epgIndicatorLayout;
    public ImageView movieImage;
    public TextView movieTitle;
    public AppCompatTextView duration;
    public AppCompatTextView badge;
    public ImageView partnerLogo;
    public AppCompatTextView cardTag;
    public boolean attached;
    public ViewGroup infoField;
    public RelativeLayout topRankTag;
    public TextView topRankText;
    public TextView rankingText;
    public ProgressBar markerSeekProgressBar;
    public int tagBackgroundDrawable;

    /**
     * Constructor for the RollerCardView. Inflates the roller card layout
     * and looks up its views.
     *
     * @param context The Context the view is running in, through which it can
     *                access the current theme, resources, etc.
     */
    public RollerCardView(Context context) {
        super(context, null, R.attr.imageCardViewStyle);
        // Both calls are needed so the card can take focus from the D-pad and also while the
        // device is in touch mode.
        setFocusable(true);
        setFocusableInTouchMode(true);
        LayoutInflater.from(getContext()).inflate(R.layout.card_roller, this);

        int[] lbImageCardViewAttributes = R.styleable.lbImageCardView;
        TypedArray cardViewAttributes = getContext()
                .obtainStyledAttributes(null, lbImageCardViewAttributes,
                        R.attr.imageCardViewStyle,
                        R.style.Widget_Leanback_ImageCardView);

        epgIndicatorLayout = (FrameLayout) findViewById(R.id.epg_indicator_layout);

        // Holds a resource id, not a drawable, for callers to apply to tag views later.
        tagBackgroundDrawable = R.drawable.tags_rounded_corners;
        rankingText = (TextView) findViewById(R.id.tvRaking);
        topRankText = (TextView) findViewById(R.id.topRank);
        topRankTag = (RelativeLayout) findViewById(R.id.topRankTag);

        cardTag = (AppCompatTextView) findViewById(R.id.card_tag);
        // Clears any layout-defined background, so the tag, badge and duration views start with no
        // background until callers set one.
        cardTag.setBackgroundDrawable(null);

        badge = (AppCompatTextView) findViewById(R.id.badge);
        badge.setBackgroundDrawable(null);
        duration = (AppCompatTextView) findViewById(R.id.duration);
        duration.setBackgroundDrawable(null);
        movieImage = (ImageView) findViewById(R.id.card_movie_image);
        // Hidden when the layout supplies no drawable; setMovieImage makes it visible once a real
        // drawable arrives.
        if (movieImage.getDrawable() == null)
            movieImage.setVisibility(View.INVISIBLE);
        markerSeekProgressBar = (ProgressBar) findViewById(R.id.marker_seekProgressBar);

        infoField = (ViewGroup) findViewById(R.id.info_field);
        movieTitle = (TextView) findViewById(R.id.card_movie_title);

        partnerLogo = (ImageView) findViewById(R.id.partner_logo);
        // setPartnerImage only swaps the drawable, so a logo hidden here stays invisible until a
        // caller changes its visibility.
        if (partnerLogo.getDrawable() == null)
            partnerLogo.setVisibility(View.INVISIBLE);

        cardViewAttributes.recycle();
    }

    /**
     * Returns the ImageView for the movie image.
     */
    public final ImageView getMovieImageView() {
        return movieImage;
    }

    /**
     * Returns the ImageView for partner logo.
     */
    public final ImageView getPartnerLogoImageView() {
        return partnerLogo;
    }

    /**
     * Returns the TextView for the ranking text.
     */
    public final TextView getRakingTextView() {
        return rankingText;
    }

    /**
     * Returns the layout holding the top rank tag.
     */
    public final RelativeLayout getTopRankingView() {
        return topRankTag;
    }

    @Override
    public boolean hasOverlappingRendering() {
        return false;
    }

    /**
     * Alpha is zeroed immediately in both cases; when detached, onAttachedToWindow later sees
     * alpha exactly zero and runs the fade. Duration is the platform short animation time.
     */
    public final void animateIn() {
        movieImage.setAlpha(0.0f);
        if (attached) {
            movieImage
                    .animate()
                    .alpha(1.0f)
                    .setDuration(
                            movieImage
                                    .getResources()
                                    .getInteger(
                                            android.R.integer.config_shortAnimTime));
        }
    }

    /**
     * Sets the ranking text or top rank text; both views stay hidden.
     */
    public void setRanking(String rankStr, boolean isTopRanking) {
        // A null or empty rank leaves both views and their text untouched.
        if (rankStr != null && !rankStr.isEmpty()) {
            if (isTopRanking){
                // Single-digit ranks are zero-padded for the top-rank view: "7" becomes "07",
                // while "12" is kept as is.
                if (rankStr.length() == 1) {
                    rankStr = "0" + rankStr;
                }
                topRankText.setText(rankStr);
                topRankTag.setVisibility(GONE);
                rankingText.setVisibility(GONE);
            }else {
                rankingText.setText(rankStr);
                rankingText.setVisibility(GONE);
                topRankTag.setVisibility(GONE);
            }
        }
    }

    /**
     * Sets the image drawable and visibility.
     */
    public void setMovieImage(Drawable drawable) {
        if (movieImage != null) {
            movieImage.setImageDrawable(drawable);
            // A null drawable cancels any running fade and resets alpha to 1, so the next non-null
            // image fades from a known state.
            if (drawable == null) {
                movieImage.animate().cancel();
                movieImage.setAlpha(1f);
                movieImage.setVisibility(View.INVISIBLE);
            } else {
                movieImage.setVisibility(View.VISIBLE);
                animateIn();
            }
        }
    }

    /**
     * Sets the partner logo drawable.
     */
    public void setPartnerImage(Drawable drawable) {
        partnerLogo.setImageDrawable(drawable);
    }

    /**
     * Sets the title text for the view.
     */
    public void setCardTitle(CharSequence title) {
        if (movieTitle == null) {
            return;
        }
        // Visibility is set on every call, so a title hidden elsewhere reappears here, even with
        // empty text.
        movieTitle.setVisibility(VISIBLE);
        movieTitle.setText(title);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
        // Replays the fade only for an image that was set while detached; an image already visible
        // has nonzero alpha and is left alone.
        if (movieImage.getAlpha() == 0.0f) {
            animateIn();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        attached = false;
        // Cancelling and restoring alpha 1 stops a half-finished fade from persisting, and makes
        // the next attach skip the fade.
        movieImage.animate().cancel();
        movieImage.setAlpha(1f);
        super.onDetachedFromWindow();
    }

    /**
     * The null check guards layouts without an info field; the background replaces any earlier
     * one.
     */
    public void setInfoAreaBackground(Drawable drawable) {
        if (infoField != null) {
            infoField.setBackground(drawable);
        }
    }

    /**
     * The color replaces the info area's whole background, including any drawable set through
     * setInfoAreaBackground.
     */
    public void setInfoAreaBackgroundColor(@ColorInt int color) {
        if (infoField != null) {
            infoField.setBackgroundColor(color);
        }
    }
}
