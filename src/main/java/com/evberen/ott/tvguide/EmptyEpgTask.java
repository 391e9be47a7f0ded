/*
 * A Runnable that ignores the fragment it is given; run does nothing.
 */
package com.evberen.ott.tvguide;

import com.evberen.ott.ui.fragment.tvguide.EPGFragment;

public class EmptyEpgTask implements Runnable {
    public EmptyEpgTask(EPGFragment fragment) {
    }

    @Override
    public void run() {
    }
}
