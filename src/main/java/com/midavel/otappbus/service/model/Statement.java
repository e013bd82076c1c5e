/*
 * Groups the totals for one statement date (overall, cargo and ticket) together with the list of
 * per-ticket StatementInfo entries behind them. Amounts are stored as strings and nothing here
 * adds up the list, so the totals hold whatever the caller passed. The object can be sent between
 * Android components as a Parcel: the four strings first, then the typed list.
 */
package com.midavel.otappbus.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class Statement implements Parcelable {

    private String sStatementDate;

    /**
     * Both constructors assign this field and replace the "0" start value. A null argument or a
     * null parcel entry therefore leaves it null rather than "0".
     */
    private String sTotalAmount  = "0";

    private String sTotalCargoAmount  = "0";

    private String sTotalTicketAmount  = "0";

    private ArrayList<StatementInfo> statementInfoArrayList;

    public Statement(String sStatementDate, String sTotalAmount, String sTotalCargoAmount, String sTotalTicketAmount, ArrayList<StatementInfo> statementInfoArrayList) {
        this.sStatementDate = sStatementDate;
        this.sTotalAmount = sTotalAmount;
        this.sTotalCargoAmount = sTotalCargoAmount;
        this.sTotalTicketAmount = sTotalTicketAmount;
        this.statementInfoArrayList = statementInfoArrayList;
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

    public ArrayList<StatementInfo> getStatementInfoArrayList() {
        return statementInfoArrayList;
    }

    /**
     * Stores the given list by reference, so later changes the caller makes to that list show up
     * here.
     */
    public void setStatementInfoArrayList(ArrayList<StatementInfo> statementInfoArrayList) {
        this.statementInfoArrayList = statementInfoArrayList;
    }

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
        // The list goes last and is written element by element through
        // StatementInfo.writeToParcel. A null list is read back as null.
        dest.writeTypedList(this.statementInfoArrayList);
    }

    /**
     * Reads in the same order as writeToParcel. The list is rebuilt with StatementInfo.CREATOR
     * into a new ArrayList, not the original list object.
     */
    protected Statement(Parcel in) {
        this.sStatementDate = in.readString();
        this.sTotalAmount = in.readString();
        this.sTotalCargoAmount = in.readString();
        this.sTotalTicketAmount = in.readString();
        this.statementInfoArrayList = in.createTypedArrayList(StatementInfo.CREATOR);
    }

    public static final Creator<Statement> CREATOR = new Creator<Statement>() {
        @Override
        public Statement createFromParcel(Parcel source) {
            return new Statement(source);
        }

        @Override
        public Statement[] newArray(int size) {
            return new Statement[size];
        }
    };
}
