/*
 * Forwards clicks and focus changes of a recycler's children to the IRecyclerView's item listener
 * and handler. On focus gain it may post a focus message, scale the view by scaleType and scroll
 * by scrollStrategy, then reports onItemScrolled. On focus loss it restores the scale and reports
 * onItemClicked. All positions come from getChildLayoutPosition.
 */
package com.evberen.ott.util;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.evberen.ott.utils.IRecyclerView;

public class RecyclerFocusListener implements IRecyclerView.ClickFocusListener {

  public final IRecyclerView recyclerView;

  public RecyclerFocusListener(IRecyclerView recyclerView) {
    this.recyclerView = recyclerView;
  }

  @Override
  public void onClick(View view) {
    // With no item listener set, a click does nothing.
    if (recyclerView.itemListener != null)
      recyclerView.
          itemListener.
          onItemSelected(recyclerView,
                         view,
                         recyclerView.
                             getChildLayoutPosition(view));
  }

  @Override
  public void onFocusChange(View view, boolean hasFocus) {
    // Message 110 marks the list as focused, 111 (delayed) as unfocused
    if (hasFocus && !recyclerView.focusRequested) {
      recyclerView.handler.sendEmptyMessage(110);
    } else if (!hasFocus && recyclerView.focusRequested) {
      // Dropping a pending 111 first merges losses of focus within 100 ms into one delayed
      // message.
      recyclerView.handler.removeMessages(111);
      recyclerView.handler.sendEmptyMessageDelayed(111, 100L);
    }
    if (view != null) {
      if (hasFocus) {
        int scaleType = recyclerView.scaleType;
        // A scaleType of 0 means no scaling, 2 enlarges the view by 5%, and any other value
        // enlarges it by 10%.
        if (scaleType != 0) {
          if (scaleType == 2) {
            view.animate()
                .scaleX(1.05f)
                .scaleY(1.05f)
                .setDuration(250)
                .start();
          } else {
            view.animate()
                .scaleX(1.1f)
                .scaleY(1.1f)
                .setDuration(250)
                .start();
          }
        }
        // Strategy 10 turns scrolling off, 11 always scrolls, and 12 scrolls only near the top;
        // other values do not scroll.
        if (recyclerView.scrollStrategy != 10) {
          if (recyclerView.scrollStrategy == 11) {
            if (recyclerView.getLayoutManager()
                instanceof LinearLayoutManager) {
              // A vertical LinearLayoutManager matches neither inner branch, so strategy 11 leaves
              // it unscrolled.
              if (((LinearLayoutManager) recyclerView.getLayoutManager())
                  .getOrientation()
                  == LinearLayoutManager.HORIZONTAL) {
                // The horizontal offset keeps the item 300 px from the left edge; an item at x=700
                // scrolls by 400.
                recyclerView.smoothScrollBy(
                    Math.round(view.getX()) - (int) 300,
                    Math.round(view.getY())
                );
              }
            } else {
              // Layouts that are not linear scroll so the item sits 150 px from the top.
              recyclerView.smoothScrollBy(
                  Math.round(view.getX()),
                  Math.round(view.getY()) - (int) 150);
            }
          } else if (recyclerView.scrollStrategy == 12) {
            // An item at y=200 scrolls by 50 to reach 150, while one at y=300 does not scroll.
            if (Math.round(view.getY()) < (int) 250) {
              recyclerView.smoothScrollBy(Math.round(view.getX()),
                                          Math.round(view.getY()) - (int) 150);
            }
          }
        }
        if (recyclerView.itemListener != null)
          recyclerView.
              itemListener.
              onItemScrolled(recyclerView,
                             view,
                             recyclerView.
                                 getChildLayoutPosition(view),
                             recyclerView.
                                 scrollDirection);
      } else {
        // On focus loss the scale always returns to 1.0, whatever scaleType is set.
        view.animate()
            .scaleX(1.0f)
            .scaleY(1.0f)
            .setDuration(250)
            .start();
        if (recyclerView.itemListener != null)
          recyclerView.
              itemListener.
              onItemClicked(recyclerView,
                            view,
                            recyclerView.
                                getChildLayoutPosition(view));
      }
    }
  }

}
