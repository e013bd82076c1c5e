/*
 * Holds one agent statement reply as Gson maps it from JSON keys, and lets it be written to and
 * rebuilt from an Android Parcel. Besides a status code and a message, every payload is an untyped
 * list of Object, so callers work with the elements as Object, and nothing here computes or checks
 * totals. writeToParcel and the protected Parcel constructor must move the ten fields in the same
 * order, with the list fields last, or unparceled values land in the wrong fields.
 */
package com.midavel.otappbus.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class AgentStatementResponse implements Parcelable {

    /**
     * Gson reads the JSON key named in each annotation into the field below it, so renaming a Java
     * field keeps parsing intact, while changing an annotation string changes which key is read.
     */
    @SerializedName("status")
    int Status;
    @SerializedName("message")
    String sMessage;
    @SerializedName("travel_dates")
    ArrayList<Object> travelDateArrayList;
    @SerializedName("grand_total_amount")
    ArrayList<Object> totalAmountArrayList;
    @SerializedName("total_cargo_amount")
    ArrayList<Object> totalCargoAmountArrayList;
    @SerializedName("total_latra_amount")
    ArrayList<Object> total_latra_amount;
    @SerializedName("total_vendor_amount")
    ArrayList<Object> total_vendor_amount;
    @SerializedName("total_agent_amount")
    ArrayList<Object> total_agent_amount;
    @SerializedName("total_tkt_amount")
    ArrayList<Object> totalTicketAmountArrayList;
    @SerializedName("statement")
    ArrayList<Object> statement;

    /**
     * Argument order differs from field order: after the ticket totals list come statement, then
     * the latra, vendor and agent lists. All share the type ArrayList<Object>, so a call passing
     * them in field order compiles and silently swaps them. Lists are stored by reference, not
     * copied.
     */
    public AgentStatementResponse(int status, String sMessage, ArrayList<Object> travelDateArrayList, ArrayList<Object> totalAmountArrayList, ArrayList<Object> totalCargoAmountArrayList, ArrayList<Object> totalTicketAmountArrayList, ArrayList<Object> statement,ArrayList<Object> total_latra_amount,ArrayList<Object> total_vendor_amount,ArrayList<Object> total_agent_amount) {
        Status = status;
        this.sMessage = sMessage;
        this.travelDateArrayList = travelDateArrayList;
        this.totalAmountArrayList = totalAmountArrayList;
        this.totalCargoAmountArrayList = totalCargoAmountArrayList;
        this.totalTicketAmountArrayList = totalTicketAmountArrayList;
        this.total_latra_amount = total_latra_amount;
        this.total_vendor_amount = total_vendor_amount;
        this.total_agent_amount = total_agent_amount;
        this.statement = statement;
    }

    @Override
    public String toString() {
        // Builds a debug string from all ten fields; lists print through ArrayList.toString, so a
        // null list shows as null and an empty one as [].
        return "AgentStatementResponse{" +
                "Status=" + Status +
                ", sMessage='" + sMessage + '\'' +
                ", travelDateArrayList=" + travelDateArrayList +
                ", totalAmountArrayList=" + totalAmountArrayList +
                ", totalCargoAmountArrayList=" + totalCargoAmountArrayList +
                ", total_latra_amount=" + total_latra_amount +
                ", total_vendor_amount=" + total_vendor_amount +
                ", total_agent_amount=" + total_agent_amount +
                ", totalTicketAmountArrayList=" + totalTicketAmountArrayList +
                ", statement=" + statement +
                '}';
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

    public ArrayList<Object> getTravelDateArrayList() {
        return travelDateArrayList;
    }

    public void setTravelDateArrayList(ArrayList<Object> travelDateArrayList) {
        this.travelDateArrayList = travelDateArrayList;
    }

    public ArrayList<Object> getTotalAmountArrayList() {
        return totalAmountArrayList;
    }

    public void setTotalAmountArrayList(ArrayList<Object> totalAmountArrayList) {
        this.totalAmountArrayList = totalAmountArrayList;
    }

    public ArrayList<Object> getTotalCargoAmountArrayList() {
        return totalCargoAmountArrayList;
    }

    public void setTotalCargoAmountArrayList(ArrayList<Object> totalCargoAmountArrayList) {
        this.totalCargoAmountArrayList = totalCargoAmountArrayList;
    }

    public ArrayList<Object> getTotalTicketAmountArrayList() {
        return totalTicketAmountArrayList;
    }

    public void setTotalTicketAmountArrayList(ArrayList<Object> totalTicketAmountArrayList) {
        this.totalTicketAmountArrayList = totalTicketAmountArrayList;
    }
    public ArrayList<Object> getTotal_latra_amount() {
        return total_latra_amount;
    }

    public void setTotal_latra_amount(ArrayList<Object> total_latra_amount) {
        this.total_latra_amount = total_latra_amount;
    }

    public ArrayList<Object> getTotal_vendor_amount() {
        return total_vendor_amount;
    }

    public void setTotal_vendor_amount(ArrayList<Object> total_vendor_amount) {
        this.total_vendor_amount = total_vendor_amount;
    }

    public ArrayList<Object> getTotal_agent_amount() {
        return total_agent_amount;
    }

    public void setTotal_agent_amount(ArrayList<Object> total_agent_amount) {
        this.total_agent_amount = total_agent_amount;
    }

    public ArrayList<Object> getStatement() {
        return statement;
    }

    public void setStatement(ArrayList<Object> statement) {
        this.statement = statement;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    /**
     * Android looks up this public static CREATOR field when unparceling; createFromParcel
     * delegates to the protected Parcel constructor and newArray only allocates a typed array of
     * the given size.
     */
    public static final Creator<AgentStatementResponse> CREATOR = new Creator<AgentStatementResponse>() {
        @Override
        public AgentStatementResponse createFromParcel(Parcel in) {
            return new AgentStatementResponse(in);
        }

        @Override
        public AgentStatementResponse[] newArray(int size) {
            return new AgentStatementResponse[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order here is the read order in the Parcel constructor; writeString and writeList
        // accept null, and each list element goes through Parcel.writeValue, so only value types
        // Parcel supports can be written.
        dest.writeInt(Status);
        dest.writeString(sMessage);
        dest.writeList(travelDateArrayList);
        dest.writeList(totalAmountArrayList);
        dest.writeList(totalCargoAmountArrayList);
        dest.writeList(total_latra_amount);
        dest.writeList(total_vendor_amount);
        dest.writeList(total_agent_amount);
        dest.writeList(totalTicketAmountArrayList);
        // statement is written last, after the ticket list, matching the final readList in the
        // Parcel constructor.
        dest.writeList(statement);

    }
    /**
     * Reads fields in exactly the order writeToParcel wrote them. Each list is created empty first
     * and then filled by readList, so a list written as null comes back as an empty list rather
     * than null.
     */
    protected AgentStatementResponse(Parcel in) {
        Status = in.readInt();
        sMessage = in.readString();
        travelDateArrayList = new ArrayList<>();
        in.readList(travelDateArrayList,Object.class.getClassLoader());
        totalAmountArrayList = new ArrayList<>();
        in.readList(totalAmountArrayList,Object.class.getClassLoader());
        totalCargoAmountArrayList = new ArrayList<>();
        in.readList(totalCargoAmountArrayList,Object.class.getClassLoader());
        total_latra_amount = new ArrayList<>();
        in.readList(total_latra_amount,Object.class.getClassLoader());
        total_vendor_amount = new ArrayList<>();
        in.readList(total_vendor_amount,Object.class.getClassLoader());
        total_agent_amount = new ArrayList<>();
        in.readList(total_agent_amount,Object.class.getClassLoader());
        totalTicketAmountArrayList = new ArrayList<>();
        in.readList(totalTicketAmountArrayList,Object.class.getClassLoader());
        statement = new ArrayList<>();
        in.readList(statement,Object.class.getClassLoader());
    }
}
