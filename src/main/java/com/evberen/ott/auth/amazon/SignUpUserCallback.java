/*
 * Receives the result of a user request for SignUpHelper's signup fragment. On success, it shows a
 * configured pending retry-failure message if one exists, and otherwise opens the splash screen. A
 * failure with code -600 and a reference id saves the credentials and starts IAPActivity for a
 * result; other failures show the error message in the fragment's failure dialog.
 */
package com.evberen.ott.auth.amazon;

import android.content.Intent;

import androidx.appcompat.R;
import com.evberen.ott.iap.IAPActivity;
import com.evberen.ott.util.AppNavigator;
import com.evberen.ott.util.OttApi;
import com.evberen.ott.util.PrefsHelper;
import com.evberen.ottsdk.managers.User.UserManager;
import com.evberen.ottsdk.model.ErrorDetails;
import com.evberen.ottsdk.model.User;
import com.evberen.ottsdk.model.user.Configs;

import androidx.fragment.app.FragmentActivity;

public class SignUpUserCallback implements UserManager.UserCallback {
    public final SignUpHelper owner;
    public final String email;
    public final String password;

    public SignUpUserCallback(SignUpHelper owner, String email, String password) {
        this.owner = owner;
        this.email = email;
        this.password = password;
    }

    @Override
    public void onSuccess(Object data) {
        SignupFragment signupFragment = owner.fragment;
        final User user = (User) data;
        // A response for a detached fragment is ignored.
        if (!signupFragment.isAdded()) {
            return;
        }
        if (signupFragment.activity != null) {
            try {
                // An exception while reading the configuration, a null Configs or a blank message
                // all fall back to opening the splash screen.
                Configs configs = OttApi.getPreferences(signupFragment.activity).getConfigurationData().getConfigs();
                if (configs != null) {
                    String msg2 = configs.getPendingInAppReTryFailureMessage2();
                    // A non-empty retry-failure message is shown in the failure dialog instead of
                    // leaving the screen, even though the user request succeeded.
                    if (msg2 != null && !msg2.equalsIgnoreCase("")) {
                        SignupFragment.showFailureDialog(signupFragment, msg2);
                    } else {
                        AppNavigator.openSplash(signupFragment.activity);
                    }
                } else {
                    AppNavigator.openSplash(signupFragment.activity);
                }
            } catch (Exception ex) {
                AppNavigator.openSplash(signupFragment.activity);
            }
        }
    }

    @Override
    public void onFailure(com.evberen.ottsdk.model.Error error) {
        SignupFragment signupFragment = owner.fragment;
        if (!signupFragment.isAdded()) {
            return;
        }
        // Progress is hidden before any branch is taken; a null error then does nothing more.
        signupFragment.setProgressVisible(false);
        if (error != null) {
            // The code is null-checked before the comparison unboxes it, so a missing code falls
            // through to the generic failure dialog.
            if (error.getCode() != null && error.getCode() == -600) {
                ErrorDetails details = error.getDetails();
                // With code -600 but no details, nothing is shown and the method returns.
                if (details != null) {
                    String ref_id = details.getReferenceId();
                    // A blank reference id shows the error message; a present one continues the
                    // signup into the in-app purchase.
                    if (ref_id == null || ref_id.equalsIgnoreCase("")) {
                        SignupFragment.showFailureDialog(signupFragment, error.getMessage());
                    } else {
                        try {
                            // Email and password are saved to preferences; a failure to save is
                            // ignored and the purchase still opens.
                            PrefsHelper prefs = PrefsHelper.getInstance(signupFragment.activity);
                            prefs.preferencesEditor.putString("pref_key_sign_up_email_id", email).commit();
                            prefs.preferencesEditor.putString("pref_key_sign_up_pwd_id", password).commit();
                        } catch (Exception ignored) {
                        }
                        // Pops one entry only when more than one exists, so the back stack is not
                        // emptied here.
                        if (signupFragment.activity != null && ((FragmentActivity) signupFragment.activity).getSupportFragmentManager().getBackStackEntryCount() > 1) {
                            ((FragmentActivity) signupFragment.activity).getSupportFragmentManager().popBackStackImmediate();
                        }
                        // The extras carry the package chosen on the signup fragment, the
                        // reference id and the credentials to IAPActivity.
                        Intent iapIntent = new Intent(signupFragment.activity, IAPActivity.class);
                        iapIntent.putExtra("iap_package_id", signupFragment.packageId);
                        iapIntent.putExtra("iap_is_free_trial", signupFragment.isFreeTrial);
                        iapIntent.putExtra("package_id", signupFragment.packageIdParam);
                        iapIntent.putExtra("signup_reference_id", ref_id);
                        iapIntent.putExtra("iap_package_name", signupFragment.packageName);
                        iapIntent.putExtra("iap_package_currency", signupFragment.packageCurrency);
                        iapIntent.putExtra("iap_package_currency_value", signupFragment.packageCurrencyValue);
                        iapIntent.putExtra("pref_key_user_email_id", email);
                        iapIntent.putExtra("pref_key_user_password_id", password);
                        // Request code 111 identifies this launch when the result comes back to
                        // the activity's onActivityResult.
                        signupFragment.activity.startActivityForResult(iapIntent, 111);
                        signupFragment.activity.overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);
                    }
                }
                return;
            }
            // Any other error code shows the error message.
            SignupFragment.showFailureDialog(signupFragment, error.getMessage());
        }
    }
}
