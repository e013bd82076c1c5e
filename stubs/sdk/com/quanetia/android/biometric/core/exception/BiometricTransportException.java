// Stand-in for the fingerprint SDK's transport error (a device's SDK no registry serves).
package com.quanetia.android.biometric.core.exception;

public class BiometricTransportException extends Exception {
    public String getErrorCode() {
        return String.valueOf(getInternalErrorCode());
    }

    public int getInternalErrorCode() {
        return -1;
    }
}
