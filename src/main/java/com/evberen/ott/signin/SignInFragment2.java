/*
 * Mobile-number sign-in screen driven by an on-screen grid keyboard. Order matters: onAttach
 * caches the activity, resources, SDK, preferences and arguments; onCreateView inflates the
 * layout, finds the views and builds the keyboard; onActivityCreated, which needs those views,
 * attaches the keyboard, logs out any stored user and wires both buttons to one click listener.
 * Keys reach onKey and are appended by appendToMobileField. The right button validates the number,
 * prefixes the country code, then opens OTP verification or calls the SDK login, with canSubmit
 * allowing one submission until onResume re-arms it.
 */
package com.evberen.ott.signin;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.inputmethodservice.Keyboard;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.tvapp.vesta.R;
import com.evberen.ott.constants.NavScreen;
import com.evberen.ott.ui.activity.FragmentHelperActivity;
import com.evberen.ott.ui.activity.MainActivity;
import com.evberen.ott.util.AnalyticsParams;
import com.evberen.ott.util.AnalyticsTracker;
import com.evberen.ott.util.AppConfig;
import com.evberen.ott.util.AppNavigator;
import com.evberen.ott.util.Logger2;
import com.evberen.ott.util.OttApi;
import com.evberen.ott.util.PrefsHelper;
import com.evberen.ott.details.BaseScreenFragment;
import com.evberen.ottsdk.OttSDK;
import com.evberen.ottsdk.managers.Preferences.PreferenceManager;
import com.evberen.ottsdk.model.systemfeatures.Features;
import com.evberen.ottsdk.utils.ValidatorUtils;

import app.keyboard.grid.KeyboardSettings;

import java.util.regex.Pattern;

/**
 * Shows the UI for the sign-in process.
 */

public class SignInFragment2 extends BaseScreenFragment implements KeyboardSettings.KeyPressListener
{
    // Log tag
    public final String logTag = SignInFragment2.class.getSimpleName();
    // Parent activity
    public FragmentActivity activity;
    // App resources
    public Resources resources;
    // prefs
    public PrefsHelper userPrefs;
    /**
     * Filled only through onKey; its text, prefixed with the country code, becomes
     * fullMobileNumber.
     */
    public EditText mobileField;
    public AppCompatButton leftButton;
    public AppCompatButton rightButton;
    /**
     * Set in onAttach, which runs before onCreateView uses it as the left button's label.
     */
    public String backLabel;
    // This flag is used to prevent multiple taps on next button.
    public boolean canSubmit = true;
    /**
     * Overwritten in onAttach by the coming_from argument, which is null if that key is absent;
     * forwarded to OTP verification and the profiles screen.
     */
    public String comingFrom = "";

    /**
     * Set together with lastMobileNumber once the right button's validation passes.
     */
    public String fullMobileNumber;
    public RelativeLayout nonLinkedUserContainer;
    public RelativeLayout linkedUserContainer;
    /**
     * Captured from the keyboard container in onCreateView; onActivityCreated sets their height to
     * keyboardHeight.
     */
    public RelativeLayout.LayoutParams keyboardLayoutParams;
    /**
     * Pixel height from a dimension resource, read in onAttach; the int cast drops any fraction.
     */
    public int keyboardHeight;

    public AppCompatTextView errorText;
    public String lastMobileNumber;

    public AppCompatTextView inputFieldHint;

    public String updateLabel;
    public OttSDK ottSdk;
    public LinearLayout keyboardContainer;

    public AppCompatImageView countryFlagView;
    public AppCompatTextView countryCodeText;
    public AppCompatTextView troubleSigningInText;
    public LinearLayout helpLayout;
    public RecyclerView keyboardView;
    /**
     * Picks the right button's validation: "1" checks an email, "2" a mobile number, any other
     * value skips validation.
     */
    public String loginMode = "2";
    /**
     * Set true only when fullMobileNumber passes ValidatorUtils.isNumber; nothing here sets it
     * back to false.
     */
    public boolean isNumeric;
    public NavScreen screenType;
    public RelativeLayout mainLayout;
    /**
     * Its visibility gates input: while hidden, space, delete and ordinary keys are ignored,
     * validation is skipped, and the left button goes back only if a user is stored.
     */
    public AppCompatImageView userNameFocusIndicator;
    public PreferenceManager preferenceManager;
    public View rootView;

    /**
     * Kept so the next error toast can cancel this one first.
     */
    public Toast toast4 = null;
    public NavScreen sourceScreenType;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // login mode 2 is login with mobile number
        loginMode = "2";
        // keyboardView and keyboardContainer come from onCreateView; focus starts on the keyboard.
        keyboardContainer.addView(keyboardView);
        keyboardView.requestFocus();
        // Changes the same params object the container holds, so its height becomes
        // keyboardHeight.
        keyboardLayoutParams.height = keyboardHeight;
        inputFieldHint.setText(getString(R.string.enter_your_mobile));
        errorText.setVisibility(View.INVISIBLE);


        // Refetched only if still null, because the preference manager below is read from it.
        if (ottSdk == null)
            ottSdk = OttApi.getSdk(activity);

        if (preferenceManager == null) {
            preferenceManager = ottSdk.getPreferenceManager();
        }
        // A stored user is logged out and LogoutCallback clears that user and the preferred
        // languages; only when no user is stored are the containers switched to the non-linked
        // layout.
        if (preferenceManager.getLoggedUser() != null) {

            ottSdk.getUserManager().logout(new LogoutCallback(this));
        } else {
            linkedUserContainer.setVisibility(View.GONE);
            nonLinkedUserContainer.setVisibility(View.VISIBLE);
        }
        //set country default country to india
        countryCodeText.setText(getString(R.string.india_country_code2));
        countryFlagView.setImageResource(R.drawable.india_flag);
        String showSignup = ottSdk.getApplicationManager().getAppConfigurations().getShowSignup();
        if (showSignup != null) {
            if (showSignup.equalsIgnoreCase("false")) {
                // Sign-up is off ("false" in any case); this screen shows no sign-up to hide.
            }
        }


        // Shows the form and hides both the host's and this fragment's progress; the cast requires
        // the host to be a FragmentHelperActivity.
        mainLayout.setVisibility(View.VISIBLE);
        ((FragmentHelperActivity) activity).hideProgress();
        setProgressVisible(false);

        // One listener serves both buttons and switches on the view id.
        leftButton.setOnClickListener(clickListener);
        rightButton.setOnClickListener(clickListener);
    }

    @Override
    public void setupScreen() {
        // The right button, which submits the number, takes initial focus.
        rightButton.requestFocus();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Cached here because onCreateView, which runs next, uses the activity and resources.
        activity = getActivity();
        resources = getResources();
        userPrefs = PrefsHelper.getInstance(activity);

        ottSdk = OttApi.getSdk(activity);
        preferenceManager = OttApi.getPreferences(activity);

        keyboardHeight = (int) resources.getDimension(R.dimen.keyboard_background_image_height);

        // Without arguments, screenType and sourceScreenType stay null and comingFrom keeps its
        // empty default.
        Bundle arguments = getArguments();
        if (arguments != null) {
            try {
                // A value that is not a NavScreen throws ClassCastException and falls back to
                // SIGNIN; a missing key yields null, not SIGNIN.
                screenType = (NavScreen) arguments.getSerializable("screen_type_target");
            } catch (Exception ex) {
                screenType = NavScreen.SIGNIN;
            }
            try {
                sourceScreenType = (NavScreen) arguments.getSerializable("screen_type_source");
            } catch (Exception ex) {
                sourceScreenType = NavScreen.SIGNIN;
            }
            comingFrom = arguments.getString("coming_from");
        }

        backLabel = getString(R.string.action_back);
        String nextLabel = getString(R.string.action_next);
        String signInLabel = getString(R.string.action_sing_in);

        int focused = this.resources.getColor(R.color.header_edit_text_color_focused);
        int unfocused = this.resources.getColor(R.color.header_edit_text_color_normal);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Logger2.log(logTag, "#onCreateView");

        // Inflated without attaching; the fragment framework attaches the returned view.
        View view = inflater.inflate(R.layout.fragment_sign_in, container, false);
        rootView = view;
        findStateViews(view);
        // Progress shows until onActivityCreated finishes setup and hides it.
        setProgressVisible(true);
        // Sends on-screen keyboard events to onKey(Key) in this fragment.
        keyboardListener = this;
        mainLayout = view.findViewById(R.id.main_layout);
        userNameFocusIndicator = view.findViewById(R.id.userNameFocusIndicator);
        inputFieldHint = view.findViewById(R.id.inputFieldHint);
        nonLinkedUserContainer = view.findViewById(R.id.nonLinkedUserContainer);
        linkedUserContainer = view.findViewById(R.id.linkedUserContainer);
        countryFlagView = view.findViewById(R.id.countryFlagIcon);
        RelativeLayout countryContainer = view.findViewById(R.id.countryCodeContainer);
        countryCodeText = view.findViewById(R.id.countryMobileCode);
        troubleSigningInText = view.findViewById(R.id.trouble_Signing_in);
        helpLayout = view.findViewById(R.id.help_layout);

        mobileField = view.findViewById(R.id.userNameField);
        errorText = view.findViewById(R.id.userNameErrorField);
        leftButton = view.findViewById(R.id.action_left);
        rightButton = view.findViewById(R.id.action_right);
        RelativeLayout keyboardChannel = view.findViewById(R.id.keyboardLayout);
        // Loads the container background as a vector drawable through the compat loader, using
        // resources from onAttach.
        keyboardChannel.setBackground(VectorDrawableCompat.create(resources, R.drawable.background_keyboard_container, null));
        keyboardLayoutParams = (RelativeLayout.LayoutParams) keyboardChannel.getLayoutParams();
        keyboardContainer = view.findViewById(R.id.keyboardView);
        // Builds the grid keyboard with this fragment as key listener; onActivityCreated adds it
        // to keyboardContainer.
        keyboardView = new KeyboardSettings(activity, this).selectKeyboard(1);
        // Normally set in onAttach; refilled here only if still null.
        if (userPrefs == null) {
            userPrefs = PrefsHelper.getInstance(activity);
        }

        updateLabel = getString(R.string.action_update);
        String proceedLabel = getString(R.string.action_proceed);
        leftButton.setText(backLabel);
        // A stored number pre-fills the field; an empty stored value leaves it blank.
        String mobileNumber = PrefsHelper.getInstance(activity).preferences.getString("user_mobile_number", "");
        if (mobileNumber != null && mobileNumber.length() > 0) {
            mobileField.setText(mobileNumber);
        }
        String help_web_page_url = PrefsHelper.getInstance(activity).preferences.getString("help_web_page_url", "");
        // The help section shows only for a non-empty stored help URL, whose text is shown as is.
        if (help_web_page_url != null && !help_web_page_url.isEmpty()) {
            helpLayout.setVisibility(View.VISIBLE);
            Logger2.logMessage("help_web_apge", help_web_page_url);
            troubleSigningInText.setText("" + help_web_page_url);
        } else {
            helpLayout.setVisibility(View.GONE);
        }

        return this.rootView;
    }

    /**
     * Shows or hides the whole root view (INVISIBLE keeps its layout space) and toggles the
     * buttons' focusability so hidden buttons cannot take key focus; each view is null-checked, so
     * it works before onCreateView too.
     */
    public void setNavigationVisible(boolean visible) {
        if (visible) {
            if (rootView != null)
                rootView.setVisibility(View.VISIBLE);
            if (leftButton != null)
                leftButton.setFocusable(true);
            if (rightButton != null)
                rightButton.setFocusable(true);
        } else {
            if (rootView != null)
                rootView.setVisibility(View.INVISIBLE);
            if (leftButton != null)
                leftButton.setFocusable(false);
            if (rightButton != null)
                rightButton.setFocusable(false);
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        Logger2.logMessage(logTag, "#onPause");
    }

    @Override
    public void onResume() {
        super.onResume();

        // Navigation is made visible only when this fragment is the top one of a MainActivity or
        // FragmentHelperActivity; otherwise it is left as it is.
        if (activity != null) {
            if (activity instanceof MainActivity && ((MainActivity) activity).isTopFragment(this)) {
                setNavigationVisible(true);
            } else if (activity instanceof FragmentHelperActivity && ((FragmentHelperActivity) activity).isTopFragment(this)) {
                setNavigationVisible(true);
            }

            // Coming back to this screen hides progress and re-arms the right button and
            // canSubmit, so the number can be submitted again.
            setProgressVisible(false);

            rightButton.setEnabled(true);

            canSubmit = true;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (activity != null) {
            // Clears the stored country name and code; each commit writes synchronously.
            PrefsHelper userPrefs = PrefsHelper.getInstance(activity);
            userPrefs.preferencesEditor.putString("pref_key_country_name", "").commit();
            userPrefs.preferencesEditor.putString("pref_key_country_code", "").commit();
        }
    }

    /**
     * Any view id other than the two buttons does nothing.
     */
    public View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            switch (id) {
                case R.id.action_left:
                    // The preference manager is refetched if null, creating the SDK first when
                    // that is null too.
                    if (preferenceManager == null) {
                        if (ottSdk == null) ottSdk = OttApi.getSdk(activity);
                        preferenceManager = ottSdk.getPreferenceManager();
                    }
                    // Acts only when a user is stored or the input indicator is visible; a
                    // session-expired sign-in opens the main screen and finishes this activity
                    // instead of going back.
                    if (preferenceManager.getLoggedUser() != null
                            || userNameFocusIndicator.getVisibility() == View.VISIBLE) {
                        if (screenType == NavScreen.SIGNIN_SESSION_EXPIRE) {
                            AppNavigator.openMainWithPartnerActivation(activity, false);
                            activity.finish();
                        } else {
                            activity.onBackPressed();
                        }
                    }
                    break;
                case R.id.action_right:
                    boolean validationSucceeded = true;
                    // With the indicator hidden, validation is skipped and the number is submitted
                    // as typed.
                    if (userNameFocusIndicator.getVisibility() == View.VISIBLE) {
                        if (loginMode.equalsIgnoreCase("1")) {
                            if (!ValidatorUtils.isValidEmail(mobileField.getText().toString())) {
                                mobileField.setBackgroundResource(R.drawable.text_field_background_error);
                                errorText.setText(getString(R.string.errorWrongEmailField));
                                errorText.setVisibility(View.VISIBLE);
                                validationSucceeded = false;
                            } else {
                                errorText.setVisibility(View.INVISIBLE);
                            }
                        } else if (loginMode.equalsIgnoreCase("2")) {
                            String enteredMobileNumber = mobileField.getText().toString();
                            String validRegex = ottSdk.getApplicationManager().getAppConfigurations().getValidMobileRegex();
                            boolean isValid;
                            // A configured regex must match the whole number: a blank regex
                            // accepts anything, and an exception while compiling or matching also
                            // counts as valid. Example: "[6-9][0-9]{9}" accepts "9876543210" and
                            // rejects "98765". Without a regex, the length must lie within the min
                            // and max integer resources, inclusive.
                            if (validRegex != null) {
                                try {
                                    String trimmedRegex = validRegex.trim();
                                    isValid = trimmedRegex.isEmpty() || Pattern.compile(trimmedRegex)
                                            .matcher(enteredMobileNumber).matches();
                                } catch (Exception e) {
                                    isValid = true;
                                }
                            } else {
                                isValid = enteredMobileNumber.length() >= resources.getInteger(R.integer.mobile_number_length_min)
                                        && enteredMobileNumber.length() <= resources.getInteger(R.integer.mobile_number_length_max);
                            }

                            if (isValid) {
                                errorText.setVisibility(View.INVISIBLE);
                            } else {
                                mobileField.setBackgroundResource(R.drawable.text_field_background_error);
                                errorText.setText(getString(R.string.error_valid_mobile_number));
                                errorText.setVisibility(View.VISIBLE);
                                validationSucceeded = false;
                            }
                        } else {
                            errorText.setVisibility(View.INVISIBLE);
                        }
                    } else {
                        errorText.setVisibility(View.INVISIBLE);
                    }

                    if (validationSucceeded) {
                        // The country code string, a dash, then the typed digits: digits
                        // 9876543210 become the code followed by "-9876543210".
                        fullMobileNumber = lastMobileNumber = getString(R.string.india_country_code) + "-" + mobileField.getText().toString();
                        // canSubmit goes false here and only onResume sets it true again; the
                        // right button is disabled as well, blocking repeat taps.
                        if (canSubmit) {
                            setProgressVisible(true);
                            if (rightButton != null) {
                                rightButton.setEnabled(false);
                            }
                            setProgressVisible(true);
                            canSubmit = false;
                            AnalyticsTracker.getInstance().trackEvent(AnalyticsParams.getInstance().signInInitiatedEvent, AnalyticsParams.getInstance().getBaseParams(activity));
                            if (ottSdk == null)
                                ottSdk = OttApi.getSdk(activity);

                            if (preferenceManager == null) {
                                preferenceManager = OttApi.getSdk(activity).getPreferenceManager();
                            }

                            if (ValidatorUtils.isNumber(fullMobileNumber)) {
                                isNumeric = true;
                            }

                            // With mobile OTP enabled no login call is made here: the host, which
                            // must be a FragmentHelperActivity, is pointed at mobile verification,
                            // navigates to OTP_VERIFY with the number and coming_from, and gets
                            // RESULT_OK.
                            if (AppConfig.isMobileOtpEnabled) {

                                FragmentHelperActivity helperActivity = (FragmentHelperActivity) activity;
                                helperActivity.targetScreen = NavScreen.MOBILE_VERIFY;
                                helperActivity.sourceScreen = sourceScreenType;

                                Bundle bundle = new Bundle();
                                bundle.putString("id", "login");
                                bundle.putString("reference_id", "login");
                                bundle.putString("COMING_FROM", NavScreen.SIGNIN.toString());
                                bundle.putString("phone_number", fullMobileNumber);
                                bundle.putString("coming_from", comingFrom);
                                ((FragmentHelperActivity) activity).navigateTo(NavScreen.OTP_VERIFY, bundle);
                                activity.setResult(Activity.RESULT_OK);
                            } else {
                                // Otherwise the SDK login gets the full number and an empty second
                                // argument; loginEnc with OtpSignInCallback is used only when the
                                // signin field of the encrypted-APIs list equals "true" in any
                                // case, each link of that chain null-checked.
                                Features features = null;
                                if (preferenceManager != null && preferenceManager.getSystemFeaturesData() != null
                                        && preferenceManager.getSystemFeaturesData().getSystemFeatures() != null) {
                                    features = preferenceManager.getSystemFeaturesData().getSystemFeatures();
                                }
                                if (features != null && features.getEncryptApisList() != null && features.getEncryptApisList().getFields() != null
                                        && features.getEncryptApisList().getFields().getSignin() != null && features.getEncryptApisList().getFields().getSignin().equalsIgnoreCase("true")) {
                                    ottSdk.getUserManager().loginEnc(fullMobileNumber, "", new OtpSignInCallback(SignInFragment2.this));
                                } else {
                                    ottSdk.getUserManager().login(fullMobileNumber, "", new SignInCallback(SignInFragment2.this));
                                }
                            }
                        }
                    }
                    break;
            }
        }
    };

    /**
     * Appends a key label to the given field and moves the cursor to the end; for the mobile field
     * it first hides the error and restores the focused background, undoing validation's error
     * styling.
     */
    @SuppressLint("SetTextI18n")
    public final void appendToMobileField(EditText editText, CharSequence keyboardText) {
        String nextValue;
        if (editText == mobileField) {
            errorText.setVisibility(View.INVISIBLE);
            mobileField.setBackground(getResources().getDrawable(R.drawable.text_field_background_focused));
        }
        String prevValue = editText.getText().toString();
        // On an empty field the label is parsed as an integer: "7" is appended, while "5" or "0"
        // shows an error toast instead. Later characters are appended unchecked.
        if (editText.getText().toString().length() == 0) {
            // a mobile number may only start with a digit above 5
            if (Integer.parseInt(keyboardText.toString()) > 5) {
                nextValue = prevValue + keyboardText;
                editText.setText(nextValue);
                editText.setSelection(editText.getText().length());
            } else {
                FragmentActivity context = activity;
                try {
                    // Cancelling the previous toast stops repeated invalid keys from queuing
                    // toasts; an exception here is printed and ignored.
                    if (toast4 != null) {
                        toast4.cancel();
                    }
                    toast4 = Toast.makeText(context, R.string.error_valid_mobile_number, Toast.LENGTH_SHORT);
                    toast4.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            nextValue = prevValue + keyboardText;
            editText.setText(nextValue);
            editText.setSelection(editText.getText().length());
        }
    }

    /**
     * After a successful sign-in, as on SignInFragment: the profile screen when profiles are on,
     * otherwise the main screen, and this activity closes.
     */
    public static void navigateAfterLogin(SignInFragment2 fragment) {
        // Hides progress; with profiles enabled the profiles screen opens and this activity is not
        // finished, and comingFrom is passed along.
        fragment.setProgressVisible(false);
        if (AppConfig.profilesEnabled) {
            AppNavigator.startFragmentHelperWithLanguages(fragment.activity, NavScreen.USER_PROFILES, NavScreen.SPLASH, 110, fragment.comingFrom, null);
        } else {
            AppNavigator.openMainWithPartnerActivation(fragment.activity, false);
            fragment.activity.finish();
        }
    }

    @Override
    public void onKey(Keyboard.Key key) {
        // Dispatches on the key's first code: 32 appends a space and the default appends the
        // label, both only while the input indicator is visible; 123123 and -1 do nothing.
        switch (key.codes[0]) {
            case 32:
                if (userNameFocusIndicator.getVisibility() == View.VISIBLE) {
                    appendToMobileField(mobileField, " ");
                }
                break;
            // Handled even with the indicator hidden: text from the last '@' on is cut before the
            // label is appended, unless '@' is the first character. Example: "name@a" becomes
            // "name" plus the label.
            case 54319:
            case 54320:
            case 54321:
                String activeField = mobileField.getText().toString();
                if (activeField.lastIndexOf('@') > 0) {
                    mobileField.setText(activeField.substring(0, activeField.lastIndexOf('@')));
                }
                appendToMobileField(mobileField, key.label);
                break;
            case 123123:
                break;
            // Deletes the last character while the indicator is visible; an empty field only gets
            // its cursor reset to the end.
            case -5:
                if (userNameFocusIndicator.getVisibility() == View.VISIBLE) {
                    EditText editText = mobileField;
                    String updatedDataStr = editText.getText().toString();
                    if (updatedDataStr.length() > 0) {
                        editText.setText(updatedDataStr.substring(0, updatedDataStr.length() - 1));
                    }
                    editText.setSelection(editText.getText().length());
                }
                break;
            case -1:
                break;
            default:
                if (userNameFocusIndicator.getVisibility() == View.VISIBLE) {
                    appendToMobileField(mobileField, key.label);
                }
                break;
        }
    }
}
