package com.evberen.ott.cards;

import android.view.View;

import com.tvapp.vesta.R;

/**
 * Swaps button and banner backgrounds as the promo button gains or loses focus.
 */
public class ButtonFocusListener implements View.OnFocusChangeListener {
    public final BannerItemAdapter adapter;

    public ButtonFocusListener(BannerItemAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            // Reads the views the adapter captured most recently in its bind method, not
            // necessarily those of the row that owns this view.
            adapter.button.setBackgroundResource(R.drawable.voice_search_gradient_bgd_button);
            adapter.banner.setBackgroundResource(R.drawable.voice_search_gradient_bgd_withfocus);
        } else {
            adapter.button.setBackgroundResource(R.drawable.voice_search_button_without_focus);
            adapter.banner.setBackgroundResource(R.drawable.voice_search_gradient_bgd);
        }
    }
}
