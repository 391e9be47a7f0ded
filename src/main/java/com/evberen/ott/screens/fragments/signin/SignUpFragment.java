/*
 * Runs a four-step password reset driven by an on-screen keyboard: step 1 takes a mobile number or
 * email, step 2 the OTP, step 3 a new password and step 4 the same password again. No step counter
 * is kept. The click listener and onKey work out the active step from which container or focus
 * indicator is visible, and showStep sets those visibilities. Android calls onAttach,
 * onCreateView, onActivityCreated and onResume in that order. Each reads values the earlier ones
 * stored, and onResume saves the country dialling code that the right button puts in front of
 * mobile identifiers. Server replies go to callback objects that are handed this fragment.
 */
package com.evberen.ott.screens.fragments.signin;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.inputmethodservice.Keyboard;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.InputFilter;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.tvapp.vesta.R;
import com.evberen.ott.constants.NavScreen;
import com.evberen.ott.constants.OtpPurpose;
import com.evberen.ott.constants.PopupType;
import com.evberen.ott.details.BaseScreenFragment;
import com.evberen.ott.ui.activity.FragmentHelperActivity;
import com.evberen.ott.util.AppNavigator;
import com.evberen.ott.util.Logger;
import com.evberen.ott.util.PrefsHelper;
import com.evberen.ottsdk.OttSDK;
import com.evberen.ottsdk.managers.Preferences.PreferenceManager;
import com.evberen.ottsdk.model.Country;
import com.evberen.ottsdk.model.systemfeatures.Features;
import com.evberen.ottsdk.model.user.Configs;

import app.keyboard.grid.KeyboardSettings;
import com.evberen.keyboard.CountryIndex;
import com.evberen.ottsdk.utils.ValidatorUtils;
import com.evberen.ott.signin.FocusFieldRunnable;
import com.evberen.ott.signin.FocusSecondFieldRunnable;
import com.evberen.ott.signin.LoginStartCallback;
import com.evberen.ott.signin.OtpRequestCallback3;
import com.evberen.ott.signin.PasswordResetCallback2;
import com.evberen.ott.signin.ResendCountDownTimer;
import com.evberen.ott.signin.ResendOtpCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements KeyPressListener so that the three keyboard grids built in onActivityCreated send
 * their key presses to onKey.
 */
public class SignUpFragment extends BaseScreenFragment implements KeyboardSettings.KeyPressListener {
    public Button leftActionButton;
    public Button rightActionButton;
    public Button changeCountryCodeButton;
    public RelativeLayout countryCodeContainer;
    
    public TextView headingText;
    public TextView subHeadingText;
    public TextView inputFieldHint;
    
    public Button resendOtpButton;
    public Button voiceCallButton;
    public TextView firstInputFieldLabel;

    public AppCompatImageView countryFlagIcon;
    public TextView countryMobileCodeText;

    public LinearLayout firstStepContainer;
    public LinearLayout secondStepContainer;
    public LinearLayout thirdStepContainer;
    public TextView firstInputField;
    public TextView firstInputErrorField;

    public AppCompatImageView otpFocusIndicator;
    public TextView otpFieldLabel;
    public TextView otpField;
    public TextView otpErrorField;

    public AppCompatImageView passwordFocusIndicator;
    public TextView passwordFieldLabel;
    public TextView passwordField;
    public TextView passwordErrorField;

    public AppCompatImageView reEnterPasswordFocusIndicator;
    public TextView reEnterPasswordFieldLabel;
    public TextView reEnterPasswordField;
    public TextView reEnterPasswordErrorField;
    public LinearLayout showPasswordContainer;
    public CheckBox showPasswordCheckbox;
    /**
     * Saved in onActivityCreated and put back after each input-type change in the show-password
     * listener, so toggling visibility does not leave the fields with a different font.
     */
    public Typeface passwordTypeface, reEnterPasswordTypeface;

    /**
     * Layout params of the keyboard background; showStep(1) sets their height to
     * keyboardMaxHeight.
     */
    public RelativeLayout.LayoutParams keyboardLayoutParams;
    public LinearLayout keyboardContainer;
    public RecyclerView emailKeyboard;
    public RecyclerView numericKeyboard;
    public RecyclerView passwordKeyboard;

    public FragmentActivity hostActivity;
    public Resources resources;
    /**
     * Built in onActivityCreated from resendIntervalMillis with a 1000 ms tick. It is cancelled
     * when leaving the OTP step, on OTP submit, on final submit, on back-out and in onDestroyView.
     */
    public CountDownTimer resendTimer;



    public View rootView;

    /**
     * To differentiate between user entered mobile number (11) & email id (12)
     */
    public int identifierType = 11;
    /**
     * The raw text from step 1, without any country code; each request that needs it adds the
     * stored dialling code on the spot for mobile numbers.
     */
    public String identifier;
    /**
     * Parsed from the OTP field when the OTP is submitted and sent again in updatePassword at the
     * last step, so it must stay unchanged between the two.
     */
    public int otpValue;
    /**
     * Set from passwordField when the final step is submitted.
     */
    public String newPassword;

    public OttSDK sdkInstance;
    public PreferenceManager preferenceManager;
    /**
     * Kept as a string and parsed on every resend click. onCreateView fills it from the app
     * configuration and then replaces it with maxOtpResendAttempts when that system feature is
     * non-blank.
     */
    public String resendLimit;
    public Features systemFeatures;
    /**
     * Counts resends in this fragment instance; a resend is refused once it reaches the parsed
     * resendLimit.
     */
    public int resendCount = 0;
    /**
     * Default gap of 31 s. onActivityCreated replaces it with otpResendTime seconds times 1000, so
     * "60" becomes 60000 ms.
     */
    public int resendIntervalMillis = 31 * 1000;
    /**
     * Read from a dimension resource in onAttach; showStep(1) applies it to the keyboard area.
     */
    public int keyboardMaxHeight;
    public PrefsHelper preferencesHelper;
    /**
     * resendOtp unboxes this to send the resend request, so it must be non-null before the resend
     * button is used.
     */
    public Integer otpRequestId;
    /**
     * Both this and sdkInstance hold the OttSDK singleton. sdkInstance is filled in onCreateView
     * and ottSdk in onActivityCreated, and each is only assigned if still null.
     */
    public OttSDK ottSdk;

    /**
     * Label colour of the field that has focus; normalTextColor is used for the other labels. Both
     * are read in onAttach.
     */
    public int focusedTextColor;
    public int normalTextColor;

    /**
     * Removes the fragment through a transaction on the host activity's support fragment manager.
     * hostActivity must already be set by onAttach, and commit only schedules the removal.
     */
    public static void removeSelf(SignUpFragment fragment) {
        FragmentManager fragmentManager = fragment.hostActivity.getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.remove(fragment);
        transaction.commit();
    }


    /**
     * One listener shared by all five buttons, which dispatches on view id. The voice-call button
     * has no case of its own, so its clicks reach the default branch and do nothing.
     */
    public View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Bundle args = null;
            // Purpose sent with the OTP. Its value goes to generateOTP in step 1 and into the
            // "context" field of the verify request in step 2.
            OtpPurpose mode = OtpPurpose.FORGOT_PWD;

            switch (view.getId()) {
                // Opens the country list and hides this fragment's view. onResume makes the view
                // visible again and loads whatever country was picked.
                case R.id.action_change_country_code:
                    ((FragmentHelperActivity) hostActivity).navigateTo(NavScreen.SHOW_COUNTRIES, args);
                    Objects.requireNonNull(getView()).setVisibility(View.INVISIBLE);
                    break;

                // With a limit such as "3", the fourth click finds resendCount at 3, shows the
                // toast and sends nothing. A limit that cannot be parsed does not block anything:
                // the catch branch counts the click and resends.
                case R.id.action_re_send_otp:
                    if (resendLimit != null) {
                        try {
                            if (resendCount >= Integer.parseInt(resendLimit)) {
                                Toast.makeText(hostActivity, "OTP limit has been exceeded. Please try after sometime.", Toast.LENGTH_SHORT).show();
                                break;
                            }
                        } catch (Exception e) {
                            String identifier = SignUpFragment.this.identifier;
                            if (identifierType == 11) {
                                String code = preferencesHelper.preferences.getString("pref_key_mobile_code", "");
                            }
                            resendCount++;
                            resendOtp(SignUpFragment.this);
                            break;
                        }
                    }

                    {
                        // Reached when resendLimit is null or the limit was not reached. The click
                        // is counted before resendOtp runs.
                        String identifier = SignUpFragment.this.identifier;
                        if (identifierType == 11) {
                            String code = preferencesHelper.preferences.getString("pref_key_mobile_code", "");
                        }
                        resendCount++;
                        resendOtp(SignUpFragment.this);
                    }
                    break;

                // Goes back one step, checking the focus indicators from the last step to the
                // first. Steps 3 and 4 share thirdStepContainer, so only the indicators tell them
                // apart.
                case R.id.action_left:
                    if(reEnterPasswordFocusIndicator.getVisibility() == View.VISIBLE) {
                        showStep(3);
                        showPasswordContainer.setVisibility(View.VISIBLE);
                    } else if(passwordFocusIndicator.getVisibility() == View.VISIBLE) {
                        // From step 3 to step 2; showStep(2) turns the OTP indicator on and the
                        // password indicators off.
                        showStep(2);
                    } else if(otpFocusIndicator.getVisibility() == View.VISIBLE) {
                        // Leaving the OTP step stops the resend countdown and hides resend again.
                        // For mobile identifiers the country-code button comes back.
                        showStep(1);
                        resendOtpButton.setVisibility(View.GONE);
                        if(identifierType == 11) {
                            changeCountryCodeButton.setVisibility(View.VISIBLE);
                        }
                        resendTimer.cancel();
                    } else {
                        // No indicator is visible, so this is step 1 and the back press leaves the
                        // screen.
                        resendTimer.cancel();
                        hostActivity.onBackPressed();
                    }
                    break;

                // Works in two passes. The first validates the active step and shows its error.
                // The second, reached only when the input is valid, acts on that step.
                case R.id.action_right:
                    boolean userInputIsValid = true;

                    // Step 1 is the only step found by its container, because no focus indicator
                    // belongs to it.
                    if(firstStepContainer.getVisibility() == View.VISIBLE) {

                        String mobileRegex = OttSDK.getInstance().getApplicationManager().getAppConfigurations().getValidMobileRegex();
                        String phoneValue = firstInputField.getText().toString();
                        if (identifierType == 11) {
                            // With a configured regex the whole input must match it
                            // (Matcher.matches, not find), and an empty or blank field fails
                            // before the pattern is tried.
                            if (mobileRegex != null && mobileRegex.trim().length() > 0) {
                                if (phoneValue == null || phoneValue.trim().length() == 0) {
                                    userInputIsValid = false;
                                } else {
                                    try {
                                        String pattern = mobileRegex.trim();
                                        if (!pattern.isEmpty()) {
                                            Pattern p = Pattern.compile(pattern);
                                            Matcher m = p.matcher(phoneValue);
                                            userInputIsValid = m.matches();
                                        }
                                    } catch (Exception e) {
                                        // an unusable pattern accepts the input
                                    }
                                }
                                if (!userInputIsValid) {
                                    firstInputErrorField.setVisibility(View.VISIBLE);
                                    firstInputErrorField.setText(getString(R.string.error_valid_mobile_number));
                                    firstInputField.setBackgroundResource(R.drawable.text_field_background_error);
                                }
                            } else {
                                // With no configured regex the number is cleaned first: one
                                // leading "+" is removed, every hyphen is removed and the result
                                // is trimmed.
                                userInputIsValid = false;
                                if (phoneValue != null) {
                                    if (phoneValue.startsWith("+")) {
                                        phoneValue = phoneValue.substring(1, phoneValue.length());
                                    }
                                    if (phoneValue.contains("-")) {
                                        phoneValue = phoneValue.replace("-", "");
                                    }
                                    phoneValue = phoneValue.trim();
                                    // The pattern needs 9 to 17 characters and the length test
                                    // below allows 7 to 10, so only 9 or 10 can pass. For example
                                    // "+98-7654-3210" becomes "9876543210" (10 digits) and is
                                    // valid, while "12345678" fails the pattern.
                                    String countryRegex = "^[0-9\\+][0-9]{8,16}";
                                    boolean isnumber = Pattern.compile(countryRegex).matcher(phoneValue).matches();
                                    Logger.debug("isnumber", "++++++++++++" + isnumber);
                                    userInputIsValid = phoneValue.length() >= 7 && phoneValue.length() <= 10 && isnumber;
                                }
                                if (!userInputIsValid) {
                                    firstInputErrorField.setVisibility(View.VISIBLE);
                                    firstInputErrorField.setText(getString(R.string.error_valid_mobile_number));
                                    firstInputField.setBackgroundResource(R.drawable.text_field_background_error);
                                }
                            }
                        } else if (!ValidatorUtils.isValidEmail(firstInputField.getText().toString())) {
                            userInputIsValid = false;
                            firstInputErrorField.setVisibility(View.VISIBLE);
                            firstInputField.setBackgroundResource(R.drawable.text_field_background_error);
                            firstInputErrorField.setText(getString(R.string.errorWrongEmailField));
                        }
                    } else if(otpFocusIndicator.getVisibility() == View.VISIBLE) {
                        // OTP length bounds come from the app configuration; 1 to 6 is used when
                        // no minimum is configured. With a minimum of 4 and a maximum of 6, "123"
                        // is rejected and "1234" is accepted.
                        Configs appConfig = OttSDK.getInstance().getApplicationManager().getAppConfigurations();

                        int oTPMax = 6, oTPMin=1;
                        if(appConfig.getOtpMinLength() == null) {
                            oTPMin = 1; oTPMax =6;
                        } else {
                            oTPMax = Integer.valueOf( appConfig.getOtpMaxLength());
                            oTPMin = Integer.valueOf( appConfig.getOtpMinLength());
                        }
                        if(otpField.getText().toString().equalsIgnoreCase("") || otpField.length() < oTPMin || otpField.length()> oTPMax) {
                            userInputIsValid = false;
                            otpErrorField.setVisibility(View.VISIBLE);
                            otpField.setBackgroundResource(R.drawable.text_field_background_error);
                        }
                    } else if(passwordFocusIndicator.getVisibility() == View.VISIBLE) {
                        // Length bounds come from integer resources, so they change with the
                        // resource set rather than the server configuration.
                        if (passwordField.getText().length() < resources.getInteger(R.integer.password_length_min)
                            || passwordField.getText().length() > resources.getInteger(R.integer.password_length_max)) {
                            userInputIsValid = false;
                            passwordErrorField.setVisibility(View.VISIBLE);
                            passwordField.setBackgroundResource(R.drawable.text_field_background_error);
                        }
                    } else if(reEnterPasswordFocusIndicator.getVisibility() == View.VISIBLE) {
                        // The re-entered password must equal the first one exactly, including
                        // letter case.
                        if(!reEnterPasswordField.getText().toString().equals(passwordField.getText().toString())) {
                            userInputIsValid = false;
                            reEnterPasswordErrorField.setVisibility(View.VISIBLE);
                            reEnterPasswordField.setBackgroundResource(R.drawable.text_field_background_error);
                        }
                    }

                    // Stops here so that the error label shown above stays visible.
                    if(!userInputIsValid) {
                        break;
                    }

                    // Every error label is hidden once the active step passes, including labels
                    // left over from other steps.
                    firstInputErrorField.setVisibility(View.INVISIBLE);
                    otpErrorField.setVisibility(View.INVISIBLE);
                    passwordErrorField.setVisibility(View.INVISIBLE);
                    reEnterPasswordErrorField.setVisibility(View.INVISIBLE);

                    // Continue execution if input is valid
                    if(firstStepContainer.getVisibility() == View.VISIBLE) {
                        // This branch requests the OTP but does not call showStep itself.
                        firstInputField.setBackgroundResource(R.drawable.text_field_background_normal);
                        identifier = firstInputField.getText().toString();

                        if(identifier.length() < 1) {
                            firstInputErrorField.setVisibility(View.VISIBLE);
                            firstInputField.setBackgroundResource(R.drawable.text_field_background_error);
                            break;
                        }

                        // The stored dialling code has no "+", so code "91" and "9876543210" are
                        // sent as "919876543210". Email identifiers are sent as typed.
                        String identifierWithCode = identifier;
                        if (identifierType == 11) {
                            String code = preferencesHelper.preferences.getString("pref_key_mobile_code", "");
                            identifierWithCode = code + identifier;
                        }
                        progressBar.setVisibility(View.VISIBLE);
                        // Set to non-focusable before the request, as resendOtp also does.
                        resendOtpButton.setFocusable(false);

                        OttSDK.getInstance().getUserManager().generateOTP(identifierWithCode, mode.value,
                            new OtpRequestCallback3(SignUpFragment.this));

                        firstInputErrorField.setVisibility(View.INVISIBLE);
                        // Clears the later fields so a new OTP attempt starts with empty OTP and
                        // password entries.
                        otpField.setText("");
                        passwordField.setText("");
                        reEnterPasswordField.setText("");
                    } else if(otpFocusIndicator.getVisibility() == View.VISIBLE) {
                        if(!otpField.getText().toString().equalsIgnoreCase("")) {
                            otpValue = Integer.parseInt(otpField.getText().toString());
                        } else {
                            otpErrorField.setVisibility(View.VISIBLE);
                            otpField.setBackgroundResource(R.drawable.text_field_background_error);
                            break;
                        }

                        int otpString=otpValue;
                        progressBar.setVisibility(View.VISIBLE);

                        String identifierWithCode = identifier;

                        if (identifierType == 11) {
                            String code = preferencesHelper.preferences.getString("pref_key_mobile_code", "");
                            identifierWithCode = code + identifier;
                        }
                        String context = mode.value;
                        // Request body for verification: the identifier under "mobile" or "email"
                        // depending on identifierType, plus the OTP as a number and the purpose
                        // under "context".
                        JSONObject json = new JSONObject();
                        try {
                            if (identifierType == 11) {
                                json.put("mobile", identifierWithCode);
                            } else {
                                json.put("email", identifierWithCode);
                            }
                            json.put("otp", otpString);
                            json.put("context", context);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        OttSDK.getInstance().getUserManager().verifyOTP(json, new ResendOtpCallback(SignUpFragment.this));
                        // Calling cancel alone stops the countdown without its finish handling, so
                        // onFinish is then called directly to run that handling at once.
                        resendTimer.cancel();
                        resendTimer.onFinish();
                    } else if(passwordFocusIndicator.getVisibility() == View.VISIBLE) {
                        // Moving from the password to the re-entry step needs no request;
                        // showStep(4) only moves the focus highlight.
                        showStep(4);
                    } else {
                        // Final submit: the new password, the dialling-code-prefixed identifier
                        // and the OTP kept from step 2 go to updatePassword in one request.
                        resendTimer.cancel();
                        reEnterPasswordField.setBackgroundResource(R.drawable.text_field_background_focused);
                        progressBar.setVisibility(View.VISIBLE);

                        String newPassword = passwordField.getText().toString();
                        progressBar.setVisibility(View.VISIBLE);
                        SignUpFragment.this.newPassword = newPassword;
                        String identifierWithCode = identifier;
                        if (identifierType == 11) {
                            String code = preferencesHelper.preferences.getString("pref_key_mobile_code", "");
                            identifierWithCode = code + identifier;
                        }

                        OttSDK.getInstance().getUserManager().updatePassword(identifierWithCode, otpValue,
                                newPassword, new LoginStartCallback(SignUpFragment.this));
                    }
                    break;

                default:
                    break;
            }
        }
    };

    @Override
    public void setupScreen() {

    }

    /**
     * Rebuilds the text as the old text plus the key label. setText runs the field's input
     * filters, so with an OTP limit of 6 a seventh digit is cut off by the length filter.
     */
    @SuppressLint("SetTextI18n")
    public final void appendText(TextView textField, CharSequence btnCode){
        String previousText = textField.getText().toString();
        textField.setText(previousText + btnCode);
    }

    /**
     * Removes one character; an empty field is left as it is.
     */
    public final void deleteLastChar(TextView textField){
        String previousText = textField.getText().toString();
        if(previousText.length() > 0)
            textField.setText(previousText.substring(0, previousText.length() - 1));
    }

    /**
     * Sends each key to the field of the active step, using the same visibility checks as the
     * buttons. Anything other than steps 1 to 3 is treated as the re-entry step.
     */
    @Override
    public void onKey(Keyboard.Key key) {
        switch (key.codes[0]) {
            // Delete removes the last character of the active field.
            case Keyboard.KEYCODE_DELETE:
                if(firstStepContainer.getVisibility() == View.VISIBLE) {
                    deleteLastChar(firstInputField);
                } else if(otpFocusIndicator.getVisibility() == View.VISIBLE) {
                    deleteLastChar(otpField);
                } else if(passwordFocusIndicator.getVisibility() == View.VISIBLE) {
                    deleteLastChar(passwordField);
                } else {
                    deleteLastChar(reEnterPasswordField);
                }
                break;
            // Shift and this key code are handled without changing any field.
            case Keyboard.KEYCODE_SHIFT:
                break;
            case 123123:
                break;
            // Code 32 adds a space; every other key adds its label.
            case 32:
                if(firstStepContainer.getVisibility() == View.VISIBLE) {
                    appendText(firstInputField, " ");
                } else if(otpFocusIndicator.getVisibility() == View.VISIBLE) {
                    appendText(otpField, " ");
                } else if(passwordFocusIndicator.getVisibility() == View.VISIBLE) {
                    appendText(passwordField, " ");
                } else {
                    appendText(reEnterPasswordField, " ");
                }
                break;
            default:
                if(firstStepContainer.getVisibility() == View.VISIBLE) {
                    appendText(firstInputField, key.label);
                } else if(otpFocusIndicator.getVisibility() == View.VISIBLE) {
                    appendText(otpField, key.label);
                } else if(passwordFocusIndicator.getVisibility() == View.VISIBLE) {
                    appendText(passwordField, key.label);
                } else {
                    appendText(reEnterPasswordField, key.label);
                }
                break;
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Finds all views, builds the keyboards and reads OTP length, identifier type and resend
        // interval from system features before showing step 1. It depends on rootView from
        // onCreateView and on hostActivity and resources from onAttach.
        super.onActivityCreated(savedInstanceState);

        // Must run before the view lookups below, because progressBar and keyboardListener come
        // from the base screen.
        findStateViews(rootView);
        // Tells the base screen to send keyboard input to this fragment.
        keyboardListener = this;

        // Header TextViews
        headingText = rootView.findViewById(R.id.fragment_heading);
        subHeadingText = rootView.findViewById(R.id.fragment_sub_heading);
        inputFieldHint = rootView.findViewById(R.id.inputFieldHint);
        firstInputFieldLabel = rootView.findViewById(R.id.firstInputFieldLabel);

        // Action buttons
        leftActionButton = rootView.findViewById(R.id.action_left);
        rightActionButton = rootView.findViewById(R.id.action_right);

        // Keyboard container
        RelativeLayout keyboardLayout = rootView.findViewById(R.id.keyboardLayout);
        keyboardLayout.setBackground(VectorDrawableCompat.create(getResources(), R.drawable.background_keyboard_container, null));
        keyboardLayoutParams = (RelativeLayout.LayoutParams) keyboardLayout.getLayoutParams();
        keyboardContainer = rootView.findViewById(R.id.keyboardView);


        // Each keyboard grid is its own RecyclerView with this fragment as listener. The email
        // grid is used in step 1 for email, the password grid in steps 3 and 4, and the numeric
        // grid for mobile entry and the OTP.
        emailKeyboard = new KeyboardSettings(hostActivity, this).selectKeyboard(3);

        passwordKeyboard = new KeyboardSettings(hostActivity, this).selectKeyboard(2);

        numericKeyboard = new KeyboardSettings(hostActivity, this).selectKeyboard(1);

        // Other controls
        changeCountryCodeButton = rootView.findViewById(R.id.action_change_country_code);
        resendOtpButton = rootView.findViewById(R.id.action_re_send_otp);
        voiceCallButton = rootView.findViewById(R.id.action_voice_call);

        // Country code container
        countryFlagIcon = rootView.findViewById(R.id.countryFlagIcon);
        countryCodeContainer = rootView.findViewById(R.id.countryCodeContainer);
        countryCodeContainer.setBackground(VectorDrawableCompat.create(getResources(), R.drawable.bg_country_code, null));
        countryMobileCodeText = rootView.findViewById(R.id.countryMobileCode);

        // First step
        firstStepContainer = rootView.findViewById(R.id.firstStepContainer);
        firstInputField = rootView.findViewById(R.id.firstInputField);
        firstInputErrorField = rootView.findViewById(R.id.firstInputErrorField);

        // OTP field
        secondStepContainer = rootView.findViewById(R.id.secondStepContainer);
        otpFocusIndicator = rootView.findViewById(R.id.otpFocusIndicator);
        otpFieldLabel = rootView.findViewById(R.id.otpFieldLabel);
        otpField = rootView.findViewById(R.id.otpField);
        otpErrorField = rootView.findViewById(R.id.otpErrorField);

        // Password field
        passwordFocusIndicator = rootView.findViewById(R.id.passwordFocusIndicator);
        passwordFieldLabel = rootView.findViewById(R.id.passwordFieldLabel);
        passwordField = rootView.findViewById(R.id.passwordField);
        passwordErrorField = rootView.findViewById(R.id.passwordErrorField);

        // Re-enter password field
        reEnterPasswordFocusIndicator = rootView.findViewById(R.id.reEnterPasswordFocusIndicator);
        reEnterPasswordFieldLabel = rootView.findViewById(R.id.reEnterPasswordFieldLabel);
        reEnterPasswordField = rootView.findViewById(R.id.reEnterPasswordField);
        reEnterPasswordErrorField = rootView.findViewById(R.id.reEnterPasswordErrorField);
        thirdStepContainer = rootView.findViewById(R.id.thirdStepContainer);

        showPasswordContainer = rootView.findViewById(R.id.show_password_checkbox_container);
        showPasswordCheckbox = rootView.findViewById(R.id.show_password_checkbox);

        passwordTypeface = passwordField.getTypeface();
        reEnterPasswordTypeface = reEnterPasswordField.getTypeface();

        // Set initial state
        numericKeyboard.requestFocus();

        // Filled lazily; it is used below to read the forgot-password identifier type.
        if (ottSdk == null) {
            ottSdk = OttSDK.getInstance();
        }
        // OTP field length limit: otpLength from system features when present and non-blank,
        // otherwise 6. The LengthFilter keeps keyboard input within it; "4" limits the field to 4
        // digits.
        int oTPMax = 0;
        if (sdkInstance.getPreferenceManager() != null && sdkInstance.getPreferenceManager().getSystemFeaturesData() != null
            && sdkInstance.getPreferenceManager().getSystemFeaturesData().getSystemFeatures() != null && sdkInstance.getPreferenceManager().getSystemFeaturesData().getSystemFeatures().getOtpAuthentication() != null
            && sdkInstance.getPreferenceManager().getSystemFeaturesData().getSystemFeatures().getOtpAuthentication().getFields() != null && sdkInstance.getPreferenceManager().getSystemFeaturesData().getSystemFeatures().getOtpAuthentication().getFields().getOtpLength() != null
            && !sdkInstance.getPreferenceManager().getSystemFeaturesData().getSystemFeatures().getOtpAuthentication().getFields().getOtpLength().trim().isEmpty()) {
            String oTPmax = sdkInstance.getPreferenceManager().getSystemFeaturesData().getSystemFeatures().getOtpAuthentication().getFields().getOtpLength();
            oTPMax = Integer.parseInt(oTPmax);
        } else {
            oTPMax = 6;
        }
        otpField.setFilters(new InputFilter[] { new InputFilter.LengthFilter(oTPMax)});

        // A non-blank forgotPasswordIdentifierType picks the identifier kind without regard to
        // case: "email" gives 12 and "mobile" gives 11. Any other value, or a missing one, keeps
        // the default of 11.
        if (ottSdk.getPreferenceManager() != null && ottSdk.getPreferenceManager().getSystemFeaturesData() != null
            && ottSdk.getPreferenceManager().getSystemFeaturesData().getSystemFeatures() != null
            && ottSdk.getPreferenceManager().getSystemFeaturesData().getSystemFeatures().getOtpAuthentication() != null
            && ottSdk.getPreferenceManager().getSystemFeaturesData().getSystemFeatures().getOtpAuthentication().getFields() != null
            && ottSdk.getPreferenceManager().getSystemFeaturesData().getSystemFeatures().getOtpAuthentication().getFields().getForgotPasswordIdentifierType() != null
            && !ottSdk.getPreferenceManager().getSystemFeaturesData().getSystemFeatures().getOtpAuthentication().getFields().getForgotPasswordIdentifierType().trim().isEmpty()) {
            if (ottSdk.getPreferenceManager().getSystemFeaturesData().getSystemFeatures().getOtpAuthentication().getFields().getForgotPasswordIdentifierType().equalsIgnoreCase("email")){
                identifierType = 12;
            } else if(ottSdk.getPreferenceManager().getSystemFeaturesData().getSystemFeatures().getOtpAuthentication().getFields().getForgotPasswordIdentifierType().equalsIgnoreCase("mobile")){
                identifierType = 11;
            }
        }
        // The resend interval must be settled here because the timer below is built from it.
        // Creating the timer earlier would always use the 31 s default.
        if (sdkInstance.getPreferenceManager() != null && sdkInstance.getPreferenceManager().getSystemFeaturesData() != null
            && sdkInstance.getPreferenceManager().getSystemFeaturesData().getSystemFeatures() != null && sdkInstance.getPreferenceManager().getSystemFeaturesData().getSystemFeatures().getOtpAuthentication() != null
            && sdkInstance.getPreferenceManager().getSystemFeaturesData().getSystemFeatures().getOtpAuthentication().getFields() != null && sdkInstance.getPreferenceManager().getSystemFeaturesData().getSystemFeatures().getOtpAuthentication().getFields().getOtpResendTime() != null
            && !sdkInstance.getPreferenceManager().getSystemFeaturesData().getSystemFeatures().getOtpAuthentication().getFields().getOtpResendTime().trim().isEmpty()) {
            String otpResendTime = sdkInstance.getPreferenceManager().getSystemFeaturesData().getSystemFeatures().getOtpAuthentication().getFields().getOtpResendTime();
            resendIntervalMillis = Integer.parseInt(otpResendTime) * 1000;
        }

        // Decide which type is preferred
        if (identifierType == 11) {
            countryCodeContainer.setVisibility(View.VISIBLE);
            changeCountryCodeButton.setVisibility(View.VISIBLE);
            inputFieldHint.setText(getString(R.string.enter_your_mobile));
            firstInputFieldLabel.setText(getString(R.string.phoneFieldHint));
            keyboardContainer.addView(numericKeyboard);
            new Handler().postDelayed(new FocusFieldRunnable(this), 100);
        } else {
            inputFieldHint.setText(getString(R.string.enter_your_email_id));
            firstInputFieldLabel.setText(getString(R.string.emailFieldHint));
            keyboardContainer.addView(emailKeyboard);
            new Handler().postDelayed(new FocusSecondFieldRunnable(this), 100);
        }

        resendTimer = new ResendCountDownTimer(this, resendIntervalMillis, 1000);

        // Puts every step in its starting state before showStep(1) fills in texts, buttons and the
        // keyboard.
        firstInputErrorField.setVisibility(View.INVISIBLE);
        secondStepContainer.setVisibility(View.GONE);
        thirdStepContainer.setVisibility(View.GONE);
        otpErrorField.setVisibility(View.INVISIBLE);
        passwordErrorField.setVisibility(View.INVISIBLE);
        reEnterPasswordErrorField.setVisibility(View.INVISIBLE);
        resendOtpButton.setVisibility(View.GONE);
        voiceCallButton.setVisibility(View.GONE);
        showStep(1);

        ((FragmentHelperActivity) hostActivity).hideProgress();

        // The same listener serves every button; it tells them apart by view id.
        changeCountryCodeButton.setOnClickListener(clickListener);
        resendOtpButton.setOnClickListener(clickListener);
        voiceCallButton.setOnClickListener(clickListener);
        leftActionButton.setOnClickListener(clickListener);
        rightActionButton.setOnClickListener(clickListener);

        // Checking the box shows both password fields in plain text, and unchecking hides them
        // again. The saved typefaces are put back because changing the input type can change the
        // font.
        showPasswordCheckbox.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            int inputType = (isChecked)
                    ? (InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD)
                    : (InputType.TYPE_TEXT_VARIATION_PASSWORD);

            passwordField.setInputType(inputType | InputType.TYPE_CLASS_TEXT);
            passwordField.setTypeface(passwordTypeface);
            reEnterPasswordField.setInputType(inputType | InputType.TYPE_CLASS_TEXT);
            reEnterPasswordField.setTypeface(reEnterPasswordTypeface);
        });
    }

    /**
     * Shows the failure popup with the given message and a cancel button label, using the
     * fragment's activity.
     */
    public static void showFailureDialog(SignUpFragment fragment, String message) {
        HashMap<String, String> args = new HashMap<>();
        args.put("dialog_key_message", message);
        args.put("dialog_key_action_label", fragment.getString(R.string.action_cancel));
        AppNavigator.showDialogFragment(fragment.getActivity(), PopupType.DIALOG_FAILURE_POPUP, args, null, null);
    }

    /**
     * Shows progress, makes the resend button non-focusable and asks for a new OTP for the stored
     * request id, widened to long.
     */
    public static void resendOtp(SignUpFragment fragment) {
        fragment.setProgressVisible(true);
        fragment.resendOtpButton.setFocusable(false);
        OttSDK.getInstance().getUserManager().resendOTP((long) fragment.otpRequestId.intValue(), new PasswordResetCallback2(fragment));
    }

    /**
     * Switches the screen to a step: heading, hint, keyboard, field highlight, visibilities and
     * button labels. The same keyboard views are reused, so the container is emptied before each
     * add, because a view that still has a parent cannot be added again.
     */
    public final void showStep(int stepNumber) {
        switch(stepNumber) {
            case 1:
                headingText.setText(getString(R.string.forget_password_title1));
                subHeadingText.setText(getString(R.string.forget_password_title4));
                subHeadingText.setVisibility(View.VISIBLE);
                // Puts the stored identifier back into the field, so going back from the OTP step
                // shows what was entered.
                firstInputField.setText(identifier);

                keyboardContainer.removeAllViews();
                keyboardLayoutParams.height = keyboardMaxHeight;
                if(identifierType == 11) {
                    inputFieldHint.setText(getString(R.string.enter_your_mobile));
                    keyboardContainer.addView(numericKeyboard);
                } else {
                    inputFieldHint.setText(getString(R.string.enter_your_email_id));
                    keyboardContainer.addView(emailKeyboard);
                }

                firstStepContainer.setVisibility(View.VISIBLE);
                secondStepContainer.setVisibility(View.GONE);
                thirdStepContainer.setVisibility(View.GONE);


                otpFocusIndicator.setVisibility(View.INVISIBLE);
                resendOtpButton.setVisibility(View.INVISIBLE);
                voiceCallButton.setVisibility(View.INVISIBLE);

                leftActionButton.setText(getString(R.string.action_cancel));
                rightActionButton.setText(R.string.action_submit);
                showPasswordContainer.setVisibility(View.GONE);
                if (identifierType == 11) {
                    countryCodeContainer.setVisibility(View.VISIBLE);
                    changeCountryCodeButton.setVisibility(View.VISIBLE);
                }
                resendOtpButton.setVisibility(View.GONE);

                break;
            // The heading depends on the identifier type. The numeric keyboard is requested to
            // take focus 100 ms after it is attached.
            case 2:
                if(identifierType == 11) {
                    headingText.setText(getString(R.string.enter_otp_label));
                } else {
                    headingText.setText(getString(R.string.forget_password_title2));
                }
                subHeadingText.setVisibility(View.GONE);

                keyboardContainer.removeAllViews();
                keyboardContainer.addView(numericKeyboard);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        numericKeyboard.requestFocus();
                    }
                }, 100);

                inputFieldHint.setText(getString(R.string.enter_otp));
                otpField.setBackgroundResource(R.drawable.text_field_background_focused);
                passwordField.setBackgroundResource(R.drawable.text_field_background_normal);
                reEnterPasswordField.setBackgroundResource(R.drawable.text_field_background_normal);
                otpFieldLabel.setTextColor(focusedTextColor);
                passwordFieldLabel.setTextColor(normalTextColor);
                reEnterPasswordFieldLabel.setTextColor(normalTextColor);

                firstStepContainer.setVisibility(View.GONE);
                secondStepContainer.setVisibility(View.VISIBLE);
                thirdStepContainer.setVisibility(View.GONE);

                otpFocusIndicator.setVisibility(View.VISIBLE);
                passwordFocusIndicator.setVisibility(View.INVISIBLE);
                reEnterPasswordFocusIndicator.setVisibility(View.INVISIBLE);
                showPasswordContainer.setVisibility(View.GONE);

                changeCountryCodeButton.setVisibility(View.GONE);
                resendOtpButton.setVisibility(View.VISIBLE);

                leftActionButton.setText(getString(R.string.action_previous));
                rightActionButton.setText(R.string.action_submit);
                break;
            // The left button keeps the "previous" label from step 2, and the show-password option
            // appears from here on.
            case 3:
                headingText.setText(getString(R.string.forget_password_title3));
                subHeadingText.setText(getString(R.string.forget_password_subtitle3));
                subHeadingText.setVisibility(View.VISIBLE);
                keyboardContainer.removeAllViews();

                keyboardContainer.addView(passwordKeyboard);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        passwordKeyboard.requestFocus();
                    }
                }, 100);

                inputFieldHint.setText(getString(R.string.enter_new_password));
                otpField.setBackgroundResource(R.drawable.text_field_background_normal);
                passwordField.setBackgroundResource(R.drawable.text_field_background_focused);
                reEnterPasswordField.setBackgroundResource(R.drawable.text_field_background_normal);
                otpFieldLabel.setTextColor(normalTextColor);
                passwordFieldLabel.setTextColor(focusedTextColor);
                reEnterPasswordFieldLabel.setTextColor(normalTextColor);
                reEnterPasswordErrorField.setVisibility(View.INVISIBLE);

                firstStepContainer.setVisibility(View.GONE);
                secondStepContainer.setVisibility(View.GONE);
                thirdStepContainer.setVisibility(View.VISIBLE);

                otpFocusIndicator.setVisibility(View.INVISIBLE);
                passwordFocusIndicator.setVisibility(View.VISIBLE);
                reEnterPasswordFocusIndicator.setVisibility(View.INVISIBLE);
                showPasswordContainer.setVisibility(View.VISIBLE);

                changeCountryCodeButton.setVisibility(View.GONE);
                resendOtpButton.setVisibility(View.GONE);

                rightActionButton.setText(R.string.action_next);
                break;
            // Step 4 keeps step 3's container and password keyboard. Only the hint, field
            // highlight, indicators and right button label change.
            case 4:
                inputFieldHint.setText(getString(R.string.re_enter_password));
                otpField.setBackgroundResource(R.drawable.text_field_background_normal);
                passwordField.setBackgroundResource(R.drawable.text_field_background_normal);
                reEnterPasswordField.setBackgroundResource(R.drawable.text_field_background_focused);
                otpFieldLabel.setTextColor(normalTextColor);
                passwordFieldLabel.setTextColor(normalTextColor);
                reEnterPasswordFieldLabel.setTextColor(focusedTextColor);

                otpFocusIndicator.setVisibility(View.INVISIBLE);
                passwordFocusIndicator.setVisibility(View.INVISIBLE);
                reEnterPasswordFocusIndicator.setVisibility(View.VISIBLE);
                showPasswordContainer.setVisibility(View.VISIBLE);
                resendOtpButton.setVisibility(View.GONE);

                rightActionButton.setText(R.string.action_done);
                break;
        }
    }

    @Override
    public void onAttach(Context context) {
        // Caches the host activity, resources, the preferences helper, the keyboard height and
        // both label colours for the later lifecycle methods.
        super.onAttach(context);
        hostActivity = getActivity();
        resources = getResources();
        preferencesHelper = PrefsHelper.getInstance(hostActivity);

        keyboardMaxHeight = (int) resources.getDimension(R.dimen.keyboard_background_image_max_height);
        float keyboardKeyNormalHeight = resources.getDimension(R.dimen.keyboard_background_image_height);

        focusedTextColor = resources.getColor(R.color.header_edit_text_color_focused);
        normalTextColor = resources.getColor(R.color.header_edit_text_color_normal);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        // Inflates the screen and reads the resend limit: first from the app configuration, then
        // replaced by maxOtpResendAttempts from system features when that is non-blank.
        rootView = layoutInflater.inflate(R.layout.fragment_forgot_password_new, viewGroup, false);
        OttSDK ottSdk1 = OttSDK.getInstance();
        resendLimit = ottSdk1.getApplicationManager().getAppConfigurations().getResendOtpLimit();
        preferenceManager = ottSdk1.getPreferenceManager();
        if (preferenceManager != null && preferenceManager.getSystemFeaturesData() != null) {
            if (preferenceManager.getSystemFeaturesData().getSystemFeatures() != null) {
                systemFeatures = preferenceManager.getSystemFeaturesData().getSystemFeatures();
            }
        }
        // sdkInstance is filled here so that onActivityCreated can read OTP length and resend time
        // from it.
        if (sdkInstance == null) {
            sdkInstance = OttSDK.getInstance();
        }
        if (sdkInstance.getPreferenceManager() != null && sdkInstance.getPreferenceManager().getSystemFeaturesData() != null
            && sdkInstance.getPreferenceManager().getSystemFeaturesData().getSystemFeatures() != null && sdkInstance.getPreferenceManager().getSystemFeaturesData().getSystemFeatures().getOtpAuthentication()!=null
            && sdkInstance.getPreferenceManager().getSystemFeaturesData().getSystemFeatures().getOtpAuthentication().getFields() != null && sdkInstance.getPreferenceManager().getSystemFeaturesData().getSystemFeatures().getOtpAuthentication().getFields().getMaxOtpResendAttempts() != null
            && !sdkInstance.getPreferenceManager().getSystemFeaturesData().getSystemFeatures().getOtpAuthentication().getFields().getMaxOtpResendAttempts().trim().isEmpty()) {
            resendLimit = sdkInstance.getPreferenceManager().getSystemFeaturesData().getSystemFeatures().getOtpAuthentication().getFields().getMaxOtpResendAttempts();
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        // Clears the stored country name and code, so that the next onResume in a new instance
        // falls back to the location country.
        super.onDestroy();
        if(hostActivity != null) {
            PrefsHelper.getInstance(hostActivity).preferencesEditor.putString("pref_key_country_name", "").commit();
            PrefsHelper.getInstance(hostActivity).preferencesEditor.putString("pref_key_country_code", "").commit();
        }
    }

    @Override
    public void onResume() {
        // Picks the country to show. A stored country name or code takes precedence over the
        // location values, and an exception from either location getter leaves that value empty.
        // The chosen country's dialling code is saved without "+" for building identifiers, shown
        // with "+" on screen, and its flag is loaded with Glide.
        super.onResume();

        OttSDK ottSdk = OttSDK.getInstance();
        if (ottSdk != null) {
            PreferenceManager preferenceManager = ottSdk.getPreferenceManager();
            if (preferenceManager != null) {

                PrefsHelper prefsHelper = PrefsHelper.getInstance(hostActivity);
                List<Country> countries = preferenceManager.getCountriesList();
                String countryName="", countryCode="";
                try {
                    countryName = preferenceManager.getLocationCountryName();
                } catch (Exception ignored) {}
                try {
                    countryCode = preferenceManager.getLocationCountryCode();
                } catch (Exception ignored) {}

                int selection = CountryIndex.find(countries,
                        !prefsHelper.preferences.getString("pref_key_country_name", "").isEmpty() ? prefsHelper.preferences.getString("pref_key_country_name", "") : countryName
                        , !prefsHelper.preferences.getString("pref_key_country_code", "").isEmpty() ? prefsHelper.preferences.getString("pref_key_country_code", "") : countryCode);

                Country selectedCountry = countries.get(selection);
                //for icon
                preferencesHelper.preferencesEditor.putString("pref_key_mobile_code", selectedCountry.getIsdCode() + "").commit();
                countryMobileCodeText.setText("+" + selectedCountry.getIsdCode());
                Glide.with(hostActivity).load(selectedCountry.getIconUrl()).into(countryFlagIcon);
            }
        }

        // Makes the view visible again after the change-country action hid it.
        numericKeyboard.requestFocus();
        Objects.requireNonNull(getView()).setVisibility(View.VISIBLE);
    }

    @Override
    public void onDestroyView() {
        // The timer was built with this fragment, so the countdown is stopped together with the
        // view.
        super.onDestroyView();
        if (resendTimer != null) resendTimer.cancel();
    }
}
