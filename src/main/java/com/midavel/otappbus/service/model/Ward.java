/*
 * Models a ward that owns a list of warehouses, each of which owns rows, so a single Ward read
 * from the JSON under the ware_house key carries the whole tree. As a Parcelable, its list goes
 * through writeList and readList, which store each Warehouse with its class name and rebuild it
 * using Warehouse's class loader.
 */
package com.midavel.otappbus.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Ward implements Parcelable {
    public static final Creator<Ward> CREATOR = new Creator<Ward>() {
        @Override
        public Ward createFromParcel(Parcel in) {
            return new Ward(in);
        }

        @Override
        public Ward[] newArray(int size) {
            return new Ward[size];
        }
    };
    @SerializedName("ward_id")
    String sWardId;
    @SerializedName("ward_name")
    String sWardName;
    @SerializedName("ware_house")
    ArrayList<Warehouse> warehouseArrayList;

    /**
     * Leaves warehouseArrayList null, whereas an object rebuilt from a Parcel always gets a
     * non-null list.
     */
    public Ward(String sWardId, String sWardName) {
        this.sWardId = sWardId;
        this.sWardName = sWardName;
    }

    public Ward(String sWardId, String sWardName, ArrayList<Warehouse> warehouseArrayList) {
        this.sWardId = sWardId;
        this.sWardName = sWardName;
        this.warehouseArrayList = warehouseArrayList;
    }

    public String getsWardId() {
        return sWardId;
    }

    public void setsWardId(String sWardId) {
        this.sWardId = sWardId;
    }

    public String getsWardName() {
        return sWardName;
    }

    public void setsWardName(String sWardName) {
        this.sWardName = sWardName;
    }

    public ArrayList<Warehouse> getWarehouseArrayList() {
        return warehouseArrayList;
    }

    public void setWarehouseArrayList(ArrayList<Warehouse> warehouseArrayList) {
        this.warehouseArrayList = warehouseArrayList;
    }

    @Override
    public String toString() {
        return sWardName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.sWardId);
        dest.writeString(this.sWardName);
        dest.writeList(this.warehouseArrayList);
    }

    protected Ward(Parcel in) {
        this.sWardId = in.readString();
        this.sWardName = in.readString();
        this.warehouseArrayList = new ArrayList<Warehouse>();
        // The list is created first because readList adds items into an existing list rather than
        // returning one, so a null list written earlier comes back here as an empty list.
        in.readList(this.warehouseArrayList, Warehouse.class.getClassLoader());
    }
}
