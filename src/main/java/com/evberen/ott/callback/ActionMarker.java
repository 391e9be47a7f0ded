package com.evberen.ott.callback;

import android.widget.Button;

/**
 * Receives the press of a settings row's action button; the button's tag says the action.
 */
public interface ActionMarker {
    void handleButtonClick(Button button, int position);
}
