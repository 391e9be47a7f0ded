/*
 * Handles D-pad keys for a screen fragment hosted in MainActivity: Left opens the slider, while Up
 * and Down are swallowed so focus stays put.
 */
package com.evberen.ott.details;

import android.view.KeyEvent;
import android.view.View;

import com.evberen.ott.ui.activity.MainActivity;

import androidx.fragment.app.FragmentActivity;

public class MainKeyListener implements View.OnKeyListener {
    
    public final BaseScreenFragment fragment;

    public MainKeyListener(BaseScreenFragment baseScreenFragment) {
        this.fragment = baseScreenFragment;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
            // Keys are matched without checking the action, so both the press and the release of
            // each key are consumed.
            if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT) {
                FragmentActivity activity = this.fragment.hostActivity;
                if(activity instanceof MainActivity){
                    ((MainActivity) activity).setSliderState(true);
                    return true;
                }
            } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP) {
                // Up and Down are consumed only under MainActivity; under any other host they fall
                // through to default focus movement.
                FragmentActivity activity = this.fragment.hostActivity;
                if(activity instanceof MainActivity){
                    return true;
                }

            } else if(event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN){
                    FragmentActivity activity = this.fragment.hostActivity;
                    if (activity instanceof MainActivity) {
                        return true;
                    }

            }

        return false;
    }
}
