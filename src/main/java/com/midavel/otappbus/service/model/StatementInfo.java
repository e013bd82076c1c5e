/*
 * Describes one ticket line within a statement: its date, ticket number, fare, sub-route and
 * commission, all as strings. Statement holds a list of these and parcels them through CREATOR, so
 * the write and read order in this class decides how each entry is packed inside a Statement
 * parcel.
 */
package com.midavel.otappbus.service.model;

import android.os.Parcel;
import android.os.Parcelable;

public class StatementInfo implements Parcelable {

    private String sStatementDate;

    private String sTicketNo;

    private String sTicketFare;

    public String getCommission() {
        return commission;
    }

    public void setCommission(String commission) {
        this.commission = commission;
    }

    /**
     * Declared after its accessors, but written and read last in the parcel, after the sub-route.
     */
    private String commission;

    private String sSubRoute;

    /**
     * Takes commission as the last argument, after sub-route, matching the parcel order rather
     * than the declaration order.
     */
    public StatementInfo(String sStatementDate, String sTicketNo, String sTicketFare, String sSubRoute, String commission) {
        this.sStatementDate = sStatementDate;
        this.sTicketNo = sTicketNo;
        this.sTicketFare = sTicketFare;
        this.sSubRoute = sSubRoute;
        this.commission = commission;
    }

    public String getsStatementDate() {
        return sStatementDate;
    }

    public void setsStatementDate(String sStatementDate) {
        this.sStatementDate = sStatementDate;
    }

    public String getsTicketNo() {
        return sTicketNo;
    }

    public void setsTicketNo(String sTicketNo) {
        this.sTicketNo = sTicketNo;
    }

    public String getsTicketFare() {
        return sTicketFare;
    }

    public void setsTicketFare(String sTicketFare) {
        this.sTicketFare = sTicketFare;
    }

    public String getsSubRoute() {
        return sSubRoute;
    }

    public void setsSubRoute(String sSubRoute) {
        this.sSubRoute = sSubRoute;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.sStatementDate);
        dest.writeString(this.sTicketNo);
        dest.writeString(this.sTicketFare);
        dest.writeString(this.sSubRoute);
        // Commission goes last and the Parcel constructor reads it last. Any new field must be
        // appended at the same position in both.
        dest.writeString(commission);

    }

    protected StatementInfo(Parcel in) {
        this.sStatementDate = in.readString();
        this.sTicketNo = in.readString();
        this.sTicketFare = in.readString();
        this.sSubRoute = in.readString();
        this.commission = in.readString();
    }

    /**
     * Statement's Parcel constructor passes this CREATOR to createTypedArrayList to rebuild its
     * entry list.
     */
    public static final Creator<StatementInfo> CREATOR = new Creator<StatementInfo>() {
        @Override
        public StatementInfo createFromParcel(Parcel source) {
            return new StatementInfo(source);
        }

        @Override
        public StatementInfo[] newArray(int size) {
            return new StatementInfo[size];
        }
    };
}
