/*
 * Tests the home screen and its navigation drawer for several stub users, each test starting a
 * fresh app and stub server through home and checking the current activity, toasts, screen texts
 * and the app's database. Drawer items are clicked by id without opening the drawer, because
 * LaunchApp.find falls back to findViewById when the view is off screen. Password tests chain
 * changePassword with fresh logins to show which credential the stub now accepts, and the lock
 * test posts failed sign-ins straight to the stub's Sign-In endpoint, outside the app, so that the
 * app's own session is left in place. stopServer stops the server each test's home call started.
 */
package com.midavel.otappbus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.AutoCompleteTextView;
import android.widget.EditText;

import com.midavel.otappbus.service.activity.ChangePasswordActivity;
import com.midavel.otappbus.service.activity.HomeActivity;
import com.midavel.otappbus.service.activity.LoginActivity;
import com.midavel.otappbus.service.db.DBHelper;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The home screen, its drawer, balances, password changes and unlocking an agent, against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class HomeAndDrawerTest {

    /**
     * Reads the stored login, agent info and access roles, so a test can check that logout or a
     * forced logout emptied them.
     */
    private final DBHelper dbHelper = new DBHelper(RuntimeEnvironment.getApplication());

    @After
    public void stopServer() {
        LaunchApp.server.stop(0);
    }

    /**
     * Starts the app, picks English and logs in; the user names and passwords are among the stub
     * server's users.
     */
    private void home(String sUserName, String sPassword) throws Exception {
        LaunchApp.start();
        LaunchApp.type("spinnerLanguage", "English");
        LaunchApp.click("textViewSubmit");
        LaunchApp.login(sUserName, sPassword);
    }

    /**
     * The three fields are typed in order and then submitted, so the field validation in the
     * change-password screen sees every value at once.
     */
    private void changePassword(String sDrawerItem, String sOld, String sNew, String sConfirm) throws Exception {
        LaunchApp.click(sDrawerItem);
        LaunchApp.type("editTextOldPassword", sOld);
        LaunchApp.type("editTextNewPassword", sNew);
        LaunchApp.type("editTextConfirmPassword", sConfirm);
        LaunchApp.click("textViewSubmit");
    }

    @Test
    public void tabsShowTheirPagesAndLogoutClearsTheLogin() throws Exception {
        home("AGENT1", "1111");
        LaunchApp.click("textViewCargo");
        // text() lists only visible views, so this text shows that the Cargo tab's page is the one
        // on display.
        assertTrue(LaunchApp.text().contains("Metro 07:00 Express"));
        LaunchApp.click("textViewEnRoute");
        // text() writes each view as "[id] text", so the id in brackets proves that the En-route
        // page and its check box are showing.
        assertTrue(LaunchApp.text().contains("[checkBoxUndefinedRoute]"));

        // Opens the drawer through the toolbar's navigation button, because the user's name is
        // only visible once the drawer is open.
        LaunchApp.menu();
        assertTrue(LaunchApp.text().contains("[textViewUserName] John Agent"));
        LaunchApp.click("linearLayoutNDLogout");
        // textViewSubmit confirms the logout prompt.
        LaunchApp.click("textViewSubmit");
        assertTrue(LaunchApp.current() instanceof LoginActivity);
        assertNull(dbHelper.getAgentInfo());
        assertEquals(0, dbHelper.getAccessRolesCount());
    }

    @Test
    public void drawerShowsTheFloatAndTPesaBalances() throws Exception {
        home("AGENT1", "1111");
        LaunchApp.click("linearLayoutNDBalance");
        // The expected text spans two collected lines, the label and then the balance view with
        // its id, as text() joins them.
        assertTrue(LaunchApp.text().contains("Your float balance is\n  [textViewBalance] TZS : 500000"));
        // Goes back to the home screen so the second drawer item can be clicked there.
        LaunchApp.click("textViewBack");
        LaunchApp.click("linearLayoutNDTPesaBalance");
        assertTrue(LaunchApp.text().contains("Your T-Pesa balance is\n  [textViewBalance] 125000"));
    }

    @Test
    public void tPesaItemShowsOnlyWithATPesaWallet() throws Exception {
        // AGENT2 is expected to have no T-Pesa wallet, so the drawer lists Balance but no T-Pesa
        // item.
        home("AGENT2", "2222");
        LaunchApp.menu();
        assertTrue(LaunchApp.text().contains("Balance"));
        assertFalse(LaunchApp.text().contains("T-Pesa"));
    }

    @Test
    public void tPesaBalanceOfAUserLockedMeanwhileLogsOut() throws Exception {
        home("AGENT1", "1111");
        // Three failed sign-ins against the same stub are expected to lock AGENT1 on the server
        // while the app still holds that login.
        for (int i = 0; i < 3; i++) {
            HttpClient.newHttpClient().send(HttpRequest.newBuilder(URI.create(LaunchApp.url() + "Sign-In"))
                    .header("Content-Type", "application/x-www-form-urlencoded")
                    .POST(HttpRequest.BodyPublishers.ofString("username=AGENT1&pswd=x&owner_id=64")).build(), HttpResponse.BodyHandlers.ofString());
        }
        // The balance request for the locked user is expected to send the app back to login and
        // wipe the stored agent.
        LaunchApp.click("linearLayoutNDTPesaBalance");
        assertTrue(LaunchApp.current() instanceof LoginActivity);
        assertNull(dbHelper.getAgentInfo());
    }

    @Test
    public void changedLoginPasswordReplacesTheOldOne() throws Exception {
        home("AGENT1", "1111");
        changePassword("linearLayoutNDChangePassword", "1111", "2468", "2468");
        // A changed login password logs the user out.
        assertTrue(LaunchApp.current() instanceof LoginActivity);
        assertNull(dbHelper.getAgentInfo());
        // The old password 1111 is refused and login stays on screen; the new 2468 then reaches
        // home.
        LaunchApp.login("AGENT1", "1111");
        assertTrue(LaunchApp.current() instanceof LoginActivity);
        LaunchApp.login("AGENT1", "2468");
        assertTrue(LaunchApp.current() instanceof HomeActivity);
    }

    @Test
    public void changedTransactionPasswordLeavesTheLoginPassword() throws Exception {
        home("AGENT1", "1111");
        changePassword("linearLayoutNDChangeTPassword", "1111", "5678", "5678");
        assertEquals("Password changed", ShadowToast.getTextOfLatestToast());
        // Changing the transaction password also returns to login, yet 1111 still logs in, so only
        // the transaction password changed.
        assertTrue(LaunchApp.current() instanceof LoginActivity);
        LaunchApp.login("AGENT1", "1111");
        assertTrue(LaunchApp.current() instanceof HomeActivity);
    }

    @Test
    public void wrongOldPasswordOrUnmatchedConfirmationChangesNothing() throws Exception {
        home("AGENT1", "1111");
        // Only the old password is wrong here, so the toast names it and the screen stays open.
        changePassword("linearLayoutNDChangePassword", "9999", "2468", "2468");
        assertEquals("Old password is incorrect", ShadowToast.getTextOfLatestToast());
        assertTrue(LaunchApp.current() instanceof ChangePasswordActivity);
        // The new-password field keeps 2468 from the first try, so only old and confirmation are
        // retyped, the confirmation now mismatched by one digit.
        LaunchApp.type("editTextOldPassword", "1111");
        LaunchApp.type("editTextConfirmPassword", "2469");
        LaunchApp.click("textViewSubmit");
        assertTrue(LaunchApp.current() instanceof ChangePasswordActivity);
        // The mismatch is reported as an error on the confirmation field rather than by a toast.
        assertTrue(((EditText) LaunchApp.find("editTextConfirmPassword")).getError() != null);
    }

    @Test
    public void supervisorUnlocksALockedAgentWhoCanThenLogIn() throws Exception {
        home("SUPER1", "4444");
        LaunchApp.click("linearLayoutNDActivateAgent");
        // Typing into the autocomplete also taps the matching suggestion, which is what fills in
        // the agent id checked below.
        LaunchApp.type("actAgentName", "Peter Agent");
        assertEquals("AGENT3", ((EditText) LaunchApp.find("actAgentId")).getText().toString());
        LaunchApp.click("buttonSearch");
        assertEquals("Agent activated", ShadowToast.getTextOfLatestToast());
        // After activation the suggestion list is expected to be empty, as the locked-agent list
        // no longer holds that agent.
        assertEquals(0, ((AutoCompleteTextView) LaunchApp.find("actAgentName")).getAdapter().getCount());

        // Back leaves the activate screen, returning to the home screen whose drawer holds Logout.
        LaunchApp.back();
        LaunchApp.click("linearLayoutNDLogout");
        LaunchApp.click("textViewSubmit");
        LaunchApp.login("AGENT3", "3333");
        assertTrue(LaunchApp.current() instanceof HomeActivity);
    }

    @Test
    public void agentsMayNotOpenActivateAgent() throws Exception {
        home("AGENT1", "1111");
        // For an agent the item must not open anything, so home stays the current activity.
        LaunchApp.click("linearLayoutNDActivateAgent");
        assertTrue(LaunchApp.current() instanceof HomeActivity);
    }
}
