/*
 * Runs a sign-up screen where an on-screen keyboard grid types into an email and a password text
 * view, and Login with Amazon supplies the account profile. Which field receives keys, and what
 * the left and right buttons do, depends on which of the two focus indicators is visible. That
 * visibility is the state shared by onKey, the button listener and the edit helpers. onAttach
 * captures the activity. onCreateView inflates the layout, creates the RequestContext and starts
 * an authorize request whose success fetches the user profile. onActivityCreated then binds the
 * views and opens on the password step, onStart checks for an existing token, and onResume resumes
 * the request context and moves focus back to the keyboard.
 */
package com.evberen.ott.auth.amazon;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.inputmethodservice.Keyboard;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.amazon.identity.auth.device.AuthError;
import com.amazon.identity.auth.device.api.Listener;
import com.amazon.identity.auth.device.api.authorization.AuthCancellation;
import com.amazon.identity.auth.device.api.authorization.AuthorizationManager;
import com.amazon.identity.auth.device.api.authorization.AuthorizeListener;
import com.amazon.identity.auth.device.api.authorization.AuthorizeRequest;
import com.amazon.identity.auth.device.api.authorization.AuthorizeResult;
import com.amazon.identity.auth.device.api.authorization.ProfileScope;
import com.amazon.identity.auth.device.api.authorization.Scope;
import com.amazon.identity.auth.device.api.authorization.User;
import com.amazon.identity.auth.device.api.workflow.RequestContext;
import com.tvapp.vesta.R;
import com.evberen.ott.details.BaseScreenFragment;
import com.evberen.ott.constants.NavScreen;
import com.evberen.ott.constants.PopupType;
import com.evberen.ott.util.AppConstants;
import com.evberen.ott.util.AppNavigator;
import com.evberen.ott.util.Logger2;
import com.evberen.ott.util.OttApi;
import com.evberen.ott.util.PrefsHelper;
import com.evberen.ott.ui.activity.FragmentHelperActivity;
import com.evberen.ott.ui.activity.MainActivity;
import com.evberen.ottsdk.utils.ValidatorUtils;

import app.util.AppUtils;
import app.keyboard.grid.KeyboardSettings;

import java.util.HashMap;
import java.util.Objects;

public class SignupFragment extends BaseScreenFragment
        implements KeyboardSettings.KeyPressListener {

    /**
     * Tag passed to Logger2 by the authorization callbacks.
     */
    public final String logTag = SignupFragment.class.getSimpleName();

    public Activity activity;
    public Resources resources;
    /**
     * Holds the last "space not allowed" toast so that a repeated space press cancels it before
     * showing a new one, instead of stacking toasts.
     */
    public Toast toast5;
    /**
     * Drawable resource ids, assigned in onActivityCreated and passed to setBackgroundResource to
     * mark a field as idle, active or invalid.
     */
    public int normalBackground;
    public int focusedBackground;
    public int errorBackground;
    /**
     * Whichever of these two indicators is VISIBLE marks the active field; every key and button
     * handler branches on it, and when neither is visible, typed keys are dropped.
     */
    public AppCompatImageView emailFocusIndicator;
    public AppCompatImageView passwordFocusIndicator;
    public AppCompatTextView inputHint;
    public AppCompatTextView emailLabel;
    public AppCompatTextView emailField;
    public AppCompatTextView passwordLabel;
    public AppCompatTextView passwordField;
    public AppCompatTextView emailErrorField;
    public AppCompatTextView passwordErrorField;
    public AppCompatTextView termsText;
    public TextView privacyPolicyLink;
    public AppCompatButton leftActionButton;
    public AppCompatButton rightActionButton;

    /**
     * Created in onCreateView, or lazily in registerAuthorizationListener; onResume forwards to it
     * so the Amazon authorization result reaches the listener registered on it.
     */
    public RequestContext requestContext;

    public CheckBox showPasswordCheckbox;
    public LinearLayout showPasswordContainer;

    public View rootView;
    /**
     * Both package ids default to an empty string and are replaced from the fragment arguments in
     * onActivityCreated.
     */
    public String packageIdParam = "";

    public String packageId = "";

    public boolean isFreeTrial = false;
    public String packageName;
    public String packageCurrency;
    public String packageCurrencyValue;

    public boolean isLoading = false;

    public String spaceNotAllowedMessage;

    public LinearLayout keyboardContainer;
    public RecyclerView keyboardView;

    public int focusedTextColor;
    public int normalTextColor;

    @Override
    public void onKey(Keyboard.Key primaryCode) {
        // Only the first code of the key is used; the key label, not the code, is the text
        // appended for ordinary keys.
        int code = primaryCode.codes[0];
        switch (code) {

            case Keyboard.KEYCODE_DELETE:
                // Delete edits the active field only; with neither indicator visible it does
                // nothing.
                if (emailFocusIndicator.getVisibility() == View.VISIBLE) {
                    deleteLastCharacter(emailField);
                } else if (passwordFocusIndicator.getVisibility() == View.VISIBLE) {
                    deleteLastCharacter(passwordField);
                }
                break;

            case Keyboard.KEYCODE_SHIFT:
                break;

            // domain keys replace whatever follows the last '@'
            case 54319:
            case 54320:
            case 54321:
                // Example: with "name@old" in the email field, lastIndexOf('@') is 4, so the text
                // becomes "name" before the key label is appended; a leading '@' at index 0 is not
                // stripped because the check needs an index above 0.
                if (emailFocusIndicator.getVisibility() == View.VISIBLE) {
                    String currentText = emailField.getText().toString();
                    if (currentText.lastIndexOf('@') > 0) {
                        emailField.setText(currentText.substring(0, currentText.lastIndexOf('@')));
                    }
                    appendToField(emailField, primaryCode.label);
                    break;
                }

            // When the email field is not active, the domain-key cases above fall through to this
            // break, so those keys are ignored on the password step.
            case 123123:
                break;

            // Code 32 is the space key; spaces may go into the email text, but on the password
            // step they are rejected with a toast.
            case 32:
                if (emailFocusIndicator.getVisibility() == View.VISIBLE) {
                    appendToField(emailField, " ");
                } else if (passwordFocusIndicator.getVisibility() == View.VISIBLE) {
                    if (toast5 != null) {
                        toast5.cancel();
                    }
                    toast5 = Toast.makeText(activity, spaceNotAllowedMessage, Toast.LENGTH_SHORT);
                    toast5.show();
                }
                break;

            // Any other key appends its label to the active field, and typing clears a shown error
            // through appendToField.
            default:
                if (emailFocusIndicator.getVisibility() == View.VISIBLE) {
                    appendToField(emailField, primaryCode.label);
                } else if (passwordFocusIndicator.getVisibility() == View.VISIBLE) {
                    appendToField(passwordField, primaryCode.label);
                }
        }
    }

    /**
     * Removes one trailing character; on an empty field the text stays the same, but a visible
     * error is still cleared.
     */
    public final void deleteLastCharacter(AppCompatTextView field) {
        String existingText = field.getText().toString();
        if (existingText.length() > 0) {
            String newText = existingText.substring(0, existingText.length() - 1);
            field.setText(newText);
        }
        clearErrorFields();
    }

    /**
     * Clears at most one error per call, checking email first, and gives that field the focused
     * background again because the user is editing it.
     */
    public final void clearErrorFields() {
        if (emailErrorField.getVisibility() == View.VISIBLE) {
            emailField.setBackgroundResource(focusedBackground);
            emailErrorField.setVisibility(View.INVISIBLE);

        } else if (passwordErrorField.getVisibility() == View.VISIBLE) {
            passwordField.setBackgroundResource(focusedBackground);
            passwordErrorField.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Builds the new text by plain concatenation of the current text and the key label, then hides
     * any visible error so that a rejected field looks editable again after the next keystroke.
     */
    @SuppressLint("SetTextI18n")
    public final void appendToField(AppCompatTextView field, CharSequence keyLabel) {
        String newTextValue = field.getText().toString() + keyLabel;
        field.setText(newTextValue);
        clearErrorFields();
    }

    /**
     * Gives initial focus to the right-hand action button.
     */
    @Override
    public void setupScreen() {
        rightActionButton.requestFocus();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Requires non-null arguments; a missing key leaves the field default, and "package_id" is
        // taken only when its value is non-null.
        Bundle i = getArguments();
        if (i.containsKey("iap_package_id")) {
            packageId = i.getString("iap_package_id");
        }
        if (i.containsKey("package_id") && i.getString("package_id") != null) {
            packageIdParam = i.getString("package_id");
        }

        if (i.containsKey("iap_is_free_trial") && i.containsKey("iap_is_free_trial"))
            isFreeTrial = i.getBoolean("iap_is_free_trial");

        if (i.containsKey("iap_package_name"))
            packageName = i.getString("iap_package_name");

        if (i.containsKey("iap_package_currency"))
            packageCurrency = i.getString("iap_package_currency");

        if (i.containsKey("iap_package_currency_value"))
            packageCurrencyValue = i.getString("iap_package_currency_value");

        // Relies on onCreateView having already stored the inflated layout in rootView.
        View view = this.rootView;
        findStateViews(view);

        // Registers this fragment as the keyboard listener kept by the base class, so key presses
        // arrive in onKey.
        keyboardListener = this;
        Resources res = getResources();

        emailFocusIndicator = view.findViewById(R.id.emailFocusIndicator);
        passwordFocusIndicator = view.findViewById(R.id.passwordFocusIndicator);
        inputHint = view.findViewById(R.id.inputFieldHint);

        emailLabel = view.findViewById(R.id.emailFieldLabel);
        emailField = view.findViewById(R.id.emailField);

        passwordLabel = view.findViewById(R.id.passwordFieldLabel);
        passwordField = view.findViewById(R.id.passwordField);

        emailErrorField = view.findViewById(R.id.emailErrorField);
        passwordErrorField = view.findViewById(R.id.passwordErrorField);

        termsText = view.findViewById(R.id.terms_of_use);
        privacyPolicyLink = view.findViewById(R.id.privacy_policy_hyper_link);
        showPasswordContainer = view.findViewById(R.id.show_password_checkbox_container);
        showPasswordCheckbox = view.findViewById(R.id.show_password_checkbox);

        leftActionButton = view.findViewById(R.id.action_left);
        rightActionButton = view.findViewById(R.id.action_right);
        AppCompatButton languagesButton = view.findViewById(R.id.action_languages);

        spaceNotAllowedMessage = getString(R.string.space_is_not_allowed_in_password);

        passwordLabel.setText(getString(R.string.create_your_password,
                res.getInteger(R.integer.password_length_min),
                res.getInteger(R.integer.password_length_max)));

        // Store only the resource ids; each field's background is swapped later with
        // setBackgroundResource.
        normalBackground = R.drawable.text_field_background_normal;
        focusedBackground = R.drawable.text_field_background_focused;
        errorBackground = R.drawable.text_field_background_error;

        RelativeLayout keyboard_layout = view.findViewById(R.id.keyboardLayout);
        keyboard_layout.setBackground(VectorDrawableCompat.create(res, R.drawable.background_keyboard_container, null));
        keyboardContainer = view.findViewById(R.id.keyboardView);
        // Builds the keyboard grid with this fragment as the KeyPressListener and adds it to the
        // container; the same instance is reattached when the email step advances.
        keyboardView = new KeyboardSettings(activity, this).selectKeyboard(2);

        keyboardContainer.addView(keyboardView);

        focusedTextColor = res.getColor(R.color.header_edit_text_color_focused);
        normalTextColor = res.getColor(R.color.header_edit_text_color_normal);

        emailLabel.setText(Html.fromHtml("<font color=#80FFFFFF>" + res.getString(R.string.user_email_label) + "</font>"));
        passwordLabel.setText(Html.fromHtml("<font color=#80FFFFFF>" + res.getString(R.string.create_your_password,
                res.getInteger(R.integer.password_length_min),
                res.getInteger(R.integer.password_length_max)) + "</font>"));

        // Progress is shown before the Amazon flow completes; the error, cancel and exception
        // paths of that flow hide it again.
        setProgressVisible(true);
        // The screen opens on the password step: the password indicator is visible and the email
        // indicator keeps its layout default.
        passwordFocusIndicator.setVisibility(View.VISIBLE);
        passwordField.setBackgroundResource(focusedBackground);
        keyboardView.requestFocus();
        inputHint.setText(getString(R.string.enter_your_password));
        rightActionButton.setText(getString(R.string.action_continue));
        leftActionButton.setText(getString(R.string.action_back));
        showPasswordContainer.setVisibility(View.VISIBLE);

        emailLabel.setTextColor(focusedTextColor);
        // withAlpha(100) keeps the colour but sets its opacity to 100 of 255, about 39%, so the
        // email label and text appear dimmed while the password is being entered.
        emailLabel.setTextColor(emailLabel.getTextColors().withAlpha(100));
        emailField.setTextColor(focusedTextColor);
        emailField.setTextColor(emailField.getTextColors().withAlpha(100));
        passwordLabel.setTextColor(focusedTextColor);

        // Draws both link texts in their unfocused style; the focus listeners below redraw them
        // when they gain or lose focus.
        setupTermsLink(false);
        setupPrivacyPolicyLink(false);
        if (activity instanceof FragmentHelperActivity)
            ((FragmentHelperActivity) activity).hideProgress();

        leftActionButton.setOnClickListener(buttonClickListener);
        rightActionButton.setOnClickListener(buttonClickListener);

        // Focus only restyles the span; the real action is the view's click listener, because the
        // ClickableSpan onClick bodies are empty.
        termsText.setOnFocusChangeListener((view1, hasFocus) -> setupTermsLink(hasFocus));
        termsText.setOnClickListener(view12 -> {
            HashMap<String, Object> dialogArguments = new HashMap<>();
            dialogArguments.put(AppConstants.urlKey,
                    OttApi.getSdk(activity).getApplicationManager().getAppConfigurations().getTermsConditionsPageUrl());

            // The click opens the URL from the app configuration in a web-view popup. The cast
            // requires the host activity to be a FragmentActivity.
            AppNavigator.showDialogFragment((FragmentActivity) activity,
                    PopupType.DIALOG_WEBVIEW_POPUP,
                    dialogArguments,
                    null,
                    null);
        });

        privacyPolicyLink.setOnFocusChangeListener((view1, hasFocus) -> {
            setupPrivacyPolicyLink(hasFocus);
        });
        privacyPolicyLink.setOnClickListener(view1 -> {
            HashMap<String, Object> dialogArguments = new HashMap<>();
            dialogArguments.put(AppConstants.urlKey,
                    OttApi.getSdk(activity).getApplicationManager().getAppConfigurations().getPrivacyPolicyPageUrl());

            // Same web-view popup as the terms text, but loaded with the privacy policy URL from
            // the app configuration.
            AppNavigator.showDialogFragment((FragmentActivity) activity,
                    PopupType.DIALOG_WEBVIEW_POPUP,
                    dialogArguments,
                    null,
                    null);
        });
        // Switching the input type between the visible-password and password variations makes the
        // TextView show or mask the typed characters.
        showPasswordCheckbox.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            int inputType;
            if (isChecked) {
                inputType = InputType.TYPE_CLASS_TEXT
                        | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD;
            } else {
                inputType = InputType.TYPE_CLASS_TEXT
                        | InputType.TYPE_TEXT_VARIATION_PASSWORD;
            }
            passwordField.setInputType(inputType);
        });
    }

    /**
     * Rebuilds the privacy-policy text each time so the link part is drawn in the theme colour,
     * underlined only when focused; the default ClickableSpan draw state underlines, while the
     * normal span turns the underline off.
     */
    public final void setupPrivacyPolicyLink(boolean focus) {
        String linktxt = getResources().getString(R.string.privacy_policy);
        SpannableString spanString = new SpannableString(linktxt);

        ClickableSpan normal = new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint tp) {
                tp.setUnderlineText(false);
            }

            @Override
            public void onClick(View widget) {

            }
        };

        ClickableSpan hightlight = new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint tp) {
                super.updateDrawState(tp);
            }

            @Override
            public void onClick(View widget) {

            }
        };

        String link = getResources().getString(R.string.privacy_policy_link);
        int linkLength = link.length();
        // If the link text is not found in the full text, indexOf returns -1, setSpan throws, the
        // exception is swallowed and the view keeps its previous text.
        int startIdx = linktxt.indexOf(link);
        try {
            if (focus) {
                spanString.setSpan(hightlight, startIdx, linkLength + startIdx, 0);
                spanString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.theme_color)), startIdx, linkLength + startIdx, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                spanString.setSpan(normal, startIdx, linkLength + startIdx, 0);
                spanString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.theme_color)), startIdx, linkLength + startIdx, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            privacyPolicyLink.setText(spanString, TextView.BufferType.SPANNABLE);
        } catch (Exception ignored) {
        }
    }

    /**
     * Works like setupPrivacyPolicyLink, but on the terms text, with the clickable span reaching
     * to the end of the sentence.
     */
    public final void setupTermsLink(boolean focus) {
        String linktxt = getResources().getString(R.string.accept_promotional_term);
        SpannableString spanString = new SpannableString(linktxt);

        ClickableSpan normal = new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint tp) {
                tp.setUnderlineText(false);
            }

            @Override
            public void onClick(View widget) {

            }
        };

        ClickableSpan hightlight = new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint tp) {
                super.updateDrawState(tp);
            }

            @Override
            public void onClick(View widget) {

            }
        };

        String link = getResources().getString(R.string.terms);
        int linkLength = link.length();
        int startIdx = linktxt.indexOf(link);
        try {
            if (focus) {
                // Example: in a 30-character text with a 5-character link word at index 20, the
                // clickable span covers 20–30 while the colour covers only 20–25.
                spanString.setSpan(hightlight, startIdx, linktxt.length(), 0);
                spanString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.theme_color)), startIdx, linkLength + startIdx, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                spanString.setSpan(normal, startIdx, linktxt.length(), 0);
                spanString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.theme_color)), startIdx, linkLength + startIdx, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            termsText.setText(spanString, TextView.BufferType.SPANNABLE);
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Captured here because the keyboard, network and dialog calls later use this activity
        // reference instead of calling getActivity again.
        activity = getActivity();
        resources = getResources();
        Bundle i = getArguments();
        NavScreen navScreenType = NavScreen.SIGNUP;


        try {
            navScreenType = (NavScreen) i.getSerializable("screen_type");
        } catch (Exception e) {
            navScreenType = NavScreen.SIGNUP;
        }


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflated without attaching to the container; the fragment manager adds the returned
        // view.
        rootView = inflater.inflate(R.layout.fragment_signup, container, false);

        // Authorization starts as soon as the view is created; activity was set earlier in
        // onAttach, which runs before onCreateView.
        requestContext = RequestContext.create(activity);
        registerAuthorizationListener();

        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (activity != null) {
            // commit writes each empty value synchronously, so the stored country name and code
            // are cleared when the fragment is destroyed.
            PrefsHelper.getInstance(activity).preferencesEditor.putString("pref_key_country_name", "").commit();
            PrefsHelper.getInstance(activity).preferencesEditor.putString("pref_key_country_code", "").commit();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (activity != null) {

            // Must run on every resume so that an authorization finished in the browser or another
            // app is delivered to the listener registered on this context.
            requestContext.onResume();
            // Focus is reclaimed only when this fragment is on top of its host activity, so a
            // fragment covering it keeps focus.
            if (activity instanceof MainActivity && ((MainActivity) activity).isTopFragment(this)) {
                Objects.requireNonNull(getView()).setFocusable(true);
                Handler handler = new Handler();
                // The default Handler posts to the looper of the thread calling onResume, here the
                // main thread, and moves focus to the keyboard grid after 300 ms.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        keyboardView.requestFocus();

                    }
                }, 300);
            } else if (activity instanceof FragmentHelperActivity &&
                    (((FragmentHelperActivity) activity).isTopFragment(this))) {
                Objects.requireNonNull(getView()).setFocusable(true);
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        keyboardView.requestFocus();

                    }
                }, 300);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Requires the view to still exist; it is made focusable again in onResume when the
        // fragment is on top.
        Objects.requireNonNull(getView()).setFocusable(false);
    }

    @Override
    public void onStart() {
        super.onStart();

        try {
            // Asks for the same profile and postal-code scopes as the authorize request started in
            // registerAuthorizationListener.
            Scope[] requestedScopes = {ProfileScope.profile(), ProfileScope.postalCode()};

            // Inside the anonymous listener, "this" is the listener itself, so the helpers created
            // below get the LoginFragmentRef and reach the fragment through its field.
            AuthorizationManager.getToken(activity, requestedScopes, new LoginFragmentRef(this) {
                @Override
                public void onSuccess(final AuthorizeResult authorizeResult) {
                    if (isAdded()) {
                        // A returned token starts an Amazon sign-out; a null token instead posts
                        // the fetching-email toast to the UI thread.
                        if (authorizeResult.getAccessToken() != null) {
                            try {
                                AuthorizationManager.signOut(activity, new AmazonSignOutListener(this));
                            } catch (Exception e) {

                            }
                        } else if (activity != null) {
                            activity.runOnUiThread(new ShowFetchingEmailToast(this));
                        }
                    }
                }

                @Override
                public void onError(final AuthError authError) {
                    if (isAdded()) {
                        // On a token error, the progress indicator is hidden and the error is
                        // shown as a toast on the UI thread.
                        setProgressVisible(false);
                        if (activity != null) {
                            activity.runOnUiThread(new AuthErrorToast(this, authError));
                        }
                    }
                }
            });
        } catch (Exception ex) {
            setProgressVisible(false);
        }
    }

    public final void registerAuthorizationListener() {
        try {
            // requireNonNull throws when no activity is attached; the catch below then only logs,
            // and no authorization starts.
            if (requestContext == null)
                requestContext = RequestContext.create(Objects.requireNonNull(activity));

            // Success leads to fetchUserProfile; the isAdded checks skip work once the fragment is
            // detached, while cancel always hides progress.
            requestContext.registerListener(new AuthCallbackHelper(this) {
                @Override
                public void onSuccess(AuthorizeResult authorizeResult) {
                    if (isAdded()) {
                        fetchUserProfile(SignupFragment.this);
                    }
                }

                @Override
                public void onError(AuthError authError) {
                    if (isAdded()) {
                        Logger2.log(logTag, "AuthError during authorization" + authError);
                        if (activity != null) {
                            activity.runOnUiThread(new AuthErrorToast2(this, authError));
                        }
                    }
                }

                @Override
                public void onCancel(AuthCancellation authCancellation) {
                    Logger2.log(logTag, "User cancelled authorization");
                    if (activity != null) {
                        activity.runOnUiThread(new SignUpPermissionPrompt(this));
                    }
                    setProgressVisible(false);
                }
            });

            // Requested after the listener is registered, so the result, whether success, error or
            // cancel, arrives through the callbacks above.
            AuthorizationManager.authorize(
                    new AuthorizeRequest.Builder(requestContext)
                            .addScopes(ProfileScope.profile(), ProfileScope.postalCode())
                            .build()
            );
        } catch (Exception e) {
            Logger2.log("TAG", "User crash authorization: " + e.getMessage());
        }
    }


    /**
     * Created when the fragment is constructed, but it reads the view fields only at click time,
     * after onActivityCreated has bound them.
     */
    public View.OnClickListener buttonClickListener = new SignUpHelper(this) {
        @Override
        public void onClick(View v) {
            int id = v.getId();

            // On the password step, Back leaves the screen; otherwise it resets the email styling,
            // relabels the right button as Next and hides both errors.
            if (id == R.id.action_left) {
                if (passwordFocusIndicator.getVisibility() == View.VISIBLE) {
                    if (activity != null)
                        activity.onBackPressed();
                } else {
                    if (emailFocusIndicator.getVisibility() == View.VISIBLE) {
                        emailField.setBackgroundResource(normalBackground);
                        emailFocusIndicator.setVisibility(View.INVISIBLE);
                        emailLabel.setTextColor(normalTextColor);
                        passwordLabel.setTextColor(normalTextColor);
                    }
                    rightActionButton.setText(getText(R.string.action_next));
                    emailErrorField.setVisibility(View.INVISIBLE);
                    passwordErrorField.setVisibility(View.INVISIBLE);
                }
            } else if (id == R.id.action_right) {
                boolean validEmail = true;
                boolean validPassword = true;

                // Only the active field is validated; the else-if means that at most one of the
                // two flags becomes false.
                if (emailFocusIndicator.getVisibility() == View.VISIBLE
                        && !ValidatorUtils.isValidEmail(emailField.getText().toString())) {
                    emailErrorField.setVisibility(View.VISIBLE);
                    emailField.setBackgroundResource(errorBackground);
                    validEmail = false;
                } else if (passwordFocusIndicator.getVisibility() == View.VISIBLE
                        && ((passwordField.getText().length() < resources.getInteger(R.integer.password_length_min))
                        || (passwordField.getText().length() > resources.getInteger(R.integer.password_length_max)))) {
                    // The password length must lie within the resource minimum and maximum
                    // inclusive; with a minimum of 6 and a maximum of 12, lengths of 5 and 13
                    // fail, while 6 and 12 pass.
                    passwordErrorField.setVisibility(View.VISIBLE);
                    passwordField.setBackgroundResource(errorBackground);
                    validPassword = false;
                }

                // An invalid field keeps its error shown and stops here; a valid one clears both
                // errors before the step logic runs.
                if (!(validEmail && validPassword)) {
                    return;
                } else {
                    emailErrorField.setVisibility(View.INVISIBLE);
                    passwordErrorField.setVisibility(View.INVISIBLE);
                }
                if (passwordFocusIndicator.getVisibility() == View.VISIBLE) {

                    setProgressVisible(true);

                    String mEmail = emailField.getText().toString();

                    // Sign-up needs the email, normally shown dimmed above the password; an empty
                    // email hides the progress and shows a toast instead of calling the server.
                    if (mEmail.equalsIgnoreCase("")) {
                        setProgressVisible(false);
                        Toast.makeText(activity, "email id not found.", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    String password = passwordField.getText().toString();
                    String userLang = "";

                    // The language is sent as an empty string; SignUpUserCallback receives the
                    // email and password that were submitted.
                    OttApi.getSdk(activity).getUserManager().signupWithPayment(mEmail, password, userLang, new SignUpUserCallback(this, mEmail, password));
                } else if (emailFocusIndicator.getVisibility() == View.VISIBLE) {
                    // A valid email moves the screen to the password step, swapping indicators,
                    // backgrounds, label colours, hint and button text.
                    emailFocusIndicator.setVisibility(View.INVISIBLE);
                    emailField.setBackgroundResource(normalBackground);
                    passwordField.setBackgroundResource(focusedBackground);
                    passwordFocusIndicator.setVisibility(View.VISIBLE);
                    rightActionButton.setText(getString(R.string.action_sing_up));
                    showPasswordContainer.setVisibility(View.VISIBLE);
                    inputHint.setText(getString(R.string.enter_your_password));
                    // Removes the grid from the container and adds it back, so the same keyboard
                    // instance serves the password step.
                    keyboardContainer.removeAllViews();
                    keyboardContainer.addView(keyboardView);
                    emailLabel.setTextColor(normalTextColor);
                    passwordLabel.setTextColor(focusedTextColor);
                }
            }
        }
    };

    /**
     * The token listener of onStart; the sign-out and toast helpers it starts reach the fragment
     * through it.
     */
    public abstract static class LoginFragmentRef implements Listener<AuthorizeResult, AuthError> {
        public final SignupFragment fragment;

        /**
         * The reference is final and set once, so every callback built from this listener reaches
         * the same fragment.
         */
        public LoginFragmentRef(SignupFragment fragment) {
            this.fragment = fragment;
        }
    }

    /**
     * Called after a successful authorization; UserEmailListener receives the fetched profile, and
     * a thrown exception only hides the progress.
     */
    public static void fetchUserProfile(final SignupFragment signUpFragment) {
        try {
            User.fetch(signUpFragment.activity, new UserEmailListener(signUpFragment));
        } catch (Exception ex) {
            signUpFragment.setProgressVisible(false);
        }

    }

    public static void showFailureDialog(final SignupFragment signUpFragment, final String message) {
        HashMap<String, Object> dialogArguments = new HashMap<>();
        dialogArguments.put("dialog_key_message", message);

        // Shows the message in the failure popup under "dialog_key_message"; the cast requires the
        // fragment's activity to be a FragmentActivity, and LoginSuccessDialogListener receives
        // the dialog's result.
        AppNavigator.showDialogFragment((FragmentActivity) signUpFragment.activity,
                PopupType.DIALOG_FAILURE_POPUP,
                dialogArguments,
                null,
                new LoginSuccessDialogListener(signUpFragment));
    }

}
