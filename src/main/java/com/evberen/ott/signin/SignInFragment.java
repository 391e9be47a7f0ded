/*
 * Runs a TV sign-in screen with two paths at once: a passcode shown as text and as a QR code,
 * which is polled against the SDK until it expires, and a step-by-step form (email or mobile
 * number, then password, with OTP reference state) typed on an on-screen grid keyboard. onAttach
 * reads the arguments and the passcode timing, and onCreateView wires the views, applies the
 * sign-in page JSON and builds the resend countdown. onActivityCreated then resolves the passcode
 * URL and calls generatePasscode, which starts passcodePoller on handler. Which of the mobile,
 * email, password and OTP fields is visible is the shared state that onKey, clickListener,
 * validateInput and updateSigninPage all branch on, tested in that order. Static helpers take the
 * fragment as an argument so the separate callback classes can drive it.
 */
package com.evberen.ott.signin;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.inputmethodservice.Keyboard;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.github.sumimakito.awesomeqr.option.RenderOption;
import com.github.sumimakito.awesomeqr.option.color.Color;
import com.tvapp.vesta.R;
import com.evberen.ott.constants.NavScreen;
import com.evberen.ott.details.BaseScreenFragment;
import com.evberen.ott.ui.activity.FragmentHelperActivity;
import com.evberen.ott.ui.activity.MainActivity;
import com.evberen.ott.util.AnalyticsParams;
import com.evberen.ott.util.AnalyticsTracker;
import com.evberen.ott.util.AppConfig;
import com.evberen.ott.util.AppNavigator;
import com.evberen.ott.util.OttApi;
import com.evberen.ott.util.PrefsHelper;
import com.evberen.ottsdk.OttSDK;
import com.evberen.ottsdk.managers.Application.AppManager;
import com.evberen.ottsdk.managers.Preferences.PreferenceManager;
import com.evberen.ottsdk.managers.User.UserManager;
import com.evberen.ottsdk.model.Passcode;
import com.evberen.ottsdk.model.systemfeatures.Features;
import com.evberen.ottsdk.model.user.Configs;
import com.evberen.ottsdk.utils.ValidatorUtils;

import app.keyboard.grid.KeyboardSettings;

import java.util.Objects;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Acts as the keyboard's key listener, so the grid keyboard built in onCreateView delivers every
 * press to onKey.
 */
public class SignInFragment extends BaseScreenFragment implements KeyboardSettings.KeyPressListener {
    /**
     * Ends polling when set to true. onDestroy sets it, generatePasscode clears it, and
     * passcodePoller reads it on each run.
     */
    public boolean pollingStopped = false;
    /**
     * Passcode lifetime. It defaults to 60 s and onAttach replaces it with the feature's
     * expiry_duration seconds times 1000.
     */
    public long expiryMillis = 60 * 1000;
    /**
     * Delay between sign-in polls, 10 s by default, set from pull_interval seconds in onAttach.
     * With both defaults the poller first runs after 1 s and then every 10 s, makes six sign-in
     * calls, and shows the expiry text on its seventh run.
     */
    public long pullIntervalMillis = 10 * 1000;
    /**
     * Counts scheduled poll intervals, not wall-clock time: each poll adds pullIntervalMillis, and
     * generatePasscode resets it to 0.
     */
    public long elapsedMillis = 0;
    /**
     * A no-argument Handler is tied to the looper of the thread that constructs the fragment, and
     * both the poller and its removal go through it.
     */
    public final Handler handler = new Handler();
    /**
     * "1" pairs with the email field and "2" with the mobile field throughout clickListener,
     * validateInput and submitSignin.
     */
    public String loginMode = "1";
    /**
     * Holds the email text, or the country-code resource plus "-" plus the mobile number, captured
     * when Next passes validation.
     */
    public String loginIdentifier;
    public String enteredPassword;
    public FragmentActivity activity;
    public Resources resources;

    public String pendingInput = "";
    /**
     * Blocks repeated submits. submitSignin clears it, and it is set again on moving to the
     * password step and in onResume.
     */
    public boolean canSubmit = true;

    /**
     * Pixel height from a dimension resource, applied to the keyboard layout params in
     * onCreateView.
     */
    public int keyboardHeight;
    /**
     * Countdown length before resend is offered. It is replaced by the configured seconds times
     * 1000 when that value parses.
     */
    public int resendIntervalMs = 60000;

    /**
     * Created, but not started, in onCreateView. Only the OTP branch of updateSigninPage starts
     * it, and it is cancelled on returning to the mobile step, on Resend and on destroy.
     */
    public CountDownTimer resendTimer;

    /**
     * -1L marks "no OTP reference"; resendOtp then tries to parse referenceIdText instead.
     */
    public Long referenceId;
    /**
     * Compared with the configured resend limit on each Resend press and raised after each resend.
     */
    public int resendCount = 0;
    public String otpReference = null;
    public String referenceIdText = null;

    public boolean resendPending = false;

    public PreferenceManager preferenceManager;

    public View rootView;
    public OttSDK sdk;
    public NavScreen targetScreen;
    public NavScreen sourceScreen;
    /**
     * Stays -1 unless the arguments carry ACTION_CODE.
     */
    public int actionCode = -1;
    public String otpSessionId = null;
    /**
     * Only "player" or "details_page" (any case) are kept from the arguments; navigateAfterLogin
     * passes it on.
     */
    public String comingFrom;

    public Typeface typeface;
    public LinearLayoutCompat.LayoutParams keyboardLayoutParams;
    public LinearLayout keyboardContainer;
    public RecyclerView keyboardView;

    public AppCompatButton generateButton;
    public AppCompatTextView passcodeText;
    public AppCompatTextView passcodeExpireText;
    public AppCompatImageView qrCodeImage;
    public AppCompatTextView headingText;
    public AppCompatTextView inputFieldHint;
    public AppCompatTextView errorField;

    public AppCompatEditText mobileField;
    public AppCompatEditText emailField;
    public AppCompatEditText passwordField;
    public AppCompatEditText otpField;

    public AppCompatTextView fieldLabel;
    public AppCompatTextView otpHintField;

    /**
     * Together with the heading, hint and button labels below, applied by updateSigninPage when no
     * mobile, email or password field is visible.
     */
    public String otpFieldLabel = "Enter OTP";

    public AppCompatButton backButton;
    public AppCompatButton nextButton;
    public AppCompatButton resendButton;

    public AppCompatButton forgotPasswordButton;
    public AppCompatButton signInMobileButton;
    public AppCompatButton signInEmailButton;

    /**
     * Heading for the mobile step: the sign-in page JSON subtitle when present, otherwise the
     * sign_in_header string.
     */
    public String subtitleText = "";
    public String headingDefault = "";
    public String otpHintDefault = "";
    public String backLabel = "Back";
    public String nextLabel = "";
    public String resendLabel = "";

    public NavScreen otpVerifyScreen;
    /**
     * Filled in onCreateView from the preference manager; submitSignin reads its encryption flag
     * to pick the login call.
     */
    public Features features = null;

    /**
     * Prefix for the QR content. generatePasscode draws no QR while it is null, and ensures it
     * ends with "/" before appending the code.
     */
    public String passcodeBaseUrl;

    /**
     * Routes keyboard presses by the first key code to the first visible field, checked in the
     * order mobile, email, password.
     */
    @Override
    public void onKey(Keyboard.Key key) {

        switch (key.codes[0]) {

            // Delete removes one character; when none of the first three fields is visible it
            // falls back to the OTP field.
            case Keyboard.KEYCODE_DELETE:
                if (mobileField != null && mobileField.getVisibility() == View.VISIBLE) {

                    deleteLastChar(mobileField);
                } else if (emailField != null && emailField.getVisibility() == View.VISIBLE) {
                    deleteLastChar(emailField);
                } else if (passwordField != null && passwordField.getVisibility() == View.VISIBLE) {
                    deleteLastChar(passwordField);
                } else {
                    deleteLastChar(otpField);
                }
                break;
            case Keyboard.KEYCODE_SHIFT:
                break;
            // For these three codes, text from the last '@' onward is dropped before the key label
            // is appended, so repeated presses replace that tail instead of stacking. The test is
            // > 0, so an '@' at index 0 is kept. For example, "ann@x" becomes "ann" first.
            case 54319:
            case 54320:
            case 54321:
                if (mobileField != null && mobileField.getVisibility() == View.VISIBLE) {
                    String split = mobileField.getText().toString();
                    if (split.lastIndexOf('@') > 0) {
                        mobileField.setText(split.substring(0, split.lastIndexOf('@')));
                    }
                    appendText(mobileField, key.label);
                } else if (emailField != null && emailField.getVisibility() == View.VISIBLE) {
                    String split = emailField.getText().toString();
                    if (split.lastIndexOf('@') > 0) {
                        emailField.setText(split.substring(0, split.lastIndexOf('@')));
                    }
                    appendText(emailField, key.label);
                }
                break;
            case 123123:
                break;
            case 32:
                if (mobileField != null && mobileField.getVisibility() == View.VISIBLE) {
                    appendText(mobileField, " ");
                } else if (emailField != null && emailField.getVisibility() == View.VISIBLE) {
                    appendText(emailField, "");
                }
                break;
            // Appends the key label to the first visible field, using the OTP field when none of
            // the others is visible.
            default:
                if (mobileField != null && mobileField.getVisibility() == View.VISIBLE) {
                    appendText(mobileField, key.label);
                } else if (emailField != null && emailField.getVisibility() == View.VISIBLE) {
                    appendText(emailField, key.label);
                } else if (passwordField != null && passwordField.getVisibility() == View.VISIBLE) {
                    appendText(passwordField, key.label);
                } else {
                    appendText(otpField, key.label);
                }

                break;
        }
    }

    /**
     * Hides the progress indicator only if it is currently shown.
     */
    @Override
    public void setupScreen() {
        if (isProgressVisible()) {
            dismissProgress();
        }
    }

    /**
     * Runs after onCreateView, so rootView is already set. It finds the passcode views, asks for
     * passcode screen details, resolves passcodeBaseUrl, logs out any stored user and requests the
     * first passcode.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        ImageView imgView = rootView.findViewById(R.id.background_image);

        generateButton = rootView.findViewById(R.id.passcode_generate);
        generateButton.setOnClickListener(new ActionClickListener(this));

        TextView qrCodeTitle = rootView.findViewById(R.id.qrcode_title);
        TextView titleText = rootView.findViewById(R.id.title);
        passcodeText = rootView.findViewById(R.id.passcode);
        passcodeExpireText = rootView.findViewById(R.id.passcode_expire_text);
        LinearLayout ll = rootView.findViewById(R.id.pcDescLayout);
        qrCodeImage = rootView.findViewById(R.id.qr_code);

        // The details callback receives the title, QR title and description layout so it can fill
        // them when the SDK responds.
        OttApi.getSdk(activity).getUserManager().getSigninWithPasscodeDetails(
                new PasscodeDetailsCallback2(this, titleText, qrCodeTitle, ll));

        if (sdk == null)
            sdk = OttSDK.getInstance();

        // Passcode length is fixed at 4 here, whatever the feature's length field says.
        passcodeLength = 4;

        if (sdk.getApplicationManager() != null &&
                sdk.getApplicationManager().getAppConfigurations() != null) {

            Configs c = sdk.getApplicationManager().getAppConfigurations();

            c.getLandingPageImageUrl();

            // A non-blank site URL gets a trailing "/" if it lacks one, and then becomes the QR
            // prefix.
            if (c.getSiteURL() != null && !c.getSiteURL().trim().isEmpty()) {
                passcodeBaseUrl = c.getSiteURL();
                if (!c.getSiteURL().endsWith("/")) {
                    passcodeBaseUrl = passcodeBaseUrl + "/";
                }
                AppManager appManager = null;
                if (sdk != null) {
                    appManager = sdk.getApplicationManager();
                }
                // A non-blank passcode URL in the config replaces the site-based prefix, trimmed.
                // This override is only checked when a site URL exists.
                if (appManager != null && appManager.getAppConfigurations() != null &&
                        appManager.getAppConfigurations().getPasscodeUrl() != null && appManager.getAppConfigurations().getPasscodeUrl().trim().length() > 0) {

                    passcodeBaseUrl = appManager.getAppConfigurations().getPasscodeUrl().trim();
                } else if (!passcodeBaseUrl.endsWith("/")) {
                    passcodeBaseUrl = passcodeBaseUrl + "/";
                }
            }
        }

        if (preferenceManager == null) {
            preferenceManager = sdk.getPreferenceManager();
        }

        // A user already stored in preferences is logged out first, so the passcode and form start
        // from a signed-out state.
        if (preferenceManager.getLoggedUser() != null) {
            sdk.getUserManager().logout(new LogoutCallback4(this));
        }

        sdk.getApplicationManager().getAppConfigurations().getShowSignup();

        // Called after passcodeBaseUrl is resolved, because the success callback reads it to build
        // the QR content.
        generatePasscode();

        ((FragmentHelperActivity) activity).hideProgress();

    }

    /**
     * Caches the activity, resources, font, SDK and preferences, then reads the navigation
     * arguments and the passcode poll settings.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        this.activity = getActivity();
        resources = getResources();
        PrefsHelper.getInstance(activity);

        typeface = ResourcesCompat.getFont(activity, R.font.nunito_regular);

        sdk = OttSDK.getInstance();
        preferenceManager = sdk.getPreferenceManager();

        keyboardHeight = (int) resources.getDimension(R.dimen.margin_default_290);

        Bundle b = getArguments();

        if (b != null) {
            try {
                // A failed cast or lookup anywhere in this block, including the coming_from
                // checks, falls back to SIGNIN as the target.
                targetScreen = (NavScreen) b.getSerializable("screen_type_target");

                // Any other coming_from value leaves comingFrom null.
                if (b.containsKey("coming_from")) {
                    if (b.getString("coming_from") != null) {
                        if (!b.getString("coming_from").equalsIgnoreCase("player")) {
                            if (b.getString("coming_from").equalsIgnoreCase("details_page"))
                                comingFrom = b.getString("coming_from");
                        } else {
                            comingFrom = b.getString("coming_from");
                        }
                    }
                }
            } catch (Exception e) {
                targetScreen = NavScreen.SIGNIN;
            }
            // The source screen falls back to SIGNIN on the same terms.
            try {
                sourceScreen = (NavScreen) b.getSerializable("screen_type_source");
            } catch (Exception e) {
                sourceScreen = NavScreen.SIGNIN;
            }

            if (b.containsKey("ACTION_CODE")) {
                actionCode = b.getInt("ACTION_CODE");
            }
        }

        OttSDK ottSDK = OttSDK.getInstance();
        if (ottSDK != null && ottSDK.getPreferenceManager() != null) {
            ottSDK.getPreferenceManager().getLoggedUser();
        }

        /** PASSCODE INFO **/
        Features features = null;
        // This local shadows the features field; the field itself is filled later, in
        // onCreateView.
        if (ottSDK.getPreferenceManager() != null && ottSDK.getPreferenceManager().getSystemFeaturesData() != null
                && ottSDK.getPreferenceManager().getSystemFeaturesData().getSystemFeatures() != null) {
            features = ottSDK.getPreferenceManager().getSystemFeaturesData().getSystemFeatures();
        }

        if (features != null && features.getPasscode() != null && features.getPasscode().getFields() != null) {

            if (features.getPasscode().getFields().getPull_interval() != null) {
                // Feature values are in seconds, so a pull_interval of 5 gives 5000 ms.
                pullIntervalMillis = features.getPasscode().getFields().getPull_interval() * 1000;
            }
            if (features != null && features.getPasscode() != null && features.getPasscode().getFields() != null &&
                    features.getPasscode().getFields().getExpiry_duration() != null) {

                expiryMillis = features.getPasscode().getFields().getExpiry_duration() * 1000;
            }

            if (features.getPasscode().getFields().getLength() != null) {
                features.getPasscode().getFields().getLength().intValue();
            }
        }

    }

    /**
     * Inflates the layout, finds and wires the views, and builds the keyboard. It then picks the
     * starting field from the AppConfig flags, applies the sign-in page JSON, syncs labels and
     * creates the resend timer.
     */
    @Override
    public View onCreateView(LayoutInflater layoutInflater
            , ViewGroup container, Bundle savedInstanceState
    ) {
        View view = layoutInflater.inflate(R.layout.fragment_sign_v2, container, false);
        this.rootView = view;
        findStateViews(view);

        setProgressVisible(true);

        keyboardListener = this;

        inputFieldHint = view.findViewById(R.id.inputFieldHint);
        inputFieldHint.setVisibility(View.GONE);

        fieldLabel = view.findViewById(R.id.userNameFieldLabel);
        otpHintField = view.findViewById(R.id.otpHintField);

        backButton = view.findViewById(R.id.action_left);
        // One shared listener serves Back, Next, Resend and the switch buttons, and tells them
        // apart by view id.
        backButton.setOnClickListener(clickListener);
        nextButton = view.findViewById(R.id.action_right);
        nextButton.setOnClickListener(clickListener);
        resendButton = view.findViewById(R.id.action_re_send_otp);

        forgotPasswordButton = view.findViewById(R.id.action_forgot_password);
        signInMobileButton = view.findViewById(R.id.action_signin_mobile);
        signInMobileButton.setVisibility(View.GONE);
        // The forgot-password button is shown only when AppConfig allows it.
        if (AppConfig.forgotPasswordEnabled) {
            forgotPasswordButton.setVisibility(View.VISIBLE);
        } else {
            forgotPasswordButton.setVisibility(View.GONE);
        }
        signInEmailButton = view.findViewById(R.id.action_signin_email);
        if (resendButton != null)
            resendButton.setOnClickListener(clickListener);

        forgotPasswordButton.setOnClickListener(clickListener);
        signInMobileButton.setOnClickListener(clickListener);
        signInEmailButton.setOnClickListener(clickListener);

        headingText = view.findViewById(R.id.fragment_heading);
        TextView bodyText = view.findViewById(R.id.sub_heading);

        mobileField = view.findViewById(R.id.userMobileNumberField);
        emailField = view.findViewById(R.id.userEmailField);
        errorField = view.findViewById(R.id.userNameErrorField);
        otpField = view.findViewById(R.id.otpField);

        passwordField = view.findViewById(R.id.passwordField);

        // Keeps a reference to the keyboard layout's own params, so setting the height later takes
        // effect at the next layout pass.
        keyboardLayoutParams = (LinearLayoutCompat.LayoutParams) ((RelativeLayout) view.findViewById(R.id.keyboardLayout)).getLayoutParams();
        keyboardContainer = view.findViewById(R.id.keyboardView);

        // The keyboard RecyclerView reports key presses to this fragment through onKey.
        keyboardView = new KeyboardSettings(activity, this).selectKeyboard(3);

        keyboardContainer.addView(keyboardView);
        keyboardView.requestFocus();


        // If mobile sign-in is off, email is shown in mode "1". If email sign-in is off, mobile is
        // shown in mode "2", and that block wins when both flags are off. With both on, neither
        // runs, so the layout's own visibility decides and loginMode stays "1".
        if (!AppConfig.mobileSignInEnabled) {
            loginMode = "1";
            emailField.setVisibility(View.VISIBLE);
            mobileField.setVisibility(View.GONE);
            Log.e("Jorin", "signinWith " + loginMode);
        }
        if (!AppConfig.emailSignInEnabled) {
            loginMode = "2";
            emailField.setVisibility(View.GONE);
            mobileField.setVisibility(View.VISIBLE);
            Log.e("Jorin", "signinWith " + loginMode);
        }

        keyboardLayoutParams.height = keyboardHeight;

        otpVerifyScreen = NavScreen.OTP_VERIFY;

        // Stored on the field so submitSignin can choose between the encrypted and plain login.
        if (preferenceManager != null && preferenceManager.getSystemFeaturesData() != null
                && preferenceManager.getSystemFeaturesData().getSystemFeatures() != null) {
            features = preferenceManager.getSystemFeaturesData().getSystemFeatures();
        }

        // OTP- Resend Button Interval
        try {
            // The configured seconds become milliseconds, so "30" gives 30000. A null in the chain
            // or a non-numeric value is swallowed and the 60 s default stays.
            String intervalStr = sdk.getApplicationManager().getAppConfigurations().getEnableOtpResendBtnIn();
            if (intervalStr != null && !intervalStr.isEmpty()) {
                int interval = Integer.parseInt(intervalStr);
                resendIntervalMs = interval * 1000;
            }
        } catch (Exception e) {
        }

        // The sign-in page info is a JSON object with optional "subtitle", "mobilenumberTitle" and
        // a "buttons" array carrying buttonText1 for Back and buttonText2 for Next.
        if (sdk != null && sdk.getApplicationManager() != null && sdk.getApplicationManager().getAppConfigurations() != null
                && sdk.getApplicationManager().getAppConfigurations().getSigninPageInfo() != null && !sdk.getApplicationManager().getAppConfigurations().getSigninPageInfo().equalsIgnoreCase("")
                && !sdk.getApplicationManager().getAppConfigurations().getSigninPageInfo().isEmpty()) {
            JSONArray button = null;
            String signinData = sdk.getApplicationManager().getAppConfigurations().getSigninPageInfo();

            try {

                JSONObject json = new JSONObject(signinData);
                if (json.has("buttons")) {
                    button = json.getJSONArray("buttons");
                }


                //subtitleText

                if (json.has("subtitle") && !json.getString("subtitle").isEmpty() && !json.getString("subtitle").equalsIgnoreCase("")
                        && json.getString("subtitle").length() > 0) {
                    // The subtitle is shown now and also kept, so updateSigninPage can show it
                    // again whenever the mobile step returns.
                    headingText.setText(json.getString("subtitle"));
                    subtitleText = json.getString("subtitle");
                } else {
                    subtitleText = getResources().getString(R.string.sign_in_header);
                }


                //mobilenumberTitle
                if (json.has("mobilenumberTitle") && !json.getString("mobilenumberTitle").isEmpty() && !json.getString("mobilenumberTitle").equalsIgnoreCase("")
                        && json.getString("mobilenumberTitle").length() > 0) {
                    fieldLabel.setText(json.getString("mobilenumberTitle"));
                    json.getString("mobilenumberTitle");
                }
                // Every element is applied in turn, so the last element with a non-empty text sets
                // each button. updateSigninPage, called right after, resets these texts in the
                // mobile, email and password states.
                if (button != null && button.length() > 0) {
                    for (int i = 0; i < button.length(); i++) {
                        JSONObject jsonobject = button.getJSONObject(i);
                        if (jsonobject.has("buttonText1") && !jsonobject.getString("buttonText1").isEmpty() && !jsonobject.getString("buttonText1").equalsIgnoreCase("") &&
                                jsonobject.getString("buttonText1").length() > 0) {
                            backButton.setText(jsonobject.getString("buttonText1"));
                            jsonobject.getString("buttonText1");

                        } else {
                            getResources().getString(R.string.action_back);
                        }
                        if (jsonobject.has("buttonText2") && !jsonobject.getString("buttonText2").isEmpty() && !jsonobject.getString("buttonText2").equalsIgnoreCase("") &&
                                jsonobject.getString("buttonText2").length() > 0) {

                            nextButton.setText(jsonobject.getString("buttonText2"));
                            jsonobject.getString("buttonText2");

                        } else {
                            getResources().getString(R.string.action_next);
                        }
                    }
                }


            } catch (Exception e) {
                e.printStackTrace();
            }


        } else {

            // With no page info, the mobile-step heading is the default sign-in header.
            subtitleText = getResources().getString(R.string.sign_in_header);
        }

        // Brings heading, labels and buttons in line with whichever field is visible now.
        updateSigninPage();

        // Cancels any timer from an earlier view creation before replacing it, so two countdowns
        // never drive the resend button.
        if (resendTimer != null) {
            resendTimer.cancel();
        }

        // Countdown with one-second ticks over the resend interval
        resendTimer = new OtpCountdownTimer(this, resendIntervalMs, 1000L);


        return rootView;
    }

    /**
     * Clears the stored country name and code, stops passcode polling and cancels the resend
     * countdown.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        if (activity != null) {
            PrefsHelper prefsHelper = PrefsHelper.getInstance(activity);
            // Each commit writes synchronously before the next put.
            prefsHelper.preferencesEditor.putString("pref_key_country_name", "").commit();
            prefsHelper.preferencesEditor.putString("pref_key_country_code", "").commit();

            // Removing the callbacks drops any queued poll; the flag makes a run that still
            // arrives take the stop path.
            pollingStopped = true;
            handler.removeCallbacks(passcodePoller);
        }

        if (resendTimer != null) {
            resendTimer.cancel();
        }
    }

    /**
     * Hides the root while paused; onResume shows it again only for the top fragment.
     */
    @Override
    public void onPause() {
        super.onPause();

        setRootVisible(false);
    }

    /**
     * Attaches text watchers to the mobile, OTP, email and password fields once the views exist.
     */
    @Override
    public void onResume() {
        super.onResume();

        mobileField.getText().toString();
        mobileField.addTextChangedListener(new OtpTextWatcher(SignInFragment.this));
        otpField.addTextChangedListener(new PasscodeTextWatcher(SignInFragment.this));

        emailField.addTextChangedListener(new FirstFieldTextWatcher(SignInFragment.this));
        passwordField.addTextChangedListener(new SecondFieldTextWatcher(SignInFragment.this));



        // The root is shown again only when this fragment is on top of a MainActivity or
        // FragmentHelperActivity. Progress is hidden and submitting is allowed again whenever an
        // activity is attached.
        if (activity != null) {
            if (activity instanceof MainActivity && ((MainActivity) activity).isTopFragment(SignInFragment.this)) {
                setRootVisible(true);
            } else if (activity instanceof FragmentHelperActivity
                    && ((FragmentHelperActivity) activity).isTopFragment(SignInFragment.this)) {
                setRootVisible(true);
            }


            setProgressVisible(false);
            nextButton.setEnabled(true);
            canSubmit = true;
        }

    }

    /**
     * Replaces the field text with the old text plus the given characters. The cursor then moves
     * to the end so it follows the typed text; both mobile branches do the same.
     */
    @SuppressLint("SetTextI18n")
    public final void appendText(EditText appendField, CharSequence charSequence) {

        String text = appendField.getText().toString();
        if (appendField == mobileField) {
            if (appendField.getText().toString().length() == 0) {

                appendField.setText(text + charSequence);
                appendField.setSelection(appendField.getText().length());

            } else {
                appendField.setText(text + charSequence);

                appendField.setSelection(appendField.getText().length());
            }
        } else {
            appendField.setText(text + charSequence);
            appendField.setSelection(appendField.getText().length());
        }
    }

    // Removes the last character and moves the cursor to the end
    public final void deleteLastChar(EditText removeField) {
        String text = removeField.getText().toString();
        // An empty field is left as is; the cursor is still placed at index 0.
        if (text.length() > 0)
            removeField.setText(text.substring(0, text.length() - 1));

        removeField.setSelection(removeField.getText().length());
    }


    /**
     * INVISIBLE rather than GONE keeps the root's layout space while it is hidden.
     */
    public void setRootVisible(boolean visible) {
        if (visible)
            rootView.setVisibility(View.VISIBLE);
        else
            rootView.setVisibility(View.INVISIBLE);
    }

    public int passcodeLength;

    /**
     * Shows progress, hides the expiry notice and asks the SDK for a new passcode. On success it
     * shows the code, restarts polling and renders the QR; on failure it clears the code and shows
     * the error message as a toast.
     */
    public final void generatePasscode() {
        setProgressVisible(true);
        Log.e("Jorin", "generatepasscode");
        passcodeExpireText.setVisibility(View.GONE);
        sdk.getUserManager().generatePasscode(new UserManager.UserCallback() {
            @Override
            public void onFailure(com.evberen.ottsdk.model.Error error) {
                passcodeText.setText("");
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), error.getMessage(), Toast.LENGTH_LONG).show();
                }
                setProgressVisible(false);
            }

            @Override
            public void onSuccess(Object o) {
                Passcode data = (Passcode) o;
                setProgressVisible(false);
                passcodeText.setText(data.getPasscode());
                elapsedMillis = 0;
                pollingStopped = false;
                // Removing pending runs first keeps a single poll chain when a passcode is
                // generated again; the first poll comes 1 s later.
                handler.removeCallbacks(passcodePoller);
                handler.postDelayed(passcodePoller, 1000);

                String code = data.getPasscode();
                // With no resolved URL, the code is shown as text only and no QR is drawn.
                if (passcodeBaseUrl == null) {
                    return;
                }
                if (!passcodeBaseUrl.endsWith("/")) {
                    passcodeBaseUrl = passcodeBaseUrl + "/";
                }

                // Fixed black-on-white colours with automatic colouring off.
                Color color = new Color();
                color.setLight(0xFFFFFFFF);
                color.setDark(0xFF000000);
                color.setBackground(0xFFFFFFFF);
                color.setAuto(false);

                RenderOption renderOption = new RenderOption();
                // The QR encodes the prefix followed by the code, drawn 800 px wide with a 20 px
                // border.
                renderOption.setContent(passcodeBaseUrl + code);
                renderOption.setSize(800);
                renderOption.setBorderWidth(20);
                renderOption.setPatternScale(1.0f);
                renderOption.setClearBorder(true);
                renderOption.setColor(color);
                // Posting to a fresh Handler on this thread's looper runs the QR task after this
                // callback returns.
                new Handler().post(new ImageLoadTask(SignInFragment.this, renderOption));
            }
        });
    }

    /**
     * Each run signs in with the passcode on screen and reschedules itself after
     * pullIntervalMillis. It stops when the fragment is detached, when pollingStopped is set, or
     * once elapsedMillis reaches expiryMillis.
     */
    public final Runnable passcodePoller = new Runnable() {
        @Override
        public void run() {
            // Once detached there are no views to update, so polling ends for good.
            if (getActivity() == null) {
                pollingStopped = true;
                handler.removeCallbacks(this);
                return;
            }

            // A stop requested through the flag resets it to false and ends quietly. Reaching
            // expiry leaves the flag true and shows the expiry text.
            if (pollingStopped || elapsedMillis >= expiryMillis) {
                pollingStopped = false;
                handler.removeCallbacks(this);
                if (elapsedMillis >= expiryMillis) {
                    pollingStopped = true;
                    getActivity();
                    passcodeExpireText.setVisibility(View.VISIBLE);
                }
                return;
            }
            // Reads the code from the text view, so polling always uses the passcode currently
            // displayed.
            String code = passcodeText.getText().toString();

            sdk.getUserManager().signinWithPasscode(code, new PasscodeSignInCallback(SignInFragment.this));
            // Time advances by the interval, not by how long the call took; for example 60000 /
            // 10000 allows six calls.
            elapsedMillis += pullIntervalMillis;
            handler.postDelayed(this, pullIntervalMillis);
        }
    };

    /**
     * Dispatches the shared buttons by id; the Next and Back behaviour depends on loginMode and on
     * which field is visible.
     */
    public View.OnClickListener clickListener = new View.OnClickListener() {


        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                // In mode "1", Next validates the visible email and moves to the password step,
                // or, with the email already hidden, submits once.
                case R.id.action_right:
                    if (loginMode.equalsIgnoreCase("1")) {
                        loginMode = "1";
                        if (emailField != null && emailField.getVisibility() == View.VISIBLE) {
                            if (validateInput(SignInFragment.this)) {
                                loginIdentifier = emailField.getText().toString();
                                emailField.setVisibility(View.GONE);
                                passwordField.setVisibility(View.VISIBLE);
                                canSubmit = true;
                                updateSigninPage();
                            }

                        } else {
                            if (canSubmit)
                                submitSignin(SignInFragment.this);
                        }

                    } else if (mobileField != null && mobileField.getVisibility() == View.VISIBLE) {
                        boolean validationPassed = validateInput(SignInFragment.this);
                        if (validationPassed) {
                            loginMode = "2";
                            loginIdentifier = resources.getString(R.string.india_country_code) + "-" + mobileField.getText().toString();
                            mobileField.setVisibility(View.GONE);
                            passwordField.setVisibility(View.VISIBLE);

                            canSubmit = true;
                            updateSigninPage();
                        }
                    } else {
                        if (canSubmit)
                            submitSignin(SignInFragment.this);
                    }
                    break;
                // Back closes the activity from a first step and returns from the password step to
                // the field for the current mode, clearing the password. From the OTP step it
                // drops all OTP state and shows the mobile field again.
                case R.id.action_left:
                    if (mobileField != null && mobileField.getVisibility() == View.VISIBLE) {
                        activity.finish();
                    } else if (emailField != null && emailField.getVisibility() == View.VISIBLE) {
                        activity.finish();
                    } else if (passwordField != null && passwordField.getVisibility() == View.VISIBLE) {
                        if (loginMode.equalsIgnoreCase("1")) {
                            emailField.setVisibility(View.VISIBLE);
                        } else if (loginMode.equalsIgnoreCase("2")) {
                            mobileField.setVisibility(View.VISIBLE);
                        }
                        passwordField.setVisibility(View.GONE);
                        passwordField.setText("");
                        updateSigninPage();

                    } else {
                        if (resendTimer != null)
                            resendTimer.cancel();
                        // -1L plus null strings mark "no OTP in progress" for resendOtp and
                        // updateSigninPage.
                        referenceId = -1L;
                        otpReference = null;
                        otpSessionId = null;
                        mobileField.setVisibility(View.VISIBLE);
                        otpField.setText("");
                        otpField.setVisibility(View.INVISIBLE);
                        resendButton.setVisibility(View.GONE);
                        updateSigninPage();
                    }
                    break;
                // Resend is refused once resendCount reaches the configured limit; with a limit of
                // "3", presses at counts 0, 1 and 2 resend and the fourth shows the limit toast. A
                // blank or unparsable limit resends with no cap.
                case R.id.action_re_send_otp:
                    resendTimer.cancel();

                    try {
                        String value = OttApi.getSdk(activity).getApplicationManager().getAppConfigurations().getResendOtpLimit();

                        if (value != null && !value.isEmpty()) {
                            if (resendCount >= Integer.parseInt(value)) {
                                Toast.makeText(activity, activity.getString(R.string.otp_limit_exceed), Toast.LENGTH_SHORT).show();
                                return;
                            } else {
                                resendOtp(SignInFragment.this);
                                SignInFragment signInFragment = SignInFragment.this;
                                signInFragment.resendCount++;

                            }
                        } else {
                            resendOtp(SignInFragment.this);
                            SignInFragment signInFragment = SignInFragment.this;
                            signInFragment.resendCount++;

                        }

                    } catch (Exception e) {
                        resendOtp(SignInFragment.this);
                        SignInFragment signInFragment = SignInFragment.this;
                        signInFragment.resendCount++;
                    }

                    break;


                // Switches to email sign-in: mode "1", empty email, hidden and cleared password,
                // and both switch buttons hidden.
                case R.id.action_signin_email:
                    fieldLabel.setText(getResources().getString(R.string.email));
                    mobileField.setVisibility(View.GONE);
                    emailField.setVisibility(View.VISIBLE);
                    signInMobileButton.setVisibility(View.GONE);
                    signInEmailButton.setVisibility(View.GONE);

                    loginMode = "1";
                    emailField.setText("");
                    passwordField.setVisibility(View.GONE);
                    passwordField.setText("");
                    break;

                // Switches to mobile sign-in: mode "2", empty number and password, with the email
                // switch button offered.
                case R.id.action_signin_mobile:
                    fieldLabel.setText(getResources().getString(R.string.mobile_no));
                    mobileField.setVisibility(View.VISIBLE);
                    emailField.setVisibility(View.GONE);
                    signInEmailButton.setVisibility(View.VISIBLE);
                    signInMobileButton.setVisibility(View.GONE);
                    passwordField.setVisibility(View.GONE);
                    loginMode = "2";
                    mobileField.setText("");
                    passwordField.setText("");
                    break;

                // Opens the forgot-password screen and hides this view. requireNonNull throws if
                // the view is already gone.
                case R.id.action_forgot_password:
                    ((FragmentHelperActivity) activity).navigateTo(NavScreen.FORGOT_PASSWORD, null);
                    Objects.requireNonNull(getView()).setVisibility(View.INVISIBLE);
                    break;
            }
        }
    };

    /**
     * Returns the count before raising it, so a count of 2 returns 2 and leaves 3.
     */
    public static int incrementResendCount(SignInFragment fragment) {

        SignInFragment tmp = fragment;

        int result = tmp.resendCount;
        tmp.resendCount++;
        return result;
    }

    /**
     * Static wrapper so code holding only the fragment can toggle the resend button.
     */
    public static void updateResendButton(SignInFragment fragment, boolean enabled) {
        fragment.setResendButtonEnabled(enabled);
    }

    /**
     * Static wrapper that asks for a new passcode, restarting polling on success.
     */
    public static void requestPasscode(SignInFragment fragment) {
        fragment.generatePasscode();
    }

    /**
     * Shows progress, disables Resend, logs the resend event, and resends using the stored
     * reference id.
     */
    public static void resendOtp(SignInFragment fragment) {

        SignInFragment instance = fragment;
        instance.setProgressVisible(true);
        instance.setResendButtonEnabled(false);

        AnalyticsTracker.getInstance().trackEvent(AnalyticsParams.getInstance().signInResentOtpEvent,
                AnalyticsParams.getInstance().getBasicParams(instance.activity));

        // With no usable reference id, it is parsed from referenceIdText; a non-numeric text
        // throws NumberFormatException. An empty text leaves the id null or -1 for the SDK call.
        if (instance.referenceId == null || instance.referenceId == -1) {
            String str = instance.referenceIdText;
            if (str != null && !str.isEmpty()) {
                instance.referenceId = Long.valueOf(instance.referenceIdText);
            }
        }

        OttApi.getSdk(instance.activity).getUserManager().resendOTP(instance.referenceId, new OtpResponseCallback(instance));
    }


    /**
     * Turning focus off together with enabled keeps D-pad focus off the disabled button; the text
     * colour marks the state.
     */
    public final void setResendButtonEnabled(boolean enabled) {
        if (enabled) {
            resendButton.setFocusable(true);

            resendButton.setTextColor(activity.getResources().getColor(R.color.white));
            resendButton.setEnabled(true);
        } else {
            resendButton.setFocusable(false);
            resendButton.setTextColor(activity.getResources().getColor(R.color.us_day_normal));
            resendButton.setEnabled(false);
        }
    }


    /**
     * Sets heading, labels and button texts from the first visible field, tested as mobile, email,
     * password, with the OTP step when none is visible.
     */
    public final void updateSigninPage() {
        Log.e("Jorin", "setSigninOtpPageInfo() userMobileNumberField " + mobileField.getVisibility());
        Log.e("Jorin", "setSigninOtpPageInfo() userEmailField " + emailField.getVisibility());
        Log.e("Jorin", "setSigninOtpPageInfo() userpasswordfield " + passwordField.getVisibility());
        Log.e("Jorin", "setSigninOtpPageInfo() otpfield " + otpField.getVisibility());

        // Returning to the mobile step cancels the countdown and clears every OTP reference, so
        // the next OTP request starts fresh.
        if (mobileField != null && mobileField.getVisibility() == View.VISIBLE) {

            if (resendTimer != null) {
                resendTimer.cancel();
            }
            referenceId = -1L;
            otpReference = null;
            otpSessionId = null;
            headingText.setText(subtitleText);
            backButton.setText(getResources().getText(R.string.action_back));
            nextButton.setText(getResources().getText(R.string.action_next));
            fieldLabel.setText(getResources().getString(R.string.mobile_no));
            otpHintField.setVisibility(View.INVISIBLE);
            signInMobileButton.setVisibility(View.GONE);
            signInEmailButton.setVisibility(View.VISIBLE);
        } else if (emailField != null && emailField.getVisibility() == View.VISIBLE) {
            headingText.setText(getResources().getString(R.string.sign_in_header));
            backButton.setText(getResources().getText(R.string.action_back));
            nextButton.setText(getResources().getText(R.string.action_next));
            fieldLabel.setText(getResources().getString(R.string.email));
            signInMobileButton.setVisibility(View.GONE);
            signInEmailButton.setVisibility(View.GONE);

        } else if (passwordField != null && passwordField.getVisibility() == View.VISIBLE) {
            headingText.setText(getResources().getString(R.string.enter_your_password));
            backButton.setText(getResources().getText(R.string.action_back));
            nextButton.setText(getResources().getText(R.string.sign_in));
            fieldLabel.setText(getResources().getString(R.string.password));

        } else {
            headingText.setText(headingDefault);
            backButton.setText(backLabel);
            nextButton.setText(nextLabel);
            resendButton.setText(resendLabel);
            fieldLabel.setText(otpFieldLabel);
            otpHintField.setText(otpHintDefault);
            otpHintField.setVisibility(View.VISIBLE);
            resendTimer.start();

        }
    }




    /**
     * Builds a white, weighted, wrap-content text view of up to three ellipsized lines, with
     * markers in the value styling parts of the text.
     */
    public static View createInfoText(SignInFragment fragment, String value) {
        AppCompatTextView textView = new AppCompatTextView(fragment.activity);
        LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(-2, -2, 1.0f);
        linearLayoutParams.setMargins(0, 10, 10, 0);
        textView.setLayoutParams(linearLayoutParams);
        textView.setMaxLines(3);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setTextColor(fragment.getResources().getColor(R.color.white));
        textView.setTypeface(fragment.typeface);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, fragment.getResources().getDimension(R.dimen.text_size_15));
        // Each "%n" becomes a line break plus an opening yellow font tag, rendered through
        // Html.fromHtml.
        if (value.contains("%n")) {
            textView.setText(Html.fromHtml(value.replace("%n", "<br/><font color='yellow'>").replace("%n", "</font>.")));
        } else if (value.contains("%b")) {

            // start is the first "%b" and end the last. After all markers are removed, the bold
            // span runs from start to end - 2. For "Use %bCODE%b now", start is 4 and end is 10,
            // so the span is 4 to 8, which covers "CODE" in "Use CODE now".
            int start = value.indexOf("%b");
            int end = value.lastIndexOf("%b");

            String withoutFirstNLast = value.replace("%b","");

            // Bold the text between the markers
            if (start != -1 && end - 2 > start) {
                SpannableStringBuilder spannableString = new SpannableStringBuilder(withoutFirstNLast);
                StyleSpan boldStyleSpan = new StyleSpan(Typeface.BOLD);
                spannableString.setSpan(boldStyleSpan, start, end - 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                textView.setText(spannableString);
            } else {
                textView.setText(Html.fromHtml(withoutFirstNLast.replace("%b", "<b>").replace("%b", "</b>")));
            }

        } else {
            textView.setText(value);
        }
        // This overrides the size set above.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, fragment.getResources().getDimensionPixelSize(R.dimen.text_size_7));
        // Adds 10 dp of extra line spacing, converted to pixels for the device, with a multiplier
        // of 1.
        textView.setLineSpacing(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10.0f, fragment.getResources().getDisplayMetrics()), 1.0f);
        return textView;
    }

    /**
     * Checks the visible input for the current mode. On failure it marks the field with the error
     * background, shows the message and returns false; on success it hides the error.
     */
    public static boolean validateInput(SignInFragment fragment) {
        boolean valid = false;
        String text = fragment.mobileField.getText().toString();
        String validMobileRegex = fragment.sdk.getApplicationManager().getAppConfigurations().getValidMobileRegex();
        // Mode "1" fails only when the email field is visible and not a valid email.
        if (fragment.loginMode.equalsIgnoreCase("1")) {
            if (fragment.emailField != null && fragment.emailField.getVisibility() == View.VISIBLE
                    && !ValidatorUtils.isValidEmail(fragment.emailField.getText().toString())) {

                fragment.emailField.setBackgroundResource(R.drawable.text_field_background_error);
                fragment.errorField.setText(fragment.getString(R.string.errorWrongEmailField));
                fragment.errorField.setVisibility(View.VISIBLE);
                return valid;
            }
        } else if (fragment.loginMode.equalsIgnoreCase("2")) {
            if (validMobileRegex != null) {
                try {
                    // A non-blank pattern must match the whole number, because matches() is
                    // anchored; a blank pattern accepts any number.
                    if (!validMobileRegex.trim().isEmpty() && !Pattern.compile(validMobileRegex.trim()).matcher(text).matches()) {

                        fragment.mobileField.setBackgroundResource(R.drawable.text_field_background_error);
                        fragment.errorField.setText(fragment.getString(R.string.error_valid_mobile_number));
                        fragment.errorField.setVisibility(View.VISIBLE);
                        return valid;
                    }
                } catch (Exception e) {
                    // An unusable pattern accepts the number
                }
            } else if (text.length() < fragment.resources.getInteger(R.integer.mobile_number_length_min) ||
                    text.length() > fragment.resources.getInteger(R.integer.mobile_number_length_max)) {

                fragment.mobileField.setBackgroundResource(R.drawable.text_field_background_error);
                fragment.errorField.setText(fragment.getString(R.string.error_valid_mobile_number));
                fragment.errorField.setVisibility(View.VISIBLE);
                return valid;
            }
        }
        fragment.errorField.setVisibility(View.INVISIBLE);
        return true;
    }

    /**
     * Locks Next and canSubmit, shows progress, logs the attempt, then calls the encrypted or
     * plain login with the stored identifier and the typed password.
     */
    public static void submitSignin(SignInFragment fragment) {

        if (fragment.nextButton != null) {
            fragment.nextButton.setEnabled(false);
        }

        fragment.setProgressVisible(true);
        fragment.canSubmit = false;
        AnalyticsTracker.getInstance().trackEvent(AnalyticsParams.getInstance().signInInitiatedEvent,
                AnalyticsParams.getInstance().getBaseParams(fragment.activity));
        // Fills in the SDK and preferences if they are still missing before the login call.
        if (fragment.sdk == null)
            fragment.sdk = OttApi.getSdk(fragment.activity);
        if (fragment.preferenceManager == null)
            fragment.preferenceManager = OttApi.getSdk(fragment.activity).getPreferenceManager();

        // Both modes read the password field; any other loginMode leaves enteredPassword
        // unchanged.
        if (fragment.loginMode.equalsIgnoreCase("2")) {
            fragment.enteredPassword = fragment.passwordField.getText().toString();
        } else if (fragment.loginMode.equalsIgnoreCase("1")) {
            fragment.enteredPassword = fragment.passwordField.getText().toString();
        }

        Log.e("Jorin", "signinWith " + fragment.loginMode);
        Log.e("Jorin", "userNameEmailOrMobile " + fragment.loginIdentifier);

        // The encrypted login is used only when the feature's signin field equals "true", ignoring
        // case.
        if (fragment.features != null && fragment.features.getEncryptApisList() != null &&
                fragment.features.getEncryptApisList().getFields() != null && fragment.features.getEncryptApisList().getFields().getSignin() != null &&
                fragment.features.getEncryptApisList().getFields().getSignin().equalsIgnoreCase("true")) {

            fragment.sdk.getUserManager().loginEnc(fragment.loginIdentifier, fragment.enteredPassword, new SignInCallback3(fragment));
        } else {
            fragment.sdk.getUserManager().login(fragment.loginIdentifier, fragment.enteredPassword, new PhoneSignInCallback(fragment));
        }

    }

    /**
     * With profiles enabled, it opens the profiles screen, passing SPLASH, the code 110 and
     * comingFrom, and keeps this activity. Otherwise it opens the main screen and finishes this
     * activity.
     */
    public static void navigateAfterLogin(SignInFragment fragment) {
        if (AppConfig.profilesEnabled) {
            AppNavigator.startFragmentHelperWithLanguages(
                    fragment.getActivity(),
                    NavScreen.USER_PROFILES,
                    NavScreen.SPLASH,
                    110,
                    fragment.comingFrom,
                    null
            );
            fragment.setProgressVisible(false);
        } else {
            AppNavigator.openMainWithPartnerActivation(fragment.getActivity(),false);
            fragment.activity.finish();
        }
    }

}
