/*
 * Parcelable callback that is handed a single boolean state each time it is toggled.
 */
package com.evberen.ott.callback;

import android.os.Parcelable;

public interface ToggleCallback extends Parcelable {
    void onToggled(boolean state);
}
