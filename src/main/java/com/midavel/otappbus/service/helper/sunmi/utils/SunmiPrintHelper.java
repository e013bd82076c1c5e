/*
 * Binds to the printer's AIDL service and prints text, bitmaps and QR codes through the proxy it
 * gets back. initSunmiPrinterService starts the bind, and the connection callback stores the proxy
 * and clears it on disconnect. Each print method reads that shared field before anything else. A
 * remote failure is logged and dropped, so callers get no error back.
 */
package com.midavel.otappbus.service.helper.sunmi.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import com.midavel.otappbus.service.helper.sunmi.printerhelper.utils.ESCUtil;

import woyou.aidlservice.jiuiv5.IWoyouService;

/**
 * Prints on the Sunmi built-in printer through its IWoyouService. Until the service is bound
 * every print call is skipped.
 */
public class SunmiPrintHelper {

    private static final String TAG = "SunmiPrintHelper";
    private IWoyouService woyouService = null;

    private final ServiceConnection connService = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            woyouService = IWoyouService.Stub.asInterface(service);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            woyouService = null;
        }
    };

    /**
     * Binding is asynchronous and the proxy arrives later in onServiceConnected, so a print issued
     * right after this call can still be skipped. Setting the package makes the intent explicit.
     */
    public void initSunmiPrinterService(Context context) {
        Intent intent = new Intent();
        intent.setPackage("woyou.aidlservice.jiuiv5");
        intent.setAction("woyou.aidlservice.jiuiv5.IWoyouService");
        context.bindService(intent, connService, Context.BIND_AUTO_CREATE);
    }

    /**
     * nAlignment is 0 left, 1 centre, 2 right.
     */
    public void printText(String content, float size, boolean isBold, boolean isUnderLine, int nAlignment) {
        if (woyouService == null) {
            return;
        }
        try {
            // Alignment, bold, underline and size are printer state that applies to whatever
            // prints next, so each one is set before the text. Both the on and off states are
            // sent, so nothing carries over from an earlier call.
            woyouService.setAlignment(nAlignment, null);
            woyouService.sendRAWData(isBold ? ESCUtil.boldOn() : ESCUtil.boldOff(), null);
            woyouService.sendRAWData(isUnderLine ? ESCUtil.underlineOn() : ESCUtil.underlineOff(), null);
            woyouService.setFontSize(size, null);
            woyouService.printText(content, null);
        } catch (RemoteException e) {
            Log.e(TAG, "printText: " + e.getMessage());
        }
    }

    /**
     * The bitmap prints centred; with orientation 1 the paper is fed a line after it.
     */
    public void printBitmap(Bitmap bitmap, int orientation) {
        if (woyouService == null) {
            return;
        }
        try {
            // Centre alignment stays set after this call until another method sets alignment
            // again.
            woyouService.setAlignment(1, null);
            woyouService.printBitmap(bitmap, null);
            if (orientation == 1) {
                woyouService.printText("\n", null);
            }
        } catch (RemoteException e) {
            Log.e(TAG, "printBitmap: " + e.getMessage());
        }
    }

    /**
     * The QR code prints centred and the paper is fed a line after it.
     */
    public void printQr(String data, int modulesize, int errorlevel) {
        if (woyouService == null) {
            return;
        }
        try {
            woyouService.setAlignment(1, null);
            woyouService.printQRCode(data, modulesize, errorlevel, null);
            woyouService.printText("\n", null);
        } catch (RemoteException e) {
            Log.e(TAG, "printQr: " + e.getMessage());
        }
    }
}
