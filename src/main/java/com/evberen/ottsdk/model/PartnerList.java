/*
 * Holds one partner record that Gson fills from JSON through the @SerializedName keys and that
 * Android components pass around as a Parcelable. The Parcel constructor and writeToParcel must
 * handle the five fields in the same order: id, name, code, corporateWebsite, isActive. A Parcel
 * carries no field names, so changing one method without the other shifts every later read into
 * the wrong field.
 */
package com.evberen.ottsdk.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class PartnerList implements Parcelable {

    @SerializedName("id")
    public Integer id;
    @SerializedName("name")
    public String name;
    @SerializedName("code")
    public String code;
    @SerializedName("corporateWebsite")
    public String corporateWebsite;
    @SerializedName("isActive")
    public Boolean isActive;
    /**
     * Android finds this static field by name to rebuild instances: createFromParcel hands the
     * Parcel to the Parcel constructor, and newArray only allocates an empty array of the given
     * size.
     */
    public final static Parcelable.Creator<PartnerList> CREATOR = new Creator<PartnerList>() {


        @SuppressWarnings({
                "unchecked"
        })
        public PartnerList createFromParcel(Parcel in) {
            return new PartnerList(in);
        }

        public PartnerList[] newArray(int size) {
            return (new PartnerList[size]);
        }

    }
            ;

    public PartnerList(Parcel in) {
        // The boxed values go through readValue so that a null id or isActive survives the round
        // trip, which readInt or a raw byte could not express.
        this.id = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.name = in.readString();
        this.code = in.readString();
        this.corporateWebsite = in.readString();
        this.isActive = ((Boolean) in.readValue((Boolean.class.getClassLoader())));
    }

    public PartnerList() {
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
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

    public String getCorporateWebsite() {
        return corporateWebsite;
    }

    public void setCorporateWebsite(String corporateWebsite) {
        this.corporateWebsite = corporateWebsite;
    }

    public Boolean getActive() {
        return isActive;
    }

    public void setActive(Boolean active) {
        isActive = active;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(id);
        dest.writeString(name);
        dest.writeString(code);
        dest.writeString(corporateWebsite);
        dest.writeValue(isActive);
    }

    public int describeContents() {
        return 0;
    }

}
