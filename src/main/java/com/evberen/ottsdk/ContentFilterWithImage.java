/*
 * Models a content filter and its selectable options, filled by Gson from the @SerializedName keys
 * and passed between Android components as a Parcelable (it is also Serializable). The outer class
 * writes its fields with writeValue and writeList and reads them back in the same order in its
 * Parcel constructor. Each list element is flattened by its own nested class's writeToParcel and
 * rebuilt through that class's CREATOR. The three nested classes share one byte layout: a
 * tri-state byte for each nullable Boolean, a presence byte before the optional id, and one byte
 * for isSelected. Read and write order must stay identical within every pair.
 */
package com.evberen.ottsdk;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ContentFilterWithImage implements Serializable, Parcelable {
    /**
     * A fixed UID keeps Java serialization of existing instances readable after recompiles, as
     * long as the fields stay compatible.
     */
    public final static long serialVersionUID = 1860082073328931565L;
    /**
     * Parcel uses this creator to rebuild an instance from the bytes that writeToParcel produced.
     */
    public static final Creator<ContentFilterWithImage> CREATOR = new Creator<ContentFilterWithImage>() {

        @Override
        public ContentFilterWithImage createFromParcel(Parcel in) {
            ContentFilterWithImage filterWithImages = new ContentFilterWithImage(in);
            return filterWithImages;
        }

        @Override
        public ContentFilterWithImage[] newArray(int size) {
            return new ContentFilterWithImage[size];
        }
    };
    @SerializedName("isMultiSelectionSupported")
    public Boolean isMultiSelectionSupported;
    @SerializedName("filterName")
    public String filterName;
    /**
     * The JSON key "notSubscribedPartners" fills the field otherPartners; it stays null until Gson
     * or the Parcel constructor sets it.
     */
    @SerializedName("notSubscribedPartners")
    public List<OtherPartner> otherPartners = null;
    @SerializedName("subscribedPartners")
    public List<SubscribedPartner> subscribedPartners = null;
    @SerializedName("filterCode")
    public String filterCode;
    @SerializedName("data")
    public List<Data> data = null;

    /**
     * A Parcel carries no field names, so a swap of any two reads here shifts every later read. A
     * list that was null when written comes back as an empty list, not null, because readList adds
     * nothing for a list written as null.
     */
    public ContentFilterWithImage(Parcel in) {
        // readValue reads back the type tag that writeValue stored, so a null Boolean or String
        // survives the round trip as null.
        isMultiSelectionSupported = (Boolean) in.readValue((Boolean.class.getClassLoader()));
        filterName = (String) in.readValue(String.class.getClassLoader());
        // readList appends into the given list, so each list field is created before it is read.
        otherPartners = new ArrayList<>();
        in.readList(otherPartners, OtherPartner.class.getClassLoader());
        subscribedPartners = new ArrayList<>();
        in.readList(subscribedPartners, SubscribedPartner.class.getClassLoader());
        filterCode = (String) in.readValue(String.class.getClassLoader());
        data = new ArrayList<>();
        in.readList(data, Data.class.getClassLoader());
    }

    /**
     * Leaves every field at its default, so the three lists stay null until they are assigned.
     */
    public ContentFilterWithImage() {

    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must mirror the Parcel constructor: flag, name, other partners,
        // subscribed partners, code, data.
        dest.writeValue(isMultiSelectionSupported);
        dest.writeValue(filterName);
        dest.writeList(otherPartners);
        dest.writeList(subscribedPartners);
        dest.writeValue(filterCode);
        dest.writeList(data);
    }

    /**
     * Static nested classes, so no instance is tied to an enclosing ContentFilterWithImage;
     * their CREATOR fields are static, as Parcelable requires.
     */
    public static class SubscribedPartner implements Serializable, Parcelable {
        /**
         * The outer class's readList needs this creator to rebuild each SubscribedPartner element.
         */
        public static final Creator<SubscribedPartner> CREATOR = new Creator<SubscribedPartner>() {
            @Override
            public SubscribedPartner createFromParcel(Parcel in) {
                SubscribedPartner subscribedPartner = new SubscribedPartner(in);
                return subscribedPartner;
            }

            @Override
            public SubscribedPartner[] newArray(int size) {
                return new SubscribedPartner[size];
            }
        };
        @SerializedName("name")
        public String name;
        @SerializedName("defaultSelection")
        public Boolean defaultSelection;
        @SerializedName("imageUrl")
        public String imageUrl;
        @SerializedName("code")
        public String code;

        @SerializedName("id")
        public Integer id;
        @SerializedName("display")
        public Boolean display;
        public boolean isSelected;

        /**
         * Reads name, defaultSelection, imageUrl, code, id and display, then isSelected. A
         * nullable Boolean arrives as a byte where 0 is null, 1 is true and 2 is false. For
         * example, false is written as 2; on reading, 2 is not 0, and 2 == 1 is false, so the
         * result is Boolean.FALSE.
         */
        public SubscribedPartner(Parcel in) {
            this.name = in.readString();
            byte defaultVal = in.readByte();
            defaultSelection = (defaultVal == 0) ? null : defaultVal == 1;

            this.imageUrl = in.readString();
            this.code = in.readString();
            // A zero presence byte means no int follows. Reading the int only when the byte is
            // nonzero keeps the stream aligned with writeToParcel.
            if (in.readByte() == 0) {
                this.id = null;
            } else {
                this.id = in.readInt();
            }
            defaultVal = in.readByte();
            display = (defaultVal == 0) ? null : defaultVal == 1;
            // Any nonzero byte reads as true, so this matches the 1 or 0 that writeToParcel
            // writes.
            this.isSelected = in.readByte() != 0 ? true : false;

        }


        public boolean isSelected() {
            return isSelected;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(name);
            // Encodes null as 0, true as 1 and false as 2, so the reader can tell null apart from
            // false.
            dest.writeByte((byte) (defaultSelection == null ? 0 : defaultSelection ? 1 : 2));
            dest.writeString(imageUrl);
            dest.writeString(code);
            // The id is written only after a presence byte of 1; a null id writes just the single
            // 0 byte.
            if (id == null) {
                dest.writeByte((byte) 0);
            } else {
                dest.writeByte((byte) 1);
                dest.writeInt(id);
            }
            dest.writeByte((byte) (display == null ? 0 : display ? 1 : 2));
            dest.writeByte((byte) (isSelected == true ? 1 : 0));

        }

        @Override
        public int describeContents() {
            return 0;
        }
    }

    public static class OtherPartner implements Serializable, Parcelable {
        public static final Creator<OtherPartner> CREATOR = new Creator<OtherPartner>() {
            @Override
            public OtherPartner createFromParcel(Parcel in) {
                OtherPartner subscribedPartner = new OtherPartner(in);
                return subscribedPartner;
            }

            @Override
            public OtherPartner[] newArray(int size) {
                return new OtherPartner[size];
            }
        };
        @SerializedName("name")
        public String name;
        @SerializedName("defaultSelection")
        public Boolean defaultSelection;
        @SerializedName("imageUrl")
        public String imageUrl;
        @SerializedName("code")
        public String code;

        @SerializedName("id")
        public Integer id;
        @SerializedName("display")
        public Boolean display;
        public boolean isSelected;

        /**
         * Uses the same byte sequence as SubscribedPartner, including the presence byte before id.
         */
        public OtherPartner(Parcel in) {
            this.name = in.readString();
            byte defaultVal = in.readByte();
            defaultSelection = (defaultVal == 0) ? null : defaultVal == 1;

            this.imageUrl = in.readString();
            this.code = in.readString();
            if (in.readByte() == 0) {
                this.id = null;
            } else {
                this.id = in.readInt();
            }
            defaultVal = in.readByte();
            display = (defaultVal == 0) ? null : defaultVal == 1;
            this.isSelected = in.readByte() != 0 ? true : false;
        }


        public boolean isSelected() {
            return isSelected;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(name);
            // Uses the same 0/1/2 tri-state encoding as the reader above.
            dest.writeByte((byte) (defaultSelection == null ? 0 : defaultSelection ? 1 : 2));
            dest.writeString(imageUrl);
            dest.writeString(code);
            if (id == null) {
                dest.writeByte((byte) 0);
            } else {
                dest.writeByte((byte) 1);
                dest.writeInt(id);
            }
            dest.writeByte((byte) (display == null ? 0 : display ? 1 : 2));
            dest.writeByte((byte) (isSelected == true ? 1 : 0));
        }

        @Override
        public int describeContents() {
            return 0;
        }
    }

    /**
     * Like the partner classes, but without an id, so no presence byte appears in its layout.
     */
    public static class Data implements Serializable, Parcelable {
        public static final Creator<Data> CREATOR = new Creator<Data>() {
            @Override
            public Data createFromParcel(Parcel in) {
                Data subscribedPartner = new Data(in);
                return subscribedPartner;
            }

            @Override
            public Data[] newArray(int size) {
                return new Data[size];
            }
        };
        @SerializedName("name")
        public String name;
        @SerializedName("defaultSelection")
        public Boolean defaultSelection;
        @SerializedName("imageUrl")
        public String imageUrl;
        @SerializedName("code")
        public String code;

        @SerializedName("display")
        public Boolean display;
        public boolean isSelected;

        /**
         * The order is name, defaultSelection byte, imageUrl, code, display byte, selection byte;
         * writeToParcel emits exactly these six items.
         */
        public Data(Parcel in) {
            this.name = in.readString();

            byte defaultVal = in.readByte();

            defaultSelection = (defaultVal == 0) ? null : defaultVal == 1;

            this.imageUrl = in.readString();
            this.code = in.readString();
            defaultVal = in.readByte();
            display = (defaultVal == 0) ? null : defaultVal == 1;
            this.isSelected = in.readByte() != 0 ? true : false;
        }


        public boolean isSelected() {
            return isSelected;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(name);
            dest.writeByte((byte) (defaultSelection == null ? 0 : defaultSelection ? 1 : 2));
            dest.writeString(imageUrl);
            dest.writeString(code);
            // The display byte comes straight after code here, because Data has no id field.
            dest.writeByte((byte) (display == null ? 0 : display ? 1 : 2));
            dest.writeByte((byte) (isSelected == true ? 1 : 0));
        }

        @Override
        public int describeContents() {
            return 0;
        }
    }
}
