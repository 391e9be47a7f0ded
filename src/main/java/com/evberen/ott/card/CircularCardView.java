/*
 * An abstract focusable leanback card that inflates card_circular and shows a movie poster inside
 * a CardView, with an optional premium badge. Setting a poster drawable fades it in; the attached
 * flag from the window callbacks decides whether that fade runs now or on attach. setBadge shows
 * the badge only for one resource type.
 */
package com.evberen.ott.card;

import androidx.leanback.widget.BaseCardView;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.tvapp.vesta.R;

public abstract class CircularCardView extends BaseCardView {
    public boolean attached;
    public CardView cardView;
    public ImageView moviePoster;
    public ImageView premiumBadgeView;

    public CircularCardView(Context context) {
        super(context, null, R.attr.imageCardViewStyle);
        // Both focus flags are set so the card can take focus in key navigation and in touch mode.
        setFocusable(true);
        setFocusableInTouchMode(true);

        Context mContext = getContext();
        Resources resources = mContext.getResources();
        int sSelectedColor = resources.getColor(R.color.white);
        int sUnselectedColor = resources.getColor(R.color.card_sub_title_color);

        LayoutInflater.from(mContext).inflate(R.layout.card_circular, this);
        TypedArray attributes = mContext.obtainStyledAttributes(null, R.styleable.lbImageCardView, R.attr.imageCardViewStyle, R.style.Widget_Leanback_ImageCardView);

        ConstraintLayout constraintLayout = findViewById(R.id.rootRelativeLayout);
        cardView = findViewById(R.id.card_view);
        // On API level 27 and lower the card view gets a corner radius of 7, which setRadius reads
        // as pixels. On newer levels this call is skipped.
        if (Build.VERSION.SDK_INT <= 27) {
            cardView.setRadius(7);
        }

        moviePoster = findViewById(R.id.top_movieImage);
        premiumBadgeView = findViewById(R.id.premium_diamond);
        // The styled attributes are recycled without being read, as a TypedArray must be returned
        // once done with.
        attributes.recycle();


    }

    public ImageView getMoviePoster() {
        return moviePoster;
    }

    @Override
    public boolean hasOverlappingRendering() {
        return false;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
        // Alpha 0 here means a fade was requested while detached, so it starts now that the flag
        // is true.
        if (moviePoster.getAlpha() == 0f) {
            fadeInMoviePoster();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        attached = false;
        moviePoster.animate().cancel();
        moviePoster.setAlpha(1f);
        super.onDetachedFromWindow();
    }

    public final void fadeInMoviePoster() {
        moviePoster.setAlpha(0f);
        if (attached) {
            moviePoster.animate().alpha(1f).setDuration(moviePoster.getResources()
                    .getInteger(android.R.integer.config_shortAnimTime));
        }
    }

    public final void setBadge(String resType)
    {
        premiumBadgeView.setVisibility(GONE);
        // Matching ignores case, so "Premium" or "PREMIUM" shows the badge. Null, blank or any
        // other value leaves it GONE, out of the layout.
        if(null != resType && !resType.trim().isEmpty() && resType.equalsIgnoreCase("premium")) {
            premiumBadgeView.setVisibility(VISIBLE);
        }else {
            premiumBadgeView.setVisibility(GONE);
        }
    }

    public void setMoviePoster(Drawable drawable) {
        // A null drawable hides the poster at full alpha with no fade pending; a non-null one
        // shows it and starts the fade.
        if (moviePoster != null) {
            moviePoster.setImageDrawable(drawable);
            if (drawable == null) {
                moviePoster.animate().cancel();
                moviePoster.setAlpha(1f);
                moviePoster.setVisibility(INVISIBLE);
            } else {
                moviePoster.setVisibility(VISIBLE);
                fadeInMoviePoster();
            }
        }
    }
}
