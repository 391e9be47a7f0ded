package com.evberen.ott.epg.model;

import android.os.Parcelable;
import android.view.View;

/**
 * Saved view state of the grid.
 */
public class GridSavedState extends View.BaseSavedState {

    /**
     * Program that was selected when the grid state was saved; null when nothing was selected.
     */
    public Program program = null;

    public GridSavedState(Parcelable superState) {
        super(superState);
    }
}
