/*
 * Builds a row adapter drawn by ChannelCardPresenter, containing all items or, when constrained, a
 * capped prefix and a trailing view-all entry.
 */
package com.evberen.ott.home.carousel;

import android.content.Context;

import com.evberen.ott.cards.ChannelCardPresenter;
import com.evberen.ott.util.AppConstants;

import androidx.leanback.widget.ArrayObjectAdapter;

import java.util.List;

public class ListSectionFactory implements SectionFactory{
  public List items;
  public Context context;
  public ListSectionFactory(List items, Context context){
    this.context = context;
    this.items = items;
  }
  @Override
  public ArrayObjectAdapter createAdapter(boolean constrainItems, String title){
    ArrayObjectAdapter col = new ArrayObjectAdapter(new ChannelCardPresenter(context));
      // The >= test means a list of exactly maxAttempts items is still capped and gains
      // viewAllValue as its last entry; items must be non-null.
      if(constrainItems && this.items.size() >= AppConstants.maxAttempts) {
          col.addAll(0, this.items.subList(0, AppConstants.maxAttempts));
          col.add(AppConstants.viewAllValue);
      }else {
          col.addAll(0, this.items);
        }
    return col;
  }
}
