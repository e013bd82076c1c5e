/*
 * Backs the login screen. It collects the user name and password as they are typed, toggles
 * password masking, and on login builds hashed credentials and a checksum from device, location
 * and constant fields. It sends them to OtappBusApiInstance with itself as the LoginCallback.
 * setContext must run before onLogin, the link handlers or the callbacks, because every one of
 * them uses the stored context. setContext also fixes the global language flag that the request
 * sends. On success it writes login data and access flags to preferences, greets the agent, opens
 * HomeActivity with the agent and finishes the login activity.
 */
package com.midavel.otappbus.viewmodel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.ViewModel;

import com.google.android.material.snackbar.Snackbar;
import com.midavel.otappbus.R;
import com.midavel.otappbus.service.activity.HomeActivity;
import com.midavel.otappbus.service.activity.PrivacyPolicyActivity;
import com.midavel.otappbus.service.helper.AppConstants;
import com.midavel.otappbus.service.model.Agent;
import com.midavel.otappbus.service.model.User;
import com.midavel.otappbus.service.repository.OtappBusApiInstance;
import com.midavel.otappbus.view.callback.LoginCallback;

import java.io.UnsupportedEncodingException;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class LoginViewModel extends ViewModel implements LoginCallback {

    private Snackbar snackbar;
    /**
     * True means the next tap on the eye icon reveals the password; it flips on every call to
     * onVisiblePassword.
     */
    private boolean isPasswordVisible = true;
    private Context context;
    private User user;
    /**
     * Latitude and longitude stay "0.0" until setLatLng supplies a fix, and those strings go into
     * both the request and the checksum.
     */
    private String sLatitude = "0.0", sLongitude = "0.0", sTermsCondition = "https://www.ticketing.example/terms-and-condition",
            sPrivacyPolicy = "https://www.ticketing.example/privacy-policy";

    public LoginViewModel() {
        user = new User("", "");
    }

    /**
     * Sets the global AppConstants.Status.LANGUAGE used by the login request. For example, with
     * the language flag set and "en" stored it becomes "0". Any other stored code gives "1". A
     * missing flag or a null stored value falls back to "0".
     */
    public void setContext(Context context) {
        this.context = context;
        boolean isSelectedLanguage = AppConstants.Preferences.getBooleanPreference(context, AppConstants.Keys.LANGUAGE, false);
        if (isSelectedLanguage) {
            String sLanguage = AppConstants.Preferences.getStringPreference(context, AppConstants.Keys.SELECTED_LANGUAGE);
            if (sLanguage != null) {
                if (sLanguage.equals("en")) {
                    AppConstants.Status.LANGUAGE = "0";
                } else {
                    AppConstants.Status.LANGUAGE = "1";
                }
            } else {
                AppConstants.Status.LANGUAGE = "0";
            }
        } else {
            AppConstants.Status.LANGUAGE = "0";
        }
    }

    public void setLatLng(String sLatitude, String sLongitude) {
        this.sLatitude = sLatitude;
        this.sLongitude = sLongitude;
    }

    public void afterUserNameTextChanged(CharSequence charSequence) {
        user.setsUserName(charSequence.toString());
    }

    public void afterPasswordTextChanged(CharSequence charSequence) {
        user.setsPassword(charSequence.toString());
    }

    /**
     * Switches between plain and masked text, then moves the cursor to the end of the current text
     * so editing continues after the last character.
     */
    public void onVisiblePassword(ImageView imageView, EditText editTextPassword) {
        if (isPasswordVisible) {
            imageView.setImageResource(R.drawable.ic_hide);
            isPasswordVisible = false;
            editTextPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            editTextPassword.setSelection(editTextPassword.getText().toString().length());
        } else {
            imageView.setImageResource(R.drawable.ic_view);
            isPasswordVisible = true;
            editTextPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
            editTextPassword.setSelection(editTextPassword.getText().toString().length());
        }
    }

    public void onLogin(View view, EditText editTextUserName, EditText editTextPassword) {
        if (view != null) {
            // Hides the soft keyboard before validating, so a toast or the next screen is not
            // covered by it.
            InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Activity.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        if (user.isInputDataValid(editTextUserName, editTextPassword)) {
            if (AppConstants.isConnected(context)) {
                String sIMEI = AppConstants.getIMEI(context);
                String sIP = AppConstants.getLocalIpAddress();
                // The random key salts the key, password and checksum hashes and is also sent as a
                // parameter, so the same value must be used for all of them within one request.
                int iRandomKey = AppConstants.getAuthKey();
                String sPassword = user.getsPassword();
                String sUserName = user.getsUserName();
                String key = AppConstants.Status.OWNER_ID + iRandomKey + "<login-salt>";
                // The password is hashed three times, with 2, then 4, then the random key as the
                // first argument to calculateHash, and only the final result is sent.
                String pass = AppConstants.SHA.calculateHash(iRandomKey, AppConstants.SHA.calculateHash(4, AppConstants.SHA.calculateHash(2, sPassword)));
                String ownerKey = AppConstants.SHA.calculateHash(iRandomKey, key);
                // Field order matters: the checksum is a hash of this exact concatenation, so
                // reordering, adding or dropping a field changes the value sent.
                String checkSum = sUserName + pass + AppConstants.Status.FROM + AppConstants.Status.PLATFORM + AppConstants.Status.LANGUAGE + sIMEI + sLatitude + sLongitude + sIP + AppConstants.Status.OWNER_ID + iRandomKey + "<checksum-salt>";

                try {
                    // These values overwrite the ones computed above. If a digest algorithm or
                    // encoding is unavailable, checkSum becomes empty while ownerKey keeps its
                    // earlier single calculateHash value.
                    ownerKey = AppConstants.SHA.calculateHash(iRandomKey, AppConstants.SHA.MD5(AppConstants.SHA.SHA512(key)));
                    checkSum = AppConstants.SHA.calculateHash(iRandomKey, AppConstants.SHA.MD5(AppConstants.SHA.SHA512(checkSum)));
                } catch (NoSuchAlgorithmException e) {
                    e.printStackTrace();
                    checkSum = "";
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                    checkSum = "";
                }
                // The request receives this object as its callback, so the result returns through
                // onSuccess or onError below.
                OtappBusApiInstance.getInstance().onLogin(ownerKey, sUserName, pass, AppConstants.Status.OWNER_ID, String.valueOf(iRandomKey), sIMEI, sLatitude, sLongitude, sIP, checkSum, AppConstants.Status.APP_VERSION_API, AppConstants.Status.LANGUAGE, AppConstants.Status.PLATFORM, AppConstants.Status.FROM, this, context);
            } else {
                Toast.makeText(context, R.string.no_internet_connection, Toast.LENGTH_SHORT).show();
            }
        } else {
            // Uses the view's context, so this branch needs a non-null view even though the
            // keyboard step above tolerates null.
            Toast.makeText(view.getContext(), "Enter Valid Details", Toast.LENGTH_SHORT).show();
        }
    }

    public void onForgotPassword(RelativeLayout relativeLayout) {
        // Dismisses any earlier snackbar so repeated taps show only one message; the new one stays
        // until OK is pressed.
        if (snackbar != null) {
            snackbar.dismiss();
        }
        snackbar = Snackbar.make(relativeLayout, R.string.Please_contact_to_your_supervisor, Snackbar.LENGTH_INDEFINITE)
                .setAction(R.string.button_oK, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Reads the field at click time, which is the snackbar created in this
                        // call, since any later call dismisses and replaces it first.
                        snackbar.dismiss();
                    }
                });
        snackbar.setActionTextColor(Color.RED);
        View snackView = snackbar.getView();
        TextView textView = snackView.findViewById(R.id.snackbar_text);
        textView.setTextColor(Color.YELLOW);
        snackbar.show();
    }

    /**
     * Opens PrivacyPolicyActivity with the terms link and a localized title under the "LINK" and
     * "TITLE" extras.
     */
    public void OnTermsConditions() {
        Intent intent = new Intent(context, PrivacyPolicyActivity.class);
        intent.putExtra("LINK", sTermsCondition);
        intent.putExtra("TITLE", context.getString(R.string.terms_conditions));
        context.startActivity(intent);
    }

    public void OnPrivacyPolicy() {
        Intent intent = new Intent(context, PrivacyPolicyActivity.class);
        intent.putExtra("LINK", sPrivacyPolicy);
        intent.putExtra("TITLE", context.getString(R.string.privacy_policy));
        context.startActivity(intent);
    }

    /**
     * Formats the current moment in the default time zone using AppConstants.Formats.DATE_FORMAT;
     * the result is stored as the login history value.
     */
    private String getCurrentDate() {
        Calendar c = Calendar.getInstance();
        SimpleDateFormat df = new SimpleDateFormat(AppConstants.Formats.DATE_FORMAT);
        return df.format(c.getTime());
    }

    @Override
    public void onSuccess(Agent agent) {
        try {
            String sToday = getCurrentDate();
            // All preference writes go through the application context. Any exception here, such
            // as a null access-roles object, only shows an error toast, and the greeting and
            // navigation below still run.
            AppConstants.Preferences.setStringPreferences(context.getApplicationContext(), AppConstants.Keys.LOGIN_USERNAME, user.getsUserName());
            // The password key is written with null rather than with the typed password.
            AppConstants.Preferences.setStringPreferences(context.getApplicationContext(), AppConstants.Keys.LOGIN_PASSWORD, null);
            AppConstants.Preferences.setStringPreferences(context.getApplicationContext(), AppConstants.Keys.LOGIN_HISTORY, sToday);
            // Stores the user name upper-cased, e.g. "agent01" becomes "AGENT01", under the email
            // key.
            AppConstants.Preferences.setStringPreferences(context.getApplicationContext(), AppConstants.Keys.USERS_EMAIL, user.getsUserName().toUpperCase());
            AppConstants.Preferences.setBooleanPreferences(context.getApplicationContext(), AppConstants.Keys.LOGIN_STATUS, true);
            AppConstants.Preferences.setStringPreferences(context.getApplicationContext(), AppConstants.Keys.IS_GRANTED_FOR_STOCK_PRINT, agent.getAccessRoles().getsIsGrantedStockPrint());
            AppConstants.Preferences.setStringPreferences(context.getApplicationContext(), AppConstants.Keys.IS_GRANTED_FOR_STOCK_IN, agent.getAccessRoles().getsIsGrantedStockIn());
            AppConstants.Preferences.setStringPreferences(context.getApplicationContext(), AppConstants.Keys.IS_GRANTED_FOR_STOCK_OUT, agent.getAccessRoles().getsIsGrantedStockOut());
            // Add income and add expenses access is always granted
            AppConstants.Preferences.setStringPreferences(context.getApplicationContext(), AppConstants.Keys.IS_GRANTED_FOR_ADD_INCOME, "1");
            AppConstants.Preferences.setStringPreferences(context.getApplicationContext(), AppConstants.Keys.IS_GRANTED_FOR_ADD_EXPENSES, "1");
        } catch (Exception e) {
            Toast.makeText(context, "Error : " + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
        // This and the following lines run even when the preference writes failed.
        Toast.makeText(context, "Hello " + agent.getsMessage(), Toast.LENGTH_SHORT).show();
        Intent intent = new Intent(context, HomeActivity.class);
        intent.putExtra(AppConstants.IntentKeys.AGENT, agent);
        // The agent travels to HomeActivity as a Parcelable extra. The following finish() removes
        // the login screen from the task, and it requires the context to be an Activity.
        context.startActivity(intent);
        ((Activity) context).finish();
    }

    @Override
    public void onError(String message) {
        // Shows the failure message passed in by the API call unchanged.
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
