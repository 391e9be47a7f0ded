/*
 * Named alias of ViewPager's page change listener that adds no methods.
 */
package com.evberen.ott.util;

import androidx.viewpager.widget.ViewPager;

public interface PagerPageChangeListener extends ViewPager.OnPageChangeListener{
}
