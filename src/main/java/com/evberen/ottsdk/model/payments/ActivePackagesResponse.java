/*
 * Holds one active subscription package record, which Gson fills from the JSON keys named by each
 * SerializedName and which can be passed between Android components as a Parcelable. Three nested
 * Parcelable types carry sub-objects: a special offer message, a currency symbol and the next
 * billing details. writeToParcel emits the fields in a fixed sequence, and the Parcel constructor
 * reached through CREATOR reads them back in that same sequence, so the two lists must change
 * together. Every field is a boxed type or an object, so any of them may be null after parsing or
 * unparcelling.
 */
package com.evberen.ottsdk.model.payments;

import android.os.Parcel;
import android.os.Parcelable;

import com.evberen.ottsdk.model.payments.packagefeature.Features;

import com.google.gson.annotations.SerializedName;

public class ActivePackagesResponse implements Parcelable {

    @SerializedName("code")
    public String code;

    @SerializedName("name")
    public String name;

    /**
     * A boxed Long, so an absent JSON key leaves null rather than 0; callers must null-check
     * before unboxing or comparing it.
     */
    @SerializedName("purchaseDate")
    public Long purchaseDate;

    @SerializedName("expiryDate")
    public Long expiryDate;

    @SerializedName("gateway")
    public String gateway;

    @SerializedName("gatewayName")
    public String gatewayName;

    @SerializedName("packageAmount")
    public Double packageAmount;

    @SerializedName("packageType")
    public String packageType;

    @SerializedName("id")
    public Integer id;

    /**
     * Both getIsUnSubscribed and getUnSubscribed read this field, and both setIsUnSubscribed and
     * setUnSubscribed write it, so either name of each pair gives the same result.
     */
    @SerializedName("isUnSubscribed")
    public Boolean isUnSubscribed;

    /**
     * Both getIsRecurring and getRecurring read this field, and both setIsRecurring and
     * setRecurring write it.
     */
    @SerializedName("isRecurring")
    public Boolean isRecurring;

    @SerializedName("points")
    public Long points;

    @SerializedName("changePlanAvailable")
    public Boolean changePlanAvailable;

    @SerializedName("features")
    public Features features;

    @SerializedName("isFreeTrail")
    public Boolean isFreeTrail;

    @SerializedName("isAddonPackageAPI")
    public Boolean isAddonPackageAPI;

    /**
     * Gson matches JSON keys by exact string, so this key must keep its spelling as written here
     * or the field will stay null.
     */
    @SerializedName("cusomAttributes")
    public CusomAttributes cusomAttributes;

    @SerializedName("saleAmount")
    public Double saleAmount;

    @SerializedName("nextBillingInfo")
    public NextBillingInfo nextBillingInfo;

    @SerializedName("additionalInfo")
    public AdditionalInfo additionalInfo;

    @SerializedName("message")
    public String message;

    @SerializedName("orderId")
    public String orderId;

    @SerializedName("showResubscribe")
    public Boolean showResubscribe;

    @SerializedName("isCurrentlyActivePlan")
    public Boolean isCurrentlyActivePlan;

    @SerializedName("effectiveFrom")
    public String effectiveFrom;

    /**
     * This top-level symbol is separate from the one inside CusomAttributes, and getCurrencySymbol
     * returns only this one.
     */
    @SerializedName("currencySymbol")
    public String currencySymbol;

    @SerializedName("dependentPackage")
    public Boolean dependentPackage;

    /**
     * Android finds this field by the name CREATOR when it rebuilds the object from a parcel, so
     * it must stay public, static and named exactly this.
     */
    public final static Parcelable.Creator<ActivePackagesResponse> CREATOR = new Creator<ActivePackagesResponse>() {


        @SuppressWarnings({
                "unchecked"
        })
        public ActivePackagesResponse createFromParcel(Parcel in) {
            // Delegates to the Parcel constructor, which consumes this object's values from the
            // parcel's current read position.
            return new ActivePackagesResponse(in);
        }

        public ActivePackagesResponse[] newArray(int size) {
            // Returns an array of the requested size whose slots are all null.
            return (new ActivePackagesResponse[size]);
        }

    };

    /**
     * Reads in exactly the order writeToParcel writes, starting with name and then code. Each read
     * consumes the next slot, so a read out of place shifts every later value. For example,
     * swapping the two date reads would silently exchange purchaseDate and expiryDate, and
     * misplacing a readString against a Long slot makes the cast throw ClassCastException.
     */
    public ActivePackagesResponse(Parcel in) {
        this.name = in.readString();
        this.code = in.readString();
        // readValue gives back null when writeValue was given null, so a missing date survives the
        // round trip as null instead of becoming 0.
        this.purchaseDate = ((Long) in.readValue((Long.class.getClassLoader())));
        this.expiryDate = ((Long) in.readValue((Long.class.getClassLoader())));
        this.gateway = in.readString();
        this.gatewayName = in.readString();
        this.packageAmount = ((Double) in.readValue((Double.class.getClassLoader())));
        this.packageType = in.readString();
        this.id = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.isUnSubscribed = ((Boolean) in.readValue((Boolean.class.getClassLoader())));
        this.isRecurring = ((Boolean) in.readValue((Boolean.class.getClassLoader())));
        this.points = ((Long) in.readValue((Long.class.getClassLoader())));
        this.changePlanAvailable = ((Boolean) in.readValue((Boolean.class.getClassLoader())));
        // readParcelable finds the concrete class's CREATOR through this class loader; a null
        // written by writeParcelable comes back as null.
        this.features = ((Features) in.readParcelable((Features.class.getClassLoader())));
        this.isFreeTrail = ((Boolean) in.readValue((Boolean.class.getClassLoader())));
        this.isAddonPackageAPI = ((Boolean) in.readValue((Boolean.class.getClassLoader())));
        this.cusomAttributes = ((CusomAttributes) in.readParcelable((CusomAttributes.class.getClassLoader())));
        this.saleAmount = ((Double) in.readValue((Double.class.getClassLoader())));
        this.nextBillingInfo = ((NextBillingInfo) in.readParcelable((NextBillingInfo.class.getClassLoader())));

        this.additionalInfo = ((AdditionalInfo) in.readParcelable((AdditionalInfo.class.getClassLoader())));
        this.message = in.readString();
        this.orderId = in.readString();
        this.showResubscribe = ((Boolean) in.readValue((Boolean.class.getClassLoader())));
        this.isCurrentlyActivePlan = ((Boolean) in.readValue((Boolean.class.getClassLoader())));
        this.effectiveFrom = in.readString();
        this.currencySymbol = in.readString();
        this.dependentPackage = ((Boolean) in.readValue((Boolean.class.getClassLoader())));

    }

    /**
     * Gson can create instances through this no-argument constructor and then set the fields by
     * reflection, so every field starts as null.
     */
    public ActivePackagesResponse() {
    }

    public AdditionalInfo getAdditionalInfo() {
        return additionalInfo;
    }

    public Boolean getAddonPackageAPI() {
        return isAddonPackageAPI;
    }

    public Boolean getChangePlanAvailable() {
        return changePlanAvailable;
    }

    public String getCode() {
        return code;
    }

    public String getCurrencySymbol() {
        return currencySymbol;
    }

    public Boolean getCurrentlyActivePlan() {
        return isCurrentlyActivePlan;
    }

    public CusomAttributes getCusomAttributes() {
        return cusomAttributes;
    }

    public Boolean getDependentPackage() {
        return dependentPackage;
    }

    public String getEffectiveFrom() {
        return effectiveFrom;
    }

    public Long getExpiryDate() {
        return expiryDate;
    }

    public Features getFeatures() {
        return features;
    }

    public Boolean getFreeTrail() {
        return isFreeTrail;
    }

    public String getGateway() {
        return gateway;
    }

    public String getGatewayName() {
        return gatewayName;
    }

    public Integer getId() {
        return id;
    }

    /**
     * Same value as getRecurring; returns null when the key was absent, so `if (getIsRecurring())`
     * would throw NullPointerException on unboxing.
     */
    public Boolean getIsRecurring() { return isRecurring; }

    public Boolean getIsUnSubscribed() {
        return isUnSubscribed;
    }

    public String getMessage() {
        return message;
    }

    public String getName() {
        return name;
    }

    public NextBillingInfo getNextBillingInfo() {
        return nextBillingInfo;
    }

    public String getOrderId() {
        return orderId;
    }

    public Double getPackageAmount() {
        return packageAmount;
    }

    public String getPackageType() {
        return packageType;
    }

    public Long getPoints() {
        return points;
    }

    public Long getPurchaseDate() {
        return purchaseDate;
    }

    /**
     * Alias of getIsRecurring over the same field.
     */
    public Boolean getRecurring() {
        return isRecurring;
    }

    public Double getSaleAmount() {
        return saleAmount;
    }

    public Boolean getShowResubscribe() {
        return showResubscribe;
    }

    /**
     * Alias of getIsUnSubscribed over the same field.
     */
    public Boolean getUnSubscribed() {
        return isUnSubscribed;
    }

    /**
     * Refills this existing instance instead of creating a new one. The parcel must be positioned
     * at the start of a record, and the reads follow writeToParcel's order, name first and then
     * code.
     */
    public void readFromParcel(Parcel in) {
        this.name = in.readString();
        this.code = in.readString();
        this.purchaseDate = ((Long) in.readValue((Long.class.getClassLoader())));
        this.expiryDate = ((Long) in.readValue((Long.class.getClassLoader())));
        this.gateway = in.readString();
        this.gatewayName = in.readString();
        this.packageAmount = ((Double) in.readValue((Double.class.getClassLoader())));
        this.packageType = in.readString();
        this.id = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.isUnSubscribed = ((Boolean) in.readValue((Boolean.class.getClassLoader())));
        this.isRecurring = ((Boolean) in.readValue((Boolean.class.getClassLoader())));
        this.points = ((Long) in.readValue((Long.class.getClassLoader())));
        this.changePlanAvailable = ((Boolean) in.readValue((Boolean.class.getClassLoader())));
        this.features = ((Features) in.readParcelable((Features.class.getClassLoader())));
        this.isFreeTrail = ((Boolean) in.readValue((Boolean.class.getClassLoader())));
        this.isAddonPackageAPI = ((Boolean) in.readValue((Boolean.class.getClassLoader())));
        this.cusomAttributes = ((CusomAttributes) in.readParcelable((CusomAttributes.class.getClassLoader())));
        this.saleAmount = ((Double) in.readValue((Double.class.getClassLoader())));
        this.nextBillingInfo = ((NextBillingInfo) in.readParcelable((NextBillingInfo.class.getClassLoader())));
        this.additionalInfo = ((AdditionalInfo) in.readParcelable((AdditionalInfo.class.getClassLoader())));
        this.message = in.readString();
        this.orderId = in.readString();
        this.showResubscribe = ((Boolean) in.readValue((Boolean.class.getClassLoader())));
        this.isCurrentlyActivePlan = ((Boolean) in.readValue((Boolean.class.getClassLoader())));
        this.effectiveFrom = in.readString();
        this.currencySymbol = in.readString();
    }

    public void setAdditionalInfo(AdditionalInfo additionalInfo) {
        this.additionalInfo = additionalInfo;
    }

    public void setAddonPackageAPI(Boolean addonPackageAPI) {
        isAddonPackageAPI = addonPackageAPI;
    }

    public void setChangePlanAvailable(Boolean changePlanAvailable) {
        this.changePlanAvailable = changePlanAvailable;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCurrencySymbol(String currencySymbol) {
        this.currencySymbol = currencySymbol;
    }

    public void setCurrentlyActivePlan(Boolean currentlyActivePlan) {
        isCurrentlyActivePlan = currentlyActivePlan;
    }

    public void setCusomAttributes(CusomAttributes cusomAttributes) {
        this.cusomAttributes = cusomAttributes;
    }

    public void setDependentPackage(Boolean dependentPackage) {
        this.dependentPackage = dependentPackage;
    }

    public void setEffectiveFrom(String effectiveFrom) {
        this.effectiveFrom = effectiveFrom;
    }

    public void setExpiryDate(Long expiryDate) {
        this.expiryDate = expiryDate;
    }

    public void setFeatures(Features features) {
        this.features = features;
    }

    public void setFreeTrail(Boolean freeTrail) {
        isFreeTrail = freeTrail;
    }

    public void setGateway(String gateway) {
        this.gateway = gateway;
    }

    public void setGatewayName(String gatewayName) {
        this.gatewayName = gatewayName;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setIsRecurring(Boolean recurring) {
        isRecurring = recurring;
    }

    public void setIsUnSubscribed(Boolean unSubscribed) {
        isUnSubscribed = unSubscribed;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNextBillingInfo(NextBillingInfo nextBillingInfo) {
        this.nextBillingInfo = nextBillingInfo;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setPackageAmount(Double packageAmount) {
        this.packageAmount = packageAmount;
    }

    public void setPackageType(String packageType) {
        this.packageType = packageType;
    }

    public void setPoints(Long points) {
        this.points = points;
    }

    public void setPurchaseDate(Long purchaseDate) {
        this.purchaseDate = purchaseDate;
    }

    /**
     * Alias of setIsRecurring; both assign isRecurring.
     */
    public void setRecurring(Boolean recurring) {
        isRecurring = recurring;
    }

    public void setSaleAmount(Double saleAmount) {
        this.saleAmount = saleAmount;
    }

    public void setShowResubscribe(Boolean showResubscribe) {
        this.showResubscribe = showResubscribe;
    }

    public void setUnSubscribed(Boolean unSubscribed) {
        isUnSubscribed = unSubscribed;
    }

    /**
     * Zero declares that the flattened content holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // name goes first and code second, which is the reverse of the field declarations; the
        // Parcel constructor reads them in this same order.
        dest.writeString(name);
        dest.writeString(code);
        dest.writeValue(purchaseDate);
        dest.writeValue(expiryDate);
        dest.writeString(gateway);
        dest.writeString(gatewayName);
        dest.writeValue(packageAmount);
        dest.writeString(packageType);
        dest.writeValue(id);
        dest.writeValue(isUnSubscribed);
        dest.writeValue(isRecurring);
        dest.writeValue(points);
        dest.writeValue(changePlanAvailable);
        // writeParcelable records the object's class name and then its own writeToParcel output,
        // or a null marker when features is null.
        dest.writeParcelable(features, flags);
        dest.writeValue(isFreeTrail);
        dest.writeValue(isAddonPackageAPI);
        dest.writeParcelable(cusomAttributes, flags);
        dest.writeValue(saleAmount);
        dest.writeParcelable(nextBillingInfo, flags);
        dest.writeParcelable(additionalInfo, flags);
        dest.writeString(message);
        dest.writeString(orderId);
        dest.writeValue(showResubscribe);
        dest.writeValue(isCurrentlyActivePlan);
        dest.writeString(effectiveFrom);
        dest.writeString(currencySymbol);
        // Last value in the record; any new field must be appended at the same position here and
        // in the Parcel constructor.
        dest.writeValue(dependentPackage);
    }

    /**
     * Wraps a single optional offer message; its parcel form is just that one string, and a null
     * string round-trips as null.
     */
    public static class AdditionalInfo implements Parcelable {

        @SerializedName("specialOfferMessage")
        public String specialOfferMessage;

        public String getSpecialOfferMessage() {
            return specialOfferMessage;
        }

        public void setSpecialOfferMessage(String specialOfferMessage) {
            this.specialOfferMessage = specialOfferMessage;
        }

        public final static Parcelable.Creator<AdditionalInfo> CREATOR = new Creator<AdditionalInfo>() {


            @SuppressWarnings({
                    "unchecked"
            })
            public AdditionalInfo createFromParcel(Parcel in) {
                return new AdditionalInfo(in);
            }

            public AdditionalInfo[] newArray(int size) {
                return (new AdditionalInfo[size]);
            }

        };

        public AdditionalInfo(Parcel in) {
            this.specialOfferMessage = in.readString();
        }

        public AdditionalInfo() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(specialOfferMessage);
        }
    }

    /**
     * The JSON key here is "CurrencySymbol" with a capital C, which differs from the top-level
     * "currencySymbol" key; Gson treats them as different keys.
     */
    public static class CusomAttributes implements Parcelable {

        @SerializedName("CurrencySymbol")
        public String currencySymbol;

        public String getCurrencySymbol() {
            return currencySymbol;
        }

        public void setCurrencySymbol(String currencySymbol) {
            this.currencySymbol = currencySymbol;
        }

        public final static Parcelable.Creator<CusomAttributes> CREATOR = new Creator<CusomAttributes>() {


            @SuppressWarnings({
                    "unchecked"
            })
            public CusomAttributes createFromParcel(Parcel in) {
                return new CusomAttributes(in);
            }

            public CusomAttributes[] newArray(int size) {
                return (new CusomAttributes[size]);
            }

        };

        /**
         * Reads back the single string that writeToParcel writes.
         */
        public CusomAttributes(Parcel in) {
            this.currencySymbol = in.readString();
        }

        public CusomAttributes() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(currencySymbol);
        }


    }

    /**
     * Next billing details nested in the package record; it is written into the outer parcel
     * through writeParcelable and rebuilt through its own CREATOR.
     */
    public static class NextBillingInfo implements Parcelable {

        @SerializedName("name")
        public String name;

        @SerializedName("saleAmount")
        public Double saleAmount;

        @SerializedName("gatewayName")
        public String gatewayName;

        @SerializedName("gateway")
        public String gateway;

        @SerializedName("packageType")
        public String packageType;

        @SerializedName("billingDate")
        public Long billingDate;

        @SerializedName("packageId")
        public Integer packageId;


        public Long getBillingDate() {
            return billingDate;
        }

        public String getGateway() {
            return gateway;
        }

        public String getGatewayName() {
            return gatewayName;
        }

        public String getName() {
            return name;
        }

        public Integer getPackageId() {
            return packageId;
        }

        public String getPackageType() {
            return packageType;
        }

        public Double getSaleAmount() {
            return saleAmount;
        }


        public void setBillingDate(Long billingDate) {
            this.billingDate = billingDate;
        }

        public void setGateway(String gateway) {
            this.gateway = gateway;
        }

        public void setGatewayName(String gatewayName) {
            this.gatewayName = gatewayName;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPackageId(Integer packageId) {
            this.packageId = packageId;
        }

        public void setPackageType(String packageType) {
            this.packageType = packageType;
        }

        public void setSaleAmount(Double saleAmount) {
            this.saleAmount = saleAmount;
        }

        public final static Parcelable.Creator<NextBillingInfo> CREATOR = new Creator<NextBillingInfo>() {


            @SuppressWarnings({
                    "unchecked"
            })
            public NextBillingInfo createFromParcel(Parcel in) {
                return new NextBillingInfo(in);
            }

            public NextBillingInfo[] newArray(int size) {
                return (new NextBillingInfo[size]);
            }

        };

        /**
         * The read order is name, saleAmount, gatewayName, gateway, packageType, billingDate,
         * packageId, which must match writeToParcel below; gatewayName comes before gateway, the
         * reverse of the field declarations.
         */
        public NextBillingInfo(Parcel in) {
            this.name = in.readString();
            this.saleAmount = ((Double) in.readValue((Double.class.getClassLoader())));
            this.gatewayName = in.readString();
            this.gateway = in.readString();
            this.packageType = in.readString();
            this.billingDate = ((Long) in.readValue((Long.class.getClassLoader())));
            // readValue keeps a null packageId as null, so the Integer may be absent after a round
            // trip.
            this.packageId = ((Integer) in.readValue((Integer.class.getClassLoader())));
        }

        public NextBillingInfo() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The numeric fields use writeValue, which stores a type tag with each value, so null
         * amounts, dates and ids are preserved.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(name);
            dest.writeValue(saleAmount);
            dest.writeString(gatewayName);
            dest.writeString(gateway);
            dest.writeString(packageType);
            dest.writeValue(billingDate);
            dest.writeValue(packageId);
        }
    }

}
