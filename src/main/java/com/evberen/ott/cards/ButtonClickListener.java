/*
 * Opens the banner action screen when a banner row's button is clicked, using the
 * BannerItemAdapter's context, which must be a FragmentActivity.
 */
package com.evberen.ott.cards;

import android.view.View;

import com.evberen.ott.util.AppNavigator;

import androidx.fragment.app.FragmentActivity;

public class ButtonClickListener implements View.OnClickListener {
    public final BannerItemAdapter adapter;

    public ButtonClickListener(BannerItemAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        AppNavigator.openBannerAction((FragmentActivity) adapter.context);
    }
}
