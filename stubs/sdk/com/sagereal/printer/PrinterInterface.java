// Stand-in for the Sagereal printer service's AIDL interface (not served by any registry); the app calls none of its methods.
package com.sagereal.printer;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public interface PrinterInterface extends IInterface {

    abstract class Stub extends Binder implements PrinterInterface {

        public static PrinterInterface asInterface(IBinder obj) {
            return (PrinterInterface) obj;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
