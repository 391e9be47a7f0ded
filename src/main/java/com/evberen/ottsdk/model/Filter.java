/*
 * Describes a filter or sort group delivered in JSON, with its list of selectable items, and
 * carries it across Android components as a Parcelable. Filter parcels its boxed Boolean flags
 * with writeValue, its items with writeList and its strings with writeString. FilterItem parcels
 * its three plain booleans as single bytes. In both classes the Parcel constructor must read
 * fields in exactly the order writeToParcel writes them. FilterItem also keeps selection state
 * that has no SerializedName annotation and starts false.
 */
package com.evberen.ottsdk.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Filter implements Parcelable {

    @SerializedName("code")
    public String code;
    /**
     * Boxed Boolean, like multiSelectable and selectableSortDirection, so a key absent from the
     * JSON leaves null rather than false.
     */
    @SerializedName("isSort")
    public Boolean isSort;
    /**
     * Starts null and is replaced by Gson when the items key is present. After unparcelling it is
     * never null, because the Parcel constructor creates an empty ArrayList before readList fills
     * it.
     */
    @SerializedName("items")
    public List<FilterItem> filterItems = null;
    @SerializedName("multiSelectable")
    public Boolean multiSelectable;
    @SerializedName("selectableSortDirection")
    public Boolean selectableSortDirection;
    @SerializedName("title")
    public String title;

    public Filter() {
    }

    /**
     * Read order is selectableSortDirection, items, code, multiSelectable, isSort, title,
     * mirroring writeToParcel. readValue returns an Object that is a Boolean or null, hence the
     * casts. The FilterItem class loader lets readList rebuild each element through
     * FilterItem.CREATOR.
     */
    public Filter(Parcel in) {
        selectableSortDirection = (Boolean) in.readValue(Boolean.class.getClassLoader());
        filterItems = new ArrayList<FilterItem>();
        in.readList(filterItems, FilterItem.class.getClassLoader());
        code = in.readString();
        multiSelectable = (Boolean) in.readValue(Boolean.class.getClassLoader());
        isSort = (Boolean) in.readValue(Boolean.class.getClassLoader());
        title = in.readString();
    }

    public static final Creator<Filter> CREATOR = new Creator<Filter>() {
        @Override
        public Filter createFromParcel(Parcel in) {
            return new Filter(in);
        }

        @Override
        public Filter[] newArray(int size) {
            Filter[] filters = new Filter[size];
            return filters;
        }
    };

    public String getCode() {
        return code;
    }

    public Boolean getIsSort() {
        return isSort;
    }

    public List<FilterItem> getFilterItems() {
        return filterItems;
    }

    public Boolean getMultiSelectable() {
        return multiSelectable;
    }

    public Boolean getSelectableSortDirection() {
        return selectableSortDirection;
    }

    public String getTitle() {
        return title;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * The parameter is named sort but sets isSort; null is accepted and kept.
     */
    public void setIsSort(Boolean sort) {
        isSort = sort;
    }

    public void setFilterItems(List<FilterItem> filterItems) {
        this.filterItems = filterItems;
    }

    public void setMultiSelectable(Boolean multiSelectable) {
        this.multiSelectable = multiSelectable;
    }

    public void setSelectableSortDirection(Boolean selectableSortDirection) {
        this.selectableSortDirection = selectableSortDirection;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * writeValue keeps null as well as true and false, so each Boolean flag round-trips as-is.
     * writeList writes each FilterItem as a Parcelable value, which is why FilterItem must
     * implement Parcelable and expose CREATOR.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(selectableSortDirection);
        dest.writeList(filterItems);
        dest.writeString(code);
        dest.writeValue(multiSelectable);
        dest.writeValue(isSort);
        dest.writeString(title);
    }

    public static class FilterItem implements Parcelable {
        @SerializedName("code")
        public String code;
        @SerializedName("title")
        public String title;
        @SerializedName("image")
        public String image;

        /**
         * These three flags have no SerializedName annotation; they default to false and are
         * normally changed through the setters.
         */
        public boolean isSelected = false;
        public boolean isMultiSelected = false;
        public boolean isSort = false;

        public FilterItem() {
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public void setIsSelected(boolean select) {
            this.isSelected = select;
        }

        public void setIsMultiSelected(boolean multiSelect) {
            this.isMultiSelected = multiSelect;
        }

        public void setIsSort(boolean isSort) {
            this.isSort = isSort;
        }

        public String getCode() {
            return code;
        }

        public String getTitle() {
            return title;
        }

        public String getImage() {
            return image;
        }

        public boolean getIsSelected() {
            return isSelected;
        }

        public boolean getIsMultiSelected() {
            return isMultiSelected;
        }

        public boolean getIsSort() {
            return isSort;
        }

        /**
         * Reads title before code, the reverse of the declaration order, to match writeToParcel.
         * Each flag comes back from one byte, and any nonzero byte means true.
         */
        public FilterItem(Parcel in) {
            title = in.readString();
            code = in.readString();
            image = in.readString();
            isSelected = in.readByte() != 0;
            isMultiSelected = in.readByte() != 0;
            isSort = in.readByte() != 0;
        }

        public static final Creator<FilterItem> CREATOR = new Creator<FilterItem>() {
            @Override
            public FilterItem createFromParcel(Parcel in) {
                return new FilterItem(in);
            }

            @Override
            public FilterItem[] newArray(int size) {
                return new FilterItem[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(title);
            dest.writeString(code);
            dest.writeString(image);
            // Each boolean becomes one byte, 1 or 0, which the constructor reads back with its !=
            // 0 test. For example, isSelected true and isSort false put 1 and 0 into their slots.
            dest.writeByte((byte) (isSelected ? 1 : 0));
            dest.writeByte((byte) (isMultiSelected ? 1 : 0));
            dest.writeByte((byte) (isSort ? 1 : 0));
        }
    }
}
