/*
 * Caches server responses and offline-sold tickets in one local SQLite database and turns them
 * back into model objects for the rest of the app. Most tables hold a single TEXT column with a
 * JSON payload stored as received, and the readers reparse that text with org.json or Gson on
 * every call, so the stored shape decides what each getter can return. Tickets and AvailableStock
 * instead keep one value per column and are read back field by field. The add methods only insert,
 * so replacing a cached payload takes a deleteAll call first; otherwise rows pile up and the
 * readers walk them all. Most methods open the database, run one statement or query, and close it
 * before returning.
 */
package com.midavel.otappbus.service.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Base64;
import android.util.Log;

import com.google.gson.Gson;
import com.midavel.otappbus.service.helper.AppConstants;
import com.midavel.otappbus.service.model.AccessRoles;
import com.midavel.otappbus.service.model.Agent;
import com.midavel.otappbus.service.model.AvailableBus;
import com.midavel.otappbus.service.model.AvailableStock;
import com.midavel.otappbus.service.model.CargoBus;
import com.midavel.otappbus.service.model.Company;
import com.midavel.otappbus.service.model.CountryCode;
import com.midavel.otappbus.service.model.Item;
import com.midavel.otappbus.service.model.Room;
import com.midavel.otappbus.service.model.RoomColumn;
import com.midavel.otappbus.service.model.RoomRow;
import com.midavel.otappbus.service.model.Routes;
import com.midavel.otappbus.service.model.Station;
import com.midavel.otappbus.service.model.StationResponse;
import com.midavel.otappbus.service.model.Ticket;
import com.midavel.otappbus.service.model.Ward;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Subclass of SQLiteOpenHelper, so the framework calls onCreate the first time the database file
 * is opened and onUpgrade when the version passed to super rises. The getWritableDatabase and
 * getReadableDatabase calls below are what trigger that first open.
 */
public class DBHelper extends SQLiteOpenHelper {
    /**
     * Context handed in by the constructor; the same object is also given to SQLiteOpenHelper,
     * which uses it to locate the database file.
     */
    Context context;

    /**
     * Table names, concatenated straight into CREATE, SELECT and DELETE text. onCreate runs only
     * when the file is first made, so renaming one here leaves existing installs with the old
     * table, and the queries then fail with a no-such-table error.
     */
    String sTableAgents = "Agents";
    String sTableAccessRoles = "AccessRoles";
    String sTableStations = "Stations";
    String sTableStation = "Station";
    String sTableCompany = "Company";
    String sTableWard = "Ward";
    String sTableAvailableBus = "AvailableBus";
    String sTableItem = "Item";
    String sTableRoom = "Room";
    String sTableStandingBuses = "StandingBuses";
    String sTableCargoBuses = "CargoBuses";
    String sTableTicket = "Tickets";

    String sAgentId = "AgentId";
    String sAgentResponse = "AgentResponse";
    String sAgentName = "AgentName";
    String sName = "Name";
    String sUserType = "UserType";
    String sAgentCurrency = "AgentCurrency";
    String sIsGrantedForTicketSelling = "IsGrantedForTicketSelling";
    String sIsGrantedForStandingTicket = "IsGrantedForStandingTicket";
    String sIsGrantedForCargoTicket = "IsGrantedForCargoTicket";
    String sIsGrantedForStatements = "IsGrantedForStatements";
    String sIsGrantedForAgentSummary = "IsGrantedForAgentSummary";
    String sIsGrantedForAsignConductorBus = "IsGrantedForAsignConductorBus";
    String sIsGrantedForAsignDriverBus = "IsGrantedForAsignDriverBus";
    String sIsGrantedForMechanichBus = "IsGrantedForMechanichBus";
    String sIsGrantedForActivateAgent = "IsGrantedForActivateAgent";
    String sIsGrantedForPrintTicket = "IsGrantedForPrintTicket";
    String sIsGrantedForPassengerList = "IsGrantedForPassengerList";
    String sIsGrantedForCargoList = "IsGrantedForCargoList";
    String sAgentFloatBal = "AgentFloatBal";
    String sIsGrantedToShowFloat = "IsGrantedToShowFloat";
    String sAgentUsername = "AgentUsername";
    String sKey = "AgentKey";
    String sLoginHistory = "LoginHistory";

    String sStationId = "StationId";
    String sStationName = "StationName";
    String sStationResponse = "StationResponse";
    String sShortName = "ShortName";

    String sWardResponse = "WardResponse";
    String sWardId = "WardId";

    String sAccessRolesResponse = "AccessRolesResponse";
    String sAccessRolesId = "AccessRolesId";

    String sItemResponse = "ItemResponse";
    String sItemId = "ItemId";

    String sRoomResponse = "RoomResponse";
    String sRoomId = "RoomId";

    String sAvailableBusResponse = "AvailableBusResponse";
    String sAvailableBusId = "AvailableBusId";

    String sBusId = "BusId";
    String sBusResponse = "BusResponse";
    String sCompanyId = "CompanyId";
    String sCompanyResponse = "CompanyResponse";
    String sBusName = "BusName";
    String sBusNo = "BusNo";
    String sBusRouteId = "BusRouteId";
    String sWard = "Ward";
    String sBusRouteScheduleId = "BusRouteScheduleId";
    String sOwnerId = "OwnerId";
    String sCurrency = "Currency";
    String sCurrencyName = "CurrencyName";
    String sFromId = "FromId";
    String sToId = "ToId";
    String sSubRouteName = "SubRouteName";
    String sSubRouteId = "SubRouteId";
    String sSubRouteFare = "SubRouteFare";
    String sDepartureTime = "DepartureTime";

    String sCargoBusRoute = "CargoBusRoute";
    String sCargoBusId = "CargoBusId";
    String sCargoBusResponse = "CargoBusResponse";
    String sCargoBusName = "CargoBusName";

    /**
     * Ticket columns. Each is written by addTicketInfo and updateTicketInfo and read back by
     * getAllTickets, getAllNotSyncedTickets and getTicket, so a new ticket field needs a constant
     * here, a line in sCreateTableTicket and a matching put or set in all five of those methods.
     */
    String sTicketId = "TicketId";
    String sTicketKey = "TicketKey";
    String sTicketOwnerId = "TicketOwnerId";
    String sTicketAgentId = "TicketAgentId";
    String sAuthKey = "AuthKey";
    String sIMEI = "IMEI";
    String sLatitude = "Latitude";
    String sLongitude = "Longitude";
    String sIP = "IP";
    String sApiKey = "ApiKey";
    String sAppVersion = "AppVersion";
    String sIsFrom = "IsFrom";
    String sLbId = "LbId";
    String sLocalHash = "LocalHash";
    String sTicketNo = "TicketNo";
    String sPbiiId = "PbiiId";
    String sColonPoint = "ColonPoint";
    String sCurrencyId = "CurrencyId";
    String sSubId = "SubId";
    String sSingleFare = "SingleFare";
    String sMobile = "Mobile";
    String sTravelDate = "TravelDate";
    String sCreatedRow = "CreatedRow";
    String sPassengers = "Passengers";
    String sFromStation = "FromStation";
    String sToStation = "ToStation";
    String sRSD = "RSD";
    String sTicketStatus = "TicketStatus";

    String sTableCountryCode = "CountryCode";
    String sCountryId = "sCountryId";
    String sCountryCode = "CountryCode";
    String sCountryCodeResponse = "CountryCodeResponse";
    String sIsDefault = "IsDefault";

    /**
     * Names a table that onCreate builds from sCreateTableStock. It is distinct from
     * sAvailableStock below; addAvailableStock, getAvailableStock and deleteAllStocks all work on
     * sAvailableStock, not on this one.
     */
    String sGetAvailableStock="GetAvailableStock";
    String sStockResponse = "StockResponse";
    String sStockId = "StockId";

    /**
     * Names for the AvailableStock table. Unlike the JSON-blob tables, it stores one row per stock
     * entry with each field in its own column, so getAvailableStock can search them with LIKE.
     */
    String sAvailableStock = "AvailableStock";
    String sSId = "SID";
    String sCommonName = "CommonName";
    String sInvoiceName = "InvoiceName";
    String sPartNo = "PartNo";
    String sUnitPrice = "UnitPrice";
    String sQutyType = "QuantityType";
    String sSalesMargin = "SalesMargin";
    String sFinalSalePrice = "FinalSalesPrice";
    String sUnitPriceFob = "UnitPriceFob";
    String sOverHead = "OverHead";
    String sUsdMtConversion = "UsdMtConversion";



    // Agents Table

    String sCreateTableAgent = "CREATE TABLE " + sTableAgents + "(" +
            sAgentId + " INTEGER PRIMARY KEY AUTOINCREMENT," +
            sAgentResponse + " TEXT );";

    /**
     * Same shape as the Agents table: an autoincrement key plus one TEXT column holding a whole
     * JSON response. Company, Ward, Item, Room, the stock response table, AvailableBus,
     * AccessRoles, StandingBuses, CargoBuses and CountryCode follow the same pattern.
     */
    String sCreateTableStation = "CREATE TABLE " + sTableStation + "(" +
            sStationId + " INTEGER PRIMARY KEY AUTOINCREMENT," +
            sStationResponse + " TEXT );";

    String sCreateTableCompany = "CREATE TABLE " + sTableCompany + "(" +
            sCompanyId + " INTEGER PRIMARY KEY AUTOINCREMENT," +
            sCompanyResponse + " TEXT );";

    String sCreateTableWard = "CREATE TABLE " + sTableWard + "(" +
            sWardId + " INTEGER PRIMARY KEY AUTOINCREMENT," +
            sWardResponse + " TEXT );";

    String sCreateTableItems = "CREATE TABLE " + sTableItem + "(" +
            sItemId + " INTEGER PRIMARY KEY AUTOINCREMENT," +
            sItemResponse + " TEXT );";

    String sCreateTableRoom = "CREATE TABLE " + sTableRoom + "(" +
            sRoomId + " INTEGER PRIMARY KEY AUTOINCREMENT," +
            sRoomResponse + " TEXT );";

    String sCreateTableStock = "CREATE TABLE " + sGetAvailableStock + "(" +
            sStockId + " INTEGER PRIMARY KEY AUTOINCREMENT," +
            sStockResponse + " TEXT );";

    String sCreateTableAvailableBus = "CREATE TABLE " + sTableAvailableBus + "(" +
            sAvailableBusId + " INTEGER PRIMARY KEY AUTOINCREMENT," +
            sAvailableBusResponse + " TEXT );";

    String sCreateTableAccessRole = "CREATE TABLE " + sTableAccessRoles + "(" +
            sAccessRolesId + " INTEGER PRIMARY KEY AUTOINCREMENT," +
            sAccessRolesResponse + " TEXT );";

    /**
     * No primary key and no uniqueness, so inserting the same stock list twice doubles every row;
     * deleteAllStocks has to run before a fresh addAvailableStock. Prices and margins are TEXT as
     * well, so any SQL comparison on them is a string comparison, where "9" sorts after "10".
     */
    String sCreateTableAvailbaleStock = "CREATE TABLE " + sAvailableStock + "(" +
            sSId + " TEXT," +
            sCommonName + " TEXT ," +
            sInvoiceName + " TEXT ," +
            sPartNo + " TEXT ," +
            sUnitPrice + " TEXT ," +
            sQutyType + " TEXT ," +
            sSalesMargin + " TEXT ," +
            sFinalSalePrice+ " TEXT ," +
            sUnitPriceFob+ " TEXT ," +
            sOverHead+ " TEXT ," +
            sUsdMtConversion+ " TEXT );";

    /**
     * The key column reuses the SubRouteId name, but its value is generated by AUTOINCREMENT.
     * addStandingBus never sets it, so it does not carry a sub-route id from the response.
     */
    String sCreateTableStandingBuses = "CREATE TABLE " + sTableStandingBuses + "(" +
            sSubRouteId + " INTEGER PRIMARY KEY AUTOINCREMENT," +
            sBusResponse + " TEXT );";

    /**
     * As with StandingBuses, the CargoBusRoute key is an autoincrement counter, and the cargo data
     * itself lives only in the JSON text column.
     */
    String sCreateTableCargoBuses = "CREATE TABLE " + sTableCargoBuses + "(" +
            sCargoBusRoute + " INTEGER PRIMARY KEY AUTOINCREMENT," +
            sCargoBusResponse + " TEXT );";

    /**
     * One row per ticket with every field stored as TEXT. TicketNo has no UNIQUE constraint, so
     * two inserts with the same number give two rows, and updateTicketInfo then rewrites both.
     */
    String sCreateTableTicket = "CREATE TABLE " + sTableTicket + "(" +
            sTicketId + " INTEGER PRIMARY KEY AUTOINCREMENT," +
            sTicketKey + " TEXT," +
            sTicketOwnerId + " TEXT," +
            sTicketAgentId + " TEXT," +
            sAuthKey + " TEXT," +
            sIMEI + " TEXT," +
            sLatitude + " TEXT," +
            sLongitude + " TEXT," +
            sIP + " TEXT," +
            sApiKey + " TEXT," +
            sAppVersion + " TEXT," +
            sIsFrom + " TEXT," +
            sLbId + " TEXT," +
            sLocalHash + " TEXT," +
            sTicketNo + " TEXT," +
            sPbiiId + " TEXT," +
            sColonPoint + " TEXT," +
            sCurrencyId + " TEXT," +
            sSubId + " TEXT," +
            sSingleFare + " TEXT," +
            sMobile + " TEXT," +
            sTravelDate + " TEXT," +
            sCreatedRow + " TEXT," +
            sPassengers + " TEXT," +
            sFromStation + " TEXT," +
            sToStation + " TEXT," +
            sRSD + " TEXT," +
            sTicketStatus + " TEXT );";

    String sCreateTableCountryCode = "CREATE TABLE " + sTableCountryCode + "(" +
            sCountryId + " INTEGER PRIMARY KEY AUTOINCREMENT," +
            sCountryCodeResponse + " TEXT );";


    /**
     * Names the database file MIDAVEL_OTAPP_BUS_AGENT.db at version 1; the null factory selects
     * the default cursor. Construction does not open the file; that waits for the first
     * getReadableDatabase or getWritableDatabase call.
     */
    public DBHelper(Context context) {
        super(context, "MIDAVEL_OTAPP_BUS_AGENT.db", null, 1);
        this.context = context;
    }

    /**
     * Runs once, when the file does not yet exist, and creates fourteen tables. SQLiteOpenHelper
     * wraps this call in a transaction, so if any execSQL throws, the file is not left with only
     * some of the tables.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(sCreateTableAgent);
        db.execSQL(sCreateTableStation);
        db.execSQL(sCreateTableStandingBuses);
        db.execSQL(sCreateTableCargoBuses);
        db.execSQL(sCreateTableTicket);
        db.execSQL(sCreateTableCountryCode);
        db.execSQL(sCreateTableWard);
        db.execSQL(sCreateTableRoom);
        db.execSQL(sCreateTableItems);
        db.execSQL(sCreateTableStock);
        db.execSQL(sCreateTableAvailbaleStock);
        db.execSQL(sCreateTableAvailableBus);
        db.execSQL(sCreateTableAccessRole);
        db.execSQL(sCreateTableCompany);
    }

    /**
     * The body is empty, so raising the version passed to super runs this method and changes no
     * table. New columns or tables would then exist only on fresh installs.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int i, int i1) {

    }

    /**
     * Stores the whole agent JSON as one row and returns the new row id, or -1 if the insert
     * fails. A second call adds a second row rather than replacing the first, and getAgentInfo
     * reads only the first row, so replacement goes through deleteAllAgents or updateAgentsInfo.
     */
    public long addAgentsInfo(JSONObject jsonObject) {
        SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(sAgentResponse, jsonObject.toString());

        long nRowId = sqLiteDatabase.insert(sTableAgents, null, values);
        sqLiteDatabase.close();

        return nRowId;
    }

    /**
     * Passes null as the where clause, so every Agents row receives the new JSON. The return value
     * is the number of rows changed: 0 when the table is empty, in which case nothing is stored
     * and addAgentsInfo is needed instead.
     */
    public long updateAgentsInfo(JSONObject jsonObject) {
        SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(sAgentResponse, jsonObject.toString());

        long nrowId = sqLiteDatabase.update(sTableAgents, values, null, null);
        sqLiteDatabase.close();

        return nrowId;
    }

    /**
     * Counts by loading every row with SELECT * and reading Cursor.getCount. The other count
     * methods use the same pattern, so their cost grows with the size of the stored JSON.
     */
    public int getAgentCount() {
        SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
        int count = 0;

        String sQuery = "Select * from " + sTableAgents;

        Cursor cursor = sqLiteDatabase.rawQuery(sQuery, null);

        count = cursor.getCount();

        cursor.close();
        sqLiteDatabase.close();

        return count;
    }

    /**
     * Rebuilds the Agent from the first stored row with Gson, then reorders its country-code list
     * so the "+255" entry sits at index 0. Returns null when the table is empty. When the stored
     * text is not valid JSON, it returns the blank Agent built before parsing.
     */
    public Agent getAgentInfo() {
        SQLiteDatabase sqLiteDatabase = this.getReadableDatabase();

        String sQuery = "SELECT * FROM " + sTableAgents;

        Cursor cursor = sqLiteDatabase.rawQuery(sQuery, null);

        Agent agent = null;

        if (cursor != null && cursor.moveToFirst()) {
            agent = new Agent();
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(cursor.getString(cursor.getColumnIndex(sAgentResponse)));
                agent = new Gson().fromJson(jsonObject.toString(), Agent.class);
                // Removes the first "+255" entry already in the list, so the insert at index 0
                // below does not create a duplicate. Example: ["+1", "+255", "+44"] becomes ["+1",
                // "+44"], then ["+255", "+1", "+44"] after the insert. The reinserted entry has an
                // empty is-default value, so any default flag the original carried is lost.
                for (int i = 0; i < agent.getCountryCodeArrayList().size(); i++) {
                    if (agent.getCountryCodeArrayList().get(i).getCountryCode().equals("+255")) {
                        agent.getCountryCodeArrayList().remove(i);
                        // Setting i to the size ends the loop right after the first removal.
                        // Without it, the loop would continue from the shifted index and could
                        // skip or remove later matches.
                        i = agent.getCountryCodeArrayList().size();
                    }
                }
                Log.d("Log", "Response : " + jsonObject);
                // This log line sits inside the try. If the stored JSON has no country_codes
                // array, getJSONArray throws, the catch runs, and the "+255" entry is never put
                // back, so the list is left without it.
                Log.d("Log", "Country Code Response : " + jsonObject.getJSONArray("country_codes"));
                agent.getCountryCodeArrayList().add(0,new CountryCode("+255", ""));
            } catch (JSONException e) {
                e.printStackTrace();
                Log.d("Log", "Country Code Response Erro : " + e.getMessage());
            }
        }

        cursor.close();
        sqLiteDatabase.close();

        return agent;
    }

    /**
     * Removes every Agents row in one statement. Afterwards getAgentCount returns 0 and
     * getAgentInfo returns null.
     */
    public void deleteAllAgents() {
        SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
        sqLiteDatabase.execSQL("DELETE FROM " + sTableAgents);
    }

    /**
     * String.valueOf turns a null argument into the text "null". That row is still stored and
     * counted by getStationCount, then fails to parse in getStationsData, which prints the
     * JSONException and moves on.
     */
    public long addStationsData(JSONObject jsonObject) {
        SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(sStationResponse, String.valueOf(jsonObject));

        long nRowId = sqLiteDatabase.insert(sTableStation, null, values);
        sqLiteDatabase.close();

        return nRowId;
    }

    public int getStationCount() {
        SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
        int count = 0;

        String sQuery = "Select * from " + sTableStation;

        Cursor cursor = sqLiteDatabase.rawQuery(sQuery, null);

        count = cursor.getCount();

        cursor.close();
        sqLiteDatabase.close();

        return count;
    }

    /**
     * Parses every stored row into a StationResponse, but each parse replaces arrayList, so the
     * station list of the last row that parses is returned. An empty table, or rows that all fail
     * to parse, give the empty list created at the start.
     */
    public ArrayList<Station> getStationsData() {
        ArrayList<Station> arrayList = new ArrayList<>();
        // Select All Query
        String selectQuery = " SELECT * FROM " + sTableStation;

        SQLiteDatabase sqLiteDatabase = this.getReadableDatabase();
        Cursor cursor = sqLiteDatabase.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                try {
                    JSONObject jsonObject = new JSONObject(cursor.getString(cursor.getColumnIndex(sStationResponse)));
                    StationResponse response = new Gson().fromJson(jsonObject.toString(), StationResponse.class);
                    arrayList = response.getStationArrayList();

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } while (cursor.moveToNext());
        }

        cursor.close();
        sqLiteDatabase.close();

        return arrayList;
    }

    /**
     * After this, getStationsData returns an empty list until addStationsData stores a new
     * payload.
     */
    public void deleteAllStations() {
        SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
        sqLiteDatabase.execSQL("DELETE FROM " + sTableStation);
    }

    /**
     * Same storage scheme as the other blob tables: the JSON text goes in one new row, and a null
     * argument is stored as the text "null".
     */
    public long addCountryCode(JSONObject jsonObject) {
        SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(sCountryCodeResponse, String.valueOf(jsonObject));

        long nRowId = sqLiteDatabase.insert(sTableCountryCode, null, values);
        sqLiteDatabase.close();

        return nRowId;
    }

    /**
     * Unlike most readers here, this one appends across rows instead of replacing the list. Two
     * stored payloads of three codes each therefore yield six entries, duplicates included. A row
     * without a country_codes array is skipped after its exception is printed.
     */
    public ArrayList<CountryCode> getAllCountryCodes() {
        ArrayList<CountryCode> arrayList = new ArrayList<>();
        // Select All Query
        String selectQuery = "SELECT * FROM " + sTableCountryCode;

        SQLiteDatabase sqLiteDatabase = this.getReadableDatabase();
        Cursor cursor = sqLiteDatabase.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                try {
                    JSONObject jsonObject = new JSONObject(cursor.getString(cursor.getColumnIndex(sCountryCodeResponse)));
                    JSONArray jsonArray = jsonObject.getJSONArray("country_codes");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject object = jsonArray.getJSONObject(i);
                        // getString throws JSONException when country_code or is_default is
                        // missing. Entries already added from the same row stay in the list, and
                        // the rest of that row is skipped.
                        String countryCode = object.getString("country_code");
                        String isDefault = object.getString("is_default");
                        CountryCode countryCodes = new CountryCode(countryCode, isDefault);
                        arrayList.add(countryCodes);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } while (cursor.moveToNext());
        }

        cursor.close();
        sqLiteDatabase.close();

        return arrayList;
    }

    /**
     * Because getAllCountryCodes appends across rows, clearing the table before addCountryCode is
     * what keeps the code list from repeating.
     */
    public void deleteAllCountryCodes() {
        SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
        sqLiteDatabase.execSQL("DELETE FROM " + sTableCountryCode);
    }

    /**
     * Inserts the routes JSON as a new row; the key column is filled by AUTOINCREMENT, not from
     * the payload.
     */
    public long addStandingBus(JSONObject jsonObject) {
        SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(sBusResponse, String.valueOf(jsonObject));

        long nRowId = sqLiteDatabase.insert(sTableStandingBuses, null, values);
        sqLiteDatabase.close();

        return nRowId;
    }

    public int getStandingBusCount() {
        SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
        int count = 0;

        String sQuery = "Select * from " + sTableStandingBuses;

        Cursor cursor = sqLiteDatabase.rawQuery(sQuery, null);

        count = cursor.getCount();

        cursor.close();
        sqLiteDatabase.close();

        return count;
    }

    /**
     * Returns a Routes built by Gson from the last row that parses. When there are no rows, it
     * returns the empty Routes created at the start, so callers get an object rather than null.
     */
    public Routes getAllStandingBuses() {
        Routes routes = new Routes();
        ArrayList<Ward> arrayList = new ArrayList<>();
        // Select All Query
        String selectQuery = " SELECT * FROM " + sTableStandingBuses;

        SQLiteDatabase sqLiteDatabase = this.getReadableDatabase();
        Cursor cursor = sqLiteDatabase.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                try {
                    JSONObject jsonObject = new JSONObject(cursor.getString(cursor.getColumnIndex(sBusResponse)));
                    // The status value is not used, but getInt throws when the key is missing or
                    // not numeric. A row without a numeric status is therefore skipped before Gson
                    // runs.
                    int nStatus = jsonObject.getInt("status");
                    routes = new Gson().fromJson(jsonObject.toString(), Routes.class);
                    Log.d("Log", "Route l " + routes.getsLbId());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } while (cursor.moveToNext());
        }

        cursor.close();
        sqLiteDatabase.close();

        return routes;
    }

    /**
     * After this, getAllStandingBuses returns an empty Routes and getStandingBusCount returns 0.
     */
    public void deleteAllStandingBuses() {
        SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
        sqLiteDatabase.execSQL("DELETE FROM " + sTableStandingBuses);
    }

    /**
     * Stores the access-roles JSON that getAllAccessRoles later maps onto AccessRoles with Gson.
     */
    public long addAccessRoles(JSONObject jsonObject) {
        SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(sAccessRolesResponse, String.valueOf(jsonObject));

        long nRowId = sqLiteDatabase.insert(sTableAccessRoles, null, values);
        sqLiteDatabase.close();

        return nRowId;
    }

    public int getAccessRolesCount() {
        SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
        int count = 0;

        String sQuery = "Select * from " + sTableAccessRoles;

        Cursor cursor = sqLiteDatabase.rawQuery(sQuery, null);

        count = cursor.getCount();

        cursor.close();
        sqLiteDatabase.close();

        return count;
    }

    /**
     * Returns null when the table is empty, unlike the list readers here, which return an empty
     * list. Otherwise it returns the AccessRoles parsed from the last readable row.
     */
    public AccessRoles getAllAccessRoles() {
        AccessRoles arrayList = null;
        // Select All Query
        String selectQuery = " SELECT * FROM " + sTableAccessRoles;

        SQLiteDatabase sqLiteDatabase = this.getReadableDatabase();
        Cursor cursor = sqLiteDatabase.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                try {

                    // This placeholder is replaced by the Gson result below when parsing succeeds.
                    // If new JSONObject throws, the blank AccessRoles remains as the result for
                    // that row.
                    arrayList = new AccessRoles();
                    JSONObject jsonObject = new JSONObject(cursor.getString(cursor.getColumnIndex(sAccessRolesResponse)));
                    arrayList = new Gson().fromJson(jsonObject.toString(), AccessRoles.class);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } while (cursor.moveToNext());
        }

        cursor.close();
        sqLiteDatabase.close();

        return arrayList;
    }

    /**
     * After this, getAllAccessRoles returns null until a new payload is added.
     */
    public void deleteAllAccessRoles() {
        SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
        sqLiteDatabase.execSQL("DELETE FROM " + sTableAccessRoles);
    }

    /**
     * Stores the cargo bus JSON. getAllCargoBuses reads only rows whose status is SUCCESS, so a
     * stored error response counts in getCargoBusCount yet yields no buses.
     */
    public long addCargoBusInfo(JSONObject jsonObject) {
        SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(sCargoBusResponse, String.valueOf(jsonObject));

        long nRowId = sqLiteDatabase.insert(sTableCargoBuses, null, values);
        sqLiteDatabase.close();

        return nRowId;
    }

    public int getCargoBusCount() {
        SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
        int count = 0;

        String sQuery = "Select * from " + sTableCargoBuses;

        Cursor cursor = sqLiteDatabase.rawQuery(sQuery, null);

        count = cursor.getCount();

        cursor.close();
        sqLiteDatabase.close();

        return count;
    }

    /**
     * Builds CargoBus objects from the cargo_buses array, but only from rows whose status equals
     * AppConstants.Status.SUCCESS. A non-success row leaves the list from earlier rows untouched,
     * and a success row replaces it.
     */
    public ArrayList<CargoBus> getAllCargoBuses() {
        ArrayList<CargoBus> arrayList = new ArrayList<>();
        // Select All Query
        String selectQuery = " SELECT * FROM " + sTableCargoBuses;

        SQLiteDatabase sqLiteDatabase = this.getReadableDatabase();
        Cursor cursor = sqLiteDatabase.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                try {
                    JSONObject jsonObject = new JSONObject(cursor.getString(cursor.getColumnIndex(sCargoBusResponse)));
                    int nStatus = jsonObject.getInt("status");
                    if (nStatus == AppConstants.Status.SUCCESS) {
                        // The list is created before walking the array. A JSONException part way
                        // through therefore returns the buses read so far from this row, not the
                        // previous row's list.
                        arrayList = new ArrayList<>();
                        JSONArray jsonArray = jsonObject.getJSONArray("cargo_buses");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject object = jsonArray.getJSONObject(i);

                            // All four keys are required; getString throws on any missing one, and
                            // the remaining entries of this row are dropped.
                            String sBusRoute = object.getString("bus_route");
                            String sBusId = object.getString("bus_id");
                            String sBusName = object.getString("bus_name");
                            String sSingleDay = object.getString("is_single_day");

                            CargoBus cargoBus = new CargoBus(sBusRoute, sBusId, sBusName, sSingleDay);

                            arrayList.add(cargoBus);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } while (cursor.moveToNext());
        }

        cursor.close();
        sqLiteDatabase.close();

        return arrayList;
    }

    public void deleteAllCargoBuses() {
        SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
        sqLiteDatabase.execSQL("DELETE FROM " + sTableCargoBuses);
    }

    /**
     * Writes each Ticket field to its own column, with the row id coming from AUTOINCREMENT.
     * Returns that id, or -1 when the insert fails, which is the only sign that the ticket was not
     * saved.
     */
    public long addTicketInfo(Ticket ticket) {
        SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(sTicketKey, ticket.getsKey());
        values.put(sTicketOwnerId, ticket.getsOwnerId());
        values.put(sTicketAgentId, ticket.getsAgentId());
        values.put(sAuthKey, ticket.getsAuthKey());
        values.put(sIMEI, ticket.getsIMEI());
        values.put(sLatitude, ticket.getsLatitude());
        values.put(sLongitude, ticket.getsLongitude());
        values.put(sIP, ticket.getsIP());
        values.put(sApiKey, ticket.getsApiKey());
        values.put(sAppVersion, ticket.getsAppVersion());
        values.put(sIsFrom, ticket.getsIsFrom());
        values.put(sLbId, ticket.getsLbId());
        values.put(sLocalHash, ticket.getsLocalHash());
        values.put(sTicketNo, ticket.getsTicketNo());
        values.put(sPbiiId, ticket.getsPbiiId());
        values.put(sColonPoint, ticket.getsColonPoint());
        values.put(sCurrencyId, ticket.getsCurrencyId());
        values.put(sSubId, ticket.getsSubId());
        values.put(sSingleFare, ticket.getsSingleFare());
        values.put(sMobile, ticket.getsMobile());
        values.put(sTravelDate, ticket.getsTravelDate());
        values.put(sCreatedRow, ticket.getsCreatedRow());
        values.put(sPassengers, ticket.getsPassengers());
        values.put(sFromStation, ticket.getsFromStation());
        values.put(sToStation, ticket.getsToStation());
        values.put(sRSD, ticket.getsRSD());
        values.put(sTicketStatus, ticket.getsTicketStatus());

        long nRowId = sqLiteDatabase.insert(sTableTicket, null, values);
        sqLiteDatabase.close();

        return nRowId;
    }

    /**
     * Overwrites every column of the rows whose TicketNo matches the ticket's number, including
     * TicketNo itself with the same value. The result is the number of rows changed; 0 means no
     * stored ticket has that number and nothing was saved.
     */
    public long updateTicketInfo(Ticket ticket) {
        SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(sTicketNo, ticket.getsTicketNo());
        values.put(sTicketKey, ticket.getsKey());
        values.put(sTicketOwnerId, ticket.getsOwnerId());
        values.put(sTicketAgentId, ticket.getsAgentId());
        values.put(sAuthKey, ticket.getsAuthKey());
        values.put(sIMEI, ticket.getsIMEI());
        values.put(sLatitude, ticket.getsLatitude());
        values.put(sLongitude, ticket.getsLongitude());
        values.put(sIP, ticket.getsIP());
        values.put(sApiKey, ticket.getsApiKey());
        values.put(sAppVersion, ticket.getsAppVersion());
        values.put(sIsFrom, ticket.getsIsFrom());
        values.put(sLbId, ticket.getsLbId());
        values.put(sLocalHash, ticket.getsLocalHash());
        values.put(sTicketNo, ticket.getsTicketNo());
        values.put(sPbiiId, ticket.getsPbiiId());
        values.put(sColonPoint, ticket.getsColonPoint());
        values.put(sCurrencyId, ticket.getsCurrencyId());
        values.put(sSubId, ticket.getsSubId());
        values.put(sSingleFare, ticket.getsSingleFare());
        values.put(sMobile, ticket.getsMobile());
        values.put(sTravelDate, ticket.getsTravelDate());
        values.put(sCreatedRow, ticket.getsCreatedRow());
        values.put(sPassengers, ticket.getsPassengers());
        values.put(sFromStation, ticket.getsFromStation());
        values.put(sToStation, ticket.getsToStation());
        values.put(sRSD, ticket.getsRSD());
        values.put(sTicketStatus, ticket.getsTicketStatus());

        // String.valueOf makes a null ticket number the text "null", which matches only a row
        // whose TicketNo holds that text. A ticket saved with a null number holds SQL NULL, which
        // "= ?" never matches.
        long nrowId = sqLiteDatabase.update(sTableTicket, values, sTicketNo + " =?", new String[]{String.valueOf(ticket.getsTicketNo())});
        sqLiteDatabase.close();

        return nrowId;
    }

    public int getTicketsCount() {
        SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
        int count = 0;

        String sQuery = "Select * from " + sTableTicket;

        Cursor cursor = sqLiteDatabase.rawQuery(sQuery, null);

        count = cursor.getCount();

        cursor.close();
        sqLiteDatabase.close();

        return count;
    }

    /**
     * Counts tickets whose TicketStatus text equals AppConstants.Status.NOT_SYNCED. The comparison
     * is exact, so the status has to be stored by addTicketInfo or updateTicketInfo in the same
     * textual form as this constant.
     */
    public int getNotSyncedTicketsCount() {
        SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
        int count = 0;

        // The constant is concatenated inside single quotes, so it compares as text against the
        // TEXT column. getAllNotSyncedTickets and getTicket build the same condition, so changing
        // the form here means changing it in all three.
        String sQuery = "SELECT * FROM " + sTableTicket + " WHERE " + sTicketStatus + "='" + AppConstants.Status.NOT_SYNCED + "'";

        Cursor cursor = sqLiteDatabase.rawQuery(sQuery, null);

        count = cursor.getCount();

        cursor.close();
        sqLiteDatabase.close();

        return count;
    }

    /**
     * Reads every ticket regardless of status. With no ORDER BY, SQLite guarantees no row order,
     * so the list order is not a reliable insertion order.
     */
    public ArrayList<Ticket> getAllTickets() {
        ArrayList<Ticket> arrayList = new ArrayList<>();
        Ticket ticket;
        // Select All Query
        String selectQuery = " SELECT * FROM " + sTableTicket;

        SQLiteDatabase sqLiteDatabase = this.getReadableDatabase();
        Cursor cursor = sqLiteDatabase.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                ticket = new Ticket();
                ticket.setsTicketNo(cursor.getString(cursor.getColumnIndex(sTicketNo)));
                ticket.setsKey(cursor.getString(cursor.getColumnIndex(sTicketKey)));
                ticket.setsOwnerId(cursor.getString(cursor.getColumnIndex(sTicketOwnerId)));
                ticket.setsAgentId(cursor.getString(cursor.getColumnIndex(sTicketAgentId)));
                ticket.setsAuthKey(cursor.getString(cursor.getColumnIndex(sAuthKey)));
                ticket.setsIMEI(cursor.getString(cursor.getColumnIndex(sIMEI)));
                ticket.setsLatitude(cursor.getString(cursor.getColumnIndex(sLatitude)));
                ticket.setsLongitude(cursor.getString(cursor.getColumnIndex(sLongitude)));
                ticket.setsIP(cursor.getString(cursor.getColumnIndex(sIP)));
                ticket.setsApiKey(cursor.getString(cursor.getColumnIndex(sApiKey)));
                ticket.setsAppVersion(cursor.getString(cursor.getColumnIndex(sAppVersion)));
                ticket.setsIsFrom(cursor.getString(cursor.getColumnIndex(sIsFrom)));
                ticket.setsLbId(cursor.getString(cursor.getColumnIndex(sLbId)));
                ticket.setsLocalHash(cursor.getString(cursor.getColumnIndex(sLocalHash)));
                ticket.setsTicketNo(cursor.getString(cursor.getColumnIndex(sTicketNo)));
                ticket.setsPbiiId(cursor.getString(cursor.getColumnIndex(sPbiiId)));
                ticket.setsColonPoint(cursor.getString(cursor.getColumnIndex(sColonPoint)));
                ticket.setsCurrencyId(cursor.getString(cursor.getColumnIndex(sCurrencyId)));
                ticket.setsSubId(cursor.getString(cursor.getColumnIndex(sSubId)));
                ticket.setsSingleFare(cursor.getString(cursor.getColumnIndex(sSingleFare)));
                ticket.setsMobile(cursor.getString(cursor.getColumnIndex(sMobile)));
                ticket.setsTravelDate(cursor.getString(cursor.getColumnIndex(sTravelDate)));
                ticket.setsCreatedRow(cursor.getString(cursor.getColumnIndex(sCreatedRow)));
                ticket.setsPassengers(cursor.getString(cursor.getColumnIndex(sPassengers)));
                ticket.setsFromStation(cursor.getString(cursor.getColumnIndex(sFromStation)));
                ticket.setsToStation(cursor.getString(cursor.getColumnIndex(sToStation)));
                ticket.setsRSD(cursor.getString(cursor.getColumnIndex(sRSD)));
                ticket.setsTicketStatus(cursor.getString(cursor.getColumnIndex(sTicketStatus)));

                arrayList.add(ticket);
            } while (cursor.moveToNext());
        }

        cursor.close();
        sqLiteDatabase.close();

        return arrayList;
    }

    /**
     * Uses the same column-to-setter mapping as getAllTickets, restricted to rows whose status is
     * NOT_SYNCED. Returns an empty list when every stored ticket carries another status.
     */
    public ArrayList<Ticket> getAllNotSyncedTickets() {
        ArrayList<Ticket> arrayList = new ArrayList<>();
        Ticket ticket;
        String selectQuery = "SELECT * FROM " + sTableTicket + " WHERE " + sTicketStatus + "='" + AppConstants.Status.NOT_SYNCED + "'";

        SQLiteDatabase sqLiteDatabase = this.getReadableDatabase();
        Cursor cursor = sqLiteDatabase.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                ticket = new Ticket();
                ticket.setsTicketNo(cursor.getString(cursor.getColumnIndex(sTicketNo)));
                ticket.setsKey(cursor.getString(cursor.getColumnIndex(sTicketKey)));
                ticket.setsOwnerId(cursor.getString(cursor.getColumnIndex(sTicketOwnerId)));
                ticket.setsAgentId(cursor.getString(cursor.getColumnIndex(sTicketAgentId)));
                ticket.setsAuthKey(cursor.getString(cursor.getColumnIndex(sAuthKey)));
                ticket.setsIMEI(cursor.getString(cursor.getColumnIndex(sIMEI)));
                ticket.setsLatitude(cursor.getString(cursor.getColumnIndex(sLatitude)));
                ticket.setsLongitude(cursor.getString(cursor.getColumnIndex(sLongitude)));
                ticket.setsIP(cursor.getString(cursor.getColumnIndex(sIP)));
                ticket.setsApiKey(cursor.getString(cursor.getColumnIndex(sApiKey)));
                ticket.setsAppVersion(cursor.getString(cursor.getColumnIndex(sAppVersion)));
                ticket.setsIsFrom(cursor.getString(cursor.getColumnIndex(sIsFrom)));
                ticket.setsLbId(cursor.getString(cursor.getColumnIndex(sLbId)));
                ticket.setsLocalHash(cursor.getString(cursor.getColumnIndex(sLocalHash)));
                ticket.setsTicketNo(cursor.getString(cursor.getColumnIndex(sTicketNo)));
                ticket.setsPbiiId(cursor.getString(cursor.getColumnIndex(sPbiiId)));
                ticket.setsColonPoint(cursor.getString(cursor.getColumnIndex(sColonPoint)));
                ticket.setsCurrencyId(cursor.getString(cursor.getColumnIndex(sCurrencyId)));
                ticket.setsSubId(cursor.getString(cursor.getColumnIndex(sSubId)));
                ticket.setsSingleFare(cursor.getString(cursor.getColumnIndex(sSingleFare)));
                ticket.setsMobile(cursor.getString(cursor.getColumnIndex(sMobile)));
                ticket.setsTravelDate(cursor.getString(cursor.getColumnIndex(sTravelDate)));
                ticket.setsCreatedRow(cursor.getString(cursor.getColumnIndex(sCreatedRow)));
                ticket.setsPassengers(cursor.getString(cursor.getColumnIndex(sPassengers)));
                ticket.setsFromStation(cursor.getString(cursor.getColumnIndex(sFromStation)));
                ticket.setsToStation(cursor.getString(cursor.getColumnIndex(sToStation)));
                ticket.setsRSD(cursor.getString(cursor.getColumnIndex(sRSD)));
                ticket.setsTicketStatus(cursor.getString(cursor.getColumnIndex(sTicketStatus)));

                arrayList.add(ticket);
            } while (cursor.moveToNext());
        }

        cursor.close();
        sqLiteDatabase.close();

        return arrayList;
    }

    /**
     * Returns the first not-synced ticket the query yields, or null when none is pending. Without
     * ORDER BY, SQLite decides which pending ticket comes first.
     */
    public Ticket getTicket() {
        SQLiteDatabase sqLiteDatabase = this.getReadableDatabase();

        String sQuery = "SELECT * FROM " + sTableTicket + " WHERE " + sTicketStatus + "='" + AppConstants.Status.NOT_SYNCED + "'";

        Cursor cursor = sqLiteDatabase.rawQuery(sQuery, null);

        Ticket ticket = null;

        if (cursor != null && cursor.moveToFirst()) {
            ticket = new Ticket();
            ticket.setsTicketNo(cursor.getString(cursor.getColumnIndex(sTicketNo)));
            ticket.setsKey(cursor.getString(cursor.getColumnIndex(sTicketKey)));
            ticket.setsOwnerId(cursor.getString(cursor.getColumnIndex(sTicketOwnerId)));
            ticket.setsAgentId(cursor.getString(cursor.getColumnIndex(sTicketAgentId)));
            ticket.setsAuthKey(cursor.getString(cursor.getColumnIndex(sAuthKey)));
            ticket.setsIMEI(cursor.getString(cursor.getColumnIndex(sIMEI)));
            ticket.setsLatitude(cursor.getString(cursor.getColumnIndex(sLatitude)));
            ticket.setsLongitude(cursor.getString(cursor.getColumnIndex(sLongitude)));
            ticket.setsIP(cursor.getString(cursor.getColumnIndex(sIP)));
            ticket.setsApiKey(cursor.getString(cursor.getColumnIndex(sApiKey)));
            ticket.setsAppVersion(cursor.getString(cursor.getColumnIndex(sAppVersion)));
            ticket.setsIsFrom(cursor.getString(cursor.getColumnIndex(sIsFrom)));
            ticket.setsLbId(cursor.getString(cursor.getColumnIndex(sLbId)));
            ticket.setsLocalHash(cursor.getString(cursor.getColumnIndex(sLocalHash)));
            ticket.setsTicketNo(cursor.getString(cursor.getColumnIndex(sTicketNo)));
            ticket.setsPbiiId(cursor.getString(cursor.getColumnIndex(sPbiiId)));
            ticket.setsColonPoint(cursor.getString(cursor.getColumnIndex(sColonPoint)));
            ticket.setsCurrencyId(cursor.getString(cursor.getColumnIndex(sCurrencyId)));
            ticket.setsSubId(cursor.getString(cursor.getColumnIndex(sSubId)));
            ticket.setsSingleFare(cursor.getString(cursor.getColumnIndex(sSingleFare)));
            ticket.setsMobile(cursor.getString(cursor.getColumnIndex(sMobile)));
            ticket.setsTravelDate(cursor.getString(cursor.getColumnIndex(sTravelDate)));
            ticket.setsCreatedRow(cursor.getString(cursor.getColumnIndex(sCreatedRow)));
            ticket.setsPassengers(cursor.getString(cursor.getColumnIndex(sPassengers)));
            ticket.setsFromStation(cursor.getString(cursor.getColumnIndex(sFromStation)));
            ticket.setsToStation(cursor.getString(cursor.getColumnIndex(sToStation)));
            ticket.setsRSD(cursor.getString(cursor.getColumnIndex(sRSD)));
            ticket.setsTicketStatus(cursor.getString(cursor.getColumnIndex(sTicketStatus)));

            // Debug logging of the loaded ticket. It runs only inside the found-row branch, since
            // ticket is still null otherwise.
            Log.d("Log", "sTicketNo : " + ticket.getsTicketNo());
            Log.d("Log", "sKey : " + ticket.getsKey());
            Log.d("Log", "sOwnerId : " + ticket.getsOwnerId());
            Log.d("Log", "sAgentId : " + ticket.getsAgentId());
            Log.d("Log", "sIMEI : " + ticket.getsIMEI());
            Log.d("Log", "sLatitude : " + ticket.getsLatitude());
            Log.d("Log", "sLongitude : " + ticket.getsLongitude());
            Log.d("Log", "sIP : " + ticket.getsIP());
            Log.d("Log", "sAppVersion : " + ticket.getsAppVersion());
            Log.d("Log", "sIsFrom : " + ticket.getsIsFrom());
            Log.d("Log", "sLbId : " + ticket.getsLbId());
            Log.d("Log", "sLocalHash : " + ticket.getsLocalHash());
            Log.d("Log", "sTicketNo : " + ticket.getsTicketNo());
            Log.d("Log", "sPbiiId : " + ticket.getsPbiiId());
            Log.d("Log", "sColonPoint : " + ticket.getsColonPoint());
            Log.d("Log", "sCurrencyId : " + ticket.getsCurrencyId());
            Log.d("Log", "sSubId : " + ticket.getsSubId());
            Log.d("Log", "sSingleFare : " + ticket.getsSingleFare());
            Log.d("Log", "sMobile : " + ticket.getsMobile());
            Log.d("Log", "sTravelDate : " + ticket.getsTravelDate());
            Log.d("Log", "sCreatedRow : " + ticket.getsCreatedRow());
            Log.d("Log", "sPassengers : " + ticket.getsPassengers());
            Log.d("Log", "sIsFrom : " + ticket.getsIsFrom());
            Log.d("Log", "sToStation : " + ticket.getsToStation());
            Log.d("Log", "sRSD : " + ticket.getsRSD());
            Log.d("Log", "sTicketStatus : " + ticket.getsTicketStatus());
        }

        cursor.close();
        sqLiteDatabase.close();

        return ticket;
    }

    /**
     * Stores one ward payload. getWardData and getSupervisorWardData both read it, each taking a
     * different array from the same text.
     */
    public long addWardData(JSONObject jsonObject) {
        SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(sWardResponse, String.valueOf(jsonObject));

        long nRowId = sqLiteDatabase.insert(sTableWard, null, values);
        sqLiteDatabase.close();

        return nRowId;
    }

    public int getWardCount() {
        SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
        int count = 0;

        String sQuery = "Select * from " + sTableWard;

        Cursor cursor = sqLiteDatabase.rawQuery(sQuery, null);

        count = cursor.getCount();

        cursor.close();
        sqLiteDatabase.close();

        return count;
    }

    /**
     * Reads the agent_wards array from the stored ward payload. Each row resets the list, so the
     * last row determines the result. Which earlier result survives a bad row depends on where
     * parsing fails, as described below.
     */
    public ArrayList<Ward> getWardData() {
        ArrayList<Ward> arrayList = new ArrayList<>();

        String selectQuery = " SELECT * FROM " + sTableWard;

        SQLiteDatabase sqLiteDatabase = this.getReadableDatabase();
        Cursor cursor = sqLiteDatabase.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                try {
                    JSONObject jsonObject = new JSONObject(cursor.getString(cursor.getColumnIndex(sWardResponse)));
                    // The value is unused, but getInt makes a numeric status key mandatory. A row
                    // without it throws here, before the list is reset, so the previous row's
                    // wards survive.
                    int nStatus = jsonObject.getInt("status");
                    // The reset happens before the array lookup. A row that lacks agent_wards, or
                    // has a malformed entry, therefore returns an empty or partial list rather
                    // than the previous one.
                    arrayList = new ArrayList<>();
                    JSONArray jsonArray = jsonObject.getJSONArray("agent_wards");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject object = jsonArray.getJSONObject(i);

                        String sWardId = object.getString("ward_id");
                        String sWardName = object.getString("ward_name");

                        Ward ward = new Ward(sWardId, sWardName);

                        arrayList.add(ward);
                    }
                } catch (JSONException e) {
                    Log.d("Log", "Error : " + e.getMessage());
                    e.printStackTrace();
                }
            } while (cursor.moveToNext());
        }

        cursor.close();
        sqLiteDatabase.close();

        return arrayList;
    }

    /**
     * Reads the same stored rows as getWardData but takes the dash_wards array, so one payload
     * feeds both lists. The reset and error rules match getWardData.
     */
    public ArrayList<Ward> getSupervisorWardData() {
        ArrayList<Ward> arrayList = new ArrayList<>();

        String selectQuery = " SELECT * FROM " + sTableWard;

        SQLiteDatabase sqLiteDatabase = this.getReadableDatabase();
        Cursor cursor = sqLiteDatabase.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                try {
                    JSONObject jsonObject = new JSONObject(cursor.getString(cursor.getColumnIndex(sWardResponse)));
                    int nStatus = jsonObject.getInt("status");
                    arrayList = new ArrayList<>();

                    JSONArray jsonArray = jsonObject.getJSONArray("dash_wards");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject object = jsonArray.getJSONObject(i);

                        String sWardId = object.getString("ward_id");
                        String sWardName = object.getString("ward_name");

                        Ward ward = new Ward(sWardId, sWardName);

                        arrayList.add(ward);
                    }
                } catch (JSONException e) {
                    Log.d("Log", "Error : " + e.getMessage());
                    e.printStackTrace();
                }
            } while (cursor.moveToNext());
        }

        cursor.close();
        sqLiteDatabase.close();

        return arrayList;
    }

    /**
     * Clears the ward payload shared by getWardData and getSupervisorWardData, so both readers
     * return empty lists afterwards.
     */
    public void deleteAllWards() {
        SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
        sqLiteDatabase.execSQL("DELETE FROM " + sTableWard);
    }

    /**
     * Stores the raw available-bus response. getAvailableBusData reads its avail_buses array
     * without checking status, so a stored error response without that array yields an empty list.
     */
    public long addAvailableBusData(JSONObject jsonObject) {
        SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(sAvailableBusResponse, String.valueOf(jsonObject));

        long nRowId = sqLiteDatabase.insert(sTableAvailableBus, null, values);
        sqLiteDatabase.close();

        return nRowId;
    }

    public int getAvailableBusCount() {
        SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
        int count = 0;

        String sQuery = "Select * from " + sTableAvailableBus;

        Cursor cursor = sqLiteDatabase.rawQuery(sQuery, null);

        count = cursor.getCount();

        cursor.close();
        sqLiteDatabase.close();

        return count;
    }

    /**
     * Maps each entry of avail_buses to an AvailableBus. There is no status check here, unlike
     * getAllCargoBuses and getAllCompanies. The list is reset for each row, so the last row
     * decides the result.
     */
    public ArrayList<AvailableBus> getAvailableBusData() {
        ArrayList<AvailableBus> arrayList = new ArrayList<>();

        String selectQuery = " SELECT * FROM " + sTableAvailableBus;

        SQLiteDatabase sqLiteDatabase = this.getReadableDatabase();
        Cursor cursor = sqLiteDatabase.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                try {
                    JSONObject jsonObject = new JSONObject(cursor.getString(cursor.getColumnIndex(sAvailableBusResponse)));
                    arrayList = new ArrayList<>();
                    JSONArray jsonArray = jsonObject.getJSONArray("avail_buses");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject object = jsonArray.getJSONObject(i);

                        // Gson fills AvailableBus by matching JSON keys to fields. Keys it does
                        // not recognise are ignored, and fields absent from the JSON keep their
                        // default values.
                        AvailableBus bus = new Gson().fromJson(object.toString(), AvailableBus.class);

                        arrayList.add(bus);
                    }
                } catch (JSONException e) {
                    Log.d("Log", "Error : " + e.getMessage());
                    e.printStackTrace();
                }
            } while (cursor.moveToNext());
        }

        cursor.close();
        sqLiteDatabase.close();

        return arrayList;
    }

    public void deleteAllAvailableBuses() {
        SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
        sqLiteDatabase.execSQL("DELETE FROM " + sTableAvailableBus);
    }

    /**
     * The stored text has to contain a Rooms array in the nested shape getRoomData expects;
     * nothing is checked at insert time.
     */
    public long addRoomData(JSONObject jsonObject) {
        SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(sRoomResponse, String.valueOf(jsonObject));

        long nRowId = sqLiteDatabase.insert(sTableRoom, null, values);
        sqLiteDatabase.close();

        return nRowId;
    }

    // Add availble stock
    public void addAvailableStock(JSONObject jsonObject) {
        // Expands the avail_stock array into one AvailableStock row per element instead of storing
        // the JSON blob. There is no transaction: if the fifth of ten elements lacks a key, the
        // first four stay inserted, the rest are skipped, and the exception is only printed.
        SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
        // One ContentValues object is reused for every element. Each pass puts all eleven keys
        // again, so no value carries over from one element to the next; a new column added here
        // has to be put on every pass too.
        ContentValues values = new ContentValues();

        try {

            JSONArray jsonArray = jsonObject.getJSONArray("avail_stock");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject object = jsonArray.getJSONObject(i);
                values.put(sSId,object.getString("sid"));
                String psid=object.getString("sid");
                values.put(sCommonName, object.getString("common_name"));
                String name=object.getString("common_name");
                values.put(sInvoiceName, object.getString("invoice_name"));
                values.put(sPartNo, object.getString("part_no"));
                values.put(sUnitPrice, object.getString("unit_price"));
                values.put(sQutyType, object.getString("qty_type"));
                values.put(sSalesMargin, object.getString("sales_margin"));
                values.put(sFinalSalePrice, object.getString("final_sales_price"));
                values.put(sUnitPriceFob, object.getString("unit_price_fob_usd"));
                values.put(sOverHead, object.getString("overhead"));
                values.put(sUsdMtConversion, object.getString("usd_mt_conversion"));

                // The row id is not checked; a failed insert returns -1 and the loop moves on to
                // the next element.
                long nRowId = sqLiteDatabase.insert(sAvailableStock, null, values);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        sqLiteDatabase.close();
    }

    /**
     * Clears the per-item AvailableStock table that addAvailableStock fills and getAvailableStock
     * searches, not the table named by sGetAvailableStock.
     */
    public void deleteAllStocks()
    {
        SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
        sqLiteDatabase.execSQL("DELETE FROM " +sAvailableStock);
    }
    public int getRoomCount() {
        SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
        int count = 0;

        String sQuery = "Select * from " + sTableRoom;

        Cursor cursor = sqLiteDatabase.rawQuery(sQuery, null);

        count = cursor.getCount();

        cursor.close();
        sqLiteDatabase.close();

        return count;
    }

    // Available stock

    public ArrayList<AvailableStock> getAvailableStock(String SearchText) {

        // Finds stock rows whose common name, invoice name or part number starts with SearchText,
        // and records which of the three matched in each result's search input. SearchText is
        // bound as a parameter, so quotes in it cannot alter the SQL, but % and _ in it still act
        // as LIKE wildcards.
        ArrayList<AvailableStock> arrayList = new ArrayList<>();
        String selectQuery = " SELECT * FROM " + sAvailableStock+" where "+sCommonName+" like ? OR "
                +sInvoiceName +" like ? OR "+sPartNo +" like ?";
        // Prefix match, passed as bound arguments
        String sPattern = SearchText + "%";

        SQLiteDatabase sqLiteDatabase = this.getReadableDatabase();
        // The same pattern is bound three times, once per placeholder. SQLite LIKE ignores case
        // for ASCII letters by default, so the pattern "bo%" matches both "Bolt" and "BOX".
        Cursor cursor = sqLiteDatabase.rawQuery(selectQuery, new String[]{sPattern, sPattern, sPattern});

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                try {
                    AvailableStock object=new AvailableStock();
                    object.setsId(cursor.getString(cursor.getColumnIndex(sSId)));
                    object.setsCommonName(cursor.getString(cursor.getColumnIndex(sCommonName)));
                    String common_name = cursor.getString(cursor.getColumnIndex(sCommonName));
                    String invoice_name = cursor.getString(cursor.getColumnIndex(sInvoiceName));
                    String part_no = cursor.getString(cursor.getColumnIndex(sPartNo));
                    object.setsInvoiceName(cursor.getString(cursor.getColumnIndex(sInvoiceName)));
                    object.setsPartNo(cursor.getString(cursor.getColumnIndex(sPartNo)));
                    object.setsUnitPrice(cursor.getString(cursor.getColumnIndex(sUnitPrice)));
                    object.setsQuantityType(cursor.getString(cursor.getColumnIndex(sQutyType)));
                    object.setsSalesMargin(cursor.getString(cursor.getColumnIndex(sSalesMargin)));
                    object.setsFinalSalesPrice(cursor.getString(cursor.getColumnIndex(sFinalSalePrice)));
                    object.setsUnitPriceFobUsd(cursor.getString(cursor.getColumnIndex(sUnitPriceFob)));
                    object.setsOverhead(cursor.getString(cursor.getColumnIndex(sOverHead)));
                    object.setsUsdMtConversion(cursor.getString(cursor.getColumnIndex(sUsdMtConversion)));

                    // Picks the first matching field in a fixed order: common name, then invoice
                    // name, then part number. Example: SearchText "bo" with common name "Bolt" and
                    // part number "bo-12" gives "Bolt". The part-number test is case-sensitive
                    // while LIKE is not, so a row found only through part number "BO-12" gets no
                    // search input.
                    if (common_name.toLowerCase().startsWith(SearchText.toLowerCase())) {
                        object.setsSearchInput(common_name);
                    }
                    else if (invoice_name.toLowerCase().startsWith(SearchText.toLowerCase())) {
                        object.setsSearchInput(invoice_name);
                    }
                    else if (part_no.startsWith(SearchText)) {
                        object.setsSearchInput(part_no);
                    }
                    // Added whether or not one of the branches above set a search input.
                    arrayList.add(object);
                    Log.d("Log","Name : "+object.getsSearchInput());
                }
                catch (Exception e)
                {
                    // Catches every exception. A NULL common name, or a NULL invoice name when the
                    // common name does not match, makes toLowerCase throw, and that row is left
                    // out of the result instead of failing the whole search.
                    e.printStackTrace();
                }
            } while (cursor.moveToNext());
        }

        cursor.close();
        sqLiteDatabase.close();

        return arrayList;

    }




    /**
     * Rebuilds a three-level structure of rooms, their Row entries and each row's Column entries
     * from the last stored room payload. Every key read here is required: a single missing
     * Row_name throws and leaves the list with only the rooms completed before it.
     */
    public ArrayList<Room> getRoomData() {
        ArrayList<Room> arrayList = new ArrayList<>();

        String selectQuery = " SELECT * FROM " + sTableRoom;

        SQLiteDatabase sqLiteDatabase = this.getReadableDatabase();
        Cursor cursor = sqLiteDatabase.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                try {
                    JSONObject jsonObject = new JSONObject(cursor.getString(cursor.getColumnIndex(sRoomResponse)));
                    int nStatus = jsonObject.getInt("status");
                    arrayList = new ArrayList<>();
                    // org.json keys are case-sensitive, so "Rooms", "Row", "Column" and the Room_,
                    // Row_ and Col_ keys must match the payload's capitalisation exactly.
                    JSONArray jsonArray = jsonObject.getJSONArray("Rooms");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject object = jsonArray.getJSONObject(i);

                        String sRoomId = object.getString("Room_id");
                        String sRoomName = object.getString("Room_name");
                        JSONArray jsonArrayRows = object.getJSONArray("Row");
                        ArrayList<RoomRow> roomRows = new ArrayList<>();
                        for (int j = 0; j < jsonArrayRows.length(); j++) {
                            JSONObject objectRow = jsonArrayRows.getJSONObject(j);

                            String sRowId = objectRow.getString("Row_id");
                            String sRowName = objectRow.getString("Row_name");
                            JSONArray jsonArrayCols = objectRow.getJSONArray("Column");
                            ArrayList<RoomColumn> roomColumns = new ArrayList<>();
                            for (int k = 0; k < jsonArrayCols.length(); k++) {
                                JSONObject objwctCol = jsonArrayCols.getJSONObject(k);

                                String sColId = objwctCol.getString("Col_id");
                                String sColName = objwctCol.getString("Col_name");

                                RoomColumn roomColumn = new RoomColumn(sColId, sColName);

                                roomColumns.add(roomColumn);
                            }

                            // Each row gets the column list created fresh in the loop above, so no
                            // two rows or rooms share a list object.
                            RoomRow roomRow = new RoomRow(sRowId, sRowName, roomColumns);

                            roomRows.add(roomRow);
                        }

                        Room room = new Room(sRoomId, sRoomName, roomRows);

                        arrayList.add(room);
                    }
                } catch (JSONException e) {
                    Log.d("Log", "Error : " + e.getMessage());
                    e.printStackTrace();
                }
            } while (cursor.moveToNext());
        }

        cursor.close();
        sqLiteDatabase.close();

        return arrayList;
    }

    public void deleteAllRoom() {
        SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
        sqLiteDatabase.execSQL("DELETE FROM " + sTableRoom);
    }

    /**
     * Takes the response as raw text rather than a JSONObject and stores it unparsed. A malformed
     * string is only detected later, when getExpensesItems or getIncomeItems print the
     * JSONException.
     */
    public long addItemData(String response) {
        SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(sItemResponse, response);

        long nRowId = sqLiteDatabase.insert(sTableItem, null, values);
        sqLiteDatabase.close();

        return nRowId;
    }

    public int getItemCount() {
        SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
        int count = 0;

        String sQuery = "Select * from " + sTableItem;

        Cursor cursor = sqLiteDatabase.rawQuery(sQuery, null);

        count = cursor.getCount();

        cursor.close();
        sqLiteDatabase.close();

        return count;
    }

    /**
     * Returns expense items, those whose is_expense is the string "1", from the array stored under
     * the key given by filter. It then adds the same kind of items from the "300186" array, unless
     * filter is already that key. The list is reset for each stored row, so only the last row
     * counts.
     */
    public ArrayList<Item> getExpensesItems(String filter) {
        ArrayList<Item> arrayList = new ArrayList<>();

        String selectQuery = " SELECT * FROM " + sTableItem;

        SQLiteDatabase sqLiteDatabase = this.getReadableDatabase();
        Cursor cursor = sqLiteDatabase.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                try {
                    Log.d("Log", "Response : " + cursor.getString(cursor.getColumnIndex(sItemResponse)));
                    JSONObject jsonObject = new JSONObject(cursor.getString(cursor.getColumnIndex(sItemResponse)));
                    arrayList = new ArrayList<>();
                    // filter is used as a JSON key, not as a SQL condition. A key absent from the
                    // payload throws here, and since the reset above has already happened, the
                    // result is an empty list.
                    JSONArray jsonArray = jsonObject.getJSONArray((filter));
                    Log.d("Log", "JSON WARD : " + jsonArray);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject object = jsonArray.getJSONObject(i);

                        String sItemId = object.getString("item_id");
                        String sItemName = object.getString("item_name");
                        String sIsExpense = object.getString("is_expense");

                        // item_name is stored Base64-encoded and is decoded to UTF-8 text here.
                        // Android's Base64.decode throws IllegalArgumentException on bad input;
                        // the JSONException catch does not handle it, so it propagates to the
                        // caller. UTF-8 is always available, so the UnsupportedEncodingException
                        // branch does not run in practice.
                        byte[] data = Base64.decode(sItemName, Base64.DEFAULT);
                        try {
                            sItemName = new String(data, "UTF-8");
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                        // Exact string comparison: only "1" marks an expense, while "0", "true" or
                        // " 1" do not.
                        if (sIsExpense.equals("1")) {
                            Item item = new Item(sItemId, sItemName, sIsExpense);

                            arrayList.add(item);
                        }
                    }
                    // Example: filter "A" whose array holds one expense and one income item, plus
                    // a "300186" array with two expenses, returns three items. Filter "300186"
                    // returns just the two, without reading that array twice.
                    if (!filter.equals("300186")) {
                        // If the payload has no "300186" array, this throws and the catch prints
                        // it, but the items already taken from filter's array are still returned.
                        JSONArray jsonArrayOthers = jsonObject.getJSONArray(("300186"));
                        Log.d("Log", "JSON WARD : " + jsonArrayOthers);
                        for (int i = 0; i < jsonArrayOthers.length(); i++) {
                            JSONObject object = jsonArrayOthers.getJSONObject(i);

                            String sItemId = object.getString("item_id");
                            String sItemName = object.getString("item_name");
                            String sIsExpense = object.getString("is_expense");

                            byte[] data = Base64.decode(sItemName, Base64.DEFAULT);
                            try {
                                sItemName = new String(data, "UTF-8");
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }
                            if (sIsExpense.equals("1")) {
                                Item item = new Item(sItemId, sItemName, sIsExpense);

                                arrayList.add(item);
                            }
                        }
                    }
                } catch (JSONException e) {
                    Log.d("Log", "JSON Error  : " + e.getMessage());
                    e.printStackTrace();
                }
            } while (cursor.moveToNext());
        }

        cursor.close();
        sqLiteDatabase.close();

        return arrayList;
    }

    /**
     * Mirror of getExpensesItems that keeps items whose is_expense is anything other than "1", so
     * "0", "" and any other text count as income. The same "300186" merge, per-row reset and error
     * handling apply.
     */
    public ArrayList<Item> getIncomeItems(String filter) {
        ArrayList<Item> arrayList = new ArrayList<>();

        String selectQuery = " SELECT * FROM " + sTableItem;

        SQLiteDatabase sqLiteDatabase = this.getReadableDatabase();
        Cursor cursor = sqLiteDatabase.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                try {
                    Log.d("Log", "Response : " + cursor.getString(cursor.getColumnIndex(sItemResponse)));
                    JSONObject jsonObject = new JSONObject(cursor.getString(cursor.getColumnIndex(sItemResponse)));
                    arrayList = new ArrayList<>();
                    JSONArray jsonArray = jsonObject.getJSONArray((filter));
                    Log.d("Log", "JSON WARD : " + jsonArray);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject object = jsonArray.getJSONObject(i);

                        String sItemId = object.getString("item_id");
                        String sItemName = object.getString("item_name");
                        byte[] data = Base64.decode(sItemName, Base64.DEFAULT);
                        try {
                            sItemName = new String(data, "UTF-8");
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                        String sIsExpense = object.getString("is_expense");
                        if (!sIsExpense.equals("1")) {
                            Item item = new Item(sItemId, sItemName, sIsExpense);

                            arrayList.add(item);
                        }
                    }
                    if (!filter.equals("300186")) {
                        JSONArray jsonArrayOthers = jsonObject.getJSONArray(("300186"));
                        Log.d("Log", "JSON WARD : " + jsonArrayOthers);
                        for (int i = 0; i < jsonArrayOthers.length(); i++) {
                            JSONObject object = jsonArrayOthers.getJSONObject(i);

                            String sItemId = object.getString("item_id");
                            String sItemName = object.getString("item_name");
                            String sIsExpense = object.getString("is_expense");

                            byte[] data = Base64.decode(sItemName, Base64.DEFAULT);
                            try {
                                sItemName = new String(data, "UTF-8");
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }
                            if (!sIsExpense.equals("1")) {
                                Item item = new Item(sItemId, sItemName, sIsExpense);

                                arrayList.add(item);
                            }
                        }
                    }
                } catch (JSONException e) {
                    Log.d("Log", "JSON Error  : " + e.getMessage());
                    e.printStackTrace();
                }
            } while (cursor.moveToNext());
        }

        cursor.close();
        sqLiteDatabase.close();

        return arrayList;
    }

    /**
     * After this, getExpensesItems and getIncomeItems both return empty lists until addItemData
     * stores a new response.
     */
    public void deleteAllItems() {
        SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
        sqLiteDatabase.execSQL("DELETE FROM " + sTableItem);
    }

    /**
     * A null argument is stored as the text "null"; getAllCompanies later fails to parse that row
     * and skips it.
     */
    public long addCompanyInfo(JSONObject jsonObject) {
        SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(sCompanyResponse, String.valueOf(jsonObject));

        long nRowId = sqLiteDatabase.insert(sTableCompany, null, values);
        sqLiteDatabase.close();

        return nRowId;
    }

    public int getCompaniesCount() {
        SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
        int count = 0;

        String sQuery = "Select * from " + sTableCompany;

        Cursor cursor = sqLiteDatabase.rawQuery(sQuery, null);

        count = cursor.getCount();

        cursor.close();
        sqLiteDatabase.close();

        return count;
    }

    /**
     * Lists companies from the companies array of rows whose status equals
     * AppConstants.Status.SUCCESS. The last such row wins, and a non-success row keeps whatever
     * list earlier rows produced.
     */
    public ArrayList<Company> getAllCompanies() {
        ArrayList<Company> arrayList = new ArrayList<>();
        // Select All Query
        String selectQuery = " SELECT * FROM " + sTableCompany;

        SQLiteDatabase sqLiteDatabase = this.getReadableDatabase();
        Cursor cursor = sqLiteDatabase.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                try {
                    JSONObject jsonObject = new JSONObject(cursor.getString(cursor.getColumnIndex(sCompanyResponse)));
                    int nStatus = jsonObject.getInt("status");
                    if (nStatus == AppConstants.Status.SUCCESS) {
                        arrayList = new ArrayList<>();
                        JSONArray jsonArray = jsonObject.getJSONArray("companies");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject object = jsonArray.getJSONObject(i);

                            // comp_id and comp_name are required. A missing one ends this row's
                            // loop, keeping the companies added so far.
                            String sCompanyId = object.getString("comp_id");
                            String sCompanyName = object.getString("comp_name");

                            Company company = new Company(sCompanyId, sCompanyName);

                            arrayList.add(company);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } while (cursor.moveToNext());
        }

        cursor.close();
        sqLiteDatabase.close();

        return arrayList;
    }

    /**
     * Clears the cached company payload. Until addCompanyInfo runs again, getAllCompanies returns
     * an empty list and getCompaniesCount returns 0.
     */
    public void deleteAllCompanies() {
        SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
        sqLiteDatabase.execSQL("DELETE FROM " + sTableCompany);
    }
}
