/*
 * Carries a wallet-balance reply made of a numeric status, the balance as text and a server
 * message, mapped from JSON by Gson and passed between components as a Parcelable. The
 * two-argument constructor sets only status and balance, so sMessage stays null until Gson or
 * setsMessage fills it.
 */
package com.midavel.otappbus.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class WalletBalance implements Parcelable {
    public static final Creator<WalletBalance> CREATOR = new Creator<WalletBalance>() {
        @Override
        public WalletBalance createFromParcel(Parcel in) {
            return new WalletBalance(in);
        }

        @Override
        public WalletBalance[] newArray(int size) {
            return new WalletBalance[size];
        }
    };
    @SerializedName("status")
    int Status;
    @SerializedName("balance")
    String sBalance;
    @SerializedName("message")
    String sMessage;

    public WalletBalance(int status, String balance) {
        Status = status;
        this.sBalance = balance;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int status) {
        Status = status;
    }

    public String getsBalance() {
        return sBalance;
    }

    public void setsBalance(String sBalance) {
        this.sBalance = sBalance;
    }

    public String getsMessage() {
        return sMessage;
    }

    public void setsMessage(String sMessage) {
        this.sMessage = sMessage;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Status is written as an int before the two strings, and the Parcel constructor reads the
        // int, then the balance, then the message, so any change to one side must be made to the
        // other.
        dest.writeInt(this.Status);
        dest.writeString(this.sBalance);
        dest.writeString(this.sMessage);
    }

    protected WalletBalance(Parcel in) {
        this.Status = in.readInt();
        this.sBalance = in.readString();
        this.sMessage = in.readString();
    }
}
