// Stand-in for the Sagereal built-in printer SDK (not served by any registry): a ready printer that prints to standin.PrintOut.
package com.sagereal.api;

import android.graphics.Bitmap;

import standin.PrintOut;

public class Printer {

    private static final Printer printer = new Printer();

    public static Printer getInstance() {
        return printer;
    }

    /** 0 is the OK code. */
    public int getCurrentPrinterStatus() {
        return 0;
    }

    /** 1: paper present. */
    public int getPaperStatus() {
        return 1;
    }

    public boolean isPrinterOperation() {
        return false;
    }

    public boolean voltageCheck() {
        return true;
    }

    public void printText(String text) {
        PrintOut.text(text + "\n");
    }

    public void printText(String text, int size, boolean bold) {
        printText(text);
    }

    public void printBitmap(Bitmap bitmap, int align) {
        PrintOut.image(bitmap);
    }

    public void print32Bitmap(Bitmap bitmap) {
        printBitmap(bitmap, 0);
    }

    public void printEndLine() {
        PrintOut.text("\n");
    }
}
