/*
 * Holds the reply to a stock query: a numeric status, a message and five lists. Gson fills two of
 * the lists from the JSON keys avail_stock and physical_buses. The other three have no annotation,
 * so Gson matches them only by their own field names. The object also travels between Android
 * components as a Parcelable: writeToParcel writes the status, the message and the five lists in a
 * fixed order, and the Parcel constructor, reached through CREATOR, reads them back in that same
 * order.
 */
package com.midavel.otappbus.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class StockResponse implements Parcelable {

    /**
     * Kept as a primitive int, so it reads 0 when nothing sets it, and the value alone cannot tell
     * a missing key from a real 0.
     */
    @SerializedName("status")
    int Status;

    @SerializedName("message")
    String sMessage;

    @SerializedName("avail_stock")
    ArrayList<AvailableStock> availableStockArrayList;

    @SerializedName("physical_buses")
    ArrayList<PhysicalBuses> physicalBusesArrayList;

    ArrayList<AvailableCommonName> availableCommonNameArrayList;
    ArrayList<AvailableInvoiceName> availableInvoiceNameArrayList;
    ArrayList<AvailablePartNo> availablePartNoArrayList;

    /**
     * Stores the list references it is given without copying them, so later changes to a passed-in
     * list show up in this object.
     */
    public StockResponse(int status, String sMessage, ArrayList<AvailableStock> availableStockArrayList, ArrayList<PhysicalBuses> physicalBusesArrayList, ArrayList<AvailableCommonName> availableCommonNameArrayList, ArrayList<AvailableInvoiceName> availableInvoiceNameArrayList, ArrayList<AvailablePartNo> availablePartNoArrayList) {
        Status = status;
        this.sMessage = sMessage;
        this.availableStockArrayList = availableStockArrayList;
        this.physicalBusesArrayList = physicalBusesArrayList;
        this.availableCommonNameArrayList = availableCommonNameArrayList;
        this.availableInvoiceNameArrayList = availableInvoiceNameArrayList;
        this.availablePartNoArrayList = availablePartNoArrayList;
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

    public ArrayList<AvailableStock> getAvailableStockArrayList() {
        return availableStockArrayList;
    }

    public void setAvailableStockArrayList(ArrayList<AvailableStock> availableStockArrayList) {
        this.availableStockArrayList = availableStockArrayList;
    }

    public ArrayList<PhysicalBuses> getPhysicalBusesArrayList() {
        return physicalBusesArrayList;
    }

    public void setPhysicalBusesArrayList(ArrayList<PhysicalBuses> physicalBusesArrayList) {
        this.physicalBusesArrayList = physicalBusesArrayList;
    }

    public ArrayList<AvailableCommonName> getAvailableCommonNameArrayList() {
        return availableCommonNameArrayList;
    }

    public void setAvailableCommonNameArrayList(ArrayList<AvailableCommonName> availableCommonNameArrayList) {
        this.availableCommonNameArrayList = availableCommonNameArrayList;
    }

    public ArrayList<AvailableInvoiceName> getAvailableInvoiceNameArrayList() {
        return availableInvoiceNameArrayList;
    }

    public void setAvailableInvoiceNameArrayList(ArrayList<AvailableInvoiceName> availableInvoiceNameArrayList) {
        this.availableInvoiceNameArrayList = availableInvoiceNameArrayList;
    }

    public ArrayList<AvailablePartNo> getAvailablePartNoArrayList() {
        return availablePartNoArrayList;
    }

    public void setAvailablePartNoArrayList(ArrayList<AvailablePartNo> availablePartNoArrayList) {
        this.availablePartNoArrayList = availablePartNoArrayList;
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The flags argument is ignored. Each write here must match the read at the same position in
     * StockResponse(Parcel), so a new field has to go into both at the same point. A null list is
     * written as a length of -1 and comes back as null.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(this.Status);
        parcel.writeString(this.sMessage);
        parcel.writeTypedList(this.availableStockArrayList);
        parcel.writeTypedList(this.physicalBusesArrayList);
        parcel.writeTypedList(this.availableCommonNameArrayList);
        parcel.writeTypedList(this.availableInvoiceNameArrayList);
        parcel.writeTypedList(this.availablePartNoArrayList);
    }

    /**
     * Android looks up this public static field by the name CREATOR to rebuild instances from a
     * Parcel.
     */
    public static final Parcelable.Creator<StockResponse> CREATOR = new Parcelable.Creator<StockResponse>() {

        @Override
        public StockResponse createFromParcel(Parcel parcel) {
            return new StockResponse(parcel);
        }

        @Override
        public StockResponse[] newArray(int i) {
            return new StockResponse[i];
        }
    };

    /**
     * Reads in exactly the order writeToParcel wrote. Each list is rebuilt with its element type's
     * own CREATOR, so every element class must be Parcelable.
     */
    protected StockResponse(Parcel parcel) {
        this.Status = parcel.readInt();
        this.sMessage = parcel.readString();
        this.availableStockArrayList = parcel.createTypedArrayList(AvailableStock.CREATOR);
        this.physicalBusesArrayList = parcel.createTypedArrayList(PhysicalBuses.CREATOR);
        this.availableCommonNameArrayList = parcel.createTypedArrayList(AvailableCommonName.CREATOR);
        this.availableInvoiceNameArrayList = parcel.createTypedArrayList(AvailableInvoiceName.CREATOR);
        this.availablePartNoArrayList = parcel.createTypedArrayList(AvailablePartNo.CREATOR);
    }
}
