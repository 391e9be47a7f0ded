package com.evberen.ott.screens.callbacks;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.widget.Button;
import android.widget.Toast;

import com.evberen.ott.player.callback.PopupListener;
import com.evberen.ott.util.AppConfig;
import com.evberen.ottsdk.enums.Device;
import com.tvapp.vesta.R;

import com.evberen.ottsdk.utils.ValidatorUtils;

/**
 * The forced-update popup: proceed opens this app's page in the device's app store (Amazon's on
 * Fire TV, Google Play's elsewhere) and closes the screen; the popup cannot be dismissed otherwise.
 */
public class AppUpdateCallback implements PopupListener {
    public final Activity activity;

    public AppUpdateCallback(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onButtonClick(Button button, Object data) {
        if (!activity.getString(R.string.action_proceed).equalsIgnoreCase(String.valueOf(button.getTag()))) {
            return;
        }
        if (ValidatorUtils.hasInternet(activity)) {
            String appPackageName = activity.getPackageName();
            if (AppConfig.device == Device.FIRETV) {
                try {
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("amzn://apps/android?p=" + appPackageName)));
                } catch (ActivityNotFoundException anfe) {
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.amazon.com/gp/mas/dl/android?p=" + appPackageName)));
                }
            } else {
                try {
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                } catch (ActivityNotFoundException anfe) {
                    Toast.makeText(activity, "app is not available in playstore", Toast.LENGTH_SHORT).show();
                }
            }
        } else {
            Toast.makeText(activity, activity.getString(R.string.error_checkinternet), Toast.LENGTH_SHORT).show();
        }
        activity.finish();
    }

    @Override
    public void onDismiss() {
    }
}
