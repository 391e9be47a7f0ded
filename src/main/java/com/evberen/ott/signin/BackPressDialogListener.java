/*
 * Implements a popup listener whose button click forwards a back press to the sign-up fragment's
 * host activity. Dismissing the popup does nothing.
 */
package com.evberen.ott.signin;

import com.evberen.ott.screens.fragments.signin.SignUpFragment;

import android.widget.Button;

import androidx.activity.ComponentActivity;

import com.evberen.ott.player.callback.PopupListener;

public class BackPressDialogListener implements PopupListener
{
    public final SignUpFragment fragment;

    public BackPressDialogListener(SignUpFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onButtonClick(Button button, Object obj)
    {
        ComponentActivity componentActivity = this.fragment.hostActivity;
        // The host activity may be unset, and then the click is ignored.
        if (componentActivity != null) {
            componentActivity.onBackPressed();
        }
    }

    @Override
    public void onDismiss()
    {
    }
}
