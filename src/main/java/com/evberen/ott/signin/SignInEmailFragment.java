/*
 * Runs a sign-in screen where the user types an email address or mobile number, then a password,
 * on custom on-screen keyboards that report each key to onKey. Which step is active depends on
 * which of the two focus indicators is visible. That visibility decides which field a key types
 * into, what the back button does and which validation the next button runs. The lifecycle
 * callbacks run in order: onAttach gathers resources and arguments, onCreateView finds views and
 * restores a remembered login, onActivityCreated wires the listeners and applies the chosen mode,
 * and onResume resolves the dial code for the country. When the password step validates, or the
 * number step validates with OTP enabled, the static signIn either hands off to OTP verification
 * or calls the SDK login.
 */
package com.evberen.ott.signin;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.inputmethodservice.Keyboard;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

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
import com.evberen.ottsdk.enums.Device;
import com.evberen.ottsdk.managers.Application.AppManager;
import com.evberen.ottsdk.managers.Preferences.PreferenceManager;
import com.evberen.ottsdk.model.Country;
import com.evberen.ottsdk.model.systemfeatures.Features;
import com.evberen.ottsdk.model.user.Configs;
import com.evberen.ottsdk.utils.ValidatorUtils;

import app.keyboard.grid.KeyboardSettings;
import com.bumptech.glide.Glide;
import com.evberen.keyboard.CountryIndex;

import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.regex.Pattern;

/**
 * Implements the keyboard key listener so that each keyboard built in onCreateView, which is given
 * this fragment, delivers its keys to onKey.
 */
public class SignInEmailFragment extends BaseScreenFragment implements KeyboardSettings.KeyPressListener {
    public View rootView;
    public NavScreen targetScreen;
    public NavScreen sourceScreen;
    public RelativeLayout mainLayout;
    public RecyclerView emailKeyboard;
    public RecyclerView mobileKeyboard;
    public RecyclerView passwordKeyboard;
    public LinearLayout keyboardContainer;
    public RelativeLayout.LayoutParams keyboardLayoutParams;
    public FragmentActivity activity;
    public Resources resources;
    public EditText userNameField;
    public AppCompatTextView userNameFieldLabel;
    public AppCompatTextView passwordField;
    public AppCompatTextView passwordFieldLabel;
    public AppCompatTextView inputFieldHint;
    public AppCompatTextView userNameErrorField;
    public AppCompatTextView passwordErrorField;
    public AppCompatTextView messageField;
    public AppCompatImageView userNameFocusIndicator;
    public AppCompatImageView passwordFocusIndicator;
    public AppCompatButton backButton;
    public AppCompatButton nextButton;
    public AppCompatButton changeCountryCodeButton;
    public AppCompatButton forgotPasswordButton;
    public AppCompatButton forgotPasswordEmailButton;
    public AppCompatButton signInEmailButton;
    public AppCompatButton signInMobileButton;
    public AppCompatButton signUpButton;
    public LinearLayout signUpLayout;
    public String backLabel;
    public String nextLabel;
    public String passwordHint;
    public String signInLabel;
    public String updateLabel;
    public int focusedBackground;
    public int normalBackground;
    public int focusedTextColor;
    public int normalTextColor;
    /**
     * Set by the sign-up button and consumed by setActive(true), which clears it and moves focus
     * back to the sign-up button when this screen becomes active again.
     */
    public boolean signUpRequested = false;

    public boolean rememberMe;
    public AppCompatTextView countryMobileCode;
    public CheckBox showPasswordCheckBox;
    public CheckBox rememberMeCheckBox;
    public LinearLayout passwordContainer;
    public AppCompatImageView countryFlagIcon;
    /**
     * True only when the arguments carry coming_from "player" or "details_page" (any case).
     * navigateAfterSignIn then finishes the activity with RESULT_OK instead of opening the main
     * screen.
     */
    public boolean finishOnExit = false;
    /**
     * Both heights come from the same dimension resource in onAttach, so swapping keyboards never
     * changes the container height.
     */
    public int mobileKeyboardHeight;
    public int emailKeyboardHeight;
    /**
     * For mobile sign-in this becomes the stored dial code followed by enteredNumber, e.g. "44" +
     * "7700900123" gives "447700900123"; for email it is the typed text.
     */
    public String loginId;
    public String password;
    public RelativeLayout nonLinkedUserContainer;
    public RelativeLayout linkedUserContainer;
    public boolean isNumberLogin;
    public PrefsHelper appPreferences;
    // "1" = email sign-in, "2" = mobile number sign-in
    public String loginMode = "2";
    public String enteredNumber;
    public String countryImgUrl = "";
    /**
     * signIn clears this to block a second request; in this class only the OTP branch of signIn
     * sets it back to true.
     */
    public boolean canSignIn = true;
    /**
     * Captured in onActivityCreated and reapplied after each input type change made by the
     * show-password checkbox, so the field keeps this font in both the hidden and visible states.
     */
    public Typeface passwordTypeface;
    public PreferenceManager preferenceManager;
    public OttSDK sdk;
    public LinearLayout showPasswordContainer;
    public AppCompatTextView headingField;
    public RelativeLayout countryCodeContainer;
    public String comingFrom = "";
    /**
     * On any edit of either field, hides both error labels and resets the backgrounds to focused
     * or normal for the current step. This undoes the error background that the next button's
     * validation may have set.
     */
    public TextWatcher fieldWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            userNameErrorField.setVisibility(View.INVISIBLE);
            passwordErrorField.setVisibility(View.INVISIBLE);
            if (passwordFocusIndicator.getVisibility() == View.VISIBLE) {
                userNameField.setBackgroundResource(normalBackground);
                passwordField.setBackgroundResource(focusedBackground);
            } else {
                userNameField.setBackgroundResource(focusedBackground);
                passwordField.setBackgroundResource(normalBackground);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };
    /**
     * On each edit of the user-name field, shows the country code block only in mobile mode ("2"),
     * and the change-country button only when AppConfig also enables it.
     */
    public TextWatcher inputModeWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            String input = s.toString();
            if (loginMode.equalsIgnoreCase("2")) {
                countryCodeContainer.setVisibility(View.VISIBLE);
                if (AppConfig.isChangeCountryCodeEnabled) {
                    changeCountryCodeButton.setVisibility(View.VISIBLE);
                } else {
                    changeCountryCodeButton.setVisibility(View.GONE);
                }
            } else {
                countryCodeContainer.setVisibility(View.GONE);
                changeCountryCodeButton.setVisibility(View.GONE);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    /**
     * setText moves the caret to the start, so the selection is put back at the end after
     * appending. For example, "ab" plus "c" gives "abc" with the caret at 3, and the next key
     * press appends again.
     */
    @SuppressLint("SetTextI18n")
    public final void appendToEditText(EditText textField, CharSequence value) {
        String currentText = textField.getText().toString();
        textField.setText(currentText + value);
        textField.setSelection(textField.getText().length());
    }


    /**
     * The password field is a plain text view with no caret, so only the text is replaced.
     */
    @SuppressLint("SetTextI18n")
    public final void appendToTextView(AppCompatTextView textField, CharSequence value) {
        String currentText = textField.getText().toString();
        textField.setText(currentText + value);
    }

    /**
     * One listener serves every button registered in onActivityCreated and dispatches on the view
     * id.
     */
    public View.OnClickListener clickListener = v -> {
        switch (v.getId()) {
            case R.id.action_left: {
                // Fills in preferenceManager lazily in case it was never set before this click.
                if (preferenceManager == null) {
                    if (sdk == null) {
                        sdk = OttSDK.getInstance();
                    }
                    preferenceManager = sdk.getPreferenceManager();
                }
                // Leaves the screen when a user is already logged in or the user-name step is
                // showing. Otherwise the password step is showing, and back returns to the
                // user-name step.
                if (preferenceManager.getLoggedUser() != null || userNameFocusIndicator.getVisibility() == View.VISIBLE) {
                    // After an expired session there may be nothing to go back to, so the main
                    // screen is opened and this activity finished.
                    if (targetScreen == NavScreen.SIGNIN_SESSION_EXPIRE) {
                        AppNavigator.openMainWithPartnerActivation(activity, false);
                        activity.finish();
                    } else {
                        activity.onBackPressed();
                    }
                } else {
                    // Reverses the forward transition to the password step: focus styling,
                    // indicators, keyboard, labels and hint all go back to the user-name step.
                    userNameField.setBackgroundResource(focusedBackground);
                    passwordField.setBackgroundResource(normalBackground);
                    passwordFocusIndicator.setVisibility(View.INVISIBLE);
                    userNameFocusIndicator.setVisibility(View.VISIBLE);
                    backButton.setText(backLabel);
                    // Clearing the container first matters because adding a view that already has
                    // a parent throws, and only one keyboard should be shown at a time.
                    keyboardContainer.removeAllViews();
                    if (loginMode.equalsIgnoreCase("2")) {
                        keyboardContainer.addView(mobileKeyboard);
                        keyboardLayoutParams.height = mobileKeyboardHeight;
                    } else {
                        keyboardLayoutParams.height = emailKeyboardHeight;
                        keyboardContainer.addView(emailKeyboard);
                    }
                    nextButton.setText(nextLabel);
                    userNameField.setTextColor(focusedTextColor);
                    passwordField.setTextColor(normalTextColor);
                    showPasswordContainer.setVisibility(View.GONE);
                    if (loginMode != null && loginMode.equalsIgnoreCase("2")) {
                        inputFieldHint.setText(getString(R.string.enter_your_mobile));
                    } else {
                        inputFieldHint.setText(getString(R.string.enter_your_email));
                    }
                    userNameFieldLabel.setTextColor(focusedTextColor);
                    passwordFieldLabel.setTextColor(normalTextColor);
                }
            }
            break;
            case R.id.action_right: {
                // Stays true unless a check below fails. Only a true value lets the click advance
                // a step or start sign-in.
                boolean validate = true;
                // User-name step: email mode needs a valid email, and mobile mode needs the
                // configured regex or, without one, the length bounds.
                if (userNameFocusIndicator.getVisibility() == View.VISIBLE) {
                    if (loginMode.equalsIgnoreCase("1") && !ValidatorUtils.isValidEmail(userNameField.getText().toString())) {
                        userNameField.setBackgroundResource(R.drawable.text_field_background_error);
                        userNameErrorField.setText(getString(R.string.errorWrongEmailField));
                        userNameErrorField.setVisibility(View.VISIBLE);
                        validate = false;
                    } else if (loginMode.equalsIgnoreCase("2")) {
                        String mobileNumber = userNameField.getText().toString();
                        boolean mobileFlag = true;
                        //check mobile number validations
                        String validMobileRegex = sdk.getApplicationManager().getAppConfigurations().getValidMobileRegex();
                        if (validMobileRegex != null) {
                            try {
                                String trim = validMobileRegex.trim();
                                if (!trim.isEmpty()) {
                                    mobileFlag = Pattern.compile(trim).matcher(mobileNumber).matches();
                                }
                            } catch (Exception e) {
                            }
                            if (!mobileFlag) {
                                userNameField.setBackgroundResource(R.drawable.text_field_background_error);
                                userNameErrorField.setText(getString(R.string.error_valid_mobile_number));
                                userNameErrorField.setVisibility(View.VISIBLE);
                                validate = false;
                            } else {
                                validate = true;
                                userNameErrorField.setVisibility(View.INVISIBLE);
                                passwordErrorField.setVisibility(View.INVISIBLE);
                            }
                        } else {
                            // Without a configured regex, the length must lie inside the inclusive
                            // bounds from the integer resources.
                            if (mobileNumber.length() < resources.getInteger(R.integer.mobile_number_length_min) || mobileNumber.length() > resources.getInteger(R.integer.mobile_number_length_max)) {
                                userNameField.setBackgroundResource(R.drawable.text_field_background_error);
                                userNameErrorField.setText(getString(R.string.error_valid_mobile_number));
                                userNameErrorField.setVisibility(View.VISIBLE);
                                validate = false;
                            } else {
                                validate = true;
                                userNameErrorField.setVisibility(View.INVISIBLE);
                                passwordErrorField.setVisibility(View.INVISIBLE);
                            }
                        }
                    } else {
                        userNameErrorField.setVisibility(View.INVISIBLE);
                        passwordErrorField.setVisibility(View.INVISIBLE);
                    }
                } else if (passwordField.getText().length() < resources.getInteger(R.integer.password_length_min) || passwordField.getText().length() > resources.getInteger(R.integer.password_length_max)) {
                    passwordField.setBackgroundResource(R.drawable.text_field_background_error);
                    passwordErrorField.setVisibility(View.VISIBLE);
                    validate = false;
                } else {
                    userNameErrorField.setVisibility(View.INVISIBLE);
                    passwordErrorField.setVisibility(View.INVISIBLE);
                }
                if (validate) {
                    // Password step passed: build the final login id, record the mode and
                    // remember-me choice, then start sign-in.
                    if (passwordFocusIndicator.getVisibility() == View.VISIBLE) {
                        password = passwordField.getText().toString();
                        InputMethodManager inputManager = (InputMethodManager) Objects.requireNonNull(getActivity()).getSystemService(Context.INPUT_METHOD_SERVICE);
                        inputManager.hideSoftInputFromWindow(userNameField.getWindowToken(), 0);
                        if (loginMode.equalsIgnoreCase("2")) {
                            // The dial code is written by onResume when it resolves the country,
                            // and is empty if none was found, so loginId can be just the number.
                            String mobileCodeString = appPreferences.preferences.getString("pref_key_mobile_code", "");
                            loginId = mobileCodeString + enteredNumber;
                            // onCreateView reads this flag back when restoring a remembered login
                            // to choose mobile or email mode.
                            appPreferences.preferencesEditor.putBoolean("SIGN_IN_WITH_MOBILE_NUMBER", true).commit();
                        } else {
                            appPreferences.preferencesEditor.putBoolean("SIGN_IN_WITH_MOBILE_NUMBER", false).commit();
                        }
                        //Save Login with remember me
                        if (appPreferences == null) {
                            appPreferences = PrefsHelper.getInstance(getActivity());
                        }
                        // Only the login id is remembered; the password is never kept on the device.
                        if (rememberMeCheckBox.isChecked()) {
                            appPreferences.preferencesEditor.putBoolean("saveLogin", true).commit();
                            appPreferences.preferencesEditor.putString("username", enteredNumber).commit();
                            appPreferences.preferencesEditor.putString("password", "").commit();
                        } else {
                            appPreferences.preferencesEditor.putBoolean("saveLogin", false).commit();
                            appPreferences.preferencesEditor.putString("username", "").commit();
                            appPreferences.preferencesEditor.putString("password", "").commit();
                        }       //Save Login with remember me ends
                        // canSignIn stops a second request while one started by signIn is still
                        // pending.
                        if (canSignIn) {
                            setProgressVisible(true);
                            AnalyticsTracker.getInstance().trackNavEvent(NavScreen.SIGNIN, new HashMap<>());
                            signIn(this);
                        }
                    } else {
                        // User-name step passed. In mobile mode the typed number becomes both
                        // enteredNumber and, with the dial code, loginId.
                        if (loginMode.equalsIgnoreCase("2")) {
                            loginId = enteredNumber = userNameField.getText().toString();
                            if (loginMode.equalsIgnoreCase("2")) {
                                String mobileCodeString = appPreferences.preferences.getString("pref_key_mobile_code", "");
                                loginId = mobileCodeString + enteredNumber;
                                appPreferences.preferencesEditor.putBoolean("SIGN_IN_WITH_MOBILE_NUMBER", true).commit();
                            } else {
                                appPreferences.preferencesEditor.putBoolean("SIGN_IN_WITH_MOBILE_NUMBER", false).commit();
                            }
                            // With OTP enabled there is no password step; signIn sees mode "2" and
                            // routes to OTP verification instead of calling login.
                            if (AppConfig.isMobileOtpEnabled) {
                                if (canSignIn) {
                                    setProgressVisible(true);
                                    AnalyticsTracker.getInstance().trackNavEvent(NavScreen.SIGNIN, new HashMap<>());
                                    signIn(this);
                                }
                            } else {
                                // Without OTP, the screen moves to the password step: the password
                                // keyboard replaces the number keyboard, show-password appears and
                                // the next button reads as sign in.
                                loginId = enteredNumber = userNameField.getText().toString();
                                userNameField.setBackgroundResource(normalBackground);
                                passwordField.setBackgroundResource(focusedBackground);
                                passwordFocusIndicator.setVisibility(View.VISIBLE);
                                userNameFocusIndicator.setVisibility(View.INVISIBLE);
                                backButton.setText(backLabel);
                                keyboardContainer.removeAllViews();
                                keyboardContainer.addView(passwordKeyboard);
                                showPasswordContainer.setVisibility(View.VISIBLE);
                                keyboardLayoutParams.height = mobileKeyboardHeight;
                                inputFieldHint.setText(passwordHint);
                                nextButton.setText(signInLabel);
                                userNameFieldLabel.setTextColor(normalTextColor);
                                passwordFieldLabel.setTextColor(focusedTextColor);
                                userNameField.setTextColor(normalTextColor);
                                passwordField.setTextColor(focusedTextColor);
                            }
                        } else {
                            // Email mode always continues to the password step, with the typed
                            // email kept as loginId.
                            loginId = enteredNumber = userNameField.getText().toString();
                            userNameField.setBackgroundResource(normalBackground);
                            passwordField.setBackgroundResource(focusedBackground);
                            passwordFocusIndicator.setVisibility(View.VISIBLE);
                            userNameFocusIndicator.setVisibility(View.INVISIBLE);
                            backButton.setText(backLabel);
                            keyboardContainer.removeAllViews();
                            keyboardContainer.addView(passwordKeyboard);
                            showPasswordContainer.setVisibility(View.VISIBLE);
                            keyboardLayoutParams.height = mobileKeyboardHeight;
                            inputFieldHint.setText(passwordHint);
                            nextButton.setText(signInLabel);
                            userNameFieldLabel.setTextColor(normalTextColor);
                            passwordFieldLabel.setTextColor(focusedTextColor);
                            userNameField.setTextColor(normalTextColor);
                            passwordField.setTextColor(focusedTextColor);
                        }
                    }
                }
            }
            break;

            // Hides this screen while the country list is shown. onResume reads the country
            // preferences again when this screen resumes and updates the dial code and flag.
            case R.id.action_change_country_code: {
                ((FragmentHelperActivity) activity).navigateTo(NavScreen.SHOW_COUNTRIES, null);
                Objects.requireNonNull(getView()).setVisibility(View.INVISIBLE);
            }
            break;


            // Both forgot-password buttons, the one shown in mobile mode and the one shown in
            // email mode, lead to the same screen.
            case R.id.action_forgot_password:
            case R.id.forgot_password_email: {
                ((FragmentHelperActivity) activity).navigateTo(NavScreen.FORGOT_PASSWORD, null);
                Objects.requireNonNull(getView()).setVisibility(View.INVISIBLE);
            }
            break;


            // Switching to email clears both fields and resets the styling to the user-name step
            // before switchToEmailInput changes the mode and keyboard.
            case R.id.action_signin_email: {
                if (headingField != null) {
                    headingField.setText(R.string.enter_your_email_id);
                }
                userNameField.setText("");
                passwordField.setText("");
                userNameField.setBackgroundResource(focusedBackground);
                passwordField.setBackgroundResource(normalBackground);
                passwordFocusIndicator.setVisibility(View.INVISIBLE);
                userNameFocusIndicator.setVisibility(View.VISIBLE);
                userNameFieldLabel.setTextColor(focusedTextColor);
                passwordFieldLabel.setTextColor(normalTextColor);
                userNameField.setTextColor(focusedTextColor);
                passwordField.setTextColor(normalTextColor);
                nextButton.setText(nextLabel);
                switchToEmailInput();
            }
            break;

            // Same reset as the email switch, followed by switchToMobileInput.
            case R.id.action_signin_mobile: {
                if (headingField != null) {
                    headingField.setText(R.string.enter_your_mobile);
                }
                userNameField.setText("");
                passwordField.setText("");
                userNameField.setBackgroundResource(focusedBackground);
                passwordField.setBackgroundResource(normalBackground);
                passwordFocusIndicator.setVisibility(View.INVISIBLE);
                userNameFocusIndicator.setVisibility(View.VISIBLE);
                userNameFieldLabel.setTextColor(focusedTextColor);
                passwordFieldLabel.setTextColor(normalTextColor);
                userNameField.setTextColor(focusedTextColor);
                passwordField.setTextColor(normalTextColor);
                nextButton.setText(nextLabel);
                switchToMobileInput();
            }
            break;

            case R.id.action_sign_up: {
                // The flag makes setActive(true) put focus back on the sign-up button when the
                // user returns here.
                signUpRequested = true;
                if (activity instanceof FragmentHelperActivity

                ) {
                    ((FragmentHelperActivity) activity).navigateTo(NavScreen.SIGNUP, null);
                } else {
                    Bundle args = new Bundle();
                    AppNavigator.showSignFragment(activity, args);
                }
                // onPause is called directly so this screen hides and stops taking focus while the
                // sign-up screen is on top.
                SignInEmailFragment.this.onPause();
                setActive(false);
            }
            break;
        }
    };

    /**
     * Sets email mode ("1"): the email keyboard replaces the current one, the user-name field
     * takes plain text, and mobile-only controls are hidden. The email forgot-password button and
     * the switch-to-mobile button follow their AppConfig flags.
     */
    public final void switchToEmailInput() {
        keyboardLayoutParams.height = emailKeyboardHeight;
        loginMode = "1";

        keyboardContainer.removeAllViews();
        keyboardContainer.addView(emailKeyboard);
        if (emailKeyboard != null) {
            emailKeyboard.requestFocus();
        }

        passwordContainer.setVisibility(View.VISIBLE);
        nextButton.setText(nextLabel);
        //Buttons visibility
        changeCountryCodeButton.setVisibility(View.GONE);
        forgotPasswordButton.setVisibility(View.GONE);
        signInEmailButton.setVisibility(View.GONE);

        //TextField visibility
        countryCodeContainer.setVisibility(View.GONE);
        // The input type only affects the system input method; keys from the custom keyboards
        // still arrive through onKey.
        userNameField.setInputType(InputType.TYPE_CLASS_TEXT);
        inputFieldHint.setText(getString(R.string.enter_your_email_id));
        userNameFieldLabel.setText(getResources().getString(R.string.emailFieldHint));

        if (AppConfig.forgotPasswordEnabled) {
            forgotPasswordEmailButton.setVisibility(View.VISIBLE);
        } else {
            forgotPasswordEmailButton.setVisibility(View.GONE);
        }

        if (!AppConfig.mobileSignInEnabled) {
            signInMobileButton.setVisibility(View.GONE);
        } else {
            signInMobileButton.setVisibility(View.VISIBLE);
        }
        //Buttons visibility end
    }

    /**
     * Sets mobile mode ("2"): the number keyboard and numeric input type, with the country code
     * block shown. The password container is only made visible when OTP is off; with OTP on, its
     * visibility is left as it was.
     */
    public final void switchToMobileInput() {
        keyboardLayoutParams.height = mobileKeyboardHeight;
        loginMode = "2";
        keyboardContainer.removeAllViews();
        keyboardContainer.addView(mobileKeyboard);

        if (mobileKeyboard != null) {
            mobileKeyboard.requestFocus();

        }

        if(!AppConfig.isMobileOtpEnabled){
            passwordContainer.setVisibility(View.VISIBLE);
            nextButton.setText(nextLabel);
        }

        if (AppConfig.forgotPasswordEnabled) {
            forgotPasswordButton.setVisibility(View.VISIBLE);
        } else {
            forgotPasswordButton.setVisibility(View.GONE);
        }
        signInEmailButton.setVisibility(View.VISIBLE);
        countryCodeContainer.setVisibility(View.VISIBLE);
        //TextFields
        inputFieldHint.setText(getString(R.string.enter_your_mobile));
        userNameField.setInputType(InputType.TYPE_CLASS_NUMBER);
        userNameFieldLabel.setText(getString(R.string.phoneFieldHint));
        //common button visibilty
        forgotPasswordEmailButton.setVisibility(View.GONE);
        signInMobileButton.setVisibility(View.GONE);

        if (AppConfig.isChangeCountryCodeEnabled) {
            changeCountryCodeButton.setVisibility(View.VISIBLE);
        } else {
            changeCountryCodeButton.setVisibility(View.GONE);
        }
        // Decides the final visibility of the switch-to-email button, so it shows only when email
        // sign-in is enabled.
        if (!AppConfig.emailSignInEnabled) {
            signInEmailButton.setVisibility(View.GONE);
        } else {
            signInEmailButton.setVisibility(View.VISIBLE);
        }
        //Buttons visibility end
    }

    /**
     * Marks the fragment busy by disabling next, showing progress and clearing canSignIn, then
     * records the start event. It fills in the SDK and preference manager if missing and either
     * hands the number to OTP verification or calls the SDK login. loginId and password must
     * already be set by the click handler.
     */
    public static void signIn(SignInEmailFragment fragment) {
        if (fragment.nextButton != null) {
            fragment.nextButton.setEnabled(false);
        }
        fragment.setProgressVisible(true);
        fragment.canSignIn = false;
        AnalyticsTracker.getInstance().trackEvent(AnalyticsParams.getInstance().signInInitiatedEvent, AnalyticsParams.getInstance().getBaseParams(fragment.activity));
        if (fragment.sdk == null) {
            fragment.sdk = OttApi.getSdk(fragment.activity);
        }
        if (fragment.preferenceManager == null) {
            fragment.preferenceManager = OttApi.getSdk(fragment.activity).getPreferenceManager();
        }

        // Only ever sets the flag to true; a non-numeric id leaves any earlier value in place.
        if (ValidatorUtils.isNumber(fragment.loginId)) {
            fragment.isNumberLogin = true;
        }

        // The OTP path makes no network call here, so the busy state is undone at once. It
        // requires the host to be a FragmentHelperActivity because of the casts. The phone number
        // passed on is loginId, the dial code plus the number.
        if (fragment.loginMode.equalsIgnoreCase("2") && AppConfig.isMobileOtpEnabled) {
            fragment.setProgressVisible(false);
            if (fragment.nextButton != null) {
                fragment.nextButton.setEnabled(true);
            }
            fragment.canSignIn = true;

            FragmentHelperActivity helperActivity = (FragmentHelperActivity) fragment.activity;
            helperActivity.targetScreen = NavScreen.MOBILE_VERIFY;
            helperActivity.sourceScreen = fragment.sourceScreen;
            Bundle args = new Bundle();
            args.putString("id", "login");
            args.putString("reference_id", "login");
            args.putString("COMING_FROM", NavScreen.SIGNIN.toString());
            Log.i("jdoe", "mobile " + fragment.loginId);
            args.putString("phone_number", fragment.loginId);
            args.putString("coming_from", fragment.comingFrom);
            ((FragmentHelperActivity) fragment.activity).navigateTo(NavScreen.OTP_VERIFY, args);
            // Marks the activity result as OK before the OTP screen takes over.
            fragment.activity.setResult(Activity.RESULT_OK);
        } else {

            // Encrypted login is used only when the signin field in the system features equals
            // "true" in any case. Any missing link in that chain selects the plain login call.
            Features featuresData = null;
            if (fragment.preferenceManager != null && fragment.preferenceManager.getSystemFeaturesData() != null && fragment.preferenceManager.getSystemFeaturesData().getSystemFeatures() != null) {
                featuresData = fragment.preferenceManager.getSystemFeaturesData().getSystemFeatures();
            }

            if (featuresData != null && featuresData.getEncryptApisList() != null && featuresData.getEncryptApisList().getFields()
                    != null && featuresData.getEncryptApisList().getFields().getSignin() != null && featuresData.getEncryptApisList()
                    .getFields()
                    .getSignin().equalsIgnoreCase("true")) {
                // The callback is given the fragment so that it can act on the outcome of the
                // login.
                fragment.sdk.getUserManager()
                        .loginEnc(fragment.loginId, fragment.password, new PasscodeLoginCallback(fragment));
            } else {
                fragment.sdk.getUserManager().login(fragment.loginId, fragment.password, new SignInCallback4(fragment));
            }
        }
    }

    /**
     * With profiles enabled the profile picker opens, passing comingFrom along. Otherwise the
     * result depends on finishOnExit: open the main screen, or return RESULT_OK to the caller and
     * finish.
     */
    public static void navigateAfterSignIn(SignInEmailFragment fragment) {
        if (AppConfig.profilesEnabled) {
            AppNavigator.startFragmentHelperWithLanguages(fragment.getActivity(), NavScreen.USER_PROFILES, NavScreen.SPLASH, 110, fragment.comingFrom, null
                );
        } else {
            if (!fragment.finishOnExit) {
                AppNavigator.openMainWithPartnerActivation(fragment.getActivity(), false);
            } else {
                fragment.activity.setResult(Activity.RESULT_OK);
                fragment.activity.finish();
            }
        }
    }

    //Events are associated with keyboard from here
    //Keyboard button events
    @Override
    public void onKey(Keyboard.Key key) {
        // The key's first code picks the action; keys that match no case fall to the default and
        // type their label.
        int keyCode = key.codes[0];
        switch (keyCode) {
            // Delete removes the last character of the active step's field; for example "abc"
            // becomes "ab", and an empty field is left unchanged.
            case Keyboard.KEYCODE_DELETE:
                if (userNameFocusIndicator.getVisibility() == View.VISIBLE) {
                    EditText editText = userNameField;
                    String text = editText.getText().toString();
                    if (text.length() > 0) {
                        text = text.substring(0, text.length() - 1);
                        editText.setText(text);
                    }

                    // The caret is put back at the end even when nothing was removed, since
                    // setText would otherwise leave it at the start.
                    int length = editText.getText().length();
                    editText.setSelection(length);
                } else {
                    AppCompatTextView textField = passwordField;
                    String text = textField.getText().toString();
                    if (text.length() > 0) {
                        text = text.substring(0, text.length() - 1);
                        textField.setText(text);
                    }
                }
                break;

            // shift and the custom 123123 key leave the text unchanged
            case Keyboard.KEYCODE_SHIFT:
            case 123123:
                break;

            case 54319:
            case 54320:
            case 54321: {
                // domain keys replace the text from the last '@' onward
                String existingText = userNameField.getText().toString();
                // A '@' at index 0 is not stripped, so "@a" keeps its text and gets the label
                // appended. Text with no '@' just has the label appended. For example, "name@a"
                // with label L becomes "name" + L. These keys always type into the user-name
                // field, whichever step is active.
                int indexOfEmail = existingText.lastIndexOf('@');
                if (indexOfEmail > 0) {
                    userNameField.setText(existingText.substring(0, indexOfEmail));
                }
                appendToEditText(userNameField, key.label);
            }
            break;

            // Key code 32 is the space character; a literal space is appended instead of the key's
            // label.
            case 32:
                if (userNameFocusIndicator.getVisibility() == View.VISIBLE) {
                    appendToEditText(userNameField, " ");
                } else {
                    appendToTextView(passwordField, " ");
                }
                break;

            default:
                if (userNameFocusIndicator.getVisibility() == View.VISIBLE) {
                    appendToEditText(userNameField, key.label);
                } else {
                    appendToTextView(passwordField, key.label);
                }
        }
    }

    /**
     * Puts initial focus on the next button when the base screen sets up.
     */
    @Override
    public void setupScreen() {
        nextButton.requestFocus();
    }

    @Override
    public void onActivityCreated(Bundle savedState) {
        super.onActivityCreated(savedState);
        keyboardContainer.addView(mobileKeyboard);
        if (mobileKeyboard != null) {
            mobileKeyboard.requestFocus();
        }
        keyboardLayoutParams.height = mobileKeyboardHeight;
        userNameFieldLabel.setTextColor(focusedTextColor);
        passwordFieldLabel.setTextColor(normalTextColor);
        userNameErrorField.setVisibility(View.INVISIBLE);
        passwordErrorField.setVisibility(View.INVISIBLE);
        showPasswordContainer.setVisibility(View.GONE);
        if (sdk == null) {
            sdk = OttSDK.getInstance();
        }
        if (preferenceManager == null) {
            preferenceManager = sdk.getPreferenceManager();
        }

        // A user who is already signed in is logged out through the SDK before signing in again.
        // The non-linked layout is only set up directly when nobody is logged in.
        if (preferenceManager.getLoggedUser() != null) {

            sdk.getUserManager().logout(new LogoutCallback3(this));
        } else {
            linkedUserContainer.setVisibility(View.GONE);
            nonLinkedUserContainer.setVisibility(View.VISIBLE);
            userNameFieldLabel.setVisibility(View.VISIBLE);

            messageField.setText(getString(R.string.dont_have_an_account));
            signUpButton.setVisibility(View.VISIBLE);
        }

        String showSignup = sdk.getApplicationManager().getAppConfigurations().getShowSignup();
        // On Android TV the sign-up area is always hidden, whatever the configuration says.
        if (AppConfig.device == Device.ANDROIDTV) {
            showSignup = "false";
        }
        if (showSignup != null && showSignup.equalsIgnoreCase("false")) {
            signUpLayout.setVisibility(View.GONE);
        }

        passwordTypeface = passwordField.getTypeface();
        mainLayout.setVisibility(View.VISIBLE);
        ((FragmentHelperActivity) activity).hideProgress();
        setProgressVisible(false);
        // The mode was settled in onCreateView from the AppConfig flags and any remembered login;
        // switching here also replaces the number keyboard added above when the mode is email.
        if (loginMode.equals("2")) {
            inputFieldHint.setText(getString(R.string.enter_your_mobile));
            switchToMobileInput();
        } else {
            inputFieldHint.setText(getString(R.string.enter_your_email_id));
            switchToEmailInput();
        }
        // The watchers are added after onCreateView restored the remembered text, so that restore
        // does not clear error labels or change the field styling.
        userNameField.addTextChangedListener(inputModeWatcher);
        userNameField.addTextChangedListener(fieldWatcher);
        passwordField.addTextChangedListener(fieldWatcher);
        backButton.setOnClickListener(clickListener);
        nextButton.setOnClickListener(clickListener);
        changeCountryCodeButton.setOnClickListener(clickListener);
        forgotPasswordButton.setOnClickListener(clickListener);
        forgotPasswordEmailButton.setOnClickListener(clickListener);
        signInEmailButton.setOnClickListener(clickListener);
        signInMobileButton.setOnClickListener(clickListener);
        signUpButton.setOnClickListener(clickListener);

        showPasswordCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Toggles between the visible-password and password variations of the text class, then
            // reapplies the typeface captured above.
            int flag = isChecked ? InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD : InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD;
            passwordField.setInputType(flag);
            passwordField.setTypeface(passwordTypeface);
        });

        // A restored user name is validated at once by simulating a next press. A valid one moves
        // straight to the password step, or with OTP on in mobile mode starts signIn; an invalid
        // one shows the error.
        if (userNameField.length() > 0) {
            clickListener.onClick(nextButton);
            if (rememberMe) {
                backButton.setText(backLabel);
            } else {
                backButton.setText(backLabel);
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        activity = getActivity();
        resources = getResources();
        appPreferences = PrefsHelper.getInstance(activity);
        sdk = OttSDK.getInstance();
        preferenceManager = sdk.getPreferenceManager();
        resources.getDimension(R.dimen.keyboard_background_image_max_height);
        mobileKeyboardHeight = (int) resources.getDimension(R.dimen.keyboard_background_image_height);
        emailKeyboardHeight = (int) resources.getDimension(R.dimen.keyboard_background_image_height);
        Bundle bundle = getArguments();
        if (bundle != null) {
            try {
                // A value that is not a NavScreen throws on the cast and falls back to SIGNIN. A
                // missing key gives null without an exception, so the target stays null.
                targetScreen = (NavScreen) bundle.getSerializable("screen_type_target");
            } catch (Exception e) {
                targetScreen = NavScreen.SIGNIN;
            }
            try {
                sourceScreen = (NavScreen) bundle.getSerializable("screen_type_source");
            } catch (Exception e) {
                sourceScreen = NavScreen.SIGNIN;
            }
            comingFrom = bundle.getString("coming_from");
            if ((bundle.containsKey("coming_from")) && bundle.getString("coming_from") != null
                    && (bundle.getString("coming_from").equalsIgnoreCase("player")
                    || bundle.getString("coming_from").equalsIgnoreCase("details_page"))) {
                finishOnExit = true;
            }
        }
        backLabel = getString(R.string.action_back);
        nextLabel = getString(R.string.action_next);
        passwordHint = getString(R.string.enter_your_password);
        signInLabel = getString(R.string.action_sing_in);
        getString(R.string.enter_your_mobile);
        // These are drawable resource ids used with setBackgroundResource, not colors.
        normalBackground = R.drawable.text_field_background_normal;
        focusedBackground = R.drawable.text_field_background_focused;
        focusedTextColor = resources.getColor(R.color.header_edit_text_color_focused);
        normalTextColor = resources.getColor(R.color.header_edit_text_color_normal);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_sign_in_email, container, false);

        findStateViews(rootView);
        // Progress stays visible until onActivityCreated has finished setting up the screen and
        // hides it.
        setProgressVisible(true);
        // Registers this fragment as the base class's keyboard listener.
        this.keyboardListener = this;
        mainLayout = rootView.findViewById(R.id.main_layout);

        userNameFocusIndicator = rootView.findViewById(R.id.userNameFocusIndicator);
        passwordFocusIndicator = rootView.findViewById(R.id.passwordFocusIndicator);

        inputFieldHint = rootView.findViewById(R.id.inputFieldHint);

        nonLinkedUserContainer = rootView.findViewById(R.id.nonLinkedUserContainer);
        linkedUserContainer = rootView.findViewById(R.id.linkedUserContainer);

        countryFlagIcon = rootView.findViewById(R.id.countryFlagIcon);
        countryCodeContainer = rootView.findViewById(R.id.countryCodeContainer);
        countryCodeContainer.setBackground(VectorDrawableCompat.create(getResources(), R.drawable.bg_country_code, null));
        countryMobileCode = rootView.findViewById(R.id.countryMobileCode);

        userNameFieldLabel = rootView.findViewById(R.id.userNameFieldLabel);
        passwordFieldLabel = rootView.findViewById(R.id.passwordFieldLabel);
        userNameField = rootView.findViewById(R.id.userNameField);
        passwordField = rootView.findViewById(R.id.passwordField);
        passwordField.setBackgroundResource(normalBackground);


        headingField = ((AppCompatTextView) rootView.findViewById(R.id.fragment_heading));
        // Mode "1" (email) without mobile sign-in, "2" (mobile) without email sign-in, as on
        // SignInFragment.
        if (!AppConfig.mobileSignInEnabled) {
            // If both sign-in flags are off, the second check runs last and mobile mode ("2")
            // wins.
            loginMode = "1";
        }
        if (!AppConfig.emailSignInEnabled) {
            loginMode = "2";
        }
        if (sdk != null) {
            AppManager manager = sdk.getApplicationManager();
            if (manager != null) {
                Configs configs = manager.getAppConfigurations();
                if (configs != null) {
                    String signinTitle = configs.getSigninTitle();
                    // A blank or whitespace-only title is ignored, keeping the heading from the
                    // layout.
                    if (signinTitle != null && signinTitle.trim().length() > 0) {
                        if (headingField != null) {
                            headingField.setText(signinTitle.trim());
                        }
                    }
                }
            }
        }

        userNameErrorField = rootView.findViewById(R.id.userNameErrorField);
        passwordErrorField = rootView.findViewById(R.id.passwordErrorField);
        messageField = rootView.findViewById(R.id.message);
        backButton = rootView.findViewById(R.id.action_left);
        nextButton = rootView.findViewById(R.id.action_right);
        changeCountryCodeButton = rootView.findViewById(R.id.action_change_country_code);
        forgotPasswordButton = rootView.findViewById(R.id.action_forgot_password);
        forgotPasswordEmailButton = rootView.findViewById(R.id.forgot_password_email);
        signInEmailButton = rootView.findViewById(R.id.action_signin_email);
        signInMobileButton = rootView.findViewById(R.id.action_signin_mobile);
        signUpButton = rootView.findViewById(R.id.action_sign_up);
        signUpLayout = rootView.findViewById(R.id.signup_layout);

        RelativeLayout keyboardLayout = rootView.findViewById(R.id.keyboardLayout);
        keyboardLayout.setBackground(VectorDrawableCompat.create(resources, R.drawable.background_keyboard_container, null));
        // This is the live layout params object of the keyboard area, so later changes to its
        // height resize that area.
        keyboardLayoutParams = (RelativeLayout.LayoutParams) keyboardLayout.getLayoutParams();

        keyboardContainer = rootView.findViewById(R.id.keyboardView);

        // keyboard types: 3 = email, 1 = mobile number, 2 = password
        emailKeyboard = new KeyboardSettings(activity, this).selectKeyboard(3);
        mobileKeyboard = new KeyboardSettings(activity, this).selectKeyboard(1);
        passwordKeyboard = new KeyboardSettings(activity, this).selectKeyboard(2);

        showPasswordContainer = rootView.findViewById(R.id.show_password_checkbox_container);
        passwordContainer = rootView.findViewById(R.id.passwordContainer);
        showPasswordCheckBox = rootView.findViewById(R.id.show_password_checkbox);
        rememberMeCheckBox = rootView.findViewById(R.id.remember_me_checkbox);

        if (appPreferences == null)
            appPreferences = PrefsHelper.getInstance(getActivity());
        // Restores a remembered login: the mode follows the stored mobile flag, and a mobile login
        // also gets its country code and flag back.
        rememberMe = appPreferences.preferences.getBoolean("saveLogin", false);
        if (rememberMe) {
            Boolean isMobileNumberLogin = appPreferences.preferences.getBoolean("SIGN_IN_WITH_MOBILE_NUMBER", false);
            if (isMobileNumberLogin) {
                if (AppConfig.isChangeCountryCodeEnabled) {
                    changeCountryCodeButton.setVisibility(View.VISIBLE);
                } else {
                    changeCountryCodeButton.setVisibility(View.GONE);
                }
                loginMode = "2";
                // The stored country code is only shown until onResume resolves the country and
                // sets the dial code again.
                countryMobileCode.setText("+" + appPreferences.preferences.getString("countryCode", ""));
                countryImgUrl = appPreferences.preferences.getString("countryImgUrl", "");
                Glide.with(activity).load(countryImgUrl).into(countryFlagIcon);
                if(!AppConfig.isMobileOtpEnabled){
                    passwordContainer.setVisibility(View.VISIBLE);
                    nextButton.setText(nextLabel);
                }
            } else {
                loginMode = "1";
                passwordContainer.setVisibility(View.VISIBLE);
            }
            // Only the user name is meaningful here, since sign-in always stores an empty string
            // under the password key.
            userNameField.setText(appPreferences.preferences.getString("username", ""));
            passwordField.setText(appPreferences.preferences.getString("password", ""));

            rememberMeCheckBox.setChecked(true);
        }
        updateLabel = getString(R.string.action_update);
        getString(R.string.action_proceed);


        backButton.setText(backLabel);
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (activity != null) {
            if (!rememberMe) {
                PrefsHelper appPreferences = PrefsHelper.getInstance(activity);
                appPreferences.preferencesEditor.putString("pref_key_country_name", "").commit();
                appPreferences.preferencesEditor.putString("pref_key_country_code", "").commit();
            }
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        setActive(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (activity != null) {
            if (activity instanceof MainActivity
                    && ((MainActivity) activity).isTopFragment(SignInEmailFragment.this)) {
                setActive(true);
            } else if (activity instanceof FragmentHelperActivity
                    && ((FragmentHelperActivity) activity).isTopFragment(SignInEmailFragment.this)) {
                setActive(true);
            }

        }

        if (sdk == null) {
            sdk = OttSDK.getInstance();
        }
        if (preferenceManager == null) {
            preferenceManager = sdk.getPreferenceManager();
        }

        if (preferenceManager != null) {
            List<Country> countryList = preferenceManager.getCountriesList();
            PrefsHelper appPreferences = PrefsHelper.getInstance(activity);
            String countryName = appPreferences.preferences.getString("pref_key_country_name", "");
            String countryCode = appPreferences.preferences.getString("pref_key_country_code", "");
            if (countryName == null || countryName.equalsIgnoreCase("")) {
                try {
                    // If reading the location name throws, an empty name is used, and the lookup
                    // below may then fail into the name search.
                    countryName = preferenceManager.getLocationCountryName();
                } catch (Exception e) {
                    countryName = "";
                }
            }
            if (countryCode == null || countryCode.equalsIgnoreCase("")) {
                try {
                    countryCode = preferenceManager.getLocationCountryCode();
                } catch (Exception e) {
                    countryCode = "";
                }

            }
            try {
                // The lookup result is used as a list index. Any exception from the lookup or from
                // the get, including a null list or an index out of range, sends control to the
                // name search below.
                int index = CountryIndex.find(countryList, countryName, countryCode);
                Country selectedCountry = countryList.get(index);
                // Writes the dial code that the click handler prefixes to the number when building
                // loginId.
                this.appPreferences.preferencesEditor.putString("pref_key_mobile_code", "" + selectedCountry.getIsdCode()).commit();
                countryMobileCode.setText("+" + selectedCountry.getIsdCode());
                countryImgUrl = selectedCountry.getIconUrl();
                Glide.with(activity).load(countryImgUrl).into(countryFlagIcon);
            } catch (Exception eee) {
                // Fallback search: the first country whose name matches ignoring case wins, and
                // the country code plays no part. With no match, the previously shown code and
                // flag stay.
                if (countryList != null) {
                    if (countryList.size() > 0) {
                        for (Country country :
                                countryList) {
                            if (country.getName().equalsIgnoreCase(countryName)) {
                                this.appPreferences.preferencesEditor.putString("pref_key_mobile_code", "" + country.getIsdCode()).commit();
                                countryMobileCode.setText("+" + country.getIsdCode());
                                countryImgUrl = country.getIconUrl();
                                Glide.with(activity).load(countryImgUrl).into(countryFlagIcon);
                                break;
                            }
                        }
                    }
                }

            }

        }

    }

    public void setActive(boolean active) {
        // Shows or hides the root view and switches focusability of the main controls together. On
        // activation, a pending sign-up return moves focus back to the sign-up button.
        if (active) {
            rootView.setVisibility(View.VISIBLE);
            mobileKeyboard.setFocusable(true);
            backButton.setFocusable(true);
            nextButton.setFocusable(true);
            signUpButton.setFocusable(true);
            if (signUpRequested) {
                signUpRequested = false;
                signUpButton.requestFocus();
            }

        } else {
            rootView.setVisibility(View.INVISIBLE);
            mobileKeyboard.setFocusable(false);
            signUpButton.setFocusable(false);
            backButton.setFocusable(false);
            nextButton.setFocusable(false);
        }
    }

}
