/*
 * Refreshable whose refresh does nothing. It is used as the retry action for section load errors,
 * and its constructor ignores the callback passed in.
 */
package com.evberen.ott.details;

import com.evberen.ott.player.callback.Refreshable;

public class NoOpCallback implements Refreshable {

    public NoOpCallback(DetailsSectionsCallback sectionsCallback) {

    }

    @Override
    public void refresh() {
        //Do Nothing

    }
}
