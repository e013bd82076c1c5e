/*
 * Converts a bitmap into a GS v 0 raster command, encoded as hex text for an img tag, after
 * scaling it to the paper width of an AsyncEscPosPrinter. It also converts such hex back to the
 * bytes written to the printer.
 */
package com.midavel.otappbus.escposprinter.textparser;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.midavel.otappbus.Utils.AsyncEscPosPrinter;

/**
 * Turns a bitmap into the ESC/POS raster command (GS v 0) that an {@code <img>} tag carries as
 * hexadecimal text, and back.
 */
public class PrinterTextParserImg {

    /**
     * A bitmap wider than the paper is scaled down to it. Dark, opaque pixels print black.
     */
    public static String bitmapToHexadecimalString(AsyncEscPosPrinter printerSize, Bitmap bitmap) {
        if (bitmap.getWidth() > printerSize.getPrinterWidthPx()) {
            // Keeps the aspect ratio: a 768 x 200 bitmap on 384-dot paper becomes 384 x 100.
            int nHeight = bitmap.getHeight() * printerSize.getPrinterWidthPx() / bitmap.getWidth();
            bitmap = Bitmap.createScaledBitmap(bitmap, printerSize.getPrinterWidthPx(), nHeight, false);
        }
        // One bit per dot, with each row padded to whole bytes: 383 dots across needs (383 + 7) /
        // 8 = 48 bytes.
        int nWidthBytes = (bitmap.getWidth() + 7) / 8;
        int nHeight = bitmap.getHeight();
        byte[] bytes = new byte[8 + nWidthBytes * nHeight];
        // GS v 0 in normal mode, then the width in bytes and the height in dots, each as a low
        // byte followed by a high byte.
        byte[] header = {0x1D, 0x76, 0x30, 0x00, (byte) nWidthBytes, (byte) (nWidthBytes >> 8), (byte) nHeight, (byte) (nHeight >> 8)};
        System.arraycopy(header, 0, bytes, 0, 8);
        for (int y = 0; y < nHeight; y++) {
            for (int x = 0; x < bitmap.getWidth(); x++) {
                int nColor = bitmap.getPixel(x, y);
                int nGrey = (Color.red(nColor) + Color.green(nColor) + Color.blue(nColor)) / 3;
                if (Color.alpha(nColor) > 127 && nGrey < 128) {
                    // Pixel x = 10 lands in byte 1 of its row at bit 0x80 >> 2 = 0x20, so the
                    // leftmost dot of each byte is its high bit.
                    bytes[8 + y * nWidthBytes + x / 8] |= (byte) (0x80 >> (x % 8));
                }
            }
        }
        StringBuilder hex = new StringBuilder();
        for (byte b : bytes) {
            hex.append(String.format("%02X", b));
        }
        return hex.toString();
    }

    public static byte[] hexadecimalStringToBytes(String hex) {
        // Two hex digits make one byte; an odd trailing digit is dropped, so "1D7" gives the
        // single byte 0x1D.
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
        }
        return bytes;
    }
}
