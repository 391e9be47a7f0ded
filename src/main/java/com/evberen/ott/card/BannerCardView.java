/*
 * An abstract leanback card that inflates the card_banner layout into itself and keeps its child
 * views in public fields, reached directly or through getters. These views include the banner
 * image, pager, page indicator, side images, buttons, texts and search hint. The attach and detach
 * callbacks keep the attached flag. When a new drawable is set, that flag decides whether the
 * banner image fades in at once or once the card is attached.
 */
package com.evberen.ott.card;

import androidx.leanback.widget.BaseCardView;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.tvapp.vesta.R;
import com.evberen.ott.util.Logger2;
import com.evberen.ott.util.PagerPageChangeListener;

public abstract class BannerCardView extends BaseCardView {

    /**
     * True only between onAttachedToWindow and onDetachedFromWindow. When it is false,
     * fadeInBannerImage leaves the image at alpha 0 so the attach callback can pick it up.
     */
    public boolean attached;
    public ImageView mBannerImageView;

    public Button mBannerButton,languagebtn,action_settings;
    public TextView bannerTittle,bannerSubTittle;
    public TextView bannerDescTxt,serachtxt;
    public TextView bannerImdb;
    public ImageView partnerImageView;
    public RelativeLayout bannerLayout;
    public ViewPager viewpager;
    public View viewGradient;
    public PagerPageChangeListener circlePageIndicator;
    public ImageView sideLeftImageView;
    public ImageView sideRightImageView;
    public LinearLayout imdbArea;
    public ImageView searchicon;

    public ImageView getPartnerImageView() {
        return partnerImageView;
    }

    public void setPartnerImageView(ImageView partnerImageView) {
        this.partnerImageView = partnerImageView;
    }

    public final LinearLayout getImdbArea() {
        return imdbArea;
    }

    public BannerCardView(Context context) {
        // Passing a null attribute set with the leanback imageCardViewStyle attribute styles the
        // card from the theme.
        super(context, null, R.attr.imageCardViewStyle);
        Logger2.b("BannerPresenter","buildBannerCardView");
        // Inflating with this as root makes the layout's views children of the card, so each
        // findViewById below searches that tree. An id absent from card_banner leaves its field
        // null.
        LayoutInflater.from(getContext()).inflate(R.layout.card_banner, this);
        mBannerImageView = findViewById(R.id.banner_image);
        bannerLayout = findViewById(R.id.banner_layout);
        partnerImageView = findViewById(R.id.partner_logo);
        viewpager = findViewById(R.id.view_pager);
        circlePageIndicator = findViewById(R.id.indicator);
        sideLeftImageView = findViewById(R.id.iVSideLeft);
        sideRightImageView = findViewById(R.id.iVSideRight);
        mBannerButton = findViewById(R.id.watchnowbtn);
        bannerTittle = findViewById(R.id.bannertittle_txt);
        bannerSubTittle = findViewById(R.id.banner_sub_tittle_txt);
        imdbArea = findViewById(R.id.imdb_layout);
        bannerImdb =findViewById(R.id.banner_imdb );
        bannerDescTxt =findViewById(R.id.decription_txt);
        viewGradient = findViewById(R.id.viewGradient);
        findViewById(R.id.banner_view);
        languagebtn = findViewById(R.id.action_languages);
        action_settings = findViewById(R.id.action_settings);
        serachtxt = findViewById(R.id.search_hint);
        searchicon = findViewById(R.id.search_icon);
    }

    /**
     * Returning false tells the framework that the card's children do not overlap, so alpha on the
     * card can be drawn without an offscreen layer.
     */
    @Override
    public boolean hasOverlappingRendering() {
        return false;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The flag is set before the alpha check so that fadeInBannerImage actually animates.
        // Example: setBannerImage on a detached card only sets alpha 0, and attaching then finds
        // alpha 0 and fades the image in.
        attached = true;
        if (mBannerImageView.getAlpha() == 0f) {
            fadeInBannerImage();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        // Cancelling and restoring alpha 1 stops a half-run fade from leaving the image partly
        // transparent. Because alpha is then no longer 0, reattaching does not replay the fade.
        attached = false;
        mBannerImageView.animate().cancel();
        mBannerImageView.setAlpha(1f);
        super.onDetachedFromWindow();
    }

    public Drawable getBannerImage() {
        // Returns null when the image view is missing from the layout; otherwise it returns the
        // current drawable, which may itself be null.
        return mBannerImageView == null ? null : mBannerImageView.getDrawable();
    }

    public final ImageView getBannerImageView()
    {
        return mBannerImageView;

    }

    public final TextView getBannerdescTxt() {
        return bannerDescTxt;
    }

    public final TextView getBannerImdbValue() {
        return bannerImdb;
    }

    public final View getViewGradient() {
        return viewGradient;
    }

    public final Button getmBannerButton()
    {
        return mBannerButton;
    }

    public final TextView getBannerTitle()
    {
        return bannerTittle;

    }
    public final TextView getSerachtxt()
    {
        return serachtxt;
    }



    public final TextView getBannerSubTittle()
    {
        return bannerSubTittle;

    }

    public final Button getLanguagebtn()
    {
        return languagebtn;
    }
    public Button getAction_settings() {
        return action_settings;
    }

    public void setAction_settings(Button action_settings) {
        this.action_settings = action_settings;
    }
    public final ImageView getSearchicon()
    {
        return searchicon;
    }

    public final RelativeLayout getBannerLayout() {
        return bannerLayout;
    }
    public final ViewPager getViewpager() {
        return viewpager;
    }

    public final PagerPageChangeListener getCirclePageIndicator() {
        return circlePageIndicator;
    }

    public final ImageView getSideLeftImageView() {
        return sideLeftImageView;
    }

    public final ImageView getSideRightImageView() {
        return sideRightImageView;
    }

    public final void fadeInBannerImage() {
        // Alpha is zeroed even when detached so the attach callback can detect the pending fade.
        // The duration is the platform's short animation time in milliseconds.
        mBannerImageView.setAlpha(0f);
        if (attached) {
            mBannerImageView.animate().alpha(1f).setDuration(mBannerImageView.getResources()
                    .getInteger(android.R.integer.config_shortAnimTime));
        }
    }

    /**
     * Sets the banner image.
     *
     * @param drawable Drawable to used as banner image.
     */
    public void setBannerImage(Drawable drawable) {
        // A null drawable cancels any fade and hides the view with INVISIBLE, which keeps its
        // layout space. Leaving alpha at 1 means a later attach starts no fade on an empty image.
        // A non-null drawable shows the view and fades it in.
        if (mBannerImageView != null) {
            mBannerImageView.setImageDrawable(drawable);
            if (drawable == null) {
                mBannerImageView.animate().cancel();
                mBannerImageView.setAlpha(1f);
                mBannerImageView.setVisibility(View.INVISIBLE);
            } else {
                mBannerImageView.setVisibility(View.VISIBLE);
                fadeInBannerImage();
            }

        }
    }

    /**
     * Change image scale type
     *
     * @param imageScaleType Image scale type
     */
    public void setBannerImageScaleType(ImageView.ScaleType imageScaleType) {
        if (mBannerImageView != null) {
            mBannerImageView.setScaleType(imageScaleType);
        }
    }

    /**
     * @param adjustViewBounds Whether the banner ImageView should have its adjustViewBounds property
     * set to true.
     */
    public void setBannerImageAdjustViewBounds(boolean adjustViewBounds) {
        if (mBannerImageView != null) {
            mBannerImageView.setAdjustViewBounds(adjustViewBounds);
        }
    }


}
