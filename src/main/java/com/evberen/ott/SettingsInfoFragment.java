/*
 * Shows a settings information screen: the title comes from the fragment arguments, and the
 * subtitle, description and web URL are looked up in the settings menu JSON held in the SDK
 * configuration. onAttach caches the host activity, and onCreateView then uses it to reach that
 * configuration, so attach must come first, which the fragment lifecycle ensures. The URL is shown
 * as text and is also handed, with fixed QR render options, to an ImageLoadTask posted on a
 * Handler. The task receives the fragment, whose qrCodeView is looked up just before.
 */
package com.evberen.ott;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.FragmentActivity;

import com.tvapp.vesta.R;
import com.evberen.ott.details.BaseScreenFragment;
import com.evberen.ott.util.OttApi;

import com.github.sumimakito.awesomeqr.option.RenderOption;
import com.github.sumimakito.awesomeqr.option.color.Color;

import org.json.JSONArray;
import org.json.JSONException;

public class SettingsInfoFragment extends BaseScreenFragment {
    public FragmentActivity activity;
    public AppCompatImageView qrCodeView;
    public String screenTitle;
    public String subtitle;
    public String description;
    /**
     * Starts empty rather than null, so the URL text and the QR content have a value even when no
     * menu entry matches.
     */
    public String webUrl = "";
    @Override
    public void setupScreen() {
        // Only the error state is handled here: focus moves to the try-again control and nothing
        // else is set up.
        if (isErrorVisible()) {
            focusTryAgainIfVisible();
            return;
        }

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = getActivity();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_settings_info, container, false);
        TextView title = view.findViewById(R.id.title);
        TextView sub_title = view.findViewById(R.id.sub_title);
        TextView desc = view.findViewById(R.id.desc);
        TextView urlView = view.findViewById(R.id.url);
        qrCodeView = view.findViewById(R.id.qr_code);


        // Without arguments nothing is looked up, no QR task is posted, and the inflated layout is
        // returned with its defaults.
        Bundle b = getArguments();
        if (b != null) {
            screenTitle = b.getString("screentitle");
            String menuConfig = OttApi.getSdk(activity).getPreferenceManager().getConfigurationData().getConfigs().getSettingMenuOptionTv();
             JSONArray jsonArray = null;
             try {
                 jsonArray = new JSONArray(menuConfig);
                 for (int i = 0; i < jsonArray.length(); i++) {
                     // Titles match case-insensitively and the loop has no break, so when several
                     // entries share a title the last one wins. A missing key throws
                     // JSONException, which ends the loop and keeps whatever was set so far.
                     if(jsonArray.getJSONObject(i).getString("title").equalsIgnoreCase(screenTitle)){
                             subtitle = jsonArray.getJSONObject(i).getString("subtitle");
                             description = jsonArray.getJSONObject(i).getString("description");
                         webUrl = jsonArray.getJSONObject(i).getString("webUrl");
                     }
                 }
             } catch (JSONException e) {
                 e.printStackTrace();
             }

            // Each value that is still null hides its view instead of showing empty text.
            if (screenTitle != null) {
                title.setText(screenTitle);
            } else {
                title.setVisibility(View.GONE);
            }
            if (subtitle != null) {
                sub_title.setText(subtitle);
            } else {
                sub_title.setVisibility(View.GONE);
            }
            if (description != null) {
                desc.setText(description);
            } else {
                desc.setVisibility(View.GONE);
            }
            if (webUrl != null) {
                urlView.setText(webUrl);
            } else {
                urlView.setVisibility(View.GONE);
            }

            // Fixed black on white with automatic colour choice off, so the rendered colours never
            // depend on other input.
            Color color = new Color();
            color.setLight(android.graphics.Color.WHITE);
            color.setDark(android.graphics.Color.BLACK);
            color.setBackground(android.graphics.Color.WHITE);
            color.setAuto(false);
            // Encode the web URL as a QR code
            RenderOption qrgEncoder = new RenderOption();
            qrgEncoder.setContent(webUrl);
            // Size 800 and border width 20 are constants, so every screen renders the code the
            // same way.
            qrgEncoder.setSize(800);
            qrgEncoder.setBorderWidth(20);
            qrgEncoder.setPatternScale(1.0f);
            qrgEncoder.setClearBorder(true);
            qrgEncoder.setColor(color);
            // The Handler binds to the thread running onCreateView, which is the main thread, so
            // the task runs there after this method has returned the view.
            Handler handler = new Handler();
            handler.post(new ImageLoadTask(SettingsInfoFragment.this, qrgEncoder));

        }


        return view;
    }


}
