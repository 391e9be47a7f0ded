package com.evberen.ott.home.carousel;

import android.content.Context;

import com.evberen.ott.cards.NetworkCardPresenter;
import com.evberen.ott.util.AppConstants;

import f.p.u.a;

import java.util.List;

/**
 * Network card section, cut to maxAttempts plus view all when constrained.
 */
public class LiveSectionFactory implements SectionFactory{
  public List items;
  public Context context;

  public LiveSectionFactory(List items, Context context){
    this.context = context;
    this.items = items;
  }
  @Override
  public a create(boolean constrainItems, String title){
    a col = new a(new NetworkCardPresenter(this.context));
    // A null list throws here.
    if(constrainItems && this.items.size() >= AppConstants.maxAttempts) {
      col.f(0, this.items.subList(0, AppConstants.maxAttempts));
      col.e(AppConstants.viewAllValue);
    }else {
        col.f(0, this.items);
      }
      return col;
  }

}
