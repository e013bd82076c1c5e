package com.midavel.otappbus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Job 15: income and expense entries from the drawer against the stub server, receipts printed, an expense's file uploaded. */
@RunWith(RobolectricTestRunner.class)
public class IncomeExpenseTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final File paper = new File("target/printer.txt");

    @After
    public void stopServer() {
        LaunchApp.server.stop(0);
    }

    private void open(String sDrawerItem) throws Exception {
        paper.delete();
        LaunchApp.start();
        LaunchApp.type("spinnerLanguage", "English");
        LaunchApp.click("textViewSubmit");
        LaunchApp.login("AGENT1", "1111");
        LaunchApp.click(sDrawerItem);
        LaunchApp.type("actWard", "Dar Depot");
    }

    private String printed() throws Exception {
        return new String(Files.readAllBytes(paper.toPath()));
    }

    private void pick(String sFile) throws Exception {
        File file = folder.newFile(sFile);
        Files.write(file.toPath(), "fuel 40 l".getBytes());
        LaunchApp.click("textViewUpload");
        LaunchApp.click("linearLayoutBrowse");
        LaunchApp.answer(new Intent().setData(Uri.fromFile(file)));
    }

    @Test
    public void incomeIsSavedItsReceiptPrintedAndTheFormCleared() throws Exception {
        open("linearLayoutNDAddIncome");
        LaunchApp.type("actExpenses", "Parcel commission");
        LaunchApp.type("editTextItemValue", "7000");
        LaunchApp.click("buttonSubmit");
        assertTrue(printed(), printed().contains("Type       : Income\nItem       : Parcel commission\nAmount     : TZS. 7,000"));
        assertEquals("", ((TextView) LaunchApp.find("editTextItemValue")).getText().toString());
    }

    @Test
    public void expenseNeedsAnItemFromTheListThenIsSavedPrintedAndItsFileUploaded() throws Exception {
        open("linearLayoutNDSAddExpense");
        assertTrue(LaunchApp.text().contains("T123 ABC"));
        LaunchApp.type("editTextItemValue", "5000");
        LaunchApp.click("btnSubmit");
        assertNotNull(((TextView) LaunchApp.find("actExpenses")).getError());
        assertFalse(paper.exists());
        LaunchApp.type("actExpenses", "Fuel");
        LaunchApp.type("editTextNoOfLiter", "40");
        LaunchApp.click("btnSubmit");
        assertTrue(printed(), printed().contains("Type       : Expense\nItem       : Fuel\nAmount     : TZS. 5,000"));

        pick("receipt.exe");
        assertEquals("Invalid file format", ShadowToast.getTextOfLatestToast());
        pick("receipt.txt");
        assertEquals("File uploaded", ShadowToast.getTextOfLatestToast());
    }
}
