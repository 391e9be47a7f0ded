/*
 * Holds the configuration payload that Gson parses from JSON: menus, config objects, content and
 * display languages, resource profiles and networks. Each field is set either by Gson through its
 * @SerializedName key or by a setter. The class does no parceling or checking of values.
 */
package com.evberen.ottsdk.model;

import com.evberen.ottsdk.model.user.ClientConfigs;
import com.evberen.ottsdk.model.user.Configs;
import com.evberen.ottsdk.model.user.ContentLanguage;
import com.evberen.ottsdk.model.user.DisplayLanguage;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Configuration {
  /**
   * Every list starts as null and Gson leaves it null when the key is missing, so callers check
   * for null before iterating.
   */
  @SerializedName("menus")
  public List<Menu> menus = null;
  
  @SerializedName("configs")
  public Configs configs;
  
  @SerializedName("clientConfigs")
  public ClientConfigs clientConfigs;
  
  @SerializedName("contentLanguages")
  public List<ContentLanguage> contentLanguages = null;
  
  @SerializedName("displayLanguages")
  public List<DisplayLanguage> displayLanguages = null;
  
  /**
   * Two getter/setter name pairs, getResourceProfile/getResourceProfiles and
   * setResourceProfile/setResourceProfiles, all read or replace this one field, so a change made
   * through either pair is seen through both.
   */
  @SerializedName("resourceProfiles")
  public List<ResourceProfile> resourceProfiles = null;
  
  @SerializedName("networks")
  public List<Networks> networks = null;
  
  public ClientConfigs getClientConfigs() {
    return this.clientConfigs;
  }
  
  public Configs getConfigs() {
    return this.configs;
  }
  
  public List<ContentLanguage> getContentLanguages() {
    return this.contentLanguages;
  }
  
  public List<DisplayLanguage> getDisplayLanguages() {
    return this.displayLanguages;
  }
  
  public List<Menu> getMenus() {
    return this.menus;
  }
  
  public List<Networks> getNetworks() {
    return this.networks;
  }
  
  public List<ResourceProfile> getResourceProfile() {
    return this.resourceProfiles;
  }
  
  public List<ResourceProfile> getResourceProfiles() {
    return this.resourceProfiles;
  }
  
  public void setClientConfigs(ClientConfigs clientConfigs) {
    this.clientConfigs = clientConfigs;
  }
  
  public void setConfigs(Configs configs) {
    this.configs = configs;
  }
  
  public void setContentLanguages(List<ContentLanguage> contentLanguages) {
    this.contentLanguages = contentLanguages;
  }
  
  public void setDisplayLanguages(List<DisplayLanguage> displayLanguages) {
    this.displayLanguages = displayLanguages;
  }
  
  public void setMenus(List<Menu> menus) {
    this.menus = menus;
  }
  
  public void setNetworks(List<Networks> networks) {
    this.networks = networks;
  }
  
  public void setResourceProfile(List<ResourceProfile> resourceProfiles) {
    this.resourceProfiles = resourceProfiles;
  }
  
  public void setResourceProfiles(List<ResourceProfile> resourceProfiles) {
    this.resourceProfiles = resourceProfiles;
  }
}
