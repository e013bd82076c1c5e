/*
 * Supplies shared constants (status codes, API endpoint names, preference and intent keys, date
 * patterns, print column widths) and static helpers for network checks, random strings, a single
 * progress dialog, the clipboard, preferences, hashing and device identifiers. Two static fields
 * carry state between calls: one progress dialog reused by the show and close methods, and a
 * station list read from the database on first request and cached afterwards. Hashing goes through
 * calculateHash, which picks MD5 or a SHA variant by a number from 1 to 4, the same range
 * getAuthKey draws from. Date helpers parse one pattern, reformat to another and return an empty
 * string when parsing fails.
 */
package com.midavel.otappbus.service.helper;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Toast;

import com.midavel.otappbus.R;
import com.midavel.otappbus.service.db.DBHelper;
import com.midavel.otappbus.service.model.Station;

import java.io.UnsupportedEncodingException;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.text.DateFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Random;
import java.util.TimeZone;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class AppConstants {
    /**
     * The one dialog shared by showProgressDialog, isProgressDialogShowing and both
     * closeProgressDialog overloads; it stays assigned after dismissal, so the showing check reads
     * isShowing() rather than testing for null.
     */
    public static Dialog progressDialog;
    /**
     * Filled lazily by getStations and then reused for the life of the process, whatever Context
     * later callers pass.
     */
    static ArrayList<Station> stationArrayList;

    /**
     * Wi-Fi always counts as fast, and any type other than Wi-Fi or mobile counts as slow. For
     * mobile, the subtype alone decides: each listed generation maps to a fixed answer. For
     * example, type TYPE_MOBILE with subtype NETWORK_TYPE_LTE returns true, while
     * NETWORK_TYPE_EDGE returns false.
     */
    public static boolean isConnectionFast(final int type, final int subType) {
        if (type == ConnectivityManager.TYPE_WIFI) {
            return true;
        } else if (type == ConnectivityManager.TYPE_MOBILE) {
            // Subtypes not listed here, including any newer radio types, fall through to the
            // default branch and count as slow.
            switch (subType) {
                case TelephonyManager.NETWORK_TYPE_1xRTT:
                    return false; // ~ 50-100 kbps
                case TelephonyManager.NETWORK_TYPE_CDMA:
                    return false; // ~ 14-64 kbps
                case TelephonyManager.NETWORK_TYPE_EDGE:
                    return false; // ~ 50-100 kbps
                case TelephonyManager.NETWORK_TYPE_EVDO_0:
                    return true; // ~ 400-1000 kbps
                case TelephonyManager.NETWORK_TYPE_EVDO_A:
                    return true; // ~ 600-1400 kbps
                case TelephonyManager.NETWORK_TYPE_GPRS:
                    return false; // ~ 100 kbps
                case TelephonyManager.NETWORK_TYPE_HSDPA:
                    return true; // ~ 2-14 Mbps
                case TelephonyManager.NETWORK_TYPE_HSPA:
                    return true; // ~ 700-1700 kbps
                case TelephonyManager.NETWORK_TYPE_HSUPA:
                    return true; // ~ 1-23 Mbps
                case TelephonyManager.NETWORK_TYPE_UMTS:
                    return true; // ~ 400-7000 kbps
                case TelephonyManager.NETWORK_TYPE_EHRPD: // API level 11
                    return true; // ~ 1-2 Mbps
                case TelephonyManager.NETWORK_TYPE_EVDO_B: // API level 9
                    return true; // ~ 5 Mbps
                case TelephonyManager.NETWORK_TYPE_HSPAP: // API level 13
                    return true; // ~ 10-20 Mbps
                case TelephonyManager.NETWORK_TYPE_IDEN: // API level 8
                    return false; // ~25 kbps
                case TelephonyManager.NETWORK_TYPE_LTE: // API level 11
                    return true; // ~ 10+ Mbps
                // Unknown
                case TelephonyManager.NETWORK_TYPE_UNKNOWN:
                default:
                    return false;
            }
        } else {
            return false;
        }
    }

    /**
     * Returns null when the device has no active network; both callers below check for null before
     * use.
     */
    public static NetworkInfo getNetworkInfo(Context context) {
        ConnectivityManager cm =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        return networkInfo;
    }

    /**
     * True only when an active network exists and reports itself connected; a network that is
     * still connecting gives false.
     */
    public static boolean isConnected(Context context) {
        NetworkInfo info = getNetworkInfo(context);
        return info != null && info.isConnected();
    }

    /**
     * Requires all three conditions in order: a network exists, it is connected, and
     * isConnectionFast accepts its type and subtype. The null check must come first, because
     * getType() on a null result would throw.
     */
    public static boolean isConnectedFast(Context context) {
        NetworkInfo info = getNetworkInfo(context);
        return (info != null && info.isConnected() && isConnectionFast(info.getType(), info.getSubtype()));
    }

    public static void PrintLog(String TAG, String message) {
    }

    /**
     * Builds a string of exactly `length` characters drawn from 62 letters and digits; zero or a
     * negative length gives an empty string.
     */
    public static String getRandomString(int length) {
        String alphanumericChar = "ABCDEFGHIJKLMNOPQRSTUVWXYZ1234567890abcdefghijklmnopqrstuvwxyz";
        StringBuilder result = new StringBuilder();
        Random random = new SecureRandom();
        while (result.length() < length) { // length of the random string.
            // nextFloat() lies in [0, 1), so the product lies in [0, 62) and the int cast
            // truncates it to an index from 0 to 61. For example, 0.5 * 62 = 31.0 gives index 31,
            // which is '6'.
            int index = (int) (random.nextFloat() * alphanumericChar.length());
            result.append(alphanumericChar.charAt(index));
        }
        return result.toString();
    }

    /**
     * The same method as getRandomString, using only the ten digits, so the result can begin with
     * '0'. It is returned as text so such leading zeros are kept.
     */
    public static String getRandomNumber(int length) {
        String numericChar = "1234567890";
        StringBuilder result = new StringBuilder();
        java.util.Random random = new SecureRandom();
        while (result.length() < length) { // length of the random string.
            int index = (int) (random.nextFloat() * numericChar.length());
            result.append(numericChar.charAt(index));
        }
        return result.toString();
    }

    /**
     * Returns the model when it already begins with the manufacturer name, and otherwise returns
     * the manufacturer alone. For example, manufacturer "ACME" with model "X1" gives "ACME", while
     * model "ACME X1" gives "ACME X1". The Context parameter is not read.
     */
    public static String getDeviceName(Context ctx)
    {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        // startsWith is case-sensitive, so a model that begins with the manufacturer in different
        // letter case takes the else branch.
        if (model.startsWith(manufacturer)) {
            return model;
        } else {
            Log.d("Log","Manufacturer : " + manufacturer);
            Log.d("Log","Device Model : " + model);
            return manufacturer;
        }
    }

    /**
     * Draws a uniform integer from 1 to 4, the same four values calculateHash maps to MD5, SHA-1,
     * SHA-256 and SHA-512.
     */
    public static int getAuthKey(){
        int min = 1;
        int max = 4;
        java.util.Random random = new SecureRandom();
        // nextInt(4) yields 0 to 3, and adding min shifts the range to 1 to 4.
        int key = random.nextInt((max - min) + 1) + min;
        if (key > max || key < min){
            key = 3;
        }
        return Integer.parseInt(String.valueOf(key));
    }

    /**
     * Shows a full-screen, translucent, non-cancelable dialog with the progress layout. It does
     * nothing if the activity is null or finishing, or if the shared dialog is already showing, so
     * repeated calls never stack dialogs.
     */
    public static void showProgressDialog(Context context) {
        // The cast runs before the try, so the context must be an Activity or null; any other
        // Context type throws ClassCastException to the caller.
        Activity activity = (Activity) context;
        try {
            if (activity != null && !activity.isFinishing()) {
                // Without this check, a second call would replace the field while the first dialog
                // is still on screen. After that, no close method could reach the first dialog.
                if (isProgressDialogShowing()) {
                    return;
                }
                if ((Activity) context != null && ((Activity) context).isFinishing()) {
                    return;
                }
            } else {
                return;
            }
            // The new dialog replaces any earlier, already dismissed dialog held in the shared
            // field.
            progressDialog = new Dialog(context, android.R.style.Theme_Translucent);
            if (progressDialog != null) {
                progressDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);

                progressDialog.getWindow().setGravity(Gravity.CENTER);
                // Window features must be requested before setContentView on the next lines;
                // Android rejects a feature request once content has been added.
                progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                // The user cannot dismiss it with the back key, so one of the closeProgressDialog
                // overloads must run after the work finishes.
                progressDialog.setCancelable(false);
                progressDialog.setContentView(R.layout.layout_progress_dialog);
                progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                progressDialog.show();
            } else {
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * False both before any dialog has been created and after the current one has been dismissed.
     */
    public static boolean isProgressDialogShowing() {
        boolean isShowing = false;
        if (progressDialog != null)
            isShowing = progressDialog.isShowing();
        return isShowing;
    }

    /**
     * Dismisses the shared dialog only while the given activity is alive. As in
     * showProgressDialog, a context that is not an Activity fails at the cast, outside the try.
     */
    public static void closeProgressDialog(Context context) {
        Activity activity = (Activity) context;
        try {
            if (activity != null && !activity.isFinishing()) {
                // The field is not cleared, so a later showProgressDialog sees a dismissed dialog
                // and creates a fresh one.
                if (progressDialog != null && progressDialog.isShowing())
                    progressDialog.dismiss();
            } else {
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Dismisses the shared dialog without checking an activity; any exception thrown by dismiss is
     * caught and printed.
     */
    public static void closeProgressDialog() {
        try {
            if (progressDialog != null && progressDialog.isShowing())
                progressDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * These fields are public and not final, so any code can reassign them at runtime. Values
     * repeat across groups: "4" is RESERVED_HELD, FROM and MECHANIC at once, and 201 is both
     * SESSION_OUT and SEAT_BOOKED. A value only has meaning within the group it is compared
     * against.
     */
    public static class Status {
        public static String AVAILABLE = "1";
        public static String RESERVED_HELD = "4";
        public static String BOOKED = "0";
        public static String SELECTED = "2";
        public static String PROCESSING = "3";
        /**
         * INPROCESS and NOT_ACCESS are integer response codes, compared as ints, unlike the string
         * seat and role codes above.
         */
        public static int INPROCESS = 202;
        public static int NOT_ACCESS = 401;
        /**
         * TRUE is the string "0" and FALSE is "1", the reverse of the usual 1/0 pairing, so
         * compare against these fields rather than against literals.
         */
        public static String TRUE = "0";
        public static String FALSE = "1";
        public static String FROM = "4";
        public static String AGENT = "0";
        public static String SUPERVISOR = "1";
        public static String CONDUCTOR = "2";
        public static String DRIVER = "3";
        public static String MECHANIC = "4";
        public static String SYNCED = "0";
        public static String NOT_SYNCED = "1";
        public static String STOCK_OUT = "0";
        public static String STOCK_IN = "1";
        public static String TICKET__DETAILS_SHOW = "0.0";
        public static String LANGUAGE = "0";
        public static String APP_LANGUAGE = "0";
        public static String PLATFORM = "0";
        public static String ACTIVE = "1";
        public static String INACTIVE = "0";
        public static String OWNER_ID = "64";
        public static String APP_VERSION_API = "4.81";
        public static final boolean isAWS = false;
        public static String PRINT_APP_VERSION = "App Version OBS V4.81";
        /**
         * Integer result codes: 200 success, 201 session ended, 404 failed, 501 no permission.
         */
        public static int SUCCESS = 200;
        public static int SESSION_OUT = 201;
        public static int FAILED = 404;
        public static int NOT_ACCESS_PERMISSION = 501;
        /**
         * Shares the value 201 with SESSION_OUT, so a single code cannot tell the two apart
         * without knowing which call produced it.
         */
        public static int SEAT_BOOKED = 201;
        public static int DESELECT = 203;
        public static int MAX = 204;
        public static int CAMERA_CAPTURE_IMAGE_REQUEST_CODE = 111;
        public static int GALLERY_IMAGE_REQUEST_CODE = 112;
    }

    /**
     * Endpoint names used with the base API_URL. The base ends in a slash and none of the names
     * begins with one.
     */
    public static class ApiNames {

        public static final String API_URL = "https://bus-booking.example/api/Agents-V6/";
        public static final String LOGIN = "Sign-In";
        public static final String GET_BUS_INFO = "Get_Bus_Info";
        public static final String ACTIVATE_LOCKED_USERS="Activate-User";
        public static final String AGENT_ROLES = "Get-Roles";
        public static final String CHANGE_TRAN_PASSWORD = "Change-Tran-Password";
        public static final String CHANGE_PASSWORD = "Change-Password";
        public static final String SEAT_MAP = "Seat-Map";
        public static final String TICKET_INFO = "Ticket-Info";
        public static final String PASSENGER_LIST = "Passenger-List";
        public static final String CARGO_LIST = "Cargo-List";
        public static final String PROCESS_SEAT = "Process-Seat";
        public static final String PRINT_DUP_TKT = "Print-Ticket";
        public static final String BOOK_SEAT = "Book-Seat";
        public static final String CONFIRM_RESV_HOLD = "Confirm-ResvHold";
        public static final String SEARCH_BUS = "Search-Buses";
        public static final String STATIONS_LIST = "Search-Stations";
        public static final String GET_STOCK_INFO = "Get_Stock_info";
        public static final String GET_ROOMS_INFO = "Get-Rooms-Info";
        public static final String GET_SPARES_INFO = "Get-Spares-Info";
        public static final String SYNC_TICKETS = "En-Route-Online";
        public static final String ROUTE_BUS_SEARCH = "Route_Bus_Search";
        public static final String UPLOAD_FILE = "Upload_Exp_Inc_Files";
        public static final String SAVE_STOCK = "Stock-In";
        public static final String CARGO_TICKET_BOOK = "Book-Cargo";
        public static final String STOCK_OUT = "Stock-Out";
        public static final String GET_ENROUTE = "Get-Enroute";
        public static final String GET_AVAIL_STOCK = "Avail-Stock";
        public static final String GET_AGENT_LIST_SUPERVISOR = "Get-Users-List";
        public static final String CONDUCTOR_ROUTES = "Get-Sub-Info";
        public static final String CHECK_TPESA_BALANCE = "Check-Tpesa-Balance";
        public static final String SAVE_EXP_INC = "Save_Exp_Inc";
        public static final String LOAD_CARGO_BUS = "load_cargo_buses";
        public static final String GET_AGENT_STATEMENT = "Get-Agent-Statement";
        public static final String CLEAR_SEATS = "Clear-Processing-Seats";
        public static final String SEARCH_BUSES = "Search-PC-Buses";


    }

    private static class ApiConfiguration {
        private static final String SERVER_URL = "https://bus-booking.example/";

    }

    /**
     * Names of separate preference files. The Preferences helpers below use the default
     * preferences file instead, not these names.
     */
    public static class PREF_NAME {
        public static final String SP_BT_DEVICE_DETAILS = "com.midavel.otappbus.btdevice";
        public static final String SP_LOGIN_DETAILS = "com.midavel.otappbus.logindetails";
        public static final String SP_SESSION = "com.midavel.otappbus.session";
        public static final String SP_COMPANY_NAME = "com.midavel.otappbus.companyname";

    }

    /**
     * Pattern strings for SimpleDateFormat, plus helpers that convert between them. Each helper
     * makes a new formatter per call and returns an empty string when the input does not match.
     */
    public static class Formats {
        public static String DATE_TIME_FORMAT = "dd-MM-yyyy hh:mm:ss a";
        /**
         * The 'Z' is quoted, so it matches a literal letter rather than a zone offset; the helpers
         * that use this pattern set UTC on the parser to give that letter its meaning.
         */
        public static String DATE_TIME_FORMAT_SERVER = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'";
        public static String DATE_FORMAT = "yyyy-MM-dd";
        public static String USER_DATE_FORMAT = "dd-MMM-yyyy";
        public static String TIME_FORMAT = "hh:mm:ss a";
        public static String TIME_FORMAT_24 = "HH:mm:ss";
        public static String DATE_TIME_FOR_IMAGE = "dd-MMM-yyyy_HHmmss";
        /**
         * Four lookaheads require at least one digit, one of the symbols @!&*#$%(), one lowercase
         * and one uppercase letter. With a whole-string match the length must be 4 to 12, so
         * "Ab1@" passes and "ab1@" fails for lack of an uppercase letter.
         */
        public static String PASSWORD_PATTERN = "((?=.*\\d)(?=.*[@!&*#$%()])(?=.*[a-z])(?=.*[A-Z]).{4,12})";
        public static String USER_DATE_TIME_FORMAT = "dd-MM-yyyy hh:mm a";
        public static String USER_DATE_TIME_FORMAT_SERVER = "yyyy-MM-dd HH:mm";


        /**
         * Always shows exactly three decimals, padding or rounding as needed, with the device
         * locale's grouping and decimal signs. In a locale that uses comma grouping and a point,
         * 1234.5 gives "1,234.500".
         */
        public static String getStringInNumberFormat(double amount) {
            NumberFormat nf = NumberFormat.getNumberInstance();
            nf.setMinimumFractionDigits(3);
            nf.setMaximumFractionDigits(3);
            return nf.format(amount);
        }

        /**
         * Same as getStringInNumberFormat with five decimals: 2.5 gives "2.50000" in such a
         * locale.
         */
        public static String getStringInCCNumberFormat(double amount) {
            NumberFormat nf = NumberFormat.getNumberInstance();
            nf.setMinimumFractionDigits(5);
            nf.setMaximumFractionDigits(5);
            return nf.format(amount);
        }

        /**
         * Parses a server timestamp as UTC and prints only its date in the device's default time
         * zone, because the output formatter has no zone set. A time of 22:30 UTC on a device
         * three hours ahead therefore prints the following calendar day.
         */
        public static String getDate(String time_stamp)// for date
        {
            SimpleDateFormat sdf = new SimpleDateFormat(DATE_TIME_FORMAT_SERVER);
            // Without this, the literal 'Z' would be ignored and the time read as local, shifting
            // the result by the device's offset.
            sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
            String Date = "";
            try {
                java.util.Date date = sdf.parse(time_stamp);
                // Returns an empty string when parsing fails, because the Date variable keeps its
                // initial value.
                DateFormat f = new SimpleDateFormat(DATE_FORMAT);
                Date = f.format(date);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            return Date;
        }

        /**
         * Converts a user date such as day, abbreviated month and year into year-month-day. Both
         * formatters use the default zone and locale, so no day shift occurs, but the month
         * abbreviation must be in the device's language.
         */
        public static String getServerDate(String time_stamp)// for date
        {
            SimpleDateFormat sdf = new SimpleDateFormat(USER_DATE_FORMAT);
            String Date = "";
            try {
                java.util.Date date = sdf.parse(time_stamp);
                DateFormat f = new SimpleDateFormat(DATE_FORMAT);
                Date = f.format(date);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            return Date;
        }

        /**
         * The reverse of getServerDate: year-month-day in, day, abbreviated month and year out,
         * with the month name in the device's language.
         */
        public static String getUserDate(String time_stamp)// for date
        {
            SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT);
            String Date = "";
            try {
                java.util.Date date = sdf.parse(time_stamp);
                DateFormat f = new SimpleDateFormat(USER_DATE_FORMAT);
                Date = f.format(date);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            return Date;
        }

        /**
         * Like getDate but keeps only the clock time in 12-hour form. On a device at UTC, 13:05:09
         * in the input prints as 01:05:09 followed by the locale's afternoon marker.
         */
        public static String getTime(String time_stamp)// for time
        {
            SimpleDateFormat sdf = new SimpleDateFormat(DATE_TIME_FORMAT_SERVER);
            sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
            String Time = "";
            try {
                java.util.Date date = sdf.parse(time_stamp);
                DateFormat f = new SimpleDateFormat(TIME_FORMAT);
                Time = f.format(date);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            return Time;
        }

        /**
         * Parses the UTC server timestamp and prints day-month-year with a 12-hour time in the
         * device's zone; the milliseconds are dropped.
         */
        public static String getDateTime(String time_stamp)//for date and time
        {
            SimpleDateFormat sdf = new SimpleDateFormat(DATE_TIME_FORMAT_SERVER);
            sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
            String date_time = "";
            try {
                java.util.Date date = sdf.parse(time_stamp);
                DateFormat f = new SimpleDateFormat(DATE_TIME_FORMAT);
                date_time = f.format(date);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            return date_time;
        }

        /**
         * Reads a "yyyy-MM-dd HH:mm" string as UTC, then prints it in the device's zone as
         * day-month-year with 12-hour hours and minutes.
         */
        public static String getUserDateTime(String time_stamp)//for date and time
        {
            SimpleDateFormat sdf = new SimpleDateFormat(USER_DATE_TIME_FORMAT_SERVER);
            sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
            String date_time = "";
            try {
                java.util.Date date = sdf.parse(time_stamp);
                DateFormat f = new SimpleDateFormat(USER_DATE_TIME_FORMAT);
                date_time = f.format(date);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            return date_time;
        }
    }

    /**
     * Keys into the default preferences file used by the Preferences helpers. Most carry the
     * package prefix so they stay distinct, but CHECK_COUNTRY_ID does not.
     */
    public static class Keys {
        public static String LANGUAGE = "com.midavel.otappbus.language";
        public static String SELECTED_LANGUAGE = "com.midavel.otappbus.selected_language";
        public static String LOGIN_USERNAME = "com.midavel.otappbus.login_username";
        public static String LOGIN_PASSWORD = "com.midavel.otappbus.login_password";
        public static String LOGIN_STATUS = "com.midavel.otappbus.login_status";
        public static String IS_LOGGED_IN = "com.midavel.otappbus.is_logged_in";
        public static String SELECTED_BUS_ID = "com.midavel.otappbus.selectedbusid";
        public static String SHORTCUT = "com.midavel.otappbus.shortcut";
        /**
         * These six keys embed a clock time in the key text itself, so each time slot has its own
         * stored entry.
         */
        public static String TIME_IS_00 = "com.midavel.otappbus.00:00:00";
        public static String TIME_IS_04 = "com.midavel.otappbus.04:00:00";
        public static String TIME_IS_08 = "com.midavel.otappbus.08:00:00";
        public static String TIME_IS_12 = "com.midavel.otappbus.12:00:00";
        public static String TIME_IS_16 = "com.midavel.otappbus.16:00:00";
        public static String TIME_IS_20 = "com.midavel.otappbus.20:00:00";
        public static String USERS_NAME = "com.midavel.otappbus.users_name";
        public static String USERS_MOBILE = "com.midavel.otappbus.users_mobile";
        public static String USERS_MOBILE_IMEI = "com.midavel.otappbus.users_imei";
        public static String USERS_EMAIL = "com.midavel.otappbus.users_email";
        public static String SELECTED_TAB = "com.midavel.otappbus.selected_tab";
        public static String HEADER = "com.midavel.otappbus.header";
        public static String FOOTER = "com.midavel.otappbus.footer";
        public static String AGENT_NAME = "com.midavel.otappbus.agent_name";
        public static String AGENT_ID = "com.midavel.otappbus.agent_id";
        public static String IS_GRANTED_TO_ACTIVATE_AGENT = "com.midavel.otappbus.is_granted_to_activate_agent";
        public static String IS_GRANTED_FOR_TKT_SELLING = "com.midavel.otappbus.is_granted_for_tkt_selling";
        public static String IS_GRANTED_FOR_CARGO_TKTS = "com.midavel.otappbus.is_granted_for_cargo_tkts";
        public static String IS_GRANTED_FOR_STND_TKTS = "com.midavel.otappbus.is_granted_for_stnd_tkts";
        public static String IS_GRANTED_FOR_PRNT_TKTS = "com.midavel.otappbus.is_granted_for_prnt_tkts";
        public static String IS_GRANTED_FOR_PSNGR_LIST = "com.midavel.otappbus.is_granted_for_psngr_list";
        public static String IS_GRANTED_FOR_CARGO_LIST = "com.midavel.otappbus.is_granted_for_cargo_list";
        public static String IS_GRANTED_FOR_ASIGN_DRIVER_BUS = "com.midavel.otappbus.is_granted_for_asign_driver_bus";
        public static String IS_GRANTED_FOR_ASIGN_CONDUCTOR_BUS = "com.midavel.otappbus.is_granted_for_asign_conductor_bus";
        public static String IS_GRANTED_FOR_MECHANICH_BUS = "com.midavel.otappbus.is_granted_for_mechanich_bus";
        public static String IS_GRANTED_FOR_STOCK_PRINT = "com.midavel.otappbus.is_granted_for_stock_print";
        public static String IS_GRANTED_FOR_STOCK_IN = "com.midavel.otappbus.is_granted_for_stock_in";
        public static String IS_GRANTED_FOR_STOCK_OUT = "com.midavel.otappbus.is_granted_for_stock_out";
        public static String IS_GRANTED_FOR_ADD_EXPENSES = "com.midavel.otappbus.is_granted_for_add_expenses";
        public static String IS_GRANTED_FOR_ADD_INCOME = "com.midavel.otappbus.is_granted_for_add_income";
        public static String IS_GRANTED_FOR_AGENT_SUMMARY = "com.midavel.otappbus.is_granted_for_agent_summary";
        public static String IS_GRANTED_FOR_STATEMENTS = "com.midavel.otappbus.is_granted_for_statements";
        public static String AGENT_CURRENCY = "com.midavel.otappbus.agent_currency";
        public static String AGENT_FLOAT_BAL = "com.midavel.otappbus.agent_float_bal";
        public static String LOGIN_HISTORY = "com.midavel.otappbus.login_history";
        public static String SUB_ID = "com.midavel.otappbus.subid";
        public static String MAX_SEATS = "com.midavel.otappbus.max_seats";
        public static String KEY = "com.midavel.otappbus.key";
        public static String MAX_DATE = "com.midavel.otappbus.max_date";
        public static String CHECK_COUNTRY_ID = "check_country_id";

    }

    /**
     * Extra names for passing values between screens; a sender and receiver must use the same
     * field for a value to arrive.
     */
    public static class IntentKeys {
        public static final String TICKET_DETAILS = "TICKET_DETAILS";
        public static String KEY = "KEY";
        public static final String SPARE_INFO = "SPARE_INFO";
        public static final String SPARE = "SPARE";
        public static final String PRODUCTS = "PRODUCTS";
        public static final String STATEMENT_RECORDS = "STATEMENT_RECORDS";
        public static final String STOCK_OUT = "STOCK_OUT";
        public static final String QUANTITY = "QUANTITY";
        public static final String PASSENGERS = "PASSENGERS";
        public static final String PHYSICAL_BUS = "PHYSICAL_BUS";
        public static final String WAREHOUSE = "WAREHOUSE";
        public static final String WARD = "WARD";
        public static final String DATE = "DATE";
        public static String TYPE = "TYPE";
        public static final String ORDER = "ORDER";
        public static final String CATEGORIES = "CATEGORIES";
        public static final String COMPANY = "COMPANY";
        public static final String COLLECTION = "COLLECTION";
        public static final String FARE = "FARE";
        public static final String URL_KEY = "URL_KEY";
        public static final String SELECTED_SEAT = "SELECTED_SEAT";
        public static final String ROW = "ROW";
        public static final String COLUMN = "COLUMN";
        public static final String SEAT_MAP = "SEAT_MAP";
        public static final String POSITION = "POSITION";
        public static final String LINK = "LINK";
        public static final String STATEMENT = "STATEMENT";
        public static final String STOCK = "STOCK";
        public static final String STOCK_IN = "STOCK_IN";
        public static final String STOCK_RESPONSE = "STOCK_RESPONSE";
        public static final String TOTAL_AMOUNT = "TOTAL_AMOUNT";
        public static final String SELECTED_STOCK = "SELECTED_STOCK";
        public static final String UNO = "UNO";
        public static final String ROUTE = "ROUTE";
        public static final String TOTAL_TICKET_AMOUNT = "TOTAL_TICKET_AMOUNT";
        public static final String TOTAL_COMISSION = "TOTAL_COMISSION";
        public static final String TOTAL_CARGO_AMOUNT = "TOTAL_CARGO_AMOUNT";
        public static final String TOTAL_LATRA_AMOUNT = "TOTAL_LATRA_AMOUNT";
        public static final String TOTAL_VENDER_AMOUNT = "TOTAL_VENDER_AMOUNT";
        public static final String TOTAL_AGENT_AMOUNT = "TOTAL_AGENT_AMOUNT";
        public static String STATION_LIST = "STATION_LIST";
        public static String SEARCH_BUS = "SEARCH_BUS";
        public static final String TITLE = "TITLE";
        public static String AGENT = "AGENT";
        public static String BUS = "BUS";
        public static String BUSES_LIST = "BUSES_LIST";
    }

    public static class URL {
        public static final String PRIVACY_POLICY = "";
        public static String URL = "";

    }

    /**
     * Puts the text on the system clipboard under the label "WalletAddress" and confirms it with a
     * long toast; the text replaces whatever clip was there.
     */
    public static class Copy {

        public static void copyText(Context mContext, String text) {
            ClipboardManager mClipboard = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("WalletAddress", text);
            mClipboard.setPrimaryClip(clip);

            Toast.makeText(mContext, "Wallet address has been copied", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Same as Copy.copyText with the label "Key" and a toast asking the user to paste the key into
     * an authenticator app.
     */
    public static class CopyKey {

        public static void copyText(Context mContext, String text) {
            ClipboardManager mClipboard = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("Key", text);
            mClipboard.setPrimaryClip(clip);

            Toast.makeText(mContext, "Authentication key has been copied, Please paste this key in Google Authenticator app", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Returns the first clipboard item as text, or an empty string with a short toast when the
     * clipboard has no clip. coerceToText turns non-text items, such as a URI, into a string form.
     */
    public static class Paste {

        public static String pasteText(Context mContext) {
            String address = "";
            ClipboardManager mClipboard = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
            if (mClipboard.hasPrimaryClip()) {
                address = mClipboard.getPrimaryClip().getItemAt(0).coerceToText(mContext).toString();
            } else {
                Toast.makeText(mContext, "Nothing to Paste", Toast.LENGTH_SHORT).show();
            }
            return address;
        }
    }

    /**
     * Every helper reads and writes the app's default preferences file. Reading a key with a
     * getter of the wrong type throws ClassCastException, so each key must be read with the same
     * type it was stored as.
     */
    public static class Preferences {
        public static boolean getBooleanPreference(Context ctx, String preference, boolean def_value) {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(ctx);
            return prefs.getBoolean(preference, def_value);
        }

        public static void setBooleanPreferences(Context ctx, String preference, boolean value) {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(ctx.getApplicationContext());
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean(preference, value);
            // apply() updates memory at once and writes to disk in the background, so a read
            // straight after this call sees the new value.
            editor.apply();
        }

        public static String getStringPreference(Context ctx, String preference) {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(ctx);
            // Returns null when the key has never been set, so callers must check for null before
            // using the result.
            return prefs.getString(preference, null);
        }

        /**
         * Same as getStringPreference, but a missing key gives "0" instead of null.
         */
        public static String getRecentRatePreference(Context ctx, String preference) {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(ctx);
            return prefs.getString(preference, "0");
        }

        public static void setStringPreferences(Context ctx, String preference, String value) {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(ctx.getApplicationContext());
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString(preference, value);
            editor.apply();
        }

        public static int getIntPreference(Context ctx, String preference, int def_int) {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(ctx);
            return prefs.getInt(preference, def_int);
        }

        public static void setIntPreferences(Context ctx, String preference, int value) {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(ctx.getApplicationContext());
            SharedPreferences.Editor editor = prefs.edit();
            editor.putInt(preference, value);
            editor.apply();
        }
    }

    public static class Directories {
        public static String FOLDER_NAME = "Nagi";
    }

    /**
     * Hex, salt and hash helpers. The SHA methods share the static digest field below, and each
     * call replaces it before use.
     */
    public static class SHA {
        private static MessageDigest md;

        // Lower-case hex, two digits per byte, high nibble first.
        private static String convertToHex(byte[] data) {
            StringBuilder buf = new StringBuilder();
            for (byte aData : data) {
                // The byte is widened to int with sign extension, so a negative byte such as 0xA5
                // becomes 0xFFFFFFA5. The shift and mask still leave only the high nibble, 10.
                int halfByte = (aData >>> 4) & 0x0F;
                int two_halfs = 0;
                // Runs twice per byte: first the high nibble, then the low nibble set just below.
                // The loop stops once two_halfs has counted up from 0 past 1. Byte 0xA5 becomes
                // "a5", and 0x07 becomes "07".
                do {
                    if ((0 <= halfByte) && (halfByte <= 9))
                        buf.append((char) ('0' + halfByte));
                    else
                        buf.append((char) ('a' + (halfByte - 10)));
                    halfByte = aData & 0x0F;
                } while (two_halfs++ < 1);
            }
            return buf.toString();
        }

        /**
         * Computes HMAC-SHA512 over the data with the key text as key bytes, then returns 128
         * lowercase hex characters. Both strings are encoded with the platform default charset. If
         * the algorithm is missing or the key is rejected, the error is logged and an empty string
         * is returned.
         */
        public static String MAC_SHA512(String merchant_txn_data, String saltedKey) throws NoSuchAlgorithmException, UnsupportedEncodingException {

            String s_txn = "";
            try {
                byte[] k_salt_arr = saltedKey.getBytes();
                SecretKeySpec signingKey = new SecretKeySpec(k_salt_arr, "HmacSHA512");
                Mac mac = Mac.getInstance("HmacSHA512");
                mac.init(signingKey);
                byte[] hmac_sha512_txn = mac.doFinal(merchant_txn_data.getBytes());
                s_txn = convertToHex(hmac_sha512_txn);
                // The hex text is plain ASCII, so encoding it and decoding it as ISO-8859-1 gives
                // back the same characters.
                byte[] update_secure_hash = s_txn.getBytes();
                s_txn = new String(update_secure_hash, "ISO-8859-1");
            } catch (NoSuchAlgorithmException err) {
                Log.d("Log", "Error : " + err.getMessage());
            } catch (InvalidKeyException err) {
                Log.d("Log", "Error : " + err.getMessage());
            } catch (UnsupportedEncodingException err) {
                Log.d("Log", "Error : " + err.getMessage());
            }
            return s_txn;
        }

        /**
         * Returns the SHA-1 digest as 40 lowercase hex characters.
         */
        public static String SHA1(String text) throws NoSuchAlgorithmException, UnsupportedEncodingException {
            md = MessageDigest.getInstance("SHA-1");
            // The length argument is the encoded byte count. ISO-8859-1 encodes one byte per
            // character, and characters outside Latin-1 are replaced by '?' before hashing.
            byte[] bytes = text.getBytes("iso-8859-1");
            md.update(bytes, 0, bytes.length);
            byte[] sha1hash = md.digest();
            return convertToHex(sha1hash);
        }

        /**
         * Same steps as SHA1 with SHA-256, giving 64 hex characters; non-Latin-1 characters also
         * become '?' before hashing.
         */
        public static String SHA256(String text) throws NoSuchAlgorithmException, UnsupportedEncodingException {
            md = MessageDigest.getInstance("SHA-256");
            byte[] bytes = text.getBytes("iso-8859-1");
            md.update(bytes, 0, bytes.length);
            byte[] sha1hash = md.digest();
            return convertToHex(sha1hash);
        }

        /**
         * Same steps with SHA-512, giving 128 hex characters.
         */
        public static String SHA512(String text) throws NoSuchAlgorithmException, UnsupportedEncodingException {
            md = MessageDigest.getInstance("SHA-512");
            byte[] bytes = text.getBytes("iso-8859-1");
            md.update(bytes, 0, bytes.length);
            byte[] sha1hash = md.digest();
            return convertToHex(sha1hash);
        }

        /**
         * Hashes the default-charset bytes of the text with MD5 and returns 32 lowercase hex
         * characters, or an empty string if any exception occurs. It uses its own local digest,
         * not the shared field.
         */
        public static String MD5(String md5) {
            try {
                java.security.MessageDigest md = java.security.MessageDigest.getInstance("MD5");
                byte[] array = md.digest(md5.getBytes());
                StringBuilder sb = new StringBuilder();
                for (byte anArray : array) {
                    // OR-ing 0x100 forces three hex digits so that substring(1, 3) keeps a leading
                    // zero: byte 0x0F becomes 0x10F, then "10f", then "0f".
                    sb.append(Integer.toHexString((anArray & 0xFF) | 0x100).substring(1, 3));
                }
                return sb.toString();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return "";
        }

        /**
         * Puts four random characters from 26 capital letters and 10 digits in front of the key:
         * "abc" might become "Q7ZKabc". The result is always four characters longer than the
         * input.
         */
        public static String getSaltString(String txtKey) {
            String SALTCHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZ1234567890";
            StringBuilder salt = new StringBuilder();
            Random rnd = new SecureRandom();
            while (salt.length() < 4) { // length of the random string.
                int index = (int) (rnd.nextFloat() * SALTCHARS.length());
                salt.append(SALTCHARS.charAt(index));
            }
            String saltStr = salt.toString();
            saltStr += txtKey;
            return saltStr;
        }

        /**
         * Mirror of getSaltString: the four random characters go after the given hash instead of
         * before it.
         */
        public static String LastSaltString(String prevHash) {
            String SALTCHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZ1234567890";
            StringBuilder salt = new StringBuilder();
            Random rnd = new SecureRandom();
            while (salt.length() < 4) { // length of the random string.
                int index = (int) (rnd.nextFloat() * SALTCHARS.length());
                salt.append(SALTCHARS.charAt(index));
            }
            String saltStr = salt.toString();
            String cal_writableMethod = prevHash + saltStr;
            return cal_writableMethod;
        }

        /**
         * 1 selects MD5, 2 SHA-1, 3 SHA-256 and 4 SHA-512. Any other number, or a caught
         * exception, returns the text unchanged. MD5 reports its own errors as an empty string
         * instead.
         */
        public static String calculateHash(int method, String text) {
            String cal_writableMethod = text;
            // This is logic which algorithm to be used to calculation hash.
            if (method == 1) {
                cal_writableMethod = MD5(text);
            } else if (method == 2) {
                try {
                    cal_writableMethod = SHA1(text);
                } catch (NoSuchAlgorithmException e) {
                    e.printStackTrace();
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            } else if (method == 3) {
                try {
                    cal_writableMethod = SHA256(text);
                } catch (NoSuchAlgorithmException e) {
                    e.printStackTrace();
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            } else if (method == 4) {
                try {
                    cal_writableMethod = SHA512(text);
                } catch (NoSuchAlgorithmException e) {
                    e.printStackTrace();
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }

            return cal_writableMethod;
        }

    }

    /**
     * Shows a short toast only while the activity is alive. As with the dialog helpers, the
     * context must be an Activity or null, since the cast runs outside the try.
     */
    public static void showToast(Context context, String message) {
        Activity activity = (Activity) context;
        try {
            if (activity != null && !activity.isFinishing()) {
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
            } else {
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Walks every network interface and returns the last non-loopback IPv4 address it finds,
     * because later matches overwrite earlier ones. It returns an empty string if none exists or
     * if listing the interfaces throws SocketException.
     */
    public static String getLocalIpAddress() {
        String ip = "";
        try {
            Enumeration<NetworkInterface> en = NetworkInterface
                    .getNetworkInterfaces();
            while (en.hasMoreElements()) {
                NetworkInterface intf = en.nextElement();
                Enumeration<InetAddress> enumIpAddr = intf
                        .getInetAddresses();
                while (enumIpAddr.hasMoreElements()) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    // Loopback and IPv6 addresses are skipped, so a device with only IPv6
                    // addresses gives an empty string.
                    if (!inetAddress.isLoopbackAddress()) {
                        if (inetAddress instanceof Inet4Address) {
                            ip = inetAddress.getHostAddress();
                            PrintLog("AppConstants", "IP : " + ip);
                        }

                    }

                }

            }
        } catch (SocketException ex) {
            ex.printStackTrace();
        }
        return ip;
    }

    /**
     * On Android 8.0 and later, a value is read only when the name from getDeviceName matches one
     * of the two names listed here; every other device gets an empty string. Earlier versions ask
     * TelephonyManager for the device ID, which needs the phone-state permission.
     */
    public static String getIMEI(Context context) {
        String deviceID = "";
        // Because getDeviceName usually returns the manufacturer, this test compares the
        // lowercased manufacturer, or a model that starts with it, against the two names.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            String deviceName = getDeviceName(context);
            if (deviceName.toLowerCase().equals("sunmi") || deviceName.toLowerCase().equals("mobiwire")) {
                deviceID = TelephonyInfo.getInstance(context).getImsiSIM1();
            }
            Log.d("Log", "IMEI :------- " + deviceID);

        } else {
            deviceID = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
        }
        PrintLog("AppConstants", "IMEI : " + deviceID);
        return deviceID;
    }

    /**
     * Loads stations from the database on the first call and returns that same list on every later
     * call. Database changes made after the first load are not seen until the process restarts. If
     * getStationsData returns null, the field stays null and the next call queries again.
     */
    public static ArrayList<Station> getStations(Context context) {
        if (stationArrayList == null) {
            stationArrayList = new ArrayList<>();
            DBHelper dbHelper = new DBHelper(context);
            stationArrayList = dbHelper.getStationsData();
        }
        return stationArrayList;

    }

    /**
     * Labels and widths for printed receipts. Each _LENGTH value sits beside the label of the same
     * name.
     */
    public static class PRINTING {
        public static final String DUPLICATE_COPY = "Duplicate Copy";
        public static final String ORIGINAL_COPY = "Original Copy";
        public static final int FORMAT1 = 1;
        public static final int FORMAT2 = 2;
        public static final int FORMAT3 = 3;
        public static final String MESSAGE = "*** Thank You ***";
        public static final String TAX_INVOICE = "TAX INVOICE";
        public static final String ITEM = "Item";
        public static final String UOM = "UOM";
        public static final String QUANTITY = "Qty";
        public static final String RATE = "Rate";
        public static final String AMOUNT = "Amount";
        public static final String DISCOUNT = "DISC";
        public static final String RATE_AFTER_DISCOUNT = "RAD";
        public static final String GST = "GST%";
        public static final String CGST = "CGST";
        public static final String CESS = "CESS%";
        public static final String SGST = "SGST";
        public static final String TOTAL = "TOTAL";
        public static final String CESS_TAX_DETAILS = "CESS";
        public static final String HSN = "HSN";
        /**
         * The item, UOM, quantity, rate and amount widths add up to 11 + 3 + 3 + 7 + 8 = 32, the
         * same as MESSAGE_LENGTH_SCRIPT_57.
         */
        public static final int ITEM_LENGTH = 11;
        public static final int UOM_LENGTH = 3;
        public static final int QUANTITY_LENGTH = 3;
        public static final int RATE_LENGTH = 7;
        public static final int RAD_LENGTH = 6;
        public static final int AMOUNT_LENGTH = 8;
        public static final int DISCOUNT_LENGTH = 5;
        public static final int PERCENTAGE_LENGTH = 5;
        public static final int GST_LENGTH = 5;
        public static final int CESS_LENGTH = 5;
        public static final int TAX_RATE_LENGTH = 8;
        public static final int TAX_AMOUNT_LENGTH = 8;
        public static final int CGST_TAX_LENGTH = 9;
        public static final int SGST_TAX_LENGTH = 9;
        public static final int CESS_TAX_LENGTH = 9;
        public static final int HSN_LENGTH = 3;
        public static final int ITEM_LENGTH_SCRIPT_80 = 14;
        public static final int TAX_AMOUNT_LENGTH_SCRIPT_80 = 10;
        public static final int CGST_TAX_LENGTH_SCRIPT_80 = 14;
        public static final int SGST_TAX_LENGTH_SCRIPT_80 = 14;
        public static final int CESS_TAX_LENGTH_SCRIPT_80 = 14;
        public static final int HSN_LENGTH_SCRIPT_80 = 8;
        /**
         * The script-80 line width of 64 is twice the 32 used for the other two message widths.
         */
        public static final int MESSAGE_LENGTH_WO_COMMAND = 32;
        public static final int MESSAGE_LENGTH_SCRIPT_57 = 32;
        public static final int MESSAGE_LENGTH_SCRIPT_80 = 64;
    }

}
