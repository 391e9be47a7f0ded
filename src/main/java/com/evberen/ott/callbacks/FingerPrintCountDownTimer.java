/*
 * CountDownTimer that drives on-screen display of a fingerprint through the given activity. Each
 * tick places the fingerprint view and shows it for the fingerprint's durationShow seconds. When
 * the timer finishes, it calls showFingerPrint once more with zero duration and false.
 */
package com.evberen.ott.callbacks;

import android.content.Context;
import android.os.CountDownTimer;

import com.evberen.ott.ui.activity.BaseActivity;
import com.evberen.ott.util.Logger2;
import com.evberen.ottsdk.model.FingerPrint;

public class FingerPrintCountDownTimer extends CountDownTimer {
    public final BaseActivity activity;
    public final Context context;
    public final FingerPrint fingerPrint;

    public FingerPrintCountDownTimer(BaseActivity activity, long millisUntilFinished, long countDownInterval,
                                     Context context, FingerPrint fingerPrint) {
        super(millisUntilFinished, countDownInterval);

        this.activity = activity;
        this.context = context;
        this.fingerPrint = fingerPrint;
    }

    @Override
    public void onFinish() {
        Logger2.debug("FingerPrintTest","came to start count down timer on finish");

        activity.showFingerPrint(fingerPrint, 0L, false);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        Logger2.debug("FingerPrintTest","came to start count down timer on tick");

        activity.placeFingerPrintView(context, this.fingerPrint);
        // durationShow is in seconds, so a value of 5 becomes 5000 ms.
        activity.showFingerPrint(fingerPrint, fingerPrint.getData().getDurationShow() * 1000L, true);
    }
}
