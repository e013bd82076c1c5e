/*
 * Holds a Gson-parsed login reply (status, message and access roles), with package-only field
 * access.
 */
package com.midavel.otappbus.service.model;

import com.google.gson.annotations.SerializedName;

public class LoginResponse {
    @SerializedName("status")
    int Status;
    @SerializedName("message")
    String sMessage;
    @SerializedName("access_roles")
    AccessRoles accessRoles;
}
