// Stand-in for the IPOS printer service's AIDL interface (not served by any registry).
package com.iposprinter.iposprinterservice;

import android.graphics.Bitmap;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IPosPrinterService extends IInterface {

    int getPrinterStatus() throws RemoteException;

    void printerInit(IPosPrinterCallback callback) throws RemoteException;

    void printSpecifiedTypeText(String text, String typeface, int fontsize, IPosPrinterCallback callback) throws RemoteException;

    void printBitmap(int alignment, int bitmapSize, Bitmap mBitmap, IPosPrinterCallback callback) throws RemoteException;

    void printQRCode(String data, int modulesize, int mErrorCorrectionLevel, IPosPrinterCallback callback) throws RemoteException;

    void setPrinterPrintAlignment(int alignment, IPosPrinterCallback callback) throws RemoteException;

    void printerPerformPrint(int feedlines, IPosPrinterCallback callback) throws RemoteException;

    abstract class Stub extends Binder implements IPosPrinterService {

        /**
         * A plain cast here: a null binder gives null, and a binder of another class throws
         * ClassCastException, whereas AIDL-generated stubs wrap a remote binder in a proxy.
         */
        public static IPosPrinterService asInterface(IBinder obj) {
            return (IPosPrinterService) obj;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
