package com.evberen.ott.home.carousel;

import android.content.Context;

import com.evberen.ott.cards.PosterCardPresenter;
import com.evberen.ott.util.AppConstants;
import com.evberen.ottsdk.model.Card;

import androidx.leanback.widget.ArrayObjectAdapter;

import java.util.List;

/**
 * Poster card section whose presenter is given the section title.
 */
public class CardSectionFactory implements SectionFactory{
  public List<Card> items;
  public Context context;

  public CardSectionFactory(List<Card> items, Context context) {
    this.items = items;
    this.context = context;
  }

    /**
     * @param constrainItems true to return a shorter adapter than the given items
     * @param title          the current section title
     * @return the adapter holding the items
     */
  @Override
    public ArrayObjectAdapter createAdapter(boolean constrainItems, String title) {
        ArrayObjectAdapter col = new ArrayObjectAdapter(new PosterCardPresenter(this.context, title));
        // With at least maxAttempts items only the first maxAttempts are shown, followed by view
        // all; a null list throws.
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
