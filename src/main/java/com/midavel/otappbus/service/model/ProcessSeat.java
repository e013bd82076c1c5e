/*
 * Gson-mapped reply with a numeric status, a message and a fare kept as text. Missing keys leave 0
 * or null.
 */
package com.midavel.otappbus.service.model;

import com.google.gson.annotations.SerializedName;

public class ProcessSeat {

    @SerializedName("status")
    int Status;

    @SerializedName("message")
    String sMessage;

    @SerializedName("fare")
    String sFare;

    public int getStatus() {
        return Status;
    }

    public String getsMessage() {
        return sMessage;
    }

    public String getsFare() {
        return sFare;
    }
}
