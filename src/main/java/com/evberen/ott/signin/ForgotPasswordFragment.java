/*
 * Runs a four-step forgot-password screen driven by an on-screen keyboard: email, OTP, new
 * password, then password confirmation. showStep switches the layout, and which containers and
 * focus indicators are visible is the only record of the current step. onKey and the shared click
 * listener both read that visibility to pick the active field. The right button validates that
 * field before advancing or calling the SDK user manager, passing callback objects that receive
 * this fragment. onActivityCreated depends on onCreateView having stored rootView and the resend
 * limit.
 */
package com.evberen.ott.signin;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.inputmethodservice.Keyboard;
import android.os.Bundle;
import android.os.CountDownTimer;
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

import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import app.util.AppUtils;
import app.keyboard.grid.KeyboardSettings;
import com.tvapp.vesta.R;
import com.evberen.ott.constants.OtpPurpose;
import com.evberen.ott.constants.PopupType;
import com.evberen.ott.details.BaseScreenFragment;
import com.evberen.ott.ui.activity.FragmentHelperActivity;
import com.evberen.ott.util.AppNavigator;
import com.evberen.ott.util.OttApi;
import com.evberen.ott.util.PrefsHelper;
import com.evberen.ottsdk.OttSDK;
import com.evberen.ottsdk.managers.Preferences.PreferenceManager;
import com.evberen.ottsdk.model.systemfeatures.Features;
import com.evberen.ottsdk.model.user.Configs;
import com.evberen.ottsdk.utils.ValidatorUtils;

import java.util.HashMap;
import java.util.Objects;

public class ForgotPasswordFragment extends BaseScreenFragment
        implements KeyboardSettings.KeyPressListener {

    /**
     * Set in onCreateView and read in onActivityCreated, which binds every view from it.
     */
    public View rootView;
    /**
     * Cached in onAttach, so static helpers and callbacks can reach the host activity without
     * calling getActivity again.
     */
    public FragmentActivity activity;
    public OttSDK ottSdk;
    public PreferenceManager preferenceManager;
    /**
     * Built once in onActivityCreated and swapped into keyboardView by showStep: level 3 for the
     * email step, level 1 for the OTP step, level 2 for both password steps.
     */
    public RecyclerView keyboardLevel1, keyboardLevel2, keyboardLevel3;
    public Features systemFeatures;
    public TextView headingView, subHeadingView, inputFieldHint;
    public Resources resources;
    public RelativeLayout.LayoutParams keyboardLayoutParams;
    /**
     * Step 1 uses maxKeyboardHeight and step 2 uses keyboardHeight; steps 3 and 4 leave the height
     * as they find it.
     */
    public int maxKeyboardHeight, keyboardHeight;
    /**
     * The focused colour marks the label of the active field; every other label gets the normal
     * colour.
     */
    public int focusedTextColor, normalTextColor;
    /**
     * The email step is the only step with firstStepContainer visible; the two password steps
     * share thirdStepContainer and differ only in which focus indicator shows.
     */
    public LinearLayout keyboardView, firstStepContainer, secondStepContainer, thirdStepContainer;
    /**
     * At most one of these is visible in steps 2 to 4, and that one decides which field receives
     * keys and which validation runs.
     */
    public AppCompatImageView otpFocusIndicator, passwordFocusIndicator, reEnterPasswordFocusIndicator;
    public TextView otpFieldLabel, passwordFieldLabel, reEnterPasswordFieldLabel;
    public TextView emailField, emailErrorField, otpField, otpErrorField,
            passwordField, passwordErrorField, reEnterPasswordField, reEnterPasswordErrorField;
    /**
     * emailInput is captured when step 1 passes and reused for OTP verification and the password
     * update; passwordInput is captured just before the update.
     */
    public String emailInput, passwordInput;
    /**
     * Parsed from the OTP field in step 2 and sent again with the new password in the final step.
     */
    public int otpInput;
    /**
     * Read only by the resend handler, which unboxes it, so it must hold a value before resend is
     * clicked.
     */
    public Integer userId;
    public CheckBox showPasswordCheckBox;
    public LinearLayout showPasswordContainer;
    /**
     * Captured before any input-type change so the checkbox listener can reapply the fonts
     * afterwards.
     */
    public Typeface passwordTypeface, reEnterPasswordTypeface;
    public Button leftButton, rightButton;
    public Button resendOtpButton, voiceCallButton;
    public View.OnClickListener actionClickListener;

    /**
     * resendCount counts resend clicks since its last reset, resendAttempts counts countdowns that
     * brought the button back, and resendLimit comes from config in onCreateView, staying 0 when
     * the config value is null or blank.
     */
    public int resendCount = 0, resendAttempts = 0, resendLimit = 0;
    /**
     * Counts down about 31 seconds in one-second ticks and writes the remaining time onto the
     * resend button.
     */
    public CountDownTimer resendTimer = new CountDownTimer(31000, 1000) {

        @Override
        public void onTick(long millisUntilFinished) {
            String textt;
            // The cast binds to millisUntilFinished before the division, which is harmless at
            // these sizes. For example, 9400 ms gives 9 and the label "00:09", and 12000 ms gives
            // "00:12".
            int sec = (int) millisUntilFinished / 1000;
            if (sec < 10)
                textt = "00:0" + sec;
            else
                textt = "00:" + sec;
            resendOtpButton.setText(textt);
        }

        @Override
        public void onFinish() {

            // Restores the button's label and focus, which the resend and submit handlers disable
            // while a request is in flight.
            resendOtpButton.setText(getString(R.string.resendOTP));
            resendOtpButton.setFocusable(true);
            // After two or more resend clicks the voice-call button is hidden and the click count
            // starts again from zero.
            if (resendCount > 1) {
                voiceCallButton.setVisibility(View.GONE);
                voiceCallButton.setFocusable(true);
                resendCount = 0;
            }
            // With resendLimit 3, the first three finishes show the button and count up to 3, and
            // every later finish hides it; with the default limit 0, the first finish already
            // hides it.
            if (resendAttempts < resendLimit) {
                resendOtpButton.setVisibility(View.VISIBLE);
                resendAttempts++;
            } else {
                resendOtpButton.setVisibility(View.INVISIBLE);
            }
        }

    };

    /**
     * Removes one trailing character; an empty field is left untouched.
     */
    public final void deleteLastChar(TextView field) {
        String text = field.getText().toString();
        final int len = text.length();
        if (len > 0) {
            field.setText(text.substring(0, len - 1));
        }
    }

    /**
     * Rebuilds the text and sets it again, so any InputFilter on the field, such as the OTP length
     * filter, still trims the result.
     */
    @SuppressLint("SetTextI18n")
    public final void appendText(TextView field, CharSequence text) {

        String cb = field.getText().toString();
        cb += text;

        field.setText(cb);
    }

    /**
     * Expects 1 to 4; any other value changes nothing. Step 4 only moves focus within the step 3
     * layout, so it is meant to follow step 3 and doesn't reset the headings, containers or
     * keyboard.
     */
    public final void showStep(int step) {

        switch (step) {
            case 1:
                headingView.setText(getString(R.string.forget_password_title1));
                subHeadingView.setText(getString(R.string.forget_password_subtitle1));
                subHeadingView.setVisibility(View.VISIBLE);
                emailField.setText(emailInput);
                // Removing all views first keeps exactly one keyboard in the container.
                keyboardView.removeAllViews();
                keyboardView.addView(keyboardLevel3);
                keyboardLayoutParams.height = maxKeyboardHeight;
                inputFieldHint.setText(getString(R.string.enter_your_email));
                firstStepContainer.setVisibility(View.VISIBLE);
                secondStepContainer.setVisibility(View.GONE);
                thirdStepContainer.setVisibility(View.GONE);
                // Hiding the OTP indicator matters because the left button tests it to decide
                // where to go back to.
                otpFocusIndicator.setVisibility(View.INVISIBLE);
                resendOtpButton.setVisibility(View.INVISIBLE);
                voiceCallButton.setVisibility(View.INVISIBLE);
                leftButton.setText(getString(R.string.action_cancel));
                rightButton.setText(R.string.action_submit);
                showPasswordContainer.setVisibility(View.GONE);

                break;

            case 2:
                headingView.setText(getString(R.string.forget_password_title2));
                // INVISIBLE rather than GONE keeps the subheading's space, so the layout below
                // doesn't shift between steps.
                subHeadingView.setVisibility(View.INVISIBLE);
                keyboardView.removeAllViews();
                keyboardView.addView(keyboardLevel1);
                keyboardLayoutParams.height = keyboardHeight;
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
                resendOtpButton.setVisibility(View.VISIBLE);
                leftButton.setText(getString(R.string.action_previous));
                rightButton.setText(R.string.action_submit);

                break;

            case 3:
                headingView.setText(getString(R.string.forget_password_title3));
                subHeadingView.setText(getString(R.string.forget_password_subtitle3));
                subHeadingView.setVisibility(View.VISIBLE);
                keyboardView.removeAllViews();
                keyboardView.addView(keyboardLevel2);
                inputFieldHint.setText(getString(R.string.enter_new_password));
                otpField.setBackgroundResource(R.drawable.text_field_background_normal);
                passwordField.setBackgroundResource(R.drawable.text_field_background_focused);
                reEnterPasswordField.setBackgroundResource(R.drawable.text_field_background_normal);
                otpFieldLabel.setTextColor(normalTextColor);
                passwordFieldLabel.setTextColor(focusedTextColor);
                reEnterPasswordFieldLabel.setTextColor(normalTextColor);
                // Clears any mismatch error left over when coming back to step 3 from step 4.
                reEnterPasswordErrorField.setVisibility(View.INVISIBLE);
                firstStepContainer.setVisibility(View.GONE);
                secondStepContainer.setVisibility(View.GONE);
                thirdStepContainer.setVisibility(View.VISIBLE);
                otpFocusIndicator.setVisibility(View.INVISIBLE);
                passwordFocusIndicator.setVisibility(View.VISIBLE);
                reEnterPasswordFocusIndicator.setVisibility(View.INVISIBLE);
                showPasswordContainer.setVisibility(View.VISIBLE);
                resendOtpButton.setVisibility(View.GONE);
                rightButton.setText(R.string.action_next);
                break;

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
                rightButton.setText(R.string.action_done);
                break;
        }
    }

    @Override
    public void onKey(Keyboard.Key primaryKey) {
        // Only the first code of the pressed key is examined.
        switch (primaryKey.codes[0]) {

            case Keyboard.KEYCODE_SHIFT:
                // Shift and the 123123 code are consumed without changing any field.
                break;
            case Keyboard.KEYCODE_DELETE:

                // The email step is checked first; otherwise the visible indicator picks the
                // field, and the confirmation field is the fallback when none is visible.
                if (firstStepContainer.getVisibility() == View.VISIBLE) {
                    deleteLastChar(emailField);
                } else if (otpFocusIndicator.getVisibility() == View.VISIBLE) {
                    deleteLastChar(otpField);
                } else if (passwordFocusIndicator.getVisibility() == View.VISIBLE) {
                    deleteLastChar(passwordField);
                } else {
                    deleteLastChar(reEnterPasswordField);
                }
                break;
            case 123123:
                break;
            case ' ':

                if (firstStepContainer.getVisibility() == View.VISIBLE) {
                    appendText(emailField, " ");
                } else if (otpFocusIndicator.getVisibility() == View.VISIBLE) {
                    appendText(otpField, " ");
                } else if (passwordFocusIndicator.getVisibility() == View.VISIBLE) {
                    appendText(passwordField, " ");
                } else {
                    appendText(reEnterPasswordField, " ");
                }

                break;
            // Any other key appends its label as typed text, routed in the same order as delete.
            default:

                if (firstStepContainer.getVisibility() == View.VISIBLE) {
                    appendText(emailField, primaryKey.label);
                } else if (otpFocusIndicator.getVisibility() == View.VISIBLE) {
                    appendText(otpField, primaryKey.label);
                } else if (passwordFocusIndicator.getVisibility() == View.VISIBLE) {
                    appendText(passwordField, primaryKey.label);
                } else {
                    appendText(reEnterPasswordField, primaryKey.label);
                }
        }
    }

    @Override
    public void onAttach(Context context) {
        // Everything cached here is ready before onCreateView and onActivityCreated read it.
        super.onAttach(context);
        activity = getActivity();
        resources = getResources();
        ottSdk = OttSDK.getInstance();
        // getDimension returns pixels as a float, and the cast drops the fraction.
        maxKeyboardHeight = (int) resources.getDimension(R.dimen.keyboard_background_image_max_height);
        keyboardHeight = (int) resources.getDimension(R.dimen.keyboard_background_image_height);

        focusedTextColor = resources.getColor(R.color.header_edit_text_color_focused);
        normalTextColor = resources.getColor(R.color.header_edit_text_color_normal);
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view =
                inflater.inflate(R.layout.fragment_forgot_password, container, false);

        rootView = view;
        OttSDK ottSDK = OttApi.getSdk(activity);
        // A null or blank limit leaves resendLimit at 0; "3" gives 3, and text that doesn't parse
        // as an integer falls back to 5.
        String otpResendLimit = ottSDK.getApplicationManager().getAppConfigurations().getResendOtpLimit();
        preferenceManager = ottSDK.getPreferenceManager();
        // Every link in the chain is checked, so systemFeatures stays null unless it is fully
        // present, which later selects the plain OTP request.
        if (preferenceManager != null &&
                preferenceManager.getSystemFeaturesData() != null &&
                preferenceManager
                        .getSystemFeaturesData().getSystemFeatures() != null) {

            systemFeatures = preferenceManager.getSystemFeaturesData().getSystemFeatures();
        }

        if (otpResendLimit != null && !otpResendLimit.equalsIgnoreCase(""))
            try {
                resendLimit = Integer.valueOf(otpResendLimit);
            } catch (Exception e) {
                resendLimit = 5;
            }

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Uses the view stored by onCreateView rather than a lookup through getView.
        View view = rootView;

        findStateViews(view);
        final ForgotPasswordFragment forgotFragment = this;
        // Registers this fragment as the keyboard listener inherited from the base screen.
        keyboardListener = this;

        inputFieldHint = view.findViewById(R.id.inputFieldHint);

        headingView = view.findViewById(R.id.fragment_heading);
        subHeadingView = view.findViewById(R.id.fragment_sub_heading);

        leftButton = view.findViewById(R.id.action_left);
        rightButton = view.findViewById(R.id.action_right);

        RelativeLayout keyboardLayout = view.findViewById(R.id.keyboardLayout);
        Drawable background = VectorDrawableCompat.create(getResources(), R.drawable.background_keyboard_container, null);
        keyboardLayout.setBackground(background);
        keyboardLayoutParams = (RelativeLayout.LayoutParams) keyboardLayout.getLayoutParams();

        keyboardView = view.findViewById(R.id.keyboardView);
        // All three keyboards share this fragment as their listener, so onKey must tell the steps
        // apart by visibility alone.
        keyboardLevel3 = new KeyboardSettings(activity, this).selectKeyboard(3);
        keyboardLevel2 = new KeyboardSettings(activity, this).selectKeyboard(2);
        keyboardLevel1 = new KeyboardSettings(activity, this).selectKeyboard(1);
        // Shows the email keyboard at once; showStep(1) below clears and re-adds it, so it still
        // appears only once.
        keyboardView.addView(keyboardLevel3);

        resendOtpButton = view.findViewById(R.id.action_re_send_otp);
        voiceCallButton = view.findViewById(R.id.action_voice_call);

        firstStepContainer = view.findViewById(R.id.firstStepContainer);
        secondStepContainer = view.findViewById(R.id.secondStepContainer);
        thirdStepContainer = view.findViewById(R.id.thirdStepContainer);

        emailField = view.findViewById(R.id.firstInputField);
        emailErrorField = view.findViewById(R.id.firstInputErrorField);
        otpFocusIndicator = view.findViewById(R.id.otpFocusIndicator);
        otpFieldLabel = view.findViewById(R.id.otpFieldLabel);
        otpField = view.findViewById(R.id.otpField);
        otpErrorField = view.findViewById(R.id.otpErrorField);
        passwordFocusIndicator = view.findViewById(R.id.passwordFocusIndicator);
        passwordFieldLabel = view.findViewById(R.id.passwordFieldLabel);
        passwordField = view.findViewById(R.id.passwordField);
        passwordErrorField = view.findViewById(R.id.passwordErrorField);
        reEnterPasswordFocusIndicator = view.findViewById(R.id.reEnterPasswordFocusIndicator);
        reEnterPasswordFieldLabel = view.findViewById(R.id.reEnterPasswordFieldLabel);
        reEnterPasswordField = view.findViewById(R.id.reEnterPasswordField);
        reEnterPasswordErrorField = view.findViewById(R.id.reEnterPasswordErrorField);
        showPasswordContainer = view.findViewById(R.id.show_password_checkbox_container);
        showPasswordCheckBox = view.findViewById(R.id.show_password_checkbox);

        // TextView.setInputType can swap the font for password variations, so the original fonts
        // are kept here to reapply later.
        passwordTypeface = passwordField.getTypeface();
        reEnterPasswordTypeface = reEnterPasswordField.getTypeface();

        // Caps the OTP field at the configured maximum, parsed with Integer.valueOf, and the cap
        // also covers text set through appendText.
        otpField.setFilters(
                new InputFilter[]{new InputFilter.LengthFilter(Integer.valueOf(OttSDK.getInstance().getApplicationManager().getAppConfigurations().getMaxOTPLength()))});

        keyboardLevel3.requestFocus();
        inputFieldHint.setText(getString(R.string.enter_your_email));
        // All error labels start hidden; they are only shown by failed validation.
        emailErrorField.setVisibility(View.INVISIBLE);
        secondStepContainer.setVisibility(View.GONE);
        thirdStepContainer.setVisibility(View.GONE);
        otpErrorField.setVisibility(View.INVISIBLE);
        passwordErrorField.setVisibility(View.INVISIBLE);
        reEnterPasswordErrorField.setVisibility(View.INVISIBLE);
        resendOtpButton.setVisibility(View.GONE);
        voiceCallButton.setVisibility(View.GONE);
        // Sets the email step's heading, keyboard height and buttons, which the lines above don't
        // cover.
        showStep(1);

        ((FragmentHelperActivity) activity).hideProgress();

        actionClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // One listener serves every action button and dispatches on the view id.
                switch (view.getId()) {

                    case R.id.action_left:

                        // Goes back one step: confirmation to new password, new password to OTP,
                        // OTP to email, and from email leaves the screen. The resend timer is
                        // cancelled whenever the OTP step is left backwards.
                        if (reEnterPasswordFocusIndicator.getVisibility() == View.VISIBLE) {
                            showStep(3);
                            showPasswordContainer.setVisibility(View.VISIBLE);
                        } else if (passwordFocusIndicator.getVisibility() == View.VISIBLE) {
                            showStep(2);
                        } else if (otpFocusIndicator.getVisibility() == View.VISIBLE) {
                            showStep(1);
                            // Overrides the INVISIBLE that showStep(1) just set, so the resend
                            // button stays on screen over the email step.
                            resendOtpButton.setVisibility(View.VISIBLE);
                            resendTimer.cancel();
                        } else {
                            resendTimer.cancel();
                            activity.onBackPressed();
                        }
                        break;

                    case R.id.action_re_send_otp:
                        // Counted for onFinish, which hides the voice-call button once two or more
                        // clicks have built up.
                        resendCount++;
                        setProgressVisible(true);
                        // Focus stays off until the timer's onFinish restores it.
                        resendOtpButton.setFocusable(false);
                        OttApi.getSdk(activity).getUserManager().resendOTP(ForgotPasswordFragment.this.userId.longValue(), new OtpErrorCallback(forgotFragment));

                        break;

                    case R.id.action_right:

                        // Only the current step's field is checked; a failure marks that field and
                        // its error label and stops the step from advancing.
                        boolean validated = true;

                        if (firstStepContainer.getVisibility() == View.VISIBLE) {
                            if (!ValidatorUtils.isValidEmail(emailField.getText().toString())) {

                                emailErrorField.setVisibility(View.VISIBLE);
                                emailField.setBackgroundResource(R.drawable.text_field_background_error);
                                validated = false;
                            }
                        } else if (otpFocusIndicator.getVisibility() == View.VISIBLE) {
                            Configs appConfigs = OttApi.getSdk(activity).getApplicationManager().getAppConfigurations();
                            // These defaults hold only when no minimum is configured; when a
                            // minimum exists the maximum is parsed from config too. With min "4"
                            // and max "6", "123" fails and "1234" passes.
                            Integer maxOtpLength = 6, minOtpLength = 1;

                            if (appConfigs.getOtpMinLength() != null) {
                                maxOtpLength = Integer.valueOf(appConfigs.getOtpMaxLength());
                                minOtpLength = Integer.valueOf(appConfigs.getOtpMinLength());
                            }

                            if (otpField.getText().toString().equalsIgnoreCase("") || (otpField.length() < minOtpLength || otpField.length() > maxOtpLength)) {
                                otpErrorField.setVisibility(View.VISIBLE);
                                otpField.setBackgroundResource(R.drawable.text_field_background_error);
                                validated = false;
                            }
                        } else if (passwordFocusIndicator.getVisibility() == View.VISIBLE) {
                            // Bounds come from integer resources and are inclusive; the password
                            // text is not otherwise checked here.
                            if ((passwordField.getText().length() < resources.getInteger(R.integer.password_length_min)) || (passwordField.getText().length() > resources.getInteger(R.integer.password_length_max))) {
                                passwordErrorField.setVisibility(View.VISIBLE);
                                passwordField.setBackgroundResource(R.drawable.text_field_background_error);
                                validated = false;
                            }
                        } else if (reEnterPasswordFocusIndicator.getVisibility() == View.VISIBLE) {
                            // The comparison is exact and case-sensitive, so "Pass1" and "pass1"
                            // fail.
                            if (!reEnterPasswordField.getText().toString().equals(passwordField.getText().toString())) {
                                reEnterPasswordErrorField.setVisibility(View.VISIBLE);
                                reEnterPasswordField.setBackgroundResource(R.drawable.text_field_background_error);
                                validated = false;
                            }
                        }

                        if (validated) {

                            // Passing validation clears every error label, including any left over
                            // from earlier steps.
                            emailErrorField.setVisibility(View.INVISIBLE);
                            otpErrorField.setVisibility(View.INVISIBLE);
                            passwordErrorField.setVisibility(View.INVISIBLE);
                            reEnterPasswordErrorField.setVisibility(View.INVISIBLE);

                            if (firstStepContainer.getVisibility() == View.VISIBLE) {
                                emailField.setBackgroundResource(R.drawable.text_field_background_normal);
                                emailInput = emailField.getText().toString();
                                // An empty email is flagged here again instead of being sent.
                                if (emailInput.length() < 1) {
                                    emailErrorField.setVisibility(View.VISIBLE);
                                    emailField.setBackgroundResource(R.drawable.text_field_background_error);
                                } else {

                                    OtpPurpose purpose = OtpPurpose.FORGOT_PWD;

                                    progressBar.setVisibility(View.VISIBLE);
                                    resendOtpButton.setFocusable(false);

                                    // Only a getOtp flag equal to "true" in any letter case
                                    // selects the encrypted request with OtpRequestCallback; a
                                    // null chain or any other value uses the plain request with
                                    // OtpResendCallback. The screen stays on this step, and moving
                                    // on is left to the callback.
                                    if (systemFeatures != null && systemFeatures.getEncryptApisList() != null && systemFeatures.getEncryptApisList().getFields() != null && systemFeatures.getEncryptApisList().getFields().getGetOtp() != null && systemFeatures.getEncryptApisList().getFields().getGetOtp().equalsIgnoreCase("true"))
                                        OttApi.getSdk(activity)
                                                .getUserManager()
                                                .generateOTPEnc(emailInput, purpose.value, new OtpRequestCallback(forgotFragment));
                                    else
                                        OttApi.getSdk(activity)
                                                .getUserManager()
                                                .generateOTP(emailInput, purpose.value, new OtpResendCallback(forgotFragment));

                                    emailErrorField.setVisibility(View.INVISIBLE);
                                    // Clears later-step fields so a new OTP flow starts with empty
                                    // inputs.
                                    otpField.setText("");
                                    passwordField.setText("");
                                    reEnterPasswordField.setText("");
                                }

                            } else if (otpFocusIndicator.getVisibility() == View.VISIBLE) {
                                String otp = "";
                                if (otpField.getText().toString().equalsIgnoreCase("")) {
                                    otpErrorField.setVisibility(View.VISIBLE);
                                    otpField.setBackgroundResource(R.drawable.text_field_background_error);
                                } else {
                                    otp = otpField.getText().toString();
                                    // Parsing as int drops leading zeros, so "012345" is sent and
                                    // stored as 12345.
                                    otpInput = Integer.parseInt(otp);

                                    progressBar.setVisibility(View.VISIBLE);
                                    OttSDK ottSDK = OttApi.getSdk(activity);
                                    ottSDK.getUserManager().verifyOTP(emailInput, otpInput, true, new OtpVerifyCallback(forgotFragment));

                                    // Cancelling and then calling onFinish directly resets the
                                    // resend button at once, including its attempt counting.
                                    resendTimer.cancel();
                                    resendTimer.onFinish();
                                }
                            } else if (passwordFocusIndicator.getVisibility() == View.VISIBLE) {
                                // Moving from new password to confirmation needs no server call.
                                showStep(4);
                            } else {
                                resendTimer.cancel();
                                reEnterPasswordField.setBackgroundResource(R.drawable.text_field_background_focused);
                                passwordInput = passwordField.getText().toString();
                                progressBar.setVisibility(View.VISIBLE);
                                // The update sends the email from step 1, the OTP from step 2 and
                                // the new password, and OtpLoginCallback handles the result.
                                OttApi.getSdk(activity).getUserManager().updatePassword(emailInput, otpInput, passwordInput, new OtpLoginCallback(forgotFragment));
                            }
                        }
                }
            }
        };
        resendOtpButton.setOnClickListener(actionClickListener);
        voiceCallButton.setOnClickListener(actionClickListener);
        leftButton.setOnClickListener(actionClickListener);
        rightButton.setOnClickListener(actionClickListener);

        // Switches both password fields between visible and masked text together, then restores
        // their original fonts.
        showPasswordCheckBox.setOnCheckedChangeListener((buttonView, checked) -> {
            int method = checked ? (InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT) : (InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
            passwordField.setInputType(method | InputType.TYPE_CLASS_TEXT);
            passwordField.setTypeface(passwordTypeface);
            reEnterPasswordField.setInputType(method | InputType.TYPE_CLASS_TEXT);
            reEnterPasswordField.setTypeface(reEnterPasswordTypeface);
        });
    }


    /**
     * Commits the removal of this fragment through the activity's support manager. It
     * requires activity to be set, which happens once the fragment is attached.
     */
    public static void showFragment(ForgotPasswordFragment fragment) {
        FragmentManager fragmentManager = fragment.activity.getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.remove(fragment);
        // commitAllowingStateLoss lets the removal go through even after the activity has saved
        // its state, at the cost of it not being kept across a restore.
        transaction.commitAllowingStateLoss();
    }

    /**
     * Shows the message with the cancel label as the action text and no button listener.
     */
    public static void showFailureDialog(ForgotPasswordFragment forgotFragment, String message) {
        HashMap<String, String> params = AppUtils.singletonHashMap("dialog_key_message", message);
        params.put("dialog_key_action_label", forgotFragment.getString(R.string.action_cancel));
        AppNavigator.showDialogFragment(forgotFragment.activity,
                PopupType.DIALOG_FAILURE_POPUP, params, null, null);
    }

    /**
     * Nothing to prepare here; the screen is built in onActivityCreated.
     */
    @Override
    public void setupScreen() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // requireNonNull throws if no view exists; by onResume onCreateView has returned one.
        Objects.requireNonNull(getView()).setVisibility(View.VISIBLE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelling stops ticks from writing to the resend button after its view is gone.
        if(resendTimer!=null)
            resendTimer.cancel();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Blanks the stored country name and code when the fragment is destroyed, only if it was
        // ever attached.
        if (activity != null) {
            PrefsHelper.getInstance(activity).preferencesEditor.putString("pref_key_country_name", "").commit();
            PrefsHelper.getInstance(activity).preferencesEditor.putString("pref_key_country_code", "").commit();
        }
    }
}
