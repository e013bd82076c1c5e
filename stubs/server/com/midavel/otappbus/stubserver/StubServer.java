// Stub booking server (stubs/server): stands in for the booking API on 127.0.0.1 for tests and the start command.
package com.midavel.otappbus.stubserver;

import static com.midavel.otappbus.stubserver.State.s;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;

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

    /** Text parts by name; a file part also gives "<name>.filename" and its bytes as "<name>.data". */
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
                f.put(sName + ".data", sValue);
            } else {
                f.put(sName, new String(sValue.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
        return f;
    }

    private JsonObject dispatch(String sName, Map<String, String> f) throws IOException {
        switch (sName) {
            case "Search-Stations":
                return searchStations(f);
            case "Sign-In":
                return signIn(f);
        }
        JsonObject u = session(f);
        if (u == null) {
            return res(405, "Session expired, please log in again");
        }
        switch (sName) {
            case "Get-Roles":
                return getRoles(f, u);
            case "Change-Password":
            case "Change-Tran-Password":
                return changePassword(f, u, sName.equals("Change-Password") ? "cred" : "tran_cred");
            case "Check-Tpesa-Balance":
                return wallet(u, "2") == null ? res(404, "No T-Pesa wallet")
                        : o("status", 200, "message", "OK", "balance", String.valueOf(balance(u, "2")));
            case "Search-Buses":
                return searchBuses(f, u);
            case "Seat-Map":
                return seatMap(f, u);
            case "Process-Seat":
                return processSeat(f);
            case "Clear-Processing-Seats":
                for (Iterator<JsonElement> it = st.list("holds").iterator(); it.hasNext(); ) {
                    String sUkey = s(it.next().getAsJsonObject(), "ukey");
                    if (sUkey.equals(v(f, "ukey")) || sUkey.equals(v(f, "ret_ukey"))) {
                        it.remove();
                    }
                }
                return res(200, "Seats released");
            case "Book-Seat":
                return bookSeat(f, u);
            case "Ticket-Info":
            case "Print-Ticket":
                return ticketDetails(f, u, sName.equals("Print-Ticket"));
            case "Confirm-ResvHold":
                return confirm(f, u);
            case "Get-Sub-Info":
                return service(v(f, "lb_id")) == null ? res(404, "Bus not found") : route(service(v(f, "lb_id")));
            case "Get-Enroute":
                return getEnroute(f);
            case "En-Route-Online":
                return enRoute(f, u);
            case "load_cargo_buses":
                return cargoBuses(u);
            case "Book-Cargo":
                return bookCargo(f, u);
            case "Cargo-List":
            case "Passenger-List":
                return manifest(f, sName.equals("Cargo-List"));
            case "Search-PC-Buses":
                return searchPcBuses(f);
            case "Get-Users-List":
                return usersList(f, u);
            case "Get-Agent-Statement":
                return statement(f, u);
            case "Activate-User":
                return activate(f, u);
            case "Save_Exp_Inc":
                return saveExpInc(f);
            case "Upload_Exp_Inc_Files":
                return upload(f);
            case "Get_Bus_Info":
                return busInfo(u);
            case "Get-Spares-Info":
                return spares(f);
            case "Stock-In":
                return stockIn(f);
            case "Avail-Stock":
                return availStock(f);
            case "Stock-Out":
                return stockOut(f);
            default:
                return res(404, "Unknown request " + sName);
        }
    }

    /* ********************************** STATIONS, ROLES, LOGIN ********************************** */

    private JsonObject searchStations(Map<String, String> f) {
        JsonObject out = versioned(f);
        List<JsonObject> stations = each("stations", null, null);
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

    /* ********************************** PASSWORDS, WALLETS ********************************** */

    /** lpswd must be the login password as the app keys it; then sField (cred or tran_cred) takes the new SHA-1 value. */
    private JsonObject changePassword(Map<String, String> f, JsonObject u, String sField) {
        String sOld = hash(f.get("auth_key"), digest("MD5", digest("SHA-512", digest("SHA-512", s(u, "cred")))));
        String sNew = v(f, sField.equals("cred") ? "pswd" : "tpswd");
        if (!v(f, "lpswd").equals(sOld) || sNew.isEmpty()) {
            return res(404, "Old password is incorrect");
        }
        u.addProperty(sField, sNew);
        return res(200, "Password changed");
    }

    /** The transaction password in sField, keyed as the login password is. */
    private static boolean tranOk(Map<String, String> f, JsonObject u, String sField) {
        return v(f, sField).equals(hash(f.get("auth_key"), digest("SHA-512", s(u, "tran_cred"))));
    }

    private static JsonObject wallet(JsonObject u, String sWalletId) {
        for (JsonElement e : u.getAsJsonArray("wallets")) {
            if (s(e.getAsJsonObject(), "wallet_id").equals(sWalletId) || s(e.getAsJsonObject(), "pay_code").equals(sWalletId)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** Debits the wallet of sPayCode (the float when empty); an error message, or null when paid. */
    private static String charge(JsonObject u, String sPayCode, long nAmount) {
        JsonObject w = wallet(u, sPayCode.isEmpty() ? "1" : sPayCode);
        if (w == null || !s(w, "is_active").equals("1")) {
            return "Invalid payment method";
        }
        if (w.get("balance").getAsLong() < nAmount) {
            return "Insufficient balance";
        }
        w.addProperty("balance", w.get("balance").getAsLong() - nAmount);
        return null;
    }

    private static String payMode(JsonObject u, String sPayCode) {
        return sPayCode.equals("RH") ? "Reserve" : s(wallet(u, sPayCode.isEmpty() ? "1" : sPayCode), "wallet_name");
    }

    /* ********************************** SEARCH, SEAT MAP, HOLDS ********************************** */

    private JsonObject service(String sLbId) {
        return st.find("services", "lb_id", sLbId);
    }

    private static int stop(JsonObject svc, String sStnId) {
        JsonArray stops = svc.getAsJsonArray("stops");
        for (int i = 0; i < stops.size(); i++) {
            if (s(stops.get(i).getAsJsonObject(), "stn_id").equals(sStnId)) {
                return i;
            }
        }
        return -1;
    }

    private String stationName(String sStnId) {
        return s(st.find("stations", "stn_id", sStnId), "stn_name");
    }

    /** The service's time at stop nStop on a trip starting sDate, as yyyy-MM-dd HH:mm. */
    private static LocalDateTime at(JsonObject svc, String sDate, int nStop) {
        return LocalDate.parse(sDate).atTime(LocalTime.parse(s(svc, "dep_time")))
                .plusMinutes(svc.getAsJsonArray("stops").get(nStop).getAsJsonObject().get("offset_min").getAsLong());
    }

    private static String hours(JsonObject svc, int nFrom, int nTo) {
        JsonArray stops = svc.getAsJsonArray("stops");
        return (stops.get(nTo).getAsJsonObject().get("offset_min").getAsLong()
                - stops.get(nFrom).getAsJsonObject().get("offset_min").getAsLong()) / 60.0 + " hrs";
    }

    private static boolean overlaps(JsonObject svc, JsonObject a, String sFrom, String sTo) {
        return stop(svc, s(a, "from_id")) < stop(svc, sTo) && stop(svc, sFrom) < stop(svc, s(a, "to_id"));
    }

    private JsonObject layout(JsonObject svc) {
        return st.find("layouts", "asi_id", s(svc, "asi_id"));
    }

    private static List<String> seats(JsonObject layout) {
        List<String> seats = new ArrayList<>();
        for (String sDeck : new String[]{"lower", "upper"}) {
            layout.getAsJsonArray(sDeck).forEach(r -> Arrays.stream(r.getAsString().split(","))
                    .filter(x -> !x.equals("0")).forEach(seats::add));
        }
        return seats;
    }

    /** The seat type of sSeat, and its fare in currency sCur (an id or a name), or null. */
    private JsonObject seatType(JsonObject layout, String sSeat) {
        for (JsonElement e : layout.getAsJsonArray("seat_types")) {
            if (Arrays.asList(s(e.getAsJsonObject(), "seats").split(",")).contains(sSeat)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private String fare(JsonObject type, String sCur) {
        JsonObject cur = st.find("currencies", "cur_id", sCur);
        for (JsonElement e : type.getAsJsonArray("fare")) {
            if (s(e.getAsJsonObject(), "currency").equalsIgnoreCase(cur == null ? sCur : s(cur, "cur"))) {
                return s(e.getAsJsonObject(), "fare");
            }
        }
        return "";
    }

    /** Drops expired seat holds. */
    private void expireHolds() {
        long nNow = System.currentTimeMillis();
        for (JsonElement h : st.list("holds")) {
            h.getAsJsonObject().getAsJsonObject("seats").entrySet().removeIf(e -> e.getValue().getAsLong() < nNow);
        }
    }

    /** Seat states on a trip segment: "booked" (confirmed), "reserved" (status 0/5), "process" (held by another ukey). */
    private Map<String, Set<String>> seatStates(JsonObject svc, String sDate, String sFrom, String sTo, String sUkey) {
        expireHolds();
        Map<String, Set<String>> states = new HashMap<>();
        for (String sState : new String[]{"booked", "reserved", "process"}) {
            states.put(sState, new HashSet<>());
        }
        for (JsonObject b : each("bookings", "lb_id", s(svc, "lb_id"))) {
            String sState = s(b, "tkt_status").equals("1") ? "booked" : Arrays.asList("0", "5").contains(s(b, "tkt_status")) ? "reserved" : "";
            if (s(b, "booking_type").equals("0") && s(b, "travel_date").equals(sDate) && overlaps(svc, b, sFrom, sTo) && !sState.isEmpty()) {
                b.getAsJsonArray("passengers").forEach(p -> states.get(sState).add(s(p.getAsJsonObject(), "seat_id")));
            }
        }
        for (JsonObject h : each("holds", "lb_id", s(svc, "lb_id"))) {
            if (s(h, "travel_date").equals(sDate) && overlaps(svc, h, sFrom, sTo) && !s(h, "ukey").equals(sUkey)) {
                states.get("process").addAll(h.getAsJsonObject("seats").keySet());
            }
        }
        return states;
    }

    private JsonObject searchBuses(Map<String, String> f, JsonObject u) {
        if (st.find("stations", "stn_id", v(f, "from_id")) == null || st.find("stations", "stn_id", v(f, "to_id")) == null) {
            return res(404, "Unknown station");
        }
        String sDate = v(f, "trvl_dt");
        List<JsonObject> buses = new ArrayList<>();
        for (JsonObject svc : each("services", null, null)) {
            int nFrom = stop(svc, v(f, "from_id"));
            int nTo = stop(svc, v(f, "to_id"));
            if (nFrom < 0 || nFrom >= nTo) {
                continue;
            }
            JsonObject comp = st.find("companies", "comp_id", s(svc, "comp_id"));
            JsonObject layout = layout(svc);
            JsonObject plate = st.find("plates", "plate_id", s(svc, "plate_id"));
            Map<String, Set<String>> states = seatStates(svc, sDate, v(f, "from_id"), v(f, "to_id"), "");
            long nFree = seats(layout).stream().filter(x -> states.values().stream().noneMatch(set -> set.contains(x))).count();
            JsonArray currencies = new JsonArray();
            for (JsonElement c : st.list("currencies")) {
                if (!fare(layout.getAsJsonArray("seat_types").get(0).getAsJsonObject(), s(c.getAsJsonObject(), "cur_id")).isEmpty()) {
                    currencies.add(c);
                }
            }
            long nMin = Long.MAX_VALUE;
            for (JsonElement t : layout.getAsJsonArray("seat_types")) {
                nMin = Math.min(nMin, Long.parseLong(fare(t.getAsJsonObject(), s(u, "cur_id"))));
            }
            StringBuilder sVia = new StringBuilder();
            for (int i = nFrom + 1; i < nTo; i++) {
                sVia.append(sVia.length() > 0 ? ", " : "").append(stationName(s(svc.getAsJsonArray("stops").get(i).getAsJsonObject(), "stn_id")));
            }
            JsonObject bus = o("sub_id", v(f, "from_id") + "-" + v(f, "to_id"), "tdi_id", s(svc, "lb_id") + "@" + sDate,
                    "lb_id", s(svc, "lb_id"), "pbi_id", s(svc, "plate_id"), "asi_id", s(svc, "asi_id"), "apbi_id", s(svc, "plate_id"),
                    "bus_operator", s(comp, "comp_name"), "bus_name", s(svc, "lb_name"), "bus_type", s(svc, "bus_type"),
                    "dep_time", at(svc, sDate, nFrom).toLocalTime() + " Hrs", "arrvl_time", at(svc, sDate, nTo).toLocalTime() + " Hrs",
                    "arrival_date", at(svc, sDate, nTo).toLocalDate().toString(), "journey_duration", hours(svc, nFrom, nTo),
                    "journey_kms", String.valueOf(km(svc, nTo) - km(svc, nFrom)), "avail_seats", String.valueOf(nFree),
                    "min_fare", String.format(Locale.US, "%,d", nMin), "plate_no", s(plate, "plate_no"), "via", sVia.toString(),
                    "key", "", "avail_currencies", currencies, "Boarding_Points", points(svc, sDate, nFrom, "boarding"),
                    "Dropping_Points", points(svc, sDate, nTo, "dropping"));
            svc.getAsJsonObject("amenities").entrySet().forEach(e -> bus.add(e.getKey(), e.getValue()));
            buses.add(bus);
        }
        buses.sort((a, b) -> s(a, "dep_time").compareTo(s(b, "dep_time")));
        return o("status", 200, "message", buses.isEmpty() ? "No Bus Found" : "OK", "available_buses", array(buses));
    }

    private static long km(JsonObject svc, int nStop) {
        return svc.getAsJsonArray("stops").get(nStop).getAsJsonObject().get("km").getAsLong();
    }

    /** Boarding or dropping points of a stop, names in Base64 as the app decodes them. */
    private static JsonArray points(JsonObject svc, String sDate, int nStop, String sKind) {
        JsonArray points = new JsonArray();
        svc.getAsJsonArray("stops").get(nStop).getAsJsonObject().getAsJsonArray(sKind).forEach(n -> points.add(o(
                "name", Base64.getEncoder().encodeToString(n.getAsString().getBytes(StandardCharsets.UTF_8)),
                "time", at(svc, sDate, nStop).toLocalTime().toString())));
        return points;
    }

    private JsonObject seatMap(Map<String, String> f, JsonObject u) {
        String[] trip = v(f, "tdi_id").split("@");
        String[] sub = v(f, "sub_id").split("-");
        JsonObject svc = service(trip[0]);
        if (svc == null || trip.length < 2 || sub.length < 2) {
            return res(404, "Bus not found");
        }
        JsonObject layout = layout(svc);
        String sUkey = "U" + UUID.randomUUID().toString().replace("-", "").substring(0, 12);
        st.list("holds").add(o("ukey", sUkey, "agent_id", s(u, "agent_id"), "lb_id", trip[0], "travel_date", trip[1],
                "from_id", sub[0], "to_id", sub[1], "seats", new JsonObject()));
        Map<String, Set<String>> states = seatStates(svc, trip[1], sub[0], sub[1], sUkey);
        List<String> free = new ArrayList<>(seats(layout));
        states.values().forEach(free::removeAll);
        JsonObject out = o("status", 200, "message", "OK",
                "no_of_lower_seat_map_row", String.valueOf(layout.getAsJsonArray("lower").size()),
                "no_of_upper_seat_map_row", String.valueOf(layout.getAsJsonArray("upper").size()),
                "seat_types", layout.get("seat_types"),
                "fare", layout.getAsJsonArray("seat_types").get(layout.getAsJsonArray("seat_types").size() - 1).getAsJsonObject().get("fare"),
                "is_allowrd_diff_no_of_seat_on_return", "0", "available_seats", String.join(",", free),
                "process_seats", String.join(",", states.get("process")), "reserve_hold_seats", String.join(",", states.get("reserved")),
                "ukey", sUkey, "max_allowed_seats_per_booking", s(svc, "max_seats"));
        for (String sDeck : new String[]{"lower", "upper"}) {
            JsonArray rows = new JsonArray();
            layout.getAsJsonArray(sDeck).forEach(r -> rows.add(o("SeatRow" + (rows.size() + 1), r.getAsString())));
            out.add(sDeck + "_seat_map", rows);
        }
        return out;
    }

    private JsonObject processSeat(Map<String, String> f) {
        JsonObject hold = st.find("holds", "ukey", v(f, "ukey"));
        if (hold == null || v(f, "ukey").isEmpty()) {
            return res(404, "Session expired, reload seats");
        }
        JsonObject svc = service(s(hold, "lb_id"));
        JsonObject type = seatType(layout(svc), v(f, "seat_id"));
        if (type == null) {
            return res(404, "Unknown seat");
        }
        Map<String, Set<String>> states = seatStates(svc, s(hold, "travel_date"), s(hold, "from_id"), s(hold, "to_id"), s(hold, "ukey"));
        JsonObject held = hold.getAsJsonObject("seats");
        if (held.has(v(f, "seat_id"))) {
            held.remove(v(f, "seat_id"));
            return o("status", 203, "message", "Seat released", "fare", heldFare(hold, v(f, "currency")));
        } else if (states.get("booked").contains(v(f, "seat_id"))) {
            return res(201, "Seat already booked");
        } else if (states.get("process").contains(v(f, "seat_id")) || states.get("reserved").contains(v(f, "seat_id"))) {
            return res(202, "Seat is being processed by another agent");
        } else if (held.size() >= Integer.parseInt(s(svc, "max_seats"))) {
            return res(204, "Maximum " + s(svc, "max_seats") + " seats per booking");
        }
        long nExpires = System.currentTimeMillis() + st.cfg().get("hold_ttl_min").getAsLong() * 60000;
        held.keySet().forEach(x -> held.addProperty(x, nExpires));
        held.addProperty(v(f, "seat_id"), nExpires);
        return o("status", 200, "message", "Seat selected", "fare", heldFare(hold, v(f, "currency")));
    }

    /** The total fare, in currency sCur, of the seats the hold's agent holds on its bus and date. */
    private String heldFare(JsonObject hold, String sCur) {
        JsonObject layout = layout(service(s(hold, "lb_id")));
        long nTotal = 0;
        for (JsonObject h : each("holds", "lb_id", s(hold, "lb_id"))) {
            if (s(h, "agent_id").equals(s(hold, "agent_id")) && s(h, "travel_date").equals(s(hold, "travel_date"))) {
                for (String sSeat : h.getAsJsonObject("seats").keySet()) {
                    nTotal += Long.parseLong(fare(seatType(layout, sSeat), sCur));
                }
            }
        }
        return String.valueOf(nTotal);
    }

    /* ********************************** BOOKINGS AND TICKETS ********************************** */

    private String nextTicket() {
        long nMax = 0;
        for (JsonObject b : each("bookings", null, null)) {
            nMax = Math.max(nMax, Long.parseLong(s(b, "booking_id").substring(2)));
        }
        return String.format("OT%08d", nMax + 1);
    }

    private static String now(String sPattern) {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern(sPattern, Locale.US));
    }

    private JsonObject newBooking(JsonObject u, String sType, String sStatus, JsonObject svc, String sFrom, String sTo,
                                  String sDate, String sCur, long nTotal, String sPayCode, String sPhone) {
        JsonObject b = o("booking_id", nextTicket(), "booking_type", sType, "tkt_status", sStatus, "agent_id", s(u, "agent_id"),
                "comp_id", s(svc, "comp_id"), "lb_id", s(svc, "lb_id"), "plate_id", s(svc, "plate_id"), "from_id", sFrom,
                "to_id", sTo, "travel_date", sDate, "booking_time", now("yyyy-MM-dd HH:mm:ss"),
                "confirmed_time", sStatus.equals("1") ? now("yyyy-MM-dd HH:mm:ss") : "", "cur_id", sCur,
                "total", String.valueOf(nTotal), "pay_code", sPayCode, "phone", sPhone, "email", "", "boarding", "",
                "dropping", "", "offline_id", "", "loc_hash", "", "passengers", new JsonArray());
        st.list("bookings").add(b);
        return b;
    }

    /** Books every leg of passengers (and return_passengers) on seats held by its ukey, paid from pay_code or reserved ("RH"). */
    private JsonObject bookSeat(Map<String, String> f, JsonObject u) {
        if (!tranOk(f, u, "tran_pass")) {
            return res(404, "Invalid transaction password");
        }
        List<JsonObject> legs = new ArrayList<>();
        long nTotal = 0;
        try {
            for (String sLeg : new String[]{"passengers", "return_passengers"}) {
                if (v(f, sLeg).isEmpty()) {
                    continue;
                }
                JsonObject leg = JsonParser.parseString(v(f, sLeg)).getAsJsonObject();
                JsonObject hold = st.find("holds", "ukey", s(leg, "ukey"));
                JsonObject layout = layout(service(s(hold, "lb_id")));
                expireHolds();
                for (JsonElement p : leg.getAsJsonArray("list")) {
                    String sSeat = s(p.getAsJsonObject(), "seat_id");
                    if (!hold.getAsJsonObject("seats").has(sSeat)) {
                        return res(202, "Seat " + sSeat + " is not held, select it again");
                    }
                    p.getAsJsonObject().addProperty("fare", fare(seatType(layout, sSeat), v(f, "currency")));
                    nTotal += Long.parseLong(s(p.getAsJsonObject(), "fare"));
                }
                legs.add(leg);
            }
        } catch (RuntimeException e) {
            return res(404, "Invalid passenger details");
        }
        if (legs.isEmpty()) {
            return res(404, "No passengers");
        }
        boolean bReserve = v(f, "pay_code").equals("RH");
        String sError = bReserve ? null : charge(u, v(f, "pay_code"), nTotal);
        if (sError != null) {
            return res(404, sError);
        }
        List<JsonObject> booked = new ArrayList<>();
        for (JsonObject leg : legs) {
            JsonObject hold = st.find("holds", "ukey", s(leg, "ukey"));
            long nLeg = 0;
            for (JsonElement p : leg.getAsJsonArray("list")) {
                nLeg += Long.parseLong(s(p.getAsJsonObject(), "fare"));
            }
            JsonObject b = newBooking(u, "0", bReserve ? "0" : "1", service(s(hold, "lb_id")), s(hold, "from_id"),
                    s(hold, "to_id"), s(hold, "travel_date"), v(f, "currency"), nLeg, v(f, "pay_code"), v(f, "phone"));
            fill(b, "email", v(f, "email"), "boarding", s(leg, "boarding"), "dropping", s(leg, "dropping"),
                    "passengers", leg.get("list"), "return_of", booked.isEmpty() ? "" : s(booked.get(0), "booking_id"));
            st.list("holds").remove(hold);
            booked.add(b);
        }
        JsonObject b = booked.get(0);
        JsonObject out = o("status", 200, "message", bReserve ? "Ticket reserved" : "Ticket booked", "error", "",
                "tkt_status", s(b, "tkt_status"), "booking_id", s(b, "booking_id"), "pay_mode", payMode(u, v(f, "pay_code")),
                "booking_time", s(b, "booking_time"), "final_fare", String.valueOf(nTotal), "agent_phone", s(u, "phone"),
                "tra_id", "", "tra_url", "", "sw_message", "", "access_roles", roles(u, f.get("auth_key")),
                "booking_info", ticket(b));
        if (booked.size() > 1) {
            out.add("return_booking_info", ticket(booked.get(1)));
        }
        return out;
    }

    /** A booking as the app prints it (DuplicateTicket, and NormalTicketBooking through via_stn). */
    private JsonObject ticket(JsonObject b) {
        JsonObject svc = service(s(b, "lb_id"));
        JsonObject comp = st.find("companies", "comp_id", s(b, "comp_id"));
        JsonObject layout = layout(svc);
        JsonObject cargo = b.has("cargo") ? b.getAsJsonObject("cargo") : new JsonObject();
        int nFrom = stop(svc, s(b, "from_id"));
        int nTo = stop(svc, s(b, "to_id"));
        JsonArray passengers = new JsonArray();
        for (JsonElement e : b.getAsJsonArray("passengers")) {
            JsonObject p = e.getAsJsonObject();
            passengers.add(o("name", s(p, "name"), "seat_id", s(p, "seat_id"), "gender", s(p, "gender"),
                    "category", s(p, "category"), "passport", s(p, "passport"), "seat_sno", String.valueOf(passengers.size() + 1),
                    "seat_class", s(seatType(layout, s(p, "seat_id")), "seat_type_name"), "fare", s(p, "fare")));
        }
        String sVia = nTo - nFrom > 1 ? stationName(s(svc.getAsJsonArray("stops").get(nFrom + 1).getAsJsonObject(), "stn_id")) : "";
        JsonObject a = svc.getAsJsonObject("amenities");
        return o("tkt_id", s(b, "booking_id"), "from_stn_name", stationName(s(b, "from_id")), "to_stn_name", stationName(s(b, "to_id")),
                "travel_date_time", at(svc, s(b, "travel_date"), nFrom).format(State.TIME),
                "arrival_date_time", at(svc, s(b, "travel_date"), nTo).format(State.TIME), "journey_duration", hours(svc, nFrom, nTo),
                "bus_name", s(svc, "lb_name"), "plate_no", s(st.find("plates", "plate_id", s(b, "plate_id")), "plate_no"),
                "reporting_time", at(svc, s(b, "travel_date"), nFrom).minusMinutes(30).format(State.TIME),
                "boarding_point", s(b, "boarding"), "dropping", s(b, "dropping"), "header", s(comp, "comp_name"),
                "footer", "Thank you for travelling with us", "sender_name", s(cargo, "sender_name"),
                "sender_mob", b.has("cargo") ? s(cargo, "sender_mob") : s(b, "phone"), "receiver_name", s(cargo, "receiver_name"),
                "receiver_mob", s(cargo, "receiver_mob"), "cargo_name", s(cargo, "cargo_name"),
                "cargo_weight", s(cargo, "cargo_weight"), "cargo_value", s(cargo, "cargo_value"),
                "bus_company_name", s(comp, "comp_name"), "bus_company_phone", s(comp, "phone"),
                "bus_owner_address", b64(s(comp, "address")), "bus_owner_tin", s(comp, "tin"), "total_fare", s(b, "total"),
                "is_wifi", s(a, "is_wifi"), "is_usb_charging", s(a, "is_usb_charging"), "tv", s(a, "is_tv"), "is_ac", s(a, "is_ac"),
                "is_cam", s(a, "is_survlnc_camera"), "is_sleeper", s(a, "is_sleeper_class"), "via", sVia, "via_stn", sVia,
                "passengers", passengers, "app_logo", s(comp, "app_logo"), "brand_name", s(comp, "brand_name"),
                "slogan", s(comp, "slogan"), "web_url", s(comp, "web_url"));
    }

    /** Ticket-Info and Print-Ticket: a ticket of the caller's company, with its present status. */
    private JsonObject ticketDetails(Map<String, String> f, JsonObject u, boolean bPrint) {
        JsonObject b = st.find("bookings", "booking_id", v(f, "ticket_no").trim());
        if (b == null || !s(b, "comp_id").equals(s(u, "comp_id"))) {
            return res(404, "Ticket not found");
        }
        String sStatus = s(b, "tkt_status");
        JsonObject agent = st.find("users", "agent_id", s(b, "agent_id"));
        JsonObject out = o("status", 200,
                "message", !bPrint ? "OK" : sStatus.equals("1") ? "Duplicate ticket" : "Ticket not confirmed",
                "tkt_status", sStatus, "booking_id", s(b, "booking_id"), "pay_mode", payMode(agent, s(b, "pay_code")),
                "booking_time", s(b, "booking_time"), "cancelled_time", "", "refunded_time", "", "phone", s(b, "phone"),
                "email", s(b, "email"), "booked_by", s(agent, "username"), "pay_stat", sStatus.equals("1") ? "1" : "0",
                "booking_type", s(b, "booking_type"), "offline_id", s(b, "offline_id"), "final_fare", s(b, "total"),
                "tra_id", "", "tra_url", "", "agent_phone", s(agent, "phone").replace("+", ""), "booking_info", ticket(b));
        JsonObject ret = st.find("bookings", "return_of", s(b, "booking_id"));
        out.add("return_booking_info", ret != null ? ticket(ret) : new JsonObject());
        return out;
    }

    private JsonObject confirm(Map<String, String> f, JsonObject u) {
        JsonObject b = st.find("bookings", "booking_id", v(f, "ticket_no").trim());
        if (b == null || !s(b, "comp_id").equals(s(u, "comp_id")) || !(s(b, "tkt_status").equals("0") || s(b, "tkt_status").equals("5"))) {
            return res(404, "Ticket cannot be confirmed");
        }
        if (!tranOk(f, u, "tran_pass")) {
            return res(404, "Invalid transaction password");
        }
        String sError = charge(u, v(f, "pay_code"), Long.parseLong(s(b, "total")));
        if (sError != null) {
            return res(404, sError);
        }
        fill(b, "tkt_status", "1", "confirmed_time", now("yyyy-MM-dd HH:mm:ss"), "pay_code", v(f, "pay_code"));
        return o("status", 200, "message", "Ticket confirmed", "error", "", "tkt_status", "1", "booking_id", s(b, "booking_id"),
                "pay_mode", payMode(u, v(f, "pay_code")), "booking_time", s(b, "booking_time"),
                "confirmed_time", s(b, "confirmed_time"), "tra_id", "", "tra_url", "", "access_roles", roles(u, f.get("auth_key")));
    }

    /* ********************************** EN-ROUTE ********************************** */

    /** A service's standing sub-routes and fares for today (Routes; EnRouteBus adds the brand). */
    private JsonObject route(JsonObject svc) {
        JsonObject comp = st.find("companies", "comp_id", s(svc, "comp_id"));
        String sToday = LocalDate.now().toString();
        JsonArray subs = new JsonArray();
        for (Map.Entry<String, JsonElement> e : svc.getAsJsonObject("standing_fares").entrySet()) {
            String[] sub = e.getKey().split("-");
            int nFrom = stop(svc, sub[0]);
            int nTo = stop(svc, sub[1]);
            subs.add(o("sub_id", e.getKey(), "from_stn", stationName(sub[0]), "from_country", "TZ", "to_stn", stationName(sub[1]),
                    "to_country", "TZ", "departure_time", at(svc, sToday, nFrom).toLocalTime().toString(),
                    "arrival_date", at(svc, sToday, nTo).toLocalDate().toString(),
                    "arrival_time", at(svc, sToday, nTo).toLocalTime().toString(), "travel_duration", hours(svc, nFrom, nTo),
                    "travel_kms", String.valueOf(km(svc, nTo) - km(svc, nFrom)),
                    "fare", array(List.of(o("cur_id", "1", "currency", "TZS", "fare", e.getValue().getAsString(), "key", "")))));
        }
        return o("status", 200, "message", "OK", "lb_id", s(svc, "lb_id"), "lb_name", s(svc, "lb_name"), "pbi_id", s(svc, "plate_id"),
                "operator_name", s(comp, "comp_name"), "operator_phone", s(comp, "phone"), "operator_adrs", s(comp, "address"),
                "operator_tin", s(comp, "tin"), "plate_no", s(st.find("plates", "plate_id", s(svc, "plate_id")), "plate_no"),
                "coln_point", s(svc, "coln_point"), "max_allowed_per_booking", "10", "travel_date", sToday,
                "route_start_date", sToday, "avail_currency", array(List.of(o("cur_id", "1", "currency", "TZS"))),
                "define_sub_routes", subs, "brand_name", s(comp, "brand_name"), "slogan", s(comp, "slogan"),
                "web_url", s(comp, "web_url"), "app_logo", s(comp, "app_logo"));
    }

    private JsonObject getEnroute(Map<String, String> f) {
        JsonArray buses = new JsonArray();
        each("services", "plate_id", v(f, "pb_id")).forEach(svc -> buses.add(route(svc)));
        return o("status", 200, "message", buses.size() == 0 ? "No Bus Found" : "OK", "error", "", "buses", buses);
    }

    /** Sells standing tickets; a sync (loc_hash sent) of an offline ticket already stored answers that ticket again. */
    private JsonObject enRoute(Map<String, String> f, JsonObject u) {
        boolean bSync = !v(f, "loc_hash").isEmpty();
        JsonObject b = null;
        for (JsonObject x : each("bookings", "loc_hash", bSync ? v(f, "loc_hash") : null)) {
            b = bSync && s(x, "agent_id").equals(s(u, "agent_id")) ? x : b;
        }
        JsonObject svc = service(v(f, "lb_id"));
        String[] sub = v(f, "sub_id").split("-");
        if (b == null) {
            if (svc == null || sub.length < 2) {
                return res(404, "Bus not found");
            }
            if (!bSync && !tranOk(f, u, "tran_pass")) {
                return res(404, "Invalid transaction password");
            }
            JsonArray passengers = new JsonArray();
            long nFare;
            try {
                nFare = Long.parseLong(v(f, "single_tkt_fare"));
                JsonElement list = JsonParser.parseString(v(f, "passengers"));
                for (int i = 0; i < (list.isJsonArray() ? list.getAsJsonArray().size() : list.getAsInt()); i++) {
                    JsonObject p = list.isJsonArray() ? list.getAsJsonArray().get(i).getAsJsonObject() : new JsonObject();
                    passengers.add(o("name", s(p, "name"), "gender", s(p, "gender"), "category", s(p, "type"),
                            "passport", s(p, "passport"), "seat_id", s(p, "seat_no"), "fare", String.valueOf(nFare)));
                }
            } catch (RuntimeException e) {
                return res(404, "Invalid passenger details");
            }
            if (passengers.size() == 0) {
                return res(404, "No passengers");
            }
            String sError = charge(u, v(f, "pay_code"), nFare * passengers.size());
            if (sError != null) {
                return res(404, sError);
            }
            b = newBooking(u, "1", "1", svc, sub[0], sub[1], v(f, "trvl_dt"), v(f, "cur_id"), nFare * passengers.size(),
                    v(f, "pay_code"), v(f, "mob"));
            fill(b, "boarding", v(f, "coln_point"), "dropping", v(f, "to_stn_name"), "passengers", passengers,
                    "offline_id", v(f, "tkt_no"), "loc_hash", v(f, "loc_hash"), "rsd", v(f, "rsd"));
        }
        JsonObject comp = st.find("companies", "comp_id", s(b, "comp_id"));
        return o("status", 200, "message", "Ticket booked", "key", "", "access_roles", roles(u, f.get("auth_key")),
                "booking_id", s(b, "booking_id"), "booking_time", s(b, "booking_time"), "final_fare", s(b, "total"),
                "pay_mode", payMode(u, s(b, "pay_code")), "tra_id", "", "is_short_route_bus", "0", "tra_url", "",
                "agent_phone", s(u, "phone"), "app_logo", s(comp, "app_logo"), "brand_name", s(comp, "brand_name"),
                "slogan", s(comp, "slogan"), "web_url", s(comp, "web_url"));
    }

    /* ********************************** CARGO AND MANIFESTS ********************************** */

    private JsonObject cargoBuses(JsonObject u) {
        JsonArray buses = new JsonArray();
        for (JsonObject svc : each("services", "comp_id", s(u, "comp_id"))) {
            if (s(svc, "carries_cargo").equals("1")) {
                buses.add(o("bus_route", routeName(svc), "bus_id", s(svc, "lb_id"), "bus_name", s(svc, "lb_name"),
                        "is_single_day", s(svc, "is_single_day")));
            }
        }
        return o("status", 200, "message", "OK", "key", "", "cargo_buses", buses);
    }

    private String routeName(JsonObject svc) {
        JsonArray stops = svc.getAsJsonArray("stops");
        return stationName(s(stops.get(0).getAsJsonObject(), "stn_id")) + " - "
                + stationName(s(stops.get(stops.size() - 1).getAsJsonObject(), "stn_id"));
    }

    private JsonObject bookCargo(Map<String, String> f, JsonObject u) {
        JsonObject svc = service(v(f, "lb_id"));
        JsonObject from = st.find("stations", "stn_name", v(f, "frm_name"));
        JsonObject to = st.find("stations", "stn_name", v(f, "to_name"));
        if (svc == null || from == null || to == null || stop(svc, s(from, "stn_id")) < 0
                || stop(svc, s(from, "stn_id")) >= stop(svc, s(to, "stn_id"))) {
            return res(404, "Route not found");
        }
        if (!tranOk(f, u, "tran_pswd")) {
            return res(404, "Invalid transaction password");
        }
        long nFare;
        try {
            nFare = Long.parseLong(v(f, "total_fare"));
        } catch (NumberFormatException e) {
            return res(404, "Invalid fare");
        }
        String sError = charge(u, "", nFare);
        if (sError != null) {
            return res(404, sError);
        }
        JsonObject b = newBooking(u, "2", "1", svc, s(from, "stn_id"), s(to, "stn_id"), v(f, "travel_date"), v(f, "cur_id"),
                nFare, s(wallet(u, "1"), "pay_code"), v(f, "sender_mob"));
        JsonObject cargo = new JsonObject();
        for (String sKey : new String[]{"sender_name", "sender_mob", "receiver_name", "receiver_mob", "cargo_name", "cargo_value", "cargo_weight"}) {
            cargo.addProperty(sKey, v(f, sKey));
        }
        fill(b, "cargo", cargo, "rsd", v(f, "rsd"), "cargo_key", v(f, "cargo_key"));
        JsonObject out = o("status", 200, "message", "Cargo booked", "booking_id", s(b, "booking_id"),
                "booking_time", s(b, "booking_time"), "frm_name", v(f, "frm_name"), "to_name", v(f, "to_name"),
                "pay_mode", payMode(u, ""), "tkt_status", "1", "total_fare", s(b, "total"), "access_roles", roles(u, f.get("auth_key")));
        cargo.entrySet().forEach(e -> out.add(e.getKey(), e.getValue()));
        return out;
    }

    /** Cargo-List (cargo) or Passenger-List (seat and standing passengers) of confirmed tickets on lb_id and date dt. */
    private JsonObject manifest(Map<String, String> f, boolean bCargo) {
        JsonObject svc = service(v(f, "lb_id"));
        if (svc == null) {
            return res(404, "Bus not found");
        }
        JsonArray rows = new JsonArray();
        long nSum = 0;
        for (JsonObject b : each("bookings", "lb_id", v(f, "lb_id"))) {
            if (!s(b, "tkt_status").equals("1") || !s(b, "travel_date").equals(v(f, "dt")) || bCargo != s(b, "booking_type").equals("2")
                    || !v(f, "pltno").isEmpty() && !s(b, "plate_id").equals(v(f, "pltno"))) {
                continue;
            }
            String sAgent = s(st.find("users", "agent_id", s(b, "agent_id")), "username");
            String sRoute = stationName(s(b, "from_id")) + " - " + stationName(s(b, "to_id"));
            if (bCargo) {
                JsonObject c = b.getAsJsonObject("cargo");
                rows.add(o("seat_no", s(b, "booking_id"), "pasngr_name", s(c, "sender_name"), "agent", sAgent, "amount", s(b, "total"),
                        "sub_route", sRoute, "cargo_name", s(c, "cargo_name"), "cargo_weight", s(c, "cargo_weight")));
                nSum += Long.parseLong(s(b, "total"));
            }
            for (JsonElement e : bCargo ? new JsonArray() : b.getAsJsonArray("passengers")) {
                JsonObject p = e.getAsJsonObject();
                rows.add(o("seat_no", s(p, "seat_id"), "pasngr_name", s(p, "name"), "phone", s(b, "phone").replace("+", ""),
                        "agent", sAgent, "amount", s(p, "fare"), "sub_route", sRoute,
                        "plate_no", s(st.find("plates", "plate_id", s(b, "plate_id")), "plate_no"), "boarding", b64(s(b, "boarding")),
                        "dropping", b64(s(b, "dropping")), "bk_id", s(b, "booking_id")));
                nSum += Long.parseLong(s(p, "fare"));
            }
        }
        return o("status", 200, "message", rows.size() == 0 ? "No bookings found" : "OK", "route", routeName(svc),
                "available_tickets", rows, "total_sum", array(List.of(o("tot_sum", String.valueOf(nSum)))));
    }

    private JsonObject searchPcBuses(Map<String, String> f) {
        String sDate = v(f, "trvl_dt");
        JsonArray buses = new JsonArray();
        for (JsonObject svc : each("services", null, null)) {
            int nFrom = v(f, "from_id").equals("0") ? 0 : stop(svc, v(f, "from_id"));
            int nTo = v(f, "to_id").equals("0") ? svc.getAsJsonArray("stops").size() - 1 : stop(svc, v(f, "to_id"));
            if (nFrom < 0 || nFrom >= nTo) {
                continue;
            }
            String sFirst = s(svc.getAsJsonArray("stops").get(0).getAsJsonObject(), "stn_id");
            String sLast = s(svc.getAsJsonArray("stops").get(svc.getAsJsonArray("stops").size() - 1).getAsJsonObject(), "stn_id");
            Map<String, Set<String>> states = seatStates(svc, sDate, sFirst, sLast, "");
            List<String> seats = seats(layout(svc));
            long nFree = seats.stream().filter(x -> states.values().stream().noneMatch(set -> set.contains(x))).count();
            // the plates that the trip's confirmed bookings are on
            JsonArray plates = new JsonArray();
            Set<String> booked = new LinkedHashSet<>();
            for (JsonObject b : each("bookings", "lb_id", s(svc, "lb_id"))) {
                if (s(b, "travel_date").equals(sDate) && s(b, "tkt_status").equals("1")) {
                    booked.add(s(b, "plate_id"));
                }
            }
            for (String sPlate : booked) {
                plates.add(o("id", sPlate, "pltno", s(st.find("plates", "plate_id", sPlate), "plate_no")));
            }
            buses.add(o("lb_id", s(svc, "lb_id"), "lb_name", s(svc, "lb_name"),
                    "dep_time", at(svc, sDate, nFrom).format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")),
                    "avail_seats", String.valueOf(nFree), "total_seats", String.valueOf(seats.size()), "plate_no", plates));
        }
        return o("status", 200, "message", buses.size() == 0 ? "No Bus Found" : "OK", "buses", buses);
    }

    /* ********************************** AGENTS ********************************** */

    private JsonObject usersList(Map<String, String> f, JsonObject u) {
        if (!s(u, "user_type").equals("1")) {
            return res(404, "Only a supervisor may list agents");
        }
        JsonArray agents = new JsonArray();
        for (JsonObject a : each("users", "supervisor_id", s(u, "agent_id"))) {
            if (s(a, "is_active").equals(v(f, "typ")) && !s(a, "cred").isEmpty()) {
                agents.add(o("agent_id", s(a, "agent_id"), "agent_name", s(a, "name"), "agent_login_id", s(a, "username")));
            }
        }
        return o("status", 200, "message", "OK", "agents", agents);
    }

    /** The confirmed tickets agent_id booked on dt, by travel date, with commission, levy and vendor totals. */
    private JsonObject statement(Map<String, String> f, JsonObject u) {
        JsonObject agent = st.find("users", "agent_id", v(f, "agent_id"));
        if (agent == null || !(s(agent, "agent_id").equals(s(u, "agent_id")) || s(agent, "supervisor_id").equals(s(u, "agent_id")))) {
            return res(404, "Agent not found");
        }
        double nRate = st.cfg().get("commission_rate").getAsDouble();
        Map<String, long[]> dateTotals = new TreeMap<>();
        Map<String, JsonArray> dateRows = new TreeMap<>();
        long[] grand = new long[3];
        for (JsonObject b : each("bookings", "agent_id", s(agent, "agent_id"))) {
            if (!s(b, "tkt_status").equals("1") || !s(b, "booking_time").startsWith(v(f, "dt"))) {
                continue;
            }
            long nAmount = Long.parseLong(s(b, "total"));
            long nCommission = Math.round(nAmount * nRate);
            int nKind = s(b, "booking_type").equals("2") ? 1 : 0;
            long[] totals = dateTotals.computeIfAbsent(s(b, "travel_date"), d -> new long[2]);
            totals[nKind] += nAmount;
            grand[nKind] += nAmount;
            grand[2] += nCommission;
            dateRows.computeIfAbsent(s(b, "travel_date"), d -> new JsonArray()).add(o("ticket_no", s(b, "booking_id"),
                    "amount", String.valueOf(nAmount), "sub_route", stationName(s(b, "from_id")) + " - " + stationName(s(b, "to_id")),
                    "commission", String.valueOf(nCommission)));
        }
        JsonArray dates = new JsonArray();
        dateTotals.forEach((sDate, t) -> dates.add(o("date", sDate, "total", total(t[0] + t[1]), "total_cargo_amt", total(t[1]),
                "total_psngr_amt", total(t[0]), "statement", dateRows.get(sDate))));
        long nTotal = grand[0] + grand[1];
        long nLevy = Math.round(nTotal * st.cfg().get("latra_rate").getAsDouble());
        return o("status", 200, "message", "OK", "travel_dates", dates, "grand_total_amount", total(nTotal),
                "total_cargo_amount", total(grand[1]), "total_tkt_amount", total(grand[0]), "total_latra_amount", total(nLevy),
                "total_vendor_amount", total(nTotal - grand[2] - nLevy), "total_agent_amount", total(grand[2]));
    }

    private static JsonArray total(long nAmount) {
        return array(List.of(o("total_fare", String.valueOf(nAmount))));
    }

    private JsonObject activate(Map<String, String> f, JsonObject u) {
        JsonObject agent = st.find("users", "agent_id", v(f, "agent_id"));
        if (!s(u, "user_type").equals("1") || !s(roles(u, "0"), "is_granted_to_activate_agent").equals("1") || agent == null
                || !s(agent, "supervisor_id").equals(s(u, "agent_id")) || !s(agent, "is_active").equals("0")) {
            return res(404, "Agent cannot be activated");
        }
        agent.addProperty("is_active", "1");
        agent.addProperty("failed_logins", 0);
        return o("status", 200, "message", "Agent activated", "key", hash(f.get("auth_key"), digest("MD5", digest("SHA-512",
                v(f, "agent_id") + v(f, "super_id") + s(st.cfg(), "owner_id") + s(st.cfg(), "activate_salt")))));
    }

    /* ********************************** INCOME AND EXPENSES ********************************** */

    private JsonObject saveExpInc(Map<String, String> f) throws IOException {
        boolean bItem = false;
        for (String sWard : new String[]{v(f, "ward_id"), s(st.cfg(), "common_ward")}) {
            JsonArray items = st.db.getAsJsonObject("items").getAsJsonArray(sWard);
            for (JsonElement e : items == null ? new JsonArray() : items) {
                bItem |= s(e.getAsJsonObject(), "item_id").equals(v(f, "item_id"));
            }
        }
        double nAmount;
        try {
            nAmount = Double.parseDouble(v(f, "amount"));
        } catch (NumberFormatException e) {
            nAmount = -1;
        }
        if (!bItem || nAmount < 0) {
            return o("status", "404", "message", bItem ? "Invalid amount" : "Invalid item");
        }
        JsonObject entry = o("id", String.format("EI%06d", st.list("exp_inc").size() + 1), "generated_time", now("dd-MM-yyyy hh:mm:ss a"),
                "files", new JsonArray());
        for (String sKey : new String[]{"agent_id", "item_id", "ward_id", "exp_inc_dt", "amount", "remarks", "bus_id", "frm_stn",
                "to_stn", "no_litres", "bus_plateno", "no_kms", "bank", "is_expense"}) {
            entry.addProperty(sKey, v(f, sKey));
        }
        st.list("exp_inc").add(entry);
        // a new entry's folder drops an earlier run's files, then takes those uploaded before the entry
        File[] old = folder(entry).toFile().listFiles();
        for (int i = 0; old != null && i < old.length; i++) {
            old[i].delete();
        }
        for (Iterator<JsonElement> it = st.list("uploads").iterator(); it.hasNext(); ) {
            JsonObject kept = it.next().getAsJsonObject();
            if (sameEntry(entry, kept)) {
                attach(entry, kept);
                it.remove();
            }
        }
        return o("status", "200", "message", "Saved", "id", s(entry, "id"), "generated_time", s(entry, "generated_time"),
                "key", hash(f.get("auth_key"), v(f, "agent_id") + s(entry, "id") + s(entry, "generated_time") + v(f, "auth_key")
                        + s(st.cfg(), "exp_inc_salt")));
    }

    /**
     * Attaches the pphoto file to the latest entry of that agent, item, ward and date; without one
     * yet, keeps it in uploads until such an entry is saved.
     */
    private JsonObject upload(Map<String, String> f) throws IOException {
        String sFile = v(f, "pphoto.filename");
        if (!sFile.toLowerCase(Locale.US).matches(".+\\.(png|jpeg|jpg|xls|xlsx|doc|docx|pdf|txt)")) {
            return o("success", 404, "message", "File type not allowed");
        }
        JsonObject kept = o("agent_id", v(f, "agent_id"), "item_id", v(f, "item_id"), "ward_id", v(f, "ward_id"),
                "exp_inc_dt", v(f, "exp_dt"), "name", sFile, "data", v(f, "pphoto.data"));
        JsonObject found = null;
        for (JsonObject e : each("exp_inc", "agent_id", v(f, "agent_id"))) {
            if (sameEntry(e, kept)) {
                found = e;
            }
        }
        if (found != null) {
            attach(found, kept);
        } else {
            st.list("uploads").add(kept);
        }
        return o("success", 200, "message", "File uploaded");
    }

    private static boolean sameEntry(JsonObject a, JsonObject b) {
        for (String sKey : new String[]{"agent_id", "item_id", "ward_id", "exp_inc_dt"}) {
            if (!s(a, sKey).equals(s(b, sKey))) {
                return false;
            }
        }
        return true;
    }

    /** Lists the kept file in the entry's files and stores it in the entry's folder. */
    private static void attach(JsonObject entry, JsonObject kept) throws IOException {
        entry.getAsJsonArray("files").add(o("name", s(kept, "name"), "size", s(kept, "data").length()));
        Files.createDirectories(folder(entry));
        Files.write(folder(entry).resolve(s(kept, "name")), s(kept, "data").getBytes(StandardCharsets.ISO_8859_1));
    }

    /** An entry's files: <-Dstubserver.files, else target/stub-files>/<entry id>/. */
    private static Path folder(JsonObject entry) {
        return Paths.get(System.getProperty("stubserver.files", "target/stub-files"), s(entry, "id"));
    }

    private JsonObject busInfo(JsonObject u) {
        JsonArray buses = new JsonArray();
        for (JsonObject p : each("plates", "comp_id", s(u, "comp_id"))) {
            JsonObject svc = st.find("services", "plate_id", s(p, "plate_id"));
            buses.add(o("bus_id", s(p, "plate_id"), "bus_name", svc == null ? s(p, "plate_no") : s(svc, "lb_name"), "bus_no", s(p, "plate_no")));
        }
        return o("status", 200, "message", "OK", "available_bus_list", buses);
    }

    /* ********************************** STOCK ********************************** */

    private JsonObject spares(Map<String, String> f) {
        JsonArray spares = array(each("spares", "comp_id", v(f, "comp_id")));
        return o("Status", 200, "status", 200, "message", spares.size() == 0 ? "No Spares Found" : "OK",
                "avail_stock", spares, "wards", st.list("wards"));
    }

    /** The child of parent (in list sList) whose id or name is sValue, or null. */
    private static JsonObject child(JsonObject parent, String sList, String sIdKey, String sNameKey, String sValue) {
        for (JsonElement e : parent == null ? new JsonArray() : parent.getAsJsonArray(sList)) {
            if (s(e.getAsJsonObject(), sIdKey).equals(sValue) || s(e.getAsJsonObject(), sNameKey).equals(sValue)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonObject stockIn(Map<String, String> f) {
        JsonObject spare = st.find("spares", "sid", v(f, "sid"));
        JsonObject ware = child(st.find("wards", "ward_id", v(f, "ward_id")), "ware_house", "ware_id", "ware_name", v(f, "ware_id"));
        JsonObject row = child(ware, "rows", "row_id", "row_name", v(f, "row_id"));
        JsonObject col = child(row, "columns", "col_id", "col_name", v(f, "col_id"));
        long nQuantity;
        long nPrice;
        long nMargin;
        try {
            nQuantity = Long.parseLong(v(f, "quantity").trim());
            nPrice = Long.parseLong(v(f, "unit_price"));
            nMargin = Long.parseLong(v(f, "sales_margin"));
        } catch (NumberFormatException e) {
            nQuantity = 0;
            nPrice = 0;
            nMargin = 0;
        }
        if (spare == null || !s(spare, "comp_id").equals(v(f, "comp_id")) || col == null || nQuantity <= 0 || nPrice <= 0) {
            return o("status", "404", "message", spare == null ? "Unknown spare" : col == null ? "Unknown location" : "Invalid quantity or price");
        }
        Set<String> lots = new HashSet<>();
        each("stock_units", null, null).forEach(x -> lots.add(s(x, "uno").split("-")[0]));
        String sLot = String.format("L%06d", lots.size() + 1);
        long nFinal = nPrice * (100 + nMargin) / 100;
        String sTime = now("dd-MM-yyyy hh:mm:ss a");
        for (int i = 1; i <= nQuantity; i++) {
            st.list("stock_units").add(o("uno", sLot + "-" + i, "sid", s(spare, "sid"), "comp_id", s(spare, "comp_id"),
                    "ward_id", v(f, "ward_id"), "ware_id", s(ware, "ware_id"), "row", s(row, "row_name"), "col", s(col, "col_name"),
                    "unit_price", String.valueOf(nFinal), "in_time", sTime, "remarks", v(f, "remarks"), "state", "in"));
        }
        fill(spare, "last_unit_price", String.valueOf(nPrice), "last_sales_margin", String.valueOf(nMargin));
        return o("status", "200", "message", "Stock-In Successfully Saved", "uno", sLot, "unit_price", String.valueOf(nPrice),
                "sales_margin", String.valueOf(nMargin), "final_price", String.valueOf(nFinal),
                "total_price", String.valueOf(nFinal * nQuantity), "in_time", sTime);
    }

    private JsonObject availStock(Map<String, String> f) {
        JsonArray units = new JsonArray();
        for (JsonObject x : each("stock_units", "sid", v(f, "sid"))) {
            if (s(x, "state").equals("in") && s(x, "comp_id").equals(v(f, "comp_id"))) {
                JsonObject ward = st.find("wards", "ward_id", s(x, "ward_id"));
                units.add(o("uno", s(x, "uno"), "stock_room", s(child(ward, "ware_house", "ware_id", "ware_name", s(x, "ware_id")), "ware_name"),
                        "ward", s(ward, "ward_name"), "unit_price", s(x, "unit_price"), "row", s(x, "row"), "col", s(x, "col")));
            }
        }
        JsonArray plates = new JsonArray();
        each("plates", "comp_id", v(f, "comp_id")).forEach(p -> plates.add(o("plate_id", s(p, "plate_id"), "plate_no", s(p, "plate_no"))));
        JsonArray warehouses = new JsonArray();
        st.list("wards").forEach(w -> w.getAsJsonObject().getAsJsonArray("ware_house").forEach(h -> warehouses.add(
                o("ware_id", s(h.getAsJsonObject(), "ware_id"), "warehouse", s(h.getAsJsonObject(), "ware_name")))));
        JsonArray drivers = new JsonArray();
        JsonArray mechanics = new JsonArray();
        for (JsonObject x : each("users", "comp_id", v(f, "comp_id"))) {
            if (s(x, "user_type").equals("3")) {
                drivers.add(o("driver_id", s(x, "agent_id"), "driver_name", s(x, "name")));
            } else if (s(x, "user_type").equals("4")) {
                mechanics.add(o("mech_id", s(x, "agent_id"), "mech_name", s(x, "name")));
            }
        }
        return o("status", 200, "message", units.size() == 0 ? "No stock available" : "OK", "available_stock", units,
                "physical_bus_info", plates, "warehouse", warehouses, "drivers", drivers, "mechanics", mechanics);
    }

    /** stock_out is a JSON array of {uno, selling_price}; all units go out, or none. */
    private JsonObject stockOut(Map<String, String> f) {
        List<JsonObject> units = new ArrayList<>();
        JsonArray list;
        try {
            list = JsonParser.parseString(v(f, "stock_out")).getAsJsonArray();
        } catch (RuntimeException e) {
            return res(404, "Invalid stock-out list");
        }
        for (JsonElement e : list) {
            JsonObject x = st.find("stock_units", "uno", s(e.getAsJsonObject(), "uno"));
            if (x == null || !s(x, "state").equals("in") || !s(x, "sid").equals(v(f, "sid")) || units.contains(x)) {
                return res(404, s(e.getAsJsonObject(), "uno") + " not available");
            }
            units.add(x);
        }
        if (units.isEmpty()) {
            return res(404, "No stock selected");
        }
        String sTime = now("dd-MM-yyyy hh:mm:ss a");
        for (int i = 0; i < units.size(); i++) {
            fill(units.get(i), "state", "out", "selling_price", s(list.get(i).getAsJsonObject(), "selling_price"),
                    "plate_id", v(f, "plate_id"), "driver", v(f, "driver_name"), "out_remarks", v(f, "remarks"), "out_time", sTime);
        }
        return o("status", 200, "message", "Stock-Out saved", "stock_out_time", sTime);
    }

    /* ********************************** HELPERS ********************************** */

    /** The caller (super_id when sent, else agent_id): known, active and of this owner; else null (answered with 405). */
    private JsonObject session(Map<String, String> f) {
        JsonObject user = st.find("users", "agent_id", v(f, v(f, "super_id").isEmpty() ? "agent_id" : "super_id"));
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

    private List<JsonObject> each(String sList, String sKey, String sValue) {
        List<JsonObject> found = new ArrayList<>();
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

    /** Text in Base64, as the app decodes names and addresses. */
    private static String b64(String sText) {
        return Base64.getEncoder().encodeToString(sText.getBytes(StandardCharsets.UTF_8));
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
