/*
 * Clears the sign-in error state whenever the password field's text changes. It gives that field
 * its focused background again and hides the error label that the email field's watcher also
 * hides.
 */
package com.evberen.ott.signin;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.tvapp.vesta.R;

public class SecondFieldTextWatcher implements TextWatcher {

    public final SignInFragment fragment;

    public SecondFieldTextWatcher(SignInFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        fragment.passwordField.setBackgroundResource(R.drawable.text_field_background_focused);
        fragment.errorField.setVisibility(View.INVISIBLE);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
