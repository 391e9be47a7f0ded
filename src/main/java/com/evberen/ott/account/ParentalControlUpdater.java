/*
 * Fills the parental control screen from a JSON string in the app configuration. It makes the
 * message view visible, hides the fragment's spinner on every path, sets the title, and builds the
 * message from up to six subtitle keys; when no message results it falls back to a site link or a
 * no-page string.
 */
package com.evberen.ott.account;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.tvapp.vesta.R;
import com.evberen.ottsdk.OttSDK;

import org.json.JSONException;
import org.json.JSONObject;

public class ParentalControlUpdater implements Runnable {
    public final View view;
    public final ParentalControlFragment fragment;

    public ParentalControlUpdater(ParentalControlFragment fragment, View view) {
        this.fragment = fragment;
        this.view = view;
    }

    @Override
    public void run() {
        TextView titleView = (AppCompatTextView) view.findViewById(R.id.parentcontroltitle);
        TextView msgView = (AppCompatTextView) view.findViewById(R.id.parentcontrolmsg);
        msgView.setVisibility(View.VISIBLE);

        OttSDK sdk = OttSDK.getInstance();
        // Without the SDK, its application manager or the configuration, it only hides the spinner
        // and leaves the layout's texts as they are.
        if (sdk == null || sdk.getApplicationManager() == null || sdk.getApplicationManager().getAppConfigurations() == null) {
            ProgressBar progressBar = fragment.progressBar;
            if (progressBar != null)
                progressBar.setVisibility(View.GONE);
            return;
        }
        String jsonStr = sdk.getApplicationManager().getAppConfigurations().getParentalControlMessageTv();

        String msg = "";
        ProgressBar progressBar = fragment.progressBar;
        if (progressBar != null)
            progressBar.setVisibility(View.GONE);

        if (jsonStr != null) {
            try {
                // getString throws JSONException when a key is absent, so parsing stops at the
                // first missing key and keeps the text built so far; a missing title leaves the
                // layout's title.
                JSONObject obj = new JSONObject(jsonStr);
                String title = obj.getString("title");
                // A blank title falls back to "Parental Controls".
                titleView.setText(title != null && title.trim().length() > 0 ? title : "Parental Controls");
                // Each non-blank subtitle is appended with a blank line after it; with subtitle
                // "A", subtitle1 "B" and no subtitle2, msg becomes "A\n\nB\n\n" before the
                // exception on subtitle2.
                if (obj.getString("subtitle") != null && obj.getString("subtitle").trim().length() > 0)
                    msg += obj.getString("subtitle") + "\n\n";
                if (obj.getString("subtitle1") != null && obj.getString("subtitle1").trim().length() > 0)
                    msg += obj.getString("subtitle1") + "\n\n";
                if (obj.getString("subtitle2") != null && obj.getString("subtitle2").trim().length() > 0)
                    msg += obj.getString("subtitle2") + "\n\n";
                if (obj.getString("subtitle3") != null && obj.getString("subtitle3").trim().length() > 0)
                    msg += obj.getString("subtitle3") + "\n\n";
                if (obj.getString("subtitle4") != null && obj.getString("subtitle4").trim().length() > 0)
                    msg += obj.getString("subtitle4") + "\n\n";
                if (obj.getString("subtitle5") != null && obj.getString("subtitle5").trim().length() > 0)
                    msg += obj.getString("subtitle5") + "\n\n";
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // An empty or whitespace-only message falls back to "Please visit" plus the site URL, and
        // without a URL to the no_page string resource.
        if (msg != null && msg.trim().length() > 0) {
            msgView.setText(msg);
        } else {
            String url = sdk.getApplicationManager().getAppConfigurations().getSiteURL();
            if (url != null && url.trim().length() > 0) {
                msgView.setText("Please visit " + url);
            } else {
                msgView.setText(fragment.getActivity().getResources().getString(R.string.no_page));
            }
        }
    }
}
