/*
 * Holds one section of a content listing. Gson fills it from JSON, and as an Android Parcelable it
 * can be passed in a Parcel. A Section groups three nested parts: SectionInfo with descriptive
 * fields, SectionControls with two switches and a target path, and SectionData with a list of Card
 * entries plus index and more-data fields. SectionInfo and SectionData may each carry a Params
 * object. Every class writes its fields in a fixed order in writeToParcel and reads them back in
 * that order in its Parcel constructor and in readFromParcel, so those three methods must change
 * together. Nested parts go through writeParcelable, so each part's own CREATOR rebuilds it.
 */
package com.evberen.ottsdk.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Section implements Parcelable {

    /**
     * A null part is carried through a parcel as a null marker by writeParcelable and comes back
     * as null from readParcelable.
     */
    @SerializedName("sectionInfo")
    public SectionInfo sectionInfo;
    @SerializedName("sectionControls")
    public SectionControls sectionControls;

    /**
     * createFromParcel just calls the Parcel constructor, and newArray only allocates an array of
     * null slots of the given size.
     */
    public static final Creator<Section> CREATOR = new Creator<Section>() {
        @Override
        public Section createFromParcel(Parcel in) {
            return new Section(in);
        }

        @Override
        public Section[] newArray(int size) {
            return new Section[size];
        }
    };

    /**
     * Declared after CREATOR, but declaration order has no effect on parceling; writeToParcel sets
     * the order as info, controls, data.
     */
    @SerializedName("sectionData")
    public SectionData sectionData;

    public SectionControls getSectionControls() {
        return sectionControls;
    }

    public void setSectionControls(SectionControls sectionControls) {
        this.sectionControls = sectionControls;
    }

    /**
     * Returns the stored object itself, or null when neither the JSON nor a setter supplied one.
     */
    public SectionData getSectionData() {
        return sectionData;
    }

    public void setSectionData(SectionData sectionData) {
        this.sectionData = sectionData;
    }

    public SectionInfo getSectionInfo() {
        return sectionInfo;
    }

    public void setSectionInfo(SectionInfo sectionInfo) {
        this.sectionInfo = sectionInfo;
    }

    /**
     * Reads the three parts in the order writeToParcel writes them. Each readParcelable call gets
     * the part's own class loader so its CREATOR can be found. Swapping two reads would hand one
     * part's bytes to another part's CREATOR.
     */
    public Section(Parcel in) {
        sectionInfo = in.readParcelable(SectionInfo.class.getClassLoader());
        sectionControls = in.readParcelable(SectionControls.class.getClassLoader());
        sectionData = in.readParcelable(SectionData.class.getClassLoader());
    }

    /**
     * Repeats the constructor's reads on an existing instance and overwrites all three parts, so
     * it must stay in the same order as writeToParcel.
     */
    public void readFromParcel(Parcel in) {
        sectionInfo = in.readParcelable(SectionInfo.class.getClassLoader());
        sectionControls = in.readParcelable(SectionControls.class.getClassLoader());
        sectionData = in.readParcelable(SectionData.class.getClassLoader());
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Passes the caller's flags on to each nested part.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(sectionInfo, flags);
        dest.writeParcelable(sectionControls, flags);
        dest.writeParcelable(sectionData, flags);
    }

    /**
     * The switches are boxed Booleans, so each can be null, and writeValue and readValue keep null
     * distinct from false across a parcel.
     */
    public static class SectionControls implements Parcelable {

        @SerializedName("showViewAll")
        public Boolean showViewAll;
        @SerializedName("viewAllTargetPath")
        public String viewAllTargetPath;
        @SerializedName("infiniteScroll")
        public Boolean infiniteScroll;
        /**
         * Delegates to the Parcel constructor; newArray returns an array of nulls.
         */
        public final static Creator<SectionControls> CREATOR = new Creator<SectionControls>() {

            @SuppressWarnings({
                    "unchecked"
            })
            public SectionControls createFromParcel(Parcel in) {
                return new SectionControls(in);
            }

            public SectionControls[] newArray(int size) {
                return (new SectionControls[size]);
            }
        };

        /**
         * Order is showViewAll, viewAllTargetPath, infiniteScroll, matching writeToParcel. The
         * Booleans go through readValue so that a null written by writeValue comes back as null
         * rather than false.
         */
        public SectionControls(Parcel in) {
            this.showViewAll = ((Boolean) in.readValue((Boolean.class.getClassLoader())));
            this.viewAllTargetPath = in.readString();
            this.infiniteScroll = ((Boolean) in.readValue((Boolean.class.getClassLoader())));
        }

        /**
         * Used by Gson and by code that builds an instance directly; every field starts null.
         */
        public SectionControls() {
        }

        public Boolean getShowViewAll() {
            return showViewAll;
        }

        public void setShowViewAll(Boolean showViewAll) {
            this.showViewAll = showViewAll;
        }

        public String getViewAllTargetPath() {
            return viewAllTargetPath;
        }

        public void setViewAllTargetPath(String viewAllTargetPath) {
            this.viewAllTargetPath = viewAllTargetPath;
        }

        public Boolean getInfiniteScroll() {
            return infiniteScroll;
        }

        public void setInfiniteScroll(Boolean infiniteScroll) {
            this.infiniteScroll = infiniteScroll;
        }

        public int describeContents() {
            return 0;
        }

        /**
         * Writes the three fields in the order the Parcel constructor reads them. A new field must
         * be added at the same position in writeToParcel, the constructor and any reader.
         */
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeValue(showViewAll);
            dest.writeString(viewAllTargetPath);
            dest.writeValue(infiniteScroll);
        }

    }

    /**
     * Carries thirteen scalar fields plus a nested Params. The Integer and Boolean fields are
     * boxed, so a missing JSON key leaves them null instead of 0 or false.
     */
    public static class SectionInfo implements Parcelable {

        @SerializedName("name")
        public String name;
        @SerializedName("description")
        public String description;
        @SerializedName("dataSubType")
        public String dataSubType;
        @SerializedName("bannerImage")
        public String bannerImage;
        @SerializedName("showLanguageFilter")
        public Boolean showLanguageFilter;
        @SerializedName("code")
        public String code;
        @SerializedName("id")
        public Integer id;
        @SerializedName("showGenreFilter")
        public Boolean showGenreFilter;
        @SerializedName("dataType")
        public String dataType;
        @SerializedName("iconUrl")
        public String iconUrl;
        @SerializedName("clevertapContentType")
        public String clevertapContentType;
        @SerializedName("cardsCount")
        public Integer cardsCount;

        /**
         * The seasonType accessors sit above its field. Its place in the source does not matter
         * for parceling: it is written and read thirteenth, just before params.
         */
        public Integer getSeasonType() {
            return seasonType;
        }

        public void setSeasonType(Integer seasonType) {
            this.seasonType = seasonType;
        }

        @SerializedName("seasonType")
        public Integer seasonType;
        /**
         * Uses the nested Params class declared below, the same type SectionData holds.
         */
        @SerializedName("params")
        public Params params;

        /**
         * Delegates to the Parcel constructor; newArray returns an array of nulls.
         */
        public final static Creator<SectionInfo> CREATOR = new Creator<SectionInfo>() {

            @SuppressWarnings({
                    "unchecked"
            })
            public SectionInfo createFromParcel(Parcel in) {
                return new SectionInfo(in);
            }

            public SectionInfo[] newArray(int size) {
                return (new SectionInfo[size]);
            }
        };

        /**
         * Reads fourteen values in writeToParcel's order: strings with readString, Integer and
         * Boolean fields with readValue, and params last with readParcelable. For example, if
         * seasonType were read before cardsCount, each would quietly get the other's value, since
         * both are tagged Integers and the cast would succeed.
         */
        public SectionInfo(Parcel in) {
            this.name = in.readString();
            this.description = in.readString();
            this.dataSubType = in.readString();
            this.bannerImage = in.readString();
            this.showLanguageFilter = ((Boolean) in.readValue((Boolean.class.getClassLoader())));
            this.code = in.readString();
            this.id = ((Integer) in.readValue((Integer.class.getClassLoader())));
            this.showGenreFilter = ((Boolean) in.readValue((Boolean.class.getClassLoader())));
            this.dataType = in.readString();
            this.iconUrl = in.readString();
            this.clevertapContentType = in.readString();
            this.cardsCount = ((Integer) in.readValue((Integer.class.getClassLoader())));
            this.seasonType = ((Integer) in.readValue((Integer.class.getClassLoader())));
            this.params = in.readParcelable(Params.class.getClassLoader());
        }

        /**
         * Used by Gson; every field starts null.
         */
        public SectionInfo() {
        }

        /**
         * Does the same fourteen reads as the Parcel constructor, overwriting this instance. All
         * three places must stay in step.
         */
        public void readFromParcel(Parcel in) {
            this.name = in.readString();
            this.description = in.readString();
            this.dataSubType = in.readString();
            this.bannerImage = in.readString();
            this.showLanguageFilter = ((Boolean) in.readValue((Boolean.class.getClassLoader())));
            this.code = in.readString();
            this.id = ((Integer) in.readValue((Integer.class.getClassLoader())));
            this.showGenreFilter = ((Boolean) in.readValue((Boolean.class.getClassLoader())));
            this.dataType = in.readString();
            this.iconUrl = in.readString();
            this.clevertapContentType = in.readString();
            this.cardsCount = ((Integer) in.readValue((Integer.class.getClassLoader())));
            this.seasonType = ((Integer) in.readValue((Integer.class.getClassLoader())));
            this.params = in.readParcelable(Params.class.getClassLoader());
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getDataSubType() {
            return dataSubType;
        }

        public void setDataSubType(String dataSubType) {
            this.dataSubType = dataSubType;
        }

        public String getBannerImage() {
            return bannerImage;
        }

        public void setBannerImage(String bannerImage) {
            this.bannerImage = bannerImage;
        }

        public Boolean getShowLanguageFilter() {
            return showLanguageFilter;
        }

        public void setShowLanguageFilter(Boolean showLanguageFilter) {
            this.showLanguageFilter = showLanguageFilter;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public Integer getId() {
            return id;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public Boolean getShowGenreFilter() {
            return showGenreFilter;
        }

        public void setShowGenreFilter(Boolean showGenreFilter) {
            this.showGenreFilter = showGenreFilter;
        }

        public String getDataType() {
            return dataType;
        }

        public void setDataType(String dataType) {
            this.dataType = dataType;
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

        public Integer getCardsCount() {
            return cardsCount;
        }

        public void setCardsCount(Integer cardsCount) {
            this.cardsCount = cardsCount;
        }

        public Params getParams() {
            return params;
        }

        public void setParams(Params params) {
            this.params = params;
        }

        public int describeContents() {
            return 0;
        }

        /**
         * Strings use writeString. Boxed values use writeValue, which records a type tag and
         * accepts null. params is nested with writeParcelable and receives the same flags.
         */
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(name);
            dest.writeString(description);
            dest.writeString(dataSubType);
            dest.writeString(bannerImage);
            dest.writeValue(showLanguageFilter);
            dest.writeString(code);
            dest.writeValue(id);
            dest.writeValue(showGenreFilter);
            dest.writeString(dataType);
            dest.writeString(iconUrl);
            dest.writeString(clevertapContentType);
            dest.writeValue(cardsCount);
            dest.writeValue(seasonType);
            dest.writeParcelable(params, flags);
        }
    }

    /**
     * All four values are held as Strings, so any conversion to numbers or booleans happens
     * outside this class, and each may be null.
     */
    public static class Params implements Parcelable {

        @SerializedName("isMultiRow")
        public String isMultiRow;
        @SerializedName("firstRowCount")
        public String firstRowCount;
        @SerializedName("showSectionTitle")
        public String showSectionTitle;
        @SerializedName("hasDynamicName")
        public String hasDynamicName;

        /**
         * Delegates to the Parcel constructor; newArray returns an array of nulls.
         */
        public final static Creator<Params> CREATOR = new Creator<Params>() {

            @SuppressWarnings({
                    "unchecked"
            })
            public Params createFromParcel(Parcel in) {
                return new Params(in);
            }

            public Params[] newArray(int size) {
                return (new Params[size]);
            }
        };

        /**
         * isMultiRow, firstRowCount, showSectionTitle and hasDynamicName are read here, in that
         * order. This matches the four writes in writeToParcel.
         */
        public Params(Parcel in) {
            this.isMultiRow = in.readString();
            this.firstRowCount = in.readString();
            this.showSectionTitle = in.readString();
            this.hasDynamicName = in.readString();
        }

        /**
         * Used by Gson; all four fields start null.
         */
        public Params() {
        }

        /**
         * Does the same four reads as the Parcel constructor, overwriting this instance's fields.
         */
        public void readFromParcel(Parcel in) {
            this.isMultiRow = in.readString();
            this.firstRowCount = in.readString();
            this.showSectionTitle = in.readString();
            this.hasDynamicName = in.readString();
        }

        public String getIsMultiRow() {
            return isMultiRow;
        }

        public void setIsMultiRow(String isMultiRow) {
            this.isMultiRow = isMultiRow;
        }

        public String getFirstRowCount() {
            return firstRowCount;
        }

        public void setFirstRowCount(String firstRowCount) {
            this.firstRowCount = firstRowCount;
        }

        public String getShowSectionTitle() {
            return showSectionTitle;
        }

        public void setShowSectionTitle(String showSectionTitle) {
            this.showSectionTitle = showSectionTitle;
        }

        public String getHasDynamicName() {
            return hasDynamicName;
        }

        public void setHasDynamicName(String hasDynamicName) {
            this.hasDynamicName = hasDynamicName;
        }

        public int describeContents() {
            return 0;
        }

        /**
         * Four strings are written, in the same order the constructor and readFromParcel read
         * them.
         */
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(isMultiRow);
            dest.writeString(firstRowCount);
            dest.writeString(showSectionTitle);
            dest.writeString(hasDynamicName);
        }

    }


    /**
     * Unlike the other parts, the JSON key data fills a field named cards. That list starts null
     * and stays null when the key is absent. The null survives parceling because writeTypedList
     * marks it and createTypedArrayList returns null for that mark.
     */
    public static class SectionData implements Parcelable {

        /**
         * Boxed Long, so it is null when the JSON omits it, and it crosses a parcel through
         * writeValue and readValue with a type tag.
         */
        @SerializedName("dataRequestDelay")
        public Long dataRequestDelay;
        @SerializedName("myRecoTrackingId")
        public String myRecoTrackingId;
        @SerializedName("section")
        public String section;
        @SerializedName("data")
        public List<Card> cards = null;
        @SerializedName("lastIndex")
        public Integer lastIndex;
        @SerializedName("hasMoreData")
        public Boolean hasMoreData;
        @SerializedName("params")
        public Params params;

        /**
         * Delegates to the Parcel constructor; newArray returns an array of nulls.
         */
        public final static Creator<SectionData> CREATOR = new Creator<SectionData>() {

            @SuppressWarnings({
                    "unchecked"
            })
            public SectionData createFromParcel(Parcel in) {
                return new SectionData(in);
            }

            public SectionData[] newArray(int size) {
                return (new SectionData[size]);
            }
        };

        /**
         * Reads in writeToParcel's order: dataRequestDelay, section, cards, lastIndex,
         * hasMoreData, params, then myRecoTrackingId last, although that field is declared second.
         * Cards are rebuilt one by one through Card.CREATOR into a new ArrayList.
         */
        public SectionData(Parcel in) {
            this.dataRequestDelay = ((Long) in.readValue((Long.class.getClassLoader())));
            this.section = in.readString();
            this.cards = in.createTypedArrayList(Card.CREATOR);
            this.lastIndex = ((Integer) in.readValue((Integer.class.getClassLoader())));
            this.hasMoreData = ((Boolean) in.readValue((Boolean.class.getClassLoader())));
            this.params = in.readParcelable(Params.class.getClassLoader());
            this.myRecoTrackingId = in.readString();
        }

        public SectionData() {
        }

        /**
         * Replaces every field on this instance, including a freshly built cards list. The reads
         * mirror the constructor exactly.
         */
        public void readFromParcel(Parcel in) {
            this.dataRequestDelay = ((Long) in.readValue((Long.class.getClassLoader())));
            this.section = in.readString();
            this.cards = in.createTypedArrayList(Card.CREATOR);
            this.lastIndex = ((Integer) in.readValue((Integer.class.getClassLoader())));
            this.hasMoreData = ((Boolean) in.readValue((Boolean.class.getClassLoader())));
            this.params = in.readParcelable(Params.class.getClassLoader());
            this.myRecoTrackingId = in.readString();
        }

        public Long getDataRequestDelay() {
            return dataRequestDelay;
        }

        public void setDataRequestDelay(Long dataRequestDelay) {
            this.dataRequestDelay = dataRequestDelay;
        }

        public String getSection() {
            return section;
        }

        public void setSection(String section) {
            this.section = section;
        }
        public String getMyRecoTrackingId() {
            return myRecoTrackingId;
        }

        public void setMyRecoTrackingId(String mRecoTrackingId) {
            this.myRecoTrackingId = mRecoTrackingId;
        }

        /**
         * Returns the stored list itself, not a copy, so changes made through it alter this
         * SectionData.
         */
        public List<Card> getCards() {
            return cards;
        }

        public void setCards(List<Card> cards) {
            this.cards = cards;
        }

        public Integer getLastIndex() {
            return lastIndex;
        }

        public void setLastIndex(Integer lastIndex) {
            this.lastIndex = lastIndex;
        }

        public Boolean getHasMoreData() {
            return hasMoreData;
        }

        public void setHasMoreData(Boolean hasMoreData) {
            this.hasMoreData = hasMoreData;
        }

        public Params getParams() {
            return params;
        }

        public void setParams(Params params) {
            this.params = params;
        }

        public int describeContents() {
            return 0;
        }

        /**
         * writeTypedList writes the list size and then each Card through its own writeToParcel.
         * The tracking id is appended last, so every reader must take it last.
         */
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeValue(dataRequestDelay);
            dest.writeString(section);
            dest.writeTypedList(cards);
            dest.writeValue(lastIndex);
            dest.writeValue(hasMoreData);
            dest.writeParcelable(params, flags);
            dest.writeString(myRecoTrackingId);
        }

    }

    /**
     * Used by Gson and by callers; all three parts start null.
     */
    public Section() {
    }
}
