package com.midavel.otappbus.service.activity;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;

import com.midavel.otappbus.R;
import com.midavel.otappbus.service.db.DBHelper;
import com.midavel.otappbus.service.helper.AppConstants;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@RunWith(RobolectricTestRunner.class)
public class AddExpensesActivityTest {

    private static String answer(String sName, String sBody) {
        if (sName.equals("Get_Bus_Info"))
            return "{\"status\":200,\"message\":\"OK\",\"available_bus_list\":[{\"bus_id\":\"501\",\"bus_name\":\"Metro\",\"bus_no\":\"T123 ABC\"}]}";
        if (sName.equals("Upload_Exp_Inc_Files"))
            return "{\"success\":200,\"message\":\"File uploaded\"}";
        Matcher authKey = Pattern.compile("auth_key=(\\d)").matcher(sBody);
        authKey.find();
        int nAuthKey = Integer.parseInt(authKey.group(1));
        String sKey = AppConstants.SHA.calculateHash(nAuthKey, "1001EI1" + "05-01-2026 09:15:02 AM" + nAuthKey + "RESPONSE_SALT_PLACEHOLDER");
        return "{\"status\":\"200\",\"message\":\"Saved\",\"id\":\"EI1\",\"generated_time\":\"05-01-2026 09:15:02 AM\",\"key\":\"" + sKey + "\"}";
    }

    @Test
    public void savesPrintsAndUploadsAnExpense() throws Exception {
        DBHelper dbHelper = new DBHelper(RuntimeEnvironment.getApplication());
        dbHelper.addAccessRoles(new JSONObject("{\"agent_id\":\"1001\",\"agent_name\":\"John Agent\",\"agent_currency\":\"TZS\","
                + "\"user_type\":\"2\",\"agent_wards\":[{\"ward_id\":\"W1\",\"ward_name\":\"Ubungo\"}]}"));
        dbHelper.addItemData("{\"W1\":[{\"item_id\":\"I1\",\"item_name\":\"RnVlbA==\",\"is_expense\":\"1\"}],\"300186\":[]}");
        FakeServer server = new FakeServer(AddExpensesActivityTest::answer);
        File printout = File.createTempFile("printer", ".txt");
        System.setProperty("printer.file", printout.getPath());
        AddExpensesActivity activity = Robolectric.setupActivity(AddExpensesActivity.class);
        FakeServer.waitFor(() -> activity.spinnerSelectBus.getCount() == 1);

        activity.actWard.getOnItemClickListener().onItemClick(null, null, 0, 0);
        activity.actExpenses.getOnItemClickListener().onItemClick(null, null, 0, 0);
        ((EditText) activity.findViewById(R.id.editTextItemValue)).setText("5000");
        ((EditText) activity.findViewById(R.id.editTextNoOfLiter)).setText("40");
        activity.findViewById(R.id.btnSubmit).performClick();
        FakeServer.waitFor(() -> printout.length() > 0);
        String sPrinted = new String(Files.readAllBytes(printout.toPath()));
        assertTrue(sPrinted, sPrinted.contains("Type       : Expense") && sPrinted.contains("Amount     : TZS. 5,000"));
        assertTrue(server.requests.get("Save_Exp_Inc").contains("bus_id=501&frm_stn=&to_stn=&no_litres=40"));

        File receipt = new File(Files.createTempDirectory("pick").toFile(), "receipt.txt");
        Files.write(receipt.toPath(), "fuel 40 l".getBytes());
        activity.onActivityResult(AddExpensesActivity.BROWSE, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(receipt)));
        FakeServer.waitFor(() -> server.requests.containsKey("Upload_Exp_Inc_Files"));
        server.stop();
        assertTrue(server.requests.get("Upload_Exp_Inc_Files").contains("filename=\"receipt.txt\""));
    }
}
