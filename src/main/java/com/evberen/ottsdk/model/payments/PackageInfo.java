/*
 * Holds one payment offering parsed by Gson from JSON: a master description (JSON key "master")
 * plus the list of packages under it, each with prices, currency, free trial, discounts and
 * attribute values. Every type here also implements Android Parcelable, so the whole tree can be
 * passed between components. Each writeToParcel writes fields in a fixed order, and the matching
 * Parcel constructor reads them back in that same order, so the two must always change together.
 * Nested objects go through writeParcelable and each class's CREATOR. The package list uses
 * writeList/readList, and discounts use typed lists.
 */
package com.evberen.ottsdk.model.payments;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.evberen.ottsdk.model.payments.packagefeature.Parameters;

import java.util.ArrayList;
import java.util.List;

/**
 * Top-level container whose parcel layout is the master details followed by the package list, as
 * written by writeToParcel at the end of the class.
 */
public class PackageInfo implements Parcelable
{

    /**
     * Gson fills this from the JSON key "master"; getMaster is its getter despite the field name.
     */
    @SerializedName("master")
   public PackageDetails packageDetails;
    /**
     * Left null when the JSON has no "packages" key, but never null after a Parcel round trip,
     * because the constructor allocates a list before calling readList.
     */
    @SerializedName("packages")
    public List<Package> packages = null;
    /**
     * Android finds this field by reflection when unmarshalling a PackageInfo, for example from
     * readParcelable in PackagesV2 or readList in Packages, so it must stay public, static and
     * named CREATOR.
     */
    public final static Parcelable.Creator<PackageInfo> CREATOR = new Creator<PackageInfo>() {


        @SuppressWarnings({
                "unchecked"
        })
        public PackageInfo createFromParcel(Parcel in) {
            return new PackageInfo(in);
        }

        // Used to size arrays of this type; every slot starts as null.
        public PackageInfo[] newArray(int size) {
            return (new PackageInfo[size]);
        }

    };

    public PackageInfo(Parcel in) {
        // readParcelable returns null when null was written, so packageDetails may be null after
        // unmarshalling.
        this.packageDetails = ((PackageDetails) in.readParcelable(PackageDetails.class.getClassLoader()));
         // readList fills an existing list instead of returning one, so the list must exist first.
         // A null list is written as length -1, which readList treats as zero elements, so a null
         // list comes back as an empty list.
         this.packages = new ArrayList<Package>();
        // writeList stored each element with its class name, so the class loader of Package is
        // passed here to resolve that name.
        in.readList(this.packages, (Package.class.getClassLoader()));

    }

    /**
     * Used by Gson and by callers building the object by hand; both fields stay at their initial
     * values until set.
     */
    public PackageInfo() {
    }

    public PackageDetails getMaster() {
        return packageDetails;
    }

    public List<Package> getPackages() {
        return packages;
    }

    public void setPackageDetailss(PackageDetails packageDetails) {
        this.packageDetails = packageDetails;
    }

    public void setPackages(List<Package> packages) {
        this.packages = packages;
    }


    /**
     * One purchasable package. Its attributes field is PackageInfo.Attributes with ValueObject
     * entries, not the tag-only PackageDetails.Attributes, because that nested name is only in
     * scope inside PackageDetails.
     */
    public static class Package implements Parcelable {

        @SerializedName("id")
    public Integer id;
        @SerializedName("name")
    public String name;
        @SerializedName("packageMasterId")
    public Integer packageMasterId;
        @SerializedName("durationCode")
    public String durationCode;
        @SerializedName("currency")
    public String currency;
        /**
         * Boxed so a missing JSON value stays null; writeValue and readValue keep that null across
         * a Parcel.
         */
        @SerializedName("listPrice")
    public Double listPrice;
        @SerializedName("salePrice")
    public Double salePrice;
        /**
         * Boxed Long; writeValue records a type tag, so readValue returns a Long again, or null if
         * none was set.
         */
        @SerializedName("expiryDate")
    public Long expiryDate;
        @SerializedName("freeTrial")
    public FreeTrial freeTrial;
        @SerializedName("attributes")
    public Attributes attributes;
        /**
         * Marshalled with writeTypedList and read with createTypedArrayList, so a null list stays
         * null after unmarshalling, unlike the outer packages list.
         */
        @SerializedName("discountInfo")
    public List<DiscountInfo> discountInfo = null;
        @SerializedName("isSubscribed")
    public Boolean isSubscribed;
        @SerializedName("parameters")
    public Parameters parameters;

    /**
     * Found by reflection when readList in PackageInfo rebuilds each element from its recorded
     * class name.
     */
    public final static Parcelable.Creator<Package> CREATOR = new Creator<Package>() {


        @SuppressWarnings({
                "unchecked"
        })
        public Package createFromParcel(Parcel in) {
            return new Package(in);
        }

        public Package[] newArray(int size) {
            return (new Package[size]);
        }

    };

    /**
     * Reads in a sequence that differs from the field declarations and must mirror writeToParcel
     * exactly. Swapping two reads of the same kind, such as listPrice and salePrice, would
     * silently exchange the values. Swapping reads of different kinds would shift every later
     * read.
     */
    public Package(Parcel in) {
        this.name = in.readString();
        // readValue yields null when null was written, so isSubscribed can be true, false or null.
        this.isSubscribed = ((Boolean) in.readValue((Boolean.class.getClassLoader())));
        this.freeTrial = ((FreeTrial) in.readParcelable(FreeTrial.class.getClassLoader()));
        this.durationCode = in.readString();
        this.id = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.listPrice = ((Double) in.readValue((Double.class.getClassLoader())));
        this.packageMasterId = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.currency = in.readString();
        this.salePrice = ((Double) in.readValue((Double.class.getClassLoader())));
        this.expiryDate = ((Long) in.readValue((Long.class.getClassLoader())));
        this.attributes = ((Attributes) in.readParcelable(Attributes.class.getClassLoader()));
        // The CREATOR is passed directly because writeTypedList records no class names; a list
        // written as null (length -1) comes back as null.
        this.discountInfo = in.createTypedArrayList(DiscountInfo.CREATOR);
        this.parameters = ((Parameters) in.readParcelable(Parameters.class.getClassLoader()));
    }

    /**
     * Gson uses this constructor; all fields start null, including discountInfo.
     */
    public Package() {
    }

    public String getName() {
        return name;
    }

    public Boolean getIsSubscribed() {
        return isSubscribed;
    }

    public FreeTrial getFreeTrial() {
        return freeTrial;
    }

    public String getDurationCode() {
        return durationCode;
    }

    public Integer getId() {
        return id;
    }

    public Double getListPrice() {
        return listPrice;
    }

    public Integer getPackageMasterId() {
        return packageMasterId;
    }

    public String getCurrency() {
        return currency;
    }

    public Double getSalePrice() {
        return salePrice;
    }

    public Long getExpiryDate() {
        return expiryDate;
    }

    public Attributes getAttributes() {
        return attributes;
    }

    public List<DiscountInfo> getDiscountInfo() {
        return discountInfo;
    }

    public Parameters getParameters() {
        return parameters;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setIsSubscribed(Boolean isSubscribed) {
        this.isSubscribed = isSubscribed;
    }

    public void setFreeTrial(FreeTrial freeTrial) {
        this.freeTrial = freeTrial;
    }

    public void setDurationCode(String durationCode) {
        this.durationCode = durationCode;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setListPrice(Double listPrice) {
        this.listPrice = listPrice;
    }

    public void setPackageMasterId(Integer packageMasterId) {
        this.packageMasterId = packageMasterId;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setSalePrice(Double salePrice) {
        this.salePrice = salePrice;
    }

    public void setExpiryDate(Long expiryDate) {
        this.expiryDate = expiryDate;
    }

    public void setAttributes(Attributes attributes) {
        this.attributes = attributes;
    }

    public void setDiscountInfo(List<DiscountInfo> discountInfo) {
        this.discountInfo = discountInfo;
    }
    public void setParameters(Parameters parameters) {
        this.parameters = parameters;
    }

    /**
     * Returns 0, declaring no special contents such as file descriptors.
     */
    public int describeContents() {
        return 0;
    }

    /**
     * The write order is the contract the Parcel constructor reads against; a new field must go at
     * the same position in both.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        // writeValue is used for boxed Boolean and numbers because it records a type tag and
        // accepts null, whereas writeInt or writeDouble would need a non-null primitive.
        dest.writeValue(isSubscribed);
        // writeParcelable writes the class name and then the object, or a null marker, which
        // readParcelable in the constructor turns back into null.
        dest.writeParcelable(freeTrial, flags);
        dest.writeString(durationCode);
        dest.writeValue(id);
        dest.writeValue(listPrice);
        dest.writeValue(packageMasterId);
        dest.writeString(currency);
        dest.writeValue(salePrice);
        dest.writeValue(expiryDate);
        // Written as PackageInfo.Attributes, and the constructor reads it with that class's
        // loader.
        dest.writeParcelable(attributes, flags);
        // Writes the list size and then each element without its class name; a null list is
        // written as size -1.
        dest.writeTypedList(discountInfo);
        dest.writeParcelable(parameters, flags);
    }

    }

    /**
     * Descriptive data for the package group (code, name, image, type and feature strings) filled
     * from the "master" JSON object. Its attributes field resolves to the nested tag-only
     * Attributes declared inside it, so the JSON "attributes" object here is read for its "tag"
     * key only, unlike Package.attributes.
     */
    public static class PackageDetails implements Parcelable {
        @SerializedName("code")
        public String code;
        @SerializedName("description")
        public String description;
        @SerializedName("image")
        public String image;
        @SerializedName("name")
        public String name;
        @SerializedName("packageType")
        public String packageType;
        @SerializedName("id")
        public Integer id;
        /**
         * Gson fills this from a JSON string array; writeStringList and createStringArrayList keep
         * a null list as null across a Parcel.
         */
        @SerializedName("features")
        public List<String> features = null;
        @SerializedName("attributes")
        public Attributes attributes;

        /**
         * Found by reflection when readParcelable in PackageInfo(Parcel) meets this class name.
         */
        public final static Parcelable.Creator<PackageDetails> CREATOR = new Creator<PackageDetails>() {


            @SuppressWarnings({
                    "unchecked"
            })
            public PackageDetails createFromParcel(Parcel in) {
                return new PackageDetails(in);
            }

            public PackageDetails[] newArray(int size) {
                return (new PackageDetails[size]);
            }

        };

        /**
         * Order must match writeToParcel: name, image, code, packageType, id, description,
         * features, attributes.
         */
        public PackageDetails(Parcel in) {
            this.name = in.readString();
            this.image = in.readString();
            this.code = in.readString();
            this.packageType = in.readString();
            this.id = ((Integer) in.readValue((Integer.class.getClassLoader())));
            this.description = in.readString();
            this.features = in.createStringArrayList();
            // No cast is needed because this readParcelable call is generic. It returns the nested
            // PackageDetails.Attributes that writeToParcel wrote, or null.
            this.attributes = in.readParcelable(Attributes.class.getClassLoader());
        }

        public PackageDetails() {
        }

        public String getCode() {
            return code;
        }

        public String getDescription() {
            return description;
        }

        public String getImage() {
            return image;
        }

        public String getName() {
            return name;
        }

        public String getPackageType() {
            return packageType;
        }

        public Integer getId() {
            return id;
        }

        public List<String> getFeatures() {
            return features;
        }

        public Attributes getAttributes() {
            return attributes;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPackageType(String packageType) {
            this.packageType = packageType;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public void setFeatures(List<String> features) {
            this.features = features;
        }

        public void setAttributes(Attributes attributes) {
            this.attributes = attributes;
        }

        public int describeContents() {
            return 0;
        }

        /**
         * id goes through writeValue so a null id survives; the other scalars are strings, which
         * writeString accepts as null.
         */
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(name);
            dest.writeString(image);
            dest.writeString(code);
            dest.writeString(packageType);
            dest.writeValue(id);
            dest.writeString(description);
            dest.writeStringList(features);
            dest.writeParcelable(attributes, flags);
        }

        /**
         * Holds only a "tag". Its CREATOR builds this same type, reading the single tag string.
         */
        public static class Attributes implements Parcelable {
            @SerializedName("tag")
            public String tag;
            // Unmarshals into this PackageDetails.Attributes type
            public final static Parcelable.Creator<PackageDetails.Attributes> CREATOR = new Creator<PackageDetails.Attributes>() {


                @SuppressWarnings({
                        "unchecked"
                })
                public PackageDetails.Attributes createFromParcel(Parcel in) {
                    return new PackageDetails.Attributes(in);
                }

                public PackageDetails.Attributes[] newArray(int size) {
                    return (new PackageDetails.Attributes[size]);
                }

            };

            public Attributes(Parcel in) {
                this.tag = in.readString();
            }

            public Attributes() {
            }

            public String getTag() {
                return tag;
            }

            public void setTag(String tag) {
                this.tag = tag;
            }
            public int describeContents() {
                return 0;
            }

            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(tag);
            }
        }
    }
    /**
     * Free-trial length held as three strings, all from JSON; durationQuantity is kept as text,
     * not as a number.
     */
    public static class FreeTrial implements Parcelable
    {

        @SerializedName("durationQuantity")
        public String durationQuantity;
        @SerializedName("durationCode")
        public String durationCode;
        @SerializedName("durationText")
        public String durationText;

        /**
         * Found by reflection when Package(Parcel) reads freeTrial with readParcelable.
         */
        public final static Parcelable.Creator<FreeTrial> CREATOR = new Creator<FreeTrial>() {



            @SuppressWarnings({
                    "unchecked"
            })
            public FreeTrial createFromParcel(Parcel in) {
                return new FreeTrial(in);
            }

            public FreeTrial[] newArray(int size) {
                return (new FreeTrial[size]);
            }

        };

        /**
         * Reads quantity, code and text in the order writeToParcel writes them.
         */
        public FreeTrial(Parcel in) {
            this.durationQuantity = in.readString();
            this.durationCode = in.readString();
            this.durationText = in.readString();
        }

        public FreeTrial() {
        }

        public String getDurationQuantity() {
            return durationQuantity;
        }

        public String getDurationCode() {
            return durationCode;
        }

        public String getDurationText() {
            return durationText;
        }

        public void setDurationQuantity(String durationQuantity) {
            this.durationQuantity = durationQuantity;
        }

        public void setDurationCode(String durationCode) {
            this.durationCode = durationCode;
        }

        public void setDurationText(String durationText) {
            this.durationText = durationText;
        }

        public int describeContents() {
            return 0;
        }

        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(durationQuantity);
            dest.writeString(durationCode);
            dest.writeString(durationText);
        }
    }
    public static class Attributes implements Parcelable
    {

        @SerializedName("CurrencySymbol")
        public ValueObject currencySymbol;
        @SerializedName("Description")
        public ValueObject description;
        @SerializedName("FreeTrailDescription")
        public ValueObject freeTrailDescription;
        @SerializedName("userConsentText")
        public ValueObject userConsentText;
        @SerializedName("userConsent")
        public ValueObject userConsent;
        @SerializedName("discountTag")
        public ValueObject discountTag;
        @SerializedName("taxInfoTag")
        public ValueObject taxInfoTag;

        /**
         * Shares the simple name with the nested PackageDetails.Attributes class; readParcelable
         * picks the right CREATOR from the class name that writeParcelable recorded.
         */
        public final static Parcelable.Creator<Attributes> CREATOR=new Creator<Attributes>() {

            @SuppressWarnings({
                    "unchecked"
            })
            public Attributes createFromParcel(Parcel in) {
                return new Attributes(in);
            }

            public Attributes[] newArray(int size) {
                return(new Attributes[size]);
            }

        };

        /**
         * Delegates to readFromParcel, so the read sequence sits in one place beside
         * writeToParcel.
         */
        public Attributes(Parcel in) {
            readFromParcel(in);
        }

        public Attributes() {
        }

        public ValueObject getCurrencySymbol() {
            return currencySymbol;
        }

        public ValueObject getDescription() {
            return description;
        }

        public ValueObject getFreeTrailDescription() {
            return freeTrailDescription;
        }

        public ValueObject getUserConsentText() {
            return userConsentText;
        }

        public ValueObject getUserConsent() {
            return userConsent;
        }

        public ValueObject getDiscountTag() {
            return discountTag;
        }

        public ValueObject getTaxInfoTag() {
            return taxInfoTag;
        }

        public void setCurrencySymbol(ValueObject currencySymbol) {
            this.currencySymbol = currencySymbol;
        }

        public void setDescription(ValueObject description) {
            this.description = description;
        }

        public void setFreeTrailDescription(ValueObject freeTrailDescription) {
            this.freeTrailDescription = freeTrailDescription;
        }

        public void setUserConsentText(ValueObject userConsentText) {
            this.userConsentText = userConsentText;
        }

        public void setUserConsent(ValueObject userConsent) {
            this.userConsent = userConsent;
        }

        public void setDiscountTag(ValueObject discountTag) {
            this.discountTag = discountTag;
        }

        public void setTaxInfoTag(ValueObject taxInfoTag) {
            this.taxInfoTag = taxInfoTag;
        }

        public int describeContents() {
            return 0;
        }

        /**
         * Writes seven nullable ValueObjects in a fixed order. Each null becomes a null marker, so
         * readFromParcel can still consume all seven slots in order.
         */
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeParcelable(this.currencySymbol, flags);
            dest.writeParcelable(this.description, flags);
            dest.writeParcelable(this.freeTrailDescription, flags);
            dest.writeParcelable(this.userConsentText, flags);
            dest.writeParcelable(this.userConsent, flags);
            dest.writeParcelable(this.discountTag, flags);
            dest.writeParcelable(this.taxInfoTag, flags);
        }

        /**
         * Public, so it can also overwrite all seven fields of an existing instance. It consumes
         * exactly what writeToParcel produced, in the same order, and leaves the Parcel positioned
         * after the last value.
         */
        public void readFromParcel(Parcel in) {
            this.currencySymbol = ((ValueObject) in.readParcelable(ValueObject.class.getClassLoader()));
            this.description = ((ValueObject) in.readParcelable(ValueObject.class.getClassLoader()));
            this.freeTrailDescription = ((ValueObject) in.readParcelable(ValueObject.class.getClassLoader()));
            this.userConsentText = ((ValueObject) in.readParcelable(ValueObject.class.getClassLoader()));
            this.userConsent = ((ValueObject) in.readParcelable(ValueObject.class.getClassLoader()));
            this.discountTag = ((ValueObject) in.readParcelable(ValueObject.class.getClassLoader()));
            this.taxInfoTag = ((ValueObject) in.readParcelable(ValueObject.class.getClassLoader()));
        }

    }
    /**
     * One discount entry of a Package, filled by Gson and unmarshalled through its CREATOR from a
     * typed list.
     */
    public static class DiscountInfo implements Parcelable {
        @SerializedName("discountType")
    public String discountType;
        @SerializedName("discountCode")
    public String discountCode;
        /**
         * Boxed so a missing amount stays null; writeValue and readValue carry that null through a
         * Parcel.
         */
        @SerializedName("discountAmount")
    public Double discountAmount;
        @SerializedName("durationText")
    public String durationText;
        @SerializedName("durationQuantity")
    public String durationQuantity;
        public final static Parcelable.Creator<DiscountInfo> CREATOR = new Creator<DiscountInfo>() {



            @SuppressWarnings({
                    "unchecked"
            })
            public DiscountInfo createFromParcel(Parcel in) {
                return new DiscountInfo(in);
            }

            public DiscountInfo[] newArray(int size) {
                return (new DiscountInfo[size]);
            }

        };

        /**
         * The order is type, durationText, code, durationQuantity, amount, which differs from the
         * field declarations; writeToParcel must use the same sequence.
         */
        public DiscountInfo(Parcel in) {
            this.discountType = in.readString();
            this.durationText = in.readString();
            this.discountCode = in.readString();
            this.durationQuantity = in.readString();
            this.discountAmount = ((Double) in.readValue((Double.class.getClassLoader())));
        }

        public DiscountInfo() {
        }

        public String getDiscountType() {
            return discountType;
        }

        public String getDiscountCode() {
            return discountCode;
        }

        public Double getDiscountAmount() {
            return discountAmount;
        }

        public String getDurationText() {
            return durationText;
        }

        public String getDurationQuantity() {
            return durationQuantity;
        }

        public void setDiscountType(String discountType) {
            this.discountType = discountType;
        }

        public void setDiscountCode(String discountCode) {
            this.discountCode = discountCode;
        }

        public void setDiscountAmount(Double discountAmount) {
            this.discountAmount = discountAmount;
        }

        public void setDurationText(String durationText) {
            this.durationText = durationText;
        }

        public void setDurationQuantity(String durationQuantity) {
            this.durationQuantity = durationQuantity;
        }

        public int describeContents() {
            return 0;
        }

        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(discountType);
            dest.writeString(durationText);
            dest.writeString(discountCode);
            dest.writeString(durationQuantity);
            dest.writeValue(discountAmount);
        }

    }
    /**
     * A string value paired with a dataType string, both kept as text; this class does no
     * conversion based on dataType.
     */
    public static class ValueObject implements Parcelable {
        @SerializedName("value")
    public String value;
        @SerializedName("dataType")
    public String dataType;

        /**
         * Reads value and then dataType, matching writeToParcel.
         */
        public ValueObject(Parcel in) {
            this.value = in.readString();
            this.dataType = in.readString();
        }

        public static final Creator<ValueObject> CREATOR = new Creator<ValueObject>() {



            @SuppressWarnings({
                    "unchecked"
            })
            public ValueObject createFromParcel(Parcel in) {
                return new ValueObject(in);
            }

            public ValueObject[] newArray(int size) {
                return (new ValueObject[size]);
            }

        };

        public ValueObject() {
        }

        public String getDataType() {
            return dataType;
        }

        public String getValue() {
            return value;
        }

        public void setDataType(String dataType) {
            this.dataType = dataType;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public int describeContents() {
            return 0;
        }

        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(value);
            dest.writeString(dataType);
        }

    }
    public int describeContents() {
        return 0;
    }

    /**
     * writeList stores each Package through writeValue with its class name, which is why the
     * constructor passes Package's class loader to readList.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(packageDetails, flags);
        dest.writeList(packages);
    }
}
