/*
 * Pairs a warehouse id with a name, read by Gson from the keys ware_id and warehouse, and passes
 * both between components as a Parcelable of two strings. Unlike Warehouse, the name key here is
 * warehouse rather than ware_name, and no rows are carried.
 */
package com.midavel.otappbus.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class WarehouseStockOut implements Parcelable {
    @SerializedName("ware_id")
    String sWareId;
    @SerializedName("warehouse")
    String sWareName;

    public String getsWareId() {
        return sWareId;
    }

    public WarehouseStockOut(String sWareId, String sWareName) {
        this.sWareId = sWareId;
        this.sWareName = sWareName;
    }

    @Override
    public String toString() {
        return sWareName;
    }

    public void setsWareId(String sWareId) {
        this.sWareId = sWareId;
    }

    public String getsWareName() {
        return sWareName;
    }

    public void setsWareName(String sWareName) {
        this.sWareName = sWareName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The id is written before the name, the Parcel constructor reads them in that order, and
        // CREATOR, declared at the end of the class, calls that constructor.
        dest.writeString(this.sWareId);
        dest.writeString(this.sWareName);
    }

    protected WarehouseStockOut(Parcel in) {
        this.sWareId = in.readString();
        this.sWareName = in.readString();
    }

    public static final Creator<WarehouseStockOut> CREATOR = new Creator<WarehouseStockOut>() {
        @Override
        public WarehouseStockOut createFromParcel(Parcel source) {
            return new WarehouseStockOut(source);
        }

        @Override
        public WarehouseStockOut[] newArray(int size) {
            return new WarehouseStockOut[size];
        }
    };
}
