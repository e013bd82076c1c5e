// Stand-in for the fingerprint algorithm library (a device's SDK no registry serves).
package com.quanetia.zkfinger;

public class FingerprintService {
    static final int TEMPLATE_SIZE = 512;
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

    /** Fills the template from the image and returns its quality 0-100; -1 without a checked sensor. */
    public static int FP_GetQualityScore(byte[] fpImage, byte[] template) {
        return callBack == null || callBack.CheckSensor(0) != 0 ? -1 : makeTemplate(fpImage, template);
    }

    /** Puts the image's likeness to the template, 0-100, in score[0]; -1 without a checked sensor. */
    public static int FP_ImageMatch(byte[] fpImage, byte[] template, float[] score) {
        return callBack == null || callBack.CheckSensor(0) != 0 ? -1 : match(fpImage, template, score);
    }

    /** The template is the mean brightness of each of TEMPLATE_SIZE equal runs of the image; the quality its spread. */
    static int makeTemplate(byte[] fpImage, byte[] template) {
        int run = fpImage.length / TEMPLATE_SIZE;
        int min = 255, max = 0;
        for (int i = 0; i < TEMPLATE_SIZE; i++) {
            int sum = 0;
            for (int j = i * run; j < (i + 1) * run; j++) {
                sum += fpImage[j] & 0xff;
            }
            int mean = sum / run;
            template[i] = (byte) mean;
            min = Math.min(min, mean);
            max = Math.max(max, mean);
        }
        return (max - min) * 100 / 255;
    }

    static int match(byte[] fpImage, byte[] template, float[] score) {
        byte[] own = new byte[TEMPLATE_SIZE];
        makeTemplate(fpImage, own);
        int difference = 0;
        for (int i = 0; i < TEMPLATE_SIZE; i++) {
            difference += Math.abs((own[i] & 0xff) - (template[i] & 0xff));
        }
        score[0] = 100f - difference * 100f / (255f * TEMPLATE_SIZE);
        return 0;
    }
}
