/*
 * Binds the home hero banner. Each bound item is one Banner, but the card's ViewPager is filled
 * with the whole banner list, alongside a circle indicator, side arrows, title, description,
 * button text, image and an optional partner icon. The latest bound card's views are kept in
 * public fields, so later calls such as onViewAttachedToWindow act on the card bound last. Button
 * clicks go to BannerClickListener, which shares the clickInProgress and position fields. Deeplink
 * targets return through navigateDeeplink, whose DeeplinkCallback writes contentCode and
 * partnerCode.
 */
package com.evberen.ott.cards;

import com.bumptech.glide.Glide;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.tvapp.vesta.R;
import com.evberen.ott.card.BannerCardView;
import com.evberen.ott.util.Logger2;
import com.evberen.ott.util.OttApi;
import com.evberen.ott.util.PagerPageChangeListener;
import com.evberen.ott.utils.CirclePageIndicator;
import com.evberen.ottsdk.OttSDK;
import com.evberen.ottsdk.managers.MediaCatalog.MediaCatalogManager;
import com.evberen.ottsdk.model.Banner;
import com.evberen.ottsdk.model.user.Configs;

import androidx.leanback.widget.Presenter;

import java.util.List;

public class BannerPresenter extends Presenter {
    public final Context context;
    public Button bannerButton;
    public View gradientView;
    public ViewPager viewPager;
    public PagerPageChangeListener indicator;
    public ImageView sideRightImage;
    public ImageView sideLeftImage;
    public TextView subtitle;
    public TextView description;
    public TextView title;
    public LinearLayout imdbArea;
    public List<Banner> banners;
    public com.evberen.ott.home.carousel.BannerPagerAdapter pagerAdapter;

    /**
     * Shared click guard read and set by BannerClickListener, so one pending click blocks all
     * banner buttons of this presenter.
     */
    public boolean clickInProgress = false;
    /**
     * Chooses the arrow layout in onViewAttachedToWindow and is reported by BannerClickListener as
     * the click position.
     */
    public int position = 0;
    public MediaCatalogManager mediaManager;
    public Drawable focusShadow;
    public Drawable leftArrow;
    public Drawable rightArrow;
    /**
     * Filled by DeeplinkCallback from a deeplink lookup and reset to empty by navigateDeeplink
     * before each lookup.
     */
    public String contentCode = "";
    public String partnerCode = "";
    public OttSDK ottSdk;


    public BannerPresenter(Context context, List<Banner> banners) {
        new Handler();
        this.context = context;
        this.banners = banners;

        Resources res = context.getResources();
        res.getDrawable(R.drawable.default_empty_state_banner);
        // Taken once here and used to resolve the image and network icon paths handed to Glide
        // during binding.
        mediaManager = OttApi.getSdk((Activity) context).getMediaManager();
        focusShadow = res.getDrawable(R.drawable.card_bg_focused_state_shadows);
    }

    @Override
    public Presenter.ViewHolder onCreateViewHolder(ViewGroup parent) {
        // Refreshed on each view creation and created from the context when none exists yet;
        // binding reads configuration through it only when it is non-null.
        ottSdk = OttApi.getSdk((Activity) context);
        if (ottSdk == null) {
            ottSdk = OttApi.createSdk(context);
        }

        // The container itself is not focusable, so D-pad focus lands on inner controls such as
        // the banner button and search icon.
        FocusOverlayView cardView = new FocusOverlayView(this, context);
        cardView.setFocusable(false);
        cardView.setFocusableInTouchMode(false);
        cardView.setVisibility(View.VISIBLE);
        return new Presenter.ViewHolder(cardView);
    }

    @Override
    public void onBindViewHolder(Presenter.ViewHolder viewHolder, Object item) {
        BannerCardView bannerCardview = (BannerCardView) viewHolder.view;
        bannerCardview.getBannerImageView();
        Banner banner = (Banner) item;

        ImageView bannerImage = bannerCardview.getBannerImageView();

        RelativeLayout layout = bannerCardview.getBannerLayout();
        bannerImage.setVisibility(View.VISIBLE);
        //  Reference all the views
        viewPager = bannerCardview.getViewpager();
        indicator = bannerCardview.getCirclePageIndicator();
        sideLeftImage = bannerCardview.getSideLeftImageView();
        sideRightImage = bannerCardview.getSideRightImageView();
        bannerButton = bannerCardview.getmBannerButton();
        description = bannerCardview.getBannerdescTxt();
        subtitle = bannerCardview.getBannerSubTittle();
        imdbArea = bannerCardview.getImdbArea();
        bannerCardview.getBannerImdbValue();
        title = bannerCardview.getBannerTitle();
        gradientView = bannerCardview.getViewGradient();

        //  Set default banner image if there is no banner provided from server side
        if (banners.size() == 1 && banner.getImageUrl() == null) {
            gradientView.setVisibility(View.GONE);
            banner.setImageUrl(OttApi.getSdk((Activity) context).getApplicationManager().getAppConfigurations()
                    .getDefaultTvBanner());
            if (banners.get(0).getTarget() == null) {
                bannerButton.setVisibility(View.GONE);
                layout.getLayoutParams().height = (int) (context.getResources().getDimension(R.dimen.margin_default_50));
                layout.setBackgroundColor(context.getResources().getColor(R.color.transparent));
            }
        }

        // Hide the side arrows when there is only one banner
        if (banners.size() == 1) {
            sideLeftImage.setVisibility(View.GONE);
            sideRightImage.setVisibility(View.GONE);
        } else {
            bannerButton.setVisibility(View.VISIBLE);
        }

        //  Setup Banner Pager Adapter
        pagerAdapter = new com.evberen.ott.home.carousel.BannerPagerAdapter(context, banners);
        viewPager.setAdapter(pagerAdapter);
        CirclePageIndicator circlePageIndicator = (CirclePageIndicator) indicator;
        circlePageIndicator.setViewPager(viewPager);
        circlePageIndicator.setCurrentItem(0);
        viewPager.setCurrentItem(0, true);

        float screenDensity = context.getResources().getDisplayMetrics().density;
        banners.size();

        int hoverTextColor = context.getResources().getColor(R.color.search_hover_text_color);
        int textColor = context.getResources().getColor(R.color.search_text_color);

        leftArrow = context.getResources().getDrawable(R.drawable.arrow_left);
        rightArrow = context.getResources().getDrawable(R.drawable.arrow_right);

        title.setVisibility(View.GONE);
        // The title shows only when showBannerTitle, trimmed, equals "true" in any case and the
        // banner title is non-empty; without configurations it stays hidden from the line above.
        if (ottSdk != null && ottSdk.getApplicationManager() != null && ottSdk.getApplicationManager().getAppConfigurations() != null) {
            Configs configs = ottSdk.getApplicationManager().getAppConfigurations();
            if (configs.getShowBannerTitle() != null && configs.getShowBannerTitle().trim().length() > 0 && configs.getShowBannerTitle().trim().equalsIgnoreCase("true")) {
                if (banner != null && banner.getTitle() != null && !banner.getTitle().equalsIgnoreCase("")) {
                    title.setText(banner.getTitle());
                    title.setVisibility(View.VISIBLE);
                } else {
                    title.setVisibility(View.GONE);
                }
            } else {
                title.setVisibility(View.GONE);
            }
        }

        subtitle.setText(banner.getSubtitle());
        if (banner.getDescription() != null && !banner.getDescription().isEmpty()) {
            description.setText(banner.getDescription());
            description.setVisibility(View.VISIBLE);
        } else
            description.setVisibility(View.INVISIBLE);


        description.setVisibility(View.INVISIBLE);
        // Without button text the button keeps whatever label it already had.
        if (banner.getButtonText() != null && !banner.getButtonText().isEmpty()) {
            bannerButton.setText(banner.getButtonText());
        }

        // load banner image
        String url = banner.getImageUrl();
        // No image is requested for a null or empty URL, so the image view keeps its previous
        // content.
        if (url != null && !url.equalsIgnoreCase("")) {
            Glide.with(context).load(mediaManager.getImageAbsolutePath(banner.getImageUrl())).into(bannerImage);
        }
        // Unlike the title flag, this flag must equal "true" exactly; when it does but the banner
        // has no icon, the icon's visibility is left unchanged.
        if (ottSdk != null && ottSdk.getApplicationManager() != null && ottSdk.getApplicationManager().getAppConfigurations() != null && ottSdk.getApplicationManager().getAppConfigurations().getShowBannerPartnerIcon() != null && ottSdk.getApplicationManager().getAppConfigurations().getShowBannerPartnerIcon().equals("true")) {
            if (banner.getNetworkIcon() != null && !banner.getNetworkIcon().isEmpty()) {
                String networkIcon = mediaManager.getImageAbsolutePath(banner.getNetworkIcon());
                Glide.with(context).load(networkIcon).into(bannerCardview.getPartnerImageView());
                bannerCardview.getPartnerImageView().setVisibility(View.VISIBLE);
            }
        } else {
            bannerCardview.getPartnerImageView().setVisibility(View.INVISIBLE);
        }

        bannerButton.setOnKeyListener(new DpadKeyListener(this));
        bannerCardview.getSearchicon().setBackgroundResource(R.drawable.ic_search_banner);
        bannerCardview.getSearchicon().setOnFocusChangeListener(new SearchFocusListener(this, bannerCardview, hoverTextColor, textColor));
        bannerCardview.getSearchicon().setOnClickListener(new HomeClickListener(this));
        // A fresh listener per bind ties the button to this item's Banner.
        bannerButton.setOnClickListener(new BannerClickListener(this, banner));
    }

    @Override
    public void onViewAttachedToWindow(Presenter.ViewHolder viewHolder) {
        // set left and right arrows for pager indicator
        Logger2.log("position", "" + position);
        // At 0 the left arrow is hidden and the right one keeps its visibility. At the last index
        // the drawables swap, both turn 180 degrees, the left shows and the right hides. In
        // between both show, the left using the right arrow turned 180. With 3 banners, position 1
        // is the middle case. Position 0 is tested first, so a single banner always takes the
        // first branch.
        if (position == 0) {
            sideLeftImage.setImageDrawable(leftArrow);
            sideRightImage.setImageDrawable(rightArrow);
            sideLeftImage.setRotation(0);
            sideRightImage.setRotation(0);
            sideLeftImage.setVisibility(View.GONE);
        } else if (position == (banners.size() - 1)) {
            sideLeftImage.setImageDrawable(rightArrow);
            sideRightImage.setImageDrawable(leftArrow);
            sideLeftImage.setRotation(180);
            sideRightImage.setRotation(180);
            sideLeftImage.setVisibility(View.VISIBLE);
            sideRightImage.setVisibility(View.GONE);
        } else {
            sideLeftImage.setImageDrawable(rightArrow);
            sideRightImage.setImageDrawable(rightArrow);
            sideLeftImage.setRotation(180);
            sideRightImage.setRotation(0);
            sideLeftImage.setVisibility(View.VISIBLE);
            sideRightImage.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onUnbindViewHolder(Presenter.ViewHolder viewHolder) {
        ((BannerCardView) viewHolder.view).setBackground(null);
    }


    /**
     * Codes are cleared first so a lookup that returns no content or partner code cannot reuse an
     * earlier deeplink's codes; the calls shown pass the same target path for deeplinkPath and
     * path.
     */
    public void navigateDeeplink(String deeplinkPath, String path, String contentType) {
        contentCode = "";
        partnerCode = "";
        OttSDK.getInstance().getMediaManager().
                getDeeplinkInfo(deeplinkPath, new DeeplinkCallback(this, deeplinkPath, contentType, path));

    }
}
