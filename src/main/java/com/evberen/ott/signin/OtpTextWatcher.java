/*
 * Watches the mobile number field. Any edit restores the focused background and hides the error
 * text.
 */
package com.evberen.ott.signin;

import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.tvapp.vesta.R;

public class OtpTextWatcher implements TextWatcher {
    public final SignInFragment fragment;

    public OtpTextWatcher(SignInFragment fragment) {
        this.fragment = fragment;
    }

    @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
        fragment.mobileField.setBackgroundResource(R.drawable.text_field_background_focused);
        fragment.errorField.setVisibility(View.INVISIBLE);
        // count is the number of characters just inserted, not the field length. So this fires
        // when ten characters arrive in one change, such as a paste. EnableAndFocusRunnable then
        // runs on this thread's looper after 500 ms.
        if (count == 10) {
            new Handler().postDelayed(new EnableAndFocusRunnable(this), 500L);
        }
    }

    @Override public void afterTextChanged(Editable s) {
        // no operation
    }

    @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // no operation
    }
}
