package com.midavel.otappbus.Utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.widget.ListView;

import com.midavel.otappbus.R;
import com.midavel.otappbus.escposprinter.connection.bluetooth.BluetoothConnection;
import com.midavel.otappbus.escposprinter.textparser.PrinterTextParserImg;
import com.midavel.otappbus.view.BTWrapperActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothDevice;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.HashSet;

@RunWith(RobolectricTestRunner.class)
public class AsyncBluetoothEscPosPrintTest {

    private BluetoothDevice printerDevice;
    private final int[] nResult = {0};

    @Before
    public void pairPrinter() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);
        printerDevice = ShadowBluetoothDevice.newInstance("00:11:22:33:44:55");
        shadowOf(printerDevice).setName("BT Printer");
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(bluetoothAdapter).setEnabled(true);
        shadowOf(bluetoothAdapter).setBondedDevices(new HashSet<>(Collections.singletonList(printerDevice)));
    }

    /** Picks the paired printer in BTWrapperActivity and starts printing the text to it. */
    private void print(String sText) {
        BTWrapperActivity picker = Robolectric.setupActivity(BTWrapperActivity.class);
        ListView listViewPrinters = picker.findViewById(R.id.listViewPrinters);
        shadowOf(listViewPrinters).performItemClick(0);
        BluetoothConnection connection = BTWrapperActivity.getBluetoothConnection();
        assertEquals("BT Printer", connection.getDevice().getName());
        AsyncEscPosPrinter printer = new AsyncEscPosPrinter(connection, 203, 48f, 32);
        Bitmap logo = Bitmap.createBitmap(16, 2, Bitmap.Config.ARGB_8888);
        logo.eraseColor(Color.BLACK);
        printer.addTextToPrint(sText.replace("LOGO", PrinterTextParserImg.bitmapToHexadecimalString(printer, logo)));
        new AsyncBluetoothEscPosPrint(picker, new AsyncEscPosPrint.OnPrintFinished() {
            @Override
            public void onError(AsyncEscPosPrinter asyncEscPosPrinter, int codeException) {
                nResult[0] = codeException;
            }

            @Override
            public void onSuccess(AsyncEscPosPrinter asyncEscPosPrinter) {
                nResult[0] = AsyncEscPosPrint.FINISH_SUCCESS;
            }
        }).execute(printer);
    }

    private void awaitResult() throws InterruptedException {
        while (nResult[0] == 0) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test(timeout = 20000)
    public void receiptPrintsTextAlignmentAndCut() throws Exception {
        print("[C]<img>LOGO</img>\n[C]<b>RECEIPT</b>\n[L]Amount : 5000\n[C]<qrcode size='20'>B123</qrcode>\n[L][C]Page 1\n");
        InputStream sink = shadowOf(printerDevice.createRfcommSocketToServiceRecord(null)).getOutputStreamSink();
        ByteArrayOutputStream received = new ByteArrayOutputStream();
        while (!received.toString("ISO-8859-1").endsWith("\n\n\n\u001DV\u0001")) {
            received.write(sink.read());
        }
        awaitResult();
        assertEquals(AsyncEscPosPrint.FINISH_SUCCESS, nResult[0]);
        String sBytes = received.toString("ISO-8859-1");
        // Reset, then the code table of the app's EscPosCharsetEncoding.
        assertTrue(sBytes.startsWith("\u001B@\u001Bt\u0010"));
        // Each line: ESC a alignment, then the raster image, bold text, plain text or QR code.
        assertTrue(sBytes.contains("\u001Ba\u0001\u001Dv0\u0000\u0002\u0000\u0002\u0000\u00FF\u00FF\u00FF\u00FF\n"));
        assertTrue(sBytes.contains("\u001Ba\u0001\u001BE\u0001RECEIPT\u001BE\u0000\n"));
        assertTrue(sBytes.contains("\u001Ba\u0000Amount : 5000\n"));
        assertTrue(sBytes.contains("\u001D(k\u0003\u00001C\u0004"));
        assertTrue(sBytes.contains("\u001D(k\u0007\u00001P0B123\u001D(k\u0003\u00001Q0"));
        assertTrue(sBytes.contains("\u001Ba\u0001Page 1\n"));
    }

    @Test(timeout = 20000)
    public void unreachablePrinterReportsAnError() throws Exception {
        BluetoothSocket socket = printerDevice.createRfcommSocketToServiceRecord(null);
        shadowOf(socket).setConnectException(new IOException("out of range"));
        socket.close();
        print("[L]Amount : 5000\n");
        awaitResult();
        assertEquals(AsyncEscPosPrint.FINISH_PRINTER_DISCONNECTED, nResult[0]);
    }
}
