package com.midavel.otappbus.service.model;

import com.google.gson.annotations.SerializedName;

/**
 * A status code and a message. CancelSeat's callers read the two fields directly.
 */
public class ChangePasswordResponse {

    @SerializedName("status")
    public int status;

    @SerializedName("message")
    public String message;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
