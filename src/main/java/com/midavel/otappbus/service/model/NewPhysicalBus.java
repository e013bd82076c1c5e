/*
 * Represents a physical bus by id, name and type, filled by Gson from the annotated keys and sent
 * through a Parcel. An existing instance can also be refilled with readFromParcel.
 */
package com.midavel.otappbus.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class NewPhysicalBus implements Parcelable {
    @SerializedName("pb_id")
    String sPbId;
    @SerializedName("pb_name")
    String sPbName;
    /**
     * The type is kept as text; no values are checked here.
     */
    @SerializedName("pb_type")
    String sPbType;

    public NewPhysicalBus(String sPbId, String sPbName, String sPbType) {
        this.sPbId = sPbId;
        this.sPbName = sPbName;
        this.sPbType = sPbType;
    }

    public String getsPbId() {
        return sPbId;
    }

    public void setsPbId(String sPbId) {
        this.sPbId = sPbId;
    }

    public String getsPbName() {
        return sPbName;
    }

    public void setsPbName(String sPbName) {
        this.sPbName = sPbName;
    }

    public String getsPbType() {
        return sPbType;
    }

    public void setsPbType(String sPbType) {
        this.sPbType = sPbType;
    }

    public static final Creator<NewPhysicalBus> CREATOR = new Creator<NewPhysicalBus>() {
        @Override
        public NewPhysicalBus createFromParcel(Parcel source) {
            return new NewPhysicalBus(source);
        }

        @Override
        public NewPhysicalBus[] newArray(int size) {
            return new NewPhysicalBus[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Uses a fixed order (id, name, type); both readFromParcel and the Parcel constructor read the
     * values back in that order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.sPbId);
        dest.writeString(this.sPbName);
        dest.writeString(this.sPbType);
    }

    /**
     * Overwrites this instance's fields from a Parcel, repeating what the Parcel constructor does;
     * keep both in step with writeToParcel.
     */
    public void readFromParcel(Parcel in) {
        this.sPbId = in.readString();
        this.sPbName = in.readString();
        this.sPbType = in.readString();
    }

    protected NewPhysicalBus(Parcel in) {
        this.sPbId = in.readString();
        this.sPbName = in.readString();
        this.sPbType = in.readString();
    }

    /**
     * Returns the name, so default string display shows sPbName.
     */
    @Override
    public String toString() {
        return sPbName;
    }
}
