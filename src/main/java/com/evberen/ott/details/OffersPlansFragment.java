/*
 * Builds the offers and plans screen. When neither plans nor account access is allowed, it only
 * shows a no-access message. Otherwise it fills the title, description and partner image from the
 * configured plans JSON, falling back to built-in texts. It then packs device and session fields
 * (and, on the flexi path, user fields) into a "key===value" string joined by "&&&",
 * Base64-encodes and URL-encodes it as the ut parameter, and appends it to either the flexi plan
 * URL or the site's sso/manage path. Only the flexi path sends the result to the short-link API,
 * whose reply ShareLinkCallback handles asynchronously.
 */
package com.evberen.ott.details;

import android.content.Context;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentActivity;

import com.appsflyer.AppsFlyerLib;
import com.bumptech.glide.Glide;
import com.tvapp.vesta.R;
import com.evberen.ott.api.DynamicLinksApi;
import com.evberen.ott.api.DynamicLinksClient;
import com.evberen.ott.util.AppConfig;
import com.evberen.ott.util.Logger2;
import com.evberen.ott.util.PrefsHelper;
import com.evberen.ottsdk.OttSDK;
import com.evberen.ottsdk.managers.Preferences.PreferenceManager;
import com.evberen.ottsdk.model.User;
import com.evberen.ottsdk.model.user.Configs;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fragment class to show OffersPlans screen
 */

public class OffersPlansFragment extends BaseScreenFragment {
	/**
	 * activity and arguments are captured in onAttach; fromSettings is derived there and read by
	 * onCreateView to hide the header.
	 */
	public FragmentActivity activity;
	public AppCompatImageView qrCodeImage, partnerImage;
	public AppCompatTextView qrCodeTitle , qrCodeDesc;
	public boolean fromSettings;
	public Bundle arguments;
	
	
	
	/**
	 * Only when the error state is showing does this move focus to the try-again control.
	 */
	@Override
	public void setupScreen() {
		if(isErrorVisible()){
			
			focusTryAgainIfVisible();

		}
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		activity = getActivity();
		arguments = getArguments();
		if(arguments!=null) {
			// Any letter case of "settings" in coming_from counts, e.g. "Settings"; a missing or
			// null value leaves fromSettings false.
			if (arguments.containsKey("coming_from") && arguments.getString("coming_from")!=null) {
				if (arguments.getString("coming_from").equalsIgnoreCase("settings")){
					fromSettings=true;
				}
			}
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		View rootView =  inflater.inflate(R.layout.fragment_offers_plans, container, false);
		TextView title = rootView.findViewById(R.id.title);
		qrCodeImage = rootView.findViewById(R.id.qr_code);
		qrCodeTitle = rootView.findViewById(R.id.qr_code_title_header);
		partnerImage=rootView.findViewById(R.id.partner_image);
		qrCodeDesc=rootView.findViewById(R.id.qrcode_desc);
		RelativeLayout headerLL = rootView.findViewById(R.id.header_ll);
		LinearLayout errorTextLayout = rootView.findViewById(R.id.error_text_layout);
		if(fromSettings)
			headerLL.setVisibility(View.GONE);
		else
			headerLL.setVisibility(View.VISIBLE);

		// With both access flags off, no configuration is read and no link is built; the screen
		// shows only the no-access text.
		if(!AppConfig.hasPlansAccess && !AppConfig.hasAccountAccess){
			qrCodeTitle.setText("You don't have access to watch this content.");
			qrCodeTitle.setVisibility(View.VISIBLE);
			errorTextLayout.setVisibility(View.GONE);
		}else {
			String siteUrl = "";
			String planPartnerSection = null;
			Configs siteConfig = null;
			// The plans JSON comes from the app configuration when the application manager and its
			// configurations are present; otherwise the built-in default below is used.
			if (OttSDK.getInstance().getApplicationManager() != null &&
					OttSDK.getInstance().getApplicationManager().getAppConfigurations() != null) {
				siteConfig = OttSDK.getInstance().getApplicationManager().getAppConfigurations();
				if (siteConfig.getTvAccountPlans() != null) {
					planPartnerSection = siteConfig.getTvAccountPlans();
				}
			}
			// fall back to the built-in texts when the configuration has none
			if (planPartnerSection == null) {
				planPartnerSection = "{\n" +
						"  \"account\": {\n" +
						"    \"title\": \"Manage Account\",\n" +
						"    \"description\": \"Scan the QR code on the right to access and manage your account and subscriptions from the web\"\n" +
						"  },\n" +
						"  \"plans\": {\n" +
						"  \"title\": \"Scan the QR code to explore all the plans\",\n" +
						"  \"qrcodeDescription\": \"Scan the QR code, select the plan of your choice and complete the payment\",\n" +
						"  \"cpImageUrl\": \"https://cdn.example/optimized/content/common/video/images/plans-offer.png\"\n" +
						"}\n"+
						"}";
			}
				try {
					// Only the "plans" object is read; a missing title clears the title view,
					// while missing image or description keys leave those views untouched.
					JSONObject jsonObject = new JSONObject(planPartnerSection);
					String title1 = "";
					String desc = "";
					String imageUrl = "";
					JSONObject itemJson = null;
					if (jsonObject.has("plans")) {
						itemJson = jsonObject.getJSONObject("plans");
						title1 = itemJson.has("title") ? itemJson.getString("title") : "";
						title.setText(title1);
						if (itemJson.has("cpImageUrl")) {
							imageUrl = itemJson.has("cpImageUrl") ? itemJson.getString("cpImageUrl") : "";
							Glide.with(activity).load(imageUrl)
									.into(partnerImage);
						}
						if (itemJson.has("qrcodeDescription")) {
							desc = itemJson.has("qrcodeDescription") ? itemJson.getString("qrcodeDescription") : "";
							qrCodeDesc.setText(desc);
						}
					}
				} catch (JSONException e) {
					// Malformed configured JSON is rethrown unchecked, so view creation fails
					// instead of showing an empty screen.
					throw new RuntimeException(e);
				}
				if(OttSDK.getInstance()!=null){
				Configs configs = OttSDK.getInstance().getApplicationManager().getAppConfigurations();
				// The flexi path runs only for a non-blank flexi plan URL, and it always returns
				// at its end, skipping the site URL path below.
				if(configs != null && configs.getFlexiPlanUrl()!=null && configs.getFlexiPlanUrl().trim().length()>0){
					String siteURL = configs.getFlexiPlanUrl();
					if(siteURL == null){
						siteURL = configs.getSiteURL();
					}
					if(activity!= null){

						if(OttSDK.getInstance() != null && OttSDK.getInstance().getPreferenceManager()!= null){
							OttSDK ott = com.evberen.ottsdk.OttSDK.getInstance();
							PreferenceManager preferenceManager = ott.getPreferenceManager();
							String sessionId = "";
							String boxId = "";
							int clientId = -1;
							if(preferenceManager!= null ){
								if (preferenceManager.getSessionId() != null)
									sessionId = preferenceManager.getSessionId();
								if(preferenceManager.getDeviceUniqueId() != null)
									boxId = preferenceManager.getDeviceUniqueId();
								clientId = preferenceManager.getYuppDeviceId();
							}
							// Example with box id "abc", an empty session and client id -1:
							// "bi===abc&&&si===&&&ci===-1&&&utm_source===App&&&redirect===/".
							String siteurl = new StringBuilder()
											.append("bi===").append(boxId)
											.append("&&&si===").append(sessionId)
											.append("&&&ci===").append(clientId)
											.append("&&&utm_source===App")
									.append("&&&redirect===/")
									.toString();
							if(configs != null && configs.getExternalBrowserValidityTimeInSec()!= null){
								try {
									// The value is in seconds and becomes an absolute expiry in
									// milliseconds, e.g. 300 gives now plus 300000; zero, negative
									// or non-numeric values add nothing.
									int validityTime = Integer.parseInt(configs.getExternalBrowserValidityTimeInSec());
									if(validityTime > 0){
										siteurl = siteurl + "&&&validity===" + (System.currentTimeMillis() + (validityTime*1000));
									}
								} catch (NumberFormatException e) {
								}
							}
							// With a logged user, each of OTTSMSID, mobile and auth_id is appended
							// only when present; without one, all three are sent as -1.
							if(preferenceManager != null && preferenceManager.getLoggedUser()!= null){
								User user = preferenceManager.getLoggedUser();
								if(user != null){
									if(user.getExternalUserId() != null)
										siteurl = siteurl + "&&&OTTSMSID===" + user.getExternalUserId();
									if(user.getPhoneNumber() != null){
										String phone = user.getPhoneNumber();
										if(phone != null){
											// The phone is reduced to its last ten digits after
											// dropping a leading plus and all dashes, e.g.
											// "+1-555-123-4567" becomes "15551234567" and then
											// "5551234567".
											if (phone.startsWith("+")) {
												phone = phone.substring(1, phone.length());
											}
											if(phone.contains("-")){
												phone = phone.replace("-","");
											}
											phone = phone.trim();
											if(phone.trim().length() > 10){
												phone = phone.substring(phone.length()-10);
											}
										}
										siteurl = siteurl + "&&&mobile===" + phone;
									}
									if(user.getAuthToken() != null){
										siteurl = siteurl + "&&&auth_id===" + user.getAuthToken();
									}
								}
							}else{
								siteurl = siteurl + "&&&OTTSMSID===-1&&&mobile===-1&&&auth_id===-1";
							}
							// The advertising id falls back to an empty string when none has been
							// stored in preferences.
							siteurl = siteurl+"&&&appsflyerId===" + AppsFlyerLib.getInstance().getAppsFlyerUID(activity)+"&&&advertisingId==="+ PrefsHelper.getInstance(getActivity()).preferences.getString("pref_key_advertising_id","");
							// The ip field is appended only for a non-blank true IP.
							if(preferenceManager != null && preferenceManager.getIpInfo()!= null && preferenceManager.getIpInfo().getTrueIP()!= null && preferenceManager.getIpInfo().getTrueIP().trim().length()> 0){
								siteurl = siteurl + "&&&ip===" + preferenceManager.getIpInfo().getTrueIP();
							}
							Logger2.log("DEBUG", "siteurl string to encode, length "+siteurl.length());
							// NO_WRAP keeps the Base64 text on one line, and URL encoding then
							// escapes its plus and slash characters so the token survives as a
							// query value.
							String url = Base64.encodeToString(siteurl.getBytes(),Base64.NO_PADDING|Base64.NO_WRAP);
							try {
								url = URLEncoder.encode(url, "UTF-8");
							} catch (UnsupportedEncodingException e) {
								e.printStackTrace();
							}
							String siteUrllink = "";
							// A flexi URL ending in "?" gets "ut=" appended directly; any other
							// ending gets "?ut=".
							if(siteURL.endsWith("?")) {
								siteUrllink = siteURL + "ut=" + url;
							}else{
								siteUrllink = siteURL + "?ut=" + url;
							}
							Logger2.log("DEBUG", "flexi siteurl length "+siteUrllink.length());
							// The request body has the shape
							// {"dynamicLinkInfo":{"domainUriPrefix":..., "link":...}}; a failure
							// while building it is ignored.
							JSONObject link = new JSONObject();
							try {
								JSONObject dynamicLinkLinkInfo=new JSONObject();
								dynamicLinkLinkInfo.put("domainUriPrefix","https://links.example");
								dynamicLinkLinkInfo.put("link",siteUrllink);
								link.put("dynamicLinkInfo",dynamicLinkLinkInfo);
							} catch (Exception e) {
							}
							DynamicLinksApi linksApi = DynamicLinksClient.getRetrofit().create(DynamicLinksApi.class);
							Logger2.log("DEBUG","link length "+link.toString().length());
							// The short-link request is enqueued asynchronously, so onCreateView
							// returns before ShareLinkCallback receives the reply for this
							// fragment.
							linksApi.createShortLink(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), link.toString())).enqueue(new ShareLinkCallback(this));
						}else{
							// Shown when the SDK or its preference manager is unavailable; no link
							// is requested in that case.
							Toast.makeText(activity,"Something went wrong",Toast.LENGTH_SHORT).show();
						}

					}
					return rootView;
				}
					// siteUrl keeps its empty default when the configurations or their site URL
					// are missing.
					if(configs != null && configs.getSiteURL()!= null){
						siteUrl = configs.getSiteURL();
					}
				}
					if(activity!= null){

						if(OttSDK.getInstance() != null && OttSDK.getInstance().getPreferenceManager()!= null){
							OttSDK ott = com.evberen.ottsdk.OttSDK.getInstance();
							PreferenceManager preferenceManager = ott.getPreferenceManager();
							String sessionId = "";
							String boxId = "";
							int clientId = -1;
							if(preferenceManager!= null ){
								if (preferenceManager.getSessionId() != null)
									sessionId = preferenceManager.getSessionId();
								if(preferenceManager.getDeviceUniqueId() != null)
									boxId = preferenceManager.getDeviceUniqueId();
								clientId = preferenceManager.getYuppDeviceId();
							}
							Log.d("DEBUG", "sessionId "+(sessionId.isEmpty() ? "empty" : "set"));
							Log.d("DEBUG", "boxId "+boxId);
							Log.d("DEBUG", "clientId "+clientId);
							// This token differs from the flexi one: it carries a theme and the
							// plans/list redirect, has no user, validity or tracking fields, and
							// keeps Base64 padding.
							String siteurl = new StringBuilder()
											.append("bi===")
											.append(boxId)
											.append("&&&si===")
											.append(sessionId)
											.append("&&&ci===")
											.append(clientId)
											.append("&&&theme===").append("w").toString();
							siteurl = siteurl+"&&&redirect===plans/list";
							Log.d("DEBUG", "siteurl string to encode, length "+siteurl.length());
							String url = Base64.encodeToString(siteurl.getBytes(),android.util.Base64.NO_WRAP);
							try {
								url = URLEncoder.encode(url, "UTF-8");
							} catch (UnsupportedEncodingException e) {
								e.printStackTrace();
							}
							String siteUrllink = "";
							// The sso/manage path is joined with exactly one slash whether or not
							// siteUrl ends with one.
							if(siteUrl.endsWith("/")) {
								siteUrllink = siteUrl + "sso/manage?ut=" + url;
							}else {
								siteUrllink = siteUrl + "/sso/manage?ut=" + url;
							}
							Log.d("DEBUG", "siteurl length "+ siteUrllink.length());

						}else{
							Toast.makeText(getActivity(),"Something went wrong",Toast.LENGTH_SHORT).show();
						}

					}
		}
		return  rootView;
	}

    
}
