/*
 * Shows a subscription package's summary and features next to a choice of two payment options,
 * then runs the chosen payment flow with key-driven focus navigation. onCreateView reads the
 * package, prices, durations, features and button texts from the fragment arguments, fills the
 * summary and builds the two option rows. Continue on an option asks the SDK payment manager for
 * an order id, and the result goes to a PaymentErrorCallback that holds this fragment.
 * showPaymentMode switches the right panel among the options list, the pay-via-link panel and a QR
 * image panel, and setContentVisible restores focus to match the active panel. A two-minute
 * countdown throttles the resend-link button, and openPaymentStatus moves to the result screen
 * once paymentStatus holds a value.
 */
package com.evberen.ott.payment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tvapp.vesta.R;
import com.evberen.ott.constants.NavScreen;
import com.evberen.ott.model.PaymentDetails;
import com.evberen.ott.details.BaseScreenFragment;
import com.evberen.ott.player.callback.Refreshable;
import com.evberen.ott.util.AnalyticsTracker;
import com.evberen.ott.util.AppConstants;
import com.evberen.ott.util.Logger2;
import com.evberen.ott.util.OttApi;
import com.evberen.ott.util.PrefsHelper;
import com.evberen.ott.ui.activity.FragmentHelperActivity;
import com.evberen.ottsdk.managers.MediaCatalog.MediaCatalogManager;
import com.evberen.ottsdk.model.payments.packagefeature.DisplayButtons;
import com.evberen.ottsdk.model.payments.packagefeature.Duration;
import com.evberen.ottsdk.model.payments.packagefeature.Feature;
import com.evberen.ottsdk.model.payments.packagefeature.Master;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements View.OnClickListener for the three continue buttons and the resend button, and
 * Refreshable so the screen can be returned to the options list on demand.
 */
public class PaymentFragment extends BaseScreenFragment implements View.OnClickListener, Refreshable {


    /**
     * Set in onCreate, so it points at the most recently created instance until another one
     * replaces it.
     */
    public static PaymentFragment instance = null;
    public FragmentActivity activity;
    public ImageView packageItemImage, qrImage;
    public TextView packageItemTitle, packageItemCurrency, packageItemPrice, packageItemDuration;
    public TextView packageItemSubtitle;
    public List<PaymentInfo> paymentOptions = new ArrayList<>();
    public Button linkContinueButton, optionContinueButton, qrContinueButton;
    public MediaCatalogManager mediaCatalogManager;
    public TextView mobileNumberText;
    public LinearLayout optionsLayout;
    public LinearLayout payViaLinkLayout;
    public LinearLayout qrCodeLayout;
    /**
     * The three mode strings are the only values showPaymentMode acts on, compared
     * case-insensitively; any other string shows the options layout without moving focus.
     */
    public String optionsMode = "isOptions";
    public String payViaLinkMode = "isPayViaLick";
    public String qrCodeMode = "isQRCode";
    /**
     * True while the link or QR panel is active; setContentVisible reads it to decide whether
     * focus goes to a continue button or to the selected option row.
     */
    public boolean focusOnActionButton = false;
    /**
     * When true, binding the selected option row also requests focus on it.
     */
    public boolean focusPending = false;
    /**
     * Loaded as a bitmap when the QR mode is shown; an empty value leaves nothing to display.
     */
    public String qrCodeUrl = "";
    /**
     * The resend branch only shows progress when this is non-empty, and otherwise shows a toast
     * asking the user to subscribe.
     */
    public String subscriptionId = "";
    public String packageId = null;
    public RecyclerView optionsRecyclerView, featuresRecyclerView;
    /**
     * Checked and cleared in onResume, which sends the screen back to the options list when it is
     * set.
     */
    public boolean needsRefresh = false;
    public RequestManager glideRequestManager;
    /**
     * Joined with packageDurationName to form the duration label sent to analytics.
     */
    public String packageTimeUnits = "";
    public String packageDurationName = "";
    public View rootView;
    public FeatureAdapter featureAdapter;
    public ArrayList<Feature> features;
    public LinearLayout packageLayout;
    public String operatorName = "";
    public Button resendLinkButton;
    public View groupDivider;
    public FrameLayout rightFramePayments;

    @Override
    public void refresh() {
        // Hides the loading indicator before showing content so the two states never overlap, then
        // goes back to the option list.
        setProgressVisible(false);
        setContentVisible(true);
        showPaymentMode(optionsMode);
    }

    @Override
    public void setupScreen() {
        // Only when the error state is showing does the try-again control take focus; otherwise
        // focus is left alone.
        if (isErrorVisible()) {
            focusTryAgainIfVisible();
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Keeps the host activity in a field because the adapters, the timer and the click
        // handlers all read resources and start Glide loads through it.
        this.activity = getActivity();
    }

    /**
     * Lists package features; each PaymentDetails row carries the feature's data type in
     * description, its value in code, its label in name and its text in id.
     */
    public class FeatureAdapter extends RecyclerView.Adapter {
        public List<PaymentDetails> features;

        public final class FeatureViewHolder extends RecyclerView.ViewHolder {
            public TextView featureName;
            public ImageView featureChecked;
            public TextView featureDescription;

            public FeatureViewHolder(View view) {
                super(view);
                // Rows are never focusable, so key navigation skips the feature list entirely.
                itemView.setFocusable(false);
                featureName = view.findViewById(R.id.feature_name);
                featureChecked = view.findViewById(R.id.feature_checked);
                featureDescription = view.findViewById(R.id.feature_description);
            }
        }

        public FeatureAdapter(List<PaymentDetails> features, HorizontalKeyListener horizontalKeyListener) {
            this.features = features;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(activity).inflate(R.layout.packages_feature_item, parent, false);
            itemView.setFocusable(false);
            resendClickCount = 0;
            return new FeatureViewHolder(itemView);
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            FeatureViewHolder featuresHolder = (FeatureViewHolder) holder;
            PaymentDetails feature = features.get(position);
            // The key is the feature's data type and the value is its string value from the
            // features JSON, as set up in onCreateView.
            String key = feature.description;
            String value = feature.code;


            // Only boolean features whose value is "true" are drawn; for example a row with type
            // "Boolean" and value "TRUE" shows, while one with value "false" or any non-boolean
            // type collapses to GONE.
            if (key.equalsIgnoreCase("boolean")) {
                if (value.equalsIgnoreCase("true")) {
                    featuresHolder.featureName.setVisibility(View.VISIBLE);
                    featuresHolder.featureChecked.setVisibility(View.VISIBLE);
                    featuresHolder.featureDescription.setVisibility(View.VISIBLE);
                    featuresHolder.featureName.setText(features.get(position).name);
                    featuresHolder.featureDescription.setText(features.get(position).id);
                } else {
                    featuresHolder.featureName.setVisibility(View.GONE);
                    featuresHolder.featureChecked.setVisibility(View.GONE);
                    featuresHolder.featureDescription.setVisibility(View.GONE);
                }

            } else {
                // Non-boolean features keep their place in the list but take no space, since all
                // three views are GONE.
                featuresHolder.featureName.setVisibility(View.GONE);
                featuresHolder.featureChecked.setVisibility(View.GONE);
                featuresHolder.featureDescription.setVisibility(View.GONE);
            }
            // Focus is cleared on every bind so that recycled rows stay non-focusable.
            featuresHolder.featureChecked.setFocusable(false);
            featuresHolder.featureDescription.setFocusable(false);
            featuresHolder.featureName.setFocusable(false);
        }

        @Override
        public int getItemCount() {
            // A null list counts as zero rows instead of failing.
            return features != null ? features.size() : 0;
        }
    }

    /**
     * Shows the two payment options; selection state lives in the fragment's selectedOption, not
     * in the rows.
     */
    public class PaymentOptionsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public final List<PaymentInfo> paymentOptions;
        public final PaymentFragment fragment = PaymentFragment.this;

        public class OptionViewHolder extends RecyclerView.ViewHolder {
            public TextView titleText;
            public TextView descriptionText;
            public ImageView paymentImage;
            public RadioButton radioButton;
            public RelativeLayout rootLayout;
            public FrameLayout focusOverlay;
            public final PaymentOptionsAdapter adapter = PaymentOptionsAdapter.this;

            public OptionViewHolder(View itemView) {
                super(itemView);
                titleText = itemView.findViewById(R.id.payment_options_title);
                descriptionText = itemView.findViewById(R.id.payment_option_description);
                paymentImage = itemView.findViewById(R.id.payment_image);
                rootLayout = itemView.findViewById(R.id.rl_main_layout);
                radioButton = itemView.findViewById(R.id.payment_option_selection);
                focusOverlay = itemView.findViewById(R.id.focus_overlay);

                // Click and focus handling per row go through these listener objects, which
                // receive both the holder and the adapter.
                itemView.setOnClickListener(new ItemClickListener(this, PaymentOptionsAdapter.this));
                itemView.setOnFocusChangeListener(new FocusVisibilityListener(this, PaymentOptionsAdapter.this));
            }
        }

        public PaymentOptionsAdapter(List<PaymentInfo> paymentOptions) {
            this.paymentOptions = paymentOptions;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_payment_option, parent, false);
            return new OptionViewHolder(v);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
            OptionViewHolder optionViewHolder = (OptionViewHolder) holder;
            // The radio button itself is never focusable, so focus stays on the whole row.
            optionViewHolder.radioButton.setFocusable(false);

            // Exactly one row is checked: the one whose position equals selectedOption, which
            // starts at 0, the QR option.
            optionViewHolder.radioButton.setChecked(position == selectedOption);
            optionViewHolder.itemView.setFocusable(true);
            if (position == selectedOption && focusPending) {
                optionViewHolder.itemView.requestFocus();
            }
            // Title and subtitle are only written when non-empty, so an empty value keeps whatever
            // text the view already had.
            if (paymentOptions.get(position).title != null && !paymentOptions.get(position).title.isEmpty()) {
                optionViewHolder.titleText.setText(paymentOptions.get(position).title);
            }
            if (paymentOptions.get(position).subtitle != null && !paymentOptions.get(position).subtitle.isEmpty()) {
                optionViewHolder.descriptionText.setText(paymentOptions.get(position).subtitle);
            }
            // The QR flag picks both the icon and the background gradient; index 0 is the QR
            // option and index 1 the link option as built in onCreateView.
            if (paymentOptions.get(position).isQRCode) {
                Glide.with(activity).load(R.drawable.payment_scan_option).into(optionViewHolder.paymentImage);
                optionViewHolder.rootLayout.setBackgroundResource(R.drawable.paymnet_mode_1_gradient);
            } else {
                Glide.with(activity).load(R.drawable.pay_secure_link).into(optionViewHolder.paymentImage);
                optionViewHolder.rootLayout.setBackgroundResource(R.drawable.paymnet_mode_link_gradient);
            }

            // A new key listener is attached on every bind with that row's position, so a recycled
            // row always carries its current position.
            optionViewHolder.itemView.setOnKeyListener(new DpadBlockKeyListener(this, position));
        }

        @Override
        public int getItemCount() {
            return paymentOptions.size();
        }
    }

    /**
     * Supplies the title and subtitle for both option rows; read from the arguments in
     * onCreateView.
     */
    public DisplayButtons displayButtons;

    @Override
    public void onClick(View v) {

// Handle clicks for buttons
        switch (v.getId()) {
            // The selected option decides the order type: the QR option requests a "nonrecur"
            // order and shows the QR continue button, the link option requests a "recur" order and
            // hides it.
            case R.id.button_option_continue:
                if (optionsAdapter.paymentOptions.get(selectedOption).isQRCode) {
                    qrContinueButton.setVisibility(View.VISIBLE);
                    requestOrderId("nonrecur");
                } else {
                    qrContinueButton.setVisibility(View.GONE);
                    requestOrderId("recur");

                }
                // The duration label is units and name joined with no space, so units "3" and name
                // "Months" are sent as "3Months".
                AnalyticsTracker.getInstance().onClickPackageSelect(packageMaster.getName(), packageTimeUnits + packageDurationName, operatorName);
                break;
            case R.id.button_link_continue:
                FirebaseCrashlytics.getInstance().log("PaymentFragment > button_link_continue > onClick");
                // Stops any running countdown and makes the resend button usable again before
                // leaving, so it is not left greyed out when the user returns.
                resendTimer.cancel();
                resendLinkButton.setFocusable(true);
                resendLinkButton.setText(activity.getResources().getString(R.string.resend_payment_link));
                resendLinkButton.setTextColor(activity.getResources().getColor(R.color.white));
                openPaymentStatus();
                break;
            case R.id.button_qr_continue:
                FirebaseCrashlytics.getInstance().log("PaymentFragment > button_qr_continue > onClick");
                openPaymentStatus();

                break;
            case R.id.tv_resend_payment_link:
                FirebaseCrashlytics.getInstance().log("PaymentFragment > tv_resend_payment_link > onClick");
                // Once the count reaches maxResendClicks (3), the button only shows a limit toast
                // and no new countdown starts.
                if (resendClickCount == maxResendClicks) {
                    Logger2.log("resendClickCount", resendClickCount + "  if");
                    String mText = activity.getResources().getString(R.string.request_limit_exceeded);

                    try {
                        // Cancels the previous toast first so repeated presses replace it instead
                        // of queueing several.
                        if (toast3 != null) {
                            toast3.cancel();
                        }
                        toast3 = Toast.makeText(activity, mText, Toast.LENGTH_SHORT);
                        toast3.show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else {
                    Logger2.log("resendClickCount", resendClickCount + "  else");
                    // Starts the two-minute countdown; the button stays unfocusable and greyed
                    // until onFinish restores it.
                    resendTimer.start();
                    resendLinkButton.setFocusable(false);
                    resendLinkButton.setTextColor(this.activity.getResources().getColor(R.color.resend_payment_text_color));
                    // Collects the subscription id, the current paymentStatus as order id, and the
                    // gateway name into one JSON object.
                    JSONObject paymentDetailsObj = new JSONObject();
                    try {
                        paymentDetailsObj.put("subscription_id", subscriptionId);
                        paymentDetailsObj.put("orderid", paymentStatus);
                        paymentDetailsObj.put("gateway", gateway);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if (subscriptionId != null && subscriptionId.length() != 0) {
                        setProgressVisible(true);
                    } else {
                        Toast.makeText(activity, this.activity.getResources().getString(R.string.subscribe_package_watch_content), Toast.LENGTH_LONG).show();
                    }

                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Publishes this fragment in the static field before any view is built.
        instance = this;
    }

    public Master packageMaster;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Shows progress while the views are looked up and the arguments are bound; it is hidden
        // again near the end of this method.
        rootView = inflater.inflate(R.layout.payment_page, container, false);
        findStateViews(rootView);
        setProgressVisible(true);

        packageItemImage = rootView.findViewById(R.id.package_item_image);
        packageItemTitle = rootView.findViewById(R.id.package_item_title);

        packageItemCurrency = rootView.findViewById(R.id.package_item_currency);
        packageItemPrice = rootView.findViewById(R.id.package_item_price);
        packageItemDuration = rootView.findViewById(R.id.package_item_duration);
        packageItemSubtitle = rootView.findViewById(R.id.package_item_subtitle);
        featuresRecyclerView = rootView.findViewById(R.id.package_item_features_recyclerView);

        optionsLayout = rootView.findViewById(R.id.options_layout);
        payViaLinkLayout = rootView.findViewById(R.id.pay_via_link_layout);
        qrCodeLayout = rootView.findViewById(R.id.qr_code_layout);
        glideRequestManager = Glide.with(activity);
        groupDivider = rootView.findViewById(R.id.group_divider);
        rightFramePayments = rootView.findViewById(R.id.right_frame_payments);
        packageLayout = rootView.findViewById(R.id.package_layout);


        optionContinueButton = rootView.findViewById(R.id.button_option_continue);
        optionContinueButton.setOnClickListener(this);


        optionsRecyclerView = rootView.findViewById(R.id.OptionsRecyclerView);
        linkContinueButton = rootView.findViewById(R.id.button_link_continue);
        linkContinueButton.setOnClickListener(this);

        TextView secureLinkText = rootView.findViewById(R.id.tv_secure_link);
        mobileNumberText = rootView.findViewById(R.id.tv_mobile_number);

        resendLinkButton = rootView.findViewById(R.id.tv_resend_payment_link);
        resendLinkButton.setOnClickListener(this);
        qrContinueButton = rootView.findViewById(R.id.button_qr_continue);
        qrContinueButton.setOnClickListener(this);

        qrImage = rootView.findViewById(R.id.qr_image);

        // Arguments are required: a missing bundle, package master, feature list, display buttons
        // or duration list makes this method throw.
        Bundle bundle = getArguments();
        packageMaster = bundle.getParcelable(AppConstants.packageMasterKey);
        String packageItemCurrencyParent = bundle.getString("packageItemCurrency");
        String packageListItemPriceParent = bundle.getString("packageListItemPrice");
        String packageSaleItemPriceParent = bundle.getString("packageSaleItemPrice");
        String packageDurationParent = bundle.getString("packageDuration");
        String featuresJsonParent = bundle.getString("featuresJson");
        String packageIdBundle = bundle.getString("packageId");
        operatorName = bundle.getString("operatorName");

        // The features JSON is parsed once here and used below to look up each feature's value by
        // its code.
        JsonObject featureJsonObject = new Gson().fromJson(featuresJsonParent, JsonObject.class);
        features = bundle.getParcelableArrayList(AppConstants.packageFeaturesListKey);
        displayButtons = bundle.getParcelable(AppConstants.displayButtonsKey);
        // packageId keeps its earlier value when the argument is absent.
        if (packageIdBundle != null) {
            packageId = packageIdBundle;
        }
        ArrayList<Duration> packagesDuration = bundle.getParcelableArrayList(AppConstants.packageDurationSparseArrayKey);
        mediaCatalogManager = OttApi.getSdk(activity).getMediaManager();
        Drawable placeHolder = getResources().getDrawable(R.drawable.premium_red);
        // The icon path is turned into an absolute URL by the catalog manager; the same
        // placeholder is shown while loading and on error.
        glideRequestManager.load(mediaCatalogManager.getImageAbsolutePath(packageMaster.getAttributes().getIconPath()))
                .placeholder(placeHolder).error(placeHolder).into(packageItemImage);
        packageItemTitle.setText(packageMaster.getName());
        packageItemCurrency.setText(packageItemCurrencyParent);
        packageItemPrice.setText(packageSaleItemPriceParent);


        // Looks for the duration whose code equals the passed duration code; the loop does not
        // stop at a match, so the last matching entry sets the label, the name and the units.
        for (int i = 0; i < packagesDuration.size(); i++) {
            if (packagesDuration.get(i).getCode().equals(packageDurationParent)) {
                // The label is a slash plus the duration name, for example " /Month".
                packageItemDuration.setText(" /" + packagesDuration.get(i).getTimeFieldName());
                packageDurationName = packagesDuration.get(i).getTimeFieldName();
                if (packagesDuration.get(i).getTimeUnits() != null) {
                    packageTimeUnits = packagesDuration.get(i).getTimeUnits().toString();
                }
            }
        }

        // Whitespace-only header text counts as empty and hides the subtitle.
        if (packageMaster.getAttributes().getHeaderText() != null && packageMaster.getAttributes().getHeaderText().trim().length() > 0) {
            packageItemSubtitle.setText(packageMaster.getAttributes().getHeaderText());
            packageItemSubtitle.setVisibility(View.VISIBLE);
        } else {
            packageItemSubtitle.setVisibility(View.GONE);
        }
        LinearLayoutManager layoutManagerFeature = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        featuresRecyclerView.setLayoutManager(layoutManagerFeature);
        featuresRecyclerView.setFocusable(false);
        List<PaymentDetails> paymentDetailsList = new ArrayList<>();

        // Features with no code, no entry in the JSON, or a non-primitive JSON value are left out
        // of the list.
        for (int i = 0, len = features.size(); i < len; i++) {
            PaymentDetails paymentDetails = new PaymentDetails();
            Feature feature = features.get(i);
            if (feature != null) {
                String key = feature.getCode();
                if (key != null && !key.equalsIgnoreCase("")) {
                    // Looks up the feature's value in the parsed features JSON
                    Object value = featureJsonObject.get(key);
                    JsonPrimitive valueV = value instanceof JsonPrimitive ? (JsonPrimitive) value : null;
                    if (valueV != null) {
                        paymentDetails.code = valueV.getAsString();
                        // The sale price must be numeric text here; a price such as "199" becomes
                        // 199.0, while null or non-numeric text throws.
                        paymentDetails.amount = Double.parseDouble(packageSaleItemPriceParent);
                        paymentDetails.description = feature.getDataType();
                        paymentDetails.name = feature.getName();
                        paymentDetails.id = feature.getDescription();
                        paymentDetailsList.add(paymentDetails);
                    }
                }
            }
        }
        featureAdapter = new FeatureAdapter(paymentDetailsList, null);
        featuresRecyclerView.setAdapter(featureAdapter);

        optionsRecyclerView.setHasFixedSize(true);
        optionContinueButton = rootView.findViewById(R.id.button_option_continue);
        optionContinueButton.setOnClickListener(this);
        optionsRecyclerView = rootView.findViewById(R.id.OptionsRecyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        optionsRecyclerView.setLayoutManager(layoutManager);

        // The QR, non-recurring option is added first, so it sits at index 0 and is selected by
        // default.
        PaymentInfo paymentInfoNr = new PaymentInfo(true,
                displayButtons.getBtnNonRecurText()
                , displayButtons.getBtnNonRecurSubtitle());
        paymentOptions.add(paymentInfoNr);

        // The recurring link option goes second, at index 1.
        PaymentInfo paymentInfoR = new PaymentInfo(false,
                displayButtons.getBtnRecurText(),
                displayButtons.getBtnRecurSubtitle());
        paymentOptions.add(paymentInfoR);


        optionsAdapter = new PaymentOptionsAdapter(paymentOptions);
        // Both options were just added, so the adapter is attached whenever the recycler view was
        // found.
        if (paymentOptions.size() > 0 && optionsRecyclerView != null) {
            optionsRecyclerView.setAdapter(optionsAdapter);
        }
        PrefsHelper prefsHelper = PrefsHelper.getInstance(activity);
        // The stored mobile number is read with an empty default, and the label is only filled
        // when a number exists.
        String mobileNumber = prefsHelper.preferences.getString("user_mobile_number", "");
        if (mobileNumber != null && mobileNumber.length() > 0) {
            // The number is shown after a fixed "+91" prefix on a second line.
            mobileNumberText.setText("Sent to your mobile number\n +91" + mobileNumber);
        }
        setProgressVisible(false);

        // Each action button gets its own key listener so arrow keys move focus between panels as
        // those classes define.
        optionContinueButton.setOnKeyListener(new HorizontalKeyListener(this));
        linkContinueButton.setOnKeyListener(new ResendLinkKeyListener(this));
        resendLinkButton.setOnKeyListener(new VerticalKeyListener(this));
        // The screen always opens on the options list, which also cancels any countdown and
        // schedules focus on the selected row.
        showPaymentMode(optionsMode);
        return rootView;
    }


    @Override
    public void onResume() {
        super.onResume();
        // Each return to the screen starts the resend count from zero.
        resendClickCount = 0;
        if (needsRefresh) {
            needsRefresh = false;
            showPaymentMode(optionsMode);
        }
        // Shows the content and restores focus to the continue button or the selected option row,
        // depending on the current mode.
        PaymentFragment.this.setContentVisible(true);
    }

    @Override
    public void onDestroy() {
        // Stops the countdown so no tick or finish callback touches the button after the fragment
        // is gone.
        if (resendTimer != null) {
            resendTimer.cancel();
        }
        super.onDestroy();
    }

    public Toast toast3 = null;

    /**
     * Runs for 120000 ms with a tick each 1000 ms, so the label counts down from 02 : 00 one
     * second at a time.
     */
    public CountDownTimer resendTimer = new CountDownTimer(120000, 1000) {
        public void onTick(long millisUntilFinished) {
            int seconds = (int) millisUntilFinished / 1000;
            // Minutes and seconds are each taken modulo 60; for 95000 ms left this gives minutes 1
            // and seconds 35, shown as "01 : 35 ".
            String time = String.format(Locale.getDefault(), "%02d : %02d ",
                    TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                    TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);


            // Ticks skip the update when the button or the activity is not set, so a tick arriving
            // without views does nothing.
            if (resendLinkButton != null) {
                resendLinkButton.setFocusable(false);
                if (activity != null) {
                    resendLinkButton.setTextColor(activity.getResources().getColor(R.color.resend_payment_text_color));
                    resendLinkButton.setText(activity.getResources().getString(R.string.resend_payment_link)
                            + " ( " + time + " ) ");
                }
            }

        }

        // At the end the button gets its plain text back, turns white and can take focus again.
        public void onFinish() {
            if (resendLinkButton != null) {
                resendLinkButton.setText(getString(R.string.resend_payment_link));
                resendLinkButton.setTextColor(activity.getResources().getColor(R.color.white));
                resendLinkButton.setFocusable(true);
            }
        }
    };

    /**
     * The resend button refuses further presses once resendClickCount equals this value.
     */
    public int maxResendClicks = 3;
    public int resendClickCount = 0;

    public void openPaymentStatus() {
        // Without a payment status there is nothing to show, so the user only gets a toast asking
        // to subscribe.
        if (paymentStatus == null || paymentStatus.length() == 0) {
            Toast.makeText(activity,
                    activity.getResources().getString(R.string.subscribe_package_watch_content)
                    , Toast.LENGTH_LONG).show();
        } else {
            // The status is passed to the result screen under "bundle_payment_status"; the host
            // activity must be a FragmentHelperActivity or the cast throws.
            Bundle bundle = new Bundle();
            bundle.putString("bundle_payment_status", paymentStatus);
            ((FragmentHelperActivity) activity).navigateTo(NavScreen.PAYMENT_SUCCESS_FAILURE, bundle);
        }
    }


    /**
     * Sends the order type ("recur" or "nonrecur"), the package id and the gateway name to the SDK
     * payment manager; the progress indicator stays on until the callback object, which gets this
     * fragment, handles the reply.
     */
    public void requestOrderId(String type) {
        JSONObject paymentDetails = new JSONObject();
        try {
            paymentDetails.put("rzpaytype", type);
            paymentDetails.put("packages", packageId);
            paymentDetails.put("gateway", gateway);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        setProgressVisible(true);
        OttApi.getSdk(activity).getPaymentManager().getOrderId(paymentDetails, new PaymentErrorCallback(PaymentFragment.this));
    }

    /**
     * Index into paymentOptions of the checked row; 0 is the QR option and 1 the link option.
     */
    public int selectedOption = 0;

    public PaymentOptionsAdapter optionsAdapter;

    /**
     * The gateway name sent both in order requests and in the resend JSON.
     */
    public String gateway = "razorpay";
    /**
     * Stays null until set from outside the shown code; openPaymentStatus refuses to continue
     * while it is null or empty.
     */
    public String paymentStatus = null;

    public void showPaymentMode(String mode) {
        if (mode.equalsIgnoreCase(optionsMode)) {

            // Going back to the options list stops any resend countdown, so a later link panel
            // starts with an idle button.
            if (resendTimer != null) {
                resendTimer.cancel();
            }

            optionsLayout.setVisibility(View.VISIBLE);
            qrCodeLayout.setVisibility(View.GONE);
            payViaLinkLayout.setVisibility(View.GONE);
            // Focus is moved 150 ms later so the recycler view has time to lay out its rows;
            // getChildAt indexes laid-out children, so this relies on the selected row being
            // present.
            new Handler().postDelayed(new Runnable() {
                public void run() {


                    optionsRecyclerView.getChildAt(selectedOption).requestFocus();
                }
            }, 150);
            focusOnActionButton = false;
        } else if (mode.equalsIgnoreCase(payViaLinkMode)) {
            optionsLayout.setVisibility(View.GONE);
            qrCodeLayout.setVisibility(View.GONE);
            payViaLinkLayout.setVisibility(View.VISIBLE);
            // The link panel takes focus on its continue button, and the flag makes later content
            // restores do the same.
            linkContinueButton.requestFocus();
            focusOnActionButton = true;
        } else if (mode.equalsIgnoreCase(qrCodeMode)) {
            // Obtain a request manager bound to this fragment's lifecycle, which ties the QR load
            // to this fragment rather than to the whole activity.
            RequestManager requestManager = Glide.with(this);
            RequestBuilder<Bitmap> qrRequest = requestManager.asBitmap().load(qrCodeUrl);
            qrRequest.into(new CustomTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                    // Crops a 228 by 240 region starting at x 30 and y 216, so the loaded image
                    // must be at least 258 pixels wide and 456 tall, or createBitmap throws.
                    Bitmap croppedBitmap = Bitmap.createBitmap(resource, 30, 216, 228, 240);
                    qrImage.setImageBitmap(croppedBitmap);
                    // Progress is hidden only once the image is ready or the load is cleared.
                    setProgressVisible(false);
                }

                @Override
                public void onLoadCleared(Drawable placeholder) {
                    setProgressVisible(false);
                }
            });


            // The panel switch happens right away while the image loads in the background.
            optionsLayout.setVisibility(View.GONE);
            qrCodeLayout.setVisibility(View.VISIBLE);
            payViaLinkLayout.setVisibility(View.GONE);
            qrContinueButton.requestFocus();

            focusOnActionButton = true;

        } else {
            // Any unknown mode string only shows the options layout, without cancelling the timer
            // or moving focus.
            optionsLayout.setVisibility(View.VISIBLE);
            qrCodeLayout.setVisibility(View.GONE);
            payViaLinkLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Shows or hides the package summary, the right panel and the divider together, and when
     * showing also puts focus back where the active mode expects it.
     */
    public final void setContentVisible(boolean contentVisible) {

        if (contentVisible) {
            packageLayout.setVisibility(View.VISIBLE);
            rightFramePayments.setVisibility(View.VISIBLE);
            groupDivider.setVisibility(View.VISIBLE);
            if (focusOnActionButton) {
                // The QR continue button is visible only after the QR option was continued, so its
                // visibility tells which action panel is active.
                if (qrContinueButton.getVisibility() == View.VISIBLE) {
                    qrContinueButton.requestFocus();
                } else {
                    linkContinueButton.requestFocus();
                }
            } else {
                // Same 150 ms delay as in showPaymentMode, so the option rows are laid out before
                // focus is requested.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        optionsRecyclerView.getChildAt(selectedOption).requestFocus();
                    }
                }, 150);
            }
        } else {
            // Hiding the content leaves focus and the selected option unchanged, so a later show
            // restores the same state.
            packageLayout.setVisibility(View.GONE);
            rightFramePayments.setVisibility(View.GONE);
            groupDivider.setVisibility(View.GONE);
        }

    }

}
