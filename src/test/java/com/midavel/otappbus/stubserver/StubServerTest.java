package com.midavel.otappbus.stubserver;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpServer;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class StubServerTest {

    private HttpServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(0);
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    /** Sign-In as the app sends it: pswd = calculateHash(auth_key, SHA512(SHA1(password))). */
    private JsonObject signIn(String sPassword) throws Exception {
        String sPswd = StubServer.hash("3", StubServer.digest("SHA-512", StubServer.digest("SHA-1", sPassword)));
        HttpRequest request = HttpRequest.newBuilder(URI.create("http://127.0.0.1:" + server.getAddress().getPort() + "/api/Agents-V6/Sign-In?key=x"))
                .header("Content-Type", "application/x-www-form-urlencoded")
                .POST(HttpRequest.BodyPublishers.ofString("username=AGENT1&pswd=" + sPswd + "&owner_id=64&auth_key=3&app_ver=4.81"))
                .build();
        return JsonParser.parseString(HttpClient.newHttpClient().send(request, HttpResponse.BodyHandlers.ofString()).body()).getAsJsonObject();
    }

    @Test
    public void signInAnswersTheAgentAndRoles() throws Exception {
        JsonObject agent = signIn("1111");

        assertEquals(200, agent.get("status").getAsInt());
        assertEquals("John Agent", agent.get("message").getAsString());
        assertEquals("1001", agent.getAsJsonObject("access_roles").get("agent_id").getAsString());
    }

    @Test
    public void threeWrongPasswordsLockTheUser() throws Exception {
        for (int i = 0; i < 3; i++) {
            signIn("wrong");
        }
        JsonObject agent = signIn("1111");

        assertEquals(404, agent.get("status").getAsInt());
        assertEquals("Account locked, contact your supervisor", agent.get("message").getAsString());
    }
}
