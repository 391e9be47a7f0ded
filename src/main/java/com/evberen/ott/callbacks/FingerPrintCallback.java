/*
 * Handles the user manager's fingerprint response. On failure it hides the shared status text and
 * the bottom dialog's fingerprint view, and clears the navigator's cached fingerprint. On success
 * it stores the fingerprint and context on the activity and replaces any running countdown timer
 * with a new one that shows the fingerprint repeatedly. It then reschedules the activity's
 * fingerprint task on its handler after the repeat delay.
 */
package com.evberen.ott.callbacks;

import android.content.Context;
import android.view.View;

import com.evberen.ott.bottomdialog.BottomDialogFragment;
import com.evberen.ott.ui.activity.BaseActivity;
import com.evberen.ott.util.AppNavigator;
import com.evberen.ott.util.Logger2;
import com.evberen.ottsdk.managers.User.UserManager;
import com.evberen.ottsdk.model.FingerPrint;

public class FingerPrintCallback implements UserManager.UserCallback {
    public final BaseActivity activity;
    public final Context context;

    public FingerPrintCallback(BaseActivity activity, Context context){
        this.activity = activity;
        this.context = context;
    }
    @Override
    public void onFailure(com.evberen.ottsdk.model.Error error) {
        if (AppNavigator.statusTextView != null) {
            AppNavigator.statusTextView.setVisibility(View.GONE);
        }
        AppNavigator.fingerPrint =null;
        BottomDialogFragment bottomDialog = BottomDialogFragment.instance;
        if (bottomDialog != null) {
            bottomDialog.fingerPrintView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onSuccess(Object data) {
        FingerPrint fingerPrint = (FingerPrint) data;

            activity.fingerPrint = fingerPrint;
            activity.context = context;

            Logger2.debug("FingerPrintTest","started new fingerprint from api");
        // The old timer is cancelled first so it cannot keep showing an earlier fingerprint
        // alongside the new one.
        if(activity.countDownTimer != null) {
            activity.countDownTimer.cancel();
        }
        Logger2.debug("FingerPrintTest","came to start count down timer");
        if (fingerPrint != null && AppNavigator.statusTextView != null) {
            // The division is done on whole numbers before converting to milliseconds. repeatShow
            // 60 and frequency 4 give 15 * 1000 = 15000 ms. Frequency 7 gives 8 * 1000 = 8000 ms,
            // because the remainder is dropped. A frequency of 0 throws ArithmeticException.
            long interval = fingerPrint.getData().getRepeatShow() / fingerPrint.getData().getFrequency() * 1000L;
            long repeatDelay = fingerPrint.getData().getRepeatShow() * 1000L;
            // The timer runs for repeatDelay + interval and ticks every interval. With 60 and 4
            // that is 75000 ms total, ticking every 15000 ms.
            activity.countDownTimer = new FingerPrintCountDownTimer(activity, repeatDelay + interval, interval, context, fingerPrint).start();
        }

        // Removing the task before posting leaves at most one pending fingerprint task. With a
        // null fingerprint, no task stays scheduled.
        activity.handler.removeCallbacks(activity.fingerPrintTask);
        if (fingerPrint != null) {
            activity.handler.postDelayed(activity.fingerPrintTask,fingerPrint.getData().getRepeatShow()*1000L);
        }
    }
}
