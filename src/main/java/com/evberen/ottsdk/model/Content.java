/*
 * Holds one piece of content as Gson maps it from JSON, and lets Android pass it between
 * components as a Parcel. Content carries text and image fields plus a list of DataRow. Each
 * DataRow carries a list of Elements, and each Elements may carry one Properties, so parceling
 * walks down the same tree. Every writeToParcel writes its fields in a fixed order, and the
 * matching Parcel constructor (and readFromParcel, where present) reads them back in exactly that
 * order. That order, not the order the fields are declared in, is the contract between the two
 * sides.
 */
package com.evberen.ottsdk.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Content implements Parcelable
{

    @SerializedName("backgroundImage")
    public String backgroundImage;
    @SerializedName("description")
    public String description;
    @SerializedName("dataRows")
    public List<DataRow> dataRows = null;
    @SerializedName("posterImage")
    public String posterImage;
    @SerializedName("title")
    public String title;

    public String getBackgroundImage() {
        return backgroundImage;
    }

    public void setBackgroundImage(String backgroundImage) {
        this.backgroundImage = backgroundImage;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public List<DataRow> getDataRows() {
        return dataRows;
    }

    public void setDataRows(List<DataRow> dataRows) {
        this.dataRows = dataRows;
    }

    public String getPosterImage() {
        return posterImage;
    }

    public void setPosterImage(String posterImage) {
        this.posterImage = posterImage;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }


    /**
     * Returns 0 because no field holds a file descriptor, which is the only content this flag
     * marks.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the four strings and the list in the order the Parcel constructor reads them; adding
     * a field means adding it at the same position in both.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.backgroundImage);
        dest.writeString(this.description);
        // writeList writes each DataRow as a value tagged with its type, which works because
        // DataRow is Parcelable; a null list is written as a length of -1.
        dest.writeList(this.dataRows);
        dest.writeString(this.posterImage);
        dest.writeString(this.title);
    }

    public Content() {
    }

    /**
     * Rebuilds a Content by reading fields in the order writeToParcel wrote them; reading out of
     * order would put the wrong strings in fields or misread the list length.
     */
    public Content(Parcel in) {
        this.backgroundImage = in.readString();
        this.description = in.readString();
        // readList fills an existing list, so one is created first; as a result dataRows is never
        // null after unparceling, and a null written earlier comes back as an empty list.
        this.dataRows = new ArrayList<DataRow>();
        // The DataRow class loader lets the parcel find DataRow's CREATOR when it reads each
        // tagged item.
        in.readList(this.dataRows, DataRow.class.getClassLoader());
        this.posterImage = in.readString();
        this.title = in.readString();
    }

    /**
     * Android looks up this static field by name to recreate Content objects from a Parcel, so it
     * must stay public, static and named CREATOR.
     */
    public static final Parcelable.Creator<Content> CREATOR = new Parcelable.Creator<Content>() {
        @Override
        public Content createFromParcel(Parcel source) {
            return new Content(source);
        }

        @Override
        public Content[] newArray(int size) {
            // Only allocates an array of the given size with every slot null, for arrays of
            // Content read from a Parcel.
            return new Content[size];
        }
    };

    /**
     * One row of the content, holding its elements plus a type string and a row number.
     */
    public static class DataRow  implements Parcelable {

        @SerializedName("elements")
        public List<Elements> elements = null;
        @SerializedName("rowDataType")
        public String rowDataType;
        /**
         * Integer rather than int, so a missing rowNumber stays null after both JSON parsing and
         * parceling.
         */
        @SerializedName("rowNumber")
        public Integer rowNumber;

        public List<Elements> getElements() {
            return elements;
        }

        public String getRowDataType() {
            return rowDataType;
        }

        public Integer getRowNumber() {
            return rowNumber;
        }

        public void setElements(List<Elements> elements) {
            this.elements = elements;
        }

        public void setRowDataType(String rowDataType) {
            this.rowDataType = rowDataType;
        }

        public void setRowNumber(Integer rowNumber) {
            this.rowNumber = rowNumber;
        }



        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.rowDataType);
            dest.writeList(this.elements);
            // writeValue tags the value with its type and accepts null, so a null rowNumber
            // survives the round trip, which writeInt could not do.
            dest.writeValue(this.rowNumber);
        }

        public DataRow() {
        }

        public DataRow(Parcel in) {
            this.rowDataType = in.readString();
            // As with dataRows, the list is created before readList fills it, so elements is an
            // empty list, not null, after unparceling.
            this.elements = new ArrayList<Elements>();
            in.readList(this.elements, Elements.class.getClassLoader());
            // readValue returns an Object, which is cast back to the Integer that writeValue
            // stored; a null written earlier reads back as null.
            this.rowNumber = (Integer) in.readValue(Integer.class.getClassLoader());
        }

        public static final Parcelable.Creator<DataRow> CREATOR = new Parcelable.Creator<DataRow>() {
            @Override
            public DataRow createFromParcel(Parcel source) {
                return new DataRow(source);
            }

            @Override
            public DataRow[] newArray(int size) {
                return new DataRow[size];
            }
        };
    }

    /**
     * One element inside a DataRow; its scalar fields come straight from JSON, and its optional
     * Properties is parceled as a nested object.
     */
    public static class Elements implements Parcelable {

        @SerializedName("elementSubtype")
        public String elementSubtype;
        @SerializedName("contentCode")
        public String contentCode;
        @SerializedName("data")
        public String data;
        @SerializedName("color")
        public String color;
        @SerializedName("bgColor")
        public String bgColor;
        /**
         * id and isClickable are boxed, so an absent JSON value is kept as null instead of 0 or
         * false.
         */
        @SerializedName("id")
        public Integer id;
        @SerializedName("target")
        public String target;
        @SerializedName("isClickable")
        public Boolean isClickable;
        @SerializedName("elementType")
        public String elementType;
        @SerializedName("properties")
        public Properties properties;

        public String getBgColor() {
            return bgColor;
        }

        public String getColor() {
            return color;
        }

        public String getContentCode() {
            return contentCode;
        }

        public String getData() {
            return data;
        }

        public String getElementSubtype() {
            return elementSubtype;
        }

        public String getElementType() {
            return elementType;
        }

        public Integer getId() {
            return id;
        }

        public Boolean getIsClickable() {
            return isClickable;
        }

        public Properties getProperties() {
            return properties;
        }

        public String getTarget() {
            return target;
        }

        /**
         * Refills this existing instance from a parcel with the same reads, in the same order, as
         * the Parcel constructor; both must change together with writeToParcel.
         */
        public void readFromParcel(Parcel source) {
            this.elementSubtype = source.readString();
            this.contentCode = source.readString();
            this.data = source.readString();
            this.color = source.readString();
            this.bgColor = source.readString();
            this.id = (Integer) source.readValue(Integer.class.getClassLoader());
            this.target = source.readString();
            this.isClickable = (Boolean) source.readValue(Boolean.class.getClassLoader());
            this.elementType = source.readString();
            // readParcelable reads the class name that writeParcelable stored, uses this loader to
            // find the CREATOR of Properties, and returns null when null was written.
            this.properties = source.readParcelable(Properties.class.getClassLoader());
        }

        public void setBgColor(String bgColor) {
            this.bgColor = bgColor;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public void setContentCode(String contentCode) {
            this.contentCode = contentCode;
        }

        public void setData(String data) {
            this.data = data;
        }

        public void setElementSubtype(String elementSubtype) {
            this.elementSubtype = elementSubtype;
        }

        public void setElementType(String elementType) {
            this.elementType = elementType;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public void setIsClickable(Boolean isClickable) {
            this.isClickable = isClickable;
        }

        public void setProperties(Properties properties) {
            this.properties = properties;
        }

        public void setTarget(String target) {
            this.target = target;
        }


        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.elementSubtype);
            dest.writeString(this.contentCode);
            dest.writeString(this.data);
            dest.writeString(this.color);
            dest.writeString(this.bgColor);
            dest.writeValue(this.id);
            dest.writeString(this.target);
            dest.writeValue(this.isClickable);
            dest.writeString(this.elementType);
            // writeParcelable stores the Properties class name before its fields, or a null marker
            // when properties is null, so a missing properties round-trips as null.
            dest.writeParcelable(this.properties, flags);
        }

        public Elements() {
        }

        public Elements(Parcel in) {
            this.elementSubtype = in.readString();
            this.contentCode = in.readString();
            this.data = in.readString();
            this.color = in.readString();
            this.bgColor = in.readString();
            this.id = (Integer) in.readValue(Integer.class.getClassLoader());
            this.target = in.readString();
            this.isClickable = (Boolean) in.readValue(Boolean.class.getClassLoader());
            this.elementType = in.readString();
            this.properties = in.readParcelable(Properties.class.getClassLoader());
        }

        public static final Creator<Elements> CREATOR = new Creator<Elements>() {
            @Override
            public Elements createFromParcel(Parcel source) {
                return new Elements(source);
            }

            @Override
            public Elements[] newArray(int size) {
                return new Elements[size];
            }
        };
    }
    /**
     * Extra flags and values attached to an element; all but showDrawer come through as strings,
     * and showDrawer is a Boolean.
     */
    public static class Properties implements Parcelable {

        @SerializedName("show_popup_addonsubscribe")
        public String show_popup_addonsubscribe;
        @SerializedName("isDeeplinking")
        public String isDeeplinking;
        @SerializedName("deeplink_info")
        public String deeplink_info;
        @SerializedName("message_addonsubscribe")
        public String message_addonsubscribe;
        @SerializedName("hintText")
        public String hintText;
        /**
         * Boxed so that an absent showDrawer is null rather than false, both from JSON and through
         * the parcel.
         */
        @SerializedName("showDrawer")
        public Boolean showDrawer;
        @SerializedName("unifyProgramId")
        public String unifyProgramId;
        @SerializedName("continueWatchRemainingDuration")
        public String continueWatchRemainingDuration;
        @SerializedName("continueWatchWathedPosition")
        public String continueWatchWathedPosition;

        public String getContinueWatchRemainingDuration() {
            return continueWatchRemainingDuration;
        }

        public String getContinueWatchWathedPosition() {
            return continueWatchWathedPosition;
        }

        public String getDeeplink_info() {
            return deeplink_info;
        }

        public String getHintText() {
            return hintText;
        }

        public String getIsDeeplinking() {
            return isDeeplinking;
        }

        public String getMessage_addonsubscribe() {
            return message_addonsubscribe;
        }

        public String getShow_popup_addonsubscribe() {
            return show_popup_addonsubscribe;
        }

        public String getUnifyProgramId() {
            return unifyProgramId;
        }

        public Boolean getShowDrawer() {
            return showDrawer;
        }

        /**
         * Reads message_addonsubscribe second, right after show_popup_addonsubscribe, which
         * differs from the field declaration order but matches writeToParcel; keep all three
         * methods in step.
         */
        public void readFromParcel(Parcel source) {
            this.show_popup_addonsubscribe = source.readString();
            this.message_addonsubscribe = source.readString();
            this.deeplink_info = source.readString();
            this.isDeeplinking = source.readString();
            this.hintText = source.readString();
            this.showDrawer = (Boolean) source.readValue(Boolean.class.getClassLoader());
            this.unifyProgramId = source.readString();
            this.continueWatchRemainingDuration = source.readString();
            this.continueWatchWathedPosition = source.readString();
        }

        public void setContinueWatchRemainingDuration(String continueWatchRemainingDuration) {
            this.continueWatchRemainingDuration = continueWatchRemainingDuration;
        }

        public void setContinueWatchWathedPosition(String continueWatchWathedPosition) {
            this.continueWatchWathedPosition = continueWatchWathedPosition;
        }

        public void setDeeplink_info(String deeplink_info) {
            this.deeplink_info = deeplink_info;
        }

        public void setHintText(String hintText) {
            this.hintText = hintText;
        }

        public void setIsDeeplinking(String isDeeplinking) {
            this.isDeeplinking = isDeeplinking;
        }

        public void setMessage_addonsubscribe(String message_addonsubscribe) {
            this.message_addonsubscribe = message_addonsubscribe;
        }

        public void setShowDrawer(Boolean showDrawer) {
            this.showDrawer = showDrawer;
        }

        public void setShow_popup_addonsubscribe(String show_popup_addonsubscribe) {
            this.show_popup_addonsubscribe = show_popup_addonsubscribe;
        }

        public void setUnifyProgramId(String unifyProgramId) {
            this.unifyProgramId = unifyProgramId;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.show_popup_addonsubscribe);
            dest.writeString(this.message_addonsubscribe);
            dest.writeString(this.deeplink_info);
            dest.writeString(this.isDeeplinking);
            dest.writeString(this.hintText);
            dest.writeValue(this.showDrawer);
            dest.writeString(this.unifyProgramId);
            dest.writeString(this.continueWatchRemainingDuration);
            dest.writeString(this.continueWatchWathedPosition);
        }

        public Properties() {
        }

        public Properties(Parcel in) {
            this.show_popup_addonsubscribe = in.readString();
            this.message_addonsubscribe = in.readString();
            this.deeplink_info = in.readString();
            this.isDeeplinking = in.readString();
            this.hintText = in.readString();
            this.showDrawer = (Boolean) in.readValue(Boolean.class.getClassLoader());
            this.unifyProgramId = in.readString();
            this.continueWatchRemainingDuration = in.readString();
            this.continueWatchWathedPosition = in.readString();
        }

        public static final Parcelable.Creator<Properties> CREATOR = new Parcelable.Creator<Properties>() {
            @Override
            public Properties createFromParcel(Parcel source) {
                return new Properties(source);
            }

            @Override
            public Properties[] newArray(int size) {
                return new Properties[size];
            }
        };
    }
}
