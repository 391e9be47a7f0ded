/*
 * Decides what happens after the active packages are fetched for a plan action. If the first
 * package uses the DEMO gateway, an info dialog with the configured demo error message is shown.
 * Otherwise, or when a logged-in user has no packages, the caller is notified and the package
 * screen is opened for a result. The request code and the return screen depend on the hosting
 * activity, and a player is flagged to pause first.
 */
package com.evberen.ott.util;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.tvapp.vesta.R;
import com.evberen.ott.constants.NavScreen;
import com.evberen.ott.constants.PlanAction;
import com.evberen.ott.constants.PopupType;
import com.evberen.ott.ui.activity.MainActivity;
import com.evberen.ott.ui.activity.PlayerActivity;
import com.evberen.ottsdk.managers.Payment.PaymentManager;
import com.evberen.ottsdk.model.payments.ActivePackagesResponse;

import java.util.HashMap;
import java.util.List;

public class PaymentGatewayCallback implements PaymentManager.PaymentCallback {

    public final  OttApi.ApiCallback callback;
    public final Activity activity;
    public final String packageId;
    /**
     * Plan action and package id are forwarded to the package screen; the empty-list path sends
     * SUBSCRIBE_PLAN instead of planType.
     */
    public final PlanAction planType;
    public PaymentGatewayCallback(Activity activity,
                                  OttApi.ApiCallback callback, PlanAction planAction, String packageId) {
        this.activity = activity;
        this.callback = callback;
        this.planType = planAction;
        this.packageId = packageId;
    }


    @Override
    public void onSuccess(Object t) {
        List l = (List) t;

        FirebaseCrashlytics.getInstance().log("t"+" getMyPaymentGateway > onSuccess");
        NavScreen currentNavScreen = NavScreen.HOME;
        // 116 when opened from the player, 118 otherwise
        int requestCode = 116;
        // The SDK must deliver a non-null list, because size() is called on it. Only the first
        // entry's gateway is inspected.
        int size = l.size();
        if (size > 0) {
            String paymentGateway = ((ActivePackagesResponse) l.get(0)).getGateway();
            // Matched case-insensitively, so "demo" also counts; a null gateway goes to the
            // package screen.
            if (paymentGateway != null && paymentGateway.equalsIgnoreCase("DEMO")) {
                HashMap dialogInfo = new HashMap<>();
                dialogInfo.put("dialog_key_message", OttApi.getSdk(activity).getApplicationManager().getAppConfigurations().getDEMO_GATEWAY_ERROR_MESSAGE());
                dialogInfo.put("dialog_key_action_label", activity.getString(R.string.action_okay));
                // The activity must be a FragmentActivity for this cast and for the casts below.
                // ButtonCallbackAdapter is given this callback instance for the dialog's button.
                AppNavigator.showDialogFragment((FragmentActivity) activity, PopupType.DIALOG_INFO_POPUP, dialogInfo, null, new ButtonCallbackAdapter(PaymentGatewayCallback.this));
            }else{
                PrefsHelper prefsHelper = PrefsHelper.getInstance(activity);
                if (activity instanceof PlayerActivity) {
                    // commit writes synchronously, so the pause flag is stored before the package
                    // screen starts.
                    prefsHelper.preferencesEditor.putBoolean("pref_key_player_need_pause", true).commit();
                    currentNavScreen = NavScreen.PLAYER;
                } else {
                    requestCode = 118;
                }
                // The caller is told of success with a null result before navigation begins.
                if (callback != null) {
                    callback.onSuccess(null);
                }
                AppNavigator.hideMainBrowseOverlay((FragmentActivity) activity);
                AppNavigator.startFragmentHelperForResult((FragmentActivity) activity, NavScreen.PACKAGE, currentNavScreen, planType ,requestCode, packageId,"");
            }
        } else {
            // With no packages, a signed-out user gets nothing; a logged-in user is sent to
            // subscribe.
            if (OttApi.getSdk(activity).getPreferenceManager().getLoggedUser() != null) {
                PrefsHelper prefsHelper = PrefsHelper.getInstance(activity);
                NavScreen navScreen = NavScreen.HOME;

                if (activity instanceof PlayerActivity) {
                    prefsHelper.preferencesEditor.putBoolean("pref_key_player_need_pause", true).commit();
                    navScreen = NavScreen.PLAYER;
                } else {
                    requestCode = 118;
                }

                // This check comes after the player check, so the outcomes are: player gives
                // PLAYER and 116, MainActivity gives HOME and 118, and any other activity gives
                // HOME and 118.
                if (activity instanceof MainActivity) {
                    navScreen = NavScreen.HOME;
                    requestCode = 118;
                }

                // callback has to be non-null on this path; a null one throws before navigation
                // happens.
                callback.onSuccess(null);
                AppNavigator.hideMainBrowseOverlay((FragmentActivity) activity);
                AppNavigator.startFragmentHelperForResult((FragmentActivity) activity, NavScreen.PACKAGE, navScreen, PlanAction.SUBSCRIBE_PLAN, requestCode, packageId,"");
            }
        }
    }

    @Override
    public void onFailure(com.evberen.ottsdk.model.Error error) {
        FirebaseCrashlytics.getInstance().log("t"+" getMyPaymentGateway > onFailure");
        callback.onSuccess(error);
    }
}
