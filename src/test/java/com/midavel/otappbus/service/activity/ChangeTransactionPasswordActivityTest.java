package com.midavel.otappbus.service.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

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

@RunWith(RobolectricTestRunner.class)
public class ChangeTransactionPasswordActivityTest {

    @Test
    public void sendsTheNewTransactionPasswordWithTheLoginPassword() throws Exception {
        new DBHelper(RuntimeEnvironment.getApplication()).addAccessRoles(new JSONObject("{\"agent_id\":\"1001\"}"));
        FakeServer server = new FakeServer((sName, sBody) -> "{\"status\":200,\"message\":\"Password changed\"}");
        ChangeTransactionPasswordActivity activity = Robolectric.setupActivity(ChangeTransactionPasswordActivity.class);
        ((EditText) activity.findViewById(R.id.editTextOldPassword)).setText("Agent@123");
        ((EditText) activity.findViewById(R.id.editTextNewPassword)).setText("Tran@456");
        ((EditText) activity.findViewById(R.id.editTextConfirmPassword)).setText("Tran@456");

        activity.findViewById(R.id.textViewSubmit).performClick();
        FakeServer.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        server.stop();

        String sNew = AppConstants.SHA.SHA1("Tran@456");
        assertTrue(server.requests.get("Change-Tran-Password").contains("tpswd=" + sNew + "&pswd=" + sNew + "&lpswd="));
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
