/*
 * Models a playlist group together with its playlists, read from JSON through Gson and passed
 * between Android components as nested Parcelables. PlayLists writes its PlaylistGroup with
 * writeParcelable and its Playlist entries with writeList, so each nested type needs its own
 * CREATOR and must keep its read order aligned with its own writeToParcel. The outer constructor
 * rebuilds the group first and the list second, matching writeToParcel, and swapping either side
 * alone would misread the stream. The nested classes are static and hold no reference to an
 * enclosing PlayLists.
 */
package com.evberen.ottsdk.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class PlayLists implements Parcelable
{

    @SerializedName("playlistGroup")
    public PlaylistGroup playlistGroup;
    @SerializedName("playlists")
    public List<Playlist> playlists = null;
    /**
     * Rebuilds a PlayLists by handing the Parcel to the constructor below; newArray only allocates
     * the typed array.
     */
    public final static Parcelable.Creator<PlayLists> CREATOR = new Parcelable.Creator<PlayLists>() {


        @SuppressWarnings({
                "unchecked"
        })
        public PlayLists createFromParcel(Parcel in) {
            return new PlayLists(in);
        }

        public PlayLists[] newArray(int size) {
            return (new PlayLists[size]);
        }

    }
            ;

    public PlayLists(Parcel in) {
        // The group's class loader lets readParcelable find PlaylistGroup.CREATOR, and a group
        // written as null comes back as null.
        this.playlistGroup = ((PlaylistGroup) in.readParcelable(PlaylistGroup.class.getClassLoader()));
        // A fresh ArrayList is created first because readList appends into the list it is given,
        // so after unparceling the field is never null. The Playlist class loader lets each
        // element's CREATOR be resolved.
        this.playlists = new ArrayList<>();
        in.readList(this.playlists, (Playlist.class.getClassLoader()));
    }

    public PlayLists() {
    }

    public PlaylistGroup getPlaylistGroup() {
        return playlistGroup;
    }

    public void setPlaylistGroup(PlaylistGroup playlistGroup) {
        this.playlistGroup = playlistGroup;
    }

    public List<Playlist> getPlaylists() {
        return playlists;
    }

    public void setPlaylists(List<Playlist> playlists) {
        this.playlists = playlists;
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Order must match the constructor, group first and then the list; writeList stores each
     * Playlist as a Parcelable value.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(playlistGroup, flags);
        dest.writeList(playlists);
    }

    /**
     * One playlist entry. Its Parcel form is nine values in this order: isPredefined, subtitle,
     * name, code, playlistGroupCode, isCreated, isSelected, targetPath, imageUrl. The three
     * Boolean flags use readValue and writeValue so that null stays distinct from false.
     */
    public static class Playlist implements Parcelable
{

    @SerializedName("isPredefined")
    public Boolean isPredefined;
    @SerializedName("subtitle")
    public String subtitle;
    @SerializedName("name")
    public String name;
    @SerializedName("code")
    public String code;
    /**
     * Carries a group code as a plain string; nothing in this class links it to a PlaylistGroup
     * object.
     */
    @SerializedName("playlistGroupCode")
    public String playlistGroupCode;
    @SerializedName("isCreated")
    public Boolean isCreated;
    @SerializedName("isSelected")
    public Boolean isSelected;
    @SerializedName("targetPath")
    public String targetPath;
    @SerializedName("imageUrl")
    public String imageUrl;
    public final static Parcelable.Creator<Playlist> CREATOR = new Creator<Playlist>() {


        @SuppressWarnings({
                "unchecked"
        })
        public Playlist createFromParcel(Parcel in) {
            return new Playlist(in);
        }

        public Playlist[] newArray(int size) {
            return (new Playlist[size]);
        }

    }
            ;

    /**
     * Reads in exactly the order writeToParcel writes. Adding a field means editing both methods
     * at the same position, or every later string lands in the wrong field.
     */
    public Playlist(Parcel in) {
        this.isPredefined = ((Boolean) in.readValue((Boolean.class.getClassLoader())));
        this.subtitle = in.readString();
        this.name = in.readString();
        this.code = in.readString();
        this.playlistGroupCode = in.readString();
        this.isCreated = ((Boolean) in.readValue((Boolean.class.getClassLoader())));
        this.isSelected = ((Boolean) in.readValue((Boolean.class.getClassLoader())));
        this.targetPath = in.readString();
        this.imageUrl = in.readString();
    }

    public Playlist() {
    }

    public Boolean getIsPredefined() {
        return isPredefined;
    }

    public void setIsPredefined(Boolean isPredefined) {
        this.isPredefined = isPredefined;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getPlaylistGroupCode() {
        return playlistGroupCode;
    }

    public void setPlaylistGroupCode(String playlistGroupCode) {
        this.playlistGroupCode = playlistGroupCode;
    }

    public Boolean getIsCreated() {
        return isCreated;
    }

    public void setIsCreated(Boolean isCreated) {
        this.isCreated = isCreated;
    }

    public Boolean getIsSelected() {
        return isSelected;
    }

    public void setIsSelected(Boolean isSelected) {
        this.isSelected = isSelected;
    }

    public String getTargetPath() {
        return targetPath;
    }

    public void setTargetPath(String targetPath) {
        this.targetPath = targetPath;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(isPredefined);
        dest.writeString(subtitle);
        dest.writeString(name);
        dest.writeString(code);
        dest.writeString(playlistGroupCode);
        dest.writeValue(isCreated);
        dest.writeValue(isSelected);
        dest.writeString(targetPath);
        dest.writeString(imageUrl);
    }

}public static class PlaylistGroup implements Parcelable
{

    /**
     * PlaylistGroup's Parcel form is name, code, then isSelected, which is written with writeValue
     * so a null flag is kept. The constructor below reads the same three values in the same order.
     */
    @SerializedName("name")
    public String name;
    @SerializedName("code")
    public String code;
    @SerializedName("isSelected")
    public Boolean isSelected;
    public final static Parcelable.Creator<PlaylistGroup> CREATOR = new Creator<PlaylistGroup>() {


        @SuppressWarnings({
                "unchecked"
        })
        public PlaylistGroup createFromParcel(Parcel in) {
            return new PlaylistGroup(in);
        }

        public PlaylistGroup[] newArray(int size) {
            return (new PlaylistGroup[size]);
        }

    }
        ;

    public PlaylistGroup(Parcel in) {
        this.name = in.readString();
        this.code = in.readString();
        this.isSelected = ((Boolean) in.readValue((Boolean.class.getClassLoader())));
    }

    public PlaylistGroup() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public Boolean getIsSelected() {
        return isSelected;
    }

    public void setIsSelected(Boolean isSelected) {
        this.isSelected = isSelected;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(code);
        dest.writeValue(isSelected);
    }

}


}
