/*
 * Holds one collection statement: a date string, a grand total and separate totals for cargo,
 * tickets, Latra, vendor and agent, plus a flag that marks whether the statement has been printed.
 * Amounts are kept as strings, and nothing here adds them up or checks that the parts match the
 * total. Unlike the other models it has no Gson annotations, so it is built through the
 * constructor or from a Parcel; writeToParcel and the Parcel constructor, reached through CREATOR,
 * must keep the same field order.
 */
package com.midavel.otappbus.service.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Collection implements Parcelable {
    private String sStatementDate;

    /**
     * Amounts are Strings, so callers must parse them before any arithmetic; a null passed to the
     * constructor replaces the "0" default.
     */
    private String sTotalAmount = "0";
    private String sTotalCargoAmount = "0";
    private String sTotalTicketAmount = "0";
    private String sTotalLatraAmount = "0";
    private String sTotalVenderAmount = "0";
    private String sTotalAgentAmount = "0";

    /**
     * Printed state is local to this object; it is changed through setPrinted and carried across
     * parcelling as a single byte.
     */
    private boolean isPrinted = false;

    public Collection(String sStatementDate, String sTotalAmount, String sTotalCargoAmount, String sTotalTicketAmount, String sTotalLatraAmount, String sTotalVenderAmount, String sTotalAgentAmount, boolean isPrinted) {
        this.sStatementDate = sStatementDate;
        this.sTotalAmount = sTotalAmount;
        this.sTotalCargoAmount = sTotalCargoAmount;
        this.sTotalTicketAmount = sTotalTicketAmount;
        this.sTotalLatraAmount = sTotalLatraAmount;
        this.sTotalVenderAmount = sTotalVenderAmount;
        this.sTotalAgentAmount = sTotalAgentAmount;
        this.isPrinted = isPrinted;
    }

    /**
     * Builds a debug string listing every field, with string values wrapped in single quotes and
     * null strings shown as null.
     */
    @Override
    public String toString() {
        return "Collection{" +
                "sStatementDate='" + sStatementDate + '\'' +
                ", sTotalAmount='" + sTotalAmount + '\'' +
                ", sTotalCargoAmount='" + sTotalCargoAmount + '\'' +
                ", sTotalTicketAmount='" + sTotalTicketAmount + '\'' +
                ", sTotalLatraAmount='" + sTotalLatraAmount + '\'' +
                ", sTotalVenderAmount='" + sTotalVenderAmount + '\'' +
                ", sTotalAgentAmount='" + sTotalAgentAmount + '\'' +
                ", isPrinted=" + isPrinted +
                '}';
    }

    public String getsStatementDate() {
        return sStatementDate;
    }

    public void setsStatementDate(String sStatementDate) {
        this.sStatementDate = sStatementDate;
    }

    public String getsTotalAmount() {
        return sTotalAmount;
    }

    public void setsTotalAmount(String sTotalAmount) {
        this.sTotalAmount = sTotalAmount;
    }

    public String getsTotalCargoAmount() {
        return sTotalCargoAmount;
    }

    public void setsTotalCargoAmount(String sTotalCargoAmount) {
        this.sTotalCargoAmount = sTotalCargoAmount;
    }

    public String getsTotalTicketAmount() {
        return sTotalTicketAmount;
    }

    public void setsTotalTicketAmount(String sTotalTicketAmount) {
        this.sTotalTicketAmount = sTotalTicketAmount;
    }

    public String getsTotalLatraAmount() {
        return sTotalLatraAmount;
    }

    public void setsTotalLatraAmount(String sTotalLatraAmount) {
        this.sTotalLatraAmount = sTotalLatraAmount;
    }

    public String getsTotalVenderAmount() {
        return sTotalVenderAmount;
    }

    public void setsTotalVenderAmount(String sTotalVenderAmount) {
        this.sTotalVenderAmount = sTotalVenderAmount;
    }

    public String getsTotalAgentAmount() {
        return sTotalAgentAmount;
    }

    public void setsTotalAgentAmount(String sTotalAgentAmount) {
        this.sTotalAgentAmount = sTotalAgentAmount;
    }

    public boolean isPrinted() {
        return isPrinted;
    }

    public void setPrinted(boolean printed) {
        isPrinted = printed;
    }

    /**
     * Returns 0 since no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.sStatementDate);
        dest.writeString(this.sTotalAmount);
        dest.writeString(this.sTotalCargoAmount);
        dest.writeString(this.sTotalTicketAmount);
        dest.writeString(this.sTotalLatraAmount);
        dest.writeString(this.sTotalVenderAmount);
        dest.writeString(this.sTotalAgentAmount);
        // The boolean is stored as one byte, 1 for true and 0 for false.
        dest.writeByte(this.isPrinted ? (byte) 1 : (byte) 0);
    }

    /**
     * Reads seven strings and then the flag byte, in the order writeToParcel wrote them; any
     * nonzero byte is taken as printed.
     */
    protected Collection(Parcel in) {
        this.sStatementDate = in.readString();
        this.sTotalAmount = in.readString();
        this.sTotalCargoAmount = in.readString();
        this.sTotalTicketAmount = in.readString();
        this.sTotalLatraAmount = in.readString();
        this.sTotalVenderAmount = in.readString();
        this.sTotalAgentAmount = in.readString();
        this.isPrinted = in.readByte() != 0;
    }

    /**
     * Lets Android recreate a Collection from a Parcel; newArray only allocates an empty array of
     * the given size.
     */
    public static final Parcelable.Creator<Collection> CREATOR = new Parcelable.Creator<Collection>() {
        @Override
        public Collection createFromParcel(Parcel source) {
            return new Collection(source);
        }

        @Override
        public Collection[] newArray(int size) {
            return new Collection[size];
        }
    };
}
