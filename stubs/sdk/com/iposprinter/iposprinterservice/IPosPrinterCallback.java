// Stand-in for the IPOS printer service's AIDL callback (not served by any registry).
package com.iposprinter.iposprinterservice;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IPosPrinterCallback extends IInterface {

    void onRunResult(boolean isSuccess) throws RemoteException;

    void onReturnString(String result) throws RemoteException;

    abstract class Stub extends Binder implements IPosPrinterCallback {
        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
