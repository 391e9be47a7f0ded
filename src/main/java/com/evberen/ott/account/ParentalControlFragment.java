/*
 * Shows a loading spinner, then after a 200 ms delay lets ParentalControlUpdater fill the title
 * and message views from the app configuration.
 */
package com.evberen.ott.account;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;

import com.tvapp.vesta.R;

/**
 * Shows the parental control message taken from the app configuration.
 */
public class ParentalControlFragment extends Fragment {

    /**
     * Public so ParentalControlUpdater can hide it once the content is ready.
     */
    public ProgressBar progressBar;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        View v = inflater.inflate(R.layout.fragment_parental_control, container, false);

        SettingsFragment fragment = null;
        if (getParentFragment() instanceof SettingsFragment) {
            fragment = (SettingsFragment) getParentFragment();
        }

        progressBar = v.findViewById(R.id.progressBar);
        progressBar.setVisibility(View.VISIBLE);

        // The Handler binds to the looper of the thread running onCreateView, so the updater runs
        // on that thread; progressBar must already be assigned because the updater reads it.
        Handler handler = new Handler();
        ParentalControlUpdater runnable = new ParentalControlUpdater(this, v);
        handler.postDelayed(runnable, 200);

        return v;
    }
}
