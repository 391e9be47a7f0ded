package com.evberen.ott.screens.listeners;

/** Told when an item of a reorderable list (the favourites grid) moves from one position to another. */
public interface ItemMoveListener {
    void onItemMoved(int fromPosition, int toPosition);
}
