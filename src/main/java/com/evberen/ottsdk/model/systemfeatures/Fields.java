/*
 * Holds one block of system-feature settings that Gson fills from JSON through the @SerializedName
 * keys, and that Android can pass between components as a Parcelable. Every setting is a public
 * field with a plain getter and setter, so reads and writes through either route touch the same
 * state, and nothing is validated or converted. Parceling runs through writeToParcel on the
 * sending side and through the Fields(Parcel) constructor, reached via CREATOR, on the receiving
 * side. readFromParcel repeats that constructor's reads on an existing object, so all three must
 * walk the 32 fields in the same order with the same read/write call per field.
 */
package com.evberen.ottsdk.model.systemfeatures;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Gson leaves a field null when its key is absent from the JSON object, so any getter here can
 * return null and callers must check before use.
 */
public class Fields implements Parcelable {

    @SerializedName("value")
    public String value;

    @SerializedName("verify_otp_for_email_update")
    public String verifyOtpForEmailUpdate;

    @SerializedName("verify_otp_for_mobile_update")
    public String verifyOtpForMobileUpdate;

    /**
     * Numeric-looking settings such as this one are declared String, so the value is held as text
     * and callers must parse it themselves, for example Integer.parseInt("6") giving 6. By
     * contrast, length, expiry_duration, pull_interval and image_size are Integer, so Gson parses
     * those.
     */
    @SerializedName("otp_length")
    public String otpLength;

    @SerializedName("verification_type_for_mobile_update")
    public String verificationTypeForMobileUpdate;

    @SerializedName("forgot_password_identifier_type")
    public String forgotPasswordIdentifierType;

    @SerializedName("otp_expiry_duration_in_minutes")
    public String otpExpiryDurationInMinutes;

    @SerializedName("verification_type_for_email_update")
    public String verificationTypeForEmailUpdate;

    @SerializedName("max_otp_resend_attempts")
    public String maxOtpResendAttempts;

    @SerializedName("otp_verification_order")
    public String otpVerificationOrder;

    @SerializedName("otp_resend_time")
    public String otpResendTime;

    @SerializedName("signin")
    public String signin;

    @SerializedName("signup")
    public String signup;

    @SerializedName("payment")
    public String payment;

    @SerializedName("stream")
    public String stream;

    @SerializedName("max_profile_limit")
    public String maxProfileLimit;

    @SerializedName("is_userprofiles_supported")
    public String isUserprofilesSupported;

    @SerializedName("age")
    public String age;

    @SerializedName("gender")
    public String gender;

    @SerializedName("isEmailSupported")
    public String isEmailSupported;

    @SerializedName("isMobileSupported")
    public String isMobileSupported;

    @SerializedName("pin_expiry_duration_in_sec_client")
    public String pin_expiry_duration_in_sec_client;

    /**
     * The Integer and Boolean wrappers, rather than int and boolean, let a missing key stay null
     * instead of defaulting to 0 or false; that is why these fields are parceled with
     * writeValue/readValue below.
     */
    @SerializedName("length")
    public Integer length;

    /**
     * Unboxing this into a boolean, as in if (getIs_enabled()), throws NullPointerException when
     * the key was absent, so use Boolean.TRUE.equals(...) or check for null first.
     */
    @SerializedName("is_enabled")
    public Boolean is_enabled;

    @SerializedName("expiry_duration")
    public Integer expiry_duration;



    @SerializedName("pull_interval")
    public Integer pull_interval;

    @SerializedName("image_extension")
    public String image_extension;

    @SerializedName("image_size")
    public Integer image_size;


    @SerializedName("getOtp")
    public String getOtp;

    @SerializedName("resendOtp")
    public String resendOtp;

    @SerializedName("verifyOtp")
    public String verifyOtp;

    @SerializedName("isForgotPasswordSupported")
    public String isForgotPasswordSupported;

    /**
     * Keeps a no-argument constructor available alongside Fields(Parcel); Gson uses it to create
     * instances before setting fields by reflection.
     */
    public Fields() {
    }

    public String getAge() {
        return age;
    }

    public Integer getExpiry_duration() {
        return expiry_duration;
    }

    public String getForgotPasswordIdentifierType() {
        return forgotPasswordIdentifierType;
    }

    public String getGender() {
        return gender;
    }

    public String getGetOtp() {
        return getOtp;
    }

    public String getImage_extension() {
        return image_extension;
    }

    public Integer getImage_size() {
        return image_size;
    }

    public String getIsEmailSupported() {
        return isEmailSupported;
    }

    public String getIsForgotPasswordSupported() {
        return isForgotPasswordSupported;
    }

    public String getIsMobileSupported() {
        return isMobileSupported;
    }

    public String getIsUserprofilesSupported() {
        return isUserprofilesSupported;
    }

    public Boolean getIs_enabled() {
        return is_enabled;
    }

    public Integer getLength() {
        return length;
    }

    public String getMaxOtpResendAttempts() {
        return maxOtpResendAttempts;
    }

    public String getMaxProfileLimit() {
        return maxProfileLimit;
    }

    public String getOtpExpiryDurationInMinutes() {
        return otpExpiryDurationInMinutes;
    }

    public String getOtpLength() {
        return otpLength;
    }

    public String getOtpResendTime() {
        return otpResendTime;
    }

    public String getOtpVerificationOrder() {
        return otpVerificationOrder;
    }

    public String getPayment() {
        return payment;
    }

    public String getPin_expiry_duration_in_sec_client() {
        return pin_expiry_duration_in_sec_client;
    }

    public Integer getPull_interval() {
        return pull_interval;
    }

    public String getResendOtp() {
        return resendOtp;
    }

    public String getSignin() {
        return signin;
    }

    public String getSignup() {
        return signup;
    }

    public String getStream() {
        return stream;
    }

    public String getValue() {
        return value;
    }

    public String getVerificationTypeForEmailUpdate() {
        return verificationTypeForEmailUpdate;
    }

    public String getVerificationTypeForMobileUpdate() {
        return verificationTypeForMobileUpdate;
    }

    public String getVerifyOtp() {
        return verifyOtp;
    }

    public String getVerifyOtpForEmailUpdate() {
        return verifyOtpForEmailUpdate;
    }

    public String getVerifyOtpForMobileUpdate() {
        return verifyOtpForMobileUpdate;
    }

    /**
     * Overwrites every field of an existing instance from the parcel, using the same 32-step order
     * as Fields(Parcel). Any change to writeToParcel or to the constructor must be made here too,
     * or values land in the wrong fields.
     */
    public void readFromParcel(Parcel in) {
        value = in.readString();
        verifyOtpForEmailUpdate = in.readString();
        verifyOtpForMobileUpdate = in.readString();
        otpLength = in.readString();
        verificationTypeForMobileUpdate = in.readString();
        forgotPasswordIdentifierType = in.readString();
        otpExpiryDurationInMinutes = in.readString();
        verificationTypeForEmailUpdate = in.readString();
        maxOtpResendAttempts = in.readString();
        otpVerificationOrder = in.readString();
        otpResendTime = in.readString();
        signin = in.readString();
        signup = in.readString();
        payment = in.readString();
        stream = in.readString();
        maxProfileLimit = in.readString();
        isUserprofilesSupported = in.readString();
        age = in.readString();
        gender = in.readString();
        isEmailSupported = in.readString();
        isMobileSupported = in.readString();
        pin_expiry_duration_in_sec_client = in.readString();
        // readValue returns Object, so the cast restores the wrapper type. It returns null when
        // writeValue stored null, which keeps a missing length null rather than 0. The class
        // loader argument is the one used to resolve the stored type.
        length = ((Integer) in.readValue((Integer.class.getClassLoader())));
        is_enabled = ((Boolean) in.readValue((Boolean.class.getClassLoader())));
        expiry_duration = ((Integer) in.readValue((Integer.class.getClassLoader())));
        pull_interval = ((Integer) in.readValue((Integer.class.getClassLoader())));
        // image_extension sits between two writeValue slots, so its readString must stay at
        // exactly this position. A mismatched read method would misread that slot and shift every
        // later field.
        image_extension = in.readString();
        image_size = ((Integer) in.readValue((Integer.class.getClassLoader())));
        getOtp = in.readString();
        resendOtp = in.readString();
        verifyOtp = in.readString();
        isForgotPasswordSupported = in.readString();
    }

    public void setAge(String age) {
        this.age = age;
    }

    public void setExpiry_duration(Integer expiry_duration) {
        this.expiry_duration = expiry_duration;
    }

    public void setForgotPasswordIdentifierType(String forgotPasswordIdentifierType) {
        this.forgotPasswordIdentifierType = forgotPasswordIdentifierType;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setGetOtp(String getOtp) {
        this.getOtp = getOtp;
    }

    public void setImage_extension(String image_extension) {
        this.image_extension = image_extension;
    }

    public void setImage_size(Integer image_size) {
        this.image_size = image_size;
    }

    public void setIsEmailSupported(String isEmailSupported) {
        this.isEmailSupported = isEmailSupported;
    }

    public void setIsForgotPasswordSupported(String isForgotPasswordSupported) {
        this.isForgotPasswordSupported = isForgotPasswordSupported;
    }

    public void setIsMobileSupported(String isMobileSupported) {
        this.isMobileSupported = isMobileSupported;
    }

    public void setIsUserprofilesSupported(String isUserprofilesSupported) {
        this.isUserprofilesSupported = isUserprofilesSupported;
    }

    public void setIs_enabled(Boolean is_enabled) {
        this.is_enabled = is_enabled;
    }

    public void setLength(Integer length) {
        this.length = length;
    }

    public void setMaxOtpResendAttempts(String maxOtpResendAttempts) {
        this.maxOtpResendAttempts = maxOtpResendAttempts;
    }

    public void setMaxProfileLimit(String maxProfileLimit) {
        this.maxProfileLimit = maxProfileLimit;
    }

    public void setOtpExpiryDurationInMinutes(String otpExpiryDurationInMinutes) {
        this.otpExpiryDurationInMinutes = otpExpiryDurationInMinutes;
    }

    public void setOtpLength(String otpLength) {
        this.otpLength = otpLength;
    }

    public void setOtpResendTime(String otpResendTime) {
        this.otpResendTime = otpResendTime;
    }

    public void setOtpVerificationOrder(String otpVerificationOrder) {
        this.otpVerificationOrder = otpVerificationOrder;
    }

    public void setPayment(String payment) {
        this.payment = payment;
    }

    public void setPin_expiry_duration_in_sec_client(String pin_expiry_duration_in_sec_client) {
        this.pin_expiry_duration_in_sec_client = pin_expiry_duration_in_sec_client;
    }

    public void setPull_interval(Integer pull_interval) {
        this.pull_interval = pull_interval;
    }

    public void setResendOtp(String resendOtp) {
        this.resendOtp = resendOtp;
    }

    public void setSignin(String signin) {
        this.signin = signin;
    }

    public void setSignup(String signup) {
        this.signup = signup;
    }

    public void setStream(String stream) {
        this.stream = stream;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setVerificationTypeForEmailUpdate(String verificationTypeForEmailUpdate) {
        this.verificationTypeForEmailUpdate = verificationTypeForEmailUpdate;
    }

    public void setVerificationTypeForMobileUpdate(String verificationTypeForMobileUpdate) {
        this.verificationTypeForMobileUpdate = verificationTypeForMobileUpdate;
    }

    public void setVerifyOtp(String verifyOtp) {
        this.verifyOtp = verifyOtp;
    }

    public void setVerifyOtpForEmailUpdate(String verifyOtpForEmailUpdate) {
        this.verifyOtpForEmailUpdate = verifyOtpForEmailUpdate;
    }

    public void setVerifyOtpForMobileUpdate(String verifyOtpForMobileUpdate) {
        this.verifyOtpForMobileUpdate = verifyOtpForMobileUpdate;
    }

    /**
     * Android requires a public static field named exactly CREATOR on every Parcelable, because
     * unparceling code finds it by name. Its createFromParcel hands the parcel straight to the
     * Fields(Parcel) constructor.
     */
    public static final Creator<Fields> CREATOR = new Creator<Fields>() {
        @Override
        public Fields createFromParcel(Parcel in) {
            return new Fields(in);
        }

        @Override
        public Fields[] newArray(int size) {
            return new Fields[size];
        }
    };

    /**
     * Returns 0 because no field is a file descriptor, so the parcel needs no special content
     * flags.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the fields in declaration order: Strings with writeString, and the five
     * Integer/Boolean fields with writeValue. The flags argument i is not used, so the output is
     * the same whether or not PARCELABLE_WRITE_RETURN_VALUE is set.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {

    // writeString also records null, so a null String here comes back null from readString.
    parcel.writeString(value);
    parcel.writeString(verifyOtpForEmailUpdate);
    parcel.writeString(verifyOtpForMobileUpdate);
    parcel.writeString(otpLength);
    parcel.writeString(verificationTypeForMobileUpdate);
    parcel.writeString(forgotPasswordIdentifierType);
    parcel.writeString(otpExpiryDurationInMinutes);
    parcel.writeString(verificationTypeForEmailUpdate);
    parcel.writeString(maxOtpResendAttempts);
    parcel.writeString(otpVerificationOrder);
    parcel.writeString(otpResendTime);
    parcel.writeString(signin);
    parcel.writeString(signup);
    parcel.writeString(payment);
    parcel.writeString(stream);
    parcel.writeString(maxProfileLimit);
    parcel.writeString(isUserprofilesSupported);
    parcel.writeString(age);
    parcel.writeString(gender);
    parcel.writeString(isEmailSupported);
    parcel.writeString(isMobileSupported);
    parcel.writeString(pin_expiry_duration_in_sec_client);
    // writeValue tags each value with its type before the payload, which is what lets readValue
    // rebuild either null or an Integer/Boolean. These five fields must keep writeValue on this
    // side as long as the readers use readValue.
    parcel.writeValue(length);
    parcel.writeValue(is_enabled);
    parcel.writeValue(expiry_duration);
    parcel.writeValue(pull_interval);
    parcel.writeString(image_extension);
    parcel.writeValue(image_size);
    parcel.writeString(getOtp);
    parcel.writeString(resendOtp);
    parcel.writeString(verifyOtp);
    parcel.writeString(isForgotPasswordSupported);
  }

  /**
   * Called by CREATOR.createFromParcel on the receiving side, with reads that mirror writeToParcel
   * one for one: 32 writes need 32 reads in the same order. For example, adding a new String write
   * after otpLength only in writeToParcel would make verificationTypeForMobileUpdate read the new
   * value, and every later field would read its neighbour's.
   */
  public Fields(Parcel in) {
    // This is Object's constructor, since Parcelable is an interface and there is no parent state
    // to restore.
    super();
    value = in.readString();
    verifyOtpForEmailUpdate = in.readString();
    verifyOtpForMobileUpdate = in.readString();
    otpLength = in.readString();
    verificationTypeForMobileUpdate = in.readString();
    forgotPasswordIdentifierType = in.readString();
    otpExpiryDurationInMinutes = in.readString();
    verificationTypeForEmailUpdate = in.readString();
    maxOtpResendAttempts = in.readString();
    otpVerificationOrder = in.readString();
    otpResendTime = in.readString();
    signin = in.readString();
    signup = in.readString();
    payment = in.readString();
    stream = in.readString();
    maxProfileLimit = in.readString();
    isUserprofilesSupported = in.readString();
    age = in.readString();
    gender = in.readString();
    isEmailSupported = in.readString();
    isMobileSupported = in.readString();
    pin_expiry_duration_in_sec_client = in.readString();
    // As in readFromParcel, a null written by writeValue comes back null, not 0 or false.
    length = ((Integer) in.readValue((Integer.class.getClassLoader())));
    is_enabled = ((Boolean) in.readValue((Boolean.class.getClassLoader())));
    expiry_duration = ((Integer) in.readValue((Integer.class.getClassLoader())));
    pull_interval = ((Integer) in.readValue((Integer.class.getClassLoader())));
    image_extension = in.readString();
    image_size = ((Integer) in.readValue((Integer.class.getClassLoader())));
    getOtp = in.readString();
    resendOtp = in.readString();
    verifyOtp = in.readString();
    isForgotPasswordSupported = in.readString();
  }
}
