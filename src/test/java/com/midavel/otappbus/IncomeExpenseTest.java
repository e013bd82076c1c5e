/*
 * Tests the income and expense forms opened from the drawer on a MobiWire printer device: device()
 * points the stub server at a temporary folder before open starts the app, pick attaches a file
 * through the app's picker, and the tests read the printed receipt and the copy the server kept.
 * Each test first submits an invalid form to show that nothing prints, then a valid one. The
 * system property is cleared and the server stopped after each test.
 */
package com.midavel.otappbus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Income and expense entries from the drawer on a MobiWire device against the stub server, receipts printed, their files uploaded. */
@RunWith(RobolectricTestRunner.class)
public class IncomeExpenseTest {

    /**
     * Gives each test its own folder, deleted after it, for the picked files and the server's
     * stored copies.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final File paper = new File("target/printer.txt");
    /**
     * Folder of the files the stub server kept, read back by kept().
     */
    private File stored;

    @Before
    public void device() throws Exception {
        stored = folder.newFolder("stored");
        // Set before open launches the app and its stub server, and cleared in stopServer so later
        // tests in the same JVM do not inherit it.
        System.setProperty("stubserver.files", stored.getPath());
        PrinterDevices.install("MobiWire", "MP3_Plus");
    }

    @After
    public void stopServer() {
        System.clearProperty("stubserver.files");
        LaunchApp.server.stop(0);
    }

    /**
     * Deletes the paper first so a missing printout proves that an invalid submit printed nothing.
     */
    private void open(String sDrawerItem) throws Exception {
        paper.delete();
        LaunchApp.start();
        LaunchApp.type("spinnerLanguage", "English");
        LaunchApp.click("textViewSubmit");
        LaunchApp.login("AGENT1", "1111");
        LaunchApp.click(sDrawerItem);
        // Typing the ward also taps its suggestion in the autocomplete field.
        LaunchApp.type("actWard", "Dar Depot");
    }

    private String printed() throws Exception {
        // Files.readAllBytes throws if nothing was printed, so a call is only made where a receipt
        // is expected.
        return new String(Files.readAllBytes(paper.toPath()));
    }

    /** Opens the attach dialog, taps its Browse and picks a new file sFile. */
    private void pick(String sFile) throws Exception {
        // TemporaryFolder.newFile fails on an existing name, so each file name can be picked once
        // per test.
        File file = folder.newFile(sFile);
        // The content "scan of " plus the name is what kept() compares against, proving that the
        // server stored this very file.
        Files.write(file.toPath(), ("scan of " + sFile).getBytes());
        LaunchApp.click("textViewUpload");
        LaunchApp.clickText("Browse");
        // pickFile's false result (no picker asked) is ignored here; the toast and kept()
        // assertions then fail instead.
        LaunchApp.pickFile(file.getPath());
    }

    /** The file the stub server keeps with an entry, as entry id/file name. */
    private String kept(String sPath) throws Exception {
        // sPath is the entry id and file name, relative to the stored folder.
        return new String(Files.readAllBytes(new File(stored, sPath).toPath()));
    }

    @Test
    public void incomeNeedsAnAmountThenIsSavedWithItsPickedFileItsReceiptPrintedAndTheFormCleared() throws Exception {
        open("linearLayoutNDAddIncome");
        LaunchApp.type("actExpenses", "Parcel commission");
        LaunchApp.click("buttonSubmit");
        // Without an amount the field shows an error and no receipt is printed.
        assertNotNull(((TextView) LaunchApp.find("editTextItemValue")).getError());
        assertFalse(paper.exists());
        LaunchApp.type("editTextItemValue", "7000");
        pick("waybill.pdf");
        assertEquals("File uploaded", ShadowToast.getTextOfLatestToast());
        LaunchApp.click("buttonSubmit");
        // The receipt's padded labels and the amount with a thousands separator are matched
        // exactly.
        assertTrue(printed(), printed().contains("Type       : Income\nItem       : Parcel commission\nAmount     : TZS. 7,000"));
        assertEquals("", ((TextView) LaunchApp.find("editTextItemValue")).getText().toString());
        // EI000001 is expected as the first entry id on the fresh server.
        assertEquals("scan of waybill.pdf", kept("EI000001/waybill.pdf"));
    }

    @Test
    public void expenseNeedsAnItemFromTheListThenIsSavedWithItsFilesAndPrinted() throws Exception {
        open("linearLayoutNDSAddExpense");
        assertTrue(LaunchApp.text().contains("T123 ABC"));
        LaunchApp.type("editTextItemValue", "5000");
        // The expense form's submit button is btnSubmit, not the income form's buttonSubmit.
        LaunchApp.click("btnSubmit");
        assertNotNull(((TextView) LaunchApp.find("actExpenses")).getError());
        assertFalse(paper.exists());
        LaunchApp.type("actExpenses", "Fuel");
        LaunchApp.type("editTextNoOfLiter", "40");
        pick("receipt.txt");
        assertEquals("File uploaded", ShadowToast.getTextOfLatestToast());
        LaunchApp.click("btnSubmit");
        assertTrue(printed(), printed().contains("Type       : Expense\nItem       : Fuel\nAmount     : TZS. 5,000"));
        assertEquals("scan of receipt.txt", kept("EI000001/receipt.txt"));

        // An .exe is refused with a toast; a later .jpg picked after the submit is still stored
        // under the same entry.
        pick("pump.exe");
        assertEquals("Invalid file format", ShadowToast.getTextOfLatestToast());
        pick("pump.jpg");
        assertEquals("scan of pump.jpg", kept("EI000001/pump.jpg"));
    }
}
