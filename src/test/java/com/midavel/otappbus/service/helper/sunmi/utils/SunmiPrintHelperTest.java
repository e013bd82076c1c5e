/*
 * Drives SunmiPrintHelper against a WoyouPrinter binder in place of the Sunmi print service and
 * checks the printed lines. Robolectric's shadow application answers a bindService for the
 * package-and-action intent with that binder. The test points the printer.file system property at
 * a temporary file and reads the printout back from it.
 */
package com.midavel.otappbus.service.helper.sunmi.utils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import woyou.aidlservice.jiuiv5.WoyouPrinter;

@RunWith(RobolectricTestRunner.class)
public class SunmiPrintHelperTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @After
    public void restorePrintout() {
        // Clearing the property stops a later test from writing into this test's folder, which
        // TemporaryFolder deletes after the test.
        System.clearProperty("printer.file");
    }

    @Test
    public void printsTextAndQrOnTheSunmiPrinter() throws Exception {
        File paper = new File(folder.getRoot(), "printer.txt");
        System.setProperty("printer.file", paper.getPath());
        Application application = RuntimeEnvironment.getApplication();
        Intent intent = new Intent();
        intent.setPackage("woyou.aidlservice.jiuiv5");
        intent.setAction("woyou.aidlservice.jiuiv5.IWoyouService");
        shadowOf(application).setComponentNameAndServiceForBindServiceForIntent(intent,
                new ComponentName("woyou.aidlservice.jiuiv5", "WoyouPrinter"), new WoyouPrinter());

        SunmiPrintHelper sunmiPrintHelper = new SunmiPrintHelper();
        sunmiPrintHelper.initSunmiPrinterService(application);
        // Delivers the bind result posted to the main looper before any print call is made.
        shadowOf(Looper.getMainLooper()).idle();
        sunmiPrintHelper.printText("\nDUPLICATE COPY", 30, true, false, 1);
        sunmiPrintHelper.printText("\nSeat 12 - Asha", 24, false, false, 0);
        sunmiPrintHelper.printQr("B123", 8, 4);

        // The leading newline of the first text gives the empty first entry, and the QR code comes
        // out as a bracketed marker line.
        assertEquals(Arrays.asList("", "DUPLICATE COPY", "Seat 12 - Asha", "[QR B123]", ""), Files.readAllLines(paper.toPath()));
    }
}
