// Stand-in for the fingerprint SDK's sensor error (a device's SDK no registry serves).
package com.quanetia.android.biometric.nidfpsensor.exception;

public class NIDFPException extends Exception {
    private NIDFPException(String message) {
        super(message);
    }

    public static NIDFPException openNIDFPSensorFailed(int code) {
        return new NIDFPException("Open fingerprint sensor failed: " + code);
    }

    public static NIDFPException closeNIDFPSensorFailed(int code) {
        return new NIDFPException("Close fingerprint sensor failed: " + code);
    }

    public static NIDFPException CaptureFail(int code) {
        return new NIDFPException("Fingerprint capture failed: " + code);
    }
}
