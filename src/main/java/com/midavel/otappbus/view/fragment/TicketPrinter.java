/*
 * Chooses once, from the device name, between the Sunmi print service and the built-in printer,
 * and sends every later call down that path. Callers check isReady before a ticket, send it line
 * by line with printLine and close it with printEnd. On the built-in path isReady reads the
 * printer status and shows the matching caller-supplied message as a toast. The Sunmi path reports
 * ready without any check.
 */
package com.midavel.otappbus.view.fragment;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.Toast;

import com.midavel.otappbus.service.helper.AppConstants;
import com.midavel.otappbus.service.helper.Enum.CurrentPrinterStatusEnum;
import com.midavel.otappbus.service.helper.sunmi.utils.SunmiPrintHelper;
import com.sagereal.api.Printer;

/**
 * What the selling tabs print on a sale: Sunmi devices print through the Sunmi helper; every
 * other device through the built-in printer, which must report paper, power and no running job
 * first.
 */
class TicketPrinter {

    private final Activity activity;
    /**
     * Toast texts supplied by the caller, one for each refusal or warning that isReady can show.
     */
    private final String sVoltageError, sIsPrinterOperation, sNoPaper, sLowPower, sNoReaction, sGetFail;
    private final boolean isSunmi;
    private final Printer printer = Printer.getInstance();
    /**
     * Set only when isSunmi is true; every use of it sits behind that flag.
     */
    private SunmiPrintHelper sunmiPrintHelper;

    TicketPrinter(Activity activity, String sVoltageError, String sIsPrinterOperation, String sNoPaper, String sLowPower, String sNoReaction, String sGetFail) {
        this.activity = activity;
        this.sVoltageError = sVoltageError;
        this.sIsPrinterOperation = sIsPrinterOperation;
        this.sNoPaper = sNoPaper;
        this.sLowPower = sLowPower;
        this.sNoReaction = sNoReaction;
        this.sGetFail = sGetFail;
        // Exact, case-sensitive match; any other name, an empty one included, takes the built-in
        // path for the life of this object.
        isSunmi = AppConstants.getDeviceName(activity).equals("SUNMI");
        if (isSunmi) {
            sunmiPrintHelper = new SunmiPrintHelper();
            sunmiPrintHelper.initSunmiPrinterService(activity);
        }
    }

    boolean isReady() {
        if (isSunmi) {
            return true;
        }
        switch (CurrentPrinterStatusEnum.fromCode(printer.getCurrentPrinterStatus())) {
            case PRINTER_STATUS_NO_PAPER:
                Toast.makeText(activity, sNoPaper, Toast.LENGTH_SHORT).show();
                return false;
            // Low power shows a warning but still returns true, so the sale goes on to print.
            case PRINTER_STATUS_LOW_POWER:
                Toast.makeText(activity, sLowPower, Toast.LENGTH_SHORT).show();
                return true;
            case PRINTER_STATUS_GET_FAILE:
                Toast.makeText(activity, sGetFail, Toast.LENGTH_SHORT).show();
                return false;
            case PRINTER_STATUS_NO_REACTION:
                Toast.makeText(activity, sNoReaction, Toast.LENGTH_SHORT).show();
                return false;
            // Any other status, the normal one included, gets two more checks in this order: a job
            // still running, then the voltage. The first check that fails shows its message and
            // returns false.
            default:
                if (printer.isPrinterOperation()) {
                    Toast.makeText(activity, sIsPrinterOperation, Toast.LENGTH_SHORT).show();
                    return false;
                } else if (!printer.voltageCheck()) {
                    Toast.makeText(activity, sVoltageError, Toast.LENGTH_SHORT).show();
                    return false;
                }
                return true;
        }
    }

    void printLine(String sLine) {
        // Null and empty lines print nothing on either path.
        if (TextUtils.isEmpty(sLine)) {
            return;
        }
        if (isSunmi) {
            // Each Sunmi line starts with a newline; the built-in printer gets the text as it is.
            sunmiPrintHelper.printText("\n" + sLine, 22, false, false, 0);
        } else {
            printer.printText(sLine, 1, false);
        }
    }

    /**
     * The closing message, then the built-in printer feeds the paper past the tear bar.
     */
    void printEnd(String print_end_message) {
        // The appended newlines keep the argument non-empty, so printLine never skips the closing
        // message.
        printLine(print_end_message + "\n\n");
        if (!isSunmi) {
            printer.printEndLine();
        }
    }
}
