/*
 * Builds a row adapter in which PromoBannerPresenter renders every given banner; constrainItems
 * and title are not used, so no view-all entry is ever added.
 */
package com.evberen.ott.home.carousel;

import android.content.Context;

import com.evberen.ott.PromoBannerPresenter;
import com.evberen.ottsdk.model.Banner;

import androidx.leanback.widget.ArrayObjectAdapter;

import java.util.List;

public class HeroSectionFactory implements SectionFactory{
  public List<Banner> items;
  public Context context;
  public HeroSectionFactory(List<Banner> items, Context context){
    this.items = items;
    this.context = context;
  }
  @Override
  public ArrayObjectAdapter createAdapter(boolean constrainItems, String title){
    PromoBannerPresenter promoBannerPresenter = new PromoBannerPresenter(context);
    ArrayObjectAdapter col = new ArrayObjectAdapter(promoBannerPresenter);
    // items is added without a null check, so it must not be null.
    col.addAll(0,items);
    return col;
  }

}
