/*
 * Gson target for the stations reply: a numeric status, a message, the station list and three
 * update fields kept as strings, exposed through getters only.
 */
package com.midavel.otappbus.service.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Stations response that also carries the app version and forced-update fields, as
 * AgentRolesResponse does.
 */
public class StationResponse
{
    @SerializedName("status")
    int Status;

    @SerializedName("message")
    String sMessage;

    /**
     * Gson leaves this null when the reply has no stations key, so callers get null rather than an
     * empty list.
     */
    @SerializedName("stations")
    ArrayList<Station> stationArrayList;

    @SerializedName("app_version")
    String sAppVersion;

    @SerializedName("is_force_update")
    String sIsForceUpdate;

    @SerializedName("update_link")
    String sUpdateLink;

    public int getStatus() {
        return Status;
    }

    public String getsMessage() {
        return sMessage;
    }

    public ArrayList<Station> getStationArrayList() {
        return stationArrayList;
    }

    public String getsAppVersion() {
        return sAppVersion;
    }

    public String getsIsForceUpdate() {
        return sIsForceUpdate;
    }

    public String getsUpdateLink() {
        return sUpdateLink;
    }
}
