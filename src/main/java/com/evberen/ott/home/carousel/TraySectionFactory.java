/*
 * Builds a row adapter drawn by SheetPosterPresenter, which is given the section title, holding
 * every item or a capped prefix plus view-all.
 */
package com.evberen.ott.home.carousel;

import android.content.Context;

import com.evberen.ott.cards.SheetPosterPresenter;
import com.evberen.ott.util.AppConstants;

import androidx.leanback.widget.ArrayObjectAdapter;

import java.util.List;

public class TraySectionFactory implements SectionFactory{
  public List items;
  public Context context;
  public TraySectionFactory(List items, Context context){
    this.items = items;
    this.context = context;
  }
  @Override
  public ArrayObjectAdapter createAdapter(boolean constrainItems, String title){
    ArrayObjectAdapter col = new ArrayObjectAdapter(new SheetPosterPresenter(this.context, title));
    // With constrainItems set and at least maxAttempts items, the first maxAttempts items are
    // added and viewAllValue follows; otherwise the whole list is added.
    if(constrainItems && this.items.size() >= AppConstants.maxAttempts){
      col.addAll(0, this.items.subList(0, AppConstants.maxAttempts));
      col.add(AppConstants.viewAllValue);
    }else {
        col.addAll(0, this.items);
      }
      return col;
  }

}
