/*
 * Builds a row adapter drawn by EpgCardPresenter, holding every item or, when asked to constrain,
 * a capped prefix followed by a view-all entry.
 */
package com.evberen.ott.home.carousel;

import android.content.Context;

import com.evberen.ott.cards.EpgCardPresenter;
import com.evberen.ott.util.AppConstants;

import androidx.leanback.widget.ArrayObjectAdapter;

import java.util.List;

public class GridSectionFactory implements SectionFactory {
  public List items;
  public Context context;

  public GridSectionFactory(final List items, final Context context) {
    this.items = items;
    this.context = context;
  }

  @Override
  public ArrayObjectAdapter createAdapter(boolean constrainItems, String title) {
    ArrayObjectAdapter col = new ArrayObjectAdapter(new EpgCardPresenter(this.context));
    // For example, a list longer than maxAttempts with constrainItems true becomes maxAttempts
    // items plus viewAllValue, one more entry than the cap; shorter lists are added whole.
    if(constrainItems && this.items.size() >= AppConstants.maxAttempts) {
      col.addAll(0, this.items.subList(0, AppConstants.maxAttempts));
      col.add(AppConstants.viewAllValue);
    }
    else {
      col.addAll(0, (List<?>) this.items);
      }
    return col;
  }

}
