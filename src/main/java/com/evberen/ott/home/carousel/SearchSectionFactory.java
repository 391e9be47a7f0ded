/*
 * Builds a row adapter drawn by SheetPosterPresenter2, holding every item or a capped prefix
 * followed by a view-all entry.
 */
package com.evberen.ott.home.carousel;

import android.content.Context;

import com.evberen.ott.cards.SheetPosterPresenter2;
import com.evberen.ott.util.AppConstants;

import androidx.leanback.widget.ArrayObjectAdapter;

import java.util.List;

public class SearchSectionFactory implements SectionFactory {
  public List items;
  public Context context;

  public SearchSectionFactory(List items, Context context) {
    this.items = items;
    this.context = context;
  }

  @Override
  public ArrayObjectAdapter createAdapter(boolean constrainItems, String title) {
    // The presenter gets the section title and the full item list, even when the row itself is
    // capped below.
    ArrayObjectAdapter col = 
      new ArrayObjectAdapter(new SheetPosterPresenter2(this.context, title, this.items));
    // Capping applies only when constrained with at least maxAttempts items: the first maxAttempts
    // plus viewAllValue.
    if (constrainItems && this.items.size() >= AppConstants.maxAttempts) {
      col.addAll(0, this.items.subList(0, AppConstants.maxAttempts));
      col.add(AppConstants.viewAllValue);
    }else {
        col.addAll(0, (List<?>) this.items);
      }
    return col;
  }

}
