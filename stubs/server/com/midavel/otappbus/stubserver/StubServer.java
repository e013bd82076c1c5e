// Stub booking server (stubs/server): stands in for the booking API on 127.0.0.1 for tests and the start command.
package com.midavel.otappbus.stubserver;

import static com.midavel.otappbus.stubserver.State.s;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;

public class StubServer {

    /** The values of access_roles, in the order the app concatenates them to check its key. */
    private static final String[] ROLE_KEY_FIELDS = {"agent_id", "owner", "agent_name", "agent_currency",
            "is_granted_for_tkt_selling", "is_granted_for_stnd_tkts", "is_granted_for_cargo_tkts",
            "is_granted_for_statements", "is_granted_for_agent_summary", "is_granted_for_asign_conductor_bus",
            "is_granted_for_asign_driver_bus", "is_granted_for_mechanich_bus", "is_granted_to_activate_agent",
            "is_granted_for_prnt_tkts", "is_granted_for_psngr_list", "is_granted_for_cargo_list", "agent_float_bal",
            "is_granted_to_show_float", "agent_username", "user_type", "is_granted_for_stock_print",
            "is_granted_for_stock_in", "is_granted_for_stock_out", "is_max_travel_days", "is_granted_for_add_expenses",
            "is_granted_for_add_income", "agent_pay_type", "show_ticket_info", "is_allowed_change_cargo_date",
            "is_allowed_change_enroute_date", "comp_is_granted_psngr_sales", "comp_is_granted_enroute_sales",
            "comp_is_granted_cargo_sales", "comp_is_granted_stock_in", "comp_is_granted_stock_out",
            "default_currency_id", "default_currency", "company_name", "company_phone", "is_allowed_edit_fare",
            "old_wallets", "is_special_enabled", "is_short_enabled"};

    private final State st;

    private StubServer(State st) {
        this.st = st;
    }

    /** Starts a server with fresh seed state on 127.0.0.1:nPort (0 = a free port). */
    public static HttpServer start(int nPort) throws IOException {
        StubServer stub = new StubServer(State.load());
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", nPort), 0);
        server.createContext("/", stub::handle);
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        HttpServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("Stub server: http://127.0.0.1:" + server.getAddress().getPort() + "/api/Agents-V6/");
    }

    private void handle(HttpExchange exchange) throws IOException {
        String sPath = exchange.getRequestURI().getPath();
        String sBody = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1);
        String sType = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        Map<String, String> f = sType.startsWith("multipart/") ? multipart(sBody, sType) : form(sBody);
        JsonObject out;
        synchronized (st) {
            out = dispatch(sPath.substring(sPath.lastIndexOf('/') + 1), f);
        }
        byte[] bytes = out.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(bytes);
        }
    }

    private static Map<String, String> form(String sBody) {
        Map<String, String> f = new HashMap<>();
        for (String sPair : sBody.split("&")) {
            String[] kv = sPair.split("=", 2);
            if (kv.length == 2) {
                f.put(decode(kv[0]), decode(kv[1]));
            }
        }
        return f;
    }

    private static String decode(String s) {
        return URLDecoder.decode(new String(s.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8),
                StandardCharsets.UTF_8);
    }

    /** Text parts by name; a file part also gives "<name>.filename" and "<name>.size". */
    private static Map<String, String> multipart(String sBody, String sType) {
        Map<String, String> f = new HashMap<>();
        for (String sPart : sBody.split("--" + sType.substring(sType.indexOf("boundary=") + 9))) {
            int nSplit = sPart.indexOf("\r\n\r\n");
            int nName = sPart.indexOf("name=\"");
            if (nSplit < 0 || nName < 0 || nName > nSplit) {
                continue;
            }
            String sName = sPart.substring(nName + 6, sPart.indexOf('"', nName + 6));
            String sValue = sPart.substring(nSplit + 4, Math.max(nSplit + 4, sPart.length() - 2));
            int nFile = sPart.indexOf("filename=\"");
            if (nFile >= 0 && nFile < nSplit) {
                f.put(sName + ".filename", sPart.substring(nFile + 10, sPart.indexOf('"', nFile + 10)));
                f.put(sName + ".size", String.valueOf(sValue.length()));
            } else {
                f.put(sName, new String(sValue.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
        return f;
    }

    private JsonObject dispatch(String sName, Map<String, String> f) {
        switch (sName) {
            case "Search-Stations":
                return searchStations(f);
            case "Sign-In":
                return signIn(f);
        }
        JsonObject user = session(f);
        if (user == null) {
            return res(405, "Session expired, please log in again");
        }
        switch (sName) {
            case "Get-Roles":
                return getRoles(f, user);
            default:
                return res(404, "Unknown request " + sName);
        }
    }

    /* ********************************** STATIONS, ROLES, LOGIN ********************************** */

    private JsonObject searchStations(Map<String, String> f) {
        JsonObject out = versioned(f);
        java.util.List<JsonObject> stations = each("stations", null, null);
        stations.sort((a, b) -> s(a, "stn_name").compareTo(s(b, "stn_name")));
        out.add("stations", array(stations));
        return out;
    }

    private JsonObject getRoles(Map<String, String> f, JsonObject user) {
        JsonObject out = versioned(f);
        out.add("access_roles", roles(user, f.get("auth_key")));
        return out;
    }

    /** 200, or 401 when the app's version is below the configured minimum; both carry the version info. */
    private JsonObject versioned(Map<String, String> f) {
        JsonObject cfg = st.cfg();
        boolean bOld;
        try {
            bOld = Double.parseDouble(s(cfg, "min_app_version")) > Double.parseDouble(f.get("app_ver"));
        } catch (RuntimeException e) {
            bOld = false;
        }
        return o("status", bOld ? 401 : 200, "message", bOld ? "Please update the app" : "OK",
                "app_version", s(cfg, "app_version"), "is_force_update", s(cfg, "is_force_update"),
                "update_link", s(cfg, "update_link"));
    }

    private JsonObject signIn(Map<String, String> f) {
        JsonObject cfg = st.cfg();
        if (!ownerOk(f)) {
            return res(404, "Invalid owner");
        }
        JsonObject user = st.find("users", "username", v(f, "username"));
        if (user == null || s(user, "cred").isEmpty()) {
            return res(404, "Invalid username or password");
        }
        if (!s(user, "is_active").equals("1")) {
            return res(404, "Account locked, contact your supervisor");
        }
        if (!v(f, "pswd").equals(hash(f.get("auth_key"), digest("SHA-512", s(user, "cred"))))) {
            int nFailed = user.get("failed_logins").getAsInt() + 1;
            user.addProperty("failed_logins", nFailed);
            if (nFailed >= cfg.get("max_failed_logins").getAsInt()) {
                user.addProperty("is_active", "0");
                return res(404, "Account locked, contact your supervisor");
            }
            return res(404, "Invalid username or password");
        }
        user.addProperty("failed_logins", 0);
        JsonObject roles = roles(user, f.get("auth_key"));
        JsonObject comp = st.find("companies", "comp_id", s(user, "comp_id"));
        JsonArray companies = new JsonArray();
        st.list("companies").forEach(e -> companies.add(o("comp_id", s(e.getAsJsonObject(), "comp_id"),
                "comp_name", s(e.getAsJsonObject(), "comp_name"))));
        JsonArray buses = new JsonArray();
        for (JsonObject p : each("plates", "comp_id", s(user, "comp_id"))) {
            buses.add(o("pb_id", s(p, "plate_id"), "pb_name", s(p, "plate_no"), "pb_type", s(p, "pb_type")));
        }
        JsonObject out = o("status", 200, "message", s(user, "name"), "access_roles", roles,
                "country_codes", cfg.get("country_codes"), "companies", companies, "physical_buses", buses,
                "is_special_enabled", s(roles, "is_special_enabled"), "is_short_enabled", s(roles, "is_short_enabled"),
                "max_special_psgrs", "0", "max_short_psgrs", "0", "is_enroute_all_pbs", "1", "enroute_pbid", "",
                "enroute_regno", "", "enroute_coln_point", "", "exp_inc_items", st.db.get("items"));
        comp.getAsJsonObject("grants").entrySet().forEach(e -> out.add(e.getKey(), e.getValue()));
        return out;
    }

    /** The user's access_roles, with the key the app recomputes from them. */
    private JsonObject roles(JsonObject user, String sAuthKey) {
        JsonObject comp = st.find("companies", "comp_id", s(user, "comp_id"));
        JsonObject r = st.cfg().getAsJsonObject("default_roles").deepCopy();
        if (user.has("roles")) {
            user.getAsJsonObject("roles").entrySet().forEach(e -> r.add(e.getKey(), e.getValue()));
        }
        comp.getAsJsonObject("grants").entrySet().forEach(e -> r.add(e.getKey(), e.getValue()));
        String sCur = s(st.find("currencies", "cur_id", s(user, "cur_id")), "cur");
        String sFloat = String.valueOf(balance(user, "1"));
        JsonArray wallets = new JsonArray();
        for (JsonElement e : user.getAsJsonArray("wallets")) {
            JsonObject w = e.getAsJsonObject().deepCopy();
            w.remove("balance");
            wallets.add(w);
        }
        JsonArray buses = new JsonArray();
        for (JsonObject b : each("services", "comp_id", s(comp, "comp_id"))) {
            buses.add(o("lb_id", s(b, "lb_id"), "lb_name", s(b, "lb_name"), "bus_owner_name", s(comp, "comp_name"),
                    "bus_owner_phone", s(comp, "phone"), "bus_owner_address", s(comp, "address"),
                    "bus_owner_tin", s(comp, "tin")));
        }
        fill(r, "agent_id", s(user, "agent_id"), "agent_name", s(user, "name"), "name", s(user, "name"),
                "agent_username", s(user, "username"), "user_type", s(user, "user_type"), "agent_currency", sCur,
                "default_currency_id", s(user, "cur_id"), "default_currency", sCur,
                "company_name", s(comp, "comp_name"), "company_phone", s(comp, "phone"), "agent_float_bal", sFloat,
                "wallets", wallets, "agent_balance", new JsonArray(), "agent_wards", wards(user, "agent_wards"),
                "dash_wards", wards(user, "dash_wards"), "avail_buses", buses,
                "app_version", s(st.cfg(), "app_version"), "is_force_update", s(st.cfg(), "is_force_update"),
                "update_link", s(st.cfg(), "update_link"));
        r.getAsJsonArray("agent_balance").add(o("cur_id", s(user, "cur_id"), "cur_code", sCur, "balance", sFloat, "key", ""));
        StringBuilder sPlain = new StringBuilder();
        for (String sKey : ROLE_KEY_FIELDS) {
            if (sKey.equals("owner")) {
                sPlain.append(s(st.cfg(), "owner_id"));
            } else if (sKey.equals("old_wallets")) {
                r.getAsJsonArray(sKey).forEach(w -> sPlain.append(s(w.getAsJsonObject(), "is_active")));
            } else {
                sPlain.append(s(r, sKey));
            }
        }
        sPlain.append(s(st.cfg(), "login_salt"));
        r.addProperty("key", hash(sAuthKey, digest("MD5", digest("SHA-512", sPlain.toString()))));
        return r;
    }

    private JsonArray wards(JsonObject user, String sList) {
        JsonArray wards = new JsonArray();
        user.getAsJsonArray(sList).forEach(id -> wards.add(st.find("wards", "ward_id", id.getAsString())));
        return wards;
    }

    /* ********************************** HELPERS ********************************** */

    /** The logged-in agent of a request: known, active and of this owner; else null (answered with 405). */
    private JsonObject session(Map<String, String> f) {
        JsonObject user = st.find("users", "agent_id", v(f, "agent_id"));
        return user != null && ownerOk(f) && s(user, "is_active").equals("1") ? user : null;
    }

    private boolean ownerOk(Map<String, String> f) {
        return v(f, "owner_id").equals(s(st.cfg(), "owner_id"));
    }

    /** The balance of the user's wallet sWalletId (0 without it). */
    private static long balance(JsonObject user, String sWalletId) {
        for (JsonElement e : user.getAsJsonArray("wallets")) {
            if (s(e.getAsJsonObject(), "wallet_id").equals(sWalletId)) {
                return e.getAsJsonObject().get("balance").getAsLong();
            }
        }
        return 0;
    }

    private java.util.List<JsonObject> each(String sList, String sKey, String sValue) {
        java.util.List<JsonObject> found = new java.util.ArrayList<>();
        for (JsonElement e : st.list(sList)) {
            if (sValue == null || s(e.getAsJsonObject(), sKey).equals(sValue)) {
                found.add(e.getAsJsonObject());
            }
        }
        return found;
    }

    private static JsonArray array(Iterable<JsonObject> items) {
        JsonArray a = new JsonArray();
        items.forEach(a::add);
        return a;
    }

    private static String v(Map<String, String> f, String sKey) {
        return f.getOrDefault(sKey, "");
    }

    static JsonObject res(int nStatus, String sMessage) {
        return o("status", nStatus, "message", sMessage);
    }

    static JsonObject o(Object... kv) {
        return fill(new JsonObject(), kv);
    }

    private static JsonObject fill(JsonObject o, Object... kv) {
        for (int i = 0; i < kv.length; i += 2) {
            Object value = kv[i + 1];
            o.add((String) kv[i], value instanceof JsonElement ? (JsonElement) value
                    : value instanceof Number ? new JsonPrimitive((Number) value) : new JsonPrimitive(String.valueOf(value)));
        }
        return o;
    }

    /* ********************************** HASHES (the app's AppConstants.SHA recipe) ********************************** */

    /** auth_key 1..4 picks MD5, SHA-1, SHA-256 or SHA-512; anything else leaves the text as it is. */
    static String hash(String sAuthKey, String sText) {
        String[] algorithms = {"MD5", "SHA-1", "SHA-256", "SHA-512"};
        int nMethod;
        try {
            nMethod = Integer.parseInt(sAuthKey);
        } catch (NumberFormatException e) {
            nMethod = 0;
        }
        return nMethod >= 1 && nMethod <= 4 ? digest(algorithms[nMethod - 1], sText) : sText;
    }

    /** Lower-case hex digest: MD5 over UTF-8 bytes, SHA-* over ISO-8859-1 bytes, as the app does. */
    static String digest(String sAlgorithm, String sText) {
        try {
            byte[] bytes = MessageDigest.getInstance(sAlgorithm).digest(sText.getBytes(
                    sAlgorithm.equals("MD5") ? StandardCharsets.UTF_8 : StandardCharsets.ISO_8859_1));
            StringBuilder sHex = new StringBuilder();
            for (byte b : bytes) {
                sHex.append(String.format("%02x", b));
            }
            return sHex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
