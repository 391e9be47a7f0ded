/*
 * Shows an on/off choice for closed captions and stores it in the shared preference
 * "pref_key_closed_caption". onAttach keeps the host activity, which onCreateView then needs to
 * find the settings fragment and hide its progress, and to read the stored value and check the
 * matching button. Each later change in the group is written back at once by
 * onClosedCaptionChanged.
 */
package com.evberen.ott.account;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.tvapp.vesta.R;
import com.evberen.ott.util.PrefsHelper;

import java.util.Objects;

public class ClosedCaptionsFragment extends Fragment {

    public FragmentActivity activity;


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Both onCreateView and the change handler use this field, so it must be set before the
        // view is created.
        activity = this.getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View root = inflater.inflate(R.layout.fragment_closed_captions, container, false);

        // requireNonNull throws a NullPointerException if the fragment is not attached; the cast
        // expects the fragment in main_browse_fragment to be a SettingsFragment.
        SettingsFragment settingsFragment = (SettingsFragment) Objects.requireNonNull(activity).getSupportFragmentManager().findFragmentById(R.id.main_browse_fragment);
        settingsFragment.hideProgress();

        RadioGroup radioGroup = (RadioGroup) root.findViewById(R.id.radioGroup);
        RadioButton radioBtnON = (RadioButton) root.findViewById(R.id.onRadioButton);
        RadioButton radioBtnOff = (RadioButton) root.findViewById(R.id.offRadioButton);
        // Focus always starts on Off, while the checked button below follows the preference, which
        // reads as false when it was never saved.
        radioBtnOff.requestFocus();
        boolean isClosedCaptionEnabled = Boolean.valueOf(PrefsHelper.getInstance(activity).preferences.getBoolean("pref_key_closed_caption", false));
        if (isClosedCaptionEnabled) {
            radioBtnON.setChecked(true);
        } else {
            radioBtnOff.setChecked(true);
        }
        // The listener is added only after the initial check, so setting the stored state does not
        // write it back.
        radioGroup.setOnCheckedChangeListener(this::onClosedCaptionChanged);
        return root;
    }

    public void onClosedCaptionChanged(RadioGroup radioGroup, int i) {
        switch (i) {
            case R.id.offRadioButton:
               // commit saves the value synchronously; its boolean result is not used.
               PrefsHelper.getInstance(activity).preferencesEditor.putBoolean("pref_key_closed_caption", false).commit();
                break;
            case R.id.onRadioButton:
                PrefsHelper.getInstance(activity).preferencesEditor.putBoolean("pref_key_closed_caption", true).commit();
                break;
            default:
                break;
        }
    }
}
