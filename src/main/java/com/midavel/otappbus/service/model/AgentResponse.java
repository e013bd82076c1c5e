/*
 * Gson-mapped reply made of a status code, a message and a list of agent entries under the
 * "agents" key. It is Parcelable: the list is written element by element through AgentInfo's own
 * parcel code and rebuilt with AgentInfo's creator.
 */
package com.midavel.otappbus.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class AgentResponse implements Parcelable
{

    /**
     * A reply with no "status" key leaves this at 0.
     */
    @SerializedName("status")
    int Status;

    @SerializedName("message")
    String sMessage;
    /**
     * Null when the reply has no "agents" key; an empty JSON array gives an empty list.
     */
    @SerializedName("agents")
    ArrayList<AgentInfo> agentInfos;

    public AgentResponse(int status, String sMessage, ArrayList<AgentInfo> agentInfos) {
        this.Status = status;
        this.sMessage = sMessage;
        this.agentInfos = agentInfos;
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

    public ArrayList<AgentInfo> getAgentInfos() {
        return agentInfos;
    }

    public void setAgentInfos(ArrayList<AgentInfo> agentInfos) {
        this.agentInfos = agentInfos;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Order is status, message, list; writeTypedList writes -1 for a null list, so null survives
     * the round trip instead of becoming empty.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(this.Status);
        parcel.writeString(this.sMessage);
        parcel.writeTypedList(this.agentInfos);
    }

    /**
     * Reads in the same order; createTypedArrayList needs AgentInfo.CREATOR to build each element.
     */
    protected AgentResponse(Parcel in) {
        this.Status = in.readInt();
        this.sMessage = in.readString();
        this.agentInfos = in.createTypedArrayList(AgentInfo.CREATOR);
    }

    /**
     * Android finds this creator by name to rebuild instances.
     */
    public static final Creator<AgentResponse> CREATOR = new Creator<AgentResponse>() {
        @Override
        public AgentResponse createFromParcel(Parcel source) {
            return new AgentResponse(source);
        }

        @Override
        public AgentResponse[] newArray(int size) {
            return new AgentResponse[size];
        }
    };
}
