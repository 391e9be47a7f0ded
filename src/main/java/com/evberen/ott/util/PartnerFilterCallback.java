/*
 * Builds a comma-separated list of default-selected partner codes from the result's first filter,
 * taking other partners before subscribed partners. The list is saved in preferences with a
 * "partnerCode:" prefix. When nothing is selected nothing is written, so any earlier saved value
 * stays.
 */
package com.evberen.ott.util;

import android.app.Activity;

import com.evberen.ottsdk.ContentFilterWithImage;
import com.evberen.ottsdk.model.Error;

import java.util.List;

/**
 * Stores the default-selected partner codes of the partner filter as the default selected networks.
 */
public class PartnerFilterCallback implements OttApi.ApiCallback {

  public final Activity activity;

  public PartnerFilterCallback(Activity activity) {
    this.activity = activity;
  }

  @Override
  public void onSuccess(Object o) {
    StringBuilder partnerCode = new StringBuilder();
    List networks = (List) o;
    // Only the first filter is read, and only when its code is "partnerCode"; an empty list selects
    // nothing.
    if (!networks.isEmpty() && ((ContentFilterWithImage) networks.get(0)).filterCode.equalsIgnoreCase("partnerCode")) {
      List<ContentFilterWithImage.OtherPartner> otherPartners = ((ContentFilterWithImage) networks.get(0)).otherPartners;
      for (int i = 0; i < otherPartners.size(); i++) {
        if (otherPartners.get(i).defaultSelection) {
          // The first match starts the builder and later matches get a leading comma; for example,
          // selected codes A then C give "A,C".
          if (partnerCode.length() == 0)
            partnerCode = new StringBuilder(otherPartners.get(i).code);
          else partnerCode.append(",").append(otherPartners.get(i).code);

        }
      }

      // The subscribed partners list may be null or empty, in which case only other partners
      // count.
      if (((ContentFilterWithImage) networks.get(0)).subscribedPartners != null && ((ContentFilterWithImage) networks.get(0)).subscribedPartners.size() > 0) {
        List<ContentFilterWithImage.SubscribedPartner> subscribedPartners = ((ContentFilterWithImage) networks.get(0)).subscribedPartners;
        for (int i = 0; i < subscribedPartners.size(); i++) {
          if (subscribedPartners.get(i).defaultSelection) {
            if (partnerCode.length() == 0)
              partnerCode = new StringBuilder(subscribedPartners.get(i).code);
            else partnerCode.append(",").append(subscribedPartners.get(i).code);
          }
        }
      }
    }

    Logger2.log("filterCode", partnerCode + "");
    // For the example above the stored value is "partnerCode:A,C", and commit writes it
    // synchronously.
    if (!partnerCode.toString().isEmpty()) {
      PrefsHelper prefsHelper = PrefsHelper.getInstance(activity);
      prefsHelper.preferencesEditor.putString("pref_key_default_selected_networks", "partnerCode:" + partnerCode).commit();
    }
  }

  @Override
  public void onFailure(Error error) {


  }
}
