package com.evberen.ott.home.carousel;

import android.content.Context;

import com.evberen.ott.cards.BannerItemAdapter;
import com.evberen.ottsdk.model.Banner;

import f.p.u.a;

import java.util.List;

/**
 * Slider section built from banners; every item is shown regardless of constrainItems.
 */
public class SliderSectionFactory implements SectionFactory{
  public List<Banner> items;
  public Context context;
  public SliderSectionFactory(List<Banner> items, Context context){
    this.items = items;
    this.context = context;
  }
  @Override

    public a create(boolean constrainItems, String title)

    {
      BannerItemAdapter bannerItemAdapter = new BannerItemAdapter(context);
      a col = new a(bannerItemAdapter);
    // Added with d, as in HeroSectionFactory.
    col.d(0,items);
   return col;
  }

}
