/*
 * Plain holder for an agent id, name and login id, with no Gson keys, so it is only filled through
 * its constructors or setters. It can be passed in a Parcel, writing and reading the three strings
 * in one order.
 */
package com.midavel.otappbus.service.model;

import android.os.Parcel;
import android.os.Parcelable;

public class AgentDetails implements Parcelable {

    private String sAgentId;
    private String sAgentName;
    private String sLoginID;

    public AgentDetails(String sAgentId, String sAgentName, String sLoginID) {
        this.sAgentId = sAgentId;
        this.sAgentName = sAgentName;
        this.sLoginID = sLoginID;
    }

    public String getsAgentId() {
        return sAgentId;
    }

    public void setsAgentId(String sAgentId) {
        this.sAgentId = sAgentId;
    }

    public String getsAgentName() {
        return sAgentName;
    }

    public void setsAgentName(String sAgentName) {
        this.sAgentName = sAgentName;
    }

    public String getsLoginID() {
        return sLoginID;
    }

    public void setsLoginID(String sLoginID) {
        this.sLoginID = sLoginID;
    }

    /**
     * Text conversion yields the login id alone, so anything that shows this object as a string
     * shows the login id, and that value is null if it was never set.
     */
    @Override
    public String toString() {
        return sLoginID;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Order is id, name, login id, matching the Parcel constructor read for read.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.sAgentId);
        parcel.writeString(this.sAgentName);
        parcel.writeString(this.sLoginID);
    }

    /**
     * Rebuilds from a Parcel through CREATOR; strings written as null stay null.
     */
    protected AgentDetails(Parcel in) {
        this.sAgentId = in.readString();
        this.sAgentName = in.readString();
        this.sLoginID = in.readString();
    }

    /**
     * Android finds this creator by name when unparcelling.
     */
    public static final Creator<AgentDetails> CREATOR = new Creator<AgentDetails>() {
        @Override
        public AgentDetails createFromParcel(Parcel source) {
            return new AgentDetails(source);
        }

        @Override
        public AgentDetails[] newArray(int size) {
            return new AgentDetails[size];
        }
    };
}
