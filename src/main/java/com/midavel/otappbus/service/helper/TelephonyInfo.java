/*
 * Creates one shared instance lazily and keeps it. The first call reads the device id from the
 * telephony service, and every later call ignores its context and returns the cached value.
 */
package com.midavel.otappbus.service.helper;

import android.annotation.SuppressLint;
import android.content.Context;
import android.telephony.TelephonyManager;

/**
 * The device id of the first SIM slot, read once.
 */
@SuppressLint({"MissingPermission", "HardwareIds"})
public class TelephonyInfo {

    private static TelephonyInfo telephonyInfo;

    private String imsiSIM1;

    public static TelephonyInfo getInstance(Context context) {
        if (telephonyInfo == null) {
            telephonyInfo = new TelephonyInfo();
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // The read happens once per process, so a null result stays cached and is never
            // retried.
            telephonyInfo.imsiSIM1 = telephonyManager.getDeviceId();
        }
        return telephonyInfo;
    }

    public String getImsiSIM1() {
        return imsiSIM1;
    }
}
