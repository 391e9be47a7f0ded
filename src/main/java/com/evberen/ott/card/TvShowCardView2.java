/*
 * Leanback card for a TV show tile built from the card_square layout: poster image, title,
 * subtitle, progress bar, tag badges, remaining-time text and a focus overlay. The constructor
 * inflates the layout, caches the children in public fields and applies the info-area background
 * from the lbImageCardView style when the style defines one. Setters update single views and their
 * visibility. setTVShowCardImage fades a new image in through fadeInImage, which animates only
 * while the attached flag is true; otherwise it waits for onAttachedToWindow.
 */
package com.evberen.ott.card;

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

import androidx.appcompat.widget.AppCompatTextView;

import com.tvapp.vesta.R;

import androidx.leanback.widget.BaseCardView;

public abstract class TvShowCardView2 extends BaseCardView {

    public FrameLayout focusOverlay;
    public ImageView tvShowImage;
    public ViewGroup infoField;
    public TextView titleView;
    public TextView subTitleView;
    public ProgressBar progressBar;
    public AppCompatTextView tagBadgeView;
    public AppCompatTextView tagPremiumView;
    public AppCompatTextView leftOverTimeView;

    public int infoBackgroundRes;
    public boolean attached;

    public TvShowCardView2(Context context) {
        super(context, null, R.attr.imageCardViewStyle);
        // Both focus flags are set so focus can land on the card in normal and in touch mode.
        setFocusable(true);
        setFocusableInTouchMode(true);
        infoBackgroundRes = R.drawable.tags_rounded_corners;

        LayoutInflater inflater = LayoutInflater.from(getContext());
        inflater.inflate(R.layout.card_square, this);
        // Read before the child lookups and recycled at the end of the constructor; index 0 is the
        // first attribute of R.styleable.lbImageCardView and supplies the info area background.
        TypedArray cardAttrs = getContext().obtainStyledAttributes(null, R.styleable.lbImageCardView, R.attr.imageCardViewStyle, R.style.Widget_Leanback_ImageCardView);

        focusOverlay = findViewById(R.id.focus_overlay);
        // The overlay height is set from the card_square_image_height dimension before the first
        // layout, overriding whatever height the layout declares.
        focusOverlay.getLayoutParams().height = (int) getResources().getDimension(R.dimen.card_square_image_height);

        RelativeLayout posterField = (RelativeLayout) findViewById(R.id.poster_field);
        tvShowImage = (ImageView) findViewById(R.id.card_tvshow_image);
        // An image view that gets no drawable from the layout stays invisible until
        // setTVShowCardImage supplies one.
        if (tvShowImage.getDrawable() == null) {
            tvShowImage.setVisibility(View.INVISIBLE);
        }

        infoField = findViewById(R.id.info_field);
        leftOverTimeView = (AppCompatTextView) findViewById(R.id.leftOverTime);
        titleView = (TextView) findViewById(R.id.card_tvshow_title);
        subTitleView = (TextView) findViewById(R.id.card_tvshow_sub_title);
        progressBar = (ProgressBar) findViewById(R.id.marker_seek);
        tagBadgeView = (AppCompatTextView) findViewById(R.id.tag_badge);
        tagPremiumView = (AppCompatTextView) findViewById(R.id.tag_premium);

        Drawable background = cardAttrs.getDrawable(0);

        // Without a styled background the info area keeps whatever background the layout gives it.
        if (background != null) {
            setInfoAreaBackground(background);
        }
        cardAttrs.recycle();
    }

    public void setTVShowCardTitle(CharSequence title) {
        // Each setter returns early when its view is missing from the layout. Once set, the title
        // is always made visible and is never hidden here, even for empty text.
        if (titleView == null) {
            return;
        }
        titleView.setText(title);
        titleView.setVisibility(View.VISIBLE);
    }

    public void setProgress(int value) {
        // The bar is shown on the first call, and no method in this class hides it again.
        progressBar.setVisibility(View.VISIBLE);
        progressBar.setProgress(value);
    }

    public void setTVShowCardSubTitle(CharSequence text) {
        if (subTitleView == null) {
            return;
        }
        subTitleView.setText(text);
        // Empty text hides the subtitle with GONE so it takes no space: an empty string collapses
        // the line, while "S1 E2" shows it.
        if (!text.toString().isEmpty()) {
            subTitleView.setVisibility(View.VISIBLE);
        } else {
            subTitleView.setVisibility(View.GONE);
        }
    }

    public void setTVShowCardImage(Drawable bitmap) {
        if (tvShowImage != null) {
            tvShowImage.setImageDrawable(bitmap);
            // A null drawable clears the image, stops any fade and restores alpha, so the hidden
            // view is not left partly transparent.
            if (bitmap == null) {
                tvShowImage.animate().cancel();
                tvShowImage.setAlpha(1f);
                tvShowImage.setVisibility(View.INVISIBLE);
            } else {
                tvShowImage.setVisibility(View.VISIBLE);
                fadeInImage();
            }
        }
    }

    /**
     * Set the info area background color.
     */
    public void setInfoAreaBackgroundColor(int color) {
        if (infoField != null) {
            infoField.setBackgroundColor(color);
        }
    }

    /**
     * Set the info area background drawable.
     */
    public void setInfoAreaBackground(Drawable drawable) {
        if (infoField != null) {
            infoField.setBackground(drawable);
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
        // Alpha 0 here means a fade was requested while the card was detached, so it is started
        // now.
        if (tvShowImage.getAlpha() == 0f) {
            fadeInImage();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        attached = false;
        // Cancelling the fade and resetting alpha keeps a detached card from being reused mid-fade
        // or invisible.
        tvShowImage.animate().cancel();
        tvShowImage.setAlpha(1f);
        super.onDetachedFromWindow();
    }

    @Override
    public boolean hasOverlappingRendering() {
        return false;
    }

    public final void fadeInImage() {
        // Alpha drops to 0 first. The animation back to 1 over the platform short animation time
        // runs only when attached; otherwise onAttachedToWindow starts it.
        tvShowImage.setAlpha(0);
        if (attached) {
            tvShowImage.animate().alpha(1f)
                    .setDuration(tvShowImage.getResources().getInteger(android.R.integer.config_shortAnimTime));
        }
    }

    public final ImageView getTVShowCardImageView() {
        return this.tvShowImage;
    }

    public final AppCompatTextView getmTagPremium() {
        return tagBadgeView;
    }

    public final AppCompatTextView getLeftOverTime() {
        return leftOverTimeView;
    }

}
