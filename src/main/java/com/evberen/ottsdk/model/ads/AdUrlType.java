/*
 * Describes one ad URL entry: its type, URL, ad unit id, a nested Position with placement settings
 * and a nested Attributes with an ad tag, all filled by Gson and made Parcelable for passing
 * between Android components. Each class writes its fields in writeToParcel and reads them back in
 * the same order, either through the Parcel constructor its CREATOR calls or through
 * readFromParcel, which refills an existing instance. Position and Attributes are written with
 * writeParcelable, so their own writer and readers run inside the outer parcel and must stay in
 * step with it.
 */
package com.evberen.ottsdk.model.ads;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class AdUrlType implements Parcelable {

    /**
     * Kept as the raw JSON string; no value is checked or converted here.
     */
    @SerializedName("urlType")
    public String urlType;

    @SerializedName("url")
    public String url;

    @SerializedName("adUnitId")
    public String adUnitId;

    /**
     * Null when the JSON has no "position" object; writeParcelable and readParcelable carry that
     * null through a parcel round trip.
     */
    @SerializedName("position")
    public Position position;

    /**
     * Same as position: null when "attributes" is absent, and that null survives parceling.
     */
    @SerializedName("attributes")
    public Attributes attributes;

    public String getUrlType() {
        return urlType;
    }

    public void setUrlType(String urlType) {
        this.urlType = urlType;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public Position getPosition() {
        return position;
    }

    public void setPosition(Position position) {
        this.position = position;
    }

    public Attributes getAttributes() {
        return attributes;
    }

    public void setAttributes(Attributes attributes) {
        this.attributes = attributes;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the parcel layout: urlType, url, adUnitId, then position and attributes;
        // both readers below must match it, or every later field is read from the wrong bytes.
        dest.writeString(this.urlType);
        dest.writeString(this.url);
        dest.writeString(this.adUnitId);
        // writeParcelable records the class name before delegating to Position.writeToParcel,
        // which is why the readers pass a class loader to readParcelable.
        dest.writeParcelable(this.position, flags);
        dest.writeParcelable(this.attributes, flags);
    }

    /**
     * Refills this existing object from a parcel written by writeToParcel, duplicating the
     * constructor's reads, so any change to the field order has to be made in both places.
     */
    public void readFromParcel(Parcel source) {
        this.urlType = source.readString();
        this.url = source.readString();
        this.adUnitId = source.readString();
        // The class loader lets readParcelable resolve Position's CREATOR from the class name
        // written earlier.
        this.position = source.readParcelable(Position.class.getClassLoader());
        this.attributes = source.readParcelable(Attributes.class.getClassLoader());
    }

    public AdUrlType() {
    }

    /**
     * Called by CREATOR; reads exactly the sequence writeToParcel produced.
     */
    public AdUrlType(Parcel in) {
        this.urlType = in.readString();
        this.url = in.readString();
        this.adUnitId = in.readString();
        this.position = in.readParcelable(Position.class.getClassLoader());
        this.attributes = in.readParcelable(Attributes.class.getClassLoader());
    }

    /**
     * Android looks up this static field by name when unparceling, including from AdUrlResponse's
     * createTypedArrayList call.
     */
    public static final Parcelable.Creator<AdUrlType> CREATOR = new Parcelable.Creator<AdUrlType>() {
        @Override
        public AdUrlType createFromParcel(Parcel source) {
            return new AdUrlType(source);
        }

        @Override
        public AdUrlType[] newArray(int size) {
            // Returns an array of nulls of the requested size, as the Creator contract expects.
            return new AdUrlType[size];
        }
    };

    /*positions*/

    public static class Position implements Parcelable {
        /**
         * Every field, including interval and maxCount, is kept as a string exactly as the JSON
         * supplies it; nothing in this class parses or checks the values.
         */
        @SerializedName("adplaypositions")
        public String adplaypositions;

        @SerializedName("interval")
        public String interval;

        @SerializedName("maxCount")
        public String maxCount;

        @SerializedName("show")
        public String show;
        @SerializedName("adType")
        public String adType;

        @SerializedName("offset")
        public String offset;
        @SerializedName("top")
        public String top;
        @SerializedName("bottom")
        public String bottom;
        @SerializedName("adSlot")
        public String adSlot;
        /**
         * The annotation string must match the JSON key character for character; the field, getter
         * and setter names follow the same spelling.
         */
        @SerializedName("topAdStlye")
        public String topAdStlye;
        @SerializedName("bottomAdStlye")
        public String bottomAdStlye;

        public String getAdplaypositions() {
            return adplaypositions;
        }

        public void setAdplaypositions(String adplaypositions) {
            this.adplaypositions = adplaypositions;
        }

        public String getInterval() {
            return interval;
        }

        public void setInterval(String interval) {
            this.interval = interval;
        }

        public String getMaxCount() {
            return maxCount;
        }

        public void setMaxCount(String maxCount) {
            this.maxCount = maxCount;
        }

        public String getShow() {
            return show;
        }

        public void setShow(String show) {
            this.show = show;
        }

        public String getAdType() {
            return adType;
        }

        public void setAdType(String adType) {
            this.adType = adType;
        }

        public String getOffset() {
            return offset;
        }

        public void setOffset(String offset) {
            this.offset = offset;
        }

        public String getTop() {
            return top;
        }

        public void setTop(String top) {
            this.top = top;
        }

        public String getBottom() {
            return bottom;
        }

        public void setBottom(String bottom) {
            this.bottom = bottom;
        }

        public String getAdSlot() {
            return adSlot;
        }

        public void setAdSlot(String adSlot) {
            this.adSlot = adSlot;
        }

        public String getTopAdStlye() {
            return topAdStlye;
        }

        public void setTopAdStlye(String topAdStlye) {
            this.topAdStlye = topAdStlye;
        }

        public String getBottomAdStlye() {
            return bottomAdStlye;
        }

        public void setBottomAdStlye(String bottomAdStlye) {
            this.bottomAdStlye = bottomAdStlye;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // All eleven fields are parceled.
            dest.writeString(this.interval);
            dest.writeString(this.maxCount);
            dest.writeString(this.show);
            dest.writeString(this.adType);
            dest.writeString(this.offset);
            dest.writeString(this.top);
            dest.writeString(this.bottom);
            dest.writeString(this.adSlot);
            dest.writeString(this.topAdStlye);
            dest.writeString(this.bottomAdStlye);
            // adplaypositions is declared first but written last; both readers below follow this
            // write order, not the declaration order.
            dest.writeString(this.adplaypositions);
        }

        /**
         * Reads the same eleven strings in the same order as writeToParcel.
         */
        public void readFromParcel(Parcel source) {
            // Overwrites every field of this instance, so values set before the call are replaced.
            this.interval = source.readString();
            this.maxCount = source.readString();
            this.show = source.readString();
            this.adType = source.readString();
            this.offset = source.readString();
            this.top = source.readString();
            this.bottom = source.readString();
            this.adSlot = source.readString();
            this.topAdStlye = source.readString();
            this.bottomAdStlye = source.readString();

            // Read last to mirror its place at the end of writeToParcel.
            this.adplaypositions = source.readString();

        }

        public Position() {
        }

        /**
         * Must read in the exact order writeToParcel wrote: interval, maxCount, show, adType,
         * offset, top, bottom, adSlot, topAdStlye, bottomAdStlye, then adplaypositions.
         */
        public Position(Parcel in) {
            this.interval = in.readString();
            this.maxCount = in.readString();
            this.show = in.readString();
            this.adType = in.readString();
            this.offset = in.readString();
            this.top = in.readString();
            this.bottom = in.readString();
            this.adSlot = in.readString();
            this.topAdStlye = in.readString();
            this.bottomAdStlye = in.readString();

            // Dropping this read would leave adplaypositions null and, inside an AdUrlType parcel,
            // make the following readParcelable for Attributes start at the wrong offset.
            this.adplaypositions = in.readString();
        }

        /**
         * Used through readParcelable's class lookup when a Position is nested inside an AdUrlType
         * parcel.
         */
        public static final Parcelable.Creator<Position> CREATOR = new Parcelable.Creator<Position>() {
            @Override
            public Position createFromParcel(Parcel source) {
                return new Position(source);
            }

            @Override
            public Position[] newArray(int size) {
                return new Position[size];
            }
        };
    }

    /*attributes*/
    public static class Attributes implements Parcelable {
        /**
         * The only field, so the parcel form of Attributes is this single string, and the writer
         * and both readers each touch one value.
         */
        @SerializedName("adTag")
        public String adTag;

        public String getAdTag() {
            return adTag;
        }

        public void setAdTag(String adTag) {
            this.adTag = adTag;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.adTag);
        }

        /**
         * Refills an existing Attributes; unlike the constructor it does not create a new object.
         */
        public void readFromParcel(Parcel source) {
            this.adTag = source.readString();
        }

        public Attributes() {
        }

        public Attributes(Parcel in) {
            this.adTag = in.readString();
        }

        /**
         * Found by readParcelable through the Attributes class name when an AdUrlType is
         * unparceled.
         */
        public static final Parcelable.Creator<Attributes> CREATOR = new Parcelable.Creator<Attributes>() {
            @Override
            public Attributes createFromParcel(Parcel source) {
                return new Attributes(source);
            }

            @Override
            public Attributes[] newArray(int size) {
                // Returns a null-filled array of the given size for the Creator contract.
                return new Attributes[size];
            }
        };
    }
}
