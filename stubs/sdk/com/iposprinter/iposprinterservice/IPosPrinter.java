// Stand-in for the IPOS printer device behind IPosPrinterService: it prints to standin.PrintOut.
package com.iposprinter.iposprinterservice;

import android.graphics.Bitmap;

import standin.PrintOut;

/**
 * Status is always 0, callbacks never run, init and alignment do nothing; output goes to PrintOut.
 */
public class IPosPrinter extends IPosPrinterService.Stub {

    @Override
    public int getPrinterStatus() {
        return 0;
    }

    @Override
    public void printerInit(IPosPrinterCallback callback) {
    }

    @Override
    public void printSpecifiedTypeText(String text, String typeface, int fontsize, IPosPrinterCallback callback) {
        PrintOut.text(text);
    }

    @Override
    public void printBitmap(int alignment, int bitmapSize, Bitmap mBitmap, IPosPrinterCallback callback) {
        PrintOut.image(mBitmap);
    }

    @Override
    public void printQRCode(String data, int modulesize, int mErrorCorrectionLevel, IPosPrinterCallback callback) {
        PrintOut.qr(data);
    }

    @Override
    public void setPrinterPrintAlignment(int alignment, IPosPrinterCallback callback) {
    }

    @Override
    public void printerPerformPrint(int feedlines, IPosPrinterCallback callback) {
        PrintOut.line();
    }
}
