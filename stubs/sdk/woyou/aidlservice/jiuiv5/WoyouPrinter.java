// Stand-in for the Sunmi printer device behind IWoyouService: it prints to standin.PrintOut.
package woyou.aidlservice.jiuiv5;

import android.graphics.Bitmap;

import standin.PrintOut;

public class WoyouPrinter extends IWoyouService.Stub {

    @Override
    public void printText(String text, ICallback callback) {
        PrintOut.text(text);
    }

    /**
     * Unlike the device, this ignores alignment, font size and raw bytes.
     */
    @Override
    public void setAlignment(int alignment, ICallback callback) {
    }

    @Override
    public void setFontSize(float fontsize, ICallback callback) {
    }

    @Override
    public void sendRAWData(byte[] data, ICallback callback) {
    }

    @Override
    public void printBitmap(Bitmap bitmap, ICallback callback) {
        PrintOut.image(bitmap);
    }

    @Override
    public void printQRCode(String data, int modulesize, int errorlevel, ICallback callback) {
        PrintOut.qr(data);
    }
}
