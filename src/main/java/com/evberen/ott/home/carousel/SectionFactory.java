package com.evberen.ott.home.carousel;

import androidx.leanback.widget.ArrayObjectAdapter;

/**
 * Builds the leanback row adapter for one home section's items.
 */
public interface SectionFactory {
  ArrayObjectAdapter createAdapter(boolean constrainItems, String title);
}
