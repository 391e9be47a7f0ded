/*
 * Clears the error state of SignInFragment's passcode field as the user edits it. Each text change
 * restores the focused background on otpField and hides errorField, leaving its layout space in
 * place. The before- and after-change hooks do nothing.
 */
package com.evberen.ott.signin;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.tvapp.vesta.R;

public class PasscodeTextWatcher implements TextWatcher {

    private final SignInFragment fragment;

    public PasscodeTextWatcher(SignInFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        fragment.otpField.setBackgroundResource(R.drawable.text_field_background_focused);
        fragment.errorField.setVisibility(View.INVISIBLE);

    }

    @Override
    public void afterTextChanged(Editable s) {

    }

}
