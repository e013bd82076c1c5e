/*
 * Holds the reply to a save request, decoded by Gson from the JSON keys named in each
 * @SerializedName. It is not Parcelable, so it cannot go into an Intent or Bundle as it stands,
 * and every value, status included, is a String.
 */
package com.midavel.otappbus.service.model;

import com.google.gson.annotations.SerializedName;

public class SaveExpIncResponse {

    /**
     * Unlike the int status in the other response models, this status is text, so compare it as a
     * String, not as a number.
     */
    @SerializedName("status")
    String sStatus;
    @SerializedName("message")
    String sMessage;
    @SerializedName("id")
    String sId;
    @SerializedName("generated_time")
    String sGeneratedTime;
    @SerializedName("key")
    String sKey;

    public SaveExpIncResponse(String sStatus, String sMessage, String sId, String sGeneratedTime, String sKey) {
        this.sStatus = sStatus;
        this.sMessage = sMessage;
        this.sId = sId;
        this.sGeneratedTime = sGeneratedTime;
        this.sKey = sKey;
    }

    public String getsStatus() {
        return sStatus;
    }

    public void setsStatus(String sStatus) {
        this.sStatus = sStatus;
    }

    public String getsMessage() {
        return sMessage;
    }

    public void setsMessage(String sMessage) {
        this.sMessage = sMessage;
    }

    public String getsId() {
        return sId;
    }

    public void setsId(String sId) {
        this.sId = sId;
    }

    public String getsGeneratedTime() {
        return sGeneratedTime;
    }

    public void setsGeneratedTime(String sGeneratedTime) {
        this.sGeneratedTime = sGeneratedTime;
    }

    public String getsKey() {
        return sKey;
    }

    public void setsKey(String sKey) {
        this.sKey = sKey;
    }
}
