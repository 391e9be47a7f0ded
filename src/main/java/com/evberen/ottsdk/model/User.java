/*
 * Holds one user account record as Gson maps it from JSON, with nested objects going into the
 * inner classes Attributes, PartnerDetails and Clevertap, and arrays into lists of UserPackage and
 * ProfileParentalDetails. Fields are public and are also reached through getters and setters that
 * only read or assign them, with no checks or conversion. Reading a field directly and calling its
 * getter therefore give the same value. Every field, here and in the inner classes, has a boxed or
 * reference type, so a key missing from the JSON leaves null rather than 0 or false. No accessor
 * depends on call order or touches any field but its own.
 */
package com.evberen.ottsdk.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class User {

    /**
     * Boxed Integer: null when the key is absent or JSON null, so unboxing it into an int without
     * a check throws NullPointerException.
     */
    @SerializedName("actionCode")
    public Integer actionCode;
    /**
     * Kept as the single string the JSON delivers; nothing here splits it into separate values, so
     * any parsing is left to callers.
     */
    @SerializedName("allNetworks")
    public String allNetworks;
    @SerializedName("attributes")
    public Attributes attributes;
    @SerializedName("authToken")
    public String authToken;
    @SerializedName("credits")
    public Long credits;
    @SerializedName("dishUserId")
    public Long dishUserId;
    /**
     * A Long, separate from Attributes.date_of_birth, which is a String. The two are filled from
     * different keys, and nothing here keeps them in step or converts one into the other.
     */
    @SerializedName("dob")
    public Long dob;
    @SerializedName("email")
    public String email;
    /**
     * A Long, while userId is an Integer; the two come from different keys and no code here
     * relates them.
     */
    @SerializedName("externalUserId")
    public Long externalUserId;
    @SerializedName("firstName")
    public String firstName;
    @SerializedName("gender")
    public String gender;
    /**
     * Unlike the other two Boolean flags, this one has only the
     * getFreetrialAvailed/setFreetrialAvailed pair and no getIsFreetrialAvailed variant.
     */
    @SerializedName("isFreetrialAvailed")
    public Boolean isFreetrialAvailed;
    /**
     * Reached through two accessor pairs, getIsEmailVerified/setIsEmailVerified and
     * getEmailVerified/setEmailVerified, which all read or write this one field. A value set
     * through either setter is returned by both getters.
     */
    @SerializedName("isEmailVerified")
    public Boolean isEmailVerified;
    /**
     * Same arrangement as isEmailVerified: getIsPhoneNumberVerified and getPhoneNumberVerified,
     * and their two setters, all share this field.
     */
    @SerializedName("isPhoneNumberVerified")
    public Boolean isPhoneNumberVerified;
    @SerializedName("languages")
    public String languages;
    @SerializedName("lastName")
    public String lastName;
    /**
     * Plain Integer with no constants or range check defined here, so any number the JSON carries
     * is stored unchanged, as are status and userCategory below.
     */
    @SerializedName("loginMode")
    public Integer loginMode;
    @SerializedName("message")
    public String message;
    @SerializedName("name")
    public String name;
    /**
     * The explicit null matches the default. If the JSON lacks "packages" the list stays null, so
     * callers must check before iterating. An empty JSON array gives an empty list instead.
     */
    @SerializedName("packages")
    public List<UserPackage> packages = null;
    @SerializedName("partnerDetails")
    public PartnerDetails partnerDetails;
    @SerializedName("phoneNumber")
    public String phoneNumber;
    /**
     * A separate value from the profileId carried by each ProfileParentalDetails entry; nothing
     * here matches this one against the list.
     */
    @SerializedName("profileId")
    public Integer profileId;
    /**
     * Same null rule as packages: a missing key leaves null, while [] gives an empty list.
     */
    @SerializedName("profileParentalDetails")
    public List<ProfileParentalDetails> profileParentalDetails = null;

    /**
     * These three reporter fields are top-level Strings, while reporterLicense, reporterStatus and
     * reporterFullName live in Attributes. Nothing here copies values between the two places.
     */
    @SerializedName("reporterAddress")
    public String reporterAddress;
    @SerializedName("reporterArtStyle")
    public String reporterArtStyle;
    @SerializedName("reporterInfo")
    public String reporterInfo;
    @SerializedName("status")
    public Integer status;
    @SerializedName("subscribedNetworks")
    public String subscribedNetworks;
    @SerializedName("swagToken")
    public String swagToken;
    @SerializedName("userCategory")
    public Integer userCategory;
    @SerializedName("userId")
    public Integer userId;
    /**
     * Filled from the nested "clevertap" JSON object; stays null when that key is absent.
     */
    @SerializedName("clevertap")
    public Clevertap clevertap;

    public Integer getActionCode() {
        return actionCode;
    }

    public String getAllNetworks() {
        return allNetworks;
    }

    public Attributes getAttributes() {
        return attributes;
    }

    public String getAuthToken() {
        return authToken;
    }

    public Long getCredits() {
        return credits;
    }

    public Long getDishUserId() {
        return dishUserId;
    }

    public Long getDob() {
        return dob;
    }

    public String getEmail() {
        return email;
    }

    public Long getExternalUserId() {
        return externalUserId;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getGender() {
        return gender;
    }

    public PartnerDetails getPartnerDetails() {
        return partnerDetails;
    }

    /**
     * Returns the same field as getEmailVerified, so the two never disagree.
     */
    public Boolean getIsEmailVerified() {
        return isEmailVerified;
    }

    /**
     * Returns the same field as getPhoneNumberVerified.
     */
    public Boolean getIsPhoneNumberVerified() {
        return isPhoneNumberVerified;
    }

    public String getLanguages() {
        return languages;
    }

    public String getLastName() {
        return lastName;
    }

    public Integer getLoginMode() {
        return loginMode;
    }

    public String getMessage() {
        return message;
    }

    public String getName() {
        return name;
    }

    public String getPhoneNumber() {

        return phoneNumber;
    }


    public Integer getProfileId() {
        return profileId;
    }


    public String getReporterAddress() {
        return reporterAddress;
    }

    public String getReporterArtStyle() {
        return reporterArtStyle;
    }

    public String getReporterInfo() {
        return reporterInfo;
    }

    public Integer getStatus() {
        return status;
    }

    public String getSubscribedNetworks() {
        return subscribedNetworks;
    }

    public String getSwagToken() {
        return swagToken;
    }

    public Integer getUserCategory() {
        return userCategory;
    }

    public Integer getUserId() {
        return userId;
    }

    public void setActionCode(Integer actionCode) {
        this.actionCode = actionCode;
    }

    public void setAllNetworks(String allNetworks) {
        this.allNetworks = allNetworks;
    }

    public void setAttributes(Attributes attributes) {
        this.attributes = attributes;
    }

    public void setAuthToken(String authToken) {
        this.authToken = authToken;
    }

    public void setCredits(Long credits) {
        this.credits = credits;
    }

    public void setDishUserId(Long dishUserId) {
        this.dishUserId = dishUserId;
    }

    public void setDob(Long dob) {
        this.dob = dob;
    }

    public void setEmail(String email) {
        this.email = email;
    }



    public void setExternalUserId(Long externalUserId) {
        this.externalUserId = externalUserId;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    /**
     * Writes the same field as setEmailVerified, so the last call through either setter wins.
     */
    public void setIsEmailVerified(Boolean isEmailVerified) {
        this.isEmailVerified = isEmailVerified;
    }

    /**
     * Writes the same field as setPhoneNumberVerified.
     */
    public void setIsPhoneNumberVerified(Boolean isPhoneNumberVerified) {
        this.isPhoneNumberVerified = isPhoneNumberVerified;
    }
    /**
     * Returns isEmailVerified exactly as getIsEmailVerified does, only without the "is" prefix.
     * The result is a boxed Boolean, so if (user.getEmailVerified()) throws NullPointerException
     * when the key was absent.
     */
    public Boolean getEmailVerified() {
        return isEmailVerified;
    }

    /**
     * Only accessor for isFreetrialAvailed; may return null when the key was absent.
     */
    public Boolean getFreetrialAvailed() {
        return isFreetrialAvailed;
    }

    /**
     * Assigns without this. because the parameter emailVerified has a different name from the
     * field isEmailVerified, so nothing is shadowed.
     */
    public void setEmailVerified(Boolean emailVerified) {
        isEmailVerified = emailVerified;
    }

    /**
     * As in setEmailVerified, the parameter name differs from the field, so no this. is needed.
     */
    public void setFreetrialAvailed(Boolean freetrialAvailed) {
        isFreetrialAvailed = freetrialAvailed;
    }

    /**
     * Second getter for isPhoneNumberVerified, matching getIsPhoneNumberVerified.
     */
    public Boolean getPhoneNumberVerified() {
        return isPhoneNumberVerified;
    }

    /**
     * Second setter for isPhoneNumberVerified; its effect equals setIsPhoneNumberVerified.
     */
    public void setPhoneNumberVerified(Boolean phoneNumberVerified) {
        isPhoneNumberVerified = phoneNumberVerified;
    }

    public void setLanguages(String languages) {
        this.languages = languages;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setLoginMode(Integer loginMode) {
        this.loginMode = loginMode;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setName(String name) {
        this.name = name;
    }


    public void setPartnerDetails(PartnerDetails partnerDetails) {
        this.partnerDetails = partnerDetails;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setProfileId(Integer profileId) {
        this.profileId = profileId;
    }


    public void setReporterAddress(String reporterAddress) {
        this.reporterAddress = reporterAddress;
    }

    public void setReporterArtStyle(String reporterArtStyle) {
        this.reporterArtStyle = reporterArtStyle;
    }

    public void setReporterInfo(String reporterInfo) {
        this.reporterInfo = reporterInfo;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setSubscribedNetworks(String subscribedNetworks) {
        this.subscribedNetworks = subscribedNetworks;
    }

    public void setSwagToken(String swagToken) {
        this.swagToken = swagToken;
    }

    public void setUserCategory(Integer userCategory) {
        this.userCategory = userCategory;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing entries through it changes
     * this User, and the result may be null.
     */
    public List<UserPackage> getPackages() {
        return packages;
    }

    /**
     * Keeps a reference to the caller's list, so later edits to that list show through
     * getPackages.
     */
    public void setPackages(List<UserPackage> packages) {
        this.packages = packages;
    }

    /**
     * Keeps a reference to the caller's list; passing null makes getProfileParentalDetails return
     * null.
     */
    public void setProfileParentalDetails(
            List<ProfileParentalDetails> profileParentalDetails) {
        this.profileParentalDetails = profileParentalDetails;
    }


    /**
     * Returns the stored list itself, or null when the key was absent.
     */
    public List<ProfileParentalDetails> getProfileParentalDetails() {
        return profileParentalDetails;
    }


    public Clevertap getClevertap() {
        return clevertap;
    }

    public void setClevertap(Clevertap clevertap) {
        this.clevertap = clevertap;
    }


    /**
     * A non-static inner class, so each instance is tied to an enclosing User, and code that
     * builds one by hand needs that instance, as in user.new Attributes(). Its fields mirror the
     * nested "attributes" JSON object, and all of them are Strings.
     */
    public class Attributes {


        @SerializedName("currency")
        public String currency;
        @SerializedName("timezone")
        public String timezone;
        @SerializedName("videoQuality")
        public String videoQuality;
        @SerializedName("displayLanguage")
        public String displayLanguage;

        /**
         * The JSON key is display_lang_code, so the wire name and the Java name differ. Its getter
         * and setter sit at the end of the class, apart from those of displayLanguage.
         */
        @SerializedName("display_lang_code")
        public String displayLanguageCode;

        @SerializedName("tvGuideSortOrder")
        public String tvGuideSortOrder;

        /**
         * Text only; no date parsing or format check is done on it here.
         */
        @SerializedName("date_of_birth")
        public String date_of_birth;
        @SerializedName("board")
        public String board;
        @SerializedName("grade")
        public String grade;
        /**
         * Read from the key selected_lang_codes as one String, not a list, so several codes stay
         * joined as delivered.
         */
        @SerializedName("selected_lang_codes")
        public String selectedLangCodes;
        @SerializedName("targeted_exam")
        public String targetedExam;
        @SerializedName("iit_jee_neet_application_no")
        public String iit_jee_neet_application_no;
        @SerializedName("lms_user_id")
        public String lms_user_id;
        @SerializedName("lms_user_name")
        public String lms_user_name;
        @SerializedName("lms_password")
        public String lms_password;
        @SerializedName("zoneId")
        public String zoneId;
        @SerializedName("reporterLicense")
        public String reporterLicense;
        @SerializedName("reporterStatus")
        public String reporterStatus;
        @SerializedName("reporterFullName")
        public String reporterFullName;
        @SerializedName("artistCode")
        public String artistCode;
        /**
         * A String rather than a Boolean, so any true or false test must compare text. Gson's
         * string adapter also accepts a JSON true and stores it as "true".
         */
        @SerializedName("isArtist")
        public String isArtist;
        @SerializedName("bio")
        public String bio;
        @SerializedName("experience")
        public String experience;


        public String getCurrency() {
            return currency;
        }

        public String getTimezone() {
            return timezone;
        }

        public String getVideoQuality() {
            return videoQuality;
        }

        public String getDisplayLanguage() {
            return displayLanguage;
        }


        public String getTvGuideSortOrder() {
            return tvGuideSortOrder;
        }


        public String getDate_of_birth() {
            return date_of_birth;
        }

        public String getBoard() {
            return board;
        }

        public String getGrade() {
            return grade;
        }

        public String getSelectedLangCodes() {
            return selectedLangCodes;
        }

        public String getTargetedExam() {
            return targetedExam;
        }

        public String getIit_jee_neet_application_no() {
            return iit_jee_neet_application_no;
        }

        public String getLms_user_id() {
            return lms_user_id;
        }

        public String getLms_user_name() {
            return lms_user_name;
        }

        public String getLms_password() {
            return lms_password;
        }

        public String getZoneId() {
            return zoneId;
        }

        public String getReporterLicense() {
            return reporterLicense;
        }

        public String getReporterStatus() {
            return reporterStatus;
        }

        public String getReporterFullName() {
            return reporterFullName;
        }

        public String getArtistCode() {
            return artistCode;
        }

        public String getIsArtist() {
            return isArtist;
        }

        public String getBio() {
            return bio;
        }

        public String getExperience() {
            return experience;
        }

        public String getDisplayLanguageCode() {
            return displayLanguageCode;
        }

        public void setCurrency(String currency) {
            this.currency = currency;
        }

        public void setTimezone(String timezone) {
            this.timezone = timezone;
        }

        public void setVideoQuality(String videoQuality) {
            this.videoQuality = videoQuality;
        }

        public void setDisplayLanguage(String displayLanguage) {
            this.displayLanguage = displayLanguage;
        }


        public void setTvGuideSortOrder(String tvGuideSortOrder) {
            this.tvGuideSortOrder = tvGuideSortOrder;
        }


        public void setDate_of_birth(String date_of_birth) {
            this.date_of_birth = date_of_birth;
        }

        public void setBoard(String board) {
            this.board = board;
        }

        public void setGrade(String grade) {
            this.grade = grade;
        }

        public void setSelectedLangCodes(String selectedLangCodes) {
            this.selectedLangCodes = selectedLangCodes;
        }

        public void setTargetedExam(String targetedExam) {
            this.targetedExam = targetedExam;
        }

        public void setIit_jee_neet_application_no(String iit_jee_neet_application_no) {
            this.iit_jee_neet_application_no = iit_jee_neet_application_no;
        }

        public void setLms_user_id(String lms_user_id) {
            this.lms_user_id = lms_user_id;
        }

        public void setLms_user_name(String lms_user_name) {
            this.lms_user_name = lms_user_name;
        }

        public void setLms_password(String lms_password) {
            this.lms_password = lms_password;
        }

        public void setZoneId(String zoneId) {
            this.zoneId = zoneId;
        }

        public void setReporterLicense(String reporterLicense) {
            this.reporterLicense = reporterLicense;
        }

        public void setReporterStatus(String reporterStatus) {
            this.reporterStatus = reporterStatus;
        }

        public void setReporterFullName(String reporterFullName) {
            this.reporterFullName = reporterFullName;
        }

        public void setArtistCode(String artistCode) {
            this.artistCode = artistCode;
        }

        public void setIsArtist(String isArtist) {
            this.isArtist = isArtist;
        }

        public void setBio(String bio) {
            this.bio = bio;
        }

        public void setExperience(String experience) {
            this.experience = experience;
        }

        public void setDisplayLanguageCode(String displayLanguageCode) {
            this.displayLanguageCode = displayLanguageCode;
        }
    }

    /**
     * A non-static inner class for one entry of User.profileParentalDetails. Its Boolean getters
     * and setters drop the "is" prefix of their fields, so getPinExpired reads isPinExpired and
     * setChildren writes isChildren.
     */
    public class ProfileParentalDetails {

        @SerializedName("isParentalControlEnabled")
        public Boolean isParentalControlEnabled;
        /**
         * Separate from ratingDesc, profileRating and profileRatingDesc: each of the four is
         * filled from its own key, and nothing here ties them together.
         */
        @SerializedName("ratings")
        public String ratings;
        @SerializedName("isPinExpired")
        public Boolean isPinExpired;
        @SerializedName("isPinAvailable")
        public Boolean isPinAvailable;
        @SerializedName("isChildren")
        public Boolean isChildren;
        @SerializedName("ratingDesc")
        public String ratingDesc;
        @SerializedName("isProfileLockActive")
        public Boolean isProfileLockActive;
        @SerializedName("profileId")
        public Integer profileId;
        @SerializedName("profileRatingDesc")
        public String profileRatingDesc;
        @SerializedName("isMasterProfile")
        public Boolean isMasterProfile;
        @SerializedName("name")
        public String name;
        /**
         * Has no "is" prefix, so its accessors keep the full name, as getAddProfilePinEnable.
         */
        @SerializedName("addProfilePinEnable")
        public Boolean addProfilePinEnable;
        @SerializedName("profileRating")
        public String profileRating;
        @SerializedName("imageUrl")
        public String imageUrl;
        @SerializedName("langs")
        public String langs;

        public Boolean getParentalControlEnabled() {
            return isParentalControlEnabled;
        }

        public String getRatings() {
            return ratings;
        }

        public Boolean getPinExpired() {
            return isPinExpired;
        }

        public Boolean getPinAvailable() {
            return isPinAvailable;
        }

        public Boolean getChildren() {
            return isChildren;
        }

        public String getRatingDesc() {
            return ratingDesc;
        }

        public Boolean getProfileLockActive() {
            return isProfileLockActive;
        }

        public Integer getProfileId() {
            return profileId;
        }

        public String getProfileRatingDesc() {
            return profileRatingDesc;
        }

        public Boolean getMasterProfile() {
            return isMasterProfile;
        }

        public String getName() {
            return name;
        }

        public Boolean getAddProfilePinEnable() {
            return addProfilePinEnable;
        }

        public String getProfileRating() {
            return profileRating;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public String getLangs() {
            return langs;
        }

        /**
         * The parameter has the same name as the field, so this. is required; without it the
         * assignment would only set the parameter to itself and leave the field untouched.
         */
        public void setParentalControlEnabled(Boolean isParentalControlEnabled) {
            this.isParentalControlEnabled = isParentalControlEnabled;
        }

        public void setRatings(String ratings) {
            this.ratings = ratings;
        }

        public void setPinExpired(Boolean isPinExpired) {
            this.isPinExpired = isPinExpired;
        }

        public void setPinAvailable(Boolean isPinAvailable) {
            this.isPinAvailable = isPinAvailable;
        }

        public void setChildren(Boolean isChildren) {
            this.isChildren = isChildren;
        }

        public void setRatingDesc(String ratingDesc) {
            this.ratingDesc = ratingDesc;
        }

        public void setProfileLockActive(Boolean isProfileLockActive) {
            this.isProfileLockActive = isProfileLockActive;
        }

        public void setProfileId(Integer profileId) {
            this.profileId = profileId;
        }

        public void setProfileRatingDesc(String profileRatingDesc) {
            this.profileRatingDesc = profileRatingDesc;
        }

        public void setMasterProfile(Boolean isMasterProfile) {
            this.isMasterProfile = isMasterProfile;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setAddProfilePinEnable(Boolean addProfilePinEnable) {
            this.addProfilePinEnable = addProfilePinEnable;
        }

        public void setProfileRating(String profileRating) {
            this.profileRating = profileRating;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public void setLangs(String langs) {
            this.langs = langs;
        }
    }

    /**
     * A non-static inner class for one entry of User.packages, built by Gson from each element of
     * the "packages" array.
     */
    public class UserPackage {

        @SerializedName("name")
        public String name;
        /**
         * The JSON key is mpId, so renaming this field or its accessors does not change what Gson
         * reads.
         */
        @SerializedName("mpId")
        public Integer masterPackId;
        /**
         * Stored as delivered; nothing here checks that expiryDate falls after effectiveFrom, and
         * either may be null.
         */
        @SerializedName("effectiveFrom")
        public Long effectiveFrom;
        @SerializedName("recurrenceStatus")
        public String recurrenceStatus;
        @SerializedName("expiryDate")
        public Long expiryDate;
        @SerializedName("id")
        public Integer id;

        public Long getEffectiveFrom() {
            return effectiveFrom;
        }

        public Long getExpiryDate() {
            return expiryDate;
        }

        public Integer getId() {
            return id;
        }

        public Integer getMasterPackId() {
            return masterPackId;
        }

        public String getName() {
            return name;
        }

        public String getRecurrenceStatus() {
            return recurrenceStatus;
        }

        public void setEffectiveFrom(Long effectiveFrom) {
            this.effectiveFrom = effectiveFrom;
        }

        public void setExpiryDate(Long expiryDate) {
            this.expiryDate = expiryDate;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public void setMasterPackId(Integer masterPackId) {
            this.masterPackId = masterPackId;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setRecurrenceStatus(String recurrenceStatus) {
            this.recurrenceStatus = recurrenceStatus;
        }
    }

    /**
     * A non-static inner class for the nested "partnerDetails" object: three String fields with
     * plain accessors.
     */
    public class PartnerDetails {

        @SerializedName("code")
        public String code;
        @SerializedName("imageUrl")
        public String imageUrl;
        @SerializedName("name")
        public String name;

        public String getCode() {
            return code;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public String getName() {
            return name;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * A non-static inner class for the nested "clevertap" object. All four fields are Strings
     * taken as delivered, and activeNetworks is not split into separate values.
     */
    public class Clevertap {

        @SerializedName("activeNetworks")
        public String activeNetworks;
        @SerializedName("customerType")
        public String customerType;
        @SerializedName("operatorName")
        public String operatorName;
        @SerializedName("packageName")
        public String packageName;

        public String getActiveNetworks() {
            return activeNetworks;
        }

        public String getCustomerType() {
            return customerType;
        }

        public String getOperatorName() {
            return operatorName;
        }

        public String getPackageName() {
            return packageName;
        }

        public void setActiveNetworks(String activeNetworks) {
            this.activeNetworks = activeNetworks;
        }

        public void setCustomerType(String customerType) {
            this.customerType = customerType;
        }

        public void setOperatorName(String operatorName) {
            this.operatorName = operatorName;
        }

        public void setPackageName(String packageName) {
            this.packageName = packageName;
        }
    }
}
