// Stand-in for the MobiWire printer API (not served by any registry): it prints to standin.PrintOut.
package com.mobiwire.CSAndroidGoLib;

import android.content.Context;
import android.graphics.Bitmap;

import standin.PrintOut;

public class CsPrinter {

    public static void printText_FullParm(String text, int size, int align, int spacing, int font, boolean bold, boolean underline) {
        PrintOut.text(text);
    }

    public static void printBitmap(Context context, Bitmap bitmap) {
        PrintOut.image(bitmap);
    }
}
