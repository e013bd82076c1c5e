/*
 * Screen where the stored agent changes a password. A submit click runs isValidInfo, which reads
 * and checks the three fields. Only then does resetPassword run: it hashes the old and new
 * passwords, builds two keyed digests from the agent and owner ids, the hashed passwords, the
 * device values and the auth key, and sends everything through one Retrofit call. The result is
 * handled in one of three ways: success clears stored agents and restarts at login, status 405
 * also clears standing buses and saved credentials, and any other status shows the server message.
 * Location callbacks overwrite sLatitude and sLongitude, which feed both the API-key digest and
 * the request.
 */
package com.midavel.otappbus.service.activity;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.maps.model.LatLng;
import com.midavel.otappbus.R;
import com.midavel.otappbus.service.callback.GetLocationResponse;
import com.midavel.otappbus.service.db.DBHelper;
import com.midavel.otappbus.service.helper.AppConstants;
import com.midavel.otappbus.service.helper.AppLocationManager;
import com.midavel.otappbus.service.model.AccessRoles;
import com.midavel.otappbus.service.model.ChangePasswordResponse;
import com.midavel.otappbus.service.repository.Async.Impl.OtappApiInstance;
import com.midavel.otappbus.service.repository.Async.Interface.OtappApiService;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.io.UnsupportedEncodingException;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;
import java.util.regex.Pattern;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Also receives coordinates from the platform location listener and from the app's own
 * GetLocationResponse callback.
 */
public class ChangePasswordActivity extends AppCompatActivity implements LocationListener,GetLocationResponse{

    private static final String TAG = "Log";

    @BindView(R.id.editTextOldPassword)
    EditText editTextOldPassword;
    @BindView(R.id.editTextNewPassword)
    EditText editTextPassword;
    @BindView(R.id.editTextConfirmPassword)
    EditText editTextConfirmPassword;
    @BindView(R.id.textViewSubmit)
    TextView textViewSubmit;
    @BindView(R.id.textViewScreenTitle)
    TextView textViewScreenTitle;
    @BindView(R.id.imageViewBack)
    ImageView imageViewBack;

    @BindString(R.string.vm_blank_password)
    String sBlankPassword;

    @BindString(R.string.vm_blank_c_password)
    String sBlankConfirmPassword;

    @BindString(R.string.vm_pass_confirm_pass_not_match)
    String sPasswordNotMatch;

    @BindString(R.string.vm_password_format)
    String sPasswordFormat;

    @BindString(R.string.Loading)
    String sLoading;

    @BindString(R.string.change_password)
    String change_password;

    @BindString(R.string.no_internet_connection)
    String sNoInternet;

    private ProgressDialog progressDialog;


    /**
     * Filled by isValidInfo from the trimmed field text, then replaced in place by its hashed form
     * during resetPassword.
     */
    private String sNewPassword;
    private String sOldPassword;
    private String sConfirmPassword;
    private String sIMEI;
    private String sIP;
    private String sAppVersion = AppConstants.Status.APP_VERSION_API;
    /**
     * Stay "0.0" until onLocationChanged or setLocationResponse stores a real fix, and that text
     * goes into the API-key digest and the request as is.
     */
    private String sLatitude = "0.0";
    private String sLongitude = "0.0";
    private String sLanguage = AppConstants.Status.LANGUAGE;
    private String sEmail;
    /**
     * Read once in onCreate and reused for every hash, digest and request field on this screen.
     */
    private int AuthKey;
    /**
     * Rebuilt on every submit from the device and location values current at that moment.
     */
    private String sApiKey;

    private DBHelper dbHelper;
    private AccessRoles agent;
    private LocationManager locationManager;
    private AppLocationManager appLocationManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        // Must run right after setContentView, because every @BindView field stays null until it
        // does and the next line already uses one.
        ButterKnife.bind(this);
        imageViewBack.setVisibility(View.VISIBLE);
        textViewScreenTitle.setText(change_password);
        dbHelper = new DBHelper(this);
        agent = dbHelper.getAllAccessRoles();
        // Device id, local IP and auth key are taken once per activity creation, so a network
        // change during the screen's lifetime is not reflected in requests.
        sIMEI = AppConstants.getIMEI(this);
        sIP = AppConstants.getLocalIpAddress();
        AuthKey = AppConstants.getAuthKey();
    }

    @OnClick(R.id.imageViewBack)
    void onBack(){
        finish();
    }

    @OnClick(R.id.textViewSubmit)
    void onResetPassword(){
        // isValidInfo has to come first: it is what loads sNewPassword and sOldPassword, which
        // resetPassword then hashes.
        if(isValidInfo()){
         resetPassword();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.d(TAG,"Language : " + Locale.getDefault().getDisplayLanguage());
        // Compares the language name as displayed in the current default locale, so a French
        // device yields something like "français" and triggers the redirect to the system locale
        // settings.
        if (!Locale.getDefault().getDisplayLanguage().equals("English")) {
            Toast.makeText(this, "This app supports only english language, Please select english language", Toast.LENGTH_SHORT).show();
            // Changes the default locale only for this process; the system language is left to the
            // user in the settings screen opened next.
            Locale.setDefault(Locale.ENGLISH);
            Intent intent = new Intent(Settings.ACTION_LOCALE_SETTINGS);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
    }

    private void resetPassword() {
        // Without a connection no hashing or request happens and only the no-internet message is
        // shown.
        if(AppConstants.isConnected(this)){
            showProgress();
            // The local copy ends up as MD5(SHA1(plain)) and goes into both digests, while the
            // field sNewPassword ends up as SHA1(plain) and is sent as the password parameter.
            String newPassword = sNewPassword;
            try {
                // Old password: SHA1 -> SHA512 -> SHA512 -> MD5, then keyed with the auth key
                sOldPassword = AppConstants.SHA.SHA1(sOldPassword);
                sOldPassword = AppConstants.SHA.SHA512(sOldPassword);
                sOldPassword = AppConstants.SHA.SHA512(sOldPassword);
                sOldPassword = AppConstants.SHA.MD5(sOldPassword);
                // If any hash step throws, the stack trace is printed and the variables keep
                // whatever partially hashed value they had reached.
                sOldPassword = AppConstants.SHA.calculateHash(AuthKey,sOldPassword);

                newPassword = AppConstants.SHA.SHA1(newPassword);
                newPassword = AppConstants.SHA.MD5(newPassword);
                AppConstants.getRandomString(4);
                AppConstants.getRandomString(4);
                sNewPassword = AppConstants.SHA.SHA1(sNewPassword);

            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

            String sqString = null;
            try {
                StringBuilder sbSql=new StringBuilder();
                // The order of appends is part of the digest input, so reordering or inserting a
                // value changes the resulting param string.
                sbSql.append(agent.getsAgentId())
                        .append(AppConstants.Status.OWNER_ID)
                        .append(newPassword)
                        .append(sOldPassword)
                        .append(AuthKey)
                        .append("p@5wd");
                sqString = sbSql.toString();
                // Same chain as the API key below: SHA-512, then MD5, then keyed with AuthKey.
                sqString = AppConstants.SHA.SHA512(sqString);
                sqString = AppConstants.SHA.MD5(sqString);
                sqString = AppConstants.SHA.calculateHash(AuthKey,sqString);
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

            try {
                StringBuilder sbSql=new StringBuilder();
                // Includes the current coordinates, IP and device id, so the key differs between
                // submits whenever a location callback has run in between.
                sbSql.append(AppConstants.Status.OWNER_ID)
                        .append(agent.getsAgentId())
                        .append(newPassword)
                        .append(sOldPassword)
                        .append(sIMEI)
                        .append(sLatitude)
                        .append(sLongitude)
                        .append(sIP)
                        .append(AuthKey)
                        .append(AppConstants.Status.FROM)
                        .append(AppConstants.Status.PLATFORM)
                        .append(AppConstants.Status.LANGUAGE)
                        .append("p2wD");
                sApiKey = sbSql.toString();
                sApiKey = AppConstants.SHA.SHA512(sApiKey);
                sApiKey = AppConstants.SHA.MD5(sApiKey);
                sApiKey = AppConstants.SHA.calculateHash(AuthKey,sApiKey);
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }


            String param =sqString;

            Log.d(TAG,"owner_id : " + AppConstants.Status.OWNER_ID);
            Log.d(TAG,"agent_id : " + agent.getsAgentId());
            Log.d(TAG,"imei : " + sIMEI);
            Log.d(TAG,"lat : " + sLatitude);
            Log.d(TAG,"long : " + sLongitude);
            Log.d(TAG,"ip : " + sIP);
            Log.d(TAG,"app_ver : " + sAppVersion);
            Log.d(TAG,"sLanguage : " + sLanguage);
            Log.d(TAG,"FROM : " + AppConstants.Status.FROM);

            // A new service proxy is created on every submit from the shared Retrofit instance.
            OtappApiService services = OtappApiInstance.getRetrofitInstance().create(
                    OtappApiService.class);

            // The transaction password screen sends the new password as tpswd and pswd and the
            // login password as lpswd.
            Call<ChangePasswordResponse> profileCall = isTransactionPassword() ? services.changeTransactionPassword(
                    param,AppConstants.Status.OWNER_ID,agent.getsAgentId(),String.valueOf(AuthKey),sNewPassword,sNewPassword,
                    sOldPassword,sIMEI,sLatitude,sLongitude,sIP,sApiKey,sAppVersion,sLanguage,AppConstants.Status.PLATFORM,
                    AppConstants.Status.FROM
            ) : services.changePassword(
                    param,AppConstants.Status.OWNER_ID,agent.getsAgentId(),String.valueOf(AuthKey),sNewPassword,
                    sOldPassword,sIMEI,sLatitude,sLongitude,sIP,sApiKey,sAppVersion,sLanguage,AppConstants.Status.PLATFORM,
                    AppConstants.Status.FROM
            );

            Log.d(TAG,"URL : " + profileCall.request().url());
            // The callback runs after the request completes, and both paths close the progress
            // dialog before showing any toast.
            profileCall.enqueue(new Callback<ChangePasswordResponse>() {
                @Override
                public void onResponse(Call<ChangePasswordResponse> call,
                                       Response<ChangePasswordResponse> response) {
                    hideProgress();
                    // Retrofit leaves body() null for non-2xx responses or an empty body, so only
                    // the HTTP code is shown and no status check is attempted.
                    if(response.body() == null){
                        Toast.makeText(getApplicationContext(), "Error " + response.code(), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if(response.body().getStatus() == AppConstants.Status.SUCCESS){
                        Toast.makeText(getApplicationContext(),response.body().getMessage(),Toast.LENGTH_SHORT).show();
                        onSuccess();
                    } else if(response.body().getStatus() == 405) {
                        // Session no longer valid: clear local data and return to login
                        Toast.makeText(ChangePasswordActivity.this,""+response.body().getMessage(),Toast.LENGTH_SHORT).show();
                        dbHelper.deleteAllAgents();
                        dbHelper.deleteAllStandingBuses();
                        AppConstants.Preferences.setStringPreferences(getApplicationContext(), AppConstants.Keys.LOGIN_USERNAME,null);
                        AppConstants.Preferences.setStringPreferences(getApplicationContext(), AppConstants.Keys.LOGIN_PASSWORD,null);
                        Intent goToLoginPage = new Intent(getApplicationContext(), LoginActivity.class);
                        goToLoginPage.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                        // Unlike the success path, this does not call finish, so this screen stays
                        // below the login screen in the new task.
                        startActivity(goToLoginPage);
                    }
                    else{
                        Toast.makeText(getApplicationContext(),response.body().getMessage(),Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<ChangePasswordResponse> call, Throwable t) {
                    hideProgress();
                    Toast.makeText(getApplicationContext(), "Error " + t.getMessage(), Toast.LENGTH_SHORT).show();
                }

            });
        } else {
            onResponseError(sNoInternet);
        }

    }

    /**
     * Selects which endpoint resetPassword calls; here it always picks changePassword.
     */
    boolean isTransactionPassword() {
        return false;
    }

    private void onSuccess() {
        // Stored agents are removed so the next login starts without the old record, and
        // CLEAR_TASK drops every screen below.
        dbHelper.deleteAllAgents();
        Intent intent = new Intent(this,LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK|Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }

    /**
     * Returns true only when the trimmed new and old passwords are each at least 4 characters and
     * the confirmation equals the new password. On failure it sets an error on each offending
     * field. Example: new "abcd", old "xyz", confirm "abcd" fails only on the old password's
     * length, so only that field is marked.
     */
    private boolean isValidInfo() {
        sNewPassword = editTextPassword.getText().toString().trim();
        sOldPassword = editTextOldPassword.getText().toString().trim();
        sConfirmPassword = editTextConfirmPassword.getText().toString().trim();

        boolean custome_validation=true;

        Pattern pattern = Pattern.compile(AppConstants.Formats.PASSWORD_PATTERN);
        pattern.matcher(sNewPassword);
        pattern.matcher(sOldPassword);

        if (!(sNewPassword.length() >= 4 && sOldPassword.length() >= 4 && sConfirmPassword.equals(sNewPassword)))
        {
            custome_validation=false;
            // A blank confirmation gets the blank message and a non-blank mismatch gets the
            // mismatch message; these two errors never appear together.
            if((sConfirmPassword.equals("")))
            {
                editTextConfirmPassword.setError(sBlankConfirmPassword);
                editTextConfirmPassword.requestFocus();
                editTextConfirmPassword.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                        // The watcher stores the untrimmed text, and it compares against
                        // sNewPassword as last read or typed, so editing the new password changes
                        // what counts as a match.
                        sConfirmPassword = charSequence.toString();
                        if (sConfirmPassword.equals("")) {
                            editTextConfirmPassword.setError(sBlankConfirmPassword);
                        } else {
                            editTextConfirmPassword.setError(null);
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable editable) {

                    }
                });
            }
            else if(!(sConfirmPassword.equals(sNewPassword)))
            {
                editTextConfirmPassword.setError(sPasswordNotMatch);
                editTextConfirmPassword.requestFocus();
                editTextConfirmPassword.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                        sConfirmPassword = charSequence.toString();
                        if (!sConfirmPassword.equals(sNewPassword)) {
                            editTextConfirmPassword.setError(sPasswordNotMatch);
                        } else {
                            editTextConfirmPassword.setError(null);
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable editable) {

                    }
                });
            }

            // The length checks run after the confirmation check, so when several fields fail,
            // focus ends on the last one flagged, which is the old password if it is short.
            if((sNewPassword.length()<4))
            {
                editTextPassword.setError(sPasswordFormat);
                editTextPassword.requestFocus();
                editTextPassword.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                        // Keeps sNewPassword in step with the field while the user types;
                        // isValidInfo reads the field again on the next submit anyway.
                        sNewPassword = charSequence.toString();
                        Pattern pattern = Pattern.compile(AppConstants.Formats.PASSWORD_PATTERN);
                        pattern.matcher(sNewPassword);

                        if (sNewPassword.length() < 4) {
                            editTextPassword.setError(sPasswordFormat);
                        } else {
                            editTextPassword.setError(null);
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable editable) {

                    }
                });
            }

            if((sOldPassword.length()<4))
            {
                editTextOldPassword.setError(sPasswordFormat);
                editTextOldPassword.requestFocus();
                editTextOldPassword.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                        sOldPassword = charSequence.toString();
                        Pattern pattern = Pattern.compile(AppConstants.Formats.PASSWORD_PATTERN);
                        pattern.matcher(sOldPassword);

                        if (sOldPassword.length() < 4) {
                            editTextOldPassword.setError(sPasswordFormat);
                        } else {
                            editTextOldPassword.setError(null);
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable editable) {

                    }
                });
            }
        }

        return custome_validation;
    }

    /**
     * Closes any progress dialog before the message, so it can be called whether or not a request
     * was started.
     */
    public void onResponseError(String msg) {
        hideProgress();
        Toast.makeText(this,msg,Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onLocationChanged(Location location) {
        Double currentLatitude = location.getLatitude();
        Double currentLongitude = location.getLongitude();
        // Converted to text because the coordinates are sent and hashed as strings.
        sLatitude = String.valueOf(currentLatitude);
        sLongitude = String.valueOf(currentLongitude);
    }

    @Override
    public void onStatusChanged(String s, int i, Bundle bundle) {
        // Returns only when both fine and coarse permission are denied; with either one granted it
        // asks for GPS updates every 5000 ms or 5 m.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) !=
                PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 5000,
                5, this);
    }

    @Override
    public void onProviderEnabled(String s) {

    }

    @Override
    public void onProviderDisabled(String s) {

    }


    @Override
    public void setLocationResponse(LatLng latLng) {
        // Stores the coordinates for the next submit, then stops the app's location manager once a
        // fix has arrived.
        sLatitude = String.valueOf(latLng.latitude);
        sLongitude = String.valueOf(latLng.longitude);
        if(latLng != null){
            appLocationManager.stopLocationManager();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The progress dialog is shared through AppConstants, so it is closed whenever this screen
        // leaves the foreground rather than left showing.
        AppConstants.closeProgressDialog();
    }

    private void showProgress(){
        // Guards against opening a second dialog while one from an earlier request is still
        // showing.
        if(!AppConstants.isProgressDialogShowing()){
            AppConstants.showProgressDialog(this);
        }
    }

    private void hideProgress(){
        AppConstants.closeProgressDialog();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context so views inflated by this activity pass through ViewPump's
        // interceptors.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }
}
