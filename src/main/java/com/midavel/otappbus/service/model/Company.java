/*
 * Pairs a company id with its display name, filled by Gson from comp_id and comp_name and
 * parcelled as two strings in id-then-name order.
 */
package com.midavel.otappbus.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Company implements Parcelable {
    @SerializedName("comp_id")
    String sCompanyId;
    @SerializedName("comp_name")
    String sCompanyName;

    public Company(String sCompanyId, String sCompanyName) {
        this.sCompanyId = sCompanyId;
        this.sCompanyName = sCompanyName;
    }

    public String getsCompanyId() {
        return sCompanyId;
    }

    public void setsCompanyId(String sCompanyId) {
        this.sCompanyId = sCompanyId;
    }

    public String getsCompanyName() {
        return sCompanyName;
    }

    public void setsCompanyName(String sCompanyName) {
        this.sCompanyName = sCompanyName;
    }

    /**
     * Returns only the name, so code that shows the object via toString, such as an adapter-backed
     * list, displays the company name; a null name yields null.
     */
    @Override
    public String toString() {
        return sCompanyName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(sCompanyId);
        dest.writeString(sCompanyName);
    }

    /**
     * Reads id then name, matching the write order in writeToParcel.
     */
    protected Company(Parcel in) {
        sCompanyId = in.readString();
        sCompanyName = in.readString();
    }

    /**
     * Android calls this to rebuild a Company from a Parcel.
     */
    public static final Creator<Company> CREATOR = new Creator<Company>() {
        @Override
        public Company createFromParcel(Parcel in) {
            return new Company(in);
        }

        @Override
        public Company[] newArray(int size) {
            return new Company[size];
        }
    };
}
