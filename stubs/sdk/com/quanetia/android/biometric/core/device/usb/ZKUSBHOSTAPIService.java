// Stand-in for the fingerprint SDK's USB host service (a device's SDK no registry serves).
package com.quanetia.android.biometric.core.device.usb;

public class ZKUSBHOSTAPIService {
}
