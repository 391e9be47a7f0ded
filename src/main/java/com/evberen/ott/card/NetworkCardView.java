/*
 * Base leanback card that inflates its own layout and exposes its image, title and partner logo
 * views to subclasses and callers. The image starts hidden: setCardImage shows it and animateIn
 * fades it in, but only while the card is attached. The attached flag, set by the window
 * callbacks, links the two, so an image set before attachment stays at alpha zero until
 * onAttachedToWindow sees that and replays the fade.
 */
package com.evberen.ott.card;

import androidx.leanback.widget.BaseCardView;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.tvapp.vesta.R;

public abstract class NetworkCardView extends BaseCardView {

    public ImageView cardImage;
    public AppCompatTextView cardTitle;
    public boolean attached;
    public RelativeLayout posterField;
    public ImageView partnerLogo;

    /**
     * Constructor for the NetworkCardView. Inflates the network card layout
     * and looks up its views.
     *
     * @param context The Context the view is running in, through which it can
     *                access the current theme, resources, etc.
     */
    public NetworkCardView(Context context) {
        super(context, null, R.attr.imageCardViewStyle);
        // Inflating with this card as root returns the card itself, so view.findViewById and
        // findViewById search the same tree.
        View view = LayoutInflater.from(context).inflate(R.layout.card_network, this);

        posterField = (RelativeLayout) findViewById(R.id.poster_field);
        partnerLogo = (ImageView) findViewById(R.id.partner_logo);

        cardImage = (ImageView) view.findViewById(R.id.card_image);
        cardTitle = (AppCompatTextView) view.findViewById(R.id.card_channel_title);

        cardImage.setVisibility(View.INVISIBLE);

    }

    /**
     * Returns the ImageView for the card image.
     */
    public final ImageView getCardImageView() {
        return cardImage;
    }

    public AppCompatTextView getCardTitle() {
        return cardTitle;
    }

    /**
     * Returns the ImageView for the partner logo.
     */
    public ImageView getPartnerLogoImage() {
        return partnerLogo;
    }

    @Override
    public boolean hasOverlappingRendering() {
        return false;
    }

    /**
     * Alpha drops to zero at once in both cases; when detached, the fade is left to
     * onAttachedToWindow, which checks for exactly zero alpha.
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
     * Sets the image resource and visibility.
     */
    public void setCardImage(int cardImageId) {
        if (cardImage != null) {
            cardImage.setImageResource(cardImageId);
            // A zero or negative id cancels any fade and resets alpha to 1, so a later show does
            // not start transparent.
            if (cardImageId <= 0) {
                cardImage.animate().cancel();
                cardImage.setAlpha(1f);
                cardImage.setVisibility(View.INVISIBLE);
            } else {
                cardImage.setVisibility(View.VISIBLE);
                animateIn();
            }
        }
    }

    public void setCardTitle(String title) {
        cardTitle.setText(title);
    }

    /**
     * Only replaces the stored reference; the inflated logo stays in the layout, but
     * getPartnerLogoImage returns the passed view from then on.
     */
    public void setPartnerLogoImage(ImageView partnerLogo) {
        this.partnerLogo = partnerLogo;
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
        attached = false;
        // Forcing alpha to 1 makes a later attach skip the fade, so a card detached mid-fade shows
        // fully when reused.
        cardImage.animate().cancel();
        cardImage.setAlpha(1f);
        super.onDetachedFromWindow();
    }
}
