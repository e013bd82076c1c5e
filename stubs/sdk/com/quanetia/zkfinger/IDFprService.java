// Stand-in for the fingerprint algorithm library for encrypted sensor firmware (a device's SDK no registry serves).
package com.quanetia.zkfinger;

/**
 * Returns -1 unless its own callback exists and reports 0; otherwise delegates to
 * FingerprintService.
 */
public class IDFprService {
    private static CBInterface callBack;

    public interface CBInterface {
        int CheckSensor(int code);
    }

    public static void SetCallBack(CBInterface cb) {
        callBack = cb;
    }

    public static void ResetCallBack(CBInterface cb) {
        callBack = null;
    }

    public static int FP_GetQualityScore(byte[] fpImage, byte[] template) {
        return callBack == null || callBack.CheckSensor(0) != 0 ? -1 : FingerprintService.makeTemplate(fpImage, template);
    }

    public static int FP_ImageMatch(byte[] fpImage, byte[] template, float[] score) {
        return callBack == null || callBack.CheckSensor(0) != 0 ? -1 : FingerprintService.match(fpImage, template, score);
    }
}
