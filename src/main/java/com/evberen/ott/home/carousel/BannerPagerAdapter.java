/*
 * Supplies ViewPager pages for a list of banners. Each page is inflated from the banner layout and
 * filled with the banner's title, subtitle, button text and image. It also gets key and click
 * listeners that keep its position. The partner logo loads only when the banner has a network id.
 * The page key is the view itself, so isViewFromObject compares by equality, and no paging state
 * is saved.
 */
package com.evberen.ott.home.carousel;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import android.app.Activity;
import android.content.Context;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.tvapp.vesta.R;
import com.evberen.ott.util.AppNavigator;
import com.evberen.ott.util.Logger2;
import com.evberen.ott.util.OttApi;
import com.evberen.ottsdk.model.Banner;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public class BannerPagerAdapter extends PagerAdapter {

    public List<Banner> banners;
    public LayoutInflater inflater;
    public Context context;
    public ImageView currentImage;
    /**
     * Shared by every page's BannerClickListener and cleared by ClickGuardReset; while true, all
     * banner clicks are ignored.
     */
    public boolean clickLocked = false;

    public BannerPagerAdapter(Context context, List<Banner> banners) {
        this.context = context;
        this.banners = banners;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return banners.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the inflated view itself as the page key, so equality identifies
        // the page.
        return view.equals(object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = inflater.inflate(R.layout.banner_image, container, false);
        // Overwritten on every instantiateItem, so it refers to the most recently built page,
        // which is not always the one on screen.
        currentImage = view.findViewById(R.id.image_display);
        ImageView ottPartnerLogo = view.findViewById(R.id.partner_logo);
        Button watch_now_btn = view.findViewById(R.id.watchnowbtn);
        TextView bannertittle_txt = view.findViewById(R.id.bannertittle_txt);
        TextView banner_sub_tittle_txt = view.findViewById(R.id.banner_sub_tittle_txt);
        TextView decription_txt = view.findViewById(R.id.decription_txt);
        bannertittle_txt.setText(banners.get(position).getTitle());
        banner_sub_tittle_txt.setText(banners.get(position).getSubtitle());
        watch_now_btn.setText(banners.get(position).getButtonText());
        // Both listeners hold the page position so they can look up the banner and the carousel
        // bounds when an event arrives.
        watch_now_btn.setOnKeyListener(new BannerKeyListener(this, position));
        watch_now_btn.setOnClickListener(new BannerClickListener(this, position));
        // The SDK media manager turns the banner's image URL into a full path before Glide loads
        // it; context must be an Activity for this cast.
        Glide.with(context).load(OttApi.getSdk((Activity) context).getMediaManager().getImageAbsolutePath(banners.get(position).getImageUrl())).into(currentImage);

        if (banners != null) {
            if (banners.get(position) != null) {
                if (banners.get(position).getNetworkId() != null) {
                    // The network id selects the partner logo URL; while loading and on failure
                    // the bundled partner logo drawable is shown.
                    int currentItem = banners.get(position).getNetworkId();
                    String url = AppNavigator.getNetworkBannerUrl((Activity) context, currentItem);
                    ((RequestBuilder) ((RequestBuilder) Glide.with(context).load(url).error(R.drawable.ic_evberen_partner_logo))
                            .placeholder(R.drawable.ic_evberen_partner_logo)).into(ottPartnerLogo);
                }
            }
        }

        // Index 0 puts the new page first among the container's children.
        container.addView(view, 0);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        Logger2.b("e", "Autoscroll Destroy" + position);
        container.removeView((View) object);
    }

    @Override
    public Parcelable saveState() {
        // Returning null means no page state is saved or restored across recreation.
        return null;
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
    }

}
