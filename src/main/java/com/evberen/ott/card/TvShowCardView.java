/*
 * Base leanback card for a TV show item: the constructor caches two colors, inflates its layout
 * and looks up image, title, subtitle, ranking, tag, badge, duration and progress views. The show
 * image stays hidden until setTVShowCardImage gets a drawable, then animateIn fades it in, but
 * only while the attached flag set by the window callbacks is true, so images set before
 * attachment fade in on attach. setRanking shows exactly one of two rank views, and
 * setSeekProgress shows or hides the progress bar from a flag.
 */
package com.evberen.ott.card;

import androidx.leanback.widget.BaseCardView;
import android.content.Context;
import android.content.res.Resources;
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

import androidx.appcompat.widget.AppCompatTextView;

import com.tvapp.vesta.R;

public abstract class TvShowCardView extends BaseCardView {

    public boolean attached;

    public ImageView tvShowImage;

    public TextView tvShowSubTitle;
    public TextView tvShowTitle;

    public AppCompatTextView cardTag;
    public int tagBackgroundDrawable;
    public ProgressBar markerSeekProgressBar;
    public RelativeLayout topRankTag;
    public TextView topRankText;
    public TextView rankingText;
    public FrameLayout posterField;
    public ImageView partnerLogo;

    public AppCompatTextView badge;
    public AppCompatTextView duration;

    public int whiteColor;
    public int subTitleColor;

    /**
     * Constructor for the TvShowCardView. Inflates the tv show card layout
     * and looks up its views.
     *
     * @param context The Context the view is running in, through which it can
     *                access the current theme, resources, etc.
     */
    public TvShowCardView(Context context) {
        super(context, null, R.attr.imageCardViewStyle);
        // Enables focus both from the D-pad and while the device is in touch mode.
        setFocusable(true);
        setFocusableInTouchMode(true);

        Context baseContext = getContext();
        Resources resources = baseContext.getResources();
        // Both colors are resolved once per card into plain ints, so subclasses can use them
        // without a resource lookup.
        whiteColor = resources.getColor(R.color.white);
        subTitleColor = resources.getColor(R.color.card_sub_title_color);

        // Stores the resource id only; no drawable is loaded here.
        tagBackgroundDrawable = R.drawable.tags_rounded_corners;

        LayoutInflater.from(getContext()).inflate(R.layout.card_sheet, this);

        int[] lbImageCardViewAttributes = R.styleable.lbImageCardView;

        TypedArray cardViewAttributes = baseContext
                .obtainStyledAttributes(null, lbImageCardViewAttributes,
                        R.attr.imageCardViewStyle,
                        R.style.Widget_Leanback_ImageCardView);

        RelativeLayout root = (RelativeLayout) findViewById(R.id.rootCardView);

        posterField = (FrameLayout) findViewById(R.id.poster_field);

        tvShowImage = (ImageView) findViewById(R.id.card_tvshow_image);

        // Hidden while the layout gives no drawable, so an empty frame is not shown before
        // setTVShowCardImage is called.
        if (tvShowImage.getDrawable() == null)
            tvShowImage.setVisibility(View.INVISIBLE);

        rankingText = (TextView) findViewById(R.id.tvRaking);

        topRankTag = (RelativeLayout) findViewById(R.id.topRankTag);

        topRankText = (TextView) findViewById(R.id.topRank);

        partnerLogo = (ImageView) findViewById(R.id.partner_logo);

        cardTag = (AppCompatTextView) findViewById(R.id.card_tag);
        // Layout backgrounds on the tag, badge and duration views are cleared so each starts with
        // no background until callers set one.
        cardTag.setBackgroundDrawable(null);

        markerSeekProgressBar = (ProgressBar) findViewById(R.id.marker_seekProgressBar);

        badge = (AppCompatTextView) findViewById(R.id.badge);
        badge.setBackgroundDrawable(null);

        duration = (AppCompatTextView) findViewById(R.id.duration);
        duration.setBackgroundDrawable(null);

        ViewGroup infoField = (ViewGroup) findViewById(R.id.info_field);

        tvShowTitle = (TextView) findViewById(R.id.card_tvshow_title);
        tvShowSubTitle = (TextView) findViewById(R.id.card_tvshow_sub_title);

        cardViewAttributes.recycle();
    }

    /**
     * Returns the TvShow card image view.
     */
    public final ImageView getTVShowCardImageView() {
        return tvShowImage;
    }

    /**
     * Returns the ImageView for partnerLogo.
     */
    public final ImageView getPartnerlogoImageView() {
        return partnerLogo;
    }

    /**
     * Returns the TextView for ranking text.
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
     * Alpha is zeroed at once either way; when detached, onAttachedToWindow sees alpha exactly
     * zero and starts this fade, using the platform short animation time.
     */
    public final void animateIn() {
        tvShowImage.setAlpha(0.0f);
        if (attached) {
            tvShowImage
                    .animate()
                    .alpha(1.0f)
                    .setDuration(
                            tvShowImage
                                    .getResources()
                                    .getInteger(
                                            android.R.integer.config_shortAnimTime));
        }
    }

    /**
     * Sets the TVShow card image.
     */
    public void setTVShowCardImage(Drawable drawable) {
        if (tvShowImage != null) {
            tvShowImage.setImageDrawable(drawable);
            // A null drawable cancels any fade and restores alpha 1, so the hidden view does not
            // hold a partial alpha when shown again.
            if (drawable == null) {
                tvShowImage.animate().cancel();
                tvShowImage.setAlpha(1f);
                tvShowImage.setVisibility(View.INVISIBLE);
            } else {
                tvShowImage.setVisibility(View.VISIBLE);
                animateIn();
            }
        }
    }

    /**
     * set the tv show card title
     */
    public void setTVShowCardTitle(CharSequence title) {
        if (tvShowTitle == null)
            return;
        // Visibility is turned on each call, even for empty text.
        tvShowTitle.setVisibility(VISIBLE);
        tvShowTitle.setText(title);
    }

    /**
     * set the tv show card subtitle
     */
    public void setTVShowCardSubTitle(CharSequence subTitle) {
        if (tvShowSubTitle == null) {
            return;
        }
        // Unlike the title, the text is set before visibility changes; either order gives the same
        // result.
        tvShowSubTitle.setText(subTitle);
        tvShowSubTitle.setVisibility(VISIBLE);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
        // Runs the fade only for an image set while detached; a visible image already has nonzero
        // alpha.
        if (tvShowImage.getAlpha() == 0.0f) {
            animateIn();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        attached = false;
        // Restoring alpha 1 makes a later attach skip the fade, so a card detached mid-fade is
        // fully opaque when reused.
        tvShowImage.animate().cancel();
        tvShowImage.setAlpha(1f);
        super.onDetachedFromWindow();
    }

    /**
     * Set seek progress bar and handle its visibility
     */
    public void setSeekProgress(int marker_seekProgressBar, boolean seekProgressStatus) {
        if (markerSeekProgressBar == null) {
            return;
        }
        markerSeekProgressBar.setProgress(marker_seekProgressBar);
        // A true flag hides the bar and false shows it: setSeekProgress(40, false) sets progress
        // 40 and makes the bar visible. The progress is set in both cases, within the bar's own
        // range.
        markerSeekProgressBar.setVisibility(seekProgressStatus ? GONE:VISIBLE);
    }

    /**
     * set the ranking text and top rank text to ranking position
     */
    public void setRanking(String rankStr, boolean isTopRanking) {
        // Null or empty input changes nothing, so views keep their earlier text and visibility.
        if (rankStr != null && !rankStr.isEmpty()) {
            if (isTopRanking){
                // Only the top-rank path pads: "3" becomes "03", while "10" and the plain ranking
                // text are left as given.
                if (rankStr.length() == 1) {
                    rankStr = "0" + rankStr;
                }
                topRankText.setText(rankStr);
                // Showing one view and hiding the other keeps a single rank visible, even when a
                // recycled card switches between top and plain ranking.
                topRankTag.setVisibility(VISIBLE);
                rankingText.setVisibility(GONE);
            }else {
                rankingText.setText(rankStr);
                rankingText.setVisibility(VISIBLE);
                topRankTag.setVisibility(GONE);
            }
        }
    }

}
