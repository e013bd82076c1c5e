/*
 * Gson-mapped agent entry with three JSON keys for id, name and login id, read into private
 * fields. It is Parcelable with a fixed write and read order.
 */
package com.midavel.otappbus.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class AgentInfo implements Parcelable {


    /**
     * Gson maps by these keys and ignores the field names, so renaming a field is harmless while
     * changing a key string breaks the mapping.
     */
    @SerializedName("agent_id")
    private String sAgentId;

    @SerializedName("agent_name")
    private String sAgentName;

    @SerializedName("agent_login_id")
    private String sLoginID;

    public AgentInfo(String sAgentId, String sAgentName, String sLoginID) {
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
     * Text conversion yields the agent name, so a list that shows these objects as strings shows
     * names, or null for an entry with no name.
     */
    @Override
    public String toString() {
        return sAgentName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Order is id, name, login id, and the Parcel constructor must read it the same way.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.sAgentId);
        parcel.writeString(this.sAgentName);
        parcel.writeString(this.sLoginID);
    }

    /**
     * Used through CREATOR to rebuild an entry from a Parcel.
     */
    protected AgentInfo(Parcel in) {
        this.sAgentId = in.readString();
        this.sAgentName = in.readString();
        this.sLoginID = in.readString();
    }

    /**
     * Android finds this creator by name; AgentResponse also passes it to createTypedArrayList to
     * rebuild its agent list.
     */
    public static final Creator<AgentInfo> CREATOR = new Creator<AgentInfo>() {
        @Override
        public AgentInfo createFromParcel(Parcel source) {
            return new AgentInfo(source);
        }

        @Override
        public AgentInfo[] newArray(int size) {
            return new AgentInfo[size];
        }
    };
}
