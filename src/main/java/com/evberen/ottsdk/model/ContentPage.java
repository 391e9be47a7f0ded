/*
 * Holds a whole page response as Gson maps it from JSON, covering page info, banners, page data,
 * filters, tabs, buttons, and the ad and error parts, and lets Android pass it in a Parcel.
 * writeToParcel writes twelve parts in a fixed order, and the Parcel constructor reads them back
 * in that same order. Each read is paired with the matching kind of write. Typed lists, single
 * Parcelable objects and the untyped promoBanners list each use a different Parcel call, so moving
 * or retyping a field means changing both its write and its read.
 */
package com.evberen.ottsdk.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.evberen.ottsdk.model.ads.AdUrlResponse;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ContentPage implements Parcelable {

    /**
     * The JSON key is info while the field is pageinfo, and its setter is setInfo.
     */
    @SerializedName("info")
    public PageInfo pageinfo;
    @SerializedName("banners")
    public List<Banner> banners = null;
    /**
     * Typed as Object because the items have no model class here; they go through writeList and
     * readList, which only handle values the Parcel knows how to tag.
     */
    @SerializedName("promoBanners")
    public List<Object> promoBanners = null;
    @SerializedName("data")
    public List<PageData> pageData = null;
    @SerializedName("pageEventInfo")
    public List<PageEventInfo> pageEventInfo = null;
    @SerializedName("shareInfo")
    public ShareInfo shareInfo;
    @SerializedName("streamStatus")
    public StreamStatus streamStatus;
    @SerializedName("filters")
    public List<Filter> filters = null;
    @SerializedName("tabsInfo")
    public TabsInfo tabsInfo;
    @SerializedName("pageButtons")
    public PageButtons pageButtons;
    @SerializedName("adUrlResponse")
    public AdUrlResponse adUrlResponse;
    /**
     * Read from the errorResponse key; this Error type must be Parcelable, since writeParcelable
     * and readParcelable below accept it.
     */
    @SerializedName("errorResponse")
    public Error error;

    public AdUrlResponse getAdUrlResponse() {
        return adUrlResponse;
    }

    public List<Banner> getBanners() {
        return banners;
    }

    public Error getError() {
        return error;
    }

    public List<Filter> getFilters() {
        return filters;
    }

    public PageButtons getPageButtons() {
        return pageButtons;
    }

    public List<PageData> getPageData() {
        return pageData;
    }

    public List<PageEventInfo> getPageEventInfo() {
        return pageEventInfo;
    }

    public PageInfo getPageInfo() {
        return pageinfo;
    }

    public List<Object> getPromoBanners() {
        return promoBanners;
    }

    public ShareInfo getShareInfo() {
        return shareInfo;
    }

    public StreamStatus getStreamStatus() {
        return streamStatus;
    }

    public TabsInfo getTabsInfo() {
        return tabsInfo;
    }

    public void setAdUrlResponse(AdUrlResponse adUrlResponse) {
        this.adUrlResponse = adUrlResponse;
    }

    public void setBanners(List<Banner> banners) {
        this.banners = banners;
    }

    public void setError(Error error) {
        this.error = error;
    }


    public void setFilters(List<Filter> filters) {
        this.filters = filters;
    }

    public void setInfo(PageInfo info) {
        this.pageinfo = info;
    }

    public void setPageButtons(PageButtons pageButtons) {
        this.pageButtons = pageButtons;
    }

    public void setPageData(List<PageData> pageData) {
        this.pageData = pageData;
    }

    public void setPageEventInfo(List<PageEventInfo> pageEventInfo) {
        this.pageEventInfo = pageEventInfo;
    }

    public void setPromoBanners(List<Object> promoBanners) {
        this.promoBanners = promoBanners;
    }

    public void setShareInfo(ShareInfo shareInfo) {
        this.shareInfo = shareInfo;
    }

    public void setStreamStatus(StreamStatus streamStatus) {
        this.streamStatus = streamStatus;
    }

    public void setTabsInfo(TabsInfo tabsInfo) {
        this.tabsInfo = tabsInfo;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.pageinfo, flags);
        dest.writeTypedList(this.banners);
        // promoBanners is written with writeList because its items are plain Objects with no
        // CREATOR to name.
        dest.writeList(this.promoBanners);
        dest.writeTypedList(this.pageData);
        dest.writeTypedList(this.pageEventInfo);
        dest.writeParcelable(this.shareInfo, flags);
        dest.writeParcelable(this.streamStatus, flags);
        dest.writeTypedList(this.filters);
        dest.writeParcelable(this.tabsInfo, flags);
        dest.writeParcelable(this.pageButtons, flags);
        dest.writeParcelable(this.adUrlResponse, flags);
        dest.writeParcelable(this.error, flags);
    }

    public ContentPage() {
    }

    /**
     * Reads the twelve parts in the same order writeToParcel wrote them; one read out of place
     * shifts every later read.
     */
    public ContentPage(Parcel in) {
        this.pageinfo = in.readParcelable(PageInfo.class.getClassLoader());
        // createTypedArrayList returns null when the list was written as null, so banners,
        // pageData, pageEventInfo and filters keep a null across the round trip.
        this.banners = in.createTypedArrayList(Banner.CREATOR);
        // promoBanners instead gets a fresh list before readList fills it, so it is empty rather
        // than null after unparceling, even if it was null before.
        this.promoBanners = new ArrayList<Object>();
        in.readList(this.promoBanners, Object.class.getClassLoader());
        this.pageData = in.createTypedArrayList(PageData.CREATOR);
        this.pageEventInfo = in.createTypedArrayList(PageEventInfo.CREATOR);
        this.shareInfo = in.readParcelable(ShareInfo.class.getClassLoader());
        this.streamStatus = in.readParcelable(StreamStatus.class.getClassLoader());
        this.filters = in.createTypedArrayList(Filter.CREATOR);
        this.tabsInfo = in.readParcelable(TabsInfo.class.getClassLoader());
        this.pageButtons = in.readParcelable(PageButtons.class.getClassLoader());
        this.adUrlResponse = in.readParcelable(AdUrlResponse.class.getClassLoader());
        // readParcelable returns null when writeParcelable was given null, so every single-object
        // part may be null after unparceling.
        this.error = in.readParcelable(Error.class.getClassLoader());
    }

    /**
     * Android looks up this field by name to rebuild ContentPage objects from a Parcel.
     */
    public static final Parcelable.Creator<ContentPage> CREATOR = new Parcelable.Creator<ContentPage>() {
        @Override
        public ContentPage createFromParcel(Parcel source) {
            return new ContentPage(source);
        }

        @Override
        public ContentPage[] newArray(int size) {
            return new ContentPage[size];
        }
    };
}
