/*
 * Click listener for the settings sign-in control: it calls AppNavigator with NavScreen.LANDING
 * and NavScreen.SETTINGS, the fixed code 110, the analytics label "Sign_in_Clicks" and an empty
 * final argument.
 */
package com.evberen.ott.account;

import android.view.View;

import com.evberen.ott.constants.NavScreen;
import com.evberen.ott.util.AppNavigator;

public class SignInClickListener implements View.OnClickListener {
    public final SettingsFragment fragment;

    public SignInClickListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        AppNavigator.startFragmentHelperWithLanguages(fragment.activity,
                NavScreen.LANDING, NavScreen.SETTINGS,
                110,
                "Sign_in_Clicks", "");
    }
}
