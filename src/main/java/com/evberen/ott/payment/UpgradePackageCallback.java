/*
 * Reports the outcome of an upgrade started by UpgradePackageAction, using that action's fragment
 * and preferences helper plus the pressed button. A failure always shows the fixed
 * transaction-failed dialog with an okay button. A success branches on the button's tag. The
 * resume-transaction label clears the stored signup reference id, resets signup state and shows a
 * success dialog carrying the order response. Any other tag goes straight to post-signup
 * navigation.
 */
package com.evberen.ott.payment;

import android.widget.Button;

import com.tvapp.vesta.R;
import com.evberen.ottsdk.managers.Payment.PaymentManager;
import com.evberen.ottsdk.model.payments.OrderIdResponse;

// Handles the result of a package upgrade request
public class UpgradePackageCallback implements PaymentManager.PaymentCallback
{

    public final UpgradePackageAction upgradeAction;
    public final Button button;

    public UpgradePackageCallback(UpgradePackageAction upgradeAction, Button button) {
        this.upgradeAction = upgradeAction;
        this.button = button;
    }

    @Override
    public void onFailure(com.evberen.ottsdk.model.Error error)
    {
        PackageFragment.showPaymentResultDialog(upgradeAction.fragment, "0", "Transaction Failed!", "Please contact us at support@streaming.example", upgradeAction.fragment.getString(R.string.action_okay), false,null, null);

    }

    @Override
    public void onSuccess(Object object)
    {
        OrderIdResponse response = (OrderIdResponse) object;
        // The label comparison ignores case. The tag must be a String, since it is cast before
        // comparing.
        String buttonLabel = (String) button.getTag();
        if (buttonLabel.equalsIgnoreCase(upgradeAction.fragment.getString(R.string.action_resume_transaction))) {
            upgradeAction.helper.preferencesEditor.putString("pref_key_signup_reference_id", "").commit();
            PackageFragment.resetSignUpState(upgradeAction.fragment);
            PackageFragment.showPaymentResultDialog(upgradeAction.fragment, "1", "Congratulation!", "Pending transaction successfully updated", upgradeAction.fragment.getString(R.string.start_watching), true,response, null);
        } else {
            PackageFragment.navigateAfterSignupCallback(upgradeAction.fragment, false);
        }

    }
}
