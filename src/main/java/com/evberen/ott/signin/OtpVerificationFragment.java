/*
 * Asks the server to send a one-time password to a phone number, lets the user enter it with an
 * on-screen keyboard, and submits it to finish a sign-up, a login or a verification. onAttach
 * copies identifiers and an action code out of the arguments. onActivityCreated binds the views,
 * starts the resend countdown and requests the first OTP, picking the encrypted or plain API from
 * system feature flags. One click listener serves the resend, back and submit buttons; submit
 * chooses an SDK call and callback from verifyType, referenceId and actionCode. Static helpers act
 * on the fragment passed to them.
 */
package com.evberen.ott.signin;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.inputmethodservice.Keyboard;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.InputFilter;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.tvapp.vesta.R;
import com.evberen.ott.constants.NavScreen;
import com.evberen.ott.constants.OtpPurpose;
import com.evberen.ott.details.BaseScreenFragment;
import com.evberen.ott.ui.activity.FragmentHelperActivity;
import com.evberen.ott.util.AppConfig;
import com.evberen.ott.util.AppNavigator;
import com.evberen.ott.util.AnalyticsParams;
import com.evberen.ott.util.AnalyticsTracker;
import com.evberen.ott.util.Logger2;
import com.evberen.ott.util.OttApi;
import com.evberen.ott.util.PrefsHelper;
import com.evberen.ottsdk.OttSDK;
import com.evberen.ottsdk.managers.Preferences.PreferenceManager;
import com.evberen.ottsdk.model.systemfeatures.Features;

import app.keyboard.grid.KeyboardSettings;

import org.json.JSONException;
import org.json.JSONObject;

import java.security.SecureRandom;

public class OtpVerificationFragment extends BaseScreenFragment implements KeyboardSettings.KeyPressListener {

    /**
     * Screen kind that selects the submit branch; onCreateView sets it to OTP_VERIFY, and when
     * referenceId is blank its value also becomes the OTP purpose.
     */
    public NavScreen verifyType;
    /**
     * phoneNumber stays empty unless the arguments carry phone_number, and empty means the
     * logged-in user's number is used instead. phoneOrEmail starts as that argument and is
     * replaced in onActivityCreated by the dash-stripped number, which is the identifier later
     * sent for login and verification.
     */
    public String phoneNumber = "", phoneOrEmail;
    public TextView hintText;
    public Activity activity;
    public TextView sentDetailsText;
    public TextView troubleSigningInText;
    public View rootView;
    public Button resendButton, backButton, submitButton;
    public LinearLayout helpLayout;
    public TextView otpErrorText;
    public TextView otpInput;
    /**
     * Started in onActivityCreated, cancelled on a resend press and in onDestroy.
     */
    public CountDownTimer resendTimer;
    /**
     * Resend presses that went through, compared against the configured resend limit; incremented
     * only after resendOtp has been called.
     */
    public int resendCount = 0;
    /**
     * A referenceId of login, in any case, selects the login paths of submit, any other non-null
     * value selects the signup-complete path, and null selects the branches keyed only on
     * actionCode. referenceKey is sent as reference_key when completing signup, and
     * otpReferenceIdText is the fallback source of the id passed to resendOTP.
     */
    public String referenceId = null, referenceKey = null, otpReferenceIdText = null;
    /**
     * Defaults to 60 seconds; replaced by the configured resend delay, which is given in seconds.
     */
    public int resendDelayMs = 60000;
    public Bundle arguments;
    /**
     * -1 means no ACTION_CODE argument. On submit, 2 and 4 verify the OTP and send the identifier
     * as mobile and email respectively; -1, 1, 3 and -6 log in with it; with a login referenceId,
     * -14 and -15 verify with mobile and email.
     */
    public int actionCode = -1;
    /**
     * Null when the arguments have no otp_reference_id, -1 when it is present but null or not a
     * number.
     */
    public Long otpReferenceId;
    /**
     * Set on the first accepted submit, so further submit presses return early until it is
     * cleared.
     */
    public boolean verifying = false;
    public String comingFrom = "";
    /**
     * Maximum OTP length from the app configuration; used as the input length filter and as the
     * argument of the empty-field message.
     */
    public int otpLength;
    public Features features;
    public PreferenceManager preferenceManager;
    public RecyclerView keyboardView;


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = getActivity();
        PrefsHelper.getInstance(activity);
        arguments = getArguments();
        // Any failure in here, including a missing arguments bundle, is swallowed and leaves the
        // remaining fields at their defaults.
        try {
            if (arguments.containsKey("reference_id")) {
                referenceId = arguments
                        .getString("reference_id");
            }
            if (arguments.containsKey("otp_reference_id")) {
                try {
                    // For example "12345" gives 12345, while "12a" throws and is stored as -1.
                    String instNameStr = arguments.getString("otp_reference_id");
                    if (instNameStr != null) {
                        otpReferenceId = Long.parseLong(instNameStr);
                    } else {
                        otpReferenceId = (long) -1;
                    }
                } catch (NumberFormatException ne) {
                    otpReferenceId = (long) -1;
                }
            }
            if (arguments.containsKey("phone_number")) {
                phoneNumber = arguments.getString("phone_number");
                phoneOrEmail = phoneNumber;
            }
            if (arguments.containsKey("coming_from")) {
                comingFrom = arguments.getString("coming_from");
            }
            if (arguments.containsKey("ACTION_CODE")) {
                actionCode = arguments
                        .getInt("ACTION_CODE");
            }
        } catch (Exception e) {

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_otp_verification,
                container, false);
        // features stays null unless every link of the preference chain is present; the getOtp
        // flag check below then falls through to the plain call.
        preferenceManager = OttApi.getSdk(activity).getPreferenceManager();
        if (preferenceManager != null && preferenceManager.getSystemFeaturesData() != null && preferenceManager.getSystemFeaturesData().getSystemFeatures() != null) {
            features = preferenceManager.getSystemFeaturesData().getSystemFeatures();
        }
        // Fixed here, so submit takes the MOBILE_VERIFY/OTP_VERIFY branch unless verifyType is
        // reassigned.
        verifyType = NavScreen.OTP_VERIFY;
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        RelativeLayout headerLayout, mainLayout;

        final View rootView2 = rootView;
        findStateViews(rootView);
        ((FragmentHelperActivity) activity).hideProgress();
        // The preceding cast requires a FragmentHelperActivity host; the host's progress is hidden
        // and this fragment's shown while the views are set up.
        setProgressVisible(true);

        headerLayout = (RelativeLayout) rootView2
                .findViewById(R.id.header_layout);
        mainLayout = (RelativeLayout) rootView2.findViewById(R.id.main_rl_layout);

        // Assigns this fragment to the inherited keyboardListener field.
        keyboardListener = OtpVerificationFragment.this;
        hintText = (TextView) rootView2.findViewById(R.id.inputFieldHint);
        otpInput = (TextView) rootView2.findViewById(R.id.otpField);
        otpErrorText = (TextView) rootView2.findViewById(R.id.otpErrorField);
        resendButton = rootView2.findViewById(R.id.action_re_send_otp);
        backButton = rootView2.findViewById(R.id.action_left);
        submitButton = rootView2.findViewById(R.id.action_right);
        sentDetailsText = rootView2.findViewById(R.id.otp_sent_details);
        troubleSigningInText = rootView2.findViewById(R.id.trouble_Signing_in);
        helpLayout = rootView2.findViewById(R.id.help_layout);

        submitButton.setText(getString(R.string.submit_otp));
        RelativeLayout keyboardLayout = (RelativeLayout) rootView2.findViewById(R.id.keyboardLayout);
        keyboardLayout.setBackground(VectorDrawableCompat.create(getResources(), R.drawable.background_keyboard_container, null));
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) keyboardLayout.getLayoutParams();
        // The params object is edited in place, forcing the keyboard container to the height of
        // the dimension resource.
        layoutParams.height = (int) activity.getResources().getDimension(R.dimen.keyboard_background_image_height);

        LinearLayout keyboardViewLayout = (LinearLayout) rootView2.findViewById(R.id.keyboardView);
        // KeyboardSettings receives this fragment as its key listener, so key presses arrive in
        // onKey.
        keyboardView = new KeyboardSettings(activity, this).selectKeyboard(1);
        keyboardViewLayout.addView(keyboardView);

        // Set the resend OTP delay
        try {
            // The value is in seconds, for example "30" becomes 30000 ms; a missing, empty or
            // non-numeric value keeps the 60000 ms default.
            String otptm = OttApi.getSdk(activity).getApplicationManager().getAppConfigurations().getEnableOtpResendBtnIn();
            if (otptm != null && !otptm.isEmpty()) {
                resendDelayMs = Integer.parseInt(otptm) * 1000;
            }
        } catch (Exception e) {
        }

        // Built with the fragment, the delay and a one-second tick; started further down, after
        // the help row is set up.
        resendTimer = new ResendCountdownTimer(this, resendDelayMs, 1000);

        // Show the help link when one is configured
        SharedPreferences preferences = PrefsHelper.getInstance(activity).preferences;
        String helpUrl = preferences.getString("help_web_page_url", "");

        // A non-empty help_web_page_url shows the help row with the URL itself as its text; an
        // empty one hides the row.
        if (helpUrl != null && !helpUrl.isEmpty()) {
            helpLayout.setVisibility(View.VISIBLE);

            Logger2.log("help_web_apge", helpUrl);
            troubleSigningInText.setText("" + helpUrl);
        } else {
            helpLayout.setVisibility(View.GONE);
        }

        resendTimer.start();
        otpLength = Integer.valueOf(OttSDK.getInstance().getApplicationManager().getAppConfigurations().getMaxOTPLength());
        // TextView applies this filter to setText as well, so characters appended by onKey beyond
        // otpLength are dropped.
        otpInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(otpLength)});

        // Focus goes to the keyboard 300 ms later rather than at once, after it has been added to
        // its container above.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                keyboardView.requestFocus();
            }
        }, 300);

        hintText.setText(getString(R.string.otpFieldhint));
        String maskedId = "";
        // Keeps only the last four characters, for example 9876543210 becomes " ******3210"; the
        // length comes from phoneOrEmail, which at this point must be non-null and hold at least
        // four characters.
        if (referenceId != null) {
            int pn = phoneOrEmail.length();
            if (pn > 0) {
                if (phoneNumber != null && !phoneNumber.isEmpty()) {
                    maskedId = " ******" + phoneNumber.substring(pn - 4, pn);
                } else {
                    maskedId = " ******" + phoneOrEmail.substring(pn - 4, pn);
                }
            }
            sentDetailsText.setText(getResources().getString(R.string.otp_has_sent_to) + "" + maskedId);
            // These two calls run only when referenceId is set, and both are undone a few lines
            // below before the OTP request.
            setResendButtonEnabled(false);
            setProgressVisible(false);
        }
        resendButton.setOnClickListener(clickListener);
        backButton.setOnClickListener(clickListener);
        submitButton.setOnClickListener(clickListener);
        final OtpPurpose otpPurpose;
        String purpose;

        otpPurpose = OtpPurpose.SIGNUP_OTP;

        // Progress is shown and resend disabled again before the first OTP request, whatever the
        // masking block did.
        setProgressVisible(true);
        setResendButtonEnabled(false);
        StringBuilder _phoneNumber;
        // An empty phone_number falls back to the logged-in user's phone number.
        if (phoneNumber.isEmpty()) {
            _phoneNumber = new StringBuilder(OttSDK.getInstance().getPreferenceManager().getLoggedUser().getPhoneNumber());
        } else {
            _phoneNumber = new StringBuilder(phoneNumber);
        }
        // Strip the dash from the phone number
        int position = _phoneNumber.indexOf("-");
        // indexOf finds only the first dash, so "91-98765-43210" becomes "9198765-43210".
        if (position > -1) _phoneNumber.deleteCharAt(position);


        // From here on phoneOrEmail holds this cleaned number, which the submit paths send as
        // mobile, email or login identifier.
        phoneOrEmail = _phoneNumber.toString();
        try {
            // Purpose trace: referenceId "LOGIN" gives OtpPurpose.LOGIN, "42" gives SIGNUP_OTP,
            // and null or blank gives verifyType's value, here that of OTP_VERIFY.
            if (referenceId != null && referenceId.trim().length() > 0) {
                if (referenceId.equalsIgnoreCase("login")) {
                    purpose = OtpPurpose.LOGIN.value;
                } else {
                    purpose = otpPurpose.value;
                }
            } else {
                purpose = verifyType.value;
            }
        } catch (Exception e) {
            purpose = otpPurpose.value;
        }

        // The encrypted call is used only when the getOtp flag is the string true in any case; a
        // null features or any null link in the chain uses the plain call.
        if (features != null && features.getEncryptApisList() != null && features.getEncryptApisList().getFields() != null && features.getEncryptApisList().getFields().getGetOtp() != null && features.getEncryptApisList().getFields().getGetOtp().equalsIgnoreCase("true")) {
            OttSDK.getInstance().getUserManager().generateOTPEnc(_phoneNumber.toString(), purpose, new OtpRequestCallback2(this));
        } else {
            OttSDK.getInstance().getUserManager().generateOTP(_phoneNumber.toString(), purpose, new OtpResendCallback2(this));
        }

    }

    /**
     * An anonymous subclass of ResendTask created in a field initializer, so it reads the
     * fragment's fields directly; inside it, this is the listener, not the fragment.
     */
    @SuppressLint("SetTextI18n")
    public View.OnClickListener clickListener = new ResendTask(this) {

        @Override
        public void onClick(View v) {

            final OtpPurpose signUpValidateOtpPurpose;

            String purpose2;

            final OtpPurpose otpPurpose;

            switch (v.getId()) {

                // The countdown is cancelled before the limit check, so it is stopped even when
                // the limit blocks the resend.
                case R.id.action_re_send_otp:

                    // To cancel previous counter
                    resendTimer.cancel();

                    try {
                        // With a numeric limit such as 3, presses go through while resendCount is
                        // 0, 1 and 2, and the fourth shows the limit toast. A missing or empty
                        // limit means no limit, and a parse failure is caught and also resends.
                        String answer1 = OttApi.getSdk(activity).getApplicationManager().getAppConfigurations().getResendOtpLimit();
                        if (answer1 != null && !answer1.isEmpty()) {
                            int lim = Integer.parseInt(answer1);

                            if (resendCount >= lim) {
                                // Resend OTP limit exceeded.
                                Toast.makeText(activity, activity.getString(R.string.otp_limit_exceed), Toast.LENGTH_SHORT).show();
                            } else {
                                resendOtp(OtpVerificationFragment.this);
                                incrementResendCount(OtpVerificationFragment.this);
                            }
                        } else {
                            resendOtp(OtpVerificationFragment.this);
                            incrementResendCount(OtpVerificationFragment.this);
                        }
                    } catch (Exception e) {
                        resendOtp(OtpVerificationFragment.this);
                        incrementResendCount(OtpVerificationFragment.this);
                    }
                    break;

                case R.id.action_left:
                    activity.onBackPressed();
                    break;


                case R.id.action_right:

                    // length() counts the untrimmed characters: zero shows the message formatted
                    // with otpLength, one to three show the short-OTP message, and four or more
                    // clear the error styling and continue.
                    if (otpInput.length() < 1) {

                        otpErrorText.setText(getString(R.string.errorEmptyField, otpLength));
                        otpInput.setBackgroundResource(R.drawable.text_field_background_error);
                        otpErrorText.setVisibility(View.VISIBLE);
                        return;
                    } else if (otpInput.length() < 4) {
                        otpErrorText.setText(getString(R.string.errorEmptyFieldOtp));
                        otpInput.setBackgroundResource(R.drawable.text_field_background_error);
                        otpErrorText.setVisibility(View.VISIBLE);
                        return;
                    } else {
                        otpInput.setBackgroundResource(R.drawable.text_field_background_focused);
                        otpErrorText.setVisibility(View.INVISIBLE);
                    }

                    // Validation runs before this guard, so the error text still updates while a
                    // submit is in flight.
                    if (verifying) return;

                    verifying = true;

                    // Login references use LOGIN as purpose and other references SIGNUP_OTP in the
                    // choices below.
                    otpPurpose = OtpPurpose.LOGIN;

                    signUpValidateOtpPurpose = OtpPurpose.SIGNUP_OTP;

                    setProgressVisible(true);


                    // Both phone-based screen kinds share this branch; EMAIL_VERIFY has its own
                    // call below, and any other kind sends nothing.
                    if (verifyType.equals(NavScreen.MOBILE_VERIFY) || verifyType.equals(NavScreen.OTP_VERIFY)) {
                        StringBuilder _phoneNumber;
                        if (phoneNumber.isEmpty()) {
                            _phoneNumber = new StringBuilder(OttSDK.getInstance().getPreferenceManager().getLoggedUser().getPhoneNumber());
                        } else {
                            _phoneNumber = new StringBuilder(phoneNumber);
                        }

                        int position = _phoneNumber.indexOf("-");
                        if (position > -1) _phoneNumber.deleteCharAt(position);

                        if (referenceId != null) {
                            // A non-login referenceId completes a pending signup with
                            // reference_key and the OTP.
                            if (!referenceId.equalsIgnoreCase("login")) {
                                try {
                                    Integer.parseInt(referenceId);
                                } catch (NumberFormatException e) {
                                }
                                try {
                                    JSONObject _param = new JSONObject();
                                    _param.put("reference_key", referenceKey);
                                    // With the signup encryption flag set to true, the OTP goes to
                                    // the encrypted call as the trimmed string; otherwise it goes
                                    // as a Long, so "004512" is sent as 4512.
                                    if (OttSDK.getInstance() != null && OttSDK.getInstance().getPreferenceManager() != null && OttSDK.getInstance().getPreferenceManager().getSystemFeaturesData() != null && OttSDK.getInstance().getPreferenceManager().getSystemFeaturesData().getSystemFeatures() != null && OttSDK.getInstance().getPreferenceManager().getSystemFeaturesData().getSystemFeatures().getEncryptApisList() != null && OttSDK.getInstance().getPreferenceManager().getSystemFeaturesData().getSystemFeatures().getEncryptApisList().getFields() != null && OttSDK.getInstance().getPreferenceManager().getSystemFeaturesData().getSystemFeatures().getEncryptApisList().getFields().getSignup() != null && OttSDK.getInstance().getPreferenceManager().getSystemFeaturesData().getSystemFeatures().getEncryptApisList().getFields().getSignup().equalsIgnoreCase("true")) {
                                        _param.put("otp", getOtpText());
                                        OttSDK.getInstance().getUserManager().signupCompleteEnc(_param, new LoginReloadCallback(OtpVerificationFragment.this));
                                    } else {
                                        _param.put("otp", Long.parseLong(getOtpText()));
                                        Logger2.log("isMobileCheck", phoneOrEmail + " / " + referenceKey);
                                        OttSDK.getInstance().getUserManager().signupComplete(_param, new DataReloadCallback(OtpVerificationFragment.this));
                                    }
                                } catch (JSONException e) {
                                }
                            } else {
                                // Reached only when referenceId is login, so the purpose below
                                // always resolves to OtpPurpose.LOGIN; code 2 sends mobile and 4
                                // sends email.
                                if (actionCode != -1 && (actionCode == 2 || actionCode == 4)) {
                                    try {
                                        if (referenceId != null && referenceId.trim().length() > 0) {
                                            if (referenceId.equalsIgnoreCase("login")) {
                                                purpose2 = otpPurpose.value;
                                            } else {
                                                purpose2 = signUpValidateOtpPurpose.value;
                                            }
                                        } else {
                                            purpose2 = verifyType.value;
                                        }
                                    } catch (Exception e) {
                                        purpose2 = signUpValidateOtpPurpose.value;
                                    }


                                    JSONObject _param = new JSONObject();
                                    try {
                                        if (actionCode == 1 || actionCode == 2) {
                                            _param.put("mobile", phoneOrEmail);
                                        } else if (actionCode == 3 || actionCode == 4) {
                                            _param.put("email", phoneOrEmail);
                                        }
                                        // The OTP is sent as an int, so for example "0123" becomes
                                        // 123.
                                        _param.put("otp", Integer.parseInt(otpInput.getText().toString()));
                                        _param.put("context", purpose2);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    OttSDK.getInstance().getUserManager().verifyOTP(_param, new ProfileSyncCallback(OtpVerificationFragment.this));

                                } else {
                                    // Login codes call loginWithOTP with the extra TRUE argument;
                                    // -14 and -15 verify the OTP with LOGIN as context. Any other
                                    // code sends no request.
                                    if (actionCode == -1 || actionCode == 1 || actionCode == 3 || actionCode == -6) {
                                        OttSDK.getInstance().getUserManager().loginWithOTP(phoneOrEmail, Integer.parseInt(otpInput.getText().toString()), Boolean.TRUE, new LoginCallback(OtpVerificationFragment.this));
                                    } else if (actionCode == -14 || actionCode == -15) {
                                        try {
                                            // As above, referenceId is login here, so purpose2 is
                                            // always the LOGIN value.
                                            if (referenceId != null && referenceId.trim().length() > 0) {
                                                if (referenceId.equalsIgnoreCase("login")) {
                                                    purpose2 = otpPurpose.value;
                                                } else {
                                                    purpose2 = signUpValidateOtpPurpose.value;
                                                }
                                            } else {
                                                purpose2 = verifyType.value;
                                            }
                                        } catch (Exception e) {
                                            purpose2 = signUpValidateOtpPurpose.value;
                                        }

                                        JSONObject _param = new JSONObject();
                                        try {
                                            if (actionCode == -14) {
                                                _param.put("mobile", phoneOrEmail);
                                            } else if (actionCode == -15) {
                                                _param.put("email", phoneOrEmail);
                                            }
                                            _param.put("otp", Integer.parseInt(otpInput.getText().toString()));
                                            _param.put("context", purpose2);
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                        OttSDK.getInstance().getUserManager().verifyOTP(_param, new FragmentSignInCallback(OtpVerificationFragment.this));
                                    }
                                }
                            }
                        } else {
                            // With no referenceId, codes 2 and 4 verify the OTP with verifyType's
                            // value as context, because the null referenceId skips the other two
                            // purposes.
                            if (actionCode != -1 && (actionCode == 2 || actionCode == 4)) {
                                try {
                                    if (referenceId != null && referenceId.trim().length() > 0) {
                                        if (referenceId.equalsIgnoreCase("login")) {
                                            purpose2 = otpPurpose.value;
                                        } else {
                                            purpose2 = signUpValidateOtpPurpose.value;
                                        }
                                    } else {
                                        purpose2 = verifyType.value;
                                    }
                                } catch (Exception e) {
                                    purpose2 = signUpValidateOtpPurpose.value;
                                }


                                JSONObject _param = new JSONObject();
                                try {
                                    if (actionCode == 1 || actionCode == 2) {
                                        _param.put("mobile", phoneOrEmail);
                                    } else if (actionCode == 3 || actionCode == 4) {
                                        _param.put("email", phoneOrEmail);
                                    }
                                    _param.put("otp", Integer.parseInt(otpInput.getText().toString()));
                                    _param.put("context", purpose2);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                OttSDK.getInstance().getUserManager().verifyOTP(_param, new ForgotPasswordCallback(OtpVerificationFragment.this));

                            } else {
                                // Uses the loginWithOTP overload without the boolean and a
                                // different callback from the login-reference path above.
                                if (actionCode == -1 || (actionCode == 1 || actionCode == 3 || actionCode == -6)) {
                                    OttSDK.getInstance().getUserManager().loginWithOTP(phoneOrEmail, Integer.parseInt(otpInput.getText().toString()), new LoginUserCallback(OtpVerificationFragment.this));
                                }
                            }

                        }
                    } else if (verifyType.equals(NavScreen.EMAIL_VERIFY)) {
                        // The email screen kind sends phoneOrEmail and the OTP as an int to the
                        // email verification call.
                        OttSDK.getInstance().getUserManager().verifyEmailOTP(phoneOrEmail, Integer.parseInt(otpInput.getText().toString()), new LoginSuccessCallback(OtpVerificationFragment.this));
                    }
                    // Posted one second after each submit that passes validation and the guard; it
                    // receives this listener, whose fragment field points back at the screen.
                    new Handler().postDelayed(new ResetFlagRunnable(this), 1000);
                    break;
            }
        }
    };

    /**
     * The click listener of this screen's buttons; it holds the fragment for the tasks it posts.
     */
    public abstract static class ResendTask implements View.OnClickListener {
        public final OtpVerificationFragment fragment;

        public ResendTask(OtpVerificationFragment fragment) {
            this.fragment = fragment;
        }
    }

    /**
     * Builds a signup request for phoneOrEmail with empty referral and cookie fields and sends it
     * through the encrypted or plain validate call, choosing by the same signup flag as submit.
     * The %016x password is the random long as 16 hex digits, negatives in two's complement, so -1
     * gives ffffffffffffffff. Any exception, including one from the SDK call, is swallowed.
     */
    public static void validateSignup(OtpVerificationFragment fragment) {
        try {
            JSONObject signupRequest = new JSONObject();
            JSONObject extrajson = new JSONObject();

            // The account signs in with OTPs; its password is a random one of its own, so that
            // no two accounts share it.
            signupRequest.put("password", String.format("%016x", new SecureRandom().nextLong()));
            // mobile is left out when phoneOrEmail is null or empty.
            if (fragment.phoneOrEmail != null && fragment.phoneOrEmail.length() > 0) {
                signupRequest.put("mobile", fragment.phoneOrEmail);
            }

            signupRequest.put("referral_type", "");
            signupRequest.put("referral_id", "");
            signupRequest.put("cookie", "");

            OttSDK ottSDK = OttSDK.getInstance();
            if (ottSDK != null && ottSDK.getUserManager() != null) {
                if (OttSDK.getInstance() != null && OttSDK.getInstance().getPreferenceManager() != null && OttSDK.getInstance().getPreferenceManager().getSystemFeaturesData() != null && OttSDK.getInstance().getPreferenceManager().getSystemFeaturesData().getSystemFeatures() != null && OttSDK.getInstance().getPreferenceManager().getSystemFeaturesData().getSystemFeatures().getEncryptApisList() != null && OttSDK.getInstance().getPreferenceManager().getSystemFeaturesData().getSystemFeatures().getEncryptApisList().getFields() != null && OttSDK.getInstance().getPreferenceManager().getSystemFeaturesData().getSystemFeatures().getEncryptApisList().getFields().getSignup() != null && OttSDK.getInstance().getPreferenceManager().getSystemFeaturesData().getSystemFeatures().getEncryptApisList().getFields().getSignup().equalsIgnoreCase("true")) {
                    // The encrypted variant sends additional_params as the string "{}" and
                    // is_header_enrichment as the string "false"; the plain variant sends a JSON
                    // object and a boolean.
                    signupRequest.put("additional_params", extrajson.toString());
                    signupRequest.put("is_header_enrichment", "false");

                    Log.v("signup request", signupRequest.toString());

                    ottSDK.getUserManager().signupValidateEnc(signupRequest, new SignUpValidationCallback(fragment));
                } else {
                    signupRequest.put("additional_params", extrajson);
                    signupRequest.put("is_header_enrichment", false);

                    Log.v("signup request", signupRequest.toString());

                    ottSDK.getUserManager().signupValidate(signupRequest, new ValidateSignUpCallback(fragment));
                }

            }
        } catch (Exception e) {
        }

    }

    public static void applyResendState(OtpVerificationFragment fragment, boolean enabled) {
        fragment.setResendButtonEnabled(enabled);
    }

    /**
     * Post-increment: returns the count before the press, for example 0, leaving resendCount at 1.
     */
    public static int incrementResendCount(OtpVerificationFragment fragment) {
        return fragment.resendCount++;
    }

    /**
     * Focusability follows the enabled state, so a disabled resend button cannot take focus
     * either.
     */
    public final void setResendButtonEnabled(boolean enabled) {

        if (enabled) {
            resendButton.setFocusable(true);
            resendButton.setEnabled(true);
        } else {
            resendButton.setFocusable(false);
            resendButton.setEnabled(false);
        }
    }

    /**
     * With profiles enabled, opens the user-profiles screen and passes comingFrom on; otherwise
     * opens the main screen and finishes the host activity, which only this second path does here.
     */
    public static void exitToProfiles(OtpVerificationFragment fragment) {
        if (AppConfig.profilesEnabled) {
            AppNavigator.startFragmentHelperWithLanguages(fragment.getActivity(), NavScreen.USER_PROFILES, NavScreen.SPLASH, 110, fragment.comingFrom, null);
        } else {
            AppNavigator.openMainWithPartnerActivation(fragment.getActivity(), false);
            fragment.activity.finish();
        }
    }

    /**
     * Shows progress and disables resend before the request, then records the resend analytics
     * event and calls resendOTP with a PasswordResetCallback.
     */
    public static void resendOtp(OtpVerificationFragment fragment) {

        fragment.setProgressVisible(true);
        fragment.setResendButtonEnabled(false);

        AnalyticsTracker.getInstance().trackEvent(AnalyticsParams.getInstance().signInResentOtpEvent, AnalyticsParams.getInstance().getBasicParams(fragment.activity));
        // The null test must come first because comparing the Long with -1 unboxes it. When the
        // arguments gave no usable id, a non-empty otpReferenceIdText is parsed instead; otherwise
        // the null or -1 id is sent as is.
        if (fragment.otpReferenceId == null || fragment.otpReferenceId == -1) {
            if (fragment.otpReferenceIdText != null && !fragment.otpReferenceIdText.isEmpty()) {
                fragment.otpReferenceId = Long.valueOf(fragment.otpReferenceIdText);
            }
        }

        OttApi.getSdk(fragment.activity).getUserManager().resendOTP(fragment.otpReferenceId, new PasswordResetCallback(fragment));

    }

    /**
     * Trimmed here, while the submit length checks use the untrimmed field.
     */
    public final String getOtpText() {
        return otpInput.getText().toString().trim();
    }

    @Override
    public void onKey(Keyboard.Key key) {
        // Delete drops the last character and does nothing on an empty field; any other key
        // appends its label and clears the error styling, with the length filter capping the
        // result at otpLength.
        if (key.codes[0] == Keyboard.KEYCODE_DELETE) {
            CharSequence text2 = otpInput.getText();
            String text4 = text2.toString();
            int length2 = text4.length();
            if (length2 > 0) {
                otpInput.setText(text4.substring(0, length2 - 1));
            }
        } else {
            CharSequence text = otpInput.getText();
            CharSequence label = key.label;
            String text4 = text.toString();
            otpInput.setBackgroundResource(R.drawable.text_field_background_focused);
            otpErrorText.setVisibility(View.INVISIBLE);
            otpInput.setText(text4 + label);
        }
    }


    @Override
    public void setupScreen() {

        submitButton.requestFocus();
    }

    @Override
    public void onResume() {

        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // activity is set in onAttach, so both country keys are reset to empty strings, each
        // committed synchronously, whenever the fragment had been attached.
        if (activity != null) {//Clearing Preferences
            PrefsHelper.getInstance(activity).preferencesEditor.putString("pref_key_country_name", "").commit();
            PrefsHelper.getInstance(activity).preferencesEditor.putString("pref_key_country_code", "").commit();
        }

        // Cancelling stops further ticks and the finish callback once the fragment is gone;
        // resendTimer is still null if the view was never set up.
        if (resendTimer != null) {
            resendTimer.cancel();
        }
    }
}
