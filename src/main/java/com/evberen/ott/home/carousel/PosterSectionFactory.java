/*
 * Builds a row adapter drawn by SquareCardPresenter, filled with all items or, when constrained, a
 * capped prefix plus a view-all entry.
 */
package com.evberen.ott.home.carousel;

import android.content.Context;

import com.evberen.ott.cards.SquareCardPresenter;
import com.evberen.ott.util.AppConstants;

import androidx.leanback.widget.ArrayObjectAdapter;

import java.util.List;

public class PosterSectionFactory implements SectionFactory{
  public List items;
  public Context context;
  public PosterSectionFactory(List items, Context context){
    this.items = items;
    this.context = context;
  }
  @Override
  public ArrayObjectAdapter createAdapter(boolean constrainItems, String title){
    ArrayObjectAdapter col = new ArrayObjectAdapter(new SquareCardPresenter(this.context));
    // With constrainItems true and items.size() at least maxAttempts, the row holds maxAttempts
    // items then viewAllValue; otherwise every item is added, and items must not be null.
    if(constrainItems && this.items.size() >= AppConstants.maxAttempts) {
      col.addAll(0, this.items.subList(0, AppConstants.maxAttempts));
      col.add(AppConstants.viewAllValue);
    }
    else {
        col.addAll(0, this.items);
        }
        return col;
  }

}
