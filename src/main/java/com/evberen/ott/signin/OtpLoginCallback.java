/*
 * After the OTP step of the forgot-password flow succeeds, shows the server message and signs in
 * with the email and password the fragment holds. The system features pick the route: loginEnc
 * with PostLoginCallback, or the plain login with ProfileSignInCallback. A failed OTP step shows a
 * failure dialog with a Close label and no listener, then hides the progress bar.
 */
package com.evberen.ott.signin;

import android.view.View;
import android.widget.Toast;

import com.tvapp.vesta.R;
import com.evberen.ott.constants.PopupType;
import com.evberen.ott.util.AppNavigator;
import com.evberen.ott.util.OttApi;
import com.evberen.ottsdk.managers.User.UserManager;
import com.evberen.ottsdk.model.systemfeatures.Features;

import java.util.HashMap;

public class OtpLoginCallback implements UserManager.UserCallback {
    public final ForgotPasswordFragment fragment;

    public OtpLoginCallback(ForgotPasswordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object responseData) {
        String message = (String) responseData;
        if (fragment.isAdded()) {
            Toast.makeText(fragment.activity, message, Toast.LENGTH_SHORT).show();

            fragment.progressBar.setVisibility(View.INVISIBLE);

            // The small progress bar is hidden and setProgressVisible(true) covers the login call
            // started below; the result callbacks are left to turn it off.
            fragment.setProgressVisible(true);

            Features systemFeatures = fragment.systemFeatures;
            // Every link of the chain is null-checked, so a missing features object or field falls
            // back to plain login. For example, a signin value of "TRUE" selects loginEnc, while
            // "false" or null selects login.
            if (systemFeatures != null && systemFeatures.getEncryptApisList() != null
                    && systemFeatures.getEncryptApisList().getFields() != null &&
                    systemFeatures.getEncryptApisList().getFields().getSignin() != null &&
                    systemFeatures.getEncryptApisList().getFields().getSignin().equalsIgnoreCase("true")) {
                fragment.ottSdk.getUserManager().loginEnc(fragment.emailInput, fragment.passwordInput,  new PostLoginCallback(fragment));
            }else {
                OttApi.getSdk(fragment.activity).getUserManager().login(fragment.emailInput, fragment.passwordInput,  new ProfileSignInCallback(fragment));
            }
        }
    }

    @Override
    public void onFailure(com.evberen.ottsdk.model.Error error) {
        if (fragment.isAdded()) {
            HashMap<String, Object> args = new HashMap<>();
            args.put("dialog_key_message", error.getMessage());
            args.put("dialog_key_action_label", fragment.getString(R.string.action_close));
            AppNavigator.showDialogFragment(fragment.activity, PopupType.DIALOG_FAILURE_POPUP, args, null, null);
            fragment.progressBar.setVisibility(View.INVISIBLE);
        }
    }
}
