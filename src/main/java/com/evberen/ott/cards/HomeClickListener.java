/*
 * Click handler that opens the search fragment with an empty query string and a bundle whose
 * "screen_type" entry holds the HOME screen value as text.
 */
package com.evberen.ott.cards;


import androidx.fragment.app.FragmentActivity;
import android.os.Bundle;
import android.view.View;

import com.evberen.ott.constants.NavScreen;
import com.evberen.ott.util.AppConstants;
import com.evberen.ott.util.AppNavigator;

public class HomeClickListener implements View.OnClickListener{
    public final BannerPresenter owner;
    public HomeClickListener(BannerPresenter owner){
        this.owner = owner;
    }
    @Override
    public void onClick(View v) {
        Bundle args = new Bundle();
        String screenTypeKey = AppConstants.screenTypeKey;
        args.putString("screen_type", String.valueOf(NavScreen.HOME));
        // The presenter's context is cast to FragmentActivity, so it must be one or the click
        // throws ClassCastException.
        AppNavigator.showSearchFragment((FragmentActivity)this.owner.context,"",args);
    }
}
