/*
 * Shows one of three settings views in a leanback list, chosen by the fragment tag: the account's
 * active packages, the user's active sessions, or the network partners. onAttach reads option
 * flags from the arguments, onCreateView binds the views, finds the host SettingsFragment for
 * progress and focus, and, when the account QR option is on, builds a tokenised web URL and asks
 * the dynamic-links service for a short link to it. loadData then starts the matching SDK request,
 * whose callbacks build a SettingsListAdapter and pass this fragment as its ActionMarker. Row
 * buttons come back through handleButtonClick. The callbacks and helpers share adapter,
 * browseFragment, activePackages, allUnsubscribed and partnerActivating.
 */
package com.evberen.ott.account;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.leanback.widget.VerticalGridView;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.appsflyer.AppsFlyerLib;
import com.tvapp.vesta.R;
import com.evberen.ott.api.DynamicLinksApi;
import com.evberen.ott.api.DynamicLinksClient;
import com.evberen.ott.callback.ActionMarker;
import com.evberen.ott.callback.SuccessCallback;
import com.evberen.ott.constants.NavScreen;
import com.evberen.ott.constants.PlanAction;
import com.evberen.ott.constants.PopupType;
import com.evberen.ott.player.callback.PopupListener;
import com.evberen.ott.util.AppConfig;
import com.evberen.ott.util.AppNavigator;
import com.evberen.ott.util.Logger2;
import com.evberen.ott.util.OttApi;
import com.evberen.ott.util.PrefsHelper;
import com.evberen.ottsdk.OttSDK;
import com.evberen.ottsdk.managers.Payment.PaymentManager;
import com.evberen.ottsdk.managers.Preferences.PreferenceManager;
import com.evberen.ottsdk.managers.User.UserManager;
import com.evberen.ottsdk.model.ActivatePartner;
import com.evberen.ottsdk.model.ActivatePartnerSuccess;
import com.evberen.ottsdk.model.Error;
import com.evberen.ottsdk.model.Networks;
import com.evberen.ottsdk.model.User;
import com.evberen.ottsdk.model.payments.ActivePackagesResponse;
import com.evberen.ottsdk.model.user.Configs;
import com.evberen.ottsdk.model.user.UserLinkedDevices;
import com.evberen.ottsdk.utils.OttLog;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;
import com.evberen.ottsdk.utils.ValidatorUtils;

/**
 * Settings fragment listing the account packages, the active screens or the active partners
 */
public class AccountFragment extends Fragment implements ActionMarker {

    public final String logTag = AccountFragment.class.getSimpleName();
    /**
     * Captured in onAttach and used as the context for every later SDK call, dialog and
     * fragment-manager lookup; it is null until the fragment is attached.
     */
    public FragmentActivity activity;
    public AppCompatTextView noDataText, noDataText2, headerTitle, headerDesc;

    public AppCompatTextView headingDescText, accountInfoText;

    public AppCompatButton retryButton;
    public AppCompatImageView qrCodeImage;

    public RelativeLayout titleLayout, accountQrLayout, activeSessionHeader;
    public VerticalGridView gridView;
    /**
     * Kept as one list instance: each successful sessions fetch clears and refills it before a new
     * adapter is built over it.
     */
    public List<UserLinkedDevices> linkedDevices = new ArrayList<>();
    /**
     * Rendered by showActivePartners and indexed by row position when a partner's activate button
     * is pressed, so its order must match the adapter rows built from it.
     */
    public List<PartnerItem> activePartners = new ArrayList<>();
    /**
     * First element of the last successful package fetch, or null before one arrives;
     * showAccountView reads its gateway to pick the info message.
     */
    public ActivePackagesResponse activePackages;
    public SettingsListAdapter adapter;
    /**
     * The host SettingsFragment, looked up in the main browse container first and then the helper
     * container; it can stay null, which is why most uses check it.
     */
    public SettingsFragment browseFragment;
    /**
     * Starts true and is lowered only by getActivePackages when any package is still subscribed;
     * it gates the gateway-specific cancel message in showAccountView.
     */
    public boolean allUnsubscribed = true;


    /**
     * Set from the "active_partners_settings" argument; together with activeScreensSettings it
     * decides whether the host lookup and the progress calls happen.
     */
    public boolean activePartnersSettings;
    public boolean activeScreensSettings;
    /**
     * Guards handleButtonClick against starting a second partner activation while one is in
     * flight.
     */
    public boolean partnerActivating = false;



    /**
     * Filled lazily in onCreateView for reading the TV account-plans configuration; the request
     * paths use sdk instead.
     */
    public com.evberen.ottsdk.OttSDK sdkInstance;


    /**
     * Assigned on every loadData from OttApi.getSdk and used by the fetches and by
     * showAccountView, so it is null until loadData has run.
     */
    public OttSDK sdk;

    /**
     * Taken from the "genericitem" parcelable argument when one is present.
     */
    public SuccessCallback genericItem;


    /**
     * Reads the optional arguments before any view exists; each key is read only when present, and
     * an exception stops the reads after it, leaving the rest at false or null.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = getActivity();
        Bundle args = getArguments();
        if (args != null) {
            try {
                if (args.containsKey("active_screens_settings")) {
                    activeScreensSettings = args.getBoolean("active_screens_settings");
                }
                if (args.containsKey("genericitem")) {
                    genericItem = args.getParcelable("genericitem");
                }

                if (args.containsKey("poll_key")) {

                    args.getString("poll_key");

                }

                if (args.containsKey("active_partners_settings")) {
                    activePartnersSettings = args.getBoolean("active_partners_settings");
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Lifecycle method to inflate layout, initialise view and binding listeners
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The same grid layout serves all three screens; which parts show is decided later by
        // loadData and the fetch callbacks.
        View localView = inflater.inflate(R.layout.fragment_vertical_grid, container, false);

        // For getting the browsefragment object
        if (activeScreensSettings || activePartnersSettings) {
            // The host is needed only when opened with one of the settings flags; the main
            // container is checked before the helper container, the same order onResume and
            // showAccountView use.
            Fragment mainFragment = activity.getSupportFragmentManager()
                    .findFragmentById(R.id.main_browse_fragment);
            if (mainFragment instanceof SettingsFragment) {
                browseFragment = (SettingsFragment) mainFragment;
            } else {
                Fragment helperFragment = activity.getSupportFragmentManager().findFragmentById(R.id.fragment_helper_layout);
                if (helperFragment instanceof SettingsFragment)
                    browseFragment = (SettingsFragment) helperFragment;
            }
        }

        gridView = localView.findViewById(R.id.account_details_grid_view);
        noDataText = localView.findViewById(R.id.no_data_tv);
        noDataText2 = localView.findViewById(R.id.no_data_tv2);
        retryButton = localView.findViewById(R.id.action_try_again);
        accountInfoText = localView.findViewById(R.id.accountInfoTextView);
        // Hidden from the start; showAccountView may set its text depending on the gateway.
        accountInfoText.setVisibility(View.GONE);
        headingDescText = localView.findViewById(R.id.headingDesc);
        titleLayout = localView.findViewById(R.id.titleLayout);
        headerTitle = localView.findViewById(R.id.header_title);
        headerDesc = localView.findViewById(R.id.header_desc);
        qrCodeImage = localView.findViewById(R.id.qrcode_img);
        accountQrLayout = localView.findViewById(R.id.account_qr_layout);
        activeSessionHeader = localView.findViewById(R.id.active_session_header);


        // A vertical LinearLayoutManager makes the leanback grid a single-column list.
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        gridView.setLayoutManager(layoutManager);
        gridView.setHasFixedSize(true);

        // The whole QR block runs only with AppConfig.accountQrEnabled; it sets the header texts
        // and then requests one short link, from the flexi plan URL when configured and from the
        // site URL otherwise.
        if (AppConfig.accountQrEnabled) {
            if(sdkInstance==null)
                sdkInstance = OttSDK.getInstance();
            // Built-in default used only when the app configuration has no TV account-plans value;
            // a configured value replaces it completely instead of being merged with it.
            String accountDescriptionJSONConfig = "{\"account\":{\"title\":\"Manage Account\",\"description\":\"Scan the QR code on the right to access and manage your account and subscriptions from the web\"},\"plans\":{\"title\":\"Scan the QR code to explore all the plans\",\"qrcodeDescription\":\"Scan the QR code, select the plan of your choice and complete the payment\",\"cpImageUrl\":\"https://cdn.example/optimized/content/common/video/images/plans-offer.png\"}}";
            if (sdkInstance.getApplicationManager() != null && sdkInstance.getApplicationManager().getAppConfigurations() != null && sdkInstance.getApplicationManager().getAppConfigurations().getTvAccountPlans() != null) {
                accountDescriptionJSONConfig = sdkInstance.getApplicationManager().getAppConfigurations().getTvAccountPlans();
            }

            try {
                    // Only the "account" object is read: a missing title clears the header title
                    // to empty, while a missing description leaves the header description as
                    // inflated.
                    JSONObject appConfigJson = new JSONObject(accountDescriptionJSONConfig);

                    if (appConfigJson.has("account")) {
                        JSONObject accountAppConfigJson = appConfigJson.getJSONObject("account");
                        String title = accountAppConfigJson.has("title") ? accountAppConfigJson.getString("title") : "";
                        headerTitle.setText(title);

                        if (accountAppConfigJson.has("description")) {
                            String desc = accountAppConfigJson.has("description") ? accountAppConfigJson.getString("description") : "";
                            headerDesc.setText(desc);
                        }
                    }
            } catch (JSONException e) {
                // Malformed configuration JSON is rethrown unchecked, which aborts onCreateView.
                throw new RuntimeException(e);
            }


            // Starts empty; the branch below fills it from the flexi plan URL when that is
            // non-blank, otherwise from the site URL.
            String appConfigSiteUrl = "";

            Configs appConfigs = null;
            if (OttSDK.getInstance() != null) {
                appConfigs = OttSDK.getInstance().getApplicationManager().getAppConfigurations();
            }

            if (appConfigs != null && appConfigs.getFlexiPlanUrl() != null && appConfigs.getFlexiPlanUrl().trim().length() > 0) {
                appConfigSiteUrl = appConfigs.getFlexiPlanUrl();
                if (appConfigSiteUrl == null) {
                    appConfigSiteUrl = appConfigs.getSiteURL();
                }

                if (activity != null) {
                    if (OttSDK.getInstance() != null && OttSDK.getInstance().getPreferenceManager() != null) {
                        PreferenceManager preferenceManger = OttSDK.getInstance().getPreferenceManager();
                        // Missing session or device identifiers become empty strings, so their
                        // keys are still present in the payload with no value.
                        final String sessionIdentifier = preferenceManger.getSessionId() != null ? preferenceManger.getSessionId() : "";
                        final String boxIdentifier = preferenceManger.getDeviceUniqueId() != null ? preferenceManger.getDeviceUniqueId() : "";
                        final int remoteClientIdentifier = preferenceManger.getYuppDeviceId();

                        // The payload is key===value pairs joined by &&&, e.g.
                        // bi===A1&&&si===S9&&&ci===42&&&utm_source===App&&&redirect===/ for device
                        // A1, session S9 and client id 42.
                        String valueToEncode = "bi===" + boxIdentifier + "&&&" + "si===" + sessionIdentifier + "&&&" + "ci===" + remoteClientIdentifier + "&&&" + "utm_source===App" + "&&&redirect===/";
                        // The validity entry is an absolute expiry in milliseconds: with a
                        // configured value of "300" it appends now + 300000; zero, negative or
                        // unparsable values add nothing.
                        if (appConfigs.getExternalBrowserValidityTimeInSec() != null) {
                            try {
                                int validityTime = Integer.parseInt(appConfigs.getExternalBrowserValidityTimeInSec());
                                if (validityTime > 0) {
                                    valueToEncode = valueToEncode + "&&&" + "validity===" + (System.currentTimeMillis() + validityTime * 1000);
                                }
                            } catch (NumberFormatException e) {
                                // an unparsable validity is ignored
                            }
                        }
                        // A logged user adds whichever of external id, mobile and auth token are
                        // non-null; with no logged user all three are sent as -1 instead.
                        if (preferenceManger.getLoggedUser() != null) {
                            User user = preferenceManger.getLoggedUser();

                            if (user != null) {
                                if (user.getExternalUserId() != null)
                                    valueToEncode = valueToEncode + "&&&" + "OTTSMSID===" + user.getExternalUserId();

                                if (user.getPhoneNumber() != null) {
                                    // The number is cut down to its last ten digits:
                                    // "+1-555-123-4567" loses the plus, then the dashes, giving
                                    // "15551234567" (eleven characters), which becomes
                                    // "5551234567".
                                    String mobileToSend = user.getPhoneNumber();
                                    if (mobileToSend != null) {
                                        if (mobileToSend.startsWith("+"))
                                            mobileToSend = mobileToSend.substring(1, mobileToSend.length());
                                        if (mobileToSend.contains("-"))
                                            mobileToSend = mobileToSend.replace("-", "");
                                        mobileToSend = mobileToSend.trim();
                                        if (mobileToSend.trim().length() > 10)
                                            mobileToSend = mobileToSend.substring(mobileToSend.length() - 10);
                                    }
                                    valueToEncode = valueToEncode + "&&&" + "mobile===" + mobileToSend;
                                }


                                if (user.getAuthToken() != null)
                                    valueToEncode = valueToEncode + "&&&" + "auth_id===" + user.getAuthToken();
                            }
                        } else {
                            valueToEncode = valueToEncode + "&&&" + "OTTSMSID===-1&&&mobile===-1&&&auth_id===-1";

                        }
                        // The tracking UID and the stored advertising id are appended for guests
                        // and logged users alike; the advertising id is empty when the preference
                        // is unset.
                        valueToEncode = valueToEncode + "&&&" + "appsflyerId===" + AppsFlyerLib.getInstance().getAppsFlyerUID(activity);
                        valueToEncode = valueToEncode + "&&&" + "advertisingId===" + PrefsHelper.getInstance(getActivity()).preferences.getString("pref_key_advertising_id", "");


                        // The IP entry is added only when the IP info holds a non-blank true IP.
                        if (preferenceManger.getIpInfo() != null && preferenceManger.getIpInfo().getTrueIP() != null && preferenceManger.getIpInfo().getTrueIP().trim().length() > 0) {
                            valueToEncode = valueToEncode + "&&&" + "ip===" + preferenceManger.getIpInfo().getTrueIP();
                        }

                        Logger2.debug("DEBUG", "siteurl string to encode");

                        // NO_WRAP keeps the Base64 on one line and NO_PADDING drops trailing '=',
                        // and the URL encoding then escapes any '+' or '/' so the token survives
                        // as one query value.
                        String base64EncodedValueString = Base64.encodeToString(valueToEncode.getBytes(), Base64.NO_WRAP | Base64.NO_PADDING);
                        try {
                            base64EncodedValueString = URLEncoder.encode(base64EncodedValueString, "UTF-8");
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                        // The token becomes the ut query parameter: "base?" gives "base?ut=TOKEN",
                        // any other URL gets "?ut=TOKEN" appended.
                        if (appConfigSiteUrl.endsWith("?")) {
                            appConfigSiteUrl = appConfigSiteUrl + "ut=" + base64EncodedValueString;
                        } else {
                            appConfigSiteUrl = appConfigSiteUrl + "?ut=" + base64EncodedValueString;
                        }

                        Logger2.debug("DEBUG", "flexi siteurl");

                        Logger2.debug("DEBUG", "link");
                        // Ask for a short dynamic link to the flexi plan URL
                        requestShortLink(appConfigSiteUrl);

                    } else {

                        // Without a preference manager no payload can be built, so only a toast is
                        // shown and no short link is requested.
                        Toast.makeText(activity, "Something went wrong", Toast.LENGTH_SHORT).show();

                    }
                }

            } else {
                // Site URL fallback; if it is also missing the URL stays empty and the join below
                // gives "/sso/manage?ut=…".
                if (appConfigs != null && appConfigs.getSiteURL() != null) {
                    appConfigSiteUrl = appConfigs.getSiteURL();
                }


                if (activity != null) {
                    if (OttSDK.getInstance() != null && OttSDK.getInstance().getPreferenceManager() != null) {
                        PreferenceManager preferenceManger = OttSDK.getInstance().getPreferenceManager();
                        final String sessionIdentifier = preferenceManger.getSessionId() != null ? preferenceManger.getSessionId() : "";
                        final String boxIdentifier = preferenceManger.getDeviceUniqueId() != null ? preferenceManger.getDeviceUniqueId() : "";
                        final int remoteClientIdentifier = preferenceManger.getYuppDeviceId();
                        Log.d("DEBUG", "boxId " + boxIdentifier);
                        Log.d("DEBUG", "clientId " + remoteClientIdentifier);

                        // This payload carries only the device, session and client ids plus a
                        // theme and a redirect to the plans list, with no user, tracking or IP
                        // fields.
                        String valueToEncode = "bi===" + boxIdentifier + "&&&" + "si===" + sessionIdentifier + "&&&" + "ci===" + remoteClientIdentifier + "&&&" + "theme===w";

                        valueToEncode = valueToEncode + "&&&" + "redirect===plans/list";


                        Log.d("DEBUG", "siteurl string to encode");

                        // Only NO_WRAP here, so padding '=' characters are kept and come out as
                        // %3D after URL encoding.
                        String base64EncodedValueString = Base64.encodeToString(valueToEncode.getBytes(), Base64.NO_WRAP);
                        try {
                            base64EncodedValueString = URLEncoder.encode(base64EncodedValueString, "UTF-8");
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                        // The manage path is joined without doubling the slash: "site/" and "site"
                        // both end up as "site/sso/manage?ut=TOKEN".
                        if (appConfigSiteUrl.endsWith("/")) {
                            appConfigSiteUrl = appConfigSiteUrl + "sso/manage?ut=" + base64EncodedValueString;
                        } else {
                            appConfigSiteUrl = appConfigSiteUrl + "/sso/manage?ut=" + base64EncodedValueString;
                        }

                        Log.d("DEBUG", "siteurl");

                        // Ask for a short dynamic link to the manage URL
                        requestShortLink(appConfigSiteUrl);

                    } else {
                        Toast.makeText(getActivity(), "Something went wrong", Toast.LENGTH_SHORT).show();

                    }
                }
            }
        }
        // The retry button is shown by showErrorState; its listener is handed this fragment.
        retryButton.setOnClickListener(new ActionClickListener(this));







        // Fetching the data
        loadData();

        return localView;
    }

    /** Asks the dynamic-links service for a short link to this URL; ShortLinkCallback shows it. */
    private void requestShortLink(String link) {
        // The request body is {"dynamicLinkInfo":{"domainUriPrefix":…,"link":…}} with the
        // tokenised URL as the link.
        JSONObject request = new JSONObject();
        try {
            JSONObject dynLInkInfo = new JSONObject();
            dynLInkInfo.put("domainUriPrefix", "https://links.example");
            dynLInkInfo.put("link", link);
            request.put("dynamicLinkInfo", dynLInkInfo);
        } catch (Exception ex) {

        }
        // The call is enqueued asynchronously, so onCreateView returns before the short link
        // arrives; ShortLinkCallback receives this fragment to display the result.
        DynamicLinksApi githubApi = DynamicLinksClient.getRetrofit().create(DynamicLinksApi.class);
        githubApi.createShortLink(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), request.toString())).enqueue(new ShortLinkCallback(this));
    }


    /**
     * Refreshes sdk and starts the request for the screen named by the fragment tag; a tag outside
     * the three cases starts no request.
     */
    public final void loadData() {

        // Switch case for settings -> ActiveScreens , Active partners and My Account
        sdk = OttApi.getSdk(activity);

        switch (NavScreen.fromValue(getTag())) {
            case ACTIVE_SCREENS:
                // The active-sessions screen hides the title row up front; the sessions callback
                // decides what else shows.
                if(titleLayout!=null)
                    titleLayout.setVisibility(View.GONE);
                getActiveSessions();
                break;
            case ACCOUNT:
                // The account screen shows the QR panel when enabled and shows the host's
                // progress, which the package callbacks hide again.
                if(AppConfig.accountQrEnabled)
                    accountQrLayout.setVisibility(View.VISIBLE);

                if (browseFragment != null)
                    browseFragment.showProgress();
                if (headingDescText != null)
                    headingDescText.setVisibility(View.GONE);
                if(titleLayout!=null)
                    titleLayout.setVisibility(View.GONE);


                getActivePackages();
                break;
            case ACTIVE_PARTNERS:
                OttLog.debug("activepartner", "444");

                Logger2.info("VerticalDataFragment", "called getNetworkdlist");
                try {
                    // Partners are shown after UserFetchCallback gets the user info; if the call
                    // throws synchronously, whatever activePartners already holds is shown
                    // directly.
                    OttApi.getUserInfo2(activity, new UserFetchCallback(this));
                }
                catch (Exception e)
                {
                    Logger2.info(logTag,"exception "+e.getMessage());
                    showActivePartners();
                }
                break;

        }

    }


    /**
     * Shows the network partners
     */
    public final void showActivePartners() {
        // With partners the list and title show and the progress hides; with none, both no-data
        // texts show the partner messages and focus goes back to the host menu.
        if (activePartners.size() > 0) {
            headingDescText.setVisibility(View.INVISIBLE);
            gridView.setVisibility(View.VISIBLE);
            gridView.setScrollbarFadingEnabled(true);

            titleLayout.setVisibility(View.VISIBLE);
            if (browseFragment!=null)
                browseFragment.hideProgress();
            adapter = new SettingsListAdapter(activity, NavScreen.ACTIVE_PARTNERS, activePartners);
            adapter.actionMarker = this;
            gridView.setFocusable(false); // as for the account rows: the focus goes to a partner's row, not the list
            gridView.setAdapter(adapter);

               // The partner heading and list focus apply only when the fragment was opened with
               // the partners settings flag.
               if(activePartnersSettings){
                   headingDescText.setText(getString(R.string.active_partners_title));
                   gridView.requestFocus();
               }
            noDataText.setVisibility(View.GONE);
        } else {
            if (browseFragment!=null)
                browseFragment.hideProgress();
            // Clearing the adapter marks "no rows", which onResume reads to send focus back to the
            // menu.
            adapter = null;
            gridView.setVisibility(View.GONE);
            headingDescText.setVisibility(View.GONE);
            titleLayout.setVisibility(View.GONE);
            noDataText.setText(getString(R.string.no_partners));
            noDataText.setVisibility(View.VISIBLE);
            noDataText2.setVisibility(View.VISIBLE);
            noDataText2.setText(getString(R.string.no_partners2));

            if (browseFragment!=null) {
                browseFragment.focusSelectedMenuItem();

            }

        }
    }

    /**
     * Method to fetch the active packages
     */
    private void getActivePackages() {
        // The response is cast to a raw List and each element to ActivePackagesResponse; views are
        // touched only while the fragment is added and its activity is not finishing.
        sdk.getPaymentManager().getActivePackages(new PaymentManager.PaymentCallback() {
            @Override
            public void onSuccess(Object response) {
                List activePackages = (List) response;
                if (isAdded() && (activity != null) && !activity.isFinishing()) {
                    if (browseFragment != null)
                        browseFragment.hideProgress();
                    retryButton.setVisibility(View.GONE);

                    // A non-empty result gives one row per package and keeps the first as
                    // activePackages; an empty one gives a single row holding the no-subscription
                    // text.
                    if (activePackages.size() > 0) {
                        AccountFragment.this.activePackages = (ActivePackagesResponse) activePackages.get(0);
                        adapter = new SettingsListAdapter(activity, NavScreen.ACCOUNT, activePackages);
                    } else {
                        adapter = new SettingsListAdapter(activity, NavScreen.ACCOUNT, getResources().getString(R.string.no_subscription));
                    }
                    // Any still-subscribed package clears the flag: for [unsubscribed, subscribed]
                    // it ends false, for [unsubscribed] it stays true.
                    for (int i = 0; i < activePackages.size(); i++) {
                        if (((ActivePackagesResponse) activePackages.get(i)).getIsUnSubscribed() == false)

                            allUnsubscribed = false;
                    }

                    showAccountView(AccountFragment.this);

                }

            }

            @Override
            public void onFailure(Error error) {
                // On failure with internet the error message is shown as the list's single row;
                // without internet the retry error state is shown.
                if (isAdded()) {
                    if (browseFragment != null)
                        browseFragment.hideProgress();
                    if (ValidatorUtils.hasInternet(activity)) {
                        adapter = new SettingsListAdapter(activity, NavScreen.ACCOUNT, error.getMessage());
                        showAccountView(AccountFragment.this);
                    } else {
                        showErrorState(AccountFragment.this);
                    }
                }
            }
        });
    }


    /**
     * Loads the user's active sessions into linkedDevices and shows them, or a no-sessions or
     * error message.
     */
    private void getActiveSessions() {

        sdk.getUserManager().getUserActiveSessions(new UserManager.UserCallback() {
            @Override
            public void onSuccess(Object response) {
                List devices = (List) response;
                if (isAdded() && (activity != null) && !activity.isFinishing()) {
                    // Progress is hidden here only when the fragment was opened from settings,
                    // since only then was the host looked up in onCreateView.
                    if (activeScreensSettings || activePartnersSettings) {
                        if (browseFragment != null) {
                            browseFragment.hideProgress();
                        }
                    }
                    
                    retryButton.setVisibility(View.GONE);

                    if (devices != null && devices.size() > 0) {
                        activeSessionHeader.setVisibility(View.VISIBLE);
                        headingDescText.setVisibility(View.INVISIBLE);
                        gridView.setVisibility(View.VISIBLE);
                        // Clearing then adding keeps linkedDevices as the same list instance that
                        // the new adapter wraps.
                        linkedDevices.clear();
                        linkedDevices.addAll(devices);



                        adapter = new SettingsListAdapter(activity, NavScreen.ACTIVE_SCREENS, linkedDevices);
                        adapter.actionMarker = AccountFragment.this;
                        gridView.setAdapter(adapter);

                        // The heading text comes from configuration; opened from settings it uses
                        // the settings title, otherwise the player title and focus goes straight
                        // to the list.
                        if(activeScreensSettings){
                            headingDescText.setText(sdk.getApplicationManager().getAppConfigurations().getActiveScreensTitleFromSettings());
                        }else{
                            headingDescText.setText(sdk.getApplicationManager().getAppConfigurations().getActiveScreensTitleFromPlayer());
                            gridView.requestFocus();
                        }

                        noDataText.setVisibility(View.GONE);
                    } else {
                        // No sessions: the list hides, the no-active-screens text shows and focus
                        // returns to the host menu.
                        adapter = null;
                        gridView.setVisibility(View.GONE);
                        headingDescText.setVisibility(View.GONE);
                        noDataText.setText(getString(R.string.no_activeScreens));
                        noDataText.setVisibility(View.VISIBLE);

                        if (browseFragment != null) {
                            browseFragment.focusSelectedMenuItem();

                        }
                        // Focus moves to the host's submenu only when this fragment's tag is
                        // ACTIVE_PARTNERS.
                        if (browseFragment!=null && browseFragment.submenuList != null && NavScreen.fromValue(getTag()) == NavScreen.ACTIVE_PARTNERS)
                            browseFragment.submenuList.requestFocus();
                    }
                }
            }

            @Override
            public void onFailure(Error error) {

                // With internet the error message replaces the list and focus returns to the menu;
                // without internet the retry error state is shown.
                if (isAdded()) {
                    if (ValidatorUtils.hasInternet(activity)) {
                        if (activeScreensSettings)
                            browseFragment.hideProgress();
                        adapter = null;
                        gridView.setVisibility(View.GONE);
                        headingDescText.setVisibility(View.GONE);
                        titleLayout.setVisibility(View.GONE);
                        noDataText.setText(error.getMessage());
                        noDataText.setVisibility(View.VISIBLE);

                        if (browseFragment != null) {

                            browseFragment.focusSelectedMenuItem();
                        }

                    } else {
                        showErrorState(AccountFragment.this);
                    }
                }
            }
        });
    }

    /**
     * Lifecycle method responsible for focus
     */
    @Override
    public void onResume() {
        super.onResume();
        // For the account screen, the list is looked at only when its adapter has at least one
        // row.
        if (NavScreen.fromValue(getTag()) == NavScreen.ACCOUNT) {
            if (gridView.getAdapter() != null && gridView.getAdapter().getItemCount() >= 1) {
                gridView.findViewHolderForAdapterPosition(1);
            }

        }
        else if(NavScreen.fromValue(getTag()) == NavScreen.ACTIVE_SCREENS || NavScreen.fromValue(getTag()) == NavScreen.ACTIVE_PARTNERS){

            OttLog.debug("activepartner", "333");
            // A null adapter means the last load gave no rows or has not finished, so the host is
            // looked up again and its selected menu item takes focus.
            if (adapter == null) {
                Fragment mainFragment = activity.getSupportFragmentManager()
                        .findFragmentById(R.id.main_browse_fragment);
                if (mainFragment instanceof SettingsFragment) {
                    browseFragment = (SettingsFragment) mainFragment;
                } else {
                    Fragment helperFragment = activity.getSupportFragmentManager().findFragmentById(R.id.fragment_helper_layout);
                    if (helperFragment instanceof SettingsFragment)
                        browseFragment = (SettingsFragment) helperFragment;
                }


                if (browseFragment != null) {
                    browseFragment.focusSelectedMenuItem();

                }


            }
        }
    }


    /**
     * Called by SettingsListAdapter through actionMarker; the integer tag on the pressed button
     * picks the action, and a button without a tag is ignored.
     */
    @Override
    public void handleButtonClick(final Button button, final int position) {

        if (button == null || button.getTag() == null) {
            return;
        }

        // Tag 111 opens a confirmation dialog, and LogoutButtonAction receives this fragment and
        // the row position for the follow-up.
        if ((Integer) button.getTag() == 111) {

            HashMap<String, Object> dialogData = new HashMap<String, Object>();
            dialogData.put("dialog_key_message", activity.getResources().getString(R.string.do_you_want_remove));
            dialogData.put("dialog_key_action_label", "true");

            AppNavigator.showDialogFragment(activity, PopupType.DIALOG_LOGOUT_POPUP,
                    dialogData, null, new LogoutButtonAction(this, position));


        } else if ((Integer) button.getTag() == 112) {
            // Tag 112 asks for the user's payment gateway with the change-plan action and a
            // settings-page source label.
            OttApi.getMyPaymentGateway(activity, PlanAction.CHANGE_PLAN, "Settings_Page", new OttApi.ApiCallback() {
                @Override
                public void onSuccess(Object response) {
                    isAdded();
                }

                @Override
                public void onFailure(Error error) {
                    isAdded();
                }
            });

        } else if ((Integer) button.getTag() == 113) { // ACTIVE PARTNER


            // Progress is shown before the in-flight check, so it also shows when a second press
            // is ignored.
            if (browseFragment!=null){
                browseFragment.showProgress();
            }
            if(!partnerActivating)
            {
            // Set before the request; only the delayed tasks posted from the callbacks clear it
            // again.
            partnerActivating=true;


            // The logged user is read from preferences, and the pressed position indexes
            // activePartners to find the network to activate.
            User user = OttApi.getSdk(activity).getPreferenceManager().getLoggedUser();

            ActivatePartner activatePartner = new ActivatePartner(user.getUserId(), activePartners.get(position).network.getId(), "activate");
            OttApi.getSdk(activity).getUserManager().activatePartner(activatePartner, new DialogHolder(this) {
                @Override
                public void onSuccess(Object responseObj) {
                    ActivatePartnerSuccess activatePartnerSuccess = (ActivatePartnerSuccess) responseObj;
                    if (isAdded()) {
                        if (browseFragment!=null)
                            browseFragment.hideProgress();
                        Logger2.debug(logTag, "onSuccess");
                        // A success popup is shown, and pressing its button asks the host to
                        // select the partners screen again.
                        showPopup(activatePartnerSuccess.getMessage(), activatePartnerSuccess.getDescription(), true);

                        final Handler h = new Handler();
                        // The flag-clearing task runs 500 ms after the popup opens, so presses
                        // within that window are still ignored.
                        h.postDelayed(new ClearSeekFlagTask(this), 500);


                    }
                }

                @Override
                public void onFailure(Error error) {
                    if (isAdded()) {
                        if (browseFragment!=null)
                            browseFragment.hideProgress();
                        Logger2.debug(logTag, "onFailure");
                        // The popup body is the error's detail description when details exist,
                        // otherwise it is left out of the dialog data.
                        String des = null;
                        if (error.getDetails() != null)
                            des = error.getDetails().getDescription();
                        showPopup(error.getMessage(), des, false);


                        final Handler h = new Handler();
                        h.postDelayed(new ClearSeekFlagRetryTask(this), 500);
                    }


                }
            });


        }
        }
    }



    /**
     * Shows the current adapter as the account list; the caller must have set fragment.adapter
     * first, and a missing host is looked up in the same container order as onCreateView.
     */
    public static void showAccountView(AccountFragment fragment) {

        if (fragment.browseFragment!=null)
            fragment.browseFragment.hideProgress();
        else
        {
            Fragment mainFragment = fragment.activity.getSupportFragmentManager()
                    .findFragmentById(R.id.main_browse_fragment);
            if (mainFragment instanceof SettingsFragment) {
                fragment.browseFragment = (SettingsFragment) mainFragment;
            } else {
                Fragment helperFragment = fragment.activity.getSupportFragmentManager().findFragmentById(R.id.fragment_helper_layout);
                if (helperFragment instanceof SettingsFragment)
                    fragment.browseFragment = (SettingsFragment) helperFragment;

            }


            if (fragment.browseFragment!=null)
                fragment.browseFragment.hideProgress();
        }
        // Setting actionMarker here routes row button presses back to handleButtonClick.
        fragment.adapter.actionMarker = fragment;
        fragment.gridView.setFocusable(false);
        fragment.gridView.setAdapter(fragment.adapter);
        fragment.gridView.setVisibility(View.VISIBLE);


        // A gateway-specific cancel message is chosen only when a package exists and at least one
        // is still subscribed; any other gateway name leaves the text unchanged.
        if (fragment.activePackages !=null && fragment.activePackages.getGateway() != null && !fragment.allUnsubscribed) {

            if (fragment.activePackages.getGateway().equalsIgnoreCase("braintree") || fragment.activePackages.getGateway().equalsIgnoreCase("paypal")) {
                fragment.accountInfoText.setText(fragment.sdk.getApplicationManager().getAppConfigurations().getWebPaymentCancelInfoMessage());

            } else if (fragment.activePackages.getGateway().equalsIgnoreCase("amazoninapp")) {
                fragment.accountInfoText.setText(fragment.sdk.getApplicationManager().getAppConfigurations().getAmazonPaymentCancelInfoMessage());

            } else if (fragment.activePackages.getGateway().equalsIgnoreCase("rokuinapp")) {
                fragment.accountInfoText.setText(fragment.sdk.getApplicationManager().getAppConfigurations().getRokuPaymentCancelInfoMessage());
            }
        }
        fragment.noDataText.setVisibility(View.GONE);


        // Focus goes to the host's submenu only for the ACCOUNT tag.
        if (fragment.browseFragment!=null && fragment.browseFragment.submenuList != null && NavScreen.fromValue(fragment.getTag()) == NavScreen.ACCOUNT)
            fragment.browseFragment.submenuList.requestFocus();
    }


    /**
     * Replaces the content with the check-internet message and shows the retry button, whose
     * listener is set in onCreateView.
     */
    public static void showErrorState(AccountFragment thisObj) {
        if (thisObj.browseFragment!=null)
            thisObj.browseFragment.hideProgress();

        thisObj.gridView.setVisibility(View.GONE);
        thisObj.headingDescText.setVisibility(View.GONE);
        thisObj.titleLayout.setVisibility(View.GONE);
        thisObj.noDataText.setText(R.string.error_checkinternet);
        thisObj.noDataText.setVisibility(View.VISIBLE);

        thisObj.retryButton.setVisibility(View.VISIBLE);

        Handler handler = new Handler();
        // RequestFocusTask runs 200 ms later, after the visibility changes above.
        handler.postDelayed(new RequestFocusTask(thisObj), 200);



    }


    /**
     * The partner activation callback; owner is the fragment whose activation flag the delayed
     * tasks clear.
     */
    public abstract static class DialogHolder implements UserManager.UserCallback {
        /**
         * The fragment the activation callbacks act on; the delayed tasks are built from the
         * callback.
         */
        public final AccountFragment owner;

        public DialogHolder(AccountFragment owner) {
            this.owner = owner;
        }
    }

    /**
     * One partner row: the network it stands for and a flag of whether it is enabled.
     */
    public static class PartnerItem{
        public Networks network;
        public boolean enabled;
    }

    /**
     * Shows a one-button result dialog; the message is added only when non-null, and the success
     * flag sets the dialog type to "Success" or "Failed".
     */
    public void showPopup(String title, String message, final boolean success) {
        Logger2.debug(logTag, "#showPopup");

        HashMap<String, Object> dialogData = new HashMap<String, Object>();

        dialogData.put("dialog_key_message_title", title);
        if (message != null)
            dialogData.put("dialog_key_message", message);

        dialogData.put("dialog_key_action_label", getString(R.string.dailog_okay));
        if (success == true)
            dialogData.put("dialog_key_type", "Success");
        else
            dialogData.put("dialog_key_type", "Failed");

        AppNavigator.showDialogFragment(activity, PopupType.DIALOG_FAILURE_POPUP,
                dialogData, null, new PopupListener() {
                    @Override
                    public void onButtonClick(Button button, Object data) {

                        // Only a successful activation makes the OK button ask the host to select
                        // the active partners screen; on failure the button just closes the
                        // dialog.
                        if (success) {
                            browseFragment.selectSettings(NavScreen.ACTIVE_PARTNERS);
                        }
                    }

                    @Override
                    public void onDismiss() {
                        Logger2.debug(logTag, "#onDismiss");
                    }
                });
    }

}
