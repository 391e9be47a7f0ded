/*
 * Picks which SectionFactory builds a home row from the PosterType of the group's primary item.
 * The chosen factory gets the group's items and the router's context. Several positions share one
 * factory. Unmatched positions and any exception raised while choosing or constructing give null,
 * so callers must check before calling createAdapter.
 */
package com.evberen.ott.home.carousel;

import android.content.Context;

import com.evberen.ott.card.banner.ItemGroup;
import com.evberen.ott.constants.PosterType;
import com.evberen.ott.util.Logger2;

public class SectionFactoryRouter {
  public Context context;
  public SectionFactoryRouter(Context context){
    this.context = context;
  }
  public SectionFactory createFactory(ItemGroup itemGroup ) {
    Logger2.b("TAG", "type: " + PosterType.fromValue(itemGroup.primaryItem.type));
    try {
      // poster types are matched by their declaration position
      switch (PosterType.fromValue(itemGroup.primaryItem.type).ordinal()){
        // Example: a primary item whose PosterType sits at ordinal 0 or 9 gets a
        // RowSectionFactory, while ordinals 10, 17 and 20 all map to MenuSectionFactory.
        case 0:
        case 9:
          return new RowSectionFactory(itemGroup.items, context);
        case 2:
          return new GridSectionFactory(itemGroup.items, context);
        case 3:
          return new TraySectionFactory(itemGroup.items, context);
        case 18:
          return new BannerSectionFactory(itemGroup.items, context);
        case 22:
          return new SearchSectionFactory(itemGroup.items, context);
        case 14:
          return new EpgSectionFactory(itemGroup.items, context);
        case 23:
          return new HeroSectionFactory(itemGroup.items, context);
        case 10:
        case 17:
        case 20:
          return new MenuSectionFactory(itemGroup.items, context);
        case 4:
          return new CardSectionFactory(itemGroup.items, context);
        case 15:
          return new ListSectionFactory(itemGroup.items, context);
        case 19:
          return new SliderSectionFactory(itemGroup.items, context);
        case 21:
          return new PosterSectionFactory(itemGroup.items, context);
        case 16:
          return new LiveSectionFactory(itemGroup.items, context);
        default:
          return null;
      }
    } catch (Exception e) {
      return null;
    }
  }

}
