/*
 * Carries the app update check reply read by Gson (version, force-update flag and update link, all
 * kept as strings) and makes it Parcelable. writeToParcel and the Parcel constructor use the same
 * three-field order.
 */
package com.midavel.otappbus.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class AppUpdate implements Parcelable {
    @SerializedName("app_version")
    String sAppVersion = "";
    @SerializedName("is_force_update")
    String sIsForceUpdate = "";
    @SerializedName("update_link")
    String sUpdateLink = "";

    public AppUpdate(String sAppVersion, String sIsForceUpdate, String sUpdateLink) {
        this.sAppVersion = sAppVersion;
        this.sIsForceUpdate = sIsForceUpdate;
        this.sUpdateLink = sUpdateLink;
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
     * Reads the strings in the order writeToParcel writes them: version, force flag, link.
     */
    protected AppUpdate(Parcel in) {
        sAppVersion = in.readString();
        sIsForceUpdate = in.readString();
        sUpdateLink = in.readString();
    }

    public static final Creator<AppUpdate> CREATOR = new Creator<AppUpdate>() {
        @Override
        public AppUpdate createFromParcel(Parcel in) {
            return new AppUpdate(in);
        }

        @Override
        public AppUpdate[] newArray(int size) {
            return new AppUpdate[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(sAppVersion);
        dest.writeString(sIsForceUpdate);
        dest.writeString(sUpdateLink);
    }
}
