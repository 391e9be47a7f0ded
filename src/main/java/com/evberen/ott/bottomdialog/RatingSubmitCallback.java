/*
 * Handles the answer to a rating submission. On failure it hides the progress bar and shows an
 * error toast when the error has a message. On success, if the fragment still has its dialog view,
 * it stores the rating in the dialog data and shows it as "n/5" beside the rating icon. It
 * switches the title to the edit text when the title still shows a rate prompt, logs analytics and
 * cancels the dialog. Without a dialog view, it passes the rating value to the shared popup
 * listener instead.
 */
package com.evberen.ott.bottomdialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.tvapp.vesta.R;
import com.evberen.ott.player.callback.PopupListener;
import com.evberen.ott.util.AnalyticsTracker;
import com.evberen.ott.util.Logger2;
import com.evberen.ott.util.OttApi;
import com.evberen.ottsdk.model.BottomTemplateInfo;

import app.util.AppUtils;

import java.util.HashMap;

public class RatingSubmitCallback implements OttApi.ApiCallback {
    public final BottomDialogFragment.RatingState rating;
    /**
     * The rating the user picked. This value is the one displayed and reported, rather than
     * anything taken from the server response.
     */
    public final int ratingValue;

    public RatingSubmitCallback(BottomDialogFragment.RatingState ratingState, int ratingValue) {
        this.rating = ratingState;
        this.ratingValue = ratingValue;
    }

    @Override
    public void onFailure(com.evberen.ottsdk.model.Error error) {
        ProgressBar progressBar = this.rating.progressBar;
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
        if (error != null && error.getMessage() != null) {
            AppUtils.showErrorToast(error, this.rating.dialog.activity, 0);
        }
    }

    @Override
    public void onSuccess(Object object) {
        Logger2.debug("Rating", this.rating.ratingInfo.getRating() + " onSuccess");
        ProgressBar progressBar = this.rating.progressBar;
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
        BottomDialogFragment fragment = this.rating.dialog;
        if (fragment.dialogView != null) {
            int ratingValue = this.ratingValue;
            BottomTemplateInfo templateInfo = this.rating.templateInfo;
            HashMap<String, String> extras = this.rating.extras;
            Logger2.debug("BottomRenderingDialogUpdated", "reached");
            if (fragment.dialogView != null) {
                // Stores the submitted rating under the action-label key in the fragment's dialog
                // data, so later readers of that map see the new value.
                fragment.dialogData.put("dialog_key_action_label", ratingValue);
                LinearLayout buttonLayout = (LinearLayout) fragment.dialogView.findViewById(R.id.user_rating_button_layout);
                LinearLayout ratedLayout = (LinearLayout) buttonLayout.findViewById(R.id.user_rated_layout);
                ImageView ratingIcon = (AppCompatImageView) ratedLayout.findViewById(R.id.rating_icon);
                TextView ratedValue = (AppCompatTextView) ratedLayout.findViewById(R.id.rated_value);
                AppCompatTextView ratingTitle = (AppCompatTextView) buttonLayout.findViewById(R.id.rating_title);
                // In both branches the rated text becomes the value over five; for example, 4
                // gives "4/5". Only when the title still shows the movie or TV-show rate prompt is
                // it replaced with the edit prompt, so an already changed title is left alone.
                if (!ratingTitle.getText().equals(fragment.getString(R.string.rate_movie))
                        && !ratingTitle.getText().equals(fragment.getString(R.string.rate_tvshow))) {
                    ratedValue.setText(String.valueOf(ratingValue) + "/5");
                } else {
                    ratedValue.setText(String.valueOf(ratingValue) + "/5");
                    ratingTitle.setText(fragment.getString(R.string.edit_rating));
                }
                // The icon is left untinted, the same state TextFocusListener keeps while its
                // value view holds text.
                ratingIcon.clearColorFilter();
                ratedValue.setVisibility(View.VISIBLE);
                // The screen name is read from the static navigation map and cast to String; a
                // missing key passes null.
                AnalyticsTracker.getInstance().trackRatingSubmitted(fragment.activity, (String) BottomDialogFragment.navigationData.get("navigation_fragment"), templateInfo, extras);
                fragment.dialog.cancel();
            }
        } else {
            // Without a dialog view, the rating is handed to the popup listener together with the
            // rating's button, and no dialog is cancelled here.
            PopupListener popupListener = BottomDialogFragment.popupListener;
            if (popupListener != null) {
                popupListener.onButtonClick(this.rating.button, this.ratingValue);
            }
        }
    }
}
