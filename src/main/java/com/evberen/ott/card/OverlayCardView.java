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
 * Card with a poster image, title, subtitle, badge, tags, rank tag and progress marker; only the
 * poster image fades in.
 */
public abstract class OverlayCardView extends BaseCardView {

    public ImageView cardImage;
    public AppCompatTextView cardTitle;
    public AppCompatTextView cardSubTitle;
    public AppCompatTextView tagBadge;
    public TextView topRankText;
    public AppCompatTextView tagPremium;
    public ImageView cardBadge;
    public boolean attached;
    public ViewGroup infoField;
    public FrameLayout posterField;
    public ImageView partnerLogo;
    public RelativeLayout topRankTag;
    public ProgressBar markerSeekProgressBar;
    public int tagBackgroundDrawable;
    public int viewAllDrawable;

    /**
     * Constructor for the OverlayCardView. Inflates the overlay card layout
     * and looks up its views.
     *
     * @param context The Context the view is running in, through which it can
     *                access the current theme, resources, etc.
     */
    public OverlayCardView(Context context) {
        // The Leanback image card style is passed so the superclass and the attributes read below
        // resolve the same style.
        super(context, null, R.attr.imageCardViewStyle);
        setFocusable(true);
        setFocusableInTouchMode(true);
        Context baseContext = getContext();
        LayoutInflater.from(baseContext).inflate(R.layout.card_overlay, this);

        int[] lbImageCardViewAttributes = R.styleable.lbImageCardView;
        TypedArray cardViewAttributes = baseContext
                .obtainStyledAttributes(null, lbImageCardViewAttributes,
                        R.attr.imageCardViewStyle,
                        R.style.Widget_Leanback_ImageCardView);

        // Only resource ids are stored here; the drawables are resolved wherever these ids are
        // used.
        viewAllDrawable = R.drawable.card_overlay_view_all;
        tagBackgroundDrawable = R.drawable.tags_rounded_corners;

        posterField = (FrameLayout) findViewById(R.id.poster_field);
        cardImage = (ImageView) findViewById(R.id.card_image);
        partnerLogo = (ImageView) findViewById(R.id.partner_logo);
        topRankTag = (RelativeLayout) findViewById(R.id.topRankTag);
        topRankText = (TextView) findViewById(R.id.topRank);
        markerSeekProgressBar = (ProgressBar) findViewById(R.id.marker_seekProgressBar);

        infoField = (ViewGroup) findViewById(R.id.info_field);
        tagBadge = (AppCompatTextView) findViewById(R.id.tag_badge);
        cardTitle = (AppCompatTextView) findViewById(R.id.card_title);
        cardSubTitle = (AppCompatTextView) findViewById(R.id.card_subtitle);
        cardBadge = (ImageView) findViewById(R.id.card_badge);
        tagPremium = (AppCompatTextView) findViewById(R.id.tag_premium);

        // Index 0 of the styleable array supplies the info area background; when the style leaves
        // it unset, the layout's own background is kept.
        Drawable drawable = cardViewAttributes.getDrawable(0);
        if (drawable != null) {
            setInfoAreaBackground(drawable);
        }

        // Recycled after the last read; the TypedArray must not be used after this.
        cardViewAttributes.recycle();
    }

    /**
     * Returns the ImageView for the channel image.
     */
    public final ImageView getChannelImageView() {
        return cardImage;
    }

    /**
     * Returns the ImageView for partener logo image.
     */
    public final ImageView getPartnerLogoImageView() {
        return partnerLogo;
    }

    /**
     * Returns the layout holding the top rank tag.
     */
    public final RelativeLayout getTopRankingView() {
        return topRankTag;
    }

    /**
     * Returns the title text.
     */
    public CharSequence getCardTitle() {
        return cardTitle == null ? null : cardTitle.getText();
    }

    /**
     * Returns the subtitle text.
     */
    public CharSequence getCardSubTitle() {
        return cardSubTitle == null ? null : cardSubTitle.getText();
    }

    /**
     * Returns the drawable for main image view.
     */
    public Drawable getChannelImage() {
        return cardImage == null ? null : cardImage.getDrawable();
    }

    /**
     * Returns the drawable for badge image view.
     */
    public Drawable getBadgeImage() {
        return cardBadge == null ? null : cardBadge.getDrawable();
    }

    /**
     * Returns the drawable for info area background.
     */
    public Drawable getInfoAreaBackground() {
        return infoField != null ? infoField.getBackground() : null;
    }

    /**
     * Returns the ImageView for the badge image.
     */
    public final ImageView getBadgeImageView() {
        // Both branches return cardBadge, so this gives null only when the badge view is missing.
        return cardBadge == null ? null : cardBadge;
    }

    @Override
    public boolean hasOverlappingRendering() {
        return false;
    }

    /**
     * The image is made transparent first; while detached, onAttachedToWindow finishes the fade
     * when it sees alpha 0.
     */
    public final void animateIn() {
        cardImage.setAlpha(0.0f);
        if (attached) {
            cardImage
                    .animate()
                    .alpha(1.0f)
                    .setDuration(
                            cardImage
                                    .getResources()
                                    .getInteger(
                                            android.R.integer.config_shortAnimTime));
        }
    }

    /**
     * Sets the image drawable and visibility.
     */
    public void setChannelImage(Drawable drawable) {
        if (cardImage != null) {
            cardImage.setImageDrawable(drawable);
            // A null drawable cancels the fade and restores alpha to 1, so the next image does not
            // start half-faded; INVISIBLE keeps the layout space.
            if (drawable == null) {
                cardImage.animate().cancel();
                cardImage.setAlpha(1f);
                cardImage.setVisibility(View.INVISIBLE);
            } else {
                cardImage.setVisibility(View.VISIBLE);
                animateIn();
            }
        }
    }

    /**
     * Sets the image scale type.
     */
    public void setChannelImageScaleType(ImageView.ScaleType scaleType) {
        if (cardImage != null) {
            cardImage.setScaleType(scaleType);
        }
    }

    /**
     * Sets the image ImageView adjust view bounds. When false,
     * the drawable will be set without any scaling adjustment.
     */
    public void setChannelImageAdjustViewBounds(boolean adjustViewBounds) {
        if (cardImage != null) {
            cardImage.setAdjustViewBounds(adjustViewBounds);
        }
    }

    /**
     * Sets the title text for the view.
     */
    public void setCardTitle(CharSequence title) {
        if (cardTitle == null) {
            return;
        }
        cardTitle.setText(title);
    }

    /**
     * Sets the subtitle text for the view.
     */
    public void setCardSubTitle(CharSequence subTitle) {
        if (cardSubTitle == null) {
            return;
        }
        cardSubTitle.setText(subTitle);
        // Alpha 80 of 255, about 31% opacity, is applied to the current colors. Each call dims the
        // colors it already has, not the original ones.
        cardSubTitle.setTextColor(cardSubTitle.getTextColors().withAlpha(80));
    }

    public void setBadgeImage(Drawable drawable) {
        if (cardBadge == null) {
            return;
        }
        cardBadge.setImageDrawable(drawable);
        if (drawable != null) {
            cardBadge.setVisibility(View.VISIBLE);
        } else {
            // GONE rather than INVISIBLE, so a card without a badge frees the badge's space.
            cardBadge.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
        if (cardImage.getAlpha() == 0.0f) {
            animateIn();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        // Cleared before cancelling so no new fade starts; alpha goes back to 1 so a reused card
        // is visible.
        attached = false;
        cardImage.animate().cancel();
        cardImage.setAlpha(1f);
        super.onDetachedFromWindow();
    }

    /**
     * Sets the background color for the info area.
     *
     * @param color The color to apply as background to the info area.
     */
    public void setInfoAreaBackgroundColor(@ColorInt int color) {
        if (infoField != null) {
            infoField.setBackgroundColor(color);
        }
    }

    /**
     * Sets the background drawable for the info area.
     *
     * @param drawable The drawable to apply as background on the info area.
     */
    public void setInfoAreaBackground(Drawable drawable) {
        if (infoField != null) {
            infoField.setBackground(drawable);
        }
    }

    /**
     * Any call makes the bar visible, including progress 0; nothing here hides it again.
     */
    public void setMarker_seekProgressBar(int progress) {
        if (markerSeekProgressBar == null) {
            return;
        }
        markerSeekProgressBar.setProgress(progress);
        markerSeekProgressBar.setVisibility(VISIBLE);
    }

    /**
     * A single-character rank is zero-padded, so "7" becomes "07" while "12" stays as is; null or
     * empty hides the tag.
     */
    public void setTVShowRanking(String rankStr) {
        if (rankStr != null && !rankStr.isEmpty()) {
            if (rankStr.length() == 1) {
                rankStr = "0" + rankStr;
            }
            topRankText.setText(rankStr);
            topRankTag.setVisibility(VISIBLE);
        }else {
            topRankTag.setVisibility(GONE);
        }
    }
}
