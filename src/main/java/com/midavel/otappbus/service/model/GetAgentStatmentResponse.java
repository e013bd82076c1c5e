package com.midavel.otappbus.service.model;

import com.google.gson.annotations.SerializedName;

/**
 * The reply to Activate-User: status, message and the key the caller checks.
 */
public class GetAgentStatmentResponse extends ChangePasswordResponse {

    @SerializedName("key")
    String sKey;

    public String getKey() {
        return sKey;
    }
}
