package com.evberen.ottsdk.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * A main menu entry from the configuration's "menus": what it shows and the page it opens.
 */
public class Menu implements Parcelable {

    @SerializedName("code")
    public String code;
    @SerializedName("displayText")
    public String displayText;
    @SerializedName("description")
    public String description;
    @SerializedName("targetPath")
    public String targetPath;
    @SerializedName("targetType")
    public String targetType;
    @SerializedName("isClickable")
    public Boolean isClickable;
    @SerializedName("iconImagePath")
    public String iconImagePath;
    @SerializedName("iconUrl")
    public String iconUrl;
    @SerializedName("clevertapContentType")
    public String clevertapContentType;
    @SerializedName("params")
    public Params params;
    @SerializedName("subMenus")
    public List<SubMenu> subMenus;

    public Menu() {
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getDisplayText() {
        return displayText;
    }

    public void setDisplayText(String displayText) {
        this.displayText = displayText;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getTargetPath() {
        return targetPath;
    }

    public void setTargetPath(String targetPath) {
        this.targetPath = targetPath;
    }

    public String getTargetType() {
        return targetType;
    }

    public void setTargetType(String targetType) {
        this.targetType = targetType;
    }

    public Boolean getIsClickable() {
        return isClickable;
    }

    public void setIsClickable(Boolean isClickable) {
        this.isClickable = isClickable;
    }

    public String getIconImagePath() {
        return iconImagePath;
    }

    public void setIconImagePath(String iconImagePath) {
        this.iconImagePath = iconImagePath;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getClevertapContentType() {
        return clevertapContentType;
    }

    public void setClevertapContentType(String clevertapContentType) {
        this.clevertapContentType = clevertapContentType;
    }

    public Params getParams() {
        return params;
    }

    public void setParams(Params params) {
        this.params = params;
    }

    public List<SubMenu> getSubMenus() {
        return subMenus;
    }

    public void setSubMenus(List<SubMenu> subMenus) {
        this.subMenus = subMenus;
    }

    protected Menu(Parcel in) {
        code = in.readString();
        displayText = in.readString();
        description = in.readString();
        targetPath = in.readString();
        targetType = in.readString();
        isClickable = (Boolean) in.readValue(Boolean.class.getClassLoader());
        iconImagePath = in.readString();
        iconUrl = in.readString();
        clevertapContentType = in.readString();
        params = (Params) in.readValue(Params.class.getClassLoader());
        subMenus = new ArrayList<>();
        in.readList(subMenus, SubMenu.class.getClassLoader());
    }

    public static final Creator<Menu> CREATOR = new Creator<Menu>() {
        @Override
        public Menu createFromParcel(Parcel in) {
            return new Menu(in);
        }

        @Override
        public Menu[] newArray(int size) {
            return new Menu[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(code);
        dest.writeString(displayText);
        dest.writeString(description);
        dest.writeString(targetPath);
        dest.writeString(targetType);
        dest.writeValue(isClickable);
        dest.writeString(iconImagePath);
        dest.writeString(iconUrl);
        dest.writeString(clevertapContentType);
        dest.writeValue(params);
        dest.writeList(subMenus);
    }
}
