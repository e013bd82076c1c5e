/*
 * Holds a generic reply, a numeric success flag and a message, filled by Gson from the "success"
 * and "message" keys and passed through a Parcel as an int followed by a string.
 */
package com.midavel.otappbus.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ServerResponse implements Parcelable {
	/**
	 * Read from the "success" key rather than "status" as in the other models; an absent key
	 * leaves it at 0.
	 */
	@SerializedName("success")
	int success;
	@SerializedName("message")
	String message;

	public ServerResponse(int success, String message) {
		this.success = success;
		this.message = message;
	}

	public int getSuccess() {
		return success;
	}

	public void setSuccess(int success) {
		this.success = success;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int i) {
		parcel.writeInt(this.success);
		parcel.writeString(this.message);
	}

	protected ServerResponse(Parcel parcel) {
		this.success = parcel.readInt();
		this.message = parcel.readString();
	}

	public static final Creator<ServerResponse> CREATOR = new Creator<ServerResponse>() {
		public ServerResponse createFromParcel(Parcel in) {
			return new ServerResponse(in);
		}

		public ServerResponse[] newArray(int size) {
			return new ServerResponse[size];
		}
	};
}
