/*
 * Up-next countdown: every tick records the remaining milliseconds and steps the progress bar by
 * one, and the end runs playNext.
 */
package com.evberen.ott.player.recommendation;

import android.os.CountDownTimer;

public class UpNextCountDownTimerAlt extends CountDownTimer {
    public final UpNextFragment fragment;

    public UpNextCountDownTimerAlt(UpNextFragment fragment, long millis, long interval) {
        super(millis, interval);
        this.fragment = fragment;
    }

    @Override
    public void onTick(long millis) {
        // Once the fragment's timer field is null, ticks are ignored.
        if (fragment.timer != null) {
            fragment.remainingMillis=millis;
            if(fragment.timerProgress!=null)
                fragment.timerProgress.incrementProgressBy(1);
        }
    }

    @Override
    public void onFinish() {
        UpNextFragment.playNext(fragment);
    }
}
