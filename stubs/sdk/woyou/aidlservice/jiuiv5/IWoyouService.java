// Stand-in for the Sunmi printer service's AIDL interface (not served by any registry).
package woyou.aidlservice.jiuiv5;

import android.graphics.Bitmap;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IWoyouService extends IInterface {

    void printText(String text, ICallback callback) throws RemoteException;

    void setAlignment(int alignment, ICallback callback) throws RemoteException;

    void setFontSize(float fontsize, ICallback callback) throws RemoteException;

    void sendRAWData(byte[] data, ICallback callback) throws RemoteException;

    void printBitmap(Bitmap bitmap, ICallback callback) throws RemoteException;

    void printQRCode(String data, int modulesize, int errorlevel, ICallback callback) throws RemoteException;

    abstract class Stub extends Binder implements IWoyouService {

        /**
         * Only casts the binder, where generated AIDL code would wrap a remote binder in a proxy.
         */
        public static IWoyouService asInterface(IBinder obj) {
            return (IWoyouService) obj;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
