package com.evberen.ott.home.carousel;

import android.content.Context;

import com.evberen.ott.cards.SquareCardPresenter;
import com.evberen.ott.util.AppConstants;

import f.p.u.a;

import java.util.List;

/**
 * Square card section, cut to maxAttempts plus view all when constrained.
 */
public class PosterSectionFactory implements SectionFactory{
  public List items;
  public Context context;
  public PosterSectionFactory(List items, Context context){
    this.items = items;
    this.context = context;
  }
  @Override
  public a create(boolean constrainItems, String title){
    a col = new a(new SquareCardPresenter(this.context));
    // A null list throws here; the cut list is a view over the original.
    if(constrainItems && this.items.size() >= AppConstants.maxAttempts) {
      col.f(0, this.items.subList(0, AppConstants.maxAttempts));
      col.e(AppConstants.viewAllValue);
    }
    else {
        col.f(0, this.items);
        }
        return col;
  }

}
