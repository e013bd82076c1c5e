/*
 * Sets up a Robolectric device for printing. install writes the maker and model into Build,
 * registers the matching printer-service binder for the app's bindService intent, grants Bluetooth
 * access and pairs one printer. It then starts a thread that reads what the app sends to that
 * printer. readBluetoothPrinter takes one socket per connection and hands the decoded text and QR
 * data to PrintOut, while skip drops the bytes of commands. Tests call install before the app
 * starts, so the app starts on this device.
 */
package com.midavel.otappbus;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.telephony.TelephonyManager;

import com.iposprinter.iposprinterservice.IPosPrinter;
import com.sagereal.printer.PrinterInterface;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowBuild;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashSet;

import standin.PrintOut;
import woyou.aidlservice.jiuiv5.WoyouPrinter;

/**
 * Plays the device's part for printing in the start: the device named by manufacturer and model,
 * with the device id a phone has (the app reads it on SUNMI and MobiWire), its built-in printer
 * service bound the way the app binds it (SUNMI, alps, MobiWire), and a paired Bluetooth printer
 * "BT Printer" whose ESC/POS text goes to standin.PrintOut.
 */
public class PrinterDevices {

    public static void install(String sManufacturer, String sModel) {
        ShadowBuild.setManufacturer(sManufacturer);
        ShadowBuild.setModel(sModel);
        // The first maker string must match exactly and the other two match ignoring case; any
        // other maker, such as "Other", gets no bound service and has only the Bluetooth printer.
        if (sManufacturer.equals("SUNMI")) {
            bind("woyou.aidlservice.jiuiv5", "woyou.aidlservice.jiuiv5.IWoyouService", new WoyouPrinter());
        } else if (sManufacturer.equalsIgnoreCase("alps")) {
            bind("com.iposprinter.iposprinterservice", "com.iposprinter.iposprinterservice.IPosPrintService", new IPosPrinter());
        } else if (sManufacturer.equalsIgnoreCase("mobiwire")) {
            bind("com.sagereal.CsPrinter", "android.intent.action.START_PRINTER_SERVICE_AIDL", new PrinterInterface.Stub() {
            });
        }
        Application application = RuntimeEnvironment.getApplication();
        shadowOf((TelephonyManager) application.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("356938035643809");
        shadowOf(application).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);
        BluetoothDevice printerDevice = ShadowBluetoothDevice.newInstance("00:11:22:33:44:55");
        shadowOf(printerDevice).setName("BT Printer");
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(bluetoothAdapter).setEnabled(true);
        // The bonded set holds only this device, so a printer list built from it has the single
        // entry "BT Printer".
        shadowOf(bluetoothAdapter).setBondedDevices(new HashSet<>(Collections.singletonList(printerDevice)));
        Thread thread = new Thread(() -> readBluetoothPrinter(printerDevice));
        // Being a daemon, the reader never keeps the JVM from exiting when the tests end, although
        // its own loop never ends.
        thread.setDaemon(true);
        thread.start();
    }

    /**
     * Robolectric's shadow hands the given binder to a bindService call whose intent matches this
     * package and action, under a component name made from the package and the binder's class
     * name.
     */
    private static void bind(String sPackage, String sAction, IBinder service) {
        Intent intent = new Intent();
        intent.setPackage(sPackage);
        intent.setAction(sAction);
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(intent,
                new ComponentName(sPackage, service.getClass().getName()), service);
    }

    /**
     * Prints the text and QR data of each connection's ESC/POS bytes, leaving out the commands
     * and pictures; once the app closes the socket, a fresh one waits for the next print.
     */
    private static void readBluetoothPrinter(BluetoothDevice printerDevice) {
        try {
            while (true) {
                BluetoothSocket socket = printerDevice.createRfcommSocketToServiceRecord(null);
                InputStream sink = shadowOf(socket).getOutputStreamSink();
                boolean bConnected = false;
                // The loop runs while bytes are waiting, while the app holds the socket, or while
                // the socket has never been connected; without the last case a fresh socket would
                // end the loop before the app connects.
                while (sink.available() > 0 || socket.isConnected() || !bConnected) {
                    // Becomes true at the first connection and stays true, so a later disconnect
                    // with an empty sink ends this socket's loop.
                    bConnected |= socket.isConnected();
                    if (sink.available() == 0) {
                        Thread.sleep(50);
                        continue;
                    }
                    int b = sink.read();
                    if (b == 0x1B) {
                        // ESC @ takes no argument, and any other ESC command is taken to carry one
                        // byte, so ESC a 1 also drops the 1.
                        skip(sink, sink.read() == '@' ? 0 : 1);
                    } else if (b == 0x1D) {
                        int nCommand = sink.read();
                        // GS v 0 raster picture: after the '0' and mode bytes come the width in
                        // bytes and the height in dots, each as two bytes low first; a width of 48
                        // and a height of 100 drop 4800 bytes.
                        if (nCommand == 'v') {
                            skip(sink, 2);
                            int nWidth = sink.read() | sink.read() << 8;
                            skip(sink, nWidth * (sink.read() | sink.read() << 8));
                        } else if (nCommand == '(') {
                            skip(sink, 1);
                            byte[] data = new byte[sink.read() | sink.read() << 8];
                            for (int i = 0; i < data.length; i++) {
                                data[i] = (byte) sink.read();
                            }
                            if (data[1] == 'P') {
                                PrintOut.qr(new String(data, 3, data.length - 3, StandardCharsets.UTF_8));
                            }
                        } else {
                            skip(sink, 1);
                        }
                    } else {
                        // Any other byte counts as one character, so line feeds reach PrintOut
                        // just as they were sent.
                        PrintOut.text(String.valueOf((char) b));
                    }
                }
                ShadowBluetoothDevice.reset();
            }
        } catch (IOException | InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads nBytes bytes and drops them; with zero it reads nothing.
     */
    private static void skip(InputStream sink, int nBytes) throws IOException {
        for (int i = 0; i < nBytes; i++) {
            sink.read();
        }
    }
}
