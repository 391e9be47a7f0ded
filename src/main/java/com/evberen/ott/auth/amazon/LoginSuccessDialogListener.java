/*
 * Popup callback for the login success dialog: a button click records the successful login in
 * preferences, opens the splash screen and finishes the current activity, while dismissal does
 * nothing.
 */
package com.evberen.ott.auth.amazon;

import android.widget.Button;

import com.evberen.ott.player.callback.PopupListener;
import com.evberen.ott.util.AppNavigator;
import com.evberen.ott.util.PrefsHelper;

public class LoginSuccessDialogListener implements PopupListener {
    public final SignupFragment fragment;

    public LoginSuccessDialogListener(final SignupFragment sf){
        fragment = sf;
    }

    @Override
    public void onButtonClick(Button successButton, Object object) {
        // With no activity, the whole step is skipped, so no flag is saved and no screen opens.
        if (fragment.activity != null) {
            // The flag is committed before the splash screen opens and this activity finishes.
            PrefsHelper.getInstance(fragment.activity)
                    .preferencesEditor.putBoolean("pref_key_login_success", true)
                    .commit();
            AppNavigator.openSplash(fragment.activity);
            fragment.activity.finish();
        }
    }

    @Override
    public void onDismiss() {

    }
}
