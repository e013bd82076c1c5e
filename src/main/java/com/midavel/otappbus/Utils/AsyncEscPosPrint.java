package com.midavel.otappbus.Utils;

import android.os.AsyncTask;

import com.midavel.otappbus.escposprinter.EscPosCharsetEncoding;
import com.midavel.otappbus.escposprinter.connection.DeviceConnection;
import com.midavel.otappbus.escposprinter.textparser.PrinterTextParserImg;
import com.midavel.otappbus.service.helper.sunmi.printerhelper.utils.ESCUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Turns the tagged text of an AsyncEscPosPrinter into ESC/POS bytes, writes them to its
 * connection in the background, cuts the paper and then calls back on the main thread.
 * Each line may start with [L], [C] or [R] (left, centre, right); inside a line the tags
 * b, u, font size='small', img (raster hex) and qrcode size='mm' are understood.
 */
public abstract class AsyncEscPosPrint extends AsyncTask<AsyncEscPosPrinter, Integer, Integer> {

    public static final int FINISH_SUCCESS = 1;
    public static final int FINISH_PRINTER_DISCONNECTED = 2;

    private static final Pattern ALIGN = Pattern.compile("^(\\[([LCR])\\])+");
    private static final Pattern TAG = Pattern.compile("<(/?)(b|u|font|img|qrcode)([^>]*)>");
    private static final Pattern SIZE = Pattern.compile("size='(\\d+)'");

    private final OnPrintFinished onPrintFinished;
    private AsyncEscPosPrinter printerData;

    public AsyncEscPosPrint(OnPrintFinished onPrintFinished) {
        this.onPrintFinished = onPrintFinished;
    }

    @Override
    protected Integer doInBackground(AsyncEscPosPrinter... printersData) {
        printerData = printersData[0];
        DeviceConnection printerConnection = printerData.getPrinterConnection();
        try {
            printerConnection.connect();
            printerConnection.write(toEscPos(printerData.getTextToPrint()));
            return FINISH_SUCCESS;
        } catch (IOException e) {
            e.printStackTrace();
            return FINISH_PRINTER_DISCONNECTED;
        }
    }

    @Override
    protected void onPostExecute(Integer result) {
        if (result == FINISH_SUCCESS) {
            onPrintFinished.onSuccess(printerData);
        } else {
            onPrintFinished.onError(printerData, result);
        }
    }

    private static byte[] toEscPos(String sText) throws IOException {
        EscPosCharsetEncoding charsetEncoding = new EscPosCharsetEncoding("windows-1252", 16);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        bytes.write(new byte[]{0x1B, 0x40});
        bytes.write(charsetEncoding.getCommand());
        for (String sLine : sText.split("\n")) {
            // With several leading tags ("[L][C]page") the last one places the text.
            Matcher align = ALIGN.matcher(sLine);
            int nAlign = 0;
            if (align.find()) {
                nAlign = "LCR".indexOf(align.group(2));
                sLine = sLine.substring(align.end());
            }
            bytes.write(new byte[]{0x1B, 0x61, (byte) nAlign});
            Matcher tag = TAG.matcher(sLine);
            int nStart = 0;
            String sAttributes = "";
            while (tag.find()) {
                // The text before a closing img or qrcode tag is that tag's content.
                String sContent = sLine.substring(nStart, tag.start());
                boolean bOn = tag.group(1).isEmpty();
                String sTag = tag.group(2);
                if (!bOn && sTag.equals("img")) {
                    bytes.write(PrinterTextParserImg.hexadecimalStringToBytes(sContent));
                } else if (!bOn && sTag.equals("qrcode")) {
                    writeQrCode(bytes, sContent, sAttributes);
                } else {
                    bytes.write(sContent.getBytes(charsetEncoding.getName()));
                }
                if (sTag.equals("b")) {
                    bytes.write(bOn ? ESCUtil.boldOn() : ESCUtil.boldOff());
                } else if (sTag.equals("u")) {
                    bytes.write(bOn ? ESCUtil.underlineOn() : ESCUtil.underlineOff());
                } else if (sTag.equals("font")) {
                    bytes.write(new byte[]{0x1B, 0x4D, (byte) (bOn && tag.group(3).contains("small") ? 1 : 0)});
                }
                sAttributes = tag.group(3);
                nStart = tag.end();
            }
            bytes.write(sLine.substring(nStart).getBytes(charsetEncoding.getName()));
            bytes.write('\n');
        }
        // Feed past the cutter, then a partial cut (GS V 1).
        bytes.write(new byte[]{'\n', '\n', '\n', 0x1D, 0x56, 0x01});
        return bytes.toByteArray();
    }

    /**
     * GS ( k: QR model 2, module size from the size in millimetres (8 dots a millimetre, about
     * 33 modules across), error correction M, store the data, print it.
     */
    private static void writeQrCode(ByteArrayOutputStream bytes, String sData, String sAttributes) throws IOException {
        Matcher size = SIZE.matcher(sAttributes);
        int nModule = size.find() ? Math.max(1, Math.min(16, Integer.parseInt(size.group(1)) * 8 / 33)) : 4;
        byte[] data = sData.getBytes(StandardCharsets.UTF_8);
        int nLength = data.length + 3;
        bytes.write(new byte[]{0x1D, 0x28, 0x6B, 0x04, 0x00, 0x31, 0x41, 0x32, 0x00});
        bytes.write(new byte[]{0x1D, 0x28, 0x6B, 0x03, 0x00, 0x31, 0x43, (byte) nModule});
        bytes.write(new byte[]{0x1D, 0x28, 0x6B, 0x03, 0x00, 0x31, 0x45, 0x31});
        bytes.write(new byte[]{0x1D, 0x28, 0x6B, (byte) nLength, (byte) (nLength >> 8), 0x31, 0x50, 0x30});
        bytes.write(data);
        bytes.write(new byte[]{0x1D, 0x28, 0x6B, 0x03, 0x00, 0x31, 0x51, 0x30});
    }

    public interface OnPrintFinished {
        void onError(AsyncEscPosPrinter asyncEscPosPrinter, int codeException);

        void onSuccess(AsyncEscPosPrinter asyncEscPosPrinter);
    }
}
