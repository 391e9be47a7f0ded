/*
 * Leanback card that shows a profile's picture, lock icon, name and kids label from the
 * card_user_profiles layout, which is inflated into the card itself. The constructor caches the
 * child views in public fields, and setCardImage swaps the picture and fades it in. The attached
 * flag is flipped by the window attach and detach callbacks. It decides whether fadeInImage
 * animates at once or leaves the image at alpha 0 for onAttachedToWindow to animate later.
 */
package com.evberen.ott.card;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.tvapp.vesta.R;

import androidx.leanback.widget.BaseCardView;

public abstract class ProfileCardView extends BaseCardView {

    public RelativeLayout posterField;
    public AppCompatImageView cardImageView;
    public AppCompatImageView lockImageView;
    public AppCompatTextView profileNameView;
    public AppCompatTextView profileKidsView;
    public boolean attached;

    public ProfileCardView(Context context) {
        super(context, null, R.attr.imageCardViewStyle);

        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflating with this as the root attaches the layout to the card and returns the card
        // itself, so v.findViewById and findViewById search the same tree.
        View v = inflater.inflate(R.layout.card_user_profiles, this);

        posterField = (RelativeLayout) findViewById(R.id.poster_field);
        cardImageView = (AppCompatImageView) v.findViewById(R.id.card_image);
        lockImageView = (AppCompatImageView) v.findViewById(R.id.profile_lock);
        profileNameView = (AppCompatTextView) v.findViewById(R.id.profile_name);
        profileKidsView = (AppCompatTextView) v.findViewById(R.id.profile_kids);


    }

    public void setCardImage(int imageResId) {
        if (cardImageView != null) {
            cardImageView.setImageResource(imageResId);
            // A resource id of 0 or below counts as no image: any running fade is stopped and
            // alpha restored, so the hidden view is not left half-transparent.
            if (imageResId <= 0 ) {
                cardImageView.animate().cancel();
                cardImageView.setAlpha(1f);
                cardImageView.setVisibility(View.INVISIBLE);
            } else {
                cardImageView.setVisibility(View.VISIBLE);
                fadeInImage();
            }
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
        // Alpha 0 means fadeInImage ran while the card was detached, so the deferred fade starts
        // here.
        if (cardImageView.getAlpha() == 0f) {
            fadeInImage();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        attached = false;
        // Alpha is reset to 1 so a detached card that is shown again without a new image is fully
        // opaque rather than stuck mid-fade.
        cardImageView.animate().cancel();
        cardImageView.setAlpha(1f);
        super.onDetachedFromWindow();
    }

    @Override
    public boolean hasOverlappingRendering() {
        return false;
    }

    public final void fadeInImage() {
        cardImageView.setAlpha(0);
        if (attached) {
            cardImageView.animate().alpha(1f)
                    .setDuration(cardImageView.getResources().getInteger(android.R.integer.config_shortAnimTime));
        }
    }

    public final AppCompatImageView getCardImageView() {
        return cardImageView;
    }

    public final AppCompatImageView getLockImageView() {
        return lockImageView;
    }

    public final AppCompatTextView getProfileNameView() {
        return profileNameView;
    }

    public final AppCompatTextView getProfileChildrenView() {
        return profileKidsView;
    }
}
