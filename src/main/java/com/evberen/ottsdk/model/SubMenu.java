/*
 * A navigable sub menu entry that Gson fills from JSON keys and that Android can pass between
 * components as a Parcel. Entries nest through subMenus, so one instance can be the root of a
 * whole menu tree. The parcel constructor, writeToParcel and readFromParcel all walk the ten
 * fields in one fixed order. Keep that order the same in all three places, or every later field
 * reads the wrong value.
 */
package com.evberen.ottsdk.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Instances of this class are responsible for holding sub menu attributes.
 */
@SuppressWarnings("unused")
public class SubMenu implements Parcelable {

    @SerializedName("description")
    public String description;
    @SerializedName("code")
    public String code;
    /**
     * Each child is itself a SubMenu, so the tree can be any depth. The field is null after the
     * no-arg constructor or when the JSON has no such key. After parcel reading it is never null,
     * because both read paths create a list first.
     */
    @SerializedName("subMenus")
    public List<SubMenu> subMenus = null;
    @SerializedName("displayText")
    public String displayText;
    /**
     * Boxed types let a missing value stay null, kept apart from false or zero.
     */
    @SerializedName("isClickable")
    public Boolean isClickable;
    @SerializedName("targetPath")
    public String targetPath;
    @SerializedName("params")
    public Params params;
    @SerializedName("geoRuleId")
    public Integer geoRuleId;
    @SerializedName("targetType")
    public String targetType;
    @SerializedName("iconUrl")
    public String iconUrl;

    /**
     * Reads fields in exactly the order writeToParcel writes them.
     */
    public SubMenu(Parcel in) {
        description = in.readString();
        code = in.readString();
        // readList fills an existing list rather than returning one. A null list written by
        // writeList therefore comes back here as an empty list, not as null.
        this.subMenus = new ArrayList<>();
        in.readList(this.subMenus, SubMenu.class.getClassLoader());
        displayText = in.readString();
        // readValue gives back null when writeValue wrote null, so an unset flag survives the
        // round trip.
        isClickable = (Boolean) in.readValue(Boolean.class.getClassLoader());
        targetPath = in.readString();
        params = in.readParcelable(Params.class.getClassLoader());
        geoRuleId = (Integer) in.readValue(Integer.class.getClassLoader());
        targetType = in.readString();
        iconUrl = in.readString();
    }

    /**
     * Android finds this field by name to rebuild instances, including the nested children that
     * readList restores.
     */
    public static final Creator<SubMenu> CREATOR = new Creator<SubMenu>() {
        @Override
        public SubMenu createFromParcel(Parcel in) {
            return new SubMenu(in);
        }

        @Override
        public SubMenu[] newArray(int size) {
            return new SubMenu[size];
        }
    };

    public String getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }

    public String getDisplayText() {
        return displayText;
    }

    public Integer getGeoRuleId() {
        return geoRuleId;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public Boolean getIsClickable() {
        return isClickable;
    }

    public Params getParams() {
        return params;
    }

    public List<SubMenu> getSubMenus() {
        return subMenus;
    }

    public String getTargetPath() {
        return targetPath;
    }

    public String getTargetType() {
        return targetType;
    }

    /**
     * Needed by Gson and by code that builds entries by hand. All fields start null.
     */
    public SubMenu() {
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDisplayText(String displayText) {
        this.displayText = displayText;
    }

    public void setGeoRuleId(Integer geoRuleId) {
        this.geoRuleId = geoRuleId;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setIsClickable(Boolean isClickable) {
        this.isClickable = isClickable;
    }

    public void setParams(Params params) {
        this.params = params;
    }

    public void setSubMenus(List<SubMenu> subMenus) {
        this.subMenus = subMenus;
    }

    public void setTargetPath(String targetPath) {
        this.targetPath = targetPath;
    }

    public void setTargetType(String targetType) {
        this.targetType = targetType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(description);
        parcel.writeString(code);
        // writeList sends each child through writeValue, which stores its class name and then
        // recurses into that child's writeToParcel.
        parcel.writeList(subMenus);
        parcel.writeString(displayText);
        parcel.writeValue(isClickable);
        parcel.writeString(targetPath);
        parcel.writeParcelable(params, i);
        parcel.writeValue(geoRuleId);
        parcel.writeString(targetType);
        parcel.writeString(iconUrl);

    }

    /**
     * Refills an existing instance in the same field order as the parcel constructor. CREATOR does
     * not call it, so keep it in step with that constructor by hand.
     */
    public void readFromParcel(Parcel parcel) {
        description = parcel.readString();
        code = parcel.readString();
        subMenus = new ArrayList<>();
        parcel.readList(subMenus, SubMenu.class.getClassLoader());
        displayText = parcel.readString();
        isClickable = (Boolean) parcel.readValue(Boolean.class.getClassLoader());
        targetPath = parcel.readString();
        params = parcel.readParcelable(Params.class.getClassLoader());
        geoRuleId = (Integer) parcel.readValue(Integer.class.getClassLoader());
        targetType = parcel.readString();
        iconUrl = parcel.readString();
    }
}
