package com.evberen.ottsdk.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * A banner of a page's carousel: its art, texts and the target it opens (or the partner app it deep-links to).
 */
public class Banner implements Parcelable {

    @SerializedName("id")
    public Integer id;
    @SerializedName("title")
    public String title;
    @SerializedName("subtitle")
    public String subtitle;
    @SerializedName("description")
    public String description;
    @SerializedName("imageUrl")
    public String imageUrl;
    @SerializedName("template")
    public String template;
    @SerializedName("target")
    public Target target;
    @SerializedName("isInternal")
    public Boolean isInternal;
    @SerializedName("isDeeplinking")
    public String isDeeplinking;
    @SerializedName("deeplinkUrl")
    public String deeplinkUrl;
    @SerializedName("networkId")
    public Integer networkId;
    @SerializedName("networkIcon")
    public String networkIcon;
    @SerializedName("buttonText")
    public String buttonText;

    public Banner() {
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getTemplate() {
        return template;
    }

    public void setTemplate(String template) {
        this.template = template;
    }

    public Target getTarget() {
        return target;
    }

    public void setTarget(Target target) {
        this.target = target;
    }

    public Boolean getIsInternal() {
        return isInternal;
    }

    public void setIsInternal(Boolean isInternal) {
        this.isInternal = isInternal;
    }

    public String getIsDeeplinking() {
        return isDeeplinking;
    }

    public void setIsDeeplinking(String isDeeplinking) {
        this.isDeeplinking = isDeeplinking;
    }

    public String getDeeplinkUrl() {
        return deeplinkUrl;
    }

    public void setDeeplinkUrl(String deeplinkUrl) {
        this.deeplinkUrl = deeplinkUrl;
    }

    public Integer getNetworkId() {
        return networkId;
    }

    public void setNetworkId(Integer networkId) {
        this.networkId = networkId;
    }

    public String getNetworkIcon() {
        return networkIcon;
    }

    public void setNetworkIcon(String networkIcon) {
        this.networkIcon = networkIcon;
    }

    public String getButtonText() {
        return buttonText;
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }

    protected Banner(Parcel in) {
        id = (Integer) in.readValue(Integer.class.getClassLoader());
        title = in.readString();
        subtitle = in.readString();
        description = in.readString();
        imageUrl = in.readString();
        template = in.readString();
        target = (Target) in.readValue(Target.class.getClassLoader());
        isInternal = (Boolean) in.readValue(Boolean.class.getClassLoader());
        isDeeplinking = in.readString();
        deeplinkUrl = in.readString();
        networkId = (Integer) in.readValue(Integer.class.getClassLoader());
        networkIcon = in.readString();
        buttonText = in.readString();
    }

    public static final Creator<Banner> CREATOR = new Creator<Banner>() {
        @Override
        public Banner createFromParcel(Parcel in) {
            return new Banner(in);
        }

        @Override
        public Banner[] newArray(int size) {
            return new Banner[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(id);
        dest.writeString(title);
        dest.writeString(subtitle);
        dest.writeString(description);
        dest.writeString(imageUrl);
        dest.writeString(template);
        dest.writeValue(target);
        dest.writeValue(isInternal);
        dest.writeString(isDeeplinking);
        dest.writeString(deeplinkUrl);
        dest.writeValue(networkId);
        dest.writeString(networkIcon);
        dest.writeString(buttonText);
    }
}
