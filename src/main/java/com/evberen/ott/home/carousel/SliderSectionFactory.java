/*
 * Builds a row adapter in which BannerItemAdapter renders every given banner; constrainItems and
 * title are not used, so nothing is capped and no view-all entry is added.
 */
package com.evberen.ott.home.carousel;

import android.content.Context;

import com.evberen.ott.cards.BannerItemAdapter;
import com.evberen.ottsdk.model.Banner;

import androidx.leanback.widget.ArrayObjectAdapter;

import java.util.List;

public class SliderSectionFactory implements SectionFactory{
  public List<Banner> items;
  public Context context;
  public SliderSectionFactory(List<Banner> items, Context context){
    this.items = items;
    this.context = context;
  }
  @Override

    public ArrayObjectAdapter createAdapter(boolean constrainItems, String title)

    {
      BannerItemAdapter bannerItemAdapter = new BannerItemAdapter(context);
      ArrayObjectAdapter col = new ArrayObjectAdapter(bannerItemAdapter);
    // items is added without a null check, so it must not be null.
    col.addAll(0,items);
   return col;
  }

}
