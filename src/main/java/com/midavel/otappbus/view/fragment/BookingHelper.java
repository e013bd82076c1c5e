/*
 * Static helpers for the selling tabs: a date picker that shows a day and returns its server form,
 * a country-code adapter built from the stored agent, and hashes built on one AuthKey. getUrlKey
 * and getApiKey derive the request keys, and askTransactionPassword hashes the typed password with
 * the same key. A caller therefore draws AuthKey once and passes it to all three for one request.
 */
package com.midavel.otappbus.view.fragment;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.InputType;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.midavel.otappbus.service.activity.LoginActivity;
import com.midavel.otappbus.service.db.DBHelper;
import com.midavel.otappbus.service.helper.AppConstants;
import com.midavel.otappbus.service.model.AccessRoles;
import com.midavel.otappbus.service.model.CountryCode;

import java.io.UnsupportedEncodingException;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

/**
 * What the three selling tabs share: the transaction password prompt and the forced logout on a
 * 405 answer.
 */
class BookingHelper {

    /**
     * Fixed coordinates are sent as form fields and also mixed into getApiKey, so the values sent
     * and the values hashed always agree.
     */
    static final String LATITUDE = "0.0";
    static final String LONGITUDE = "0.0";

    interface OnDate {
        void onDate(String sDate);
    }

    /**
     * Receives the hashed password, never the typed text. It is not called on cancel, on an empty
     * entry or on a hashing error.
     */
    interface OnTransactionPassword {
        void onTransactionPassword(String sTranPass);
    }

    /**
     * The password goes out hashed as Sign-In hashes the login password, keyed by AuthKey.
     */
    static void askTransactionPassword(final Activity activity, final int AuthKey, String sHint, final String sError, final OnTransactionPassword callback) {
        final EditText editText = new EditText(activity);
        editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        editText.setHint(sHint);
        new AlertDialog.Builder(activity)
                .setView(editText)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // A blank or spaces-only entry shows sError, and the dialog still closes
                        // because the positive button dismisses it, so the user must open the
                        // prompt again.
                        String sPassword = editText.getText().toString().trim();
                        if (sPassword.equals("")) {
                            Toast.makeText(activity, sError, Toast.LENGTH_SHORT).show();
                            return;
                        }
                        try {
                            // Hash chain: SHA1 of the text, then SHA512 of that, then
                            // calculateHash keyed by AuthKey. Any exception is shown as a toast
                            // and does not reach the callback.
                            callback.onTransactionPassword(AppConstants.SHA.calculateHash(AuthKey, AppConstants.SHA.SHA512(AppConstants.SHA.SHA1(sPassword))));
                        } catch (Exception e) {
                            Toast.makeText(activity, e.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    /**
     * Shows the day in textViewDate and returns it in the server's form.
     */
    static String showDate(TextView textViewDate, Calendar calendar) {
        textViewDate.setText(new SimpleDateFormat(AppConstants.Formats.USER_DATE_FORMAT).format(calendar.getTime()));
        return new SimpleDateFormat(AppConstants.Formats.DATE_FORMAT).format(calendar.getTime());
    }

    static void pickDate(Activity activity, final TextView textViewDate, final OnDate onDate) {
        // One Calendar gives the dialog's start day, its minimum date and the picked result, so
        // days before today cannot be chosen. The picked day keeps the current time of day.
        final Calendar newDate = Calendar.getInstance();
        DatePickerDialog datePickerDialog = new DatePickerDialog(activity, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // DatePicker months are zero-based, like Calendar's, so they pass straight
                // through.
                newDate.set(year, monthOfYear, dayOfMonth);
                onDate.onDate(showDate(textViewDate, newDate));
            }
        }, newDate.get(Calendar.YEAR), newDate.get(Calendar.MONTH), newDate.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.getDatePicker().setMinDate(newDate.getTimeInMillis());
        datePickerDialog.show();
    }

    static ArrayAdapter<String> getCountryCodeAdapter(Context context, DBHelper dbHelper) {
        ArrayList<String> countryCodes = new ArrayList<>();
        // Codes keep the order stored with the agent info.
        for (CountryCode countryCode : dbHelper.getAgentInfo().getCountryCodeArrayList()) {
            countryCodes.add(countryCode.getCountryCode());
        }
        return new ArrayAdapter<>(context, android.R.layout.simple_spinner_dropdown_item, countryCodes);
    }

    static String getUrlKey(AccessRoles agent, int AuthKey) {
        try {
            // Agent id, owner id, AuthKey and a fixed trailing string are hashed with SHA512, then
            // MD5, then keyed by AuthKey. Returns null when an algorithm or encoding is missing.
            return AppConstants.SHA.calculateHash(AuthKey, AppConstants.SHA.MD5(AppConstants.SHA.SHA512(agent.getsAgentId() + AppConstants.Status.OWNER_ID + AuthKey + "AUTH_SALT_PLACEHOLDER")));
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The form key: the common fields around the call's own values, in the order the server reads.
     */
    static String getApiKey(Context context, AccessRoles agent, int AuthKey, String sValues) {
        try {
            // Concatenation order: owner id, agent id, sValues, IMEI, the fixed coordinates, local
            // IP, AuthKey, FROM, PLATFORM, LANGUAGE and a fixed trailing string. A call with no
            // values of its own passes an empty sValues.
            return AppConstants.SHA.calculateHash(AuthKey, AppConstants.SHA.MD5(AppConstants.SHA.SHA512(AppConstants.Status.OWNER_ID + agent.getsAgentId() + sValues + AppConstants.getIMEI(context) + LATITUDE + LONGITUDE + AppConstants.getLocalIpAddress() + AuthKey + AppConstants.Status.FROM + AppConstants.Status.PLATFORM + AppConstants.Status.LANGUAGE + "API_KEY_SALT_PLACEHOLDER")));
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Clears the stored agents, the standing buses and the saved username and password, then opens
     * the login screen on a cleared task, so no saved login is left behind.
     */
    static void logout(Activity activity, String sMessage) {
        Toast.makeText(activity, "" + sMessage, Toast.LENGTH_SHORT).show();
        DBHelper dbHelper = new DBHelper(activity);
        dbHelper.deleteAllAgents();
        dbHelper.deleteAllStandingBuses();
        AppConstants.Preferences.setStringPreferences(activity, AppConstants.Keys.LOGIN_USERNAME, null);
        AppConstants.Preferences.setStringPreferences(activity, AppConstants.Keys.LOGIN_PASSWORD, null);
        Intent intent = new Intent(activity, LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }
}
