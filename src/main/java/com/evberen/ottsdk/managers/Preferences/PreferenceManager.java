/*
 * Declares the contract for the SDK's stored settings and cached server data: device and tenant
 * identity, session, country and location, languages, configuration, static content, filters and
 * remote channels. Much of the data comes in through setters that take a String, while the
 * matching getters return model types such as Session, AppInitialData, Configuration or
 * StaticContent, so an implementation has to turn the stored string into that model. Several
 * getters, such as getWaysToWatch, getFaq, getIpInfo or getProductCode, have no matching setter in
 * this interface. The status manager reads its request parameters from here and writes session
 * results back.
 */
package com.evberen.ottsdk.managers.Preferences;

import android.util.SparseArray;

import com.evberen.ottsdk.model.AppInitialData;
import com.evberen.ottsdk.model.Configuration;
import com.evberen.ottsdk.model.Country;
import com.evberen.ottsdk.model.Filter;
import com.evberen.ottsdk.model.LocationInfo;
import com.evberen.ottsdk.model.Menu;
import com.evberen.ottsdk.model.RemoteChannel;
import com.evberen.ottsdk.model.ResourceProfile;
import com.evberen.ottsdk.model.Session;
import com.evberen.ottsdk.model.StaticContent.ContactUs;
import com.evberen.ottsdk.model.StaticContent.Faq;
import com.evberen.ottsdk.model.StaticContent.SearchStaticMenus;
import com.evberen.ottsdk.model.StaticContent.StaticContent;
import com.evberen.ottsdk.model.StaticContent.TermsAndConditions;
import com.evberen.ottsdk.model.StaticContent.WaysToWatch;
import com.evberen.ottsdk.model.User;
import com.evberen.ottsdk.model.payments.CancelFlowMetaInfo;
import com.evberen.ottsdk.model.systemfeatures.SystemFeatures;
import com.evberen.ottsdk.model.user.FilterItemsList;
import com.evberen.ottsdk.model.user.GuideDisplaySettings;
import com.evberen.ottsdk.model.user.UserAdditionalDetails;
import com.evberen.ottsdk.model.user.VideoQualitySetting;

import java.util.HashMap;
import java.util.List;

public interface PreferenceManager {
    boolean getInitialLaunch();

    void setInitialLaunch(boolean initialLaunch);


    /**
     * Written by the status manager after it stores the full session JSON, so both values come
     * from the same response.
     */
    void setSessionId(String sessionId);

    void setCountryName(String countryName);

    void setCountryIsdCode(String countryIsdCode);

    void setCountryIcon(String countryIcon);

    /**
     * Takes a string, while getLocationInfo returns a LocationInfo whose nested IP, client,
     * analytics and product parts also have their own getters.
     */
    void setLocationInfo(String mLocationInfo);


    /**
     * Takes no argument, so the address it records is chosen by the implementation; setSearchIP
     * works the same way.
     */
    void setApiIP();

    String getApiIP();

    String getSessionId();

    String getCountryName();

    String getCountryIsdCode();

    String getCountryIcon();

    String getDeviceUniqueId();

    void setLocationIP(String locationIP);

    int getYuppDeviceId();

    String getSearchIP();

    void setSearchIP();

    /**
     * The status manager passes the Gson JSON of the whole SessionInfo response here, yet
     * getSessionInfo returns a Session.
     */
    void setSessionInfo(String mSessionInfo);

    Session getSessionInfo();

    void setUserPreferedTimezone(String timeZone);
    String getUserPreferedTimezone();

    void setAppInitialData(String appInitialData);

    String getAppInitialDataString();

    AppInitialData getAppInitialData();

    void setLoggedInUser(String user);

    User getLoggedUser();


    void setLoggedInUserAdditionDetails(String userAdditionDetails);

    UserAdditionalDetails getLoggedInUserAdditionDetails();

    String getMsisdnFromHeader();

    void setMsisdnFromHeader(String msisdn);

    void setCountriesList(List<Country> countriesList);

    List<Country> getCountriesList();

    void setConfigurationData(String configurationData);

    String getConfigurationDataString();

    Configuration getConfigurationData();

    void setConfigRequestTimeinMillis(Long configRequestTimeinMillis);

    Long getConigRequestTimeinMillis();

    void setSystemFeaturesData(String systemFeaturesData);

    SystemFeatures getSystemFeaturesData();

    void setDisplayLanguage(String displayLanguage);

    String getDisplayLanguage();

    String getDisplayLanguage(String displayLanguage);

    void setPreferedLanguages(String preferedLanguages);

    String getPreferedeLanguages();

    /**
     * The tenant code and box id pairs are written by generateLiteSdkSession from its session
     * response.
     */
    void setLiteSdkTenantCode(String liteSdkTenantCode);
    String getLiteSdkTenantCode();

    void setLiteSdkBoxid(String liteSdkBoxid);
    String getLiteSdkBoxid();

    void setPreferedMultiLanguages(String multiLanguages);

    String getPreferedMultiLanguages();

    List<Menu> getMenusList();

    /**
     * Guide screens are tracked by an int index, and the setter records whether the user has seen
     * that screen.
     */
    boolean getGuideScreenStatus(int screenIndex);

    void setGuideScreenStatus(int screenIndex, boolean userSeen);

    String getDeviceSubType();

    String getTenantCode();

    /**
     * Returns a raw SparseArray keyed by int, while setRemoteChannelList takes a List of
     * RemoteChannel.
     */
    SparseArray getRemoteChannelList();

    boolean checkRemoteChannelList();

    void setRemoteChannelList(List<RemoteChannel> remoteChannelList);

    StaticContent getStaticContent();

    void setStaticContent(String staticContent);

    /**
     * Filter items are grouped under String keys, each key holding its own list.
     */
    void setFiltersList(HashMap<String, List<Filter.FilterItem>> filtersList);

    HashMap<String, List<Filter.FilterItem>> getFiltersList();

    void setRemoteChannelTemplate(String remoteChannelTemplate);
    String getRemoteChannelTemplate();

    CancelFlowMetaInfo getCancelFlowMetaInfo();

    WaysToWatch getWaysToWatch();

    TermsAndConditions getTermsAndConditons();

    ContactUs getContactUs();

    Faq getFaq();

    List<SearchStaticMenus> getSearchStaticMenus();

    String getProductCode();

    GuideDisplaySettings getGuideDisplaySettings();

    FilterItemsList getLanguagesFilterList();

    List<ResourceProfile> getResourceProfile();
    List<VideoQualitySetting> getVideoQualitySettings();

    LocationInfo.IpInfo getIpInfo();

    LocationInfo.ClientInfo getClientInfo();

    LocationInfo.AnalyticsInfo getAnalyticsInfo();

    LocationInfo getLocationInfo();

    LocationInfo.ProductInfo getProductInfo();

    String getLocationCountryName();

    String getLocationIP();

    String getLocationCountryCode();
}
