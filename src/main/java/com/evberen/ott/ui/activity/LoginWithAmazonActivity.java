package com.evberen.ott.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;

import com.amazon.identity.auth.device.AuthError;
import com.amazon.identity.auth.device.api.Listener;
import com.amazon.identity.auth.device.api.authorization.AuthCancellation;
import com.amazon.identity.auth.device.api.authorization.AuthorizationManager;
import com.amazon.identity.auth.device.api.authorization.AuthorizeListener;
import com.amazon.identity.auth.device.api.authorization.AuthorizeResult;
import com.amazon.identity.auth.device.api.authorization.ProfileScope;
import com.amazon.identity.auth.device.api.authorization.Scope;
import com.amazon.identity.auth.device.api.authorization.User;
import com.amazon.identity.auth.device.api.workflow.RequestContext;
import com.tvapp.vesta.R;
import com.evberen.ott.callbacks.AmazonLoginCancelRunnable;
import com.evberen.ott.callbacks.AmazonLoginErrorRunnable;
import com.evberen.ott.callbacks.AmazonLoginSuccessRunnable;
import com.evberen.ott.callbacks.LoginClickListener;
import com.evberen.ott.callbacks.LoginListener;
import com.evberen.ott.callbacks.SignOutClickListener;

/**
 * Activity that signs the user in through Login with Amazon, shows profile text once signed in,
 * and swaps between login, logout and progress views.
 */
public class LoginWithAmazonActivity extends Activity {
    public RequestContext requestContext;
    public ImageButton loginButton; // login button
    public Button logoutButton; // logout button
    public AppCompatTextView messageView; // profile text view
    public ProgressBar progressBar; // progress circle
    /**
     * Read by updateProgressView to choose which button reappears when progress ends; set only by
     * showLoggedInState and resetLoginState.
     */
    public boolean loggedIn; // are we within the logged in view or not

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The context is created before setContentView, so authorization callbacks are wired
        // before any view or click listener exists.
        requestContext = RequestContext.create(this);
        requestContext.registerListener(new AuthListener(this) {
            /* Authorization was completed successfully. */
            @Override
            public void onSuccess(final AuthorizeResult authorizeResult) {
                // Listener callbacks may arrive off the main thread, so view changes are posted
                // with runOnUiThread; "this" here is the anonymous listener, not the activity.
                runOnUiThread(new AmazonLoginSuccessRunnable(this));
                // The profile fetch starts right away without waiting for the posted runnable;
                // displayProfileData posts its own UI work.
                fetchUserProfile(LoginWithAmazonActivity.this);
            }

            /* There was an error during the attempt to authorize the
             * application. */
            @Override
            public void onError(final AuthError ae) {
                runOnUiThread(new AmazonLoginErrorRunnable(this));
            }

            /* Authorization was cancelled before it could be completed. */
            @Override
            public void onCancel(final AuthCancellation cancellation) {
                runOnUiThread(new AmazonLoginCancelRunnable(this));
            }
        });

        // Every findViewById below depends on this layout, so it must stay ahead of them.
        setContentView(R.layout.activity_login_with_amazon);
        loginButton = findViewById(R.id.login_with_amazon);
        loginButton.setOnClickListener(new LoginClickListener(this));

        View view = findViewById(R.id.logout);
        view.setOnClickListener(new SignOutClickListener(this));
        String title = getString(R.string.logout);
        messageView = findViewById(R.id.profile_info);
        // The logout view is cast to Button, so the layout must declare it as a Button or a
        // subclass, or this throws ClassCastException.
        logoutButton = (Button) view;
        logoutButton.setText(title);

        progressBar = findViewById(R.id.log_in_progress);
    }

    /**
     * The authorization listener registered in onCreate; the runnables it posts reach the activity
     * through it.
     */
    public abstract static class AuthListener extends AuthorizeListener {
        public final LoginWithAmazonActivity activity;

        public AuthListener(LoginWithAmazonActivity activity) {
            this.activity = activity;
        }
    }

    /**
     * Forwards the resume event to the request context.
     */
    @Override
    public void onResume() {
        super.onResume();
        // The request context must see every resume to deliver results of a browser-based
        // authorization back to its listener.
        requestContext.onResume();
    }

    /**
     * Override onStart to validate the user. This checks to see if there is a
     * valid access token available to make a Profile API call.
     */
    @Override
    public void onStart() {
        super.onStart();
        // Asks silently for an existing token with the profile and postal code scopes; no login
        // screen is shown from here.
        AuthorizationManager.getToken(this, new Scope[]{ProfileScope.profile(), ProfileScope.postalCode()},
                new Listener<AuthorizeResult, AuthError>() {
                    /* Authorization Failed */
                    @Override
                    public void onError(final AuthError ae) {
                        /* Nothing to do when no token is available */
                    }

                    /* Authorization Succeeded */
                    @Override
                    public void onSuccess(final AuthorizeResult result) {
                        // A success result can still lack a token, so the profile is fetched only
                        // when one is present.
                        if (result.getAccessToken() != null) {
                            fetchUserProfile(LoginWithAmazonActivity.this);
                        }
                    }
                });
    }

    /**
     * Toggles the progress view of the given activity.
     */
    public static void setProgressState(LoginWithAmazonActivity activity, boolean enabled) {
        // Static entry so helper callbacks holding the activity can toggle progress; runs on the
        // caller's thread, which must be the UI thread.
        activity.updateProgressView(enabled);
    }

    /**
     * Use the Profile API to get user information and display it in a message
     * view.
     */
    public static void fetchUserProfile(LoginWithAmazonActivity activity) {
        // The fetch result goes to LoginListener, which is handed the activity to report into.
        User.fetch(activity, new LoginListener(activity));
    }

    /**
     * Display a Toast of text.
     *
     * @param text text to display
     */
    public static void showToast(LoginWithAmazonActivity activity, final String text) {
        // The application context is used, so the toast does not hold the activity.
        Toast toast = Toast.makeText(activity.getApplicationContext(), text, Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL, 0, 0);
        toast.show();
    }

    /**
     * Displays the profile data; the third value is not shown.
     */
    public static void forwardWelcome(LoginWithAmazonActivity activity, String userName, String email,
                                       String ignored, String zipCode) {
        // Drops the third argument; only name, email and postal code reach the screen.
        activity.displayProfileData(userName, email, zipCode);
    }

    /**
     * Set state to default logged out state.
     */
    public static void resetLoginState(LoginWithAmazonActivity activity) {
        // Touches views directly, so callers must be on the UI thread.
        activity.loginButton.setVisibility(View.VISIBLE);
        activity.logoutButton.setVisibility(View.GONE);
        activity.loggedIn = false;
        activity.updateProgressView(false);
        activity.messageView.setText(activity.getString(R.string.default_message));

    }

    /**
     * Set state to default signed in state.
     */
    public final void showLoggedInState() {
        loginButton.setVisibility(View.GONE);
        logoutButton.setVisibility(View.VISIBLE);
        // loggedIn must be set before updateProgressView(false) so that the logout button, not the
        // login button, is shown again.
        loggedIn = true;
        updateProgressView(false);
    }

    /**
     * Toggles view of progress circle and the message view. If enabled,
     * toggles progress circle on while turning off the buttons and the message
     * view. If disabled, goes back to default state that should be either the
     * default logged out state or the default logged in state.
     *
     * @param enabled A boolean that decides whether to set the view to
     *                the progress circle state or default state.
     */
    public final void updateProgressView(final boolean enabled) {
        // While busy both buttons are hidden; the message view is hidden too and comes back when
        // progress ends.
        if (enabled) {
            loginButton.setVisibility(View.GONE);
            logoutButton.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
            messageView.setVisibility(View.GONE);
        } else {
            // Only the button for the current state is made visible; the other one keeps whatever
            // visibility it already had.
            if (loggedIn) {
                logoutButton.setVisibility(View.VISIBLE);
            } else {
                loginButton.setVisibility(View.VISIBLE);
            }
            progressBar.setVisibility(View.GONE);
            messageView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Displays data associated within the profile to the user.
     *
     * @param userName user name
     * @param email    user email
     * @param zipCode  user postal code
     */
    public final void displayProfileData(final String userName, final String email, final String zipCode) {
        final StringBuilder message = new StringBuilder();
        // A null argument prints as "null" through String.format rather than failing.
        message.append(String.format("Welcome, %s!\n", userName));
        message.append(String.format("Your email is %s\n", email));
        message.append(String.format("Your zipCode is %s\n", zipCode));
        // The text is built on the calling thread, which may be a background callback; only the
        // view updates are posted to the UI thread.
        runOnUiThread(new Runnable() {
            public void run() {
                setMessage(message.toString());
                showLoggedInState();
            }
        });

    }

    /**
     * Set message to be displayed on this activity.
     *
     * @param text text to be displayed
     */
    public final void setMessage(final String text) {
        messageView.setText(text);
    }

}
