package com.evberen.ott.card.banner;

import android.os.Parcel;
import android.os.Parcelable;

import com.evberen.ottsdk.model.Section;

/**
 * The header item of a row of cards: the section's id in the rows adapter, its name (also its
 * title), code, the card type that picks the row's presenter, its controls (view all, ...), data
 * type, analytics content type and recommendation tracking id.
 */
public class CardItem implements Parcelable {
    public static final Parcelable.Creator CREATOR = new ParcelCreator();

    public long id;
    public String name;
    public String title;
    public String code;
    public String cardType;
    /** Same as cardType: picks the row's presenter. */
    public String type;
    public String sectionName;
    public String dataType;
    public String clevertapContentType;
    public String trackingId;
    /** Same as trackingId: the navigation source reported when a card of the row opens. */
    public String navigationSource;
    public Section.SectionControls controls;
    public Section.SectionControls sectionControls;

    public CardItem(long id, String name, String code, String cardType, Section.SectionControls controls, String trackingId) {
        this(id, name, code, cardType, controls, null, null, trackingId);
    }

    public CardItem(long id, String name, String code, String cardType, Section.SectionControls controls, String dataType,
                    String clevertapContentType, String trackingId) {
        this.id = id;
        this.name = this.title = this.sectionName = name;
        this.code = code;
        this.cardType = this.type = cardType;
        this.controls = this.sectionControls = controls;
        this.dataType = dataType;
        this.clevertapContentType = clevertapContentType;
        this.trackingId = this.navigationSource = trackingId;
    }

    public CardItem(Parcel in) {
        this.id = in.readLong();
        this.name = this.title = this.sectionName = in.readString();
        this.code = in.readString();
        this.cardType = this.type = in.readString();
        this.dataType = in.readString();
        this.clevertapContentType = in.readString();
        this.trackingId = this.navigationSource = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeLong(id);
        out.writeString(name);
        out.writeString(code);
        out.writeString(cardType);
        out.writeString(dataType);
        out.writeString(clevertapContentType);
        out.writeString(trackingId);
    }
}
