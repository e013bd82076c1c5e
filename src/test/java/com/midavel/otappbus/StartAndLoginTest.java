/*
 * Drives the app through LaunchApp's helpers and checks what reaches the screen, the toasts, the
 * preferences and the database after each step. Every test except the first reaches the login
 * screen through toLogin, and most then sign in as AGENT1 with the right password or a wrong one.
 */
package com.midavel.otappbus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.midavel.otappbus.service.activity.HomeActivity;
import com.midavel.otappbus.service.activity.LoginActivity;
import com.midavel.otappbus.service.activity.SelectLanguageActivity;
import com.midavel.otappbus.service.db.DBHelper;
import com.midavel.otappbus.service.helper.AppConstants;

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

/** Start-up, language and login, from the launcher against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class StartAndLoginTest {

    /**
     * Opens the database of the same Robolectric application the app runs in, so the tests can
     * read what the app stored.
     */
    private final DBHelper dbHelper = new DBHelper(RuntimeEnvironment.getApplication());

    /**
     * Runs after every test, whether it passed or failed, so no test is left with an earlier
     * test's server.
     */
    @After
    public void stopServer() {
        LaunchApp.server.stop(0);
    }

    /**
     * Picks Swahili on the language screen and submits it, which brings up the login screen.
     */
    private void toLogin() throws Exception {
        LaunchApp.start();
        LaunchApp.type("spinnerLanguage", "Swahili");
        LaunchApp.click("textViewSubmit");
    }

    @Test
    public void firstStartStoresTheStationsAndAsksForALanguage() throws Exception {
        assertTrue(LaunchApp.start() instanceof SelectLanguageActivity);
        // The first start alone, before any login, is expected to store four stations.
        assertEquals(4, dbHelper.getStationsData().size());
    }

    @Test
    public void chosenLanguageIsStoredAndTheLoginScreenShowsIt() throws Exception {
        toLogin();
        assertTrue(LaunchApp.current() instanceof LoginActivity);
        // Swahili is stored as the code "sw" under the selected-language key.
        assertEquals("sw", AppConstants.Preferences.getStringPreference(LaunchApp.current(), AppConstants.Keys.SELECTED_LANGUAGE));
        assertEquals("Ingia", ((TextView) LaunchApp.find("buttonLogin")).getText().toString());
    }

    @Test
    public void correctLoginStoresTheAgentAndOpensHome() throws Exception {
        toLogin();
        LaunchApp.login("AGENT1", "1111");
        assertTrue(LaunchApp.current() instanceof HomeActivity);
        // The agent id 1001 comes back from the sign-in, and exactly one access-roles row is
        // stored.
        assertEquals("1001", dbHelper.getAgentInfo().getAccessRoles().getsAgentId());
        assertEquals(1, dbHelper.getAccessRolesCount());
        // After a good login, the password must not be kept in the preferences.
        assertNull(AppConstants.Preferences.getStringPreference(LaunchApp.current(), AppConstants.Keys.LOGIN_PASSWORD));
        // a drawer screen's button in the chosen language
        LaunchApp.click("linearLayoutNDChangePassword");
        assertEquals("Wasilisha", ((TextView) LaunchApp.find("textViewSubmit")).getText().toString());
    }

    @Test
    public void wrongPasswordShowsTheServersMessageAndStoresNothing() throws Exception {
        toLogin();
        LaunchApp.login("AGENT1", "9999");
        assertTrue(LaunchApp.current() instanceof LoginActivity);
        assertNull(dbHelper.getAgentInfo());
        assertNotNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void threeWrongPasswordsLockTheUser() throws Exception {
        toLogin();
        // Three refused passwords in a row; after them the right password is refused too, with a
        // toast that mentions the lock.
        for (int i = 0; i < 3; i++) {
            LaunchApp.login("AGENT1", "9999");
        }
        LaunchApp.login("AGENT1", "1111");
        assertTrue(LaunchApp.current() instanceof LoginActivity);
        assertTrue(ShadowToast.getTextOfLatestToast().toLowerCase().contains("lock"));
    }

    @Test
    public void rolesRefusedOnTheNextStartLogOut() throws Exception {
        toLogin();
        LaunchApp.login("AGENT1", "1111");
        LaunchApp.serve();
        // Three wrong sign-ins are sent straight to the server with HttpClient, which locks AGENT1
        // there without the app knowing. Tapping the icon then starts the app again, and it must
        // refuse the roles, clear the agent and show the login screen.
        for (int i = 0; i < 3; i++) {
            HttpRequest wrong = HttpRequest.newBuilder(URI.create(LaunchApp.url() + "Sign-In"))
                    .header("Content-Type", "application/x-www-form-urlencoded")
                    .POST(HttpRequest.BodyPublishers.ofString("username=AGENT1&pswd=x&owner_id=64&auth_key=3")).build();
            HttpClient.newHttpClient().send(wrong, HttpResponse.BodyHandlers.ofString());
        }
        assertTrue(LaunchApp.tapIcon() instanceof LoginActivity);
        assertNull(dbHelper.getAgentInfo());
    }
}
