/*
 * Builds the row adapter for a banner section: one BannerPresenter, which is also given the whole
 * banner list, renders every item, and all banners are added with no view-all cap.
 */
package com.evberen.ott.home.carousel;

import android.content.Context;

import com.evberen.ott.cards.BannerPresenter;
import com.evberen.ottsdk.model.Banner;

import androidx.leanback.widget.ArrayObjectAdapter;

import java.util.ArrayList;
import java.util.List;

public class BannerSectionFactory implements SectionFactory{
  public final List<Banner> items;
  public Context context;
  public BannerSectionFactory(List<Banner> items, Context context){
    this.items = items;
    this.context = context;
  }
  @Override
  public ArrayObjectAdapter createAdapter(boolean constrainItems, String title){
      BannerPresenter page = new BannerPresenter(this.context, items);
    ArrayObjectAdapter col = new ArrayObjectAdapter(page);
    // A null list yields an empty adapter instead of failing; constrainItems and title are not
    // used.
    if(items != null) {
      col.addAll(0, items);
    }else{
      col.addAll(0, new ArrayList<>());
    }
    return col;
  }

}
