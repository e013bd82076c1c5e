/*
 * Holds one print job: the connection to write to, the paper width converted to printer dots, and
 * the text that addTextToPrint builds up for AsyncEscPosPrint to read.
 */
package com.midavel.otappbus.Utils;

import com.midavel.otappbus.escposprinter.connection.DeviceConnection;

/**
 * A print job: the printer connection, its paper size and the tagged text to print.
 */
public class AsyncEscPosPrinter {

    private final DeviceConnection printerConnection;
    private final int printerWidthPx;
    private String textToPrint = "";

    public AsyncEscPosPrinter(DeviceConnection printerConnection, int printerDpi, float printerWidthMM, int printerNbrCharactersPerLine) {
        this.printerConnection = printerConnection;
        // Millimetres to dots at the given dpi, truncated: for example 48 mm at 203 dpi gives 48 *
        // 203 / 25.4 = 383.6, stored as 383.
        this.printerWidthPx = (int) (printerWidthMM * printerDpi / 25.4f);
    }

    public DeviceConnection getPrinterConnection() {
        return printerConnection;
    }

    public int getPrinterWidthPx() {
        return printerWidthPx;
    }

    public String getTextToPrint() {
        return textToPrint;
    }

    public AsyncEscPosPrinter addTextToPrint(String textToPrint) {
        this.textToPrint += textToPrint;
        return this;
    }
}
