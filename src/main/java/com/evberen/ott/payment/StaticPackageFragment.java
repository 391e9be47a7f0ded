/*
 * Shows a static package screen whose title and subtitle come from the payment messages setting in
 * the SDK's app configuration; setupScreen has an empty body.
 */
package com.evberen.ott.payment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tvapp.vesta.R;
import com.evberen.ott.details.BaseScreenFragment;
import com.evberen.ottsdk.OttSDK;

import org.json.JSONException;
import org.json.JSONObject;

public class StaticPackageFragment extends BaseScreenFragment {
    @Override
    public void setupScreen() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_static_package, container, false);
       TextView tvTitle=rootView.findViewById(R.id.tvTitle);
        TextView tvSubTitle=rootView.findViewById(R.id.tvSubTitle);
        OttSDK ottSdk=OttSDK.getInstance();
        // Each link of the SDK, application manager, configuration and messages chain is
        // null-checked, so a missing one leaves the layout's own texts.
        if (ottSdk != null && ottSdk.getApplicationManager() != null && ottSdk.getApplicationManager().getAppConfigurations()!=null && ottSdk.getApplicationManager().getAppConfigurations().getPaymentmessages() != null) {
            String paymentmessages=ottSdk.getApplicationManager().getAppConfigurations().getPaymentmessages();

                try {
                    // The config string must be a JSON object with "title" and "subtitle" keys; a
                    // missing key or bad JSON leaves the layout's own texts.
                    JSONObject jsonObject = new JSONObject(paymentmessages);
                    // Both values are read before either is set, so a JSON object lacking
                    // "subtitle" changes neither text; with {"title":"A","subtitle":"B"} the views
                    // show A and B.
                    String title = jsonObject.getString("title");
                    String subtitle = jsonObject.getString("subtitle");
                    tvTitle.setText(title);
                    tvSubTitle.setText(subtitle);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

        }

        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            String mParam1 = getArguments().getString("param1");
            String mParam2 = getArguments().getString("param2");
        }
    }
}
