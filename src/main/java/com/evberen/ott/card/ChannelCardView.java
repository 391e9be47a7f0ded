/*
 * An abstract leanback card that inflates card_channel and keeps a focus overlay frame and a card
 * image, which it sets from a resource id with a short fade-in. The image starts INVISIBLE and
 * stays hidden until a positive id is set. The attached flag, kept by the window callbacks,
 * decides whether the fade runs at once or on attach.
 */
package com.evberen.ott.card;

import androidx.leanback.widget.BaseCardView;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.tvapp.vesta.R;

public abstract class ChannelCardView extends BaseCardView {

    public boolean attached;
    public FrameLayout focusOverlay;
    public ImageView cardImageView;


    public ChannelCardView(Context context) {
        super(context, null, R.attr.imageCardViewStyle);
        LayoutInflater inflater = LayoutInflater.from(context);
        View rootView = inflater.inflate(R.layout.card_channel, this);
        focusOverlay = findViewById(R.id.focus_overlay);
        cardImageView = rootView.findViewById(R.id.card_image);
        // Hidden from the start, so a card whose image was never set shows no empty image view.
        cardImageView.setVisibility(INVISIBLE);
    }

    @Override
    public boolean hasOverlappingRendering() {
        return false;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
        if (cardImageView.getAlpha() == 0f) {
            fadeInCardImage();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        // Cancelling and resetting alpha to 1 keeps a partial fade from persisting and stops
        // reattach from replaying it.
        attached = false;
        cardImageView.animate().cancel();
        cardImageView.setAlpha(1f);
        super.onDetachedFromWindow();
    }

    public final ImageView getCardImageView() {
        return cardImageView;
    }

    public FrameLayout getFocusOverlay() {
        return focusOverlay;
    }

    public final void fadeInCardImage() {
        cardImageView.setAlpha(0f);
        if (attached) {
            cardImageView.animate().alpha(1f).setDuration(cardImageView.getResources()
                    .getInteger(android.R.integer.config_shortAnimTime));
        }
    }

    /**
     * Change image scale type
     *
     * @param imageScaleType Image scale type
     */
    public void setImageScaleType(ImageView.ScaleType imageScaleType) {
        if (cardImageView != null) {
            cardImageView.setScaleType(imageScaleType);
        }
    }


    /**
     * setImageResource runs first in every case. An id of 0 or below takes the hide branch: any
     * fade is cancelled, alpha is left at 1 and the image is made INVISIBLE. A positive id shows
     * the view and fades it in from alpha 0.
     */
    public void setCardImage(int imageResId) {
        if (cardImageView != null) {
            cardImageView.setImageResource(imageResId);
            if (imageResId <= 0) {
                cardImageView.animate().cancel();
                cardImageView.setAlpha(1f);
                cardImageView.setVisibility(INVISIBLE);
            } else {
                cardImageView.setVisibility(VISIBLE);
                fadeInCardImage();
            }
        }
    }

}
