/*
 * Describes a package master: display text, a list of feature strings, a nested Attributes block,
 * a code, a type and an id, read from JSON by Gson. Master and its nested Attributes both flatten
 * themselves into a parcel in a fixed field order and rebuild from it through their CREATOR
 * constants. Master writes its Attributes as a nested parcelable, so the Attributes layout is
 * embedded inside the Master layout. readFromParcel refills an existing instance from the same
 * layout the Parcel constructor reads.
 */
package com.evberen.ottsdk.model.payments.packagefeature;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Master implements Parcelable {

    @SerializedName("name")
    public String name;
    @SerializedName("image")
    public String image;
    @SerializedName("description")
    public String description;
    /**
     * Stays null when the JSON has no features key; the parcel round trip keeps that null rather
     * than turning it into an empty list.
     */
    @SerializedName("features")
    public List<String> features = null;
    @SerializedName("attributes")
    public Attributes attributes;
    @SerializedName("code")
    public String code;
    @SerializedName("packageType")
    public String packageType;
    @SerializedName("id")
    public Integer id;

    public Master() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them: three strings, the string
     * list, the nested Attributes, two more strings, then the tagged id.
     */
    public Master(Parcel in) {
        name = in.readString();
        image = in.readString();
        description = in.readString();
        features = in.createStringArrayList();
        // readParcelable reads the class name that writeParcelable stored and uses this class
        // loader to find the CREATOR; an attributes written as null comes back as null.
        attributes = in.readParcelable(Attributes.class.getClassLoader());
        code = in.readString();
        packageType = in.readString();
        // The id was written with writeValue, so a null id comes back null instead of zero.
        id = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    public Attributes getAttributes() {
        return attributes;
    }

    public void setAttributes(Attributes attributes) {
        this.attributes = attributes;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public List<String> getFeatures() {
        return features;
    }

    public void setFeatures(List<String> features) {
        this.features = features;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPackageType() {
        return packageType;
    }

    public void setPackageType(String packageType) {
        this.packageType = packageType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(image);
        dest.writeString(description);
        dest.writeStringList(features);
        // Writes the class name first, then calls Attributes.writeToParcel with the same flags.
        dest.writeParcelable(attributes, flags);
        dest.writeString(code);
        dest.writeString(packageType);
        dest.writeValue(id);
    }

    /**
     * Mirrors the Parcel constructor step for step and must change whenever it or writeToParcel
     * changes; it overwrites every field of this instance, with null wherever null was written.
     */
    public void readFromParcel(Parcel in) {
        name = in.readString();
        image = in.readString();
        description = in.readString();
        features = in.createStringArrayList();
        attributes = in.readParcelable(Attributes.class.getClassLoader());
        code = in.readString();
        packageType = in.readString();
        id = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    /**
     * Android uses this to rebuild a Master from a parcel; createFromParcel goes through the
     * Parcel constructor, not readFromParcel.
     */
    public static final Parcelable.Creator<Master> CREATOR = new Parcelable.Creator<Master>() {
        public Master createFromParcel(Parcel in) {
            return new Master(in);
        }

        public Master[] newArray(int size) {
            return new Master[size];
        }
    };


    /**
     * Display attributes of the master, including two nullable Booleans. Its parcel order differs
     * from the declaration order and starts with headerText, so the Parcel constructor and
     * writeToParcel must be checked against each other, not against the field list.
     */
    public static class Attributes implements Parcelable {
        @SerializedName("iconPath")
        public String iconPath;
        @SerializedName("isMostPopular")
        public String isMostPopular;
        @SerializedName("url")
        public String url;
        @SerializedName("helpText")
        public String helpText;
        @SerializedName("headerText")
        public String headerText;
        @SerializedName("bgcolor")
        public String bgcolor;
        @SerializedName("showPaymentButton")
        public Boolean showPaymentButton;
        @SerializedName("isPurchased")
        public Boolean isPurchased;

        /**
         * Reads six strings and then two status bytes, in writeToParcel's order.
         */
        public Attributes(Parcel in) {
            headerText = in.readString();
            bgcolor = in.readString();
            url = in.readString();
            iconPath = in.readString();
            helpText = in.readString();
            isMostPopular = in.readString();
            // Decodes the showPaymentButton byte: 0 gives null, 1 gives true, and any other value
            // gives false. For example, byte 2 is not 0 and not equal to 1, so the field becomes
            // Boolean.FALSE.
            byte tmpShowPaymentButton = in.readByte();
            showPaymentButton = tmpShowPaymentButton == 0 ? null : tmpShowPaymentButton == 1;
            byte tmpIsPurchased = in.readByte();
            isPurchased = tmpIsPurchased == 0 ? null : tmpIsPurchased == 1;
        }

        public static final Creator<Attributes> CREATOR = new Creator<Attributes>() {
            @Override
            public Attributes createFromParcel(Parcel in) {
                return new Attributes(in);
            }

            @Override
            public Attributes[] newArray(int size) {
                return new Attributes[size];
            }
        };

        /**
         * Returns the same CREATOR instance that Android uses for this class.
         */
        public static Parcelable.Creator<Attributes> getCREATOR() {
            return CREATOR;
        }

        public String getBgcolor() {
            return bgcolor;
        }

        public void setBgcolor(String bgcolor) {
            this.bgcolor = bgcolor;
        }

        public String getHeaderText() {
            return headerText;
        }

        public void setHeaderText(String headerText) {
            this.headerText = headerText;
        }

        public String getHelpText() {
            return helpText;
        }

        public void setHelpText(String helpText) {
            this.helpText = helpText;
        }

        public String getIconPath() {
            return iconPath;
        }

        public void setIconPath(String iconPath) {
            this.iconPath = iconPath;
        }

        public String getIsMostPopular() {
            return isMostPopular;
        }

        public void setIsMostPopular(String isMostPopular) {
            this.isMostPopular = isMostPopular;
        }

        public Boolean getShowPaymentButton() {
            return showPaymentButton;
        }

        /**
         * The getter and setter for isPurchased use the name purchased, without the is prefix.
         */
        public Boolean getPurchased() {
            return isPurchased;
        }

        public void setPurchased(Boolean purchased) {
            isPurchased = purchased;
        }

        public void setShowPaymentButton(Boolean showPaymentButton) {
            this.showPaymentButton = showPaymentButton;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }


        public Attributes() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(headerText);
            dest.writeString(bgcolor);
            dest.writeString(url);
            dest.writeString(iconPath);
            dest.writeString(helpText);
            dest.writeString(isMostPopular);
            // Nullable booleans as bytes: 0 = null, 1 = true, 2 = false
            dest.writeByte((byte) (showPaymentButton == null ? 0 : showPaymentButton ? 1 : 2));
            // isPurchased uses the same three-value encoding and is written after
            // showPaymentButton, the order in which the Parcel constructor reads them.
            dest.writeByte((byte) (isPurchased == null ? 0 : isPurchased ? 1 : 2));
        }
    }
}
