/*
 * Button labels, subtitles, titles, image strings, visibility flags and a payment-mode priority
 * string for recurring and non-recurring purchase options. Gson fills the fields from capitalized
 * JSON keys, and the class implements Parcelable so Android components can pass it along.
 * writeToParcel and the Parcel constructor must keep the same sequence of thirteen writes and
 * reads. The two Boolean flags travel as single bytes so that null survives the round trip.
 */
package com.evberen.ottsdk.model.payments.packagefeature;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class DisplayButtons implements Parcelable
{

    /**
     * The JSON keys start with a capital letter, so SerializedName is what maps "BtnRecurText"
     * onto the lowerCamel field.
     */
    @SerializedName("BtnRecurText")
    public String btnRecurText;
    @SerializedName("BtnRecurSubtitle")
    public String btnRecurSubtitle;
    @SerializedName("BtnNonRecurText")
    public String btnNonRecurText;
    /**
     * Boolean rather than boolean, so an absent "BtnNonRecurShow" key is null rather than false.
     * The parcel code keeps that third state.
     */
    @SerializedName("BtnNonRecurShow")
    public Boolean btnNonRecurShow;
    @SerializedName("BtnRecur")
    public String btnRecur;
    @SerializedName("BtnRecurShow")
    public Boolean btnRecurShow;
    @SerializedName("BtnNonRecur")
    public String btnNonRecur;
    @SerializedName("BtnNonRecurSubtitle")
    public String btnNonRecurSubtitle;
    @SerializedName("BtnRecurTitle")
    public String btnRecurTitle;
    @SerializedName("BtnNonRecurTitle")
    public String btnNonRecurTitle;
    @SerializedName("BtnRecurImg")
    public String btnRecurImg;
    @SerializedName("BtnNonRecurImg")
    public String btnNonRecurImg;
    /**
     * Kept as one raw string. Nothing in this class splits or interprets it.
     */
    @SerializedName("PaymentModePriority")
    public String paymentModePriority;

    public String getBtnRecurText() {
        return btnRecurText;
    }

    public void setBtnRecurText(String btnRecurText) {
        this.btnRecurText = btnRecurText;
    }

    public String getBtnRecurSubtitle() {
        return btnRecurSubtitle;
    }

    public void setBtnRecurSubtitle(String btnRecurSubtitle) {
        this.btnRecurSubtitle = btnRecurSubtitle;
    }

    public String getBtnNonRecurText() {
        return btnNonRecurText;
    }

    public void setBtnNonRecurText(String btnNonRecurText) {
        this.btnNonRecurText = btnNonRecurText;
    }

    public Boolean getBtnNonRecurShow() {
        return btnNonRecurShow;
    }

    public void setBtnNonRecurShow(Boolean btnNonRecurShow) {
        this.btnNonRecurShow = btnNonRecurShow;
    }

    public String getBtnRecur() {
        return btnRecur;
    }

    public void setBtnRecur(String btnRecur) {
        this.btnRecur = btnRecur;
    }

    public Boolean getBtnRecurShow() {
        return btnRecurShow;
    }

    public void setBtnRecurShow(Boolean btnRecurShow) {
        this.btnRecurShow = btnRecurShow;
    }

    public String getBtnNonRecur() {
        return btnNonRecur;
    }

    public void setBtnNonRecur(String btnNonRecur) {
        this.btnNonRecur = btnNonRecur;
    }

    public String getBtnNonRecurSubtitle() {
        return btnNonRecurSubtitle;
    }

    public void setBtnNonRecurSubtitle(String btnNonRecurSubtitle) {
        this.btnNonRecurSubtitle = btnNonRecurSubtitle;
    }

    public String getBtnRecurTitle() {
        return btnRecurTitle;
    }

    public void setBtnRecurTitle(String btnRecurTitle) {
        this.btnRecurTitle = btnRecurTitle;
    }

    public String getBtnNonRecurTitle() {
        return btnNonRecurTitle;
    }

    public void setBtnNonRecurTitle(String btnNonRecurTitle) {
        this.btnNonRecurTitle = btnNonRecurTitle;
    }

    public String getBtnRecurImg() {
        return btnRecurImg;
    }

    public void setBtnRecurImg(String btnRecurImg) {
        this.btnRecurImg = btnRecurImg;
    }

    public String getBtnNonRecurImg() {
        return btnNonRecurImg;
    }

    public void setBtnNonRecurImg(String btnNonRecurImg) {
        this.btnNonRecurImg = btnNonRecurImg;
    }

    public String getPaymentModePriority() {
        return paymentModePriority;
    }

    public void setPaymentModePriority(String paymentModePriority) {
        this.paymentModePriority = paymentModePriority;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each write position must match the read at the same position in the Parcel constructor.
        // writeString accepts null, and readString returns it.
        dest.writeString(btnRecurText);
        dest.writeString(btnRecurSubtitle);
        dest.writeString(btnNonRecurText);
        // Encodes the tri-state Boolean in one byte: null becomes 0, true becomes 1, and false
        // becomes 2.
        dest.writeByte((byte) (btnNonRecurShow == null ? 0 : btnNonRecurShow ? 1 : 2));
        dest.writeString(btnRecur);
        dest.writeByte((byte) (btnRecurShow == null ? 0 : btnRecurShow ? 1 : 2));
        dest.writeString(btnNonRecur);
        dest.writeString(btnNonRecurSubtitle);
        dest.writeString(btnRecurTitle);
        dest.writeString(btnNonRecurTitle);
        dest.writeString(btnRecurImg);
        dest.writeString(btnNonRecurImg);
        dest.writeString(paymentModePriority);
    }

    /**
     * Android finds this public static CREATOR field to rebuild instances from a Parcel.
     */
    public static final Creator<DisplayButtons> CREATOR = new Creator<DisplayButtons>() {
        @Override
        public DisplayButtons createFromParcel(Parcel in) {
            return new DisplayButtons(in);
        }

        @Override
        public DisplayButtons[] newArray(int size) {
            return new DisplayButtons[size];
        }
    };

    public DisplayButtons() {
    }

    /**
     * Reads the strings and flag bytes in the same order writeToParcel wrote them.
     */
    public DisplayButtons(Parcel in) {
        btnRecurText = in.readString();
        btnRecurSubtitle = in.readString();
        btnNonRecurText = in.readString();
        byte btnNonRecurShowVal = in.readByte();
        // Decodes the byte: 0 gives null, 1 gives true, and anything else gives false. A stored
        // false, written as 2, passes the non-zero test and then fails the comparison with 1, so
        // it reads back as false.
        btnNonRecurShow = btnNonRecurShowVal == 0 ? null : btnNonRecurShowVal == 1;
        btnRecur = in.readString();
        byte btnRecurShowVal = in.readByte();
        // Same decoding as btnNonRecurShow, for the recurring-button flag.
        btnRecurShow = btnRecurShowVal == 0 ? null : btnRecurShowVal == 1;
        btnNonRecur = in.readString();
        btnNonRecurSubtitle = in.readString();
        btnRecurTitle = in.readString();
        btnNonRecurTitle = in.readString();
        btnRecurImg = in.readString();
        btnNonRecurImg = in.readString();
        paymentModePriority = in.readString();
    }


}
