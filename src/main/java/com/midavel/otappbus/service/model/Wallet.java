/*
 * Describes one payment wallet from the server, mapped from JSON by Gson and passed between
 * Android components as a Parcelable. toString returns the wallet name, so any list widget that
 * shows items by toString, such as ArrayAdapter, displays the name. The four-argument constructor
 * leaves the standing, pay-by-phone and confirm-hold flags null until Gson or the setters fill
 * them.
 */
package com.midavel.otappbus.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Wallet implements Parcelable {
    public static final Creator<Wallet> CREATOR = new Creator<Wallet>() {
        @Override
        public Wallet createFromParcel(Parcel in) {
            return new Wallet(in);
        }

        @Override
        public Wallet[] newArray(int size) {
            return new Wallet[size];
        }
    };
    @SerializedName("wallet_id")
    String sWalletId;

    @SerializedName("wallet_name")
    String sWalletName;

    /**
     * The flags under is_active, is_standing_active, accept_pay_phone and show_at_cnf_reserve_hold
     * stay as the server's strings, and this class never turns them into booleans.
     */
    @SerializedName("is_active")
    String sIsActive;

    @SerializedName("pay_code")
    String sPayCode;

    @SerializedName("is_standing_active")
    String sIsStandingActive;

    @SerializedName("accept_pay_phone")
    String sAcceptPayPhone;

    /**
     * The key show_at_cnf_reserve_hold is worded differently from the field name, and Gson follows
     * the key, so search by the key when tracing this value back to the server.
     */
    @SerializedName("show_at_cnf_reserve_hold")
    String sIsConfirmHoldActive;

    public Wallet(String sWalletId, String sWalletName, String sIsActive, String sPayCode) {
        this.sWalletId = sWalletId;
        this.sWalletName = sWalletName;
        this.sIsActive = sIsActive;
        this.sPayCode = sPayCode;
    }

    @Override
    public String toString() {
        // Returns only the name, so two wallets with the same name look the same in a list.
        return sWalletName;
    }

    public String getsWalletId() {
        return sWalletId;
    }

    public void setsWalletId(String sWalletId) {
        this.sWalletId = sWalletId;
    }

    public String getsWalletName() {
        return sWalletName;
    }

    public void setsWalletName(String sWalletName) {
        this.sWalletName = sWalletName;
    }

    public String getsIsActive() {
        return sIsActive;
    }

    public void setsIsActive(String sIsActive) {
        this.sIsActive = sIsActive;
    }

    public String getsPayCode() {
        return sPayCode;
    }

    public void setsPayCode(String sPayCode) {
        this.sPayCode = sPayCode;
    }

    public String getsIsStandingActive() {
        return sIsStandingActive;
    }

    public void setsIsStandingActive(String sIsStandingActive) {
        this.sIsStandingActive = sIsStandingActive;
    }

    public String getsAcceptPayPhone() {
        return sAcceptPayPhone;
    }

    public void setsAcceptPayPhone(String sAcceptPayPhone) {
        this.sAcceptPayPhone = sAcceptPayPhone;
    }

    public String getsIsConfirmHoldActive() {
        return sIsConfirmHoldActive;
    }

    public void setsIsConfirmHoldActive(String sIsConfirmHoldActive) {
        this.sIsConfirmHoldActive = sIsConfirmHoldActive;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // All seven strings are written in declaration order, and the Parcel constructor reads
        // them back in that same order.
        dest.writeString(this.sWalletId);
        dest.writeString(this.sWalletName);
        dest.writeString(this.sIsActive);
        dest.writeString(this.sPayCode);
        dest.writeString(this.sIsStandingActive);
        dest.writeString(this.sAcceptPayPhone);
        dest.writeString(this.sIsConfirmHoldActive);
    }

    protected Wallet(Parcel in) {
        this.sWalletId = in.readString();
        this.sWalletName = in.readString();
        this.sIsActive = in.readString();
        this.sPayCode = in.readString();
        this.sIsStandingActive = in.readString();
        this.sAcceptPayPhone = in.readString();
        this.sIsConfirmHoldActive = in.readString();
    }
}
