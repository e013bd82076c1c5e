// Stand-in for the fingerprint SDK's logger (a device's SDK no registry serves).
package com.quanetia.android.biometric.core.utils;

import android.util.Log;

public class LogHelper {
    public static void e(String message) {
        Log.e("Biometric", message);
    }

    public static void i(String message) {
        Log.i("Biometric", message);
    }
}
