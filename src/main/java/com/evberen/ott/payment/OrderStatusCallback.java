/*
 * Fills the payment status screen from an order status lookup. Both callbacks skip all work once
 * the fragment is detached; otherwise they log a Crashlytics breadcrumb and hide the progress
 * indicator. A failure toasts the error when the activity is alive, then shows the fragment's
 * retry error view. A success copies the response messages into the title and subtitle, chooses
 * the success or failure presentation from the status code, and registers the fragment as the
 * matching button's click handler.
 */
package com.evberen.ott.payment;

import android.view.View;
import android.widget.Toast;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.tvapp.vesta.R;
import com.evberen.ottsdk.managers.Payment.PaymentManager;
import com.evberen.ottsdk.model.payments.OrderStatusResponse;

import app.util.AppUtils;

// Shows the order status result on the payment status screen
public class OrderStatusCallback implements PaymentManager.PaymentCallback
{
    public final PaymentSuccessOrFailureFragment fragment;

    public OrderStatusCallback(PaymentSuccessOrFailureFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(com.evberen.ottsdk.model.Error error)
    {
        // Skipping the work when the fragment is not added keeps this callback from touching views
        // or resources of a screen that is no longer attached to its activity.
        if(fragment.isAdded()) {
            FirebaseCrashlytics.getInstance().log("PaymentSuccessOrFailureFragment > checkOrderStatus > onFailure");
            fragment.setProgressVisible(false);
            if (fragment.activity != null && !fragment.activity.isFinishing()) {
                Toast.makeText(fragment.activity, AppUtils.newStringBuilder("ERROR").append(error.getMessage()).toString(), Toast.LENGTH_LONG).show();
            }
            // The fragment is passed as the last argument. It implements Refreshable, and its
            // refresh shows the controls and rebinds the views.
            fragment.showErrorWithRetryAsync(true, error.getMessage(), null, fragment);
        }
    }

    @Override
    public void onSuccess(Object object)
    {
        OrderStatusResponse response = (OrderStatusResponse) object;
        if (fragment.isAdded())
        {
            FirebaseCrashlytics.getInstance().log("PaymentSuccessOrFailureFragment > checkOrderStatus > onSuccess");
            fragment.setProgressVisible(false);
            if (response != null)
            {
                if (response.getTargetParams() != null && response.getTargetParams().getMsg1()!= null)
                {
                    fragment.titleText.setText(response.getTargetParams().getMsg1());
                }
                if (response.getTargetParams() != null && response.getTargetParams().getMsg2()!= null)
                {
                    fragment.subTitleText.setText(response.getTargetParams().getMsg2());
                }

                // Only a status of "S", in any case, counts as success. A null or other status
                // falls to the failure branch. That branch runs only when a third message exists;
                // without one, neither button is shown.
                if (response.getStatus() != null && response.getStatus().equalsIgnoreCase("S"))
                {
                    // isSuccess steers setupScreen and setControlsVisible. iconRes is only loaded
                    // into the status image the next time initViews runs.
                    fragment.isSuccess = true;
                    fragment.iconRes = R.drawable.ic_subscription_payment_succes_icon;
                    if (response.getImages() != null)
                    {
                        // The list is cleared before adding, so repeated successful lookups do not
                        // pile up images. PartnerImageAdapter reads this same list.
                        fragment.imageUrls.clear();
                        fragment.imageUrls.addAll(response.getImages());
                        fragment.partnerImages.setVisibility(View.VISIBLE);
                    }
                    fragment.startButton.setVisibility(View.VISIBLE);
                    fragment.startButton.requestFocus();
                    fragment.startButton.setOnClickListener(fragment);
                } else if (response.getTargetParams()!=null && response.getTargetParams().getMsg3()!=null)
                {
                    fragment.isSuccess = false;
                    fragment.iconRes = R.drawable.payment_fail_caution;
                    fragment.failureText.setText(response.getTargetParams().getMsg3());
                    fragment.failureText.setVisibility(View.VISIBLE);
                    fragment.retryButton.setVisibility(View.VISIBLE);
                    fragment.retryButton.requestFocus();
                    fragment.retryButton.setOnClickListener(fragment);
                }
            }
        }
    }

}
