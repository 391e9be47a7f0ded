/*
 * An abstract focusable leanback card that inflates card_live and holds a channel strip, a channel
 * image, a channel icon, live and premium tags, a card tag, a partner logo and a title. A non-null
 * channel image fades in, and the attached flag from the window callbacks decides whether the fade
 * runs at once or on attach. Setters for images, scale types, bounds, title and info area
 * background each do nothing when their view is missing from the layout.
 */
package com.evberen.ott.card;

import androidx.leanback.widget.BaseCardView;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.appcompat.widget.AppCompatTextView;

import com.tvapp.vesta.R;

public abstract class LiveCardView extends BaseCardView {

    /**
     * True only while attached to a window. When it is false, fadeInChannelImage leaves the image
     * at alpha 0 for onAttachedToWindow to fade in.
     */
    public boolean attached;

    public ViewGroup infoArea;
    public ImageView channelImageView;
    public ImageView partnerLogoImage;
    public RelativeLayout posterLayout;
    public TextView channelTitleView;

    public ImageView channelIconView;
    public TextView liveTagView;
    public TextView premiumTagView;
    public AppCompatTextView cardTagView;
    public RelativeLayout channelStrip;

    /**
     * The constructor sets this to the tags_rounded_corners drawable id. This class stores the id
     * without applying it to any view.
     */
    public int tagBackgroundResId;

    public LiveCardView(Context context) {
        super(context, null, R.attr.imageCardViewStyle);

        setFocusable(true);
        setFocusableInTouchMode(true);

        LayoutInflater.from(getContext()).inflate(R.layout.card_live, this);

        // Reads the leanback image card attributes through the imageCardViewStyle theme attribute,
        // with Widget_Leanback_ImageCardView as fallback.
        TypedArray attributes = getContext().obtainStyledAttributes(null, R.styleable.lbImageCardView, R.attr.imageCardViewStyle, R.style.Widget_Leanback_ImageCardView);

        channelStrip = findViewById(R.id.channel_strip);
        channelImageView = (ImageView) findViewById(R.id.live_program_image);
        channelIconView = (ImageView) findViewById(R.id.channel_icon);
        premiumTagView = findViewById(R.id.tag_premium);
        liveTagView = findViewById(R.id.tag_live);

        tagBackgroundResId = R.drawable.tags_rounded_corners;

        partnerLogoImage = findViewById(R.id.partner_logo);
        cardTagView = findViewById(R.id.card_tag);
        // Clears any background the layout gave the card tag, so it starts without one.
        cardTagView.setBackgroundDrawable(null);

        posterLayout = findViewById(R.id.poster_field);
        infoArea = (ViewGroup) findViewById(R.id.info_field);
        channelTitleView = (TextView) findViewById(R.id.channel_title);

        // Index 0 is the first lbImageCardView attribute. When it resolves to a drawable it
        // replaces the info area background; otherwise the layout's background stays.
        Drawable drawable = attributes.getDrawable(0);
        if (drawable != null) {
            setInfoAreaBackground(drawable);
        }

        attributes.recycle();
    }

    public ImageView getPartnerLogoImage() {
        return partnerLogoImage;
    }

    public void setPartnerLogoImage(ImageView partnerLogoImage) {
        this.partnerLogoImage = partnerLogoImage;
    }

    @Override
    public boolean hasOverlappingRendering() {
        return false;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
        // Alpha 0 means a fade was requested while detached; with the flag now true,
        // fadeInChannelImage starts the animation.
        if (channelImageView.getAlpha() == 0f) {
            fadeInChannelImage();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        // Cancelling and restoring alpha 1 keeps a partial fade from persisting and stops reattach
        // from replaying it.
        attached = false;
        channelImageView.animate().cancel();
        channelImageView.setAlpha(1f);
        super.onDetachedFromWindow();
    }

    public Drawable getChannelImage() {
        // These getters return null when the view is missing from the layout; otherwise they
        // return its current drawable or text, which may also be null.
        return channelImageView == null ? null : channelImageView.getDrawable();
    }

    public CharSequence getChannelTitle() {
        return channelTitleView == null ? null : channelTitleView.getText();
    }

    public Drawable getChannelIconImage() {
        return channelIconView == null ? null : channelIconView.getDrawable();
    }

    public Drawable getInfoAreaBackground() {
        return infoArea != null ? infoArea.getBackground() : null;
    }

    public final ImageView getChannelIconImageView() { return channelIconView; }

    public final ImageView getChannelImageView() {
        return channelImageView;
    }


    public final void fadeInChannelImage() {
        // Alpha is zeroed even while detached so onAttachedToWindow can detect the pending fade.
        // The duration is the platform's short animation time in milliseconds.
        channelImageView.setAlpha(0f);
        if (attached) {
            channelImageView.animate().alpha(1f).setDuration(channelImageView.getResources()
                    .getInteger(android.R.integer.config_shortAnimTime));
        }
    }

    /**
     * Sets the channel image.
     *
     * @param drawable Drawable to used as channel image.
     */
    public void setChannelImage(Drawable drawable) {
        // A null drawable cancels any fade and leaves the image INVISIBLE at full alpha, keeping
        // its layout space with no fade pending. A non-null drawable shows the image and fades it
        // in. Example: on a detached card the fade only zeroes alpha, and attaching later runs it.
        if (channelImageView != null) {
            channelImageView.setImageDrawable(drawable);
            if (drawable == null) {
                channelImageView.animate().cancel();
                channelImageView.setAlpha(1f);
                channelImageView.setVisibility(View.INVISIBLE);
            } else {
                channelImageView.setVisibility(View.VISIBLE);
                fadeInChannelImage();
            }
        }
    }

    /**
     * Sets the channel image view bounds mode.
     *
     * @param adjustViewBounds Whether channel image view should be adjust its bound
     */
    public void setChannelImageAdjustViewBounds(boolean adjustViewBounds) {
        if (channelImageView != null) {
            channelImageView.setAdjustViewBounds(adjustViewBounds);
        }
    }

    /**
     * Sets the scale type of the channel image.
     *
     * @param scaleType ScaleType used with channel image view.
     * @see ImageView#setScaleType(ImageView.ScaleType)
     */
    public void setChannelImageScaleType(ImageView.ScaleType scaleType) {
        if (channelImageView != null) {
            channelImageView.setScaleType(scaleType);
        }
    }


    public void setChannelIconImage(Drawable drawable) {
        if (channelIconView != null) {
            channelIconView.setImageDrawable(drawable);
            if (drawable == null) {
                // A null icon has any running icon animation cancelled and is hidden INVISIBLE at
                // full alpha, keeping its space.
                channelIconView.animate().cancel();
                channelIconView.setAlpha(1f);
                channelIconView.setVisibility(View.INVISIBLE);
            } else {
                channelIconView.setVisibility(View.VISIBLE);
                fadeInChannelImage();
            }
        }
    }

    /**
     * Sets the channel icon image view bounds mode.
     *
     * @param adjustViewBounds Whether channel icon view should be adjust its bound
     */
    public void setChannelIconImageAdjustViewBounds(boolean adjustViewBounds) {
        if (channelIconView != null) {
            channelIconView.setAdjustViewBounds(adjustViewBounds);
        }
    }

    /**
     * Sets the scale type of the channel icon image.
     *
     * @param scaleType ScaleType used with channel icon view.
     * @see ImageView#setScaleType(ImageView.ScaleType)
     */
    public void setChannelIconImageScaleType(ImageView.ScaleType scaleType) {
        if (channelIconView != null) {
            channelIconView.setScaleType(scaleType);
        }
    }

    /**
     * Sets the info area background color. This will be used to create a {@link
     * android.graphics.drawable.ColorDrawable}
     * as the background.
     */
    public void setInfoAreaBackgroundColor(@ColorInt int color) {
        // This replaces the whole info area background, including any drawable applied from the
        // style in the constructor.
        if (infoArea != null) {
            infoArea.setBackgroundColor(color);
        }
    }

    /**
     * Sets the info area background drawable.
     */
    public void setInfoAreaBackground(Drawable drawable) {
        if (infoArea != null) {
            infoArea.setBackground(drawable);
        }
    }

    public void setChannelTitle(CharSequence channelTitle) {
        // A missing title view makes this a no-op; otherwise the text, which may be null, is shown
        // as given.
        if (channelTitleView == null) {
            return;
        }
        channelTitleView.setText(channelTitle);
    }

}
