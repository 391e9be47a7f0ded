/*
 * Runs one Amazon in-app purchase for a package passed in the launch intent, and reports the
 * outcome to the OTT backend and, through setResult, to the caller. onCreate reads the package and
 * user details from the extras and registers an IapPurchaseListener built on a
 * PurchaseFailureHandler. It then requests product data, starts the purchase and sends a first
 * purchase report. handleReceipt turns a receipt into one of several payment-manager or
 * user-manager calls, chosen by the payment context, and returns the result in an intent. The
 * public fields are the state every step reads. Sign-up completion failures write purchase details
 * to preferences, and success blanks them.
 */
package com.evberen.ott.iap;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import app.util.AppUtils;

import com.amazon.device.iap.PurchasingService;
import com.amazon.device.iap.model.FulfillmentResult;
import com.amazon.device.iap.model.RequestId;
import com.amazon.device.iap.model.UserData;
import com.tvapp.vesta.R;
import com.evberen.ott.constants.PlanAction;
import com.evberen.ott.purchase.DetailedPaymentCallback;
import com.evberen.ott.purchase.IapPurchaseListener;
import com.evberen.ott.purchase.PurchaseFailureHandler;
import com.evberen.ott.purchase.SubscriptionPaymentCallback;
import com.evberen.ott.util.AppConfig;
import com.evberen.ott.util.AppConstants;
import com.evberen.ott.util.Logger2;
import com.evberen.ott.util.PrefsHelper;
import com.evberen.ottsdk.OttSDK;
import com.evberen.ottsdk.managers.Payment.PaymentManager;
import com.evberen.ottsdk.managers.User.UserManager;
import com.evberen.ottsdk.model.SignUPWithPaymentResponse;
import com.evberen.ottsdk.model.User;
import com.evberen.ottsdk.model.user.Configs;
import com.evberen.ottsdk.utils.OttLog;

import java.util.HashSet;

import org.json.JSONException;
import org.json.JSONObject;

public class IAPActivity extends FragmentActivity {

    private static final String TAG = "IAPActivity";

    /**
     * Filled lazily: every method that writes preferences first sets it from
     * PrefsHelper.getInstance if it is still null.
     */
    public PrefsHelper prefsManager;
    /**
     * Amazon SKU to buy. It defaults to empty, and only a non-empty value is sent in the product
     * data request.
     */
    public String packageSku = "";
    public boolean isFreeTrial = false;
    public String packageId = "";
    /**
     * Kept as a string and parsed to an int wherever the backend needs it, with -1 used when it is
     * absent or not a number.
     */
    public String signupReferenceId = "";

    public String packageName;
    public String packageCurrency;
    public String packageCurrencyValue;

    /**
     * Serializable PlanAction from the extras. Its ordinal decides which backend call
     * handleReceipt makes, and it is echoed in the result intents.
     */
    public PlanAction paymentContext;
    public String userEmail;
    public String userPassword;
    public String packageDurationCode;
    public String packageType;


    /**
     * True only when the launch extras carry AppConstants.launchIdKey. In that case the whole
     * launch bundle is merged into the result intents.
     */
    public boolean hasExtras = false;
    public Bundle extras = new Bundle();
    /**
     * Id returned by PurchasingService.purchase and included in every purchase report. It stays
     * null until the purchase starts.
     */
    public RequestId requestId = null;

    public PurchaseFailureHandler purchaseController;
    public ProgressBar progressBar;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_iap);
        progressBar = findViewById(R.id.progressBar);

        // This local bundle shadows the extras field, which is replaced only when the launch id
        // key is present. The reads below always use the local bundle.
        Bundle extras = getIntent().getExtras();
        if (extras != null && extras.getString(AppConstants.launchIdKey) != null) {
            hasExtras = true;
            this.extras = extras;
        } else {
            hasExtras = false;
        }

        if (extras.containsKey("iap_package_id")) {
            packageSku = extras.getString("iap_package_id");
        }
        if (extras.containsKey("package_id")) {
            packageId = extras.getString("package_id");
        }
        if (extras.containsKey("iap_is_free_trial"))
            isFreeTrial = extras.getBoolean("iap_is_free_trial");
        if (extras.containsKey("signup_reference_id"))
            signupReferenceId = extras.getString("signup_reference_id");
        if (extras.containsKey("iap_package_name")) {
            packageName = extras.getString("iap_package_name");
        }
        if (extras.containsKey("iap_package_currency")) {
            packageCurrency = extras.getString("iap_package_currency");
        }
        if (extras.containsKey("iap_package_currency_value")) {
            packageCurrencyValue = extras.getString("iap_package_currency_value");
        }
        if (extras.containsKey("iap_payment_context")) {
            paymentContext = (PlanAction) extras.getSerializable("iap_payment_context");

        }
        if (extras.containsKey("pref_key_user_email_id")) {
            userEmail = extras.getString("pref_key_user_email_id");
        }
        if (extras.containsKey("pref_key_user_password_id")) {
            userPassword = extras.getString("pref_key_user_password_id");
        }
        if (extras.containsKey("iap_package_duration_code")) {
            packageDurationCode = extras.getString("iap_package_duration_code");
        }
        if (extras.containsKey("iap_package_type")) {
            packageType = extras.getString("iap_package_type");
        }



        if (prefsManager == null) {
            prefsManager = PrefsHelper.getInstance(IAPActivity.this);
        }

        try {
            // An empty or missing email or password falls back to the value stored under the
            // sign-up keys. Any preference error is ignored and leaves the value as it was.
            if (userEmail == null || userEmail.equalsIgnoreCase("")) {
                userEmail = prefsManager.preferences.getString("pref_key_sign_up_email_id", "");
            }
        } catch (Exception ignored) {

        }
        try {
            if (userPassword == null || userPassword.equalsIgnoreCase("")) {
                userPassword = prefsManager.preferences.getString("pref_key_sign_up_pwd_id", "");
            }
        } catch (Exception ignored) {

        }
        Logger2.debug(TAG, "selected package sku " + packageSku + " " + packageName + " " + packageId + " " + packageDurationCode);


        // The failure handler is created before the listener that receives it. handleReceipt later
        // reads its failureMessage when no receipt arrives.
        purchaseController = new PurchaseFailureHandler(IAPActivity.this);
        //create listener and register it
        final IapPurchaseListener purchasesListener = new IapPurchaseListener(purchaseController);
        // Registered on the application context before any PurchasingService request, because
        // responses come back through the registered listener.
        PurchasingService.registerListener(this.getApplicationContext(), purchasesListener);

        //get product details
        final HashSet<String> skus = new HashSet<>();
        if (packageSku != null && !packageSku.isEmpty()) {
            skus.add(packageSku);
            PurchasingService.getProductData(skus);
        }

        // requestId is assigned before the first report so that the report includes it. That
        // report has no receipt, status, user or message yet.
        requestId = null;

        if (packageSku != null) {
            requestId = PurchasingService.purchase(packageSku);
            sendPurchaseDetails(null, null, null, null);
        }
        Logger2.info(TAG, "Buypackage: requestId (" + requestId + ")" + "selected package sku " + packageSku);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including the first one after onCreate. getPurchaseUpdates(false)
        // asks only for updates since the previous call, and both answers arrive through the
        // registered listener.
        PurchasingService.getUserData();
        PurchasingService.getPurchaseUpdates(false);
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    /**
     * A non-blank receiptId counts as a purchase to complete on the backend; anything else
     * finishes the activity with the failure message. On the receipt path paymentUserData must be
     * non-null, because its user id is read directly.
     */
    public void handleReceipt(boolean isSuccessful, String receiptId, UserData paymentUserData, String userId) {
        int signupId = -1;
        // The receipt is reported first, whatever happens next. The empty message is left out of
        // that report.
        sendPurchaseDetails(receiptId, isSuccessful, userId, "");
        Intent intent = new Intent();
        intent.putExtra("iap_is_free_trial", isFreeTrial);
        intent.putExtra("signup_reference_id", signupReferenceId);
        intent.putExtra("iap_package_name", packageName);
        intent.putExtra("iap_package_currency", packageCurrency);
        intent.putExtra("iap_package_currency_value", packageCurrencyValue);
        intent.putExtra("iap_package_duration_code", packageDurationCode);
        intent.putExtra("iap_package_type", packageType);
        intent.putExtra("package_id", packageId);
        intent.putExtra("iap_payment_context", paymentContext);
        if (prefsManager == null) {
            prefsManager = PrefsHelper.getInstance(IAPActivity.this);
        }
        // The reference id is stored, and the temporary sign-up email and password are blanked,
        // before any backend call starts.
        prefsManager.preferencesEditor.putString("pref_key_signup_reference_id", signupReferenceId).commit();
        prefsManager.preferencesEditor.putString("pref_key_sign_up_email_id", "").commit();
        prefsManager.preferencesEditor.putString("pref_key_sign_up_pwd_id", "").commit();

        // A null or whitespace-only receipt id such as "  " takes the failure branch at the end.
        if (receiptId != null && receiptId.trim().length() > 0) {
            try {
                if (signupReferenceId != null) {
                    // signupId stays -1 unless the reference parses: "42" gives 42, while "abc"
                    // leaves -1.
                    signupId = Integer.parseInt(signupReferenceId);
                }
            } catch (NumberFormatException e) {

            }
            JSONObject packageObj = new JSONObject();
            // Amazon user id if present, else the caller's user id
            String resolvedUserId = "";
            try {

                packageObj.put("packages", packageId);
                packageObj.put("gateway", "amazoninapp");
                packageObj.put("transactionId", receiptId);
                // The Amazon user id wins. If it is null or empty, the caller's userId is sent and
                // also becomes the resolved id, so later steps use the same value the backend
                // received.
                resolvedUserId = paymentUserData.getUserId();
                if (resolvedUserId != null && !resolvedUserId.equalsIgnoreCase("")) {
                    packageObj.put("userId", resolvedUserId);
                } else {
                    packageObj.put("userId", userId);
                    resolvedUserId = userId;
                }

            } catch (JSONException je) {
            }
            // Shown while the backend call runs; signupWithPayment's callbacks hide it again.
            if (progressBar != null) {
                progressBar.setVisibility(View.VISIBLE);
            }

            if(paymentContext!=null){
                // Dispatch by the position of the payment flow in PlanAction
                int ordinal = paymentContext.ordinal();
                // Routing depends on PlanAction's declaration order: ordinal 0 completes sign-up
                // with payment, 1 upgrades the package, and 2 or 3 fetch an order id. Reordering
                // the enum constants changes which call runs, and any other ordinal makes no call.
                if (ordinal == 0) {
                    signupWithPayment(intent, signupId, packageObj, receiptId, isSuccessful, paymentContext.value, resolvedUserId);
                } else if (ordinal == 1) {
                    String paymentFlowSource = paymentContext.value;
                    DetailedPaymentCallback upgradeCallback = new DetailedPaymentCallback(this, receiptId, intent, isSuccessful, paymentFlowSource, resolvedUserId);
                    OttSDK ottSDK = OttSDK.getInstance();
                    Configs configs = ottSDK.getPreferenceManager().getConfigurationData().getConfigs();
                    // The encrypted upgrade is used only when AppConfig enables encryption and the
                    // package-API flag reads "true" in any letter case. A null flag selects the
                    // plain call.
                    if (AppConfig.isEncryptionEnabled && configs.getEncryptPackageApi() != null && configs.getEncryptPackageApi().equalsIgnoreCase("true")) {
                        ottSDK.getPaymentManager().upgradePackageEnc(packageObj, upgradeCallback);
                    } else {
                        ottSDK.getPaymentManager().upgradePackage(packageObj, upgradeCallback);
                    }
                } else if (ordinal == 2 || ordinal == 3) {
                    OttSDK.getInstance().getPaymentManager().getOrderId(packageObj, new SubscriptionPaymentCallback(this, receiptId, intent, isSuccessful));
                }

            }else{
                // With no payment context, a purchase by someone not logged in is completed as a
                // registration with plan.
                if(AppUtils.currentLoggedUser()==null){
                    signupWithPayment(intent, signupId, packageObj, receiptId, isSuccessful, PlanAction.REGISTER_WITH_PLAN.value, resolvedUserId);
                }
            }

        } else {
            // No receipt means the handler's failure message is returned with RESULT_OK, so
            // callers must read the extras, not the result code, to detect failure. The launch
            // extras are merged afterwards and overwrite any result key with the same name.
            intent.putExtra("iap_payment_failed_error", purchaseController.failureMessage);//set purchase failed message
            if (hasExtras) {
                intent.putExtras(extras);
            }
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    /**
     * Completes the backend sign-up for a paid purchase; either callback then finishes the
     * activity with a result intent. Both callbacks mark the Amazon receipt FULFILLED, and only
     * failure writes the purchase state to preferences. The encrypted call is used only when
     * encryption is enabled and the auth-API flag reads "true", and its second argument is always
     * null here.
     */
    public final void signupWithPayment(Intent intent, int signupId, JSONObject packageObj, String receiptId, boolean isSuccessful, String paymentFlowSource, String userId) {
        UserManager.UserCallback userCallback = new UserManager.UserCallback() {
            @Override
            public void onSuccess(Object result) {
                SignUPWithPaymentResponse signUPWithPaymentResponse = (SignUPWithPaymentResponse) result;
                PurchasingService.notifyFulfillment(receiptId, FulfillmentResult.FULFILLED);

                if (progressBar != null) {
                    progressBar.setVisibility(View.GONE);
                }
                if (prefsManager == null) {
                    prefsManager = PrefsHelper.getInstance(IAPActivity.this);
                }
                // Success blanks the reference id stored by handleReceipt and, through
                // clearSignupPrefs, every key savePurchaseState may have written.
                prefsManager.preferencesEditor.putString("pref_key_signup_reference_id", "").commit();
                intent.putExtra("iap_payment_status", isSuccessful);
                intent.putExtra("iap_payment_freetrial_message", signUPWithPaymentResponse.getFreeTrailMessage());
                intent.putExtra("iap_payment_message", signUPWithPaymentResponse.getMessage());
                intent.putExtra("iap_payment_subscription_message", signUPWithPaymentResponse.getSubscriptionMessage());
                intent.putExtra("iap_payment_context", paymentContext);
                clearSignupPrefs(IAPActivity.this);
                if (hasExtras) {
                    intent.putExtras(extras);
                }
                setResult(RESULT_OK, intent);
                finish();
            }

            @Override
            public void onFailure(com.evberen.ottsdk.model.Error error) {
                if (progressBar != null) {
                    progressBar.setVisibility(View.GONE);
                }
                // The receipt is marked FULFILLED on failure too; savePurchaseState below keeps
                // the purchase details in preferences.
                PurchasingService.notifyFulfillment(receiptId, FulfillmentResult.FULFILLED);
                String errorMessage;
                if (error != null) {
                    Toast.makeText(IAPActivity.this, error.getMessage(), Toast.LENGTH_LONG).show();
                    int statusReason = error.getCode();
                    // Status 503 uses the configured pending-retry message, and if reading the
                    // configuration throws, the server's own message is used instead. A null error
                    // gets the fixed text below.
                    if (statusReason == 503) {
                        try {
                            errorMessage = OttSDK.getInstance().getPreferenceManager().getConfigurationData().getConfigs().getPendingInAppReTryFailureMessage1();
                        } catch (Exception ignored) {
                            errorMessage = error.getMessage();
                        }
                    } else {
                        errorMessage = error.getMessage();
                    }

                } else {
                    errorMessage = "Temporary system error. Please return to try again shortly";
                }
                intent.putExtra("iap_payment_failed_error", errorMessage);
                intent.putExtra("iap_payment_status", false);
                intent.putExtra("iap_payment_context", paymentContext);
                savePurchaseState(IAPActivity.this, paymentFlowSource, receiptId, userId);
                if (hasExtras) {
                    intent.putExtras(extras);
                }
                // Failure also returns RESULT_OK; iap_payment_status false marks the outcome.
                setResult(RESULT_OK, intent);
                finish();
            }
        };
        Logger2.debug(TAG, " signuppayment completed :: " + packageObj);
        OttSDK ottSDK = OttSDK.getInstance();
        Configs configs = ottSDK.getPreferenceManager().getConfigurationData().getConfigs();
        if (AppConfig.isEncryptionEnabled && configs.getEncryptAuthApi() != null && configs.getEncryptAuthApi().equalsIgnoreCase("true")) {
            ottSDK.getUserManager().signupWithPaymentCompleteEnc(signupId, null, packageObj, userCallback);
        } else {
            ottSDK.getUserManager().signupWithPaymentComplete(signupId, null, packageObj, userCallback);
        }
    }

    /**
     * Blanks every key savePurchaseState writes, storing empty strings rather than removing keys.
     * Each commit is synchronous, and any exception is swallowed so a preference error cannot stop
     * the caller from finishing.
     */
    public static void clearSignupPrefs(IAPActivity activity) {
        try {

            if (activity.prefsManager == null) {
                activity.prefsManager = PrefsHelper.getInstance(activity);
            }
            activity.prefsManager.preferencesEditor.putString("pref_key_user_sign_up_ref_id", "").commit();
            activity.prefsManager.preferencesEditor.putString("pref_key_user_id", "").commit();
            activity.prefsManager.preferencesEditor.putString("pref_key_user_email_id", "").commit();
            activity.prefsManager.preferencesEditor.putString("pref_key_user_password_id", "").commit();
            activity.prefsManager.preferencesEditor.putString("pref_key_transaction_id", "").commit();
            activity.prefsManager.preferencesEditor.putString("pref_key_user_action_type", "").commit();
            activity.prefsManager.preferencesEditor.putString("pref_key_packages_id", "").commit();
            activity.prefsManager.preferencesEditor.putString("pref_key_packages_name", "").commit();
            activity.prefsManager.preferencesEditor.putString("pref_key_sign_up_pwd_id", "").commit();
            activity.prefsManager.preferencesEditor.putString("pref_key_sign_up_email_id", "").commit();
            activity.prefsManager.preferencesEditor.putString("pref_key_in_app_failure_retry_duration", "").commit();
        } catch (Exception pe) {

        }

    }

    /**
     * Stores the details of a failed sign-up completion: reference id, user id, credentials,
     * receipt as transaction id, flow source, package id and name. It also stores
     * System.currentTimeMillis() as a decimal string under the retry-duration key. Any exception
     * stops the remaining writes silently.
     */
    public static void savePurchaseState(IAPActivity activity, String paymentFlowSource, String transactionId, String userId) {
        try {

            if (activity.prefsManager == null) {
                activity.prefsManager = PrefsHelper.getInstance(activity);
            }
            activity.prefsManager.preferencesEditor.putString("pref_key_user_sign_up_ref_id", activity.signupReferenceId).commit();
            activity.prefsManager.preferencesEditor.putString("pref_key_user_id", userId).commit();
            // When the activity has no email, the logged-in SDK user's email is used, and only if
            // that user has a user id. A failed lookup leaves the key untouched.
            if (activity.userEmail != null && !activity.userEmail.equalsIgnoreCase("")) {
                activity.prefsManager.preferencesEditor.putString("pref_key_user_email_id", activity.userEmail).commit();
            } else {
                try {
                    User user = OttSDK.getInstance().getPreferenceManager().getLoggedUser();
                    if (user != null) {
                        String emailId;
                        if (user.getUserId() != null) {
                            emailId = user.getEmail();
                            activity.prefsManager.preferencesEditor.putString("pref_key_user_email_id", emailId).commit();
                        }
                    }
                } catch (Exception e) {

                }
            }
            activity.prefsManager.preferencesEditor.putString("pref_key_user_password_id", activity.userPassword).commit();
            activity.prefsManager.preferencesEditor.putString("pref_key_transaction_id", transactionId).commit();
            activity.prefsManager.preferencesEditor.putString("pref_key_user_action_type", paymentFlowSource).commit();
            activity.prefsManager.preferencesEditor.putString("pref_key_packages_id", activity.packageId).commit();
            activity.prefsManager.preferencesEditor.putString("pref_key_packages_name", activity.packageName).commit();
            activity.prefsManager.preferencesEditor.putString("pref_key_in_app_failure_retry_duration", System.currentTimeMillis() + "").commit();
        } catch (Exception pe) {

        }
    }

    /**
     * Reports purchase progress to the backend as a JSON object. Every argument is optional and
     * null ones are left out, so onCreate's call sends only the request id, gateway and any
     * reference id. All exceptions are swallowed and both callbacks only log, so reporting never
     * changes the purchase flow.
     */
    public final void sendPurchaseDetails(String receiptId, Boolean status, String userId, String message) {
        int signupRefId = -1;
        try {
            try {
                if (signupReferenceId != null) {
                    signupRefId = Integer.parseInt(signupReferenceId);
                }
            } catch (NumberFormatException e) {

            }
            JSONObject obj = new JSONObject();
            try {
                // Android's org.json put removes the key when given null, so a missing requestId
                // is simply absent.
                obj.put("requestId", requestId);
                obj.put("gateway", "amazoninapp");
                // Only positive reference ids are sent: "0", "-3" or an unparsable value all leave
                // the field out.
                if (signupRefId > 0) {
                    obj.put("signupReferenceId", signupRefId);
                }
                if (receiptId != null) {
                    obj.put("receiptId", receiptId);
                }
                if (status != null) {
                    obj.put("status", status);
                }
                if (userId != null) {
                    obj.put("userId", userId);
                }
                // Blank messages, such as the empty string handleReceipt passes, are dropped.
                if (message != null && message.trim().length() > 0) {
                    obj.put("message", message);
                }
            } catch (JSONException je) {

            }
            OttLog.error(TAG, " sending purchase details " + obj.toString());
            OttSDK.getInstance().getPaymentManager().sendPurchaseRequestDetails(obj, new PaymentManager.PaymentCallback() {
                @Override
                public void onSuccess(Object result) {
                    // Success delivers a String message, which is logged only when it is non-null.
                    String message = (String) result;
                    if (message != null) {
                        AppUtils.logConcatToTag(" sending purchase details success with msg :: ", message, TAG);
                    }
                }

                @Override
                public void onFailure(com.evberen.ottsdk.model.Error error) {
                    if (error != null) {
                        OttLog.error(TAG, " sending purchase details failed with msg :: " + error.getMessage());
                    }
                }
            });
        } catch (Exception e) {

        }

    }
}
