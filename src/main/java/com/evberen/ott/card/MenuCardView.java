package com.evberen.ott.card;

import androidx.leanback.widget.BaseCardView;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.tvapp.vesta.R;

/**
 * This card view is used to Display Menu view
 */
public abstract class MenuCardView extends BaseCardView {

    /**
     * Each animated view below shares one fade-in in animateIn, so setting either image restarts
     * the fade on both.
     */
    public ImageView menuIconView;
    public TextView menuTitle;
    public ImageView bgMenuImageView;
    public boolean attached;

    /**
     * Constructor for the MenuCardView. Inflates the menu card layout and
     * looks up its views.
     *
     * @param context
     *            The Context the view is running in, through which it can
     *            access the current theme, resources, etc.
     */
    public MenuCardView(Context context) {
        // The Leanback image card style attribute is passed so the superclass resolves the same
        // default style as the attributes read below.
        super(context, null, R.attr.imageCardViewStyle);
        setFocusable(true);
        setFocusableInTouchMode(true);
        LayoutInflater.from(getContext()).inflate(R.layout.card_menu, this);

        // The styled attributes are obtained and recycled without any value being read; recycle
        // must still run once for each obtain.
        int[] lbImageCardViewAttributes = R.styleable.lbImageCardView;
        TypedArray cardViewAttributes = getContext()
                .obtainStyledAttributes(null, lbImageCardViewAttributes,
                        R.attr.imageCardViewStyle,
                        R.style.Widget_Leanback_ImageCardView);

        Drawable focusDrawable = context.getResources().getDrawable(
                R.drawable.circle_card_bg_focus);

        FrameLayout root = (FrameLayout) findViewById(R.id.root_view);

        bgMenuImageView = (ImageView) findViewById(R.id.bg_menu_image);
        menuIconView = (ImageView) findViewById(R.id.ic_menu);
        menuTitle=(TextView)findViewById(R.id.menu_title);

        cardViewAttributes.recycle();
    }

    /**
     * Returns the ImageView for the background menu image.
     */
    public final ImageView getBgMenuImageView() {
        return bgMenuImageView;
    }

    /**
     * Returns the ImageView for the menu icon.
     */
    public final ImageView getMenuIconView() {
        return menuIconView;
    }

    /**
     * Returns the drawable for main image view.
     */
    public Drawable getBgMenuImage() {
        return bgMenuImageView == null ? null : bgMenuImageView.getDrawable();
    }

    @Override
    public boolean hasOverlappingRendering() {
        return false;
    }

    /**
     * Both views are made transparent first, so a detached card stays invisible until
     * onAttachedToWindow sees alpha 0 and fades them in.
     */
    public final void animateIn() {
        bgMenuImageView.setAlpha(0.0f);
        menuIconView.setAlpha(0.0f);
        // The fade only starts while attached, because a detached view would not run the
        // animation; onAttachedToWindow calls back here to finish it.
        if (attached) {
            bgMenuImageView
                    .animate()
                    .alpha(1.0f)
                    .setDuration(
                            bgMenuImageView
                                    .getResources()
                                    .getInteger(
                                            android.R.integer.config_shortAnimTime));
            menuIconView
                .animate()
                .alpha(1.0f)
                .setDuration(
                        menuIconView
                                .getResources()
                                .getInteger(
                                        android.R.integer.config_shortAnimTime));

        }
    }

    /**
     * Sets the Bg Menu image drawable and visibility.
     */
    public void setBgMenuImage(Drawable drawable) {
        // A null drawable cancels any running fade and restores alpha to 1, so a later image is
        // not left half-faded; the view is hidden but keeps its layout space.
        if (bgMenuImageView != null) {
            bgMenuImageView.setImageDrawable(drawable);
            if (drawable == null) {
                bgMenuImageView.animate().cancel();
                bgMenuImageView.setAlpha(1f);
                bgMenuImageView.setVisibility(View.INVISIBLE);
            } else {
                bgMenuImageView.setVisibility(View.VISIBLE);
                animateIn();
            }
        }
    }

    /**
     * Sets the Bg Menu scale type of ImageView.
     */
    public void setBgMenuImageScaleType(ImageView.ScaleType scaleType) {
        if (bgMenuImageView != null) {
            bgMenuImageView.setScaleType(scaleType);
        }
    }

    /**
     * Sets the Bg Menu Image ImageView adjust view bounds. When false,
     * the drawable will be set without any scaling adjustment.
     */
    public void setBgMenuImageAdjustViewBounds(boolean adjustViewBounds) {
        if(bgMenuImageView!=null) {
            bgMenuImageView.setAdjustViewBounds(adjustViewBounds);
        }
    }

    /**
     * Sets the menu icon drawable and visibility.
     */
    public void setMenuIcon(Drawable drawable) {
        // Same rules as setBgMenuImage: null hides the icon at full alpha, and non-null restarts
        // the shared fade-in for both images.
        if (menuIconView != null) {
            menuIconView.setImageDrawable(drawable);
            if (drawable == null) {
                menuIconView.animate().cancel();
                menuIconView.setAlpha(1f);
                menuIconView.setVisibility(View.INVISIBLE);
            } else {
                menuIconView.setVisibility(View.VISIBLE);
                animateIn();
            }
        }
    }

    /**
     * Sets the menu title.
     */
    public void setMenuTitle(String title) {
        if (menuTitle == null) {
            return;
        }
        menuTitle.setText(title);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
         // Either view at alpha 0 means a fade was requested while detached; animateIn resets and
         // fades both, so running it twice only restarts the fade.
         if (bgMenuImageView.getAlpha() == 0.0f) {
            animateIn();
        }
        if (menuIconView.getAlpha() == 0.0f) {
            animateIn();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        // Clearing the flag before cancelling keeps a later animateIn from starting a fade on a
        // view that is leaving the window.
        attached = false;
        bgMenuImageView.animate().cancel();
        // Alpha is restored to 1 so a recycled card is not left transparent when it is shown
        // again.
        bgMenuImageView.setAlpha(1f);
        menuIconView.animate().cancel();
        menuIconView.setAlpha(1f);
        super.onDetachedFromWindow();
    }
}
