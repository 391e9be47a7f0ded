/*
 * Data classes that Gson fills from a redeem response. The top level holds two session-limit
 * objects, two message strings and a list of activated packages. Each activated package nests
 * further: a master pack, a content wrapper whose own "content" key holds the content list, and a
 * list of redeemed packages, each pairing package details with an activation window. So one
 * content entry is reached as activatedPackages[i].content.content[j]. Every nested class is a
 * non-static inner class, so constructing one directly in Java needs an enclosing instance, as in
 * status.new MaxClientSession().
 */
package com.evberen.ottsdk.model.payments;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RedeemStatus {

    /**
     * Stays null when the response has no "maxCommonSessions" key, like every other object field
     * here, so callers must null-check before reading maxCount.
     */
    @SerializedName("maxCommonSessions")
    public MaxCommonSessions maxCommonSessions;
    @SerializedName("maxClientSession")
    public MaxClientSession maxClientSession;
    /**
     * Read from its own JSON key, separate from "message". Nothing in this class links or merges
     * the two strings.
     */
    @SerializedName("message2")
    public String message2;
    @SerializedName("message")
    public String message;
    /**
     * The explicit null means an absent key leaves no list at all, not an empty one, so iterate
     * only after a null check.
     */
    @SerializedName("activatedPackages")
    public List<ActivatedPackage> activatedPackages = null;

    public MaxCommonSessions getMaxCommonSessions() {
        return maxCommonSessions;
    }

    public void setMaxCommonSessions(MaxCommonSessions maxCommonSessions) {
        this.maxCommonSessions = maxCommonSessions;
    }

    public MaxClientSession getMaxClientSession() {
        return maxClientSession;
    }

    public void setMaxClientSession(MaxClientSession maxClientSession) {
        this.maxClientSession = maxClientSession;
    }

    public String getMessage2() {
        return message2;
    }

    public void setMessage2(String message2) {
        this.message2 = message2;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<ActivatedPackage> getActivatedPackages() {
        return activatedPackages;
    }

    public void setActivatedPackages(List<ActivatedPackage> activatedPackages) {
        this.activatedPackages = activatedPackages;
    }

    /**
     * One entry of activatedPackages. Its three parts are filled independently, so any of them can
     * be null while the others are set.
     */
    public class ActivatedPackage {

        /**
         * Bound to the JSON key "master" but exposed through getRedeemMasterPack and
         * setRedeemMasterPack, so property lookups by the name "master" find no accessor.
         */
        @SerializedName("master")
        public RedeemMasterPack master;
        @SerializedName("content")
        public RedeemContent content;
        /**
         * Read through getRedeemedPackages but written through setPackages, so the getter and
         * setter names do not form one bean property.
         */
        @SerializedName("packages")
        public List<RedeemedPackage> packages = null;

        public RedeemMasterPack getRedeemMasterPack() {
            return master;
        }
        public void setRedeemMasterPack(RedeemMasterPack master) {
            this.master = master;
        }
        public RedeemContent getContent() {
            return content;
        }
        public void setContent(RedeemContent content) {
            this.content = content;
        }
        public List<RedeemedPackage> getRedeemedPackages() {
            return packages;
        }
        public void setPackages(List<RedeemedPackage> packages) {
            this.packages = packages;
        }
    }

    /**
     * Wraps the content list of one activated package together with a message string. The list
     * sits under a nested "content" key inside the outer "content" object.
     */
    public class RedeemContent {

        @SerializedName("content")
        public List<RedeemContentInfo> content = null;
        @SerializedName("message")
        public String message;

        public List<RedeemContentInfo> getContent() {
            return content;
        }

        public void setContent(List<RedeemContentInfo> content) {
            this.content = content;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

    }

    /**
     * Three per-platform Integer values keyed "mobile", "web" and "tv". Boxed types let a missing
     * key stay null, and auto-unboxing a null into an int throws NullPointerException.
     */
    public class MaxClientSession {

        @SerializedName("mobile")
        public Integer mobile;
        @SerializedName("web")
        public Integer web;
        @SerializedName("tv")
        public Integer tv;

        public Integer getMobile() {
            return mobile;
        }

        public void setMobile(Integer mobile) {
            this.mobile = mobile;
        }

        public Integer getWeb() {
            return web;
        }

        public void setWeb(Integer web) {
            this.web = web;
        }

        public Integer getTv() {
            return tv;
        }

        public void setTv(Integer tv) {
            this.tv = tv;
        }

    }

    /**
     * Holds a single Integer read from "maxCount", which is null when the key is absent.
     */
    public class MaxCommonSessions {

        @SerializedName("maxCount")
        public Integer maxCount;

        public Integer getMaxCount() {
            return maxCount;
        }

        public void setMaxCount(Integer maxCount) {
            this.maxCount = maxCount;
        }

    }

    /**
     * A pair of Long bounds, "effectiveFrom" and "effectiveTo", shared by RedeemedPackage and
     * Package. Nothing here checks that from comes before to.
     */
    public class ActivationDuration {

        @SerializedName("effectiveTo")
        public Long effectiveTo;
        @SerializedName("effectiveFrom")
        public Long effectiveFrom;

        public Long getEffectiveTo() {
            return effectiveTo;
        }

        public void setEffectiveTo(Long effectiveTo) {
            this.effectiveTo = effectiveTo;
        }

        public Long getEffectiveFrom() {
            return effectiveFrom;
        }

        public void setEffectiveFrom(Long effectiveFrom) {
            this.effectiveFrom = effectiveFrom;
        }

    }

    /**
     * The data list is typed List<Object>, so Gson fills it with its generic values: JSON objects
     * become maps, arrays become lists, and numbers become Double. A sent 3 therefore reads back
     * as 3.0.
     */
    public class RedeemContentInfo {

        @SerializedName("data")
        public List<Object> data = null;
        @SerializedName("message")
        public String message;
        /**
         * Taken as sent. Nothing here compares it with data.size().
         */
        @SerializedName("count")
        public Integer count;
        @SerializedName("dataType")
        public String dataType;

        public List<Object> getData() {
            return data;
        }

        public void setData(List<Object> data) {
            this.data = data;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public Integer getCount() {
            return count;
        }

        public void setCount(Integer count) {
            this.count = count;
        }

        public String getDataType() {
            return dataType;
        }

        public void setDataType(String dataType) {
            this.dataType = dataType;
        }

    }

    public class RedeemedPackage {

        /**
         * Java reserves the word package, so the field carries a leading underscore and
         * SerializedName maps it back to the JSON key "package".
         */
        @SerializedName("package")
        public RedeemedPackageInfo _package;
        @SerializedName("activationDuration")
        public ActivationDuration activationDuration;

        public RedeemedPackageInfo getRedeemedPackageInfo() {
            return _package;
        }

        public void setRedeemedPackageInfo(RedeemedPackageInfo _package) {
            this._package = _package;
        }

        public ActivationDuration getActivationDuration() {
            return activationDuration;
        }

        public void setActivationDuration(ActivationDuration activationDuration) {
            this.activationDuration = activationDuration;
        }

    }

    /**
     * Details of one redeemed package. Prices are Double and flags are Boolean, so each one may be
     * null when its key is missing.
     */
    public class RedeemedPackageInfo {

        @SerializedName("durationCode")
        public String durationCode;
        /**
         * Untyped, like data in RedeemContentInfo, so each element arrives as a generic Gson map
         * rather than a typed discount object.
         */
        @SerializedName("discountInfo")
        public List<Object> discountInfo = null;
        @SerializedName("expiryDate")
        public Long expiryDate;
        @SerializedName("packageMasterId")
        public Integer packageMasterId;
        @SerializedName("currency")
        public String currency;
        @SerializedName("name")
        public String name;
        /**
         * Reuses the Attributes type nested in PackageInfo instead of defining its own.
         */
        @SerializedName("attributes")
        public PackageInfo.Attributes attributes;
        @SerializedName("id")
        public Integer id;
        @SerializedName("salePrice")
        public Double salePrice;
        @SerializedName("listPrice")
        public Double listPrice;
        /**
         * Exposed through getIsSubscribed. A missing key leaves null, so a test like if
         * (info.getIsSubscribed()) throws on unboxing.
         */
        @SerializedName("isSubscribed")
        public Boolean isSubscribed;

        public String getDurationCode() {
            return durationCode;
        }

        public void setDurationCode(String durationCode) {
            this.durationCode = durationCode;
        }

        public List<Object> getDiscountInfo() {
            return discountInfo;
        }

        public void setDiscountInfo(List<Object> discountInfo) {
            this.discountInfo = discountInfo;
        }

        public Long getExpiryDate() {
            return expiryDate;
        }

        public void setExpiryDate(Long expiryDate) {
            this.expiryDate = expiryDate;
        }

        public Integer getPackageMasterId() {
            return packageMasterId;
        }

        public void setPackageMasterId(Integer packageMasterId) {
            this.packageMasterId = packageMasterId;
        }

        public String getCurrency() {
            return currency;
        }

        public void setCurrency(String currency) {
            this.currency = currency;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public PackageInfo.Attributes getAttributes() {
            return attributes;
        }

        public void setAttributes(PackageInfo.Attributes attributes) {
            this.attributes = attributes;
        }

        public Integer getId() {
            return id;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public Double getSalePrice() {
            return salePrice;
        }

        public void setSalePrice(Double salePrice) {
            this.salePrice = salePrice;
        }

        public Double getListPrice() {
            return listPrice;
        }

        public void setListPrice(Double listPrice) {
            this.listPrice = listPrice;
        }

        public Boolean getIsSubscribed() {
            return isSubscribed;
        }

        public void setIsSubscribed(Boolean isSubscribed) {
            this.isSubscribed = isSubscribed;
        }

    }

    /**
     * Descriptive data for the master pack of an activated package. The features list stays
     * untyped, as List<Object>.
     */
    public class RedeemMasterPack {

        @SerializedName("image")
        public String image;
        @SerializedName("description")
        public String description;
        @SerializedName("name")
        public String name;
        @SerializedName("packageType")
        public String packageType;
        @SerializedName("id")
        public Integer id;
        @SerializedName("code")
        public String code;
        /**
         * Null when the key is absent, because of the explicit initializer.
         */
        @SerializedName("features")
        public List<Object> features = null;

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPackageType() {
            return packageType;
        }

        public void setPackageType(String packageType) {
            this.packageType = packageType;
        }

        public Integer getId() {
            return id;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public List<Object> getFeatures() {
            return features;
        }

        public void setFeatures(List<Object> features) {
            this.features = features;
        }

    }

    /**
     * Same shape as RedeemedPackage, but its "package" key is read as a RedeemContentInfo rather
     * than a RedeemedPackageInfo, alongside the same kind of activation window.
     */
    public class Package {

        @SerializedName("package")
        public RedeemContentInfo _package;
        @SerializedName("activationDuration")
        public ActivationDuration activationDuration;

        public RedeemContentInfo getPackage() {
            return _package;
        }

        public void setPackage(RedeemContentInfo _package) {
            this._package = _package;
        }

        public ActivationDuration getActivationDuration() {
            return activationDuration;
        }

        public void setActivationDuration(ActivationDuration activationDuration) {
            this.activationDuration = activationDuration;
        }

    }
}
