/*
 * Shows the sign-in landing screen, with buttons for mobile or email sign-in, passcode sign-in and
 * sign-up; each button navigates away through AppNavigator. onCreateView reads system features and
 * app configuration from the OTT SDK to decide which buttons show, and it loads the background
 * image. It also parses the static page paths to find an intro page code and requests that page's
 * content. setButtonsVisible ties the root view's visibility to the focusability of the buttons.
 * It runs on every pause, and on resume only when this fragment is on top of its hosting activity.
 */
package com.evberen.ott.details;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.tvapp.vesta.R;
import com.evberen.ott.constants.NavScreen;
import com.evberen.ott.util.AnalyticsParams;
import com.evberen.ott.util.AnalyticsTracker;
import com.evberen.ott.util.AppConfig;
import com.evberen.ott.util.AppConstants;
import com.evberen.ott.util.AppNavigator;
import com.evberen.ott.util.Logger2;
import com.evberen.ott.util.OttApi;
import com.evberen.ott.ui.activity.FragmentHelperActivity;
import com.evberen.ott.ui.activity.MainActivity;
import com.evberen.ottsdk.OttSDK;
import com.evberen.ottsdk.model.systemfeatures.Features;
import com.evberen.ottsdk.model.user.Configs;

public class LandingFragment extends BaseScreenFragment {
    public String landingPageImageUrl;
    public FragmentActivity activity;
    public View rootView;
    /**
     * Records which sign-in path was chosen last, so that setButtonsVisible(true) can return focus
     * to that button.
     */
    public boolean passcodeSelected = false;
    public TextView titleView, subtitleView, orTextView,signUpHeadingView;
    public AppCompatButton passcodeButton, signUpButton, signInButton2;
    /**
     * Set only when the arguments say the user came from the player or the details page. It is
     * passed on to the sign-in navigations.
     */
    public String comingFrom;
    /**
     * Stays empty unless the static page paths name an intro page.
     */
    public String introPageCode = "";
    public OttSDK ottSdk;
    public ImageView backgroundImage, logoImage;
    public Bundle arguments;

    public LandingFragment() {
        // Required empty public constructor
    }

    /**
     * Each branch calls onPause directly before navigating; this hides the root view and makes the
     * sign-in buttons unfocusable, and setButtonsVisible(false) then does the same again.
     */
    public View.OnClickListener clickListener = view -> {
        switch (view.getId()) {
            case R.id.signin_action_button:
                if (getActivity() != null) {
                    passcodeSelected = false;
                    onPause();
                    // The sign-in and passcode navigations pass request code 110 together with
                    // comingFrom. Sign-up passes null for comingFrom.
                    AppNavigator.navigateTo(getActivity(), NavScreen.SIGNIN, NavScreen.INRODUCTION, null, 110, comingFrom, null);
                    setButtonsVisible(false);
                    AnalyticsTracker.getInstance().trackEvent(AnalyticsParams.getInstance().signInMobileEvent, AnalyticsParams.getInstance().getAnonymousParams());
                }
                break;

            // Unlike the other two branches, this one uses the activity field and does not check
            // getActivity first.
            case R.id.signin_passcode_action_button:
                passcodeSelected = true;
                onPause();
                AnalyticsTracker.getInstance().trackEvent(AnalyticsParams.getInstance().signInPasscodeEvent, AnalyticsParams.getInstance().getAnonymousParams());
                AppNavigator.navigateTo(activity, NavScreen.SIGNIN_PASSCODE, NavScreen.INRODUCTION, null, 110, comingFrom, null);
                setButtonsVisible(false);
                break;
            case R.id.signup_action_button:
                Logger2.debug("Registration Flow ", " Landing Page : new user . Navigating to USP page");
                if (getActivity() != null) {
                    onPause();
                    AppNavigator.navigateTo(activity, NavScreen.SIGNUP_QR_CODE, NavScreen.INRODUCTION, null, 110, null, null);
                    setButtonsVisible(false);
                }
                break;
        }
    };

    @Override
    public void setupScreen() {
        // Moves focus to the retry button only when an error is showing.
        if (isErrorVisible())
            focusTryAgainIfVisible();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The activity is captured here and used later by the click handlers, onResume and Glide.
        activity = getActivity();
        arguments = getArguments();
        // The value is compared ignoring case. For example, "Player" or the details page key is
        // kept, and any other value leaves comingFrom null.
        if (arguments != null && arguments.containsKey(AppConstants.comingFromKey) && arguments.getString(AppConstants.comingFromKey) != null
                && (arguments.getString(AppConstants.comingFromKey).equalsIgnoreCase("player") || arguments.getString(AppConstants.comingFromKey).equalsIgnoreCase(AppConstants.detailsPageKey))) {
            comingFrom = arguments.getString(AppConstants.comingFromKey);
        }
    }

    @Override
    public @Nullable
    View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_landing, container, false);
        findStateViews(rootView);
        backgroundImage = rootView.findViewById(R.id.background_image);
        logoImage = rootView.findViewById(R.id.logo);
        orTextView = rootView.findViewById(R.id.or_textView);

        signUpButton = rootView.findViewById(R.id.signup_action_button);
        signUpButton.setOnClickListener(clickListener);

        signInButton2 = rootView.findViewById(R.id.signin_action_button);
        signInButton2.setOnClickListener(clickListener);

        ottSdk = OttSDK.getInstance();
        // If no SDK instance exists yet, a new one is created with the app's device and tenant
        // build type.
        if (ottSdk == null)
            ottSdk = OttSDK.getNewInstance(getActivity(), AppConfig.device, AppConfig.tenantBuildType);

        Features features = null;
        // Each level is checked, so a missing preference manager or missing features data leaves
        // features null and the passcode flag unchanged.
        if (ottSdk.getPreferenceManager() != null && ottSdk.getPreferenceManager().getSystemFeaturesData() != null && ottSdk.getPreferenceManager().getSystemFeaturesData().getSystemFeatures() != null) {
            features = ottSdk.getPreferenceManager().getSystemFeaturesData().getSystemFeatures();
        }

        if (features != null && features.getPasscode() != null && features.getPasscode().getFields() != null && features.getPasscode().getFields().getIs_enabled() != null && features.getPasscode().getFields().getIs_enabled()) {
            // This only turns the static flag on. A false or missing value leaves whatever was set
            // earlier in the process.
            AppConfig.passcodeEnabled = true;
        }

        passcodeButton = rootView.findViewById(R.id.signin_passcode_action_button);
        // The passcode button and the "or" divider both follow the flag's visibility.
        passcodeButton.setVisibility(AppConfig.passcodeEnabled ? View.VISIBLE : View.GONE);
        orTextView.setVisibility(AppConfig.passcodeEnabled ? View.VISIBLE : View.GONE);


        titleView = rootView.findViewById(R.id.title_textView);
        subtitleView = rootView.findViewById(R.id.subtitle_textView);
        signUpHeadingView=rootView.findViewById(R.id.signup_heading_text);
        signUpHeadingView.setVisibility(View.GONE);

        passcodeButton.setOnClickListener(clickListener);
        // The subtitle is capped at half the screen width in pixels, for example 960 px on a 1920
        // px wide display.
        subtitleView.setMaxWidth(getActivity().getResources().getDisplayMetrics().widthPixels / 2);

        // When email sign-in is off, the main sign-in button gets its label from this string
        // resource.
        if (!AppConfig.emailSignInEnabled)
            signInButton2.setText(activity.getResources().getString(R.string.sing_in_with_email_mobile));

        // With neither mobile nor email sign-in enabled, the passcode button takes focus, and the
        // sign-in button and the divider are hidden.
        if (!AppConfig.mobileSignInEnabled && !AppConfig.emailSignInEnabled) {
            passcodeButton.requestFocus();
            signInButton2.setVisibility(View.GONE);
            orTextView.setVisibility(View.GONE);
        }

        Configs appConfigurations = ottSdk.getApplicationManager().getAppConfigurations();

        String introPages = appConfigurations.getStaticPagePaths();
        landingPageImageUrl = appConfigurations.getLandingPageImageUrl();

        // The background is loaded only when a URL is configured. The media manager resolves it to
        // an absolute path.
        if (landingPageImageUrl != null && !landingPageImageUrl.isEmpty()) {
            Glide.with(activity)
                    .load(OttSDK.getInstance().getMediaManager().getImageAbsolutePath(landingPageImageUrl))
                    .into(backgroundImage);
        }

        // The paths are a comma-separated list of key:value parts. mKey is always the first part,
        // because j - j is 0, and introPageCode is overwritten on each pass, so it ends as the
        // last part. For example, "intro:home_intro,USP:plans" sets introPageCode to "home_intro".
        if (introPages != null && introPages.trim().length() > 0) {
            String split[] = introPages.split(",");
            for (int i = 0; i < split.length; i++) {
                if (split[i].contains(":")) {
                    String split2[] = split[i].split(":");
                    for (int j = 0; j < split2.length; j++) {
                        String mKey = split2[j - j];
                        if (mKey.equalsIgnoreCase("intro") || mKey.equalsIgnoreCase("introNew")) {
                            introPageCode = split2[j];
                        } else if (mKey.equalsIgnoreCase("USP")) {
                            String uspPageCode = split2[j];
                        }
                    }
                }
            }
            // With an intro code, the page content is requested, with ContentPageCallback2 as the
            // callback for this fragment. Otherwise no request follows, so the spinner is hidden
            // here.
            if (introPageCode != null && introPageCode.trim().length() > 0) {
                ottSdk.getMediaManager().getPageContent(introPageCode, true, new ContentPageCallback2(this));
            } else {
                setProgressVisible(false);
            }
        } else {
            setProgressVisible(false);
        }
        return rootView;
    }

    @Override
    public void onPause() {
        // Every pause hides the screen and takes focusability away from the buttons.
        super.onPause();
        setButtonsVisible(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The buttons are shown again only when this fragment is the top fragment of a
        // MainActivity or a FragmentHelperActivity. In any other host they stay hidden.
        if (activity != null && activity instanceof MainActivity
                && ((MainActivity) activity).isTopFragment(this)) {
            setButtonsVisible(true);
            ottSdk = OttSDK.getInstance();
            // If no SDK instance exists and creating one returns null, the SDK is initialised
            // through OttApi instead.
            if (ottSdk == null && OttSDK.getNewInstance(getActivity(), AppConfig.device, AppConfig.tenantBuildType) == null)
                OttApi.initSdk(getActivity(), null);
        } else if (activity != null && activity instanceof FragmentHelperActivity
                && ((FragmentHelperActivity) activity).isTopFragment(this)) {
            setButtonsVisible(true);
            ottSdk = OttSDK.getInstance();
            if (ottSdk == null && OttSDK.getNewInstance(getActivity(), AppConfig.device, AppConfig.tenantBuildType) == null)
                OttApi.initSdk(getActivity(), null);
        }
    }

    /**
     * rootView must already be inflated. When the flag is true, the root view is shown, both
     * sign-in buttons become focusable, and the button that passcodeSelected points to takes
     * focus. When it is false, the root view becomes INVISIBLE, which keeps its layout space, and
     * both buttons become unfocusable, so D-pad focus cannot land on them.
     */
    public void setButtonsVisible(boolean val) {
        if (val) {
            rootView.setVisibility(View.VISIBLE);
            if (passcodeButton != null) {
                passcodeButton.setFocusable(true);
            }
            if (signInButton2 != null) {
                signInButton2.setFocusable(true);
            }
            if (passcodeSelected) {
                if (passcodeButton != null) {
                    passcodeButton.requestFocus();
                }
            } else {
                if (signInButton2 != null) {
                    signInButton2.requestFocus();
                }
            }
        } else {
            rootView.setVisibility(View.INVISIBLE);
            if (passcodeButton != null) {
                passcodeButton.setFocusable(false);
            }
            if (signInButton2 != null) {
                signInButton2.setFocusable(false);
            }
        }
    }
}
