/*
 * Builds a row adapter drawn by LiveCardPresenter, holding every item or a capped prefix that ends
 * with a view-all entry.
 */
package com.evberen.ott.home.carousel;

import android.content.Context;

import com.evberen.ott.cards.LiveCardPresenter;
import com.evberen.ott.util.AppConstants;

import androidx.leanback.widget.ArrayObjectAdapter;

import java.util.List;

public class RowSectionFactory implements SectionFactory {

  public List items;
  public Context context;

  public RowSectionFactory(List items, Context context) {
    this.context = context;
    this.items = items;
  }

  @Override
  public ArrayObjectAdapter createAdapter(boolean constrainItems, String title) {
    ArrayObjectAdapter col = new ArrayObjectAdapter(new LiveCardPresenter(this.context));
    // A constrained list of maxAttempts or more items keeps only its first maxAttempts and gains
    // viewAllValue; unconstrained or shorter lists are added whole.
    if(constrainItems && this.items.size() >= AppConstants.maxAttempts) {
      col.addAll(0, this.items.subList(0, AppConstants.maxAttempts));
      col.add(AppConstants.viewAllValue);
    }else {
        col.addAll(0, this.items);
      }
    return col;
  }

}
