/*
 * Gson-mapped reply holding a status code, a message, access roles and app update details: a
 * version string, a force-update flag and an update link. It also has a login history string set
 * through the constructor or setter. The class is Parcelable, and writeToParcel and the Parcel
 * constructor pass all seven fields in one fixed order.
 */
package com.midavel.otappbus.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class AgentRolesResponse implements Parcelable
{
    /**
     * A reply with no "status" key leaves this at 0.
     */
    @SerializedName("status")
    int Status;

    @SerializedName("message")
    String sMessage;

    @SerializedName("access_roles")
    AccessRoles accessRoles;

    String sLoginHistory;

    @SerializedName("app_version")
    String sAppVersion;

    /**
     * The flag is kept as the raw string from the server; deciding what counts as forced is left
     * to the caller.
     */
    @SerializedName("is_force_update")
    String sIsForceUpdate;

    @SerializedName("update_link")
    String sUpdateLink;


    /**
     * Sets only status, message, roles and login history; the version, force-update flag and link
     * stay null until Gson or a setter fills them.
     */
    public AgentRolesResponse(int status, String sMessage, AccessRoles accessRoles, String sLoginHistory) {
        Status = status;
        this.sMessage = sMessage;
        this.accessRoles = accessRoles;
        this.sLoginHistory = sLoginHistory;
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

    public AccessRoles getAccessRoles() {
        return accessRoles;
    }

    public void setAccessRoles(AccessRoles accessRoles) {
        this.accessRoles = accessRoles;
    }

    public String getsLoginHistory() {
        return sLoginHistory;
    }

    public void setsLoginHistory(String sLoginHistory) {
        this.sLoginHistory = sLoginHistory;
    }

    public String getsAppVersion() {
        return sAppVersion;
    }

    public void setsAppVersion(String sAppVersion) {
        this.sAppVersion = sAppVersion;
    }

    public String getsIsForceUpdate() {
        return sIsForceUpdate;
    }

    public void setsIsForceUpdate(String sIsForceUpdate) {
        this.sIsForceUpdate = sIsForceUpdate;
    }

    public String getsUpdateLink() {
        return sUpdateLink;
    }

    public void setsUpdateLink(String sUpdateLink) {
        this.sUpdateLink = sUpdateLink;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Order is status, message, roles, login history, version, force-update flag, link. The Parcel
     * constructor reads the same sequence, so adding or moving a field means changing both.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.Status);
        dest.writeString(this.sMessage);
        // writeParcelable stores the class name so readParcelable can pick the right type; null
        // roles round-trip as null.
        dest.writeParcelable(this.accessRoles, flags);
        dest.writeString(this.sLoginHistory);
        dest.writeString(this.sAppVersion);
        dest.writeString(this.sIsForceUpdate);
        dest.writeString(this.sUpdateLink);
    }

    /**
     * Used through CREATOR; AccessRoles' class loader is needed to resolve the stored class name.
     */
    protected AgentRolesResponse(Parcel in) {
        this.Status = in.readInt();
        this.sMessage = in.readString();
        this.accessRoles = in.readParcelable(AccessRoles.class.getClassLoader());
        this.sLoginHistory = in.readString();
        this.sAppVersion = in.readString();
        this.sIsForceUpdate = in.readString();
        this.sUpdateLink = in.readString();
    }

    /**
     * Android finds this creator by name when unparcelling.
     */
    public static final Parcelable.Creator<AgentRolesResponse> CREATOR = new Parcelable.Creator<AgentRolesResponse>() {
        @Override
        public AgentRolesResponse createFromParcel(Parcel source) {
            return new AgentRolesResponse(source);
        }

        @Override
        public AgentRolesResponse[] newArray(int size) {
            return new AgentRolesResponse[size];
        }
    };
}
