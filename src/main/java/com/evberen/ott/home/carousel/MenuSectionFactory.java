/*
 * Builds a menu-style row whose handling depends on the type of the first item. Menu lists lose
 * their home and search entries and are shown in full. Card lists use the same presenter with the
 * usual view-all cap. Any other type, or an empty list, gives null.
 */
package com.evberen.ott.home.carousel;

import android.app.Activity;
import android.content.Context;

import com.evberen.ott.cards.MenuPresenter;
import com.evberen.ott.util.AppConstants;
import com.evberen.ott.util.OttApi;
import com.evberen.ottsdk.model.Card;
import com.evberen.ottsdk.model.Menu;
import com.evberen.ottsdk.model.user.Configs;

import androidx.leanback.widget.ArrayObjectAdapter;

import java.util.Iterator;
import java.util.List;

public class MenuSectionFactory implements SectionFactory {
  public final List items;
  public Context context;

  public MenuSectionFactory(List items, Context context) {
    this.items = items;
    this.context = context;
  }

  @Override
  public ArrayObjectAdapter createAdapter(boolean constrainItems, String title) {
      // Null or empty lists return null, so callers must check the result before using it.
      if (items != null && items.size() > 0) {
            ArrayObjectAdapter col;
        // Only the first element's type is checked; the loops below cast every element to Menu, so
        // the list must hold one type.
        if (this.items.get(0) instanceof Menu) {
          MenuPresenter menuPresenter = new MenuPresenter(context);
          col = new ArrayObjectAdapter(menuPresenter);
          Configs appConfigs = OttApi.getSdk((Activity) context).getApplicationManager().getAppConfigurations();
          appConfigs.getTvguide();
          appConfigs.getShowPackages();
          // home and search entries are not shown in this row
          Iterator iterator = this.items.iterator();
          // Removal goes through the stored list's own iterator, so the caller's list loses these
          // entries too; codes are compared ignoring case.
          while (iterator.hasNext()){
            if (((Menu)iterator.next()).getCode().equalsIgnoreCase("home")){
              iterator.remove();
            }
          }

          iterator = this.items.iterator();
          while (iterator.hasNext()){
            if (((Menu)iterator.next()).getCode().equalsIgnoreCase("search")){
              iterator.remove();
            }
          }

        // Menu rows ignore constrainItems, so they never get a view-all entry.
        col.addAll(0, this.items);
      }
      else if(this.items.get(0) instanceof Card) {
        col = new ArrayObjectAdapter(new MenuPresenter(this.context));
        // Card lists with at least maxAttempts entries become the first maxAttempts cards plus
        // viewAllValue.
        if(constrainItems && this.items.size() >= AppConstants.maxAttempts) {
          col.addAll(0, this.items.subList(0, AppConstants.maxAttempts));
          col.add(AppConstants.viewAllValue);
        }
        else {
          col.addAll(0, this.items);
        }
      }else {
           // Any element type other than Menu or Card yields a null adapter.
           col =null;
        }
          return col;
    } else {
      return null;
    }
  }

}
