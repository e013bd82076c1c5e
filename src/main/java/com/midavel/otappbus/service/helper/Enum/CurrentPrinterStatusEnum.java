package com.midavel.otappbus.service.helper.Enum;

/**
 * The status codes of the built-in printer's getCurrentPrinterStatus(). An unknown code reads as
 * a failed status read.
 */
public enum CurrentPrinterStatusEnum {

    PRINTER_STATUS_OK(0),
    PRINTER_STATUS_NO_PAPER(1),
    PRINTER_STATUS_LOW_POWER(2),
    PRINTER_STATUS_GET_FAILE(3),
    PRINTER_STATUS_NO_REACTION(4);

    private final int nCode;

    CurrentPrinterStatusEnum(int nCode) {
        this.nCode = nCode;
    }

    public static CurrentPrinterStatusEnum fromCode(int nCode) {
        for (CurrentPrinterStatusEnum status : values()) {
            if (status.nCode == nCode) {
                return status;
            }
        }
        return PRINTER_STATUS_GET_FAILE;
    }
}
