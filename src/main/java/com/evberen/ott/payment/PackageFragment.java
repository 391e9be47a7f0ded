/*
 * Shows the subscription packages a user can buy, grouped by billing duration, and starts the
 * purchase for the package picked. onCreateView asks the OttSDK payment manager for packages
 * according to planAction, and the callback classes hand the result to bindPackageData.
 * bindPackageData fills the duration radio buttons and the feature map, then calls
 * rebuildPackageList, which filters the responses by the selected duration and the device's
 * gateway into packageResponses for PackageAdapter. Clicking a row runs resumeInterruptedPayment,
 * which either offers to resume a transaction stored in preferences or calls proceedToPayment to
 * start billing, IAPActivity or the sign-up screen. The fragment, its listeners and the nested
 * adapters share mutable fields such as selectedPosition, selectedDurationCode,
 * defaultPackageMasterId and hasSelectableItem, so bindPackageData must run before any rebuild or
 * row binding.
 */
package com.evberen.ott.payment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.tvapp.vesta.R;
import com.evberen.ott.billing.viewmodel.PackageViewModel;
import com.evberen.ott.callback.ViewMarker;
import com.evberen.ott.constants.NavScreen;
import com.evberen.ott.constants.PlanAction;
import com.evberen.ott.constants.PopupType;
import com.evberen.ott.constants.PurchaseType;
import com.evberen.ott.iap.IAPActivity;
import com.evberen.ott.model.BaseModel;
import com.evberen.ott.model.BaseResponse;
import com.evberen.ott.model.LinkDetails;
import com.evberen.ott.model.PaymentDetails;
import com.evberen.ott.details.BaseScreenFragment;
import com.evberen.ott.ui.activity.FragmentHelperActivity;
import com.evberen.ott.ui.activity.MainActivity;
import com.evberen.ott.util.AnalyticsTracker;
import com.evberen.ott.util.AppConfig;
import com.evberen.ott.util.AppConstants;
import com.evberen.ott.util.AppNavigator;
import com.evberen.ott.util.GridSpacingDecoration;
import com.evberen.ott.util.Logger;
import com.evberen.ott.util.OttApi;
import com.evberen.ott.util.PrefsHelper;
import com.evberen.ottsdk.OttSDK;
import com.evberen.ottsdk.enums.Device;
import com.evberen.ottsdk.managers.MediaCatalog.MediaCatalogManager;
import com.evberen.ottsdk.model.Card;
import com.evberen.ottsdk.model.SignUPWithPaymentResponse;
import com.evberen.ottsdk.model.User;
import com.evberen.ottsdk.model.payments.OrderIdResponse;
import com.evberen.ottsdk.model.payments.packagefeature.Duration;
import com.evberen.ottsdk.model.payments.packagefeature.Feature;
import com.evberen.ottsdk.model.payments.packagefeature.FreeTrial;
import com.evberen.ottsdk.model.payments.packagefeature.Master;
import com.evberen.ottsdk.model.payments.packagefeature.PackageGeneric;
import com.evberen.ottsdk.model.payments.packagefeature.PackageInfo;
import com.evberen.ottsdk.model.payments.packagefeature.PackageResponse;
import com.evberen.ottsdk.model.payments.packagefeature.Parameters;
import com.evberen.ottsdk.model.user.Configs;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Static helpers below take the fragment as their first argument and forward to its instance
 * methods. Instance state is spread over public fields that the nested adapters, the key and click
 * listeners and the payment flow all read and write.
 */
public class PackageFragment extends BaseScreenFragment implements ViewMarker {
    public RecyclerView packageRecyclerView;
    public OttSDK ottSdk;
    public String packageName;
    /**
     * Stops the pollOrderStatus loop when true. The loop clears it again once it gives up, so a
     * later poll can start fresh.
     */
    public boolean pollStopped = false;
    /**
     * Created when the fragment is constructed, so it posts to that thread's looper.
     * pollOrderStatus reschedules itself on it every 10 seconds and removes itself from it when
     * the poll ends.
     */
    public final Handler pollHandler = new Handler();
    public int whiteColor;
    /**
     * Read by onPaymentResult, whose target parameters supply the success, free-trial and
     * subscription texts. When it is null, fixed defaults are used instead.
     */
    public OrderIdResponse orderIdResponse;
    /**
     * View model obtained in onCreateView and scoped to this fragment. launchGoogleBilling does
     * nothing while it is still null.
     */
    public PackageViewModel packageGeneric;
    /**
     * Last non-null PackageGeneric given to bindPackageData. rebuildPackageList iterates its
     * response list, so this field must be set before any rebuild, including the one triggered by
     * a radio click.
     */
    public PackageGeneric packageGeneric2;
    public LinearLayoutManager layoutManager;
    public RadioGroup planTypeGroup;
    public NavScreen screenType;
    public RadioButton planType1Radio;
    public RadioButton planType2Radio;
    /**
     * Duration code of the checked radio button. It filters both rebuildPackageList and the rows
     * bound by PackageAdapter, and it is compared case-insensitively with the radio tags. It is
     * null until bindPackageData runs, and that method falls back to "M" when no default is given.
     */
    public String selectedDurationCode;
    public RelativeLayout mainLayout;
    public RelativeLayout planType2Layout;
    public RelativeLayout headerLayout;
    /**
     * Written only by isFirstItemFocused, and only when the first row holds focus.
     */
    public boolean focusedFlag = false;
    /**
     * Feature text with both placeholders removed and the free-trial message appended. A radio
     * click prefixes it with the radio label to rebuild the first entry of featureTexts. When
     * several features start with the duration placeholder, the last one processed wins.
     */
    public String featureDescription;
    public View planType1View;
    public View planType2View;
    public AppCompatTextView titleView;
    public AppCompatTextView noteText;
    public AppCompatTextView subTitleText;
    public AppCompatTextView disclaimerText;
    public RelativeLayout featureMainLayout;
    /**
     * Filtered list backing PackageAdapter. A list index equals an adapter position, which is also
     * what selectedPosition indexes in proceedToPayment.
     */
    public List<PackageResponse> packageResponses = new ArrayList<>();
    /**
     * Maps a feature's index to a LinkDetails whose title holds the feature code and whose url
     * holds the feature's data type. Row binding looks each code up in a package's features JSON
     * and passes the data type on to FeatureAdapter as the description.
     */
    public SparseArray<LinkDetails> featureMap = new SparseArray<LinkDetails>();
    public List<Duration> durations;
    public List<String> featureTexts = new ArrayList<>();
    public PackageAdapter packageAdapter;
    /**
     * Adapter position of the chosen row; -1 means none has been chosen. Auto-selection during
     * binding, a row click or a row gaining focus sets it. proceedToPayment uses it as a list
     * index, so it must be valid before payment starts.
     */
    public int selectedPosition = -1;
    /**
     * Package master id of the row to preselect; -1 means none. bindPackageData takes it from the
     * server, and when the server gives none, binding position 0 adopts that row's master id.
     */
    public int defaultPackageMasterId;
    /**
     * True until the user clicks a row. While true, binding marks as selected the row whose master
     * id equals defaultPackageMasterId. After a click, every row gets the plain border and
     * highlighting follows focus.
     */
    public boolean autoSelectMaster = true;
    public FragmentActivity hostActivity2;
    public PlanAction planAction;
    public String sourceMenu = null;
    /**
     * Milliseconds of order polling done so far. It grows by 10000 per poll and is compared with
     * AppConstants.reminderIntervalMillis. Nothing in the poll resets it.
     */
    public long pollElapsed = 0L;
    public String orderId = "";
    public String iapPackageId = "";
    public boolean freeTrialSelected = false;
    public AppCompatTextView noPackagesText;
    public String packageId = "";
    /**
     * Despite its name, true means that no selectable, unsubscribed package has been bound since
     * the last radio click. Binding such a package sets it to false, and a radio click sets it
     * back to true. If it is still true after a row's last package, the package list is made
     * unfocusable.
     */
    public boolean hasSelectableItem = true;
    public String planName;
    public String currency;
    public String planValue;
    public String durationCode;
    public String packageType;
    public String gateway;
    /**
     * Set in onAttach when the arguments carry AppConstants.launchIdKey. When true, extrasBundle
     * is merged into navigation and purchase bundles.
     */
    public boolean hasExtras = false;
    /**
     * Replaced by the host activity's intent extras in onAttach when hasExtras is true. Otherwise
     * it stays the empty bundle created here.
     */
    public Bundle extrasBundle = new Bundle();
    /**
     * Package matched in proceedToPayment. getSkuType and launchGoogleBilling read its parameters
     * and free-trial state to pick the product code and its type.
     */
    public com.evberen.ottsdk.model.payments.packagefeature.Package selectedPackage;
    /**
     * Starts at 1. Binding moves it to the position of the row whose master id is the default, and
     * focusFirstFeature tries that row before scanning the others.
     */
    public int selectedFeatureIndex = 1;
    public View rootView;
    /**
     * Assigned only on the sign-up or guest path of proceedToPayment, where it is the package with
     * duration code "Y", or an empty Package when there is none. buildIapBundle reads it without a
     * null check.
     */
    public com.evberen.ottsdk.model.payments.packagefeature.Package yearlyPackage;
    /**
     * Same as yearlyPackage but for duration code "M". onPaymentResult writes its currency after
     * the yearly one, so the monthly values win when both are set.
     */
    public com.evberen.ottsdk.model.payments.packagefeature.Package monthlyPackage;
    /**
     * Switches PartnerAdapter between a fixed ten-slot preview and the full list, and chooses the
     * item layout. It is true while the see-all dialog is open, and only that dialog's close
     * button resets it.
     */
    public boolean showAllPartners = false;
    /**
     * Set lazily in proceedToPayment. signUpWithPayment reads it without a check, so before that
     * call a null value ends in that method's catch block.
     */
    public PrefsHelper preferenceHelper;

    @Override
    public void setupScreen() {

    }

    /**
     * Starts a sign-up that includes payment, passing the stored device user id and a
     * PaymentErrorCallback2 that carries every argument for the later steps. Any exception, such
     * as a null preferenceHelper, goes to navigateAfterSignup(false), which only hides the
     * progress bar.
     */
    public static void signUpWithPayment(PackageFragment fragment, String email, String password, String signUpReferenceId,
            String packId, String transactionId, String userId, Button button) {
        try {
            String deviceUserId = fragment.preferenceHelper.preferences.getString("pref_key_device_user_id", "");
            OttSDK instance = OttSDK.getInstance();
            PaymentErrorCallback2 callback = new PaymentErrorCallback2(fragment, signUpReferenceId, packId, transactionId,
                    userId, button, email, password);
            Configs configs = instance.getPreferenceManager().getConfigurationData().getConfigs();
            // The encrypted endpoint is used only when the app build enables encryption and the
            // server config value encryptAuthApi equals "true" in any letter case. A null value
            // selects the plain endpoint.
            if (AppConfig.isEncryptionEnabled && configs.getEncryptAuthApi() != null
                    && configs.getEncryptAuthApi().equalsIgnoreCase("true")) {
                instance.getUserManager().signupWithPaymentEnc(email, password, deviceUserId, callback);
            } else {
                instance.getUserManager().signupWithPayment(email, password, deviceUserId, callback);
            }
        } catch (Exception e) {
            fragment.navigateAfterSignup(false);
        }
    }

    /**
     * With false, navigateAfterSignup only hides the progress bar; with true, it navigates
     * according to the logged-in state.
     */
    public static void navigateAfterSignupCallback(PackageFragment fragment, boolean successful) {
        fragment.navigateAfterSignup(successful);
    }

    /**
     * Finishes a pending sign-up by sending the payment JSON for the given reference id.
     * ResumeTransactionCallback receives the outcome along with the button. The JSON takes the
     * fragment's current gateway field, not a stored one, and the encrypted or plain endpoint is
     * chosen by the same rule as signUpWithPayment.
     */
    public static void completeSignUpWithPayment(PackageFragment fragment, int referenceId, String packages,
            String transactionId, String userId, Button button) {
        OttSDK instance = OttSDK.getInstance();
        ResumeTransactionCallback callback = new ResumeTransactionCallback(fragment, button);
        // Progress is shown before the request is sent; hiding it is left to the result path.
        fragment.setProgressVisible(true);
        Configs configs = instance.getPreferenceManager().getConfigurationData().getConfigs();
        if (AppConfig.isEncryptionEnabled && configs.getEncryptAuthApi() != null
                && configs.getEncryptAuthApi().equalsIgnoreCase("true")) {
            instance.getUserManager().signupWithPaymentCompleteEnc(referenceId, null,
                    fragment.buildPaymentJson(packages, transactionId, userId), callback);
        } else {
            instance.getUserManager().signupWithPaymentComplete(referenceId, null,
                    fragment.buildPaymentJson(packages, transactionId, userId), callback);
        }
    }

    /**
     * Blanks every stored sign-up and resume key, so resumeInterruptedPayment finds nothing to
     * resume afterwards.
     */
    public static void resetSignUpState(PackageFragment fragment) {
        fragment.clearSignUpPreferences();
    }

    /**
     * Shows the in-app result dialog after a resumed transaction. The title and messages come from
     * server configs and from sdkResult or sdkError; the arguments serve only as defaults.
     * iconType "0" takes the retry-failure texts, any other value takes the success texts. Any
     * exception while reading configs restores all three defaults.
     */
    public static void showPaymentResultDialog(PackageFragment fragment, String iconType, String defaultTitle,
            String defaultMessage, String actionLabel, boolean navigateOnDismiss, Object sdkResult,
            com.evberen.ottsdk.model.Error sdkError) {
        fragment.setProgressVisible(false);
        String title = defaultTitle;
        String message = defaultMessage;
        String freeTrailMessage = null;
        Configs configs = null;
        try {
            configs = OttSDK.getInstance().getPreferenceManager().getConfigurationData().getConfigs();
            if (configs != null) {
                // Retry-failure path: the configured failure message becomes the title and the
                // message is emptied. It can also clear the stored transaction when the retry
                // window has passed or the error says the user already exists.
                if (iconType.equalsIgnoreCase("0")) {
                    title = configs.getPendingInAppReTryFailureMessage2();
                    message = "";
                    try {
                        String retryDurationValue = configs.getAllowedPendingInAppReTryDuration();
                        if (retryDurationValue != null) {
                            try {
                                if (!retryDurationValue.equalsIgnoreCase("")) {
                                    // The stored value is an epoch time in milliseconds, while the
                                    // configured duration is in seconds. For example, a stored
                                    // time of 1000000 and an allowed value of 300 clear the state
                                    // once the current time exceeds 1300000. A value that is not
                                    // numeric throws, and the exception is ignored.
                                    String savedTime = PrefsHelper.getInstance(fragment.getActivity()).preferences
                                            .getString("pref_key_in_app_failure_retry_duration", "");
                                    if (savedTime != null && !savedTime.equalsIgnoreCase("")) {
                                        long retryDuration = Long.valueOf(savedTime);
                                        long allowedRetryDuration = Long.valueOf(retryDurationValue);
                                        if (System.currentTimeMillis() - retryDuration > allowedRetryDuration * 1000L) {
                                            fragment.clearSignUpPreferences();
                                        }
                                    }
                                }
                            } catch (Exception e) {
                            }
                        }
                        if (sdkError != null) {
                            try {
                                // Error code -100 switches the title to the configured
                                // user-already-exists message and clears the stored sign-up state,
                                // so that transaction is not offered again.
                                if (sdkError.getCode() != null && sdkError.getCode().intValue() == -100) {
                                    title = configs.getUserAlreadyExistErrorMessageForAmazon();
                                    fragment.clearSignUpPreferences();
                                }
                            } catch (Exception e) {
                            }
                        }
                    } catch (Exception e) {
                    }
                } else {
                    // Success path: resultFailed is set when reading the result or the configs
                    // throws. The title then falls back to the configured success message, or to
                    // defaultTitle when that too fails.
                    boolean resultFailed = false;
                    if (sdkResult != null) {
                        try {
                            title = "Success";
                            // For a sign-up response, the title is its message and the message is
                            // its subscription text. If reading the subscription text throws, the
                            // login response message is used instead, or null when there is none.
                            if (sdkResult instanceof SignUPWithPaymentResponse) {
                                SignUPWithPaymentResponse signUpWithPaymentResponse = (SignUPWithPaymentResponse) sdkResult;
                                title = signUpWithPaymentResponse.getMessage();
                                freeTrailMessage = signUpWithPaymentResponse.getFreeTrailMessage();
                                try {
                                    message = signUpWithPaymentResponse.getSubscriptionMessage();
                                } catch (Exception e) {
                                    if (signUpWithPaymentResponse.getLoginResponse() != null
                                            && signUpWithPaymentResponse.getLoginResponse().getMessage() != null) {
                                        message = signUpWithPaymentResponse.getLoginResponse().getMessage();
                                    } else {
                                        message = null;
                                    }
                                }
                            } else if (sdkResult instanceof OrderIdResponse) {
                                OrderIdResponse.TargetParams targetParams = ((OrderIdResponse) sdkResult).getTargetParams();
                                if (targetParams == null) {
                                    message = "";
                                    freeTrailMessage = "";
                                } else {
                                    freeTrailMessage = targetParams.getMsg2() != null ? targetParams.getMsg2() : "";
                                    if (targetParams.getMsg1() != null) {
                                        title = targetParams.getMsg1();
                                    }
                                    message = targetParams.getMsg3() != null ? targetParams.getMsg3() : "";
                                }
                            } else {
                                message = null;
                                freeTrailMessage = null;
                                title = null;
                            }
                            if (title == null || title.equalsIgnoreCase("")) {
                                title = configs.getPendingInAppReTrySuccessfulMessage();
                            }
                            // The message is normalised to "" so the map-building step below can
                            // compare it with equalsIgnoreCase.
                            if (message == null || message.equalsIgnoreCase("")) {
                                message = "";
                            }
                        } catch (Exception e) {
                            resultFailed = true;
                        }
                    } else {
                        try {
                            title = configs.getPendingInAppReTrySuccessfulMessage();
                            message = "";
                        } catch (Exception e) {
                            resultFailed = true;
                        }
                    }
                    if (resultFailed) {
                        // fall back to the default title, preferring the configured success message
                        title = defaultTitle;
                        try {
                            title = configs.getPendingInAppReTrySuccessfulMessage();
                        } catch (Exception e) {
                        }
                        message = "";
                    }
                }
            }
        } catch (Exception e) {
            title = defaultTitle;
            message = defaultMessage;
            freeTrailMessage = null;
        }

        // Empty message and free-trial strings are left out of the map rather than passed as empty
        // values. The icon flag is always "true", and the icon type is passed through.
        // ButtonActionCallback receives the action label and navigateOnDismiss to decide what
        // happens when the dialog closes.
        HashMap<String, String> params = new HashMap<>();
        params.put("dialog_key_message_title", title);
        if (!message.equalsIgnoreCase("")) {
            params.put("dialog_key_message", message);
        }
        if (freeTrailMessage != null && !freeTrailMessage.equalsIgnoreCase("")) {
            params.put("dialog_key_message_free_trail", freeTrailMessage);
        }
        params.put("dialog_key_action_label", actionLabel);
        params.put("dialog_key_show_s_f_icon", "true");
        params.put("dialog_key_show_s_f_icon_type", iconType);
        AppNavigator.showDialogFragment(fragment.hostActivity2, PopupType.DIALOG_IN_APP_RESUME_FAILURE_INTERACTION_MESSAGE,
                params, null, new ButtonActionCallback(fragment, actionLabel, navigateOnDismiss));
    }

    public static JSONObject buildPaymentJsonFor(PackageFragment fragment, String packages, String transactionId,
            String userId) {
        return fragment.buildPaymentJson(packages, transactionId, userId);
    }

    /**
     * Fills the screen from the SDK's PackageGeneric: title, note, duration radio buttons, default
     * master id and feature texts. It then rebuilds the filtered package list. A null generic only
     * hides the progress bar. Any exception shows an error view whose retry calls fetchPackages
     * again.
     */
    public static void bindPackageData(PackageFragment fragment, PackageGeneric generic) {
        Duration firstDuration = null;
        try {
            if (generic != null) {
                fragment.mainLayout.setVisibility(View.VISIBLE);
                fragment.packageGeneric2 = generic;
                fragment.titleView.setText(generic.getTitle());
                fragment.noteText.setText(generic.getDescription());
                fragment.durations = generic.getDurations();
                // With a single duration, the second radio button and its layout are hidden.
                if (fragment.durations != null && fragment.durations.size() == 1) {
                    fragment.planType2Layout.setVisibility(View.GONE);
                    fragment.planType2Radio.setVisibility(View.GONE);
                }
                fragment.planType1Radio.requestFocus();
                fragment.selectedDurationCode = generic.getDefaultDuration();
                // No server default duration means monthly, code "M".
                if (fragment.selectedDurationCode == null) {
                    fragment.selectedDurationCode = "M";
                }
                if (generic.getDefaultPackageMasterId() != null) {
                    fragment.defaultPackageMasterId = generic.getDefaultPackageMasterId();
                } else {
                    fragment.defaultPackageMasterId = -1;
                }
                if (fragment.durations != null) {
                    // The duration whose code matches the default is shown on the first radio
                    // button and checked. Every other duration overwrites the second radio button,
                    // so with three or more durations only the last of them remains reachable. The
                    // tags hold the codes that the click listener and the adapter compare against.
                    for (int i = 0; i < fragment.durations.size(); i++) {
                        Duration temp = fragment.durations.get(i);
                        if (fragment.selectedDurationCode.equalsIgnoreCase(temp.getCode())) {
                            fragment.planType1Radio.setText(temp.getTitle());
                            fragment.planType1Radio.setChecked(true);
                            fragment.planType1Radio.setTag(temp.getCode());
                            firstDuration = temp;
                        } else {
                            fragment.planType2Radio.setText(temp.getTitle());
                            fragment.planType2Radio.setTag(temp.getCode());
                        }
                    }
                }
                // featureMap entries are replaced by index, while featureTexts is only appended
                // to, so repeated calls add further entries to the list.
                List<Feature> features = generic.getFeatures();
                if (features != null) {
                    for (int i = 0; i < features.size(); i++) {
                        Feature temp = features.get(i);
                        LinkDetails details = new LinkDetails();
                        details.title = temp.getCode();
                        details.url = temp.getDataType();
                        fragment.featureMap.put(i, details);
                        String description = temp.getDescription();
                        // Example: description "{duration} of
                        // streaming{FREE_TRIAL_FEATURE_MESSAGE}", first duration title "1 Month"
                        // and a free-trial message " with trial" give the list entry "1 Month of
                        // streaming with trial" and the featureDescription " of streaming with
                        // trial". If no duration matched the default, getTitle on the null
                        // firstDuration throws, and the raw description is added instead.
                        if (description.startsWith("{duration}")) {
                            try {
                                User user = OttSDK.getInstance().getPreferenceManager().getLoggedUser();
                                String freeTrailFeatureMessage = OttSDK.getInstance().getApplicationManager()
                                        .getAppConfigurations().getFreeTrialFeatureMessage();
                                // The free-trial message is dropped when the description has no
                                // placeholder for it, when the config has none, or when the
                                // logged-in user has already used a free trial.
                                if (!description.contains("{FREE_TRIAL_FEATURE_MESSAGE}") || freeTrailFeatureMessage == null
                                        || (user != null && user.getFreetrialAvailed())) {
                                    freeTrailFeatureMessage = "";
                                }
                                fragment.featureDescription = description.replace("{duration}", "")
                                        .replace("{FREE_TRIAL_FEATURE_MESSAGE}", "") + freeTrailFeatureMessage;
                                fragment.featureTexts.add(description.replace("{duration}", firstDuration.getTitle())
                                        .replace("{FREE_TRIAL_FEATURE_MESSAGE}", freeTrailFeatureMessage));
                            } catch (Exception e) {
                                fragment.featureTexts.add(description);
                            }
                        } else {
                            fragment.featureTexts.add(description);
                        }
                    }
                }
                // The rebuild needs selectedDurationCode and the radio tags set above, and
                // showPackages then reads the first radio button's tag.
                fragment.rebuildPackageList();
                fragment.showPackages(fragment.packageResponses);
            }
            fragment.setProgressVisible(false);
        } catch (Exception e) {
            fragment.setProgressVisible(false);
            fragment.showErrorWithRetryAsync(true, fragment.getString(R.string.no_page), "", () -> fragment.fetchPackages());
        }
    }

    /**
     * Runs when a selectable row is clicked. If preferences hold an interrupted transaction that
     * belongs to the current user, or a guest registration with a plan, it shows a resume dialog.
     * Otherwise it goes on to payment, with an extra confirmation for upgrades and plan changes
     * when a message is configured.
     */
    public static void resumeInterruptedPayment(PackageFragment fragment) {
        if (fragment.getActivity() != null && fragment.getActivity() != null) {
            // true when a previously interrupted transaction of this user can be resumed
            boolean bypassBilling = false;
            try {
                PrefsHelper prefs = PrefsHelper.getInstance(fragment.getActivity());
                String actionType = prefs.preferences.getString("pref_key_user_action_type", "");
                // A stored action type counts as resumable when the logged-in user's email equals
                // the stored email exactly. With no logged-in user or no user id, it counts only
                // when the stored action is REGISTER_WITH_PLAN. Exceptions leave bypassBilling
                // false.
                if (actionType != null && !actionType.equalsIgnoreCase("")) {
                    User loggedUser = OttSDK.getInstance().getPreferenceManager().getLoggedUser();
                    if (loggedUser != null && loggedUser.getUserId() != null) {
                        String base64EncodedPublicKey = loggedUser.getEmail();
                        String prevLogin = prefs.preferences.getString("pref_key_user_email_id", "");
                        if (base64EncodedPublicKey != null && !base64EncodedPublicKey.equalsIgnoreCase("")
                                && base64EncodedPublicKey.equals(prevLogin)) {
                            bypassBilling = true;
                        }
                    } else if (actionType.equalsIgnoreCase(PlanAction.REGISTER_WITH_PLAN.value)) {
                        bypassBilling = true;
                    }
                }
            } catch (Exception e) {
            }

            // No resumable transaction: for CHANGE_PLAN and UPGRADE_PLAN with a non-empty
            // configured upgrade message, a cancel/continue dialog comes first, and
            // ContinueButtonListener takes over from there. Every other case calls
            // proceedToPayment directly.
            if (!bypassBilling) {
                String amazonNextRenewalDate = OttSDK.getInstance().getApplicationManager().getAppConfigurations()
                        .getAmazonSubscriptionUpgradeMsg();
                if (fragment.planAction != PlanAction.CHANGE_PLAN && fragment.planAction != PlanAction.UPGRADE_PLAN) {
                    fragment.proceedToPayment();
                } else if (amazonNextRenewalDate != null && !amazonNextRenewalDate.isEmpty()) {
                    HashMap<String, String> params = new HashMap<>();
                    params.put("dialog_key_message", amazonNextRenewalDate);
                    params.put("dialog_key_action_label2", fragment.getString(R.string.action_cancel));
                    params.put("dialog_key_action_label3", fragment.getString(R.string.action_continue));
                    AppNavigator.showDialogFragment(fragment.hostActivity2, PopupType.DIALOG_UPGRADE_POPUP, params, null,
                            new ContinueButtonListener(fragment));
                } else {
                    fragment.proceedToPayment();
                }
                return;
            }

            // Preferences are read again here because the values are needed by the dialog
            // listeners. An empty action type only hides the progress bar.
            PopupType dialogType = PopupType.DIALOG_IN_APP_RESUME_FAILURE_INTERACTION_MESSAGE;
            PrefsHelper prefs = PrefsHelper.getInstance(fragment.getActivity());
            String actionType = prefs.preferences.getString("pref_key_user_action_type", "");
            String userId;
            String packId;
            String signUpRefId;
            String packName;
            String emailId;
            if (actionType == null || actionType.equalsIgnoreCase("")) {
                fragment.navigateAfterSignup(false);
                return;
            }

            // A guest registration can resume in two shapes. With a sign-up reference, an email
            // and a value stored under pref_key_user_password_id, ResumeTransactionListener gets
            // all of them for a full sign-up. Otherwise, with a transaction id, a package id and a
            // reference id, ResumeTransactionAction gets those for completion only. Anything else
            // only hides the progress bar.
            if (actionType.equalsIgnoreCase(PlanAction.REGISTER_WITH_PLAN.value)) {
                userId = prefs.preferences.getString("pref_key_user_id", "");
                packId = prefs.preferences.getString("pref_key_packages_id", "");
                String transactionId = prefs.preferences.getString("pref_key_transaction_id", "");
                signUpRefId = prefs.preferences.getString("pref_key_user_sign_up_ref_id", "");
                packName = prefs.preferences.getString("pref_key_packages_name", "");
                emailId = prefs.preferences.getString("pref_key_user_email_id", "");
                String paymentGateWay = prefs.preferences.getString("pref_key_user_password_id", "");
                // The value read from pref_key_user_password_id is passed on as the second
                // listener argument, named paymentGateWay here.
                if (signUpRefId != null && !signUpRefId.equalsIgnoreCase("") && emailId != null && !emailId.equalsIgnoreCase("")
                        && paymentGateWay != null && !paymentGateWay.equalsIgnoreCase("")) {
                    fragment.progressBar.setVisibility(View.GONE);
                    HashMap<String, String> params = new HashMap<>();
                    // The title embeds the stored package name, so a blank name still yields the
                    // sentence with no plan name in it. The dialog can be cancelled and has a
                    // separate cancel label.
                    params.put("dialog_key_message_title", "Your previous transaction to purchase \n " + packName + " plan was interrupted!");
                    params.put("dialog_key_action_label", fragment.getString(R.string.action_resume_transaction));
                    params.put("dialog_key_set_cancelable", "true");
                    params.put("dialog_key_action_label2", fragment.getString(R.string.action_cancel));
                    AppNavigator.showDialogFragment(fragment.hostActivity2, dialogType, params, null,
                            new ResumeTransactionListener(fragment, emailId, paymentGateWay, signUpRefId, packId, transactionId, userId));
                } else if (transactionId != null && !transactionId.equalsIgnoreCase("") && packId != null && !packId.equalsIgnoreCase("")
                        && signUpRefId != null && !signUpRefId.equalsIgnoreCase("")) {
                    // This shape passes no email or password value, so its listener can only
                    // complete the stored transaction.
                    fragment.progressBar.setVisibility(View.GONE);
                    HashMap<String, String> params = new HashMap<>();
                    params.put("dialog_key_message_title", "Your previous transaction to purchase \n " + packName + " plan was interrupted!");
                    params.put("dialog_key_action_label", fragment.getString(R.string.action_resume_transaction));
                    params.put("dialog_key_set_cancelable", "true");
                    params.put("dialog_key_action_label2", fragment.getString(R.string.action_cancel));
                    AppNavigator.showDialogFragment(fragment.hostActivity2, dialogType, params, null,
                            new ResumeTransactionAction(fragment, signUpRefId, packId, transactionId, userId));
                } else {
                    fragment.navigateAfterSignup(false);
                }
            } else if (actionType.equalsIgnoreCase(PlanAction.UPGRADE_PLAN.value)) {
                // The upgrade resume requires the logged-in user's email to equal the stored
                // email, ignoring case. Otherwise only the progress bar is hidden.
                emailId = prefs.preferences.getString("pref_key_user_email_id", "");
                User loggedUser = OttSDK.getInstance().getPreferenceManager().getLoggedUser();
                String base64EncodedPublicKey = null;
                if (loggedUser != null && loggedUser.getUserId() != null) {
                    base64EncodedPublicKey = loggedUser.getEmail();
                }

                if (base64EncodedPublicKey != null && !base64EncodedPublicKey.equalsIgnoreCase("") && emailId != null
                        && !emailId.equalsIgnoreCase("") && base64EncodedPublicKey.equalsIgnoreCase(emailId)) {
                    // As read, packId holds pref_key_user_id, userId holds pref_key_packages_id
                    // and signUpRefId holds pref_key_transaction_id. They are passed to
                    // UpgradePackageAction in the order userId, signUpRefId, packId.
                    packId = prefs.preferences.getString("pref_key_user_id", "");
                    userId = prefs.preferences.getString("pref_key_packages_id", "");
                    signUpRefId = prefs.preferences.getString("pref_key_transaction_id", "");
                    packName = prefs.preferences.getString("pref_key_packages_name", "");
                    HashMap<String, String> params = new HashMap<>();
                    params.put("dialog_key_message_title", "Your previous transaction to purchase \n " + packName + " plan was interrupted!");
                    params.put("dialog_key_action_label", fragment.getString(R.string.action_resume_transaction));
                    params.put("dialog_key_set_cancelable", "true");
                    params.put("dialog_key_action_label2", fragment.getString(R.string.action_cancel));
                    AppNavigator.showDialogFragment(fragment.hostActivity2, dialogType, params, null,
                            new UpgradePackageAction(fragment, prefs, userId, signUpRefId, packId));
                } else {
                    fragment.navigateAfterSignup(false);
                }
            } else if (actionType.equalsIgnoreCase(PlanAction.CHANGE_PLAN.value)
                    || actionType.equalsIgnoreCase(PlanAction.SUBSCRIBE_PLAN.value)) {
                // CHANGE_PLAN and SUBSCRIBE_PLAN read the same keys in the same way as the upgrade
                // branch and hand them to ChangePackageAction. Any other stored action type falls
                // through with no dialog and no navigation.
                emailId = prefs.preferences.getString("pref_key_user_email_id", "");
                User loggedUser = OttSDK.getInstance().getPreferenceManager().getLoggedUser();
                String base64EncodedPublicKey = null;
                if (loggedUser != null && loggedUser.getUserId() != null) {
                    base64EncodedPublicKey = loggedUser.getEmail();
                }

                if (base64EncodedPublicKey != null && !base64EncodedPublicKey.equalsIgnoreCase("") && emailId != null
                        && !emailId.equalsIgnoreCase("") && base64EncodedPublicKey.equalsIgnoreCase(emailId)) {
                    packId = prefs.preferences.getString("pref_key_user_id", "");
                    userId = prefs.preferences.getString("pref_key_packages_id", "");
                    signUpRefId = prefs.preferences.getString("pref_key_transaction_id", "");
                    packName = prefs.preferences.getString("pref_key_packages_name", "");
                    HashMap<String, String> params = new HashMap<>();
                    params.put("dialog_key_message_title", "Your previous transaction to purchase \n " + packName + " plan was interrupted!");
                    params.put("dialog_key_action_label", fragment.getString(R.string.action_resume_transaction));
                    params.put("dialog_key_set_cancelable", "true");
                    params.put("dialog_key_action_label2", fragment.getString(R.string.action_cancel));
                    AppNavigator.showDialogFragment(fragment.hostActivity2, dialogType, params, null,
                            new ChangePackageAction(fragment, prefs, userId, signUpRefId, packId));
                } else {
                    fragment.navigateAfterSignup(false);
                }
            }
        }
    }

    public static void setContentVisibility(PackageFragment fragment, boolean isDataAvailable) {
        fragment.updateContentVisibility(isDataAvailable);
    }

    public static void proceedToPaymentFor(PackageFragment fragment) {
        fragment.proceedToPayment();
    }

    /**
     * Builds the body for completing a sign-up with payment. With org.json, putting a null value
     * removes the key, so a null gateway or id leaves that key out. A JSONException is ignored and
     * the object built so far is returned.
     */
    public final JSONObject buildPaymentJson(String packageId, String transactionId, String userId) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("packages", packageId);
            obj.put("gateway", gateway);
            obj.put("transactionId", transactionId);
            obj.put("userId", userId);
        } catch (JSONException e) {
        }
        return obj;
    }

    /**
     * Blanks eleven sign-up and resume keys, each committed synchronously one at a time. An empty
     * pref_key_user_action_type is what resumeInterruptedPayment treats as nothing to resume.
     * Exceptions, for example with no activity attached, are ignored.
     */
    public final void clearSignUpPreferences() {
        try {
            PrefsHelper prefs = PrefsHelper.getInstance(getActivity());
            prefs.preferencesEditor.putString("pref_key_user_sign_up_ref_id", "").commit();
            prefs.preferencesEditor.putString("pref_key_user_id", "").commit();
            prefs.preferencesEditor.putString("pref_key_user_email_id", "").commit();
            prefs.preferencesEditor.putString("pref_key_user_password_id", "").commit();
            prefs.preferencesEditor.putString("pref_key_transaction_id", "").commit();
            prefs.preferencesEditor.putString("pref_key_user_action_type", "").commit();
            prefs.preferencesEditor.putString("pref_key_packages_id", "").commit();
            prefs.preferencesEditor.putString("pref_key_packages_name", "").commit();
            prefs.preferencesEditor.putString("pref_key_sign_up_pwd_id", "").commit();
            prefs.preferencesEditor.putString("pref_key_sign_up_email_id", "").commit();
            prefs.preferencesEditor.putString("pref_key_in_app_failure_retry_duration", "").commit();
        } catch (Exception e) {
        }
    }

    /**
     * Returns the product type for billing: the package's non-blank googleInAppPackageType when
     * there is one, otherwise PurchaseType.SUBSCRIPTION's value, which is also the result when no
     * package is selected.
     */
    public final String getSkuType() {
        String selectedSubType = PurchaseType.SUBSCRIPTION.value;
        if (selectedPackage != null) {
            try {
                if (selectedPackage.getParameters() != null && selectedPackage.getParameters().getGoogleInAppPackageType() != null
                        && !selectedPackage.getParameters().getGoogleInAppPackageType().trim().isEmpty()) {
                    selectedSubType = selectedPackage.getParameters().getGoogleInAppPackageType();
                }
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }
        Log.d("DEBUG", "skuType  + " + selectedSubType);
        return selectedSubType;
    }

    /**
     * Builds the bundle that passes the selected plan details to the sign-up screen.
     */
    public final Bundle buildIapBundle(PackageResponse packResponse) {
        // Each call logs a PACKAGE navigation event with the plan name, currency and price taken
        // from proceedToPayment.
        HashMap<String, String> paramMap = new HashMap<>();
        paramMap.put("plan_name", planName);
        paramMap.put("param_currency", currency);
        paramMap.put("param_value", planValue);
        AnalyticsTracker.getInstance().trackNavEvent(NavScreen.PACKAGE, paramMap);
        Bundle bundle = new Bundle();

        // Extras go in first, so the package keys put afterwards override any extras that share
        // their names. This method is called only on the guest sign-up path of proceedToPayment,
        // which assigns both monthlyPackage and yearlyPackage beforehand.
        Bundle monthlyBundle = new Bundle();
        if (hasExtras) {
            monthlyBundle.putAll(extrasBundle);
        }
        // A package with a FreeTrial object gets the free-trial product code for its gateway, and
        // one without gets the normal code. Gateways other than "amazoninapp" and "googleinapp"
        // leave iap_package_id unset.
        FreeTrial freeTrialMonthly = monthlyPackage.getFreeTrial();
        if (freeTrialMonthly == null) {
            if (gateway != null && gateway.equalsIgnoreCase("amazoninapp")) {
                monthlyBundle.putString("iap_package_id", monthlyPackage.getParameters().getAmazonInAppPackageCode());
            }
            if (gateway != null && gateway.equalsIgnoreCase("googleinapp")) {
                monthlyBundle.putString("iap_package_id", monthlyPackage.getParameters().getGoogleInAppPackageCode());
            }
            monthlyBundle.putBoolean("iap_is_free_trial", false);
            monthlyBundle.putString("package_id", "" + monthlyPackage.getId());
        } else {
            if (gateway != null && gateway.equalsIgnoreCase("amazoninapp")) {
                monthlyBundle.putString("iap_package_id", monthlyPackage.getParameters().getAmazonInAppFreeTrailPackageCode());
            }
            if (gateway != null && gateway.equalsIgnoreCase("googleinapp")) {
                monthlyBundle.putString("iap_package_id", monthlyPackage.getParameters().getGoogleInAppFreeTrailPackageCode());
            }
            monthlyBundle.putBoolean("iap_is_free_trial", true);
            monthlyBundle.putString("package_id", "" + monthlyPackage.getId());
        }
        // Both the monthly and yearly package types come from the same master, so they are always
        // equal. A failure leaves "".
        String monthlyPackageType = "";
        try {
            monthlyPackageType = packResponse.getPackageInfo().getMaster().getPackageType();
        } catch (Exception e) {
        }
        // The display name joins the master name and the package name, for example "Premium" and
        // "Monthly" give "Premium Monthly".
        monthlyBundle.putString("iap_package_name", packResponse.getPackageInfo().getMaster().getName() + " " + monthlyPackage.getName());
        monthlyBundle.putString("iap_package_currency", monthlyPackage.getCurrency());
        monthlyBundle.putString("iap_package_currency_value", monthlyPackage.getListPrice().toString());
        monthlyBundle.putString("iap_name", monthlyPackage.getName());
        monthlyBundle.putString("iap_package_duration_code", monthlyPackage.getDurationCode());
        monthlyBundle.putString("iap_package_type", monthlyPackageType);
        bundle.putBundle("iap_bundle_monthly", monthlyBundle);

        // Unlike the monthly sub-bundle, the yearly one does not receive the extras.
        Bundle yearlyBundle = new Bundle();
        if (yearlyPackage.getFreeTrial() == null) {
            if (gateway != null && gateway.equalsIgnoreCase("amazoninapp")) {
                yearlyBundle.putString("iap_package_id", yearlyPackage.getParameters().getAmazonInAppPackageCode());
            }
            if (gateway != null && gateway.equalsIgnoreCase("googleinapp")) {
                yearlyBundle.putString("iap_package_id", yearlyPackage.getParameters().getGoogleInAppPackageCode());
            }
            yearlyBundle.putBoolean("iap_is_free_trial", false);
            yearlyBundle.putString("package_id", "" + yearlyPackage.getId());
        } else {
            if (gateway != null && gateway.equalsIgnoreCase("amazoninapp")) {
                yearlyBundle.putString("iap_package_id", yearlyPackage.getParameters().getAmazonInAppFreeTrailPackageCode());
            }
            if (gateway != null && gateway.equalsIgnoreCase("googleinapp")) {
                yearlyBundle.putString("iap_package_id", yearlyPackage.getParameters().getGoogleInAppFreeTrailPackageCode());
            }
            yearlyBundle.putBoolean("iap_is_free_trial", true);
            yearlyBundle.putString("package_id", "" + yearlyPackage.getId());
        }
        String yearlyPackageType = "";
        try {
            yearlyPackageType = packResponse.getPackageInfo().getMaster().getPackageType();
        } catch (Exception e) {
        }
        yearlyBundle.putString("iap_package_name", packResponse.getPackageInfo().getMaster().getName() + " " + yearlyPackage.getName());
        yearlyBundle.putString("iap_package_currency", yearlyPackage.getCurrency());
        yearlyBundle.putString("iap_package_currency_value", yearlyPackage.getListPrice().toString());
        yearlyBundle.putString("iap_name", yearlyPackage.getName());
        yearlyBundle.putString("iap_package_duration_code", yearlyPackage.getDurationCode());
        yearlyBundle.putString("iap_package_type", yearlyPackageType);
        bundle.putBundle("iap_bundle_yearly", yearlyBundle);

        // The top-level keys repeat the plan chosen in proceedToPayment. Extras go in before those
        // keys, so the plan values override any extras with the same names. planAction is stored
        // under both "plan_action_type" and "iap_payment_context".
        bundle.putSerializable("screen_type_source", screenType);
        bundle.putSerializable("plan_action_type", planAction);
        bundle.putString(AppConstants.iapGateWayKey, gateway);
        if (hasExtras) {
            bundle.putAll(extrasBundle);
        }
        bundle.putString("iap_package_id", iapPackageId);
        bundle.putBoolean("iap_is_free_trial", freeTrialSelected);
        bundle.putString("package_id", packageId);
        bundle.putString("iap_package_name", planName);
        bundle.putString("iap_package_currency", currency);
        bundle.putString("iap_package_currency_value", planValue);
        bundle.putString("iap_package_duration_code", durationCode);
        bundle.putString("iap_package_type", packageType);
        bundle.putSerializable("iap_payment_context", planAction);
        bundle.putString("iap_name", packageName);
        return bundle;
    }

    /**
     * For every response that has a package with the first radio button's duration, the second
     * plan layout and the first radio button are made visible. A non-empty list shows the package
     * content, and an empty or null list shows only the no-packages text.
     */
    public void showPackages(List<PackageResponse> packageResponseList) {
        if (packageResponseList != null && packageResponseList.size() > 0) {
            for (PackageResponse resp : packageResponseList) {
                for (int i = 0; i < resp.getPackageInfo().getPackages().size(); i++) {
                    if (resp.getPackageInfo().getPackages().get(i).getDurationCode()
                            .equalsIgnoreCase(planType1Radio.getTag().toString())) {
                        planType2Layout.setVisibility(View.VISIBLE);
                        planType1Radio.setVisibility(View.VISIBLE);
                        break;
                    }
                }
            }
            updateContentVisibility(true);
        } else {
            featureMainLayout.setVisibility(View.GONE);
            updateContentVisibility(false);
        }
    }

    /**
     * Called from onPause with false and from onResume with true. Hiding makes the root view
     * invisible and the list and radio group unfocusable. Showing focuses the attached child at
     * selectedPosition; getChildAt returns null for -1 or any index beyond the attached children,
     * so no focus is moved in that case.
     */
    public void setContentFocusable(boolean isFocused) {
        if (rootView != null) {
            if (isFocused) {
                rootView.setVisibility(View.VISIBLE);
                planTypeGroup.setFocusable(true);
                packageRecyclerView.setFocusable(true);
                if (packageRecyclerView.getChildAt(selectedPosition) != null) {
                    packageRecyclerView.getChildAt(selectedPosition).requestFocus();
                }
            } else {
                rootView.setVisibility(View.INVISIBLE);
                packageRecyclerView.setFocusable(false);
                planTypeGroup.setFocusable(false);
            }
        }
    }

    /**
     * True only when the first row is selected and holds focus, in which case focusedFlag is also
     * set. The child is looked up by attached-child index, so this assumes the first child on
     * screen is adapter position 0.
     */
    public boolean isFirstItemFocused() {
        if (selectedPosition == 0 && packageRecyclerView.getChildAt(selectedPosition).hasFocus()) {
            focusedFlag = true;
            return true;
        } else {
            return false;
        }
    }

    /**
     * Hands the product code and its type to the view model for Google Play billing, with this
     * fragment as the result target. The code is the free-trial one when the package offers a
     * trial. It becomes "notavailable" when no package is selected, when the code is blank, or
     * when a parameter lookup throws.
     */
    public final void launchGoogleBilling() {
        if (packageGeneric != null) {
            Activity activity = getActivity();
            String selectedSku = "notavailable";
            try {
                if (selectedPackage != null) {
                    if (selectedPackage.getFreeTrial() == null) {
                        selectedSku = selectedPackage.getParameters().getGoogleInAppPackageCode();
                    } else {
                        selectedSku = selectedPackage.getParameters().getGoogleInAppFreeTrailPackageCode();
                    }
                    if (selectedSku == null || selectedSku.trim().length() < 1) {
                        selectedSku = "notavailable";
                    }
                }
            } catch (NullPointerException e) {
                selectedSku = "notavailable";
            }
            String skuType = getSkuType();
            packageGeneric.launchGoogleBilling(activity, this, selectedSku, skuType);
        }
    }

    /**
     * Opens IAPActivity with the plan chosen in proceedToPayment and logs the same analytics event
     * as buildIapBundle. The sign-up reference id is added only when it is non-blank.
     */
    public final void startIapActivity(String signupReferenceId) {
        Intent quiz = new Intent(getActivity(), IAPActivity.class);
        HashMap<String, String> paramMap = new HashMap<>();
        paramMap.put("plan_name", planName);
        paramMap.put("param_currency", currency);
        paramMap.put("param_value", planValue);
        AnalyticsTracker.getInstance().trackNavEvent(NavScreen.PACKAGE, paramMap);

        Bundle bundle = new Bundle();
        if (hasExtras) {
            bundle.putAll(extrasBundle);
        }
        bundle.putString("iap_package_id", iapPackageId);
        bundle.putBoolean("iap_is_free_trial", freeTrialSelected);
        bundle.putString("package_id", packageId);
        bundle.putString("iap_package_name", planName);
        bundle.putString("iap_package_currency", currency);
        bundle.putString("iap_package_currency_value", planValue);
        bundle.putString("iap_package_duration_code", durationCode);
        bundle.putString("iap_package_type", packageType);
        bundle.putSerializable("iap_payment_context", planAction);

        // Some keys are put on the intent directly and then again through the bundle, so putExtras
        // leaves the bundle's values in place.
        quiz.putExtra("iap_package_id", iapPackageId);
        quiz.putExtra("package_id", packageId);
        if (signupReferenceId != null && signupReferenceId.trim().length() > 0) {
            bundle.putString("signup_reference_id", signupReferenceId);
        }
        quiz.putExtra("iap_package_name", planName);
        bundle.putSerializable("iap_payment_context", planAction);

        quiz.putExtras(bundle);

        // Started through the host activity with request code 111, so the result is delivered to
        // that activity's onActivityResult, not to this fragment.
        getActivity().startActivityForResult(quiz, 111);
        getActivity().overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);
    }

    /**
     * With false, only the progress bar is hidden. With true and a logged-in user, the main screen
     * opens, with the extras bundle when hasExtras is set; the host activity type makes no
     * difference because both branches do the same. Without a logged-in user, the landing screen
     * opens through the helper activity with request code 110. Exceptions are ignored.
     */
    public final void navigateAfterSignup(boolean successful) {
        setProgressVisible(false);
        if (successful) {
            setProgressVisible(false);
            try {
                User loggedUser = OttSDK.getInstance().getPreferenceManager().getLoggedUser();
                if (loggedUser != null && loggedUser.getUserId() != null) {
                    if (getActivity() instanceof FragmentHelperActivity) {
                        if (hasExtras) {
                            AppNavigator.openMainWithBundle(getActivity(), extrasBundle);
                        } else {
                            AppNavigator.openMainActivity(getActivity());
                        }
                    } else if (hasExtras) {
                        AppNavigator.openMainWithBundle(getActivity(), extrasBundle);
                    } else {
                        AppNavigator.openMainActivity(getActivity());
                    }
                } else if (hasExtras) {
                    // When hasExtras is true the simple call is used and the extras are not
                    // forwarded; the extras bundle is passed only when hasExtras is false.
                    AppNavigator.startFragmentHelperSimple(getActivity(), NavScreen.LANDING, NavScreen.SPLASH, 110, sourceMenu);
                } else {
                    AppNavigator.startFragmentHelperWithBundle(getActivity(), NavScreen.LANDING, NavScreen.SPLASH, 110,
                            sourceMenu, extrasBundle, null, null);
                }
            } catch (Exception e) {
            }
        }
    }

    public void showToast(String message) {
        if (getActivity() != null && !getActivity().isFinishing()) {
            Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * On success, shows a toast and opens the payment success screen with a bundle of plan name
     * and messages. msg1 has "{newPlanName}" replaced, for example "Welcome to {newPlanName}" with
     * planName "Gold Monthly" gives "Welcome to Gold Monthly". Without target parameters the
     * messages are "Success" and "". On failure, only a toast is shown, and nothing happens when
     * the activity is gone or finishing.
     */
    public void onPaymentResult(Boolean result) {
        if (getActivity() != null && !getActivity().isFinishing()) {
            if (result) {
                Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.payment_success),
                        Toast.LENGTH_LONG).show();
                Bundle paymentStateBundle = new Bundle();
                paymentStateBundle.putSerializable("screen_type_source", screenType);
                paymentStateBundle.putString("iap_package_name", planName);
                paymentStateBundle.putBoolean("iap_payment_status", true);
                if (orderIdResponse != null && orderIdResponse.getTargetParams() != null) {
                    OrderIdResponse.TargetParams targetParams = orderIdResponse.getTargetParams();
                    paymentStateBundle.putString("iap_payment_freetrial_message",
                            targetParams.getMsg2() != null ? targetParams.getMsg2() : "");
                    paymentStateBundle.putString("iap_payment_message",
                            targetParams.getMsg1() != null ? targetParams.getMsg1().replace("{newPlanName}", planName != null ? planName : "") : "Success");
                    paymentStateBundle.putString("iap_payment_subscription_message",
                            targetParams.getMsg3() != null ? targetParams.getMsg3() : "");
                } else {
                    paymentStateBundle.putString("iap_payment_freetrial_message", "");
                    paymentStateBundle.putString("iap_payment_message", "Success");
                    paymentStateBundle.putString("iap_payment_subscription_message", "");
                }

                // When both packages are set, the monthly values written afterwards replace the
                // yearly ones. When neither is set, the currency keys are absent.
                if (yearlyPackage != null) {
                    paymentStateBundle.putString("iap_package_currency", yearlyPackage.getCurrency());
                    paymentStateBundle.putString("iap_package_currency_value", yearlyPackage.getListPrice().toString());
                }

                if (monthlyPackage != null) {
                    paymentStateBundle.putString("iap_package_currency", monthlyPackage.getCurrency());
                    paymentStateBundle.putString("iap_package_currency_value", monthlyPackage.getListPrice().toString());
                }

                AppNavigator.showPaymentSuccessFragment(getActivity(), paymentStateBundle);
            } else {
                Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.payment_unsuccessful),
                        Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Starts payment for the row at selectedPosition, which must be a valid index into
     * packageResponses. The first loop takes the package whose duration matches the selected one
     * and fills the plan fields used by every bundle and analytics call. If no package matches,
     * those fields keep their values from the previous call.
     */
    public final void proceedToPayment() {
        PackageResponse packResp = packageResponses.get(selectedPosition);
        List<com.evberen.ottsdk.model.payments.packagefeature.Package> packages = packResp.getPackageInfo().getPackages();
        if (packages != null) {
            Logger.debug("IAP", "selected duration code : " + selectedDurationCode);
            for (int i = 0, len = packages.size(); i < len; i++) {
                Logger.debug("IAP", "duration code : " + packages.get(i).getDurationCode());
                if (selectedDurationCode != null && selectedDurationCode.equalsIgnoreCase(packages.get(i).getDurationCode())) {
                    Parameters parameters = packages.get(i).getParameters();
                    selectedPackage = packages.get(i);
                    // planName joins the master and package names, while packageName holds the
                    // master name alone.
                    planName = packResp.getPackageInfo().getMaster().getName() + " " + packages.get(i).getName();
                    packageName = packResp.getPackageInfo().getMaster().getName();
                    currency = packages.get(i).getCurrency();
                    planValue = packages.get(i).getListPrice().toString();
                    durationCode = packages.get(i).getDurationCode();
                    try {
                        packageType = packResp.getPackageInfo().getMaster().getPackageType();
                    } catch (Exception e) {
                    }
                    // Only the first supported gateway is used. If reading it throws, gateway
                    // keeps its earlier value.
                    try {
                        gateway = packResp.getSupportedGateway().get(0).getCode();
                    } catch (Exception e) {
                    }
                    // With null parameters, iapPackageId and packageId keep their earlier values
                    // and only freeTrialSelected is left unchanged as well. Otherwise the product
                    // code is picked by gateway and free-trial state, as in buildIapBundle.
                    if (parameters != null) {
                        if (packages.get(i).getFreeTrial() == null) {
                            freeTrialSelected = false;
                            if (gateway != null && gateway.equalsIgnoreCase("amazoninapp"))
                                iapPackageId = parameters.getAmazonInAppPackageCode();
                            if (gateway != null && gateway.equalsIgnoreCase("googleinapp"))
                                iapPackageId = parameters.getGoogleInAppPackageCode();
                            packageId = "" + packages.get(i).getId();
                            Log.d("ContentValues", "free trial already availed - object is null for SKU " + iapPackageId);
                        } else {
                            freeTrialSelected = true;
                            if (gateway != null && gateway.equalsIgnoreCase("amazoninapp"))
                                iapPackageId = parameters.getAmazonInAppFreeTrailPackageCode();
                            if (gateway != null && gateway.equalsIgnoreCase("googleinapp"))
                                iapPackageId = parameters.getGoogleInAppFreeTrailPackageCode();
                            packageId = "" + packages.get(i).getId();
                            Log.d("ContentValues", "free trial not availed - SKU is " + iapPackageId);
                        }
                    }
                    break;
                }
            }
        }

        BaseResponse promotionResponse;
        // Sign-up (from step one, or a guest on any plans screen) needs both the yearly and the
        // monthly package for the sign-up bundle. Both start as empty objects so a duration
        // missing from the list still leaves them non-null.
        if ((sourceMenu != null && sourceMenu.equalsIgnoreCase("Sign_up_step_one"))
                || OttSDK.getInstance().getPreferenceManager().getLoggedUser() == null) {
            yearlyPackage = new com.evberen.ottsdk.model.payments.packagefeature.Package();
            monthlyPackage = new com.evberen.ottsdk.model.payments.packagefeature.Package();
            if (packages != null) {
                for (int intD = 0, len2 = packages.size(); intD < len2; intD++) {
                    if (packages.get(intD).getDurationCode().equalsIgnoreCase("Y")) {
                        yearlyPackage = packages.get(intD);
                    }
                    if (packages.get(intD).getDurationCode().equalsIgnoreCase("M")) {
                        monthlyPackage = packages.get(intD);
                    }
                }
            }

            // The SDK instance is created here when none exists yet, before the promotion config
            // is read. A non-null promotion string is parsed with Gson into a BaseResponse.
            ottSdk = OttSDK.getInstance();
            if (ottSdk == null) {
                ottSdk = OttSDK.getNewInstance(getActivity(), AppConfig.device);
            }
            String promotionKey = ottSdk.getApplicationManager().getAppConfigurations().getSignupPackagePromotion();
            Gson gson = new Gson();
            if (promotionKey != null) {
                promotionResponse = gson.fromJson(promotionKey, BaseResponse.class);
            } else {
                promotionResponse = null;
            }
        } else {
            promotionResponse = null;
        }
        // Created lazily here, so signUpWithPayment can use it after this method has run once.
        if (preferenceHelper == null) {
            preferenceHelper = PrefsHelper.getInstance(getActivity());
        }
        // A stored sign-up reference that is non-blank and not "-1" means a pending sign-up. The
        // purchase then starts at once: through the view model for "googleinapp", otherwise
        // through IAPActivity with that reference.
        String signupReferenceId = preferenceHelper.preferences.getString("pref_key_signup_reference_id", "");
        if (signupReferenceId != null && signupReferenceId.trim().length() > 0 && !signupReferenceId.equalsIgnoreCase("-1")) {
            if (promotionResponse != null) {
                // a parsed sign-up promotion cannot be handled here
                throw new NullPointerException();
            }
            if (gateway != null && gateway.equalsIgnoreCase("googleinapp")) {
                launchGoogleBilling();
            } else {
                startIapActivity(signupReferenceId);
            }
        } else {
            // A guest is sent to sign-up with the bundle of both packages. Inside
            // FragmentHelperActivity it navigates in place and hides this fragment's content.
            // Otherwise the sign-up screen is shown through AppNavigator.
            if (OttSDK.getInstance().getPreferenceManager().getLoggedUser() == null) {
                if (hostActivity2 instanceof FragmentHelperActivity) {
                    ((FragmentHelperActivity) hostActivity2).navigateTo(NavScreen.SIGNUP, buildIapBundle(packResp));
                    setContentFocusable(false);
                } else {
                    AppNavigator.showSignFragment(Objects.requireNonNull(getActivity()), buildIapBundle(packResp));
                }
            } else {
                ottSdk = OttSDK.getInstance();
                if (ottSdk == null) {
                    ottSdk = OttSDK.getNewInstance(getActivity(), AppConfig.device);
                }
                String promotionKey = ottSdk.getApplicationManager().getAppConfigurations().getSignupPackagePromotion();
                Gson gson = new Gson();
                if (promotionKey != null) {
                    promotionResponse = gson.fromJson(promotionKey, BaseResponse.class);
                }

                // A logged-in user pays straight away: "googleinapp" goes through the view model
                // and "amazoninapp" through IAPActivity. The other gateways that
                // rebuildPackageList keeps, such as "wave" or "checkout", start nothing here.
                if (gateway != null && gateway.equalsIgnoreCase("googleinapp")) {
                    launchGoogleBilling();
                } else if (gateway != null && gateway.equalsIgnoreCase("amazoninapp")) {
                    startIapActivity(signupReferenceId);
                }
            }

            // The analytics event is sent only when there is no pending sign-up reference. Package
            // type, gateway and the free-trial flag are added only when present, and a
            // NullPointerException is ignored.
            try {
                HashMap<String, String> paramMap = new HashMap<>();
                paramMap.put("Section_Menu", "Packages");
                paramMap.put("Package_Name", planName);
                paramMap.put("Package_Duration", durationCode);
                if (packageType != null && !packageType.equalsIgnoreCase("")) {
                    paramMap.put("Package_Type", packageType);
                }
                paramMap.put("Payment_Value", planValue);
                paramMap.put("CURRENCY_TYPE", currency);
                if (gateway != null && !gateway.equalsIgnoreCase("")) {
                    paramMap.put("Payment_Gateway", gateway);
                }
                if (freeTrialSelected) {
                    paramMap.put("is_Free_Trail", "" + freeTrialSelected);
                }
                AnalyticsTracker.getInstance().trackNavEvent(NavScreen.PACKAGE, paramMap);
            } catch (NullPointerException e) {
            }
        }
    }

    /**
     * Requests packages for the current planAction: upgrade or change goes through
     * getPackagesToUpgradeDowngrade with true or false as its second argument, and subscribe or
     * register goes through getPackagesGeneric. Each uses its own callback class. A null or other
     * planAction sends no request. It is the same logic onCreateView runs, reused for the error
     * view's retry.
     */
    public final void fetchPackages() {
        Logger.debug("pkgtrace", "action type " + planAction);
        if (planAction == PlanAction.UPGRADE_PLAN) {
            OttSDK.getInstance().getPaymentManager().getPackagesToUpgradeDowngrade("true", true, null, new PackageLoadCallback(this));
        } else if (planAction == PlanAction.SUBSCRIBE_PLAN || planAction == PlanAction.REGISTER_WITH_PLAN) {
            OttSDK.getInstance().getPaymentManager().getPackagesGeneric("true", null, new PackageFetchCallback(this));
        } else if (planAction == PlanAction.CHANGE_PLAN) {
            OttSDK.getInstance().getPaymentManager().getPackagesToUpgradeDowngrade("true", false, null, new PackageRetryCallback(this));
        }
    }

    /**
     * Refills packageResponses from packageGeneric2, keeping responses that have a package with
     * the selected duration and an allowed first gateway. A response is added once per matching
     * package, so two packages with the same duration code add it twice. An empty gateway list
     * throws. A new adapter is set each time, while selectedPosition is kept.
     */
    public void rebuildPackageList() {
        packageResponses.clear();
        for (PackageResponse resp : packageGeneric2.getPackageResponse()) {
            for (int i = 0; i < resp.getPackageInfo().getPackages().size(); i++) {
                if (selectedDurationCode.equalsIgnoreCase(resp.getPackageInfo().getPackages().get(i).getDurationCode())) {
                    // On Device.FIRETV only "amazoninapp" packages are kept. On other devices
                    // "googleinapp", "orangemoney", "wave" and "checkout" are kept.
                    if (AppConfig.device == Device.FIRETV) {
                        if (resp.getSupportedGateway().get(0).getCode().equalsIgnoreCase("amazoninapp")) {
                            packageResponses.add(resp);
                        }
                    } else {
                        Logger.info("packagesList", "" + resp.getSupportedGateway().get(0).getCode());
                        if (resp.getSupportedGateway().get(0).getCode().equalsIgnoreCase("googleinapp")) {
                            packageResponses.add(resp);
                        } else if (resp.getSupportedGateway().get(0).getCode().equalsIgnoreCase("orangemoney")) {
                            packageResponses.add(resp);
                        } else if (resp.getSupportedGateway().get(0).getCode().equalsIgnoreCase("wave")) {
                            packageResponses.add(resp);
                        } else if (resp.getSupportedGateway().get(0).getCode().equalsIgnoreCase("checkout")) {
                            packageResponses.add(resp);
                        }
                    }
                }
            }
        }
        packageAdapter = new PackageAdapter();
        packageRecyclerView.setAdapter(packageAdapter);
    }

    /**
     * Focuses the attached child at selectedPosition; with -1 or a row not on screen, nothing
     * changes.
     */
    public void requestFocusOnPackages() {
        if (packageRecyclerView != null && packageRecyclerView.getAdapter() != null && packageRecyclerView.getChildAt(selectedPosition) != null) {
            packageRecyclerView.getChildAt(selectedPosition).requestFocus();
        }
    }

    /**
     * Tries to focus the row at selectedFeatureIndex when its feature_rl view is focusable.
     * Otherwise it walks every adapter position and asks each attached row with a focusable
     * feature_rl for focus in turn, so the last such row ends up focused. Child indexes and
     * adapter positions are treated as equal.
     */
    public void focusFirstFeature() {
        try {
            if (packageRecyclerView != null) {
                if (packageRecyclerView.getAdapter() != null && packageRecyclerView.getChildAt(selectedFeatureIndex) != null && packageRecyclerView.findViewHolderForAdapterPosition(selectedFeatureIndex) != null && packageRecyclerView.findViewHolderForAdapterPosition(selectedFeatureIndex).itemView != null && packageRecyclerView.findViewHolderForAdapterPosition(selectedFeatureIndex).itemView.findViewById(R.id.feature_rl) != null && packageRecyclerView.findViewHolderForAdapterPosition(selectedFeatureIndex).itemView.findViewById(R.id.feature_rl).isFocusable()) {
                    packageRecyclerView.getChildAt(selectedFeatureIndex).requestFocus();
                } else if (packageRecyclerView.getAdapter() != null) {
                    for (int i = 0; i < packageRecyclerView.getAdapter().getItemCount(); i++) {
                        if (packageRecyclerView.getChildAt(i) != null && packageRecyclerView.findViewHolderForAdapterPosition(i) != null && packageRecyclerView.findViewHolderForAdapterPosition(i).itemView != null && packageRecyclerView.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.feature_rl) != null && packageRecyclerView.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.feature_rl).isFocusable()) {
                            packageRecyclerView.getChildAt(i).requestFocus();
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Toggles the package content and the no-packages text as opposites; with no data, only the
     * no-packages text stays visible.
     */
    public final void updateContentVisibility(boolean isDataAvailable) {
        if (isDataAvailable) {
            packageRecyclerView.setVisibility(View.VISIBLE);
            planTypeGroup.setVisibility(View.VISIBLE);
            titleView.setVisibility(View.VISIBLE);
            subTitleText.setVisibility(View.VISIBLE);
            noteText.setVisibility(View.VISIBLE);
            featureMainLayout.setVisibility(View.VISIBLE);
            noPackagesText.setVisibility(View.GONE);
        } else {
            packageRecyclerView.setVisibility(View.GONE);
            planTypeGroup.setVisibility(View.GONE);
            titleView.setVisibility(View.GONE);
            subTitleText.setVisibility(View.GONE);
            noteText.setVisibility(View.GONE);
            featureMainLayout.setVisibility(View.GONE);
            noPackagesText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sends a PACKAGE navigation event with the section "Packages", plus the source menu when it
     * is non-blank. The pageName argument is not included in the event.
     */
    public final void trackPageView(String pageName) {
        try {
            HashMap<String, String> paramMap = new HashMap<>();
            if (sourceMenu != null && !sourceMenu.equalsIgnoreCase("")) {
                paramMap.put("Source_Menu", sourceMenu);
            }
            paramMap.put("Section_Menu", "Packages");
            AnalyticsTracker.getInstance().trackNavEvent(NavScreen.PACKAGE, paramMap);
        } catch (NullPointerException e) {
        }
    }

    /**
     * Reads the screen source, plan action and source menu from the arguments. Each read has its
     * own try block, so a wrong type leaves only that field at its default. planAction must be
     * known here because onCreateView uses it to choose the request.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        hostActivity2 = getActivity();
        Bundle bundle = getArguments();
        if (bundle != null) {
            try {
                screenType = (NavScreen) bundle.getSerializable("screen_type_source");
            } catch (Exception e) {
            }
            try {
                planAction = (PlanAction) getArguments().getSerializable("plan_action_type");
            } catch (Exception e) {
            }
            try {
                sourceMenu = getArguments().getString("source_coming");
            } catch (Exception e) {
            }
            try {
                if (sourceMenu != null && !sourceMenu.equalsIgnoreCase("")) {
                    trackPageView("Packages_Page");
                }
            } catch (Exception e) {
            }
            // A launch id in the arguments switches to using the host activity's intent extras,
            // which replace the default empty bundle.
            if (bundle.getString(AppConstants.launchIdKey) != null) {
                hasExtras = true;
                extrasBundle = getActivity().getIntent().getExtras();
            } else {
                hasExtras = false;
            }
        }
    }

    /**
     * Finds every view before sending the package request, because the callbacks fill those views
     * through bindPackageData. It also wires the radio click and key listeners, creates the
     * horizontal package list and sets the price disclaimer, which is hidden when the config has
     * none.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_package1, container, false);
        findStateViews(rootView);
        featureMainLayout = rootView.findViewById(R.id.feature_main_rl);
        titleView = rootView.findViewById(R.id.titleTextView);
        subTitleText = rootView.findViewById(R.id.sub_titleTextView);
        noteText = rootView.findViewById(R.id.note_text);
        noPackagesText = rootView.findViewById(R.id.no_packages);
        whiteColor = getResources().getColor(R.color.white);
        planTypeGroup = rootView.findViewById(R.id.pack_type);
        planType1View = rootView.findViewById(R.id.pack_type1_view);
        planType2View = rootView.findViewById(R.id.pack_type2_view);
        planType1View.setBackgroundColor(getResources().getColor(R.color.coming_soon_border_color));
        planType2View.setBackgroundColor(getResources().getColor(R.color.coming_soon_border_color));
        mainLayout = rootView.findViewById(R.id.main_layout);
        RelativeLayout planType1Layout = rootView.findViewById(R.id.pack_type1_layout);
        planType2Layout = rootView.findViewById(R.id.pack_type2_layout);
        planType1Radio = rootView.findViewById(R.id.plan_type1);
        planType2Radio = rootView.findViewById(R.id.plan_type2);
        headerLayout = rootView.findViewById(R.id.header_layout);
        planType1Radio.setOnClickListener(planTypeClickListener);
        planType2Radio.setOnClickListener(planTypeClickListener);
        planType2Radio.setOnKeyListener(planKeyListener);
        planType1Radio.setOnKeyListener(planKeyListener);
        packageRecyclerView = rootView.findViewById(R.id.main_recycler_view);
        layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        packageRecyclerView.setLayoutManager(layoutManager);
        packageRecyclerView.setNestedScrollingEnabled(false);
        packageAdapter = new PackageAdapter();
        disclaimerText = rootView.findViewById(R.id.text_discliamer);
        ottSdk = OttSDK.getInstance();
        if (ottSdk == null) {
            ottSdk = OttSDK.getNewInstance(getActivity(), AppConfig.device);
        }
        if ((ottSdk.getApplicationManager() != null && ottSdk.getApplicationManager().getAppConfigurations() != null && ottSdk.getApplicationManager().getAppConfigurations().getPricePointDisclaimer() != null)) {
            String disclaimerText1 = ottSdk.getApplicationManager().getAppConfigurations().getPricePointDisclaimer();
            disclaimerText.setText(disclaimerText1);
        } else {
            disclaimerText.setVisibility(View.GONE);
        }
        // Scoped to this fragment, so the view model lives as long as the fragment.
        packageGeneric = new ViewModelProvider(this).get(PackageViewModel.class);

        // Progress stays visible until bindPackageData or an error path hides it.
        setProgressVisible(true);
        Logger.debug("pkgtrace", "action type " + planAction);
        if (planAction == PlanAction.UPGRADE_PLAN) {
            OttSDK.getInstance().getPaymentManager().getPackagesToUpgradeDowngrade("true", true, null, new PackageLoadCallback(this));
        } else if (planAction == PlanAction.SUBSCRIBE_PLAN || planAction == PlanAction.REGISTER_WITH_PLAN) {
            OttSDK.getInstance().getPaymentManager().getPackagesGeneric("true", null, new PackageFetchCallback(this));
        } else if (planAction == PlanAction.CHANGE_PLAN) {
            OttSDK.getInstance().getPaymentManager().getPackagesToUpgradeDowngrade("true", false, null, new PackageRetryCallback(this));
        }
        return rootView;
    }

    @Override
    public void onPause() {
        super.onPause();
        setContentFocusable(false);
    }

    /**
     * Restores content and focus only when this fragment is the top one in MainActivity or
     * FragmentHelperActivity. The row is found by adapter position through the layout manager,
     * unlike setContentFocusable, which uses the child index.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (hostActivity2 != null) {
            if (hostActivity2 instanceof MainActivity && ((MainActivity) hostActivity2).isTopFragment(this)) {
                if (packageRecyclerView != null && packageRecyclerView.getLayoutManager() != null && packageRecyclerView.getLayoutManager().findViewByPosition(selectedPosition) != null) {
                    packageRecyclerView.getLayoutManager().findViewByPosition(selectedPosition).requestFocus();
                }
                setContentFocusable(true);
            } else if (hostActivity2 instanceof FragmentHelperActivity && ((FragmentHelperActivity) hostActivity2).isTopFragment(this)) {
                if (packageRecyclerView != null && packageRecyclerView.getLayoutManager() != null && packageRecyclerView.getLayoutManager().findViewByPosition(selectedPosition) != null) {
                    packageRecyclerView.getLayoutManager().findViewByPosition(selectedPosition).requestFocus();
                }
                setContentFocusable(true);
            }
        }
    }

    /**
     * Polls the status of orderId every 10 seconds until stopped, until the fragment is detached,
     * or until pollElapsed reaches AppConstants.reminderIntervalMillis. For example, with a limit
     * of 60000 it sends six requests at elapsed 0 through 50000, and the seventh run finds 60000
     * and ends. Ending shows the payment-unsuccessful toast, and the first run has to be posted
     * from elsewhere.
     */
    public final Runnable pollOrderStatus = new Runnable() {
        @Override
        public void run() {
            // Detached: the poll stops without a toast, since there is no activity to show one.
            if (getActivity() == null) {
                pollStopped = true;
                setProgressVisible(false);
                pollHandler.removeCallbacks(this);
            } else if (!pollStopped && pollElapsed < AppConstants.reminderIntervalMillis) {
                // The order id is copied before the request so the callback gets the id in use at
                // this moment.
                String currentOrderId = orderId;
                setProgressVisible(true);
                OttSDK.getInstance().getPaymentManager().getOrderStatus(currentOrderId, new OrderStatusCallback2(PackageFragment.this));
                pollElapsed += 10000L;
                pollHandler.postDelayed(this, 10000L);
            } else {
                // Both the timed-out case and an external stop reset pollStopped to false, hide
                // progress and show the same unsuccessful toast.
                pollStopped = false;
                pollHandler.removeCallbacks(this);
                if (pollElapsed >= AppConstants.reminderIntervalMillis * 1L) {
                    pollStopped = true;
                    setProgressVisible(false);
                    if (getActivity() != null) {
                        Toast.makeText(getActivity(), R.string.payment_unsuccessful, Toast.LENGTH_LONG).show();
                    }
                } else {
                    setProgressVisible(false);
                    if (getActivity() != null) {
                        Toast.makeText(getActivity(), R.string.payment_unsuccessful, Toast.LENGTH_LONG).show();
                    }
                }
            }
        }
    };

    /**
     * Switches the duration when the other radio button is clicked. Clicking the one already
     * selected does nothing. The switch updates the underline views, rewrites the first feature
     * text and rebuilds the package list.
     */
    public View.OnClickListener planTypeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            String duration = "";
            switch (v.getId()) {
                case R.id.plan_type1:
                    duration = (String) planType1Radio.getTag();
                    if (!selectedDurationCode.equalsIgnoreCase(duration)) {
                        selectedDurationCode = duration;
                        // The first feature text becomes the radio label, a space and
                        // featureDescription. For example, "Yearly" and "access" give "Yearly
                        // access".
                        if (featureTexts.size() > 0) {
                            featureTexts.set(0, planType1Radio.getText() + " " + featureDescription);
                        }
                        planType1View.setVisibility(View.VISIBLE);
                        planType2View.setVisibility(View.GONE);
                        rebuildPackageList();

                        planType1Radio.setTextColor(whiteColor);
                        // Reset so the rows bound for the new duration decide again whether the
                        // list may take focus.
                        hasSelectableItem = true;
                    }
                    break;

                case R.id.plan_type2:
                    duration = (String) planType2Radio.getTag();
                    if (!selectedDurationCode.equalsIgnoreCase(duration)) {
                        selectedDurationCode = duration;
                        planType1View.setVisibility(View.GONE);
                        planType2View.setVisibility(View.VISIBLE);
                        if (featureTexts.size() > 0) {
                            featureTexts.set(0, planType2Radio.getText() + " " + featureDescription);
                        }
                        rebuildPackageList();

                        planType2Radio.setTextColor(whiteColor);
                        hasSelectableItem = true;
                    }
                    break;

                default:
                    break;
            }
        }
    };

    /**
     * On D-pad down, every header and plan-type view is made unfocusable, so focus can land only
     * on the package rows, and the selected row then receives it. The event is consumed. The row's
     * D-pad-up listener makes only the two radio buttons focusable again.
     */
    public View.OnKeyListener planKeyListener = new View.OnKeyListener() {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                headerLayout.setFocusable(false);
                headerLayout.setFocusableInTouchMode(false);
                planType2Radio.setFocusable(false);
                planType2Radio.setFocusableInTouchMode(false);
                planType1Radio.setFocusable(false);
                planType1Radio.setFocusableInTouchMode(false);
                planType2Layout.setFocusable(false);
                planType2Layout.setFocusableInTouchMode(false);
                planTypeGroup.setFocusable(false);
                planTypeGroup.setFocusableInTouchMode(false);
                planType2View.setFocusable(false);
                planType2View.setFocusableInTouchMode(false);
                requestFocusOnPackages();
                return true;
            }
            return false;
        }
    };

    /**
     * Draws the given drawable under each visible child, spanning the list's width inside its
     * padding and as tall as the drawable's intrinsic height. Item offsets are left unchanged.
     */
    public class DividerDecoration extends RecyclerView.ItemDecoration {

        public Drawable divider;

        public DividerDecoration(Context context, int resId) {
            divider = ContextCompat.getDrawable(context, resId);
        }

        @Override
        public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
            int left = parent.getPaddingLeft();
            int right = parent.getWidth() - parent.getPaddingRight();

            int childCount = parent.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View child = parent.getChildAt(i);
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                // The divider starts just below the child's bottom margin.
                int top = child.getBottom() + params.bottomMargin;
                int bottom = top + divider.getIntrinsicHeight();

                divider.setBounds(left, top, right, bottom);
                divider.draw(c);
            }
        }
    }

    /**
     * Shows one package's feature values. Each PaymentDetails carries the feature data type in
     * description, the raw value string in code and the package sale price in amount.
     */
    public class FeatureAdapter extends RecyclerView.Adapter<FeatureAdapter.FeatureViewHolder> {

        public List<PaymentDetails> features;
        public final int trueIconRes;
        public final int falseIconRes;

        public FeatureAdapter(List<PaymentDetails> paymentDetails) {
            features = paymentDetails;
            trueIconRes = R.drawable.ic_feature_contain;
            falseIconRes = R.drawable.ic_feature_not_contain_selected;
        }

        @Override
        public int getItemCount() {
            return features != null ? features.size() : 0;
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onBindViewHolder(FeatureAdapter.FeatureViewHolder holder, int position) {
            PaymentDetails featureRelative = features.get(position);
            String description = featureRelative.description;
            String code = featureRelative.code;

            // Boolean features show a tick for "true" and a cross for "false". Any other value
            // runs neither branch, so a recycled holder keeps its previous state.
            if (description.equalsIgnoreCase("boolean")) {
                if (code.equalsIgnoreCase("true")) {
                    holder.featureText.setVisibility(View.GONE);
                    holder.featureIcon.setVisibility(View.VISIBLE);
                    holder.featureIcon.setImageResource(trueIconRes);
                } else if (code.equalsIgnoreCase("false")) {
                    holder.featureText.setVisibility(View.GONE);
                    holder.featureIcon.setVisibility(View.VISIBLE);
                    holder.featureIcon.setImageResource(falseIconRes);
                }
            } else if (description.equalsIgnoreCase("days")) {
                // For "days", any value except "false" is shown as text, and "false" shows the
                // cross icon.
                if (!code.equalsIgnoreCase("false")) {
                    holder.featureText.setText(code);
                    holder.featureText.setVisibility(View.VISIBLE);
                    holder.featureIcon.setVisibility(View.GONE);
                } else {
                    holder.featureText.setVisibility(View.GONE);
                    holder.featureIcon.setVisibility(View.VISIBLE);
                    holder.featureIcon.setImageResource(falseIconRes);
                }
            } else if (description.equalsIgnoreCase("double")) {
                // When the value holds "{", the text before the first brace is kept and the sale
                // price is appended. For example, "Only {price}" with amount 5 shows "Only "
                // followed by 5. Without a brace, the amount alone is shown.
                if (code.contains("{")) {
                    String[] splitAt = code.split("\\{");
                    holder.featureText.setText(splitAt[0] + featureRelative.amount);
                } else {
                    holder.featureText.setText("" + featureRelative.amount);
                }
                holder.featureText.setVisibility(View.VISIBLE);
                holder.featureIcon.setVisibility(View.GONE);
            } else if (description.equalsIgnoreCase("integer")) {
                holder.featureText.setText(code);
                holder.featureText.setVisibility(View.VISIBLE);
                holder.featureIcon.setVisibility(View.GONE);
            } else {
                // Unknown types use the same brace rule as "double", but they show the raw value
                // when there is no brace.
                if (code.contains("{")) {
                    String[] splitAt = code.split("\\{");
                    holder.featureText.setText(splitAt[0] + featureRelative.amount);
                } else {
                    holder.featureText.setText(code);
                }
                holder.featureText.setVisibility(View.VISIBLE);
                holder.featureIcon.setVisibility(View.GONE);
            }
        }

        @Override
        public FeatureAdapter.FeatureViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Feature items are made unfocusable so D-pad focus stays on the package rows.
            View v = LayoutInflater.from(hostActivity2)
                    .inflate(R.layout.item_feature, parent, false);
            v.setFocusable(false);
            v.setFocusableInTouchMode(false);
            return new FeatureViewHolder(v);
        }

        public final class FeatureViewHolder extends RecyclerView.ViewHolder {

            public AppCompatTextView featureText;
            public AppCompatImageView featureIcon;

            public FeatureViewHolder(View v) {
                super(v);
                featureText = v.findViewById(R.id.text_view);
                featureIcon = v.findViewById(R.id.imageView);
                // Alpha 120 of 255 dims the feature text to roughly half opacity.
                featureText.setTextColor(featureText.getTextColors().withAlpha(120));
            }
        }
    }

    public class PackageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public View inflatedView;
        /**
         * Adapter-wide, not per row: the last bound row decides its value.
         */
        public boolean rowSelectable = true;

        public PackageAdapter() {
            Resources resources = getResources();
            resources.getColor(R.color.theme_color);
            resources.getColor(R.color.outer_space);
            resources.getColor(R.color.dark_jungle_green4);
            resources.getColor(R.color.dark_jungle_green2);
            resources.getColor(R.color.theme_color);
        }

        @Override
        public int getItemCount() {
            return packageResponses.size();
        }

        @SuppressLint({"SetTextI18n", "NewApi"})
        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder genericHolder, @SuppressLint("RecyclerView") int position) {
            // For each package of this row with the selected duration, the row's tag is set to
            // that package and the row is styled as selectable or dimmed, then filled with price,
            // duration and features. Binding also updates the fragment's selection fields, so the
            // order in which rows are bound matters.
            PackageViewHolder holder = (PackageViewHolder) genericHolder;
            PackageInfo packageInfo = packageResponses.get(position).getPackageInfo();
            List<PaymentDetails> featureList = new ArrayList<>();
            List<com.evberen.ottsdk.model.payments.packagefeature.Package> packages = packageInfo.getPackages();
            int size = packages.size();

            // D-pad up from a row makes the radio buttons focusable again and focuses the one
            // whose tag matches the selected duration.
            holder.featureRow.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View view, int i, KeyEvent event) {
                    if (event.getAction() == KeyEvent.ACTION_DOWN && i == KeyEvent.KEYCODE_DPAD_UP) {
                        planType2Radio.setFocusable(true);
                        planType1Radio.setFocusable(true);
                        if (selectedDurationCode.equalsIgnoreCase(planType1Radio.getTag().toString())) {
                            planType1Radio.requestFocus();
                        } else {
                            planType2Radio.requestFocus();
                        }
                        return true;
                    }
                    return false;
                }
            });
            holder.seeAllPartnersButton.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN && event.getAction() == KeyEvent.ACTION_DOWN) {
                        return true; // Consume the event to disable downward navigation
                    }
                    return false;
                }
            });
            Gson gson = new Gson();
            BaseModel model = gson.fromJson("", BaseModel.class);

            Master master = packageInfo.getMaster();
            for (int j = 0; j < size; j++) {
                com.evberen.ottsdk.model.payments.packagefeature.Package p = packages.get(j);
                if (p.getDurationCode().equalsIgnoreCase(selectedDurationCode)) {
                    // The click handler reads this tag to refuse unselectable or already
                    // subscribed packages.
                    holder.featureRow.setTag(p);
                    if (p.getSelectable() && !p.getIsSubscribed()) {
                        // at least one package found for which the user is not subscribed yet
                        hasSelectableItem = false;
                        rowSelectable = true;

                        holder.subscribedIcon.setVisibility(View.GONE);
                        holder.featureRow.setFocusable(true);
                        holder.seeAllPartnersButton.setFocusable(true);
                        holder.featureRecyclerView.setFocusable(true);
                        holder.partnerRecyclerView.setFocusable(true);
                        holder.featureRow.setAlpha(1f);
                        holder.packageTypeText.setAlpha(1f);
                        holder.packagePriceText.setAlpha(1f);
                        holder.durationTextAlt.setAlpha(1f);
                        holder.currencyText.setAlpha(1f);
                        holder.listPriceText.setAlpha(1f);
                        holder.discountText.setAlpha(1f);
                        holder.taxText.setAlpha(1f);
                        holder.partnerRecyclerView.setAlpha(1f);
                        if (p.getPackageMasterId() == defaultPackageMasterId) {
                            // this is the package to be selected by default
                            selectedFeatureIndex = position;
                        }
                        if (position == 0) {
                            if (defaultPackageMasterId == -1) {
                                // no master id defined: the first row becomes the default master for other durations
                                defaultPackageMasterId = p.getPackageMasterId();
                                holder.continueButton.setBackground(getResources().getDrawable(R.drawable.bg_button_border));
                                holder.packageTypeText.setTextColor(getResources().getColor(R.color.white));
                                holder.packagePriceText.setTextColor(getResources().getColor(R.color.white));
                            }
                        }

                        // Example: with a default master id of 12 and rows at positions 0, 1 and 2
                        // having master ids 10, 12 and 14, selectedPosition becomes 1 and only row
                        // 1 gets the highlighted border and white price text.
                        if (autoSelectMaster) {
                            if (p.getPackageMasterId() == defaultPackageMasterId) {
                                selectedPosition = position;
                                holder.continueButton.setBackground(getResources().getDrawable(R.drawable.bg_button_border));
                                holder.packageTypeText.setTextColor(getResources().getColor(R.color.white));
                                holder.packagePriceText.setTextColor(getResources().getColor(R.color.white));
                            } else {
                                holder.continueButton.setBackground(getResources().getDrawable(R.drawable.bg_button_border_pkg));
                            }
                        } else {
                            holder.continueButton.setBackground(getResources().getDrawable(R.drawable.bg_button_border_pkg));
                        }
                    } else {
                        // Unselectable or subscribed packages are dimmed to half alpha. Their
                        // inner lists and buttons lose focus, but the row itself stays focusable.
                        if (p.getIsSubscribed()) {
                            holder.subscribedIcon.setVisibility(View.VISIBLE);
                        } else {
                            holder.subscribedIcon.setVisibility(View.GONE);
                        }
                        holder.featureRow.setAlpha(0.5f);
                        holder.packageTypeText.setAlpha(0.5f);
                        holder.packagePriceText.setAlpha(0.5f);
                        holder.durationTextAlt.setAlpha(0.5f);
                        holder.currencyText.setAlpha(0.5f);
                        holder.listPriceText.setAlpha(0.5f);
                        holder.discountText.setAlpha(0.5f);
                        holder.taxText.setAlpha(0.5f);
                        holder.partnerRecyclerView.setAlpha(0.5f);
                        holder.featureRow.setFocusable(true);
                        holder.seeAllPartnersButton.setFocusable(false);
                        holder.featureRecyclerView.setFocusable(false);
                        holder.partnerRecyclerView.setFocusable(false);
                        rowSelectable = false;
                        // Each bind of such a row pulls focus back to the radio button of the
                        // current duration.
                        if (planType1Radio.getTag().toString().equalsIgnoreCase(selectedDurationCode)) {
                            planType1Radio.requestFocus();
                        } else if (planType2Radio.getTag().toString().equalsIgnoreCase(selectedDurationCode)) {
                            planType2Radio.requestFocus();
                        }
                    }

                    // One PaymentDetails is added per feature code present in this package's JSON.
                    // Codes missing from the JSON are skipped, so the list can be shorter than
                    // featureMap.
                    JsonObject features = p.getFeatures();
                    int selectedFeaturesSize = featureMap.size();

                    // take individual feature codes
                    if (selectedFeaturesSize > 0) {
                        for (int cnt = 0; cnt < selectedFeaturesSize; cnt++) {
                            LinkDetails featureDetails = featureMap.valueAt(cnt);
                            if (featureDetails != null) {
                                String featureCode = featureDetails.title;
                                if (featureCode != null && !featureCode.equalsIgnoreCase("")) {
                                    JsonElement element = features.get(featureCode);
                                    PaymentDetails feature = new PaymentDetails();
                                    if (element != null) {
                                        feature.code = element.getAsString();
                                        feature.amount = p.getSalePrice();
                                        feature.description = featureDetails.url;
                                        featureList.add(feature);
                                    }
                                }
                            }

                            String p_code = (packages.get(0)).getDurationCode();
                            // The duration label is the time field name of the duration whose code
                            // matches the package. The price, duration and discount steps sit
                            // inside the feature loop, so they repeat once per feature with the
                            // same result.
                            for (int bb = 0; bb < durations.size(); bb++) {
                                if (durations.get(bb).getCode() != null && durations.get(bb).getCode().equalsIgnoreCase(p.getDurationCode())) {
                                    holder.durationText.setText("" + durations.get(bb).getTimeFieldName());
                                    holder.durationTextAlt.setText(" / " + durations.get(bb).getTimeFieldName());
                                    break;
                                }
                            }
                            // Math.round rounds half up, so a sale price of 4.99 shows as 5 and
                            // 199.5 as 200.
                            holder.packagePriceText.setText((Math.round(p.getSalePrice())) + "");

                            if (p.getAttributes() != null) {
                                if (p.getAttributes().getCurrencySymbol() != null && p.getAttributes().getCurrencySymbol().getValue() != null) {
                                    holder.currencyText.setText(p.getAttributes().getCurrencySymbol().getValue());
                                }
                                if (p.getAttributes().getTaxInfoTag() != null && p.getAttributes().getTaxInfoTag().getValue() != null && !TextUtils.isEmpty(p.getAttributes().getTaxInfoTag().getValue())) {
                                    holder.taxText.setText(p.getAttributes().getTaxInfoTag().getValue());
                                }
                            }
                            // The struck-through list price shows only when it exceeds the sale
                            // price. For example, a list price of 299.0 and a sale price of 199.0
                            // show the currency symbol, a space and 299. The currency symbol is
                            // read here without a null check.
                            if (p.getListPrice() != null && p.getListPrice() > p.getSalePrice()) {
                                holder.listPriceText.setVisibility(View.VISIBLE);
                                holder.discountText.setVisibility(View.VISIBLE);
                                String cuurValue = p.getAttributes().getCurrencySymbol().getValue();
                                holder.listPriceText.setText(cuurValue + " " + (Math.round(p.getListPrice())));
                                holder.listPriceText.setPaintFlags(holder.listPriceText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                                if (p.getAttributes() != null && p.getAttributes().getDiscountTag() != null && p.getAttributes().getDiscountTag().getValue() != null && !TextUtils.isEmpty(p.getAttributes().getDiscountTag().getValue())) {
                                    holder.discountText.setText(p.getAttributes().getDiscountTag().getValue());
                                }
                            } else {
                                holder.listPriceText.setVisibility(View.INVISIBLE);
                                holder.discountText.setVisibility(View.INVISIBLE);
                            }
                        }
                    } else {
                        // Without any feature codes, the same price and duration steps run once.
                        // In this branch the discount tag is not checked for being empty, and the
                        // alternate duration text has no leading space.
                        holder.packagePriceText.setText((Math.round(p.getSalePrice())) + "");
                        if (p.getAttributes() != null) {
                            if (p.getAttributes().getCurrencySymbol() != null && p.getAttributes().getCurrencySymbol().getValue() != null) {
                                holder.currencyText.setText(p.getAttributes().getCurrencySymbol().getValue());
                            }
                            if (p.getAttributes().getTaxInfoTag() != null && p.getAttributes().getTaxInfoTag().getValue() != null && !TextUtils.isEmpty(p.getAttributes().getTaxInfoTag().getValue())) {
                                holder.taxText.setText(p.getAttributes().getTaxInfoTag().getValue());
                            }
                        }

                        if (p.getListPrice() != null && p.getListPrice() > p.getSalePrice()) {
                            holder.listPriceText.setVisibility(View.VISIBLE);
                            holder.discountText.setVisibility(View.VISIBLE);
                            String cuurValue = p.getAttributes().getCurrencySymbol().getValue();
                            holder.listPriceText.setText(cuurValue + " " + (Math.round(p.getListPrice())));
                            holder.listPriceText.setPaintFlags(holder.listPriceText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                            if (p.getAttributes() != null && p.getAttributes().getDiscountTag() != null && p.getAttributes().getDiscountTag().getValue() != null) {
                                holder.discountText.setText(p.getAttributes().getDiscountTag().getValue());
                            }
                        } else {
                            holder.listPriceText.setVisibility(View.INVISIBLE);
                            holder.discountText.setVisibility(View.INVISIBLE);
                        }
                        String p_code = (packages.get(0)).getDurationCode();
                        for (int bb = 0; bb < durations.size(); bb++) {
                            if (durations.get(bb).getCode() != null && durations.get(bb).getCode().equalsIgnoreCase(p.getDurationCode())) {
                                holder.durationText.setText("" + durations.get(bb).getTimeFieldName());
                                holder.durationTextAlt.setText("/ " + durations.get(bb).getTimeFieldName());
                                break;
                            }
                        }
                    }
                }
                // hasSelectableItem is shared by all rows and is reset only by a radio click, so
                // once any row has bound a selectable package the list stays focusable.
                if (j == size - 1) {
                    if (hasSelectableItem) {
                        // no selectable package in this list: keep focus away so other groups can be reached
                        packageRecyclerView.setFocusable(false);
                    }
                }
            }

            // These settings run for every row: the see-all button is hidden, only the primary
            // duration text is shown, and a new FeatureAdapter gets this row's feature list.
            holder.seeAllPartnersButton.setVisibility(View.GONE);
            holder.durationText.setVisibility(View.VISIBLE);
            holder.durationTextAlt.setVisibility(View.GONE);
            holder.packageTypeText.setText(master.getName());
            FeatureAdapter featureAdapter = new FeatureAdapter(featureList);
            holder.featureRecyclerView.setAdapter(featureAdapter);
            if (model != null) {
                // every styled layout path fails on a parsed model
                if (master.getName().equalsIgnoreCase("basic")) {
                    throw new NullPointerException();
                }
                if (master.getName().equalsIgnoreCase("classic")) {
                    throw new NullPointerException();
                }
                if (master.getName().equalsIgnoreCase("premium")) {
                    throw new NullPointerException();
                }
                if (master.getName().equalsIgnoreCase("Annual Subscription(ROW)")) {
                    throw new NullPointerException();
                }
                if (master.getName().equalsIgnoreCase("Annual Subscription")) {
                    throw new NullPointerException();
                }
                if (selectedDurationCode.equalsIgnoreCase("Y")) {
                    throw new NullPointerException();
                }
                if (selectedDurationCode.equalsIgnoreCase("M")) {
                    throw new NullPointerException();
                }
                throw new NullPointerException();
            }
            Logger.debug("pkgtrace", "item select " + rowSelectable);
            Logger.debug("pkgtrace", "selectedMasterPackPosition " + selectedPosition);
            Logger.debug("pkgtrace", "position " + position);
            if (rowSelectable) {
                if (selectedPosition == -1) {
                }
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            {
                // The last inflated view is kept in inflatedView. The item root is made
                // unfocusable so focus goes to its feature_rl row.
                inflatedView = LayoutInflater.from(hostActivity2).inflate(R.layout.item_package, viewGroup, false);
                inflatedView.setFocusable(false);
            }
            return new PackageViewHolder(inflatedView);
        }

        public class PartnerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
            public List<Card> cards;
            public MediaCatalogManager mediaManager;
            public RequestManager imageLoader;

            /**
             * The context must be an Activity, because it is cast to one to reach the SDK's media
             * manager.
             */
            public PartnerAdapter(Context context, List<Card> cardList) {
                this.cards = cardList;
                mediaManager = OttApi.getSdk((Activity) context).getMediaManager();
                imageLoader = Glide.with(context);
            }

            @Override
            public int getItemCount() {
                // The preview always reports ten slots, even for a shorter list. Binding skips
                // image loading for slots beyond the list, which then keep whatever the layout
                // shows by default.
                if (!showAllPartners) {
                    return 10;
                } else {
                    return cards.size();
                }
            }

            @Override
            public long getItemId(int position) {
                return super.getItemId(position);
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                PartnerViewHolder customViewHolder = (PartnerViewHolder) holder;
                // A card without display data or an image URL hides its background slot. Images
                // load through Glide from the media manager's absolute path.
                if (cards.size() > position) {
                    if (cards != null && cards.get(position) != null && cards.get(position).getDisplay() != null && cards.get(position).getDisplay().getImageUrl() != null) {
                        imageLoader.load(mediaManager.getImageAbsolutePath(cards.get(position).getDisplay().getImageUrl())).into(customViewHolder.partnerImage);
                        customViewHolder.backgroundLayout.setVisibility(View.VISIBLE);
                    } else {
                        customViewHolder.backgroundLayout.setVisibility(View.GONE);
                    }
                }
                // In full mode every item is focusable and the first one takes focus. In preview
                // mode no item is focusable.
                if (showAllPartners) {
                    if (position == 0) {
                        customViewHolder.itemView.requestFocus();
                    }
                    holder.itemView.setFocusable(true);
                } else {
                    holder.itemView.setFocusable(false);
                }
            }

            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View view;
                // The layout is chosen when the holder is created, so holders made before
                // showAllPartners changes keep their old layout.
                if (showAllPartners) {
                    view = LayoutInflater.from(hostActivity2).inflate(R.layout.partner_see_all_image_view, null);
                } else {
                    view = LayoutInflater.from(hostActivity2).inflate(R.layout.partner_image_view, null);
                }
                return new PartnerViewHolder(view);
            }

            public class PartnerViewHolder extends RecyclerView.ViewHolder {
                public LinearLayout backgroundLayout;
                public ImageView partnerImage;

                public PartnerViewHolder(View itemView) {
                    super(itemView);
                    backgroundLayout = itemView.findViewById(R.id.backgroundImage);
                    partnerImage = itemView.findViewById(R.id.partner_image);
                }
            }
        }

        /**
         * Holds one package row's views and wires its click and focus behaviour. Its partner
         * adapter and see-all dialog are created only when the dialog opens.
         */
        public class PackageViewHolder extends RecyclerView.ViewHolder {
            public PartnerAdapter partnerAdapter = null;
            public Dialog seeAllDialog = null;
            public AppCompatTextView packageTypeText;
            public AppCompatImageView subscribedIcon;
            public AppCompatTextView packagePriceText;
            public AppCompatTextView listPriceText;
            public RecyclerView featureRecyclerView;
            public AppCompatTextView currencyText;
            public AppCompatTextView durationText;
            public AppCompatTextView durationTextAlt;
            public AppCompatTextView discountText;
            public AppCompatTextView taxText;
            public AppCompatTextView featureText;
            public RelativeLayout featureRow;
            public AppCompatButton continueButton;
            public RecyclerView partnerRecyclerView;
            public AppCompatButton seeAllPartnersButton;

            public PackageViewHolder(View v) {
                super(v);
                packageTypeText = v.findViewById(R.id.package_type_text);
                subscribedIcon = v.findViewById(R.id.subscribed_text);
                packagePriceText = v.findViewById(R.id.package_Price_text);
                listPriceText = v.findViewById(R.id.list_package_Price_text);
                featureRecyclerView = v.findViewById(R.id.feature_recycler_view);
                currencyText = v.findViewById(R.id.package_item_currency);
                durationText = v.findViewById(R.id.package_duration_text);
                durationTextAlt = v.findViewById(R.id.package_duration_text_watcho);
                discountText = v.findViewById(R.id.package_discount_text);
                taxText = v.findViewById(R.id.package_tax_text);
                featureText = v.findViewById(R.id.package_feature_text);
                featureRow = v.findViewById(R.id.feature_rl);
                continueButton = v.findViewById(R.id.action_continue);
                partnerRecyclerView = v.findViewById(R.id.partner_app_list);
                seeAllPartnersButton = v.findViewById(R.id.see_all_partners_button);

                RecyclerView recyclerView = this.featureRecyclerView;
                // The feature list is vertical with a fixed size and a divider under each item.
                // The partner list is a five-column grid.
                recyclerView.setLayoutManager(new LinearLayoutManager(hostActivity2, LinearLayoutManager.VERTICAL, false));
                this.featureRecyclerView.setHasFixedSize(true);
                RecyclerView recyclerView_local = this.featureRecyclerView;
                recyclerView_local.addItemDecoration(new DividerDecoration(recyclerView_local.getContext(), R.drawable.us_vertical_grid_horizontal_divider));

                Context context = requireContext();
                GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 5);

                partnerRecyclerView.setLayoutManager(gridLayoutManager);
                partnerRecyclerView.addItemDecoration(new GridSpacingDecoration(5, 6, true));
                // Clicks on packages that are unselectable or already subscribed are ignored. A
                // row whose tag was never set counts as selectable. Otherwise auto-selection is
                // turned off, the previous and the new row are rebound to move the highlight, and
                // the interrupted-payment check runs, which may lead straight to payment.
                featureRow.setOnClickListener(v1 -> {
                    com.evberen.ottsdk.model.payments.packagefeature.Package pkg = (com.evberen.ottsdk.model.payments.packagefeature.Package) v1.getTag();
                    if (pkg != null && (!pkg.getSelectable() || pkg.getIsSubscribed())) {
                        return;
                    }
                    autoSelectMaster = false;
                    notifyItemChanged(selectedPosition);
                    selectedPosition = getAdapterPosition();
                    notifyItemChanged(selectedPosition);
                    resumeInterruptedPayment(PackageFragment.this);
                });

                // The button's tag is cast to the list of partner cards shown in the dialog.
                seeAllPartnersButton.setOnClickListener(v12 -> showSeeAllPartnersDialog((ArrayList) v12.getTag()));
                featureRow.setOnFocusChangeListener((v13, hasFocus) -> {
                    if (hasFocus) {
                        featureRow.requestFocus();
                        continueButton.setBackground(getResources().getDrawable(R.drawable.bg_button_border));
                        // Focus alone changes selectedPosition, so moving D-pad focus changes
                        // which package a later payment uses.
                        selectedPosition = getAdapterPosition();
                    } else {
                        continueButton.setBackground(getResources().getDrawable(R.drawable.bg_button_border_pkg));
                    }
                });

                seeAllPartnersButton.setOnFocusChangeListener((v14, hasFocus) -> {
                    if (hasFocus) {
                        seeAllPartnersButton.requestFocus();
                    }
                });
            }

            /**
             * Opens a dialog listing every partner app of the row, titled with the row's package
             * type. The dialog is 45% of the screen width and 70% of its height, for example 864
             * by 756 pixels on a 1920 by 1080 screen. The count line is set only for a non-empty
             * list.
             */
            public final void showSeeAllPartnersDialog(List<Card> partnersList) {
                seeAllDialog = new Dialog(getContext());
                View dialogLayout = ((Activity) getContext()).getLayoutInflater().inflate(R.layout.see_all_partners_layout, null);
                seeAllDialog.setContentView(dialogLayout);
                RecyclerView partners_list = dialogLayout.findViewById(R.id.apps_list);
                TextView dialogTypeText = dialogLayout.findViewById(R.id.package_type_text);
                TextView totalPacks = dialogLayout.findViewById(R.id.total_packs);
                if (partnersList != null && partnersList.size() > 0) {
                    totalPacks.setText("Packs of " + partnersList.size() + " apps");
                }
                Button button_close = dialogLayout.findViewById(R.id.button_close);
                button_close.setOnFocusChangeListener((v14, hasFocus) -> {
                    if (hasFocus) {
                        button_close.requestFocus();
                    }
                });
                seeAllDialog.setCanceledOnTouchOutside(false);
                if (packageTypeText != null) {
                    dialogTypeText.setText(packageTypeText.getText().toString());
                }
                // Set before the adapter is built, so its holders use the see-all layout and show
                // every card.
                showAllPartners = true;
                partners_list.setLayoutManager(new GridLayoutManager(requireContext(), 5));
                partners_list.addItemDecoration(new GridSpacingDecoration(5, 4, true));
                partnerAdapter = new PartnerAdapter(requireContext(), partnersList);
                partners_list.setAdapter(partnerAdapter);
                seeAllDialog.getWindow().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.transparent_40)));
                int window_width = (int) (getResources().getDisplayMetrics().widthPixels * 0.45);
                int window_height = (int) (getResources().getDisplayMetrics().heightPixels * 0.7);

                seeAllDialog.getWindow().setLayout(window_width, window_height);
                seeAllDialog.show();
                // The close button is the only place that resets showAllPartners; tapping outside
                // does not cancel the dialog.
                button_close.setOnClickListener((view) -> {
                    showAllPartners = false;
                    seeAllDialog.dismiss();
                });
            }
        }
    }
}
