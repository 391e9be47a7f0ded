package com.evberen.ott.home.carousel;

import f.p.u.a;

/**
 * Builds the adapter for one home section from its items.
 */
public interface SectionFactory {
  /**
   * constrainItems asks for a shortened list with a view-all entry when the factory supports it.
   */
  a create(boolean constrainItems, String title);
}
