package com.evberen.ott.home.carousel;

import android.content.Context;

import com.evberen.ott.cards.BannerCarouselPresenter;
import com.evberen.ottsdk.model.Banner;

import f.p.u.a;

import java.util.ArrayList;
import java.util.List;

/**
 * Banner carousel section; it ignores constrainItems and the title.
 */
public class BannerSectionFactory implements SectionFactory{
  public final List<Banner> items;
  public Context context;
  public BannerSectionFactory(List<Banner> items, Context context){
    this.items = items;
    this.context = context;
  }
  @Override
  public a create(boolean constrainItems, String title){
      BannerCarouselPresenter page = new BannerCarouselPresenter(this.context, items);
    a col = new a(page);
    // A null list becomes an empty one, so the row still exists with nothing in it.
    if(items != null) {
      col.f(0, items);
    }else{
      col.f(0, new ArrayList<>());
    }
    return col;
  }

}
