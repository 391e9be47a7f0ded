/*
 * Clears the sign-in error state as soon as the email field's text changes. Each edit gives the
 * email field its focused background again and hides the error label.
 */
package com.evberen.ott.signin;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.tvapp.vesta.R;

public class FirstFieldTextWatcher implements TextWatcher {

    public final SignInFragment fragment;

    public FirstFieldTextWatcher(SignInFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Runs on every change, deletions included, so the error look lasts only until the next
        // keystroke.
        fragment.emailField.setBackgroundResource(R.drawable.text_field_background_focused);
        fragment.errorField.setVisibility(View.INVISIBLE);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
