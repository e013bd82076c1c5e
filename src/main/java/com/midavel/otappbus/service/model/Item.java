/*
 * Describes a named item with an id and an expense flag, all kept as strings, and lets it travel
 * in a Parcel. Its fields carry no JSON key annotations.
 */
package com.midavel.otappbus.service.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Item implements Parcelable {
    private String sItemId;
    private String sItemName;
    /**
     * A text flag, not a boolean; its accepted values are not checked here, so callers compare the
     * string themselves.
     */
    private String sIsExpense;

    public Item(String sItemId, String sItemName, String sIsExpense) {
        this.sItemId = sItemId;
        this.sItemName = sItemName;
        this.sIsExpense = sIsExpense;
    }

    public String getsItemId() {
        return sItemId;
    }

    public void setsItemId(String sItemId) {
        this.sItemId = sItemId;
    }

    public String getsItemName() {
        return sItemName;
    }

    public void setsItemName(String sItemName) {
        this.sItemName = sItemName;
    }

    public String getsIsExpense() {
        return sIsExpense;
    }

    public void setsIsExpense(String sIsExpense) {
        this.sIsExpense = sIsExpense;
    }

    /**
     * Returns the name, so string conversion, such as in a default adapter, shows sItemName.
     */
    @Override
    public String toString() {
        return sItemName;
    }

    public static final Parcelable.Creator<Item> CREATOR = new Parcelable.Creator<Item>() {
        @Override
        public Item createFromParcel(Parcel source) {
            return new Item(source);
        }

        @Override
        public Item[] newArray(int size) {
            return new Item[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order (id, name, expense flag) must match the reads in the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.sItemId);
        dest.writeString(this.sItemName);
        dest.writeString(this.sIsExpense);
    }

    protected Item(Parcel in) {
        this.sItemId = in.readString();
        this.sItemName = in.readString();
        this.sIsExpense = in.readString();
    }
}
