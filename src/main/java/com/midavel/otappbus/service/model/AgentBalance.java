/*
 * Gson-mapped entry for one currency balance: currency id, currency code, balance amount and a
 * key, all kept as strings. It can be built by hand, and it is Parcelable. writeToParcel and the
 * Parcel constructor pass the four strings in the same order.
 */
package com.midavel.otappbus.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class AgentBalance implements Parcelable{

    @SerializedName("cur_id")
    String sCurrencyId;

    @SerializedName("cur_code")
    String sCurrency;

    /**
     * The amount is kept as text, so sums or comparisons need parsing first, and a missing key
     * leaves it null.
     */
    @SerializedName("balance")
    String sBalance;

    @SerializedName("key")
    String sKey;

    public AgentBalance(String sCurrencyId, String sCurrency, String sBalance, String sKey) {
        this.sCurrencyId = sCurrencyId;
        this.sCurrency = sCurrency;
        this.sBalance = sBalance;
        this.sKey = sKey;
    }

    public String getsCurrencyId() {
        return sCurrencyId;
    }

    public void setsCurrencyId(String sCurrencyId) {
        this.sCurrencyId = sCurrencyId;
    }

    public String getsCurrency() {
        return sCurrency;
    }

    public void setsCurrency(String sCurrency) {
        this.sCurrency = sCurrency;
    }

    public String getsBalance() {
        return sBalance;
    }

    public void setsBalance(String sBalance) {
        this.sBalance = sBalance;
    }

    public String getsKey() {
        return sKey;
    }

    public void setsKey(String sKey) {
        this.sKey = sKey;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Fixed order: id, code, balance, key; the Parcel constructor reads in this order, so both
     * must change together.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.sCurrencyId);
        parcel.writeString(this.sCurrency);
        parcel.writeString(this.sBalance);
        parcel.writeString(this.sKey);
    }

    /**
     * Called through CREATOR; a field written as null comes back null.
     */
    protected AgentBalance(Parcel in) {
        this.sCurrencyId = in.readString();
        this.sCurrency = in.readString();
        this.sBalance = in.readString();
        this.sKey = in.readString();
    }

    /**
     * Android finds this creator by name to rebuild instances from a Parcel.
     */
    public static final Creator<AgentBalance> CREATOR = new Creator<AgentBalance>() {
        @Override
        public AgentBalance createFromParcel(Parcel source) {
            return new AgentBalance(source);
        }

        @Override
        public AgentBalance[] newArray(int size) {
            return new AgentBalance[size];
        }
    };
}
