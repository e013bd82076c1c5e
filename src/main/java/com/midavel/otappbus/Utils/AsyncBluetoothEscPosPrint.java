package com.midavel.otappbus.Utils;

import android.content.Context;

/**
 * Prints an AsyncEscPosPrinter whose connection is a Bluetooth printer chosen in BTWrapperActivity.
 */
public class AsyncBluetoothEscPosPrint extends AsyncEscPosPrint {

    public AsyncBluetoothEscPosPrint(Context context, OnPrintFinished onPrintFinished) {
        super(onPrintFinished);
    }
}
