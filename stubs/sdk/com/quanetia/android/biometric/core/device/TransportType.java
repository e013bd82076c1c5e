// Stand-in for the fingerprint SDK's transport kinds (a device's SDK no registry serves).
package com.quanetia.android.biometric.core.device;

public enum TransportType {
    USB
}
