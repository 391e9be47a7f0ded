/*
 * Countdown whose ticks do nothing; when it ends, it asks the CoachMarkFragment's host to hide the
 * coach screen.
 */
package com.evberen.ott.playback.controls;

import android.os.CountDownTimer;

import com.evberen.ott.ui.activity.PlayerActivity;

public class CoachTimer extends CountDownTimer {

    public final CoachMarkFragment fragment;

    public CoachTimer(CoachMarkFragment coachFragment, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.fragment = coachFragment;
    }

    @Override
    public void onTick(long l) {
    }

    @Override
    public void onFinish() {
        // The activity is read from the fragment when the timer ends, not when it was built. With
        // no host, or a host of another type, the coach screen is left as it is.
        androidx.fragment.app.FragmentActivity activity = fragment.activity;
        if (activity != null) {
            if (activity instanceof PlayerActivity) {
                ((PlayerActivity) activity).toggleCoachScreen(false);
            }
        }
    }
}
