/*
 * Continues sign-up after an SDK user call. On failure it shows a failure popup with a close
 * label. On success it toasts the returned message and logs the user in at once. The
 * system-features setting for encrypted sign-in decides between loginEnc with SignInCallback2 and
 * plain login with SignUpCallback.
 */
package com.evberen.ott.signin;

import com.evberen.ott.screens.fragments.signin.SignUpFragment;

import android.view.View;
import android.widget.Toast;

import com.tvapp.vesta.R;
import com.evberen.ott.constants.PopupType;
import com.evberen.ott.util.AppNavigator;
import com.evberen.ottsdk.OttSDK;
import com.evberen.ottsdk.managers.Preferences.PreferenceManager;
import com.evberen.ottsdk.managers.User.UserManager;
import com.evberen.ottsdk.model.systemfeatures.Features;

import java.util.HashMap;

public class LoginStartCallback implements UserManager.UserCallback {
    public final SignUpFragment fragment;

    public LoginStartCallback(SignUpFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(com.evberen.ottsdk.model.Error error) {
        // A detached fragment has no activity to show the popup in, so the failure is dropped.
        if (!fragment.isAdded()) {
            return;
        }
        HashMap map = new HashMap<>();
        map.put("dialog_key_message", error.getMessage());
        map.put("dialog_key_action_label", fragment.getString(R.string.action_close));
        AppNavigator.showPopup(fragment.getActivity(), PopupType.DIALOG_FAILURE_POPUP, map, null, null);
        fragment.progressBar.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onSuccess(Object obj) {
        String message = (String) obj;
        Toast.makeText(this.fragment.hostActivity, message, Toast.LENGTH_SHORT).show();
        this.fragment.progressBar.setVisibility(View.INVISIBLE);
        SignUpFragment fragment = this.fragment;
        // The inline progress bar is hidden, but the fragment's progress view is turned on for the
        // login call that follows.
        fragment.setProgressVisible(true);
        String loginId = fragment.identifier;
        // For identifier type 11 the stored mobile code goes in front. For example, code "+1" and
        // identifier "5550100" give the login ID "+15550100".
        if (fragment.identifierType == 11) {
            // prepend the stored mobile code
            loginId = fragment.preferencesHelper.preferences.getString("pref_key_mobile_code", "") + fragment.identifier;
        }
        PreferenceManager preferenceManager = fragment.ottSdk.getPreferenceManager();
        fragment.preferenceManager = preferenceManager;
        Features features = null;
        // Each link of the chain is null-checked, so missing feature data leaves features null and
        // falls back to plain login.
        if (preferenceManager != null && preferenceManager.getSystemFeaturesData() != null
                && fragment.preferenceManager.getSystemFeaturesData().getSystemFeatures() != null) {
            features = fragment.preferenceManager.getSystemFeaturesData().getSystemFeatures();
        }
        // Only a signin value equal to "true", ignoring case, picks the encrypted call. A null or
        // any other text uses plain login.
        if (features != null && features.getEncryptApisList() != null
                && features.getEncryptApisList().getFields() != null
                && features.getEncryptApisList().getFields().getSignin() != null
                && features.getEncryptApisList().getFields().getSignin().equalsIgnoreCase("true")) {
            fragment.ottSdk.getUserManager().loginEnc(loginId, fragment.newPassword, new SignInCallback2(fragment));
        } else {
            OttSDK.getInstance().getUserManager().login(loginId, fragment.newPassword, new SignUpCallback(fragment));
        }
    }
}
