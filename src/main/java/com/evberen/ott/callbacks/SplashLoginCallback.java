/*
 * Callback for a splash-screen API step. A success, or any failure whose code is not 1, reports
 * the step as complete with the stored message. Failure code 1 stops the step there, hiding the
 * progress bar and showing the check-internet error.
 */
package com.evberen.ott.callbacks;

import android.view.View;

import com.tvapp.vesta.R;
import com.evberen.ott.ui.activity.SplashActivity;
import com.evberen.ott.util.OttApi;

public class SplashLoginCallback implements OttApi.ApiCallback {

    public final SplashActivity activity;
    public final String message;

    public SplashLoginCallback(SplashActivity activity, String message){
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void onFailure(com.evberen.ottsdk.model.Error error) {
        if (error.getCode().intValue() == 1) {
            activity.progressBar.setVisibility(View.GONE);
            activity.errorTextView.setText(activity.getResources().getString(R.string.error_checkinternet));
        } else {
            SplashActivity.onResumeStepCompleted(activity, message);
        }
    }

    @Override
    public void onSuccess(Object data) {
        SplashActivity.onResumeStepCompleted(activity, message);
    }
}
