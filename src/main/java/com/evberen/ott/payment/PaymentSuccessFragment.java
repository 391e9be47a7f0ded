/*
 * Shows the result of an in-app purchase with a single action button that keeps focus.
 * onCreateView reads the outcome, messages, source screen and package details from the arguments
 * bundle. On success it shows the success icon and texts and reports a purchase analytics event;
 * on failure it shows the failure icon and an error text. A click after success either finishes
 * the host with RESULT_OK or opens the main screen; otherwise it goes back. The button's key
 * listener traps D-pad keys and blocks Back only after a success.
 */
package com.evberen.ott.payment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentActivity;

import com.tvapp.vesta.R;
import com.evberen.ott.constants.NavScreen;
import com.evberen.ott.details.BaseScreenFragment;
import com.evberen.ott.ui.activity.FragmentHelperActivity;
import com.evberen.ott.util.AnalyticsTracker;
import com.evberen.ott.util.AppNavigator;

import java.util.HashMap;

public class PaymentSuccessFragment extends BaseScreenFragment
{
    /**
     * Captured in onAttach. onCreateView and the click listener both use it, so they rely on
     * onAttach having run first.
     */
    public FragmentActivity activity;
    public AppCompatButton actionButton;
    /**
     * Tri-state value. It stays null when the bundle has no status key; then no result is drawn,
     * and a click goes back just as after a failure.
     */
    public Boolean paymentSuccess = null;
    public NavScreen sourceScreen;

    @Override
    public void setupScreen()
    {
        actionButton.requestFocus();
    }

    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);
        activity = getActivity();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.us_fragment_package_payment_success, container, false);
        AppCompatTextView titleText = view.findViewById(R.id.title);
        actionButton = view.findViewById(R.id.action_start_watching);
        AppCompatTextView packageText = view.findViewById(R.id.general_package);
        AppCompatTextView freeTrailText = view.findViewById(R.id.free_trail);
        AppCompatTextView subtitle = view.findViewById(R.id.subtitle);
        ImageView statusImage = view.findViewById(R.id.background_image);
        // The free-trial view stays hidden in every case; any free-trial text goes into the
        // subtitle instead.
        freeTrailText.setVisibility(View.GONE);
        ImageView ellipseImage = view.findViewById(R.id.ellipse_image);
        ellipseImage.setImageResource(R.drawable.ic_payment_success_ellipse);
        Bundle bundle = getArguments();
        if (bundle != null)
        {
            if (bundle.containsKey("iap_payment_status")) {
                paymentSuccess = bundle.getBoolean("iap_payment_status");
            }

            // Each text defaults to an empty string when its key is missing, so an absent key just
            // leaves the matching view blank.
            String freeTrial = "";
            if (bundle.containsKey("iap_payment_freetrial_message")) {
                freeTrial = bundle.getString("iap_payment_freetrial_message");
            }

            String message = "";
            if (bundle.containsKey("iap_payment_message")) {
                message = bundle.getString("iap_payment_message");
            }

            String generalText = "";
            if (bundle.containsKey("iap_payment_subscription_message")) {
                generalText = bundle.getString("iap_payment_subscription_message");
            }
            if (bundle.containsKey("screen_type_source")) {
                sourceScreen = (NavScreen) bundle.getSerializable("screen_type_source");
            }

            // Package name, currency and amount stay null when absent, and each null value is left
            // out of the analytics map below.
            String packageName = null;
            if (bundle.containsKey("iap_package_name") ) {
                packageName = bundle.getString("iap_package_name");
            }

            String currency = null;
            if (bundle.containsKey("iap_package_currency")) {
                currency = bundle.getString("iap_package_currency");
            }

            String amount = null;
            if (bundle.containsKey("iap_package_currency_value")) {
                amount = bundle.getString("iap_package_currency_value");
            }

            // With no status key, the views keep their layout defaults and only the button wiring
            // below applies.
            if (paymentSuccess != null)
            {

                if (paymentSuccess)
                {
                    statusImage.setImageResource(R.drawable.ic_subscription_payment_succes_icon);
                    actionButton.setText(activity.getResources().getString(R.string.start_watching));
                    // Example: name "Gold", currency "USD" and amount "9.99" give {plan_name=Gold,
                    // param_currency=USD, param_value=9.99}. A missing value is simply omitted
                    // from the map.
                    HashMap<String , String> packagePurchaseData = new HashMap<>();
                    if(packageName!=null){
                        packagePurchaseData.put("plan_name",packageName);
                    }
                    if(currency!=null){
                        packagePurchaseData.put("param_currency",currency);
                    }
                    if(amount!=null){
                        packagePurchaseData.put("param_value",amount);
                    }
                    // The event is tracked while the view is built, so it fires each time
                    // onCreateView runs with a success result, including when the view is
                    // recreated.
                    AnalyticsTracker.getInstance().trackNavEvent(NavScreen.PAYMENTS,packagePurchaseData);
                    // A null or blank free-trial text hides the subtitle; otherwise that text
                    // replaces the subtitle.
                    if (freeTrial != null && freeTrial.trim().length() > 0)
                    {
                        subtitle.setText(freeTrial);
                        subtitle.setVisibility(View.VISIBLE);
                    } else
                        subtitle.setVisibility(View.GONE);

                    // Replaces the {planName} placeholder with the package name. If the package
                    // name is absent the placeholder is replaced with empty text.
                    if (message.contains("{planName}"))
                    {
                        // Example: "You are now on {planName}" with name "Gold" becomes "You are
                        // now on Gold". replace swaps every occurrence, not just the first.
                        message =  message.replace("{planName}", packageName != null ? packageName : "");
                    }

                    titleText.setText(message);

                    packageText.setText(generalText);
                    actionButton.requestFocus();
                } else
                {
                    // This generic text is used only when the bundle has no specific error
                    // message.
                    String errorMessage = "Something went wrong";
                    if (bundle.containsKey("iap_payment_failed_error")) {
                        errorMessage = bundle.getString("iap_payment_failed_error");
                    }

                    statusImage.setImageResource(R.drawable.ic_subscription_payment_failed_icon);
                    actionButton.setText(activity.getResources().getString(R.string.retry));
                    titleText.setText(activity.getResources().getString(R.string.errortransactionfailed));
                    subtitle.setText(errorMessage);
                    subtitle.setVisibility(View.VISIBLE);
                    actionButton.requestFocus();
                }
            }
        }

        // Focus is requested again after the bundle handling, so the button holds focus even when
        // no status was passed.
        actionButton.requestFocus();
        actionButton.setOnClickListener(v -> {
            // Boolean.TRUE.equals treats a null status as not successful, without unboxing a null.
            if(Boolean.TRUE.equals(paymentSuccess)){
                // Inside FragmentHelperActivity, the caller receives RESULT_OK and the activity
                // closes. Any other host hands off to AppNavigator.openMainWithPartnerActivation
                // with false.
                if (activity instanceof FragmentHelperActivity)
                {
                    Intent intent = new Intent();
                    activity.setResult(Activity.RESULT_OK);
                    activity.finish();
                } else
                {
                    AppNavigator.openMainWithPartnerActivation(activity,false);
                }

            }
            else {
                if(sourceScreen==NavScreen.HOME || sourceScreen==NavScreen.PLAYER ){
                    activity.onBackPressed();
                }
                else {
                    activity.onBackPressed();
                }
            }
        });

        actionButton.setOnKeyListener((v, keyCode, event) ->
        {
            if ((event.getAction() == KeyEvent.ACTION_DOWN))
            {
                // All four D-pad directions are consumed and focus is put back on the button, so
                // remote navigation cannot move focus off it.
                if  (keyCode == KeyEvent.KEYCODE_DPAD_LEFT ||
                        keyCode == KeyEvent.KEYCODE_DPAD_RIGHT ||
                        keyCode == KeyEvent.KEYCODE_DPAD_DOWN ||
                        keyCode == KeyEvent.KEYCODE_DPAD_UP )
                {
                    actionButton.requestFocus();
                    return true;
                }

                // After a success, Back is consumed, so the user must use the button to leave.
                // After a failure, or with no status, Back passes through to the activity.
                if  (keyCode == KeyEvent.KEYCODE_BACK)
                {
                    actionButton.requestFocus();
                    if(Boolean.TRUE.equals(paymentSuccess))
                        return true;
                    else
                        return false;
                }

                return false;
            }

            return false;
        });

        return view;
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // The checks cover onResume running before the view exists or after detachment. Focus is
        // requested again each time the screen returns to the foreground.
        if(activity!=null && isAdded() && actionButton != null)
        {
            actionButton.requestFocus();
            actionButton.setFocusable(true);
        }
    }
}
