/*
 * On click, starts an Amazon authorization request bound to the login activity's request context
 * and asks for the profile and postal-code scopes.
 */
package com.evberen.ott.callbacks;

import android.view.View;

import com.amazon.identity.auth.device.api.authorization.AuthorizationManager;
import com.amazon.identity.auth.device.api.authorization.AuthorizeRequest;
import com.amazon.identity.auth.device.api.authorization.ProfileScope;
import com.evberen.ott.ui.activity.LoginWithAmazonActivity;

public class LoginClickListener implements View.OnClickListener {

    public final LoginWithAmazonActivity activity;

    public LoginClickListener(LoginWithAmazonActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The scopes chosen here decide which user fields the later profile fetch can read, such
        // as the postal code that LoginListener passes on.
        AuthorizeRequest request = new AuthorizeRequest.Builder(activity.requestContext)
                .addScopes(ProfileScope.profile(), ProfileScope.postalCode())
                .build();

        AuthorizationManager.authorize(request);
    }
}
