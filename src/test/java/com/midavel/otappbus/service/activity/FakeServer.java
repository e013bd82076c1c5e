package com.midavel.otappbus.service.activity;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.midavel.otappbus.LaunchApp;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.BiFunction;
import java.util.function.BooleanSupplier;

/** A server that answers each request with the JSON the test gives for its path; it keeps what was sent. */
public class FakeServer {

    final Map<String, String> requests = new LinkedHashMap<>();
    private final HttpServer server;

    /** answer takes the endpoint name and the request body. */
    FakeServer(BiFunction<String, String, String> answer) throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String sName = exchange.getRequestURI().getPath().replaceAll(".*/", "");
            String sBody = URLDecoder.decode(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), "UTF-8");
            requests.put(sName, sBody);
            byte[] out = answer.apply(sName, sBody).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, out.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(out);
            }
        });
        server.start();
        LaunchApp.useUrl("http://127.0.0.1:" + server.getAddress().getPort() + "/api/");
    }

    /** Runs the main looper until the condition holds, as the app's callbacks arrive there. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    void stop() {
        server.stop(0);
    }
}
