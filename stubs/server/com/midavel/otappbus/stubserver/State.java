// Stub booking server's in-memory state (stubs/server): the seed.json data, changed in place by the endpoints.
package com.midavel.otappbus.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

/**
 * Turns each "+N" value of travel_date, booking_time or confirmed_time in the bookings and holds
 * lists into today plus N days, as a date or as a TIME timestamp; find matches ignoring case, and
 * s gives an empty string for absent or null fields.
 */
public class State {

    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    final JsonObject db;

    State(JsonObject db) {
        this.db = db;
        for (String sList : new String[]{"bookings", "holds"}) {
            for (JsonElement e : list(sList)) {
                JsonObject o = e.getAsJsonObject();
                for (String sKey : new String[]{"travel_date", "booking_time", "confirmed_time"}) {
                    String sValue = s(o, sKey);
                    if (sValue.startsWith("+")) {
                        long nDays = Long.parseLong(sValue.substring(1));
                        o.addProperty(sKey, sKey.equals("travel_date") ? LocalDate.now().plusDays(nDays).toString()
                                : LocalDateTime.now().plusDays(nDays).format(TIME));
                    }
                }
            }
        }
    }

    /** Reads seed.json from -Dstubserver.seed, else stubs/server/seed.json, else the classpath root. */
    static State load() throws IOException {
        Path path = Paths.get(System.getProperty("stubserver.seed", "stubs/server/seed.json"));
        try (Reader reader = Files.exists(path) ? Files.newBufferedReader(path)
                : new InputStreamReader(State.class.getResourceAsStream("/seed.json"), StandardCharsets.UTF_8)) {
            return new State(JsonParser.parseReader(reader).getAsJsonObject());
        }
    }

    JsonObject cfg() {
        return db.getAsJsonObject("config");
    }

    JsonArray list(String sName) {
        return db.getAsJsonArray(sName);
    }

    /** The first object of list sName whose sKey is sValue, or null. */
    JsonObject find(String sName, String sKey, String sValue) {
        for (JsonElement e : list(sName)) {
            if (s(e.getAsJsonObject(), sKey).equalsIgnoreCase(sValue)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    static String s(JsonObject o, String sKey) {
        JsonElement e = o == null ? null : o.get(sKey);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }
}
