// Stand-in for the fingerprint SDK's sensor interface (a device's SDK no registry serves).
package com.quanetia.android.biometric.nidfpsensor;

public interface NIDFPInterface {
}
