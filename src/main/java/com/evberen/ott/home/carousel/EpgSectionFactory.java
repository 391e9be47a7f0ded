/*
 * Builds a row adapter drawn by PosterCardPresenter2, either holding every item or a capped prefix
 * that ends with a view-all entry.
 */
package com.evberen.ott.home.carousel;

import android.content.Context;

import com.evberen.ott.cards.PosterCardPresenter2;
import com.evberen.ott.util.AppConstants;

import androidx.leanback.widget.ArrayObjectAdapter;

import java.util.List;

public class EpgSectionFactory implements SectionFactory {
  public List items;
  public Context context;

  public EpgSectionFactory(List items, Context context) {
    this.context = context;
    this.items = items;
  }

  @Override
  public ArrayObjectAdapter createAdapter(boolean constrainItems, String title) {
    ArrayObjectAdapter col = new ArrayObjectAdapter(new PosterCardPresenter2(this.context));
    // With constrainItems set and at least maxAttempts items, the row gets the first maxAttempts
    // items plus viewAllValue, so a list of exactly maxAttempts items still ends in view-all;
    // items must not be null.
    if (constrainItems && this.items.size() >= AppConstants.maxAttempts) {
      col.addAll(0, this.items.subList(0, AppConstants.maxAttempts));
      col.add(AppConstants.viewAllValue);
    }
    else {
      col.addAll(0, (List<?>) this.items);
    }
    return col;
  }

}
