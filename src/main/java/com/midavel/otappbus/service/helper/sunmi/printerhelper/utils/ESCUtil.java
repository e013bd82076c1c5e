package com.midavel.otappbus.service.helper.sunmi.printerhelper.utils;

/**
 * ESC/POS commands sent to the Sunmi printer as raw data.
 */
public class ESCUtil {

    private static final byte ESC = 0x1B;

    /** ESC E 1: bold on. */
    public static byte[] boldOn() {
        return new byte[]{ESC, 0x45, 0x01};
    }

    /** ESC E 0: bold off. */
    public static byte[] boldOff() {
        return new byte[]{ESC, 0x45, 0x00};
    }

    /** ESC - 1: underline one dot wide. */
    public static byte[] underlineOn() {
        return new byte[]{ESC, 0x2D, 0x01};
    }

    /** ESC - 0: underline off. */
    public static byte[] underlineOff() {
        return new byte[]{ESC, 0x2D, 0x00};
    }
}
