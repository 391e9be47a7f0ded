/*
 * Takes the result of a bottom-template API request and fills a bottom dialog with it, using the
 * progress bar, header, subtitle, primary and secondary buttons and error label passed to the
 * constructor. On success the template's flags choose the prompt. A sign-in prompt takes
 * precedence over a subscribe prompt, and a separate watch-free flag can then overwrite the header
 * and subtitle and reveal the secondary button. Each prompt attaches a click listener that holds
 * this object and the template info, and records an overlay analytics event. Both callbacks do
 * nothing once the fragment is no longer added.
 */
package com.evberen.ott.bottomdialog;

import android.util.TypedValue;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import com.tvapp.vesta.R;
import com.evberen.ott.util.AnalyticsTracker;
import com.evberen.ott.util.AppNavigator;
import com.evberen.ott.util.Logger2;
import com.evberen.ott.util.OttApi;
import com.evberen.ottsdk.model.BottomTemplateInfo;
import com.evberen.ottsdk.model.DeeplinkInfo;
import com.evberen.ottsdk.model.NetworkInfo;
import com.evberen.ottsdk.model.Networks;

import java.util.List;

public class BottomTemplateCallback implements OttApi.ApiCallback {
    /**
     * The fragment that owns the views. Its isAdded state gates every UI update here, and its
     * activity supplies the resources and the analytics context.
     */
    public final BottomDialogFragment dialog;
    public final AppCompatTextView errorView;
    public final TextView headerView;
    public final ProgressBar progressBar;
    public final AppCompatButton primaryButton;
    public final AppCompatButton secondaryButton;
    public final TextView subtitleView;

    public BottomTemplateCallback(BottomDialogFragment bottomDialogFragment, ProgressBar progressBar, TextView headerView, TextView subtitleView, AppCompatButton primaryButton, AppCompatButton secondaryButton, AppCompatTextView errorView) {
        this.dialog = bottomDialogFragment;
        this.progressBar = progressBar;
        this.headerView = headerView;
        this.subtitleView = subtitleView;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.errorView = errorView;
    }

    @Override
    public void onFailure(com.evberen.ottsdk.model.Error error) {
        // A response can arrive after the dialog has gone, so results that come in after the
        // fragment is removed are ignored.
        if (this.dialog.isAdded()) {
            this.progressBar.setVisibility(View.GONE);
            this.errorView.setVisibility(View.VISIBLE);
            Logger2.error("errorTitle", "2157");
            // The primary button is hidden so only the error remains. The label text is replaced
            // only when the error carries a message; otherwise it keeps whatever text it already
            // had.
            this.primaryButton.setVisibility(View.GONE);
            if (error != null && error.getMessage() != null) {
                this.errorView.setText(error.getMessage());
            }
        }
    }

    @Override
    public void onSuccess(Object object) {
        if (this.dialog.isAdded()) {
            if (object != null) {
                // The cast expects a BottomTemplateInfo; any other result type throws
                // ClassCastException here.
                BottomTemplateInfo info = (BottomTemplateInfo)object;
                this.progressBar.setVisibility(View.GONE);
                Logger2.debug("TAG", "INFO :: " + info.getData().getShow_signin());
                // The flags arrive as strings and are compared case-insensitively, so "TRUE" and
                // "true" both match. Because of the else-if, when both flags are "true" only the
                // sign-in prompt is set up.
                if (info.getData().getShow_signin().equalsIgnoreCase("true")) {
                    this.headerView.setText("You have not signed in");
                    this.subtitleView.setText("Please sign in to continue");
                    this.primaryButton.setText(this.dialog.getResources().getString(R.string.sign_in));
                    // getDimension returns pixels, hence the COMPLEX_UNIT_PX unit; the float is
                    // truncated to whole pixels before use.
                    this.primaryButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int)this.dialog.activity.getResources().getDimension(R.dimen.text_size_16));
                    this.primaryButton.setOnClickListener(new SignInClickListener(this, info));
                    AnalyticsTracker.getInstance().trackOverlaySignin(this.dialog.activity, "Banners", "signin", info, null);
                    // Focus moves to the primary button so it is the first control a key press
                    // acts on.
                    this.primaryButton.requestFocus();
                } else if (info.getData().getShow_subscribe().equalsIgnoreCase("true")) {
                    this.headerView.setText("You are not subscribed to access this content.");
                    this.subtitleView.setText("Please subscribe to watch");
                    this.primaryButton.setText(this.dialog.getResources().getString(R.string.subscribe_to_watch));
                    this.primaryButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int)this.dialog.activity.getResources().getDimension(R.dimen.text_size_16));
                    this.primaryButton.setOnClickListener(new SubscribeClickListener2(this, info));
                    AnalyticsTracker.getInstance().trackOverlaySignin(this.dialog.activity, "Banners", "subscribe", info, null);
                    this.primaryButton.requestFocus();
                }
                // This check runs independently of the sign-in/subscribe choice. It can overwrite
                // the header and subtitle set above while leaving the primary button's text and
                // listener in place. Unlike the other two flags, this one is null-checked before
                // the comparison.
                if (info.getData().getShow_watchnow_free() != null
                        && info.getData().getShow_watchnow_free().equalsIgnoreCase("true")) {
                    DeeplinkInfo deeplinkInfo = null;
                    List<NetworkInfo> networkInfoList = AppNavigator.parseNetworkInfoList(info.getData().getDeeplink_info());
                    int networkId;
                    // Only the first network entry is used. With no list, an empty list or a null
                    // first entry, the network id falls back to 0 and the content code and type
                    // stay null.
                    if (networkInfoList != null && networkInfoList.size() > 0 && networkInfoList.get(0) != null) {
                        networkId = networkInfoList.get(0).getNetworkId();
                        deeplinkInfo = networkInfoList.get(0).getDeeplinkInfo();
                    } else {
                        networkId = 0;
                    }
                    String contentCode = deeplinkInfo != null ? deeplinkInfo.getContentCode() : null;
                    String contentType = deeplinkInfo != null ? deeplinkInfo.getContentType() : null;
                    // The lookup result goes straight into the listener, which reads its app
                    // package and id when clicked.
                    Networks networks = AppNavigator.findNetworkById(this.dialog.activity, networkId);
                    this.headerView.setText(this.dialog.activity.getString(R.string.existing_subscribe_title));
                    this.subtitleView.setText(this.dialog.activity.getString(R.string.existing_subscribe_sub_title));
                    this.secondaryButton.setText(this.dialog.getResources().getString(R.string.exisitng_subscribe));
                    this.secondaryButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int)this.dialog.activity.getResources().getDimension(R.dimen.text_size_16));
                    this.secondaryButton.setVisibility(View.VISIBLE);
                    this.secondaryButton.setOnClickListener(new ExistingSubscribeClickListener(this, info, contentCode, contentType, networks));
                    AnalyticsTracker.getInstance().trackOverlaySignin(this.dialog.activity, "Banners", "subscribe", info, null);
                    this.primaryButton.requestFocus();
                }
            } else {
                // A null result is handled like a failure, but no message text is set.
                this.progressBar.setVisibility(View.GONE);
                this.errorView.setVisibility(View.VISIBLE);
                Logger2.error("errorTitle", "2147");
                this.primaryButton.setVisibility(View.GONE);
            }
        }
    }
}
