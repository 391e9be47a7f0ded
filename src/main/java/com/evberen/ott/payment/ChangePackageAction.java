/*
 * Submits a package change after the user confirms a popup. onButtonClick shows the fragment's
 * progress indicator, builds the payment JSON from the stored plan id, currency and amount, and
 * passes it to the SDK payment manager. The encrypted endpoint is used only when the app-wide
 * encryption switch is on and the server configuration's encrypt-package value equals "true" in
 * any letter case. Any other case, including a null value, uses the plain endpoint.
 */
package com.evberen.ott.payment;

import android.widget.Button;

import com.evberen.ott.player.callback.PopupListener;
import com.evberen.ott.util.AppConfig;
import com.evberen.ottsdk.OttSDK;
import com.evberen.ottsdk.managers.Payment.PaymentManager;
import com.evberen.ottsdk.model.user.Configs;

public class ChangePackageAction implements PopupListener
    {
        public final PackageFragment fragment;
        public final com.evberen.ott.util.PrefsHelper helper;
        public final String planId;
        public final String currency;
        public final String amount;

        public ChangePackageAction(PackageFragment fragment, com.evberen.ott.util.PrefsHelper helper,String planId,String currency,String amount) {
            this.fragment = fragment;
            this.helper = helper;
            this.planId=planId;
            this.currency = currency;
            this.amount = amount;
        }

        @Override
        public void onButtonClick(Button button, Object payObj) {
            fragment.setProgressVisible(true);
            OttSDK sdkInstance = OttSDK.getInstance();

            // The callback keeps both this action and the pressed button. It later reads the
            // button's tag to choose between the resume-transaction path and plain navigation, and
            // reaches the fragment and preferences helper through this action.
            PaymentManager.PaymentCallback paymentCallback = new ChangePackageCallback(this,button);

            Configs config = sdkInstance.getPreferenceManager().getConfigurationData().getConfigs();
            if (AppConfig.isEncryptionEnabled && config.getEncryptPackageApi() != null && config.getEncryptPackageApi().equalsIgnoreCase("true")){
                sdkInstance.getPaymentManager().changePackageEnc(PackageFragment.buildPaymentJsonFor(fragment, planId, currency,amount), paymentCallback);
            }else {
                sdkInstance.getPaymentManager().changePackage(PackageFragment.buildPaymentJsonFor(fragment, planId, currency,amount), paymentCallback);
            }

        }

        @Override
        public void onDismiss()
        {

        }
    }
