/*
 * Holds one content card as Gson parses it from JSON through the @SerializedName keys, with nested
 * types for its metadata, poster display, markers, hover elements and single-value wrappers. Card,
 * Metadata, PosterDisplay, Marker and KeyValue implement Parcelable, so a card can cross an
 * Android Parcel. Each of these types writes its fields in a fixed order and reads them back in
 * that same order, both in its Parcel constructor and in readFromParcel. A Card parcels its
 * PosterDisplay, Metadata and optional ad object as nested parcelables, so their own read/write
 * pairs run inside the card's. Hover and HoverElement are not Parcelable and are never written to
 * a Parcel.
 */
package com.evberen.ottsdk.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Card implements Parcelable {
    /**
     * Required by Parcelable: createFromParcel hands the Parcel to the Parcel constructor, and
     * newArray sizes the typed array used when an array of cards is unparceled.
     */
    public static final Parcelable.Creator<Card> CREATOR = new Parcelable.Creator<Card>() {
        public Card createFromParcel(Parcel parcel) {
            return new Card(parcel);
        }

        public Card[] newArray(int size) {
            return new Card[size];
        }
    };

    @SerializedName("cardType")
    public String cardType;

    @SerializedName("display")
    public PosterDisplay display;

    @SerializedName("networkInfo")
    public List<NetworkInfo> mNetworkInfo;

    @SerializedName("target")
    public Target target;

    @SerializedName("metadata")
    public Metadata metadata;

    @SerializedName("template")
    public String template;

    /**
     * Ad payload attached to the card; across a Parcel it survives only when it implements
     * Parcelable, because writeToParcel writes null otherwise.
     */
    public Object adObject;

    /**
     * Gson also uses this constructor when it deserializes, so every field whose key is missing
     * from the JSON stays null.
     */
    public Card() {

    }

    /**
     * Rebuilds a card from a Parcel written by writeToParcel. The seven reads must follow the
     * write order exactly: cardType, display, network list, target, metadata, template, ad object.
     * Parcel values carry no field names, so a read that is out of place would land in the wrong
     * field.
     */
    public Card(Parcel in) {
        cardType = in.readString();
        // readParcelable looks up the class name stored by writeParcelable through PosterDisplay's
        // class loader and returns null where null was written.
        display = in.readParcelable(PosterDisplay.class.getClassLoader());
        mNetworkInfo = in.createTypedArrayList(NetworkInfo.CREATOR);
        target = in.readParcelable(Target.class.getClassLoader());
        metadata = in.readParcelable(Metadata.class.getClassLoader());
        template = in.readString();
        // Uses Card's class loader, so the ad object's class must be loadable from it; a slot
        // written as null reads back as null.
        adObject = in.readParcelable(Card.class.getClassLoader());
    }

    public int describeContents() {
        return 0;
    }

    public Object getAdObject() {
        return this.adObject;
    }

    public String getCardType() {
        return this.cardType;
    }

    public PosterDisplay getDisplay() {
        return this.display;
    }

    public Metadata getMetadata() {
        return this.metadata;
    }

    public Target getTarget() {
        return this.target;
    }

    public String getTemplate() {
        return this.template;
    }

    /**
     * Returns the stored list itself, so changes the caller makes to it show up in this card.
     */
    public List<NetworkInfo> getmNetworkInfo() {
        return this.mNetworkInfo;
    }

    public void setAdObject(Object adObject) {
        this.adObject = adObject;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public void setDisplay(PosterDisplay display) {
        this.display = display;
    }

    public void setMetadata(Metadata metadata) {
        this.metadata = metadata;
    }

    public void setTarget(Target target) {
        this.target = target;
    }

    public void setTemplate(String template) {
        this.template = template;
    }

    public void setmNetworkInfo(List<NetworkInfo> mNetworkInfo) {
        this.mNetworkInfo = mNetworkInfo;
    }

    /**
     * Metadata in which each JSON value is wrapped in a KeyValue, so an entry such as title
     * appears as an object with a value key and is read through getTitle().getValue(). Any key
     * that is absent leaves its field null.
     */
    public static class Metadata implements Parcelable {
        public static final Parcelable.Creator<Metadata> CREATOR = new Parcelable.Creator<Metadata>() {
            public Card.Metadata createFromParcel(Parcel parcel) {
                return new Card.Metadata(parcel);
            }

            public Card.Metadata[] newArray(int size) {
                return new Card.Metadata[size];
            }
        };
        /**
         * The Java field name differs from the JSON key channelId and only the annotation links
         * them: renaming the field keeps the mapping, while editing the key breaks it.
         */
        @SerializedName("channelId")
        public KeyValue channelID;
        @SerializedName("code")
        public KeyValue code;
        @SerializedName("comingSoon")
        public KeyValue comingSoon;
        @SerializedName("contentCount")
        public KeyValue contentCount;
        @SerializedName("contentType")
        public KeyValue contentType;
        @SerializedName("gameszop")
        public KeyValue gameszop;
        @SerializedName("id")
        public KeyValue id;
        @SerializedName("isLinear")
        public KeyValue isLinear;
        @SerializedName("isUserFollowing")
        public KeyValue isUserFollowing;
        @SerializedName("isUserLiked")
        public KeyValue isUserLiked;
        @SerializedName("monochromeImage")
        public KeyValue monochromeImage;
        @SerializedName("partnerCode")
        public KeyValue partnerCode;
        @SerializedName("partnerName")
        public KeyValue partnerName;
        @SerializedName("payType")
        public KeyValue payType;
        @SerializedName("previewUrl")
        public KeyValue previewUrl;
        @SerializedName("showDrawer")
        public KeyValue showDrawer;
        @SerializedName("title")
        public KeyValue title;
        @SerializedName("unifyProgramId")
        public KeyValue unifyProgramId;

        public Metadata() {
        }

        /**
         * The read order here does not follow the field declaration order. It matches
         * writeToParcel, starting with partnerName, code, id and ending with isUserFollowing,
         * isUserLiked.
         * Keep all three lists in step.
         */
        public Metadata(Parcel in) {
            // Each readParcelable uses KeyValue's class loader to resolve the class name that
            // writeParcelable stored, and returns null for a slot written as null.
            partnerName = in.readParcelable(KeyValue.class.getClassLoader());
            code = in.readParcelable(KeyValue.class.getClassLoader());
            id = in.readParcelable(KeyValue.class.getClassLoader());
            contentType = in.readParcelable(KeyValue.class.getClassLoader());
            payType = in.readParcelable(KeyValue.class.getClassLoader());
            monochromeImage = in.readParcelable(KeyValue.class.getClassLoader());
            contentCount = in.readParcelable(KeyValue.class.getClassLoader());
            title = in.readParcelable(KeyValue.class.getClassLoader());
            partnerCode = in.readParcelable(KeyValue.class.getClassLoader());
            channelID = in.readParcelable(KeyValue.class.getClassLoader());
            showDrawer = in.readParcelable(KeyValue.class.getClassLoader());
            unifyProgramId = in.readParcelable(KeyValue.class.getClassLoader());
            comingSoon = in.readParcelable(KeyValue.class.getClassLoader());
            isLinear = in.readParcelable(KeyValue.class.getClassLoader());
            gameszop = in.readParcelable(KeyValue.class.getClassLoader());
            previewUrl = in.readParcelable(KeyValue.class.getClassLoader());
            isUserFollowing = in.readParcelable(KeyValue.class.getClassLoader());
            isUserLiked = in.readParcelable(KeyValue.class.getClassLoader());
        }

        public int describeContents() {
            return 0;
        }

        public KeyValue getChannelID() {
            return this.channelID;
        }

        public KeyValue getCode() {
            return this.code;
        }

        public KeyValue getComingSoon() {
            return this.comingSoon;
        }

        public KeyValue getContentCount() {
            return this.contentCount;
        }

        public KeyValue getContentType() {
            return this.contentType;
        }

        public KeyValue getGameszop() {
            return this.gameszop;
        }

        public KeyValue getId() {
            return this.id;
        }

        public KeyValue getIsLinear() {
            return this.isLinear;
        }

        public KeyValue getIsUserFollowing() {
            return this.isUserFollowing;
        }

        public KeyValue getIsUserLiked() {
            return this.isUserLiked;
        }

        public KeyValue getMonochromeImage() {
            return this.monochromeImage;
        }

        public KeyValue getPartnerCode() {
            return this.partnerCode;
        }

        public KeyValue getPartnerName() {
            return this.partnerName;
        }

        public KeyValue getPayType() {
            return this.payType;
        }

        public KeyValue getPreviewUrl() {
            return this.previewUrl;
        }

        public KeyValue getShowDrawer() {
            return this.showDrawer;
        }

        public KeyValue getTitle() {
            return this.title;
        }

        public KeyValue getUnifyProgramId() {
            return this.unifyProgramId;
        }

        /**
         * Refills an existing instance with the same 18 reads, in the same order, as the Parcel
         * constructor; every field is overwritten, and a slot written as null sets its field to
         * null.
         */
        public void readFromParcel(Parcel parcel) {
            this.partnerName = (KeyValue) parcel.readParcelable(KeyValue.class.getClassLoader());
            this.code = (KeyValue) parcel.readParcelable(KeyValue.class.getClassLoader());
            this.id = (KeyValue) parcel.readParcelable(KeyValue.class.getClassLoader());
            this.contentType = (KeyValue) parcel.readParcelable(KeyValue.class.getClassLoader());
            this.payType = (KeyValue) parcel.readParcelable(KeyValue.class.getClassLoader());
            this.monochromeImage = (KeyValue) parcel.readParcelable(KeyValue.class.getClassLoader());
            this.contentCount = (KeyValue) parcel.readParcelable(KeyValue.class.getClassLoader());
            this.title = (KeyValue) parcel.readParcelable(KeyValue.class.getClassLoader());
            this.partnerCode = (KeyValue) parcel.readParcelable(KeyValue.class.getClassLoader());
            this.channelID = (KeyValue) parcel.readParcelable(KeyValue.class.getClassLoader());
            this.showDrawer = (KeyValue) parcel.readParcelable(KeyValue.class.getClassLoader());
            this.unifyProgramId = (KeyValue) parcel.readParcelable(KeyValue.class.getClassLoader());
            this.comingSoon = (KeyValue) parcel.readParcelable(KeyValue.class.getClassLoader());
            this.isLinear = (KeyValue) parcel.readParcelable(KeyValue.class.getClassLoader());
            this.gameszop = (KeyValue) parcel.readParcelable(KeyValue.class.getClassLoader());
            this.previewUrl = (KeyValue) parcel.readParcelable(KeyValue.class.getClassLoader());
            this.isUserFollowing = (KeyValue) parcel.readParcelable(KeyValue.class.getClassLoader());
            this.isUserLiked = (KeyValue) parcel.readParcelable(KeyValue.class.getClassLoader());
        }

        public void setChannelID(KeyValue channelID) {
            this.channelID = channelID;
        }

        public void setCode(KeyValue code) {
            this.code = code;
        }

        public void setComingSoon(KeyValue comingSoon) {
            this.comingSoon = comingSoon;
        }

        public void setContentCount(KeyValue contentCount) {
            this.contentCount = contentCount;
        }

        public void setContentType(KeyValue contentType) {
            this.contentType = contentType;
        }

        public void setGameszop(KeyValue gameszop) {
            this.gameszop = gameszop;
        }

        public void setId(KeyValue id) {
            this.id = id;
        }

        public void setIsLinear(KeyValue isLinear) {
            this.isLinear = isLinear;
        }

        public void setIsUserFollowing(KeyValue isUserFollowing) {
            this.isUserFollowing = isUserFollowing;
        }

        public void setIsUserLiked(KeyValue isUserLiked) {
            this.isUserLiked = isUserLiked;
        }

        public void setMonochromeImage(KeyValue monochromeImage) {
            this.monochromeImage = monochromeImage;
        }

        public void setPartnerCode(KeyValue partnerCode) {
            this.partnerCode = partnerCode;
        }

        public void setPartnerName(KeyValue partnerName) {
            this.partnerName = partnerName;
        }

        public void setPayType(KeyValue payType) {
            this.payType = payType;
        }

        public void setPreviewUrl(KeyValue previewUrl) {
            this.previewUrl = previewUrl;
        }

        public void setShowDrawer(KeyValue showDrawer) {
            this.showDrawer = showDrawer;
        }

        public void setTitle(KeyValue title) {
            this.title = title;
        }

        public void setUnifyProgramId(KeyValue unifyProgramId) {
            this.unifyProgramId = unifyProgramId;
        }

        /**
         * Writes all 18 KeyValue fields as nested parcelables, each prefixed by its class name, so
         * a null field is written as a null marker and reads back as null. The flags are passed
         * unchanged to every nested write.
         */
        public void writeToParcel(Parcel parcel, int flags) {
            parcel.writeParcelable((Parcelable) this.partnerName, flags);
            parcel.writeParcelable((Parcelable) this.code, flags);
            parcel.writeParcelable((Parcelable) this.id, flags);
            parcel.writeParcelable((Parcelable) this.contentType, flags);
            parcel.writeParcelable((Parcelable) this.payType, flags);
            parcel.writeParcelable((Parcelable) this.monochromeImage, flags);
            parcel.writeParcelable((Parcelable) this.contentCount, flags);
            parcel.writeParcelable((Parcelable) this.title, flags);
            parcel.writeParcelable((Parcelable) this.partnerCode, flags);
            parcel.writeParcelable((Parcelable) this.channelID, flags);
            parcel.writeParcelable((Parcelable) this.showDrawer, flags);
            parcel.writeParcelable((Parcelable) this.unifyProgramId, flags);
            parcel.writeParcelable((Parcelable) this.comingSoon, flags);
            parcel.writeParcelable((Parcelable) this.isLinear, flags);
            parcel.writeParcelable((Parcelable) this.gameszop, flags);
            parcel.writeParcelable((Parcelable) this.previewUrl, flags);
            parcel.writeParcelable((Parcelable) this.isUserFollowing, flags);
            parcel.writeParcelable((Parcelable) this.isUserLiked, flags);
        }
    }

    /**
     * Display strings for a card: a title, seven subtitle slots, icons, layout, language, pay
     * type, upload date, views and a list of Marker entries. Every value is kept as the string
     * received from JSON.
     */
    public static class PosterDisplay implements Parcelable {
        public static final Parcelable.Creator<PosterDisplay> CREATOR = new Parcelable.Creator<PosterDisplay>() {
            public Card.PosterDisplay createFromParcel(Parcel parcel) {
                return new Card.PosterDisplay(parcel);
            }

            public Card.PosterDisplay[] newArray(int size) {
                return new Card.PosterDisplay[size];
            }
        };
        @SerializedName("imageUrl")
        public String imageUrl;
        @SerializedName("language")
        public String language;
        @SerializedName("layout")
        public String layout;
        /**
         * Null when the JSON has no markers key; writeTypedList and createTypedArrayList keep null
         * distinct from an empty list across a Parcel.
         */
        @SerializedName("markers")
        public List<Marker> markers = null;
        @SerializedName("parentIcon")
        public String parentIcon;
        @SerializedName("parentName")
        public String parentName;
        @SerializedName("partnerIcon")
        public String partnerIcon;
        @SerializedName("payType")
        public String payType;
        @SerializedName("subtitle1")
        public String subtitle1;
        @SerializedName("subtitle2")
        public String subtitle2;
        @SerializedName("subtitle3")
        public String subtitle3;
        @SerializedName("subtitle4")
        public String subtitle4;
        @SerializedName("subtitle5")
        public String subtitle5;
        @SerializedName("subtitle6")
        public String subtitle6;
        @SerializedName("subtitle7")
        public String subtitle7;
        @SerializedName("title")
        public String title;
        @SerializedName("uploadedDate")
        public String uploadedDate;
        @SerializedName("views")
        public String views;


        public PosterDisplay() {
        }

        /**
         * Reads in the order writeToParcel writes, which starts with subtitle5, subtitle3,
         * parentIcon, subtitle2 and puts the markers list fifth. Moving one read without moving
         * its matching write shifts every later field.
         */
        public PosterDisplay(Parcel in) {
            subtitle5 = in.readString();
            subtitle3 = in.readString();
            parentIcon = in.readString();
            subtitle2 = in.readString();
            // The list length is read first and each element is rebuilt through Marker.CREATOR; a
            // list written as null comes back as null.
            markers = in.createTypedArrayList(PosterDisplay.Marker.CREATOR);
            parentName = in.readString();
            subtitle1 = in.readString();
            subtitle4 = in.readString();
            layout = in.readString();
            title = in.readString();
            imageUrl = in.readString();
            language = in.readString();
            payType = in.readString();
            partnerIcon = in.readString();
            subtitle6 = in.readString();
            subtitle7 = in.readString();
            uploadedDate = in.readString();
            views = in.readString();
        }

        public int describeContents() {
            return 0;
        }

        public String getImageUrl() {
            return this.imageUrl;
        }

        public String getLanguage() {
            return this.language;
        }

        public String getLayout() {
            return this.layout;
        }

        public List<Marker> getMarkers() {
            return this.markers;
        }

        public String getParentIcon() {
            return this.parentIcon;
        }

        public String getParentName() {
            return this.parentName;
        }

        public String getPartnerIcon() {
            return this.partnerIcon;
        }

        public String getPayType() {
            return this.payType;
        }

        public String getSubtitle1() {
            return this.subtitle1;
        }

        public String getSubtitle2() {
            return this.subtitle2;
        }

        public String getSubtitle3() {
            return this.subtitle3;
        }

        public String getSubtitle4() {
            return this.subtitle4;
        }

        public String getSubtitle5() {
            return this.subtitle5;
        }

        public String getSubtitle6() {
            return this.subtitle6;
        }

        public String getSubtitle7() {
            return this.subtitle7;
        }

        public String getTitle() {
            return this.title;
        }

        public String getUploadedDate() {
            return this.uploadedDate;
        }

        public String getViews() {
            return this.views;
        }

        /**
         * Applies the same 18-slot order as the Parcel constructor to an existing instance; every
         * field is replaced, including the markers list.
         */
        public void readFromParcel(Parcel parcel) {
            this.subtitle5 = parcel.readString();
            this.subtitle3 = parcel.readString();
            this.parentIcon = parcel.readString();
            this.subtitle2 = parcel.readString();
            this.markers = parcel.createTypedArrayList(Marker.CREATOR);
            this.parentName = parcel.readString();
            this.subtitle1 = parcel.readString();
            this.subtitle4 = parcel.readString();
            this.layout = parcel.readString();
            this.title = parcel.readString();
            this.imageUrl = parcel.readString();
            this.language = parcel.readString();
            this.payType = parcel.readString();
            this.partnerIcon = parcel.readString();
            this.subtitle6 = parcel.readString();
            this.subtitle7 = parcel.readString();
            this.uploadedDate = parcel.readString();
            this.views = parcel.readString();
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public void setLanguage(String language) {
            this.language = language;
        }

        public void setLayout(String layout) {
            this.layout = layout;
        }

        public void setMarkers(List<Marker> markers) {
            this.markers = markers;
        }

        public void setParentIcon(String parentIcon) {
            this.parentIcon = parentIcon;
        }

        public void setParentName(String parentName) {
            this.parentName = parentName;
        }

        public void setPartnerIcon(String partnerIcon) {
            this.partnerIcon = partnerIcon;
        }

        public void setPayType(String payType) {
            this.payType = payType;
        }

        public void setSubtitle1(String subtitle1) {
            this.subtitle1 = subtitle1;
        }

        public void setSubtitle2(String subtitle2) {
            this.subtitle2 = subtitle2;
        }

        public void setSubtitle3(String subtitle3) {
            this.subtitle3 = subtitle3;
        }

        public void setSubtitle4(String subtitle4) {
            this.subtitle4 = subtitle4;
        }

        public void setSubtitle5(String subtitle5) {
            this.subtitle5 = subtitle5;
        }

        public void setSubtitle6(String subtitle6) {
            this.subtitle6 = subtitle6;
        }

        public void setSubtitle7(String subtitle7) {
            this.subtitle7 = subtitle7;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setUploadedDate(String uploadedDate) {
            this.uploadedDate = uploadedDate;
        }

        public void setViews(String views) {
            this.views = views;
        }

        /**
         * Writes 17 strings and one typed list in the order the readers expect; a null string is
         * written as null and reads back as null, not as an empty string.
         */
        public void writeToParcel(Parcel parcel, int flags) {
            parcel.writeString(this.subtitle5);
            parcel.writeString(this.subtitle3);
            parcel.writeString(this.parentIcon);
            parcel.writeString(this.subtitle2);
            // Writes the size and then each Marker through its own writeToParcel, with no class
            // name per element, so the reader must rebuild them with Marker.CREATOR.
            parcel.writeTypedList(this.markers);
            parcel.writeString(this.parentName);
            parcel.writeString(this.subtitle1);
            parcel.writeString(this.subtitle4);
            parcel.writeString(this.layout);
            parcel.writeString(this.title);
            parcel.writeString(this.imageUrl);
            parcel.writeString(this.language);
            parcel.writeString(this.payType);
            parcel.writeString(this.partnerIcon);
            parcel.writeString(this.subtitle6);
            parcel.writeString(this.subtitle7);
            parcel.writeString(this.uploadedDate);
            parcel.writeString(this.views);
        }

        /**
         * One marker entry with a type, a value and two colour strings, all kept as received from
         * JSON; it parcels as four strings.
         */
        public static class Marker implements Parcelable {
            public static final Parcelable.Creator<Marker> CREATOR = new Parcelable.Creator<Marker>() {
                public Card.PosterDisplay.Marker createFromParcel(Parcel parcel) {
                    return new Card.PosterDisplay.Marker(parcel);
                }

                public Card.PosterDisplay.Marker[] newArray(int size) {
                    return new Card.PosterDisplay.Marker[size];
                }
            };
            @SerializedName("bgColor")
            public String bgColor;
            @SerializedName("markerType")
            public String markerType;
            @SerializedName("textColor")
            public String textColor;
            @SerializedName("value")
            public String value;


            public Marker() {
            }

            /**
             * Reads markerType, value, bgColor, textColor in that order, which differs from the
             * declaration order and must match writeToParcel.
             */
            public Marker(Parcel src) {
                markerType = src.readString();
                value = src.readString();
                bgColor = src.readString();
                textColor = src.readString();
            }

            public int describeContents() {
                return 0;
            }

            public String getBgColor() {
                return this.bgColor;
            }

            public String getMarkerType() {
                return this.markerType;
            }

            public String getTextColor() {
                return this.textColor;
            }

            public String getValue() {
                return this.value;
            }

            public void setBgColor(String bgColor) {
                this.bgColor = bgColor;
            }

            public void setMarkerType(String markerType) {
                this.markerType = markerType;
            }

            public void setTextColor(String textColor) {
                this.textColor = textColor;
            }

            public void setValue(String value) {
                this.value = value;
            }

            /**
             * This order is what the Parcel constructor relies on; flags are not used because all
             * four values are strings.
             */
            public void writeToParcel(Parcel parcel, int flags) {
                parcel.writeString(this.markerType);
                parcel.writeString(this.value);
                parcel.writeString(this.bgColor);
                parcel.writeString(this.textColor);
            }
        }
    }

    /**
     * Declared as an inner (non-static) class, so each instance holds a reference to an enclosing
     * Card and creating one in code needs a Card instance. It is not Parcelable.
     */
    public class Hover {
        /**
         * Null until Gson or setElements fills it; the getter returns this same list.
         */
        @SerializedName("elements")
        public List<Card.HoverElement> elements = null;

        public List<Card.HoverElement> getElements() {
            return this.elements;
        }

        public void setElements(List<Card.HoverElement> elements) {
            this.elements = elements;
        }
    }

    /**
     * Also an inner class tied to an enclosing Card instance; it carries an element type, an icon
     * and a key/value pair as plain strings.
     */
    public class HoverElement {
        @SerializedName("elementType")
        public String elementType;
        @SerializedName("icon")
        public String icon;
        @SerializedName("key")
        public String key;
        @SerializedName("value")
        public String value;

        public String getElementType() {
            return this.elementType;
        }

        public String getIcon() {
            return this.icon;
        }

        public String getKey() {
            return this.key;
        }

        public String getValue() {
            return this.value;
        }

        public void setElementType(String elementType) {
            this.elementType = elementType;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }

    /**
     * Wraps a single string so that a Metadata entry in JSON is an object with a value key; it
     * parcels as exactly one string.
     */
    public static class KeyValue implements Parcelable {
        public static final Parcelable.Creator<KeyValue> CREATOR = new Parcelable.Creator<KeyValue>() {
            public Card.KeyValue createFromParcel(Parcel parcel) {
                return new Card.KeyValue(parcel);
            }

            public Card.KeyValue[] newArray(int size) {
                return new Card.KeyValue[size];
            }
        };
        @SerializedName("value")
        public String value;


        public KeyValue() {
        }

        /**
         * Reads the single string written by writeToParcel; a null value reads back as null.
         */
        public KeyValue(Parcel parcel) {
            value = parcel.readString();

        }

        public int describeContents() {
            return 0;
        }

        public String getValue() {
            return this.value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public void writeToParcel(Parcel parcel, int flags) {
            parcel.writeString(this.value);
        }
    }

    /**
     * Refills an existing card with the same seven reads as the Parcel constructor. It expects a
     * Parcel written by writeToParcel and replaces every field, so a slot written as null clears
     * the matching field.
     */
    public void readFromParcel(Parcel parcel) {
        this.cardType = parcel.readString();
        this.display = parcel.readParcelable(PosterDisplay.class.getClassLoader());
        this.mNetworkInfo = parcel.createTypedArrayList(NetworkInfo.CREATOR);
        this.target = parcel.readParcelable(Target.class.getClassLoader());
        this.metadata = parcel.readParcelable(Metadata.class.getClassLoader());
        this.template = parcel.readString();
        this.adObject = parcel.readParcelable(Card.class.getClassLoader());
    }

    /**
     * Nested values go through writeParcelable, which records each class name so readParcelable
     * can rebuild the right type. The network list goes through writeTypedList, which records no
     * class per item and depends on NetworkInfo.CREATOR when it is read.
     */
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.cardType);
        parcel.writeParcelable((Parcelable) this.display, flags);
        parcel.writeTypedList(this.mNetworkInfo);
        parcel.writeParcelable((Parcelable) this.target, flags);
        parcel.writeParcelable((Parcelable) this.metadata, flags);
        parcel.writeString(this.template);
        // Kept last so that the order matches the reads in both the constructor and
        // readFromParcel. An ad object that is not Parcelable is written as null.
        parcel.writeParcelable(this.adObject instanceof Parcelable ? (Parcelable) this.adObject : null, flags);
    }
}
