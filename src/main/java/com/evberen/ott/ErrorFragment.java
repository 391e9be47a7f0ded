/*
 * Shows an error screen whose message and retry behaviour come from the fragment arguments.
 * onAttach keeps the host activity, and onCreateView inflates the layout and hands it to
 * findStateViews. It then reads the message, the path and screen to go back to, and the origin
 * label. With a non-empty path and a screen type, retry navigates back to that item and removes
 * the fragment in the main browse container; otherwise the error is shown with a retry that does
 * nothing.
 */
package com.evberen.ott;

import androidx.fragment.app.FragmentActivity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.tvapp.vesta.R;
import com.evberen.ott.constants.NavScreen;
import com.evberen.ott.player.callback.Refreshable;
import com.evberen.ott.details.BaseScreenFragment;
import com.evberen.ott.util.AppConstants;
import com.evberen.ott.util.AppNavigator;

import androidx.fragment.app.FragmentManager;

public class ErrorFragment extends BaseScreenFragment {
    public FragmentActivity activity;

    @Override
    public void setupScreen() {
        // The retry button takes focus while the error shows; otherwise no state layout is left up.
        if (isErrorVisible()) {
            focusTryAgainIfVisible();
        } else {
            hideAllStateLayouts();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept so onCreateView can show the error and the retry action can later navigate and
        // reach the fragment manager.
        this.activity = getActivity();
    }

    @Override // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.fragment_error, viewGroup, false);
        findStateViews(inflate);
        // Without arguments the inflated layout is returned with no error shown.
        Bundle arguments = getArguments();
        if (arguments != null) {
            String inputStringKey = AppConstants.inputStringKey;
            String message = arguments.getString("inputString");
            Bundle navArguments = getArguments();
            String navFromPathKey = AppConstants.navFromPathKey;
            String navFromPath = navArguments.getString("nav_from_path");
            Bundle screenArguments = getArguments();
            String screenTypeKey = AppConstants.screenTypeKey;
            // A missing screen_type gives null, which sends the fragment to the no-op retry
            // branch.
            NavScreen navScreen = (NavScreen) screenArguments.getSerializable("screen_type");
            Bundle originArguments = getArguments();
            String comingFromKey = AppConstants.comingFromKey;
            String comingFrom = originArguments.getString("coming_from");
            if (this.activity != null) {
                if (navFromPath != null && !navFromPath.equalsIgnoreCase("") && navScreen != null) {
                    // The retry action navigates to the saved item first and then removes whatever
                    // fragment sits in the main browse container; commitAllowingStateLoss lets the
                    // removal go through even after the activity has saved its state.
                    showErrorWithRetryAsync(true, message, "", () -> {
                        AppNavigator.navigateToItem(this.activity, navFromPath, navScreen, comingFrom, "", null);
                        FragmentManager supportFragmentManager = this.activity.getSupportFragmentManager();
                        Fragment fragment = supportFragmentManager.findFragmentById(R.id.main_browse_fragment);
                        if (fragment != null) {
                            supportFragmentManager.beginTransaction().remove(fragment).commitAllowingStateLoss();
                        }
                    });
                } else {
                    // A retry that does nothing, so the error shows but pressing retry has no
                    // effect.
                    Refreshable refreshable = () -> {
                    };
                    // hostActivity comes from the base class; when it is null, no error is shown in
                    // this branch.
                    Activity currentActivity = this.hostActivity;
                    if (currentActivity != null) {
                        currentActivity.runOnUiThread(() -> showErrorWithRetry(true, message, "", refreshable));
                    }
                }
            }
        }
        return inflate;
    }
}
