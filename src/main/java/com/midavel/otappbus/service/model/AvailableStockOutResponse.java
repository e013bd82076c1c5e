/*
 * Holds one decoded server reply for stock-out data. It carries a status code, a message and five
 * lists: available stock, physical buses, warehouses, drivers and mechanics. Gson fills each field
 * from the JSON key named in its annotation. The object can also pass between Android components
 * as a Parcelable, with writeToParcel and the Parcel constructor moving every field in one fixed
 * order. Getters return the stored list objects themselves, so a caller that edits a returned list
 * edits this response.
 */
package com.midavel.otappbus.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class AvailableStockOutResponse implements Parcelable {
    @SerializedName("status")
    int Status;
    @SerializedName("message")
    String sMessage;
    @SerializedName("available_stock")
    ArrayList<AvailableStockOut> availableStockOutArrayList;
    @SerializedName("physical_bus_info")
    ArrayList<PhysicalBuses> physicalBusesArrayList;
    @SerializedName("warehouse")
    ArrayList<WarehouseStockOut> warehouseArrayList;
    @SerializedName("drivers")
    ArrayList<Driver> driverArrayList;
    @SerializedName("mechanics")
    ArrayList<Mechanic> mechanicArrayList;

    /**
     * This constructor sets every field except mechanicArrayList, which stays null until
     * setMechanicArrayList is called or the object is rebuilt from JSON or a Parcel.
     */
    public AvailableStockOutResponse(int status, String sMessage, ArrayList<AvailableStockOut> availableStockOutArrayList, ArrayList<PhysicalBuses> physicalBusesArrayList, ArrayList<WarehouseStockOut> warehouseArrayList, ArrayList<Driver> driverArrayList) {
        Status = status;
        this.sMessage = sMessage;
        this.availableStockOutArrayList = availableStockOutArrayList;
        this.physicalBusesArrayList = physicalBusesArrayList;
        this.warehouseArrayList = warehouseArrayList;
        this.driverArrayList = driverArrayList;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int status) {
        Status = status;
    }

    public String getsMessage() {
        return sMessage;
    }

    public void setsMessage(String sMessage) {
        this.sMessage = sMessage;
    }

    /**
     * Returns the stored list, not a copy. It is null when the JSON had no "available_stock" key
     * and no constructor or setter supplied one.
     */
    public ArrayList<AvailableStockOut> getAvailableStockOutArrayList() {
        return availableStockOutArrayList;
    }

    public void setAvailableStockOutArrayList(ArrayList<AvailableStockOut> availableStockOutArrayList) {
        this.availableStockOutArrayList = availableStockOutArrayList;
    }

    public ArrayList<PhysicalBuses> getPhysicalBusesArrayList() {
        return physicalBusesArrayList;
    }

    public void setPhysicalBusesArrayList(ArrayList<PhysicalBuses> physicalBusesArrayList) {
        this.physicalBusesArrayList = physicalBusesArrayList;
    }

    public ArrayList<WarehouseStockOut> getWarehouseArrayList() {
        return warehouseArrayList;
    }

    public void setWarehouseArrayList(ArrayList<WarehouseStockOut> warehouseArrayList) {
        this.warehouseArrayList = warehouseArrayList;
    }

    public ArrayList<Driver> getDriverArrayList() {
        return driverArrayList;
    }

    public void setDriverArrayList(ArrayList<Driver> driverArrayList) {
        this.driverArrayList = driverArrayList;
    }

    public ArrayList<Mechanic> getMechanicArrayList() {
        return mechanicArrayList;
    }

    public void setMechanicArrayList(ArrayList<Mechanic> mechanicArrayList) {
        this.mechanicArrayList = mechanicArrayList;
    }

    @Override
    public int describeContents() {
        // Zero means none of the written fields is a file descriptor needing special handling.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here (status, message, then the five lists) must match the reads in the
        // Parcel constructor exactly, because a Parcel is read by position, not by name. A new
        // field has to go in at the same place on both sides.
        dest.writeInt(this.Status);
        dest.writeString(this.sMessage);
        // writeTypedList accepts a null list and records it so that createTypedArrayList returns
        // null on the other side. An absent list therefore round-trips as null rather than as an
        // empty list.
        dest.writeTypedList(this.availableStockOutArrayList);
        dest.writeTypedList(this.physicalBusesArrayList);
        dest.writeTypedList(this.warehouseArrayList);
        dest.writeTypedList(this.driverArrayList);
        dest.writeTypedList(this.mechanicArrayList);
    }

    protected AvailableStockOutResponse(Parcel in) {
        this.Status = in.readInt();
        this.sMessage = in.readString();
        // Each list is rebuilt through its element type's CREATOR; the wrong CREATOR would misread
        // this list and every field after it.
        this.availableStockOutArrayList = in.createTypedArrayList(AvailableStockOut.CREATOR);
        this.physicalBusesArrayList = in.createTypedArrayList(PhysicalBuses.CREATOR);
        this.warehouseArrayList = in.createTypedArrayList(WarehouseStockOut.CREATOR);
        this.driverArrayList = in.createTypedArrayList(Driver.CREATOR);
        this.mechanicArrayList = in.createTypedArrayList(Mechanic.CREATOR);
    }

    /**
     * Android looks up this static creator by name to rebuild instances from a Parcel and to
     * allocate arrays of them.
     */
    public static final Parcelable.Creator<AvailableStockOutResponse> CREATOR = new Parcelable.Creator<AvailableStockOutResponse>() {
        @Override
        public AvailableStockOutResponse createFromParcel(Parcel source) {
            return new AvailableStockOutResponse(source);
        }

        @Override
        public AvailableStockOutResponse[] newArray(int size) {
            return new AvailableStockOutResponse[size];
        }
    };
}
