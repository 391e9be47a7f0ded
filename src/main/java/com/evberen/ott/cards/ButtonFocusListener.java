package com.evberen.ott.cards;

import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.tvapp.vesta.R;

/**
 * Swaps button and banner backgrounds as the promo button gains or loses focus.
 */
public class ButtonFocusListener implements View.OnFocusChangeListener {
    public final BannerItemAdapter adapter;
    // The button and banner of the row being bound when this listener is made, which is the row
    // that owns the button.
    public final LinearLayout button;
    public final ConstraintLayout banner;

    public ButtonFocusListener(BannerItemAdapter adapter) {
        this.adapter = adapter;
        this.button = adapter.button;
        this.banner = adapter.banner;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            button.setBackgroundResource(R.drawable.voice_search_gradient_bgd_button);
            banner.setBackgroundResource(R.drawable.voice_search_gradient_bgd_withfocus);
        } else {
            button.setBackgroundResource(R.drawable.voice_search_button_without_focus);
            banner.setBackgroundResource(R.drawable.voice_search_gradient_bgd);
        }
    }
}
