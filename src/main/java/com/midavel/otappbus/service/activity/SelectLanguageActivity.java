/*
 * Lets the user choose English or Swahili, then routes to the next screen. Picking a spinner item
 * updates this activity's resource locale. Submit or Back saves the choice in preferences and
 * opens HomeActivity or LoginActivity, depending on the access roles loaded in onCreate and the
 * stored login date and status. On every resume it also checks the default locale and opens system
 * language settings when that locale is not English.
 */
package com.midavel.otappbus.service.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.midavel.otappbus.R;
import com.midavel.otappbus.service.db.DBHelper;
import com.midavel.otappbus.service.helper.AppConstants;
import com.midavel.otappbus.service.model.AccessRoles;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

public class SelectLanguageActivity extends AppCompatActivity {

    @BindView(R.id.spinnerLanguage)
    Spinner languageSpinner;
    @BindView(R.id.textViewSubmit)
    TextView textViewSubmit;
    /**
     * selectedLanguage is what onSuccess stores; the spinner listener and onBack overwrite it.
     */
    private String currentLanguage = "en", selectedLanguage = "en";
    private ArrayList<String> language;
    private Locale myLocale;
    private DBHelper dbHelper;
    private AccessRoles agent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_language);

        language = new ArrayList<>();
        dbHelper = new DBHelper(getApplicationContext());
        // Read once here; onSuccess routes on this snapshot, so roles written to the database
        // later do not change where it goes.
        agent = dbHelper.getAllAccessRoles();

        ButterKnife.bind(this);

        // The order of these entries matters: the listener maps position 0 to "en" and 1 to "sw",
        // so adding or reordering a language needs the switch changed with it.
        language.add("English");
        language.add("Swahili");

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, language);

        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        languageSpinner.setAdapter(adapter);

        languageSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // A position with no case leaves the language unchanged. Spinner also reports its
                // initial selection once laid out, which applies "en" at start.
                switch (position) {
                    case 0:
                        selectedLanguage = "en";
                        setLocale(selectedLanguage);
                        break;

                    case 1:
                        selectedLanguage = "sw";
                        setLocale(selectedLanguage);
                        break;
                }
            }

            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // ViewPump wraps the base context before the activity uses it, so its interceptors apply
        // to every view this activity inflates.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.d("Log", "Language : " + Locale.getDefault().getDisplayLanguage());
        // getDisplayLanguage() returns the name in the default locale, so this passes only for an
        // English default locale. It runs on every resume, and after the default is set to English
        // below it passes until the system locale is applied again.
        if (!Locale.getDefault().getDisplayLanguage().equals("English")) {
            Toast.makeText(this, "This app supports only english language, Please select english language", Toast.LENGTH_SHORT).show();
            // Changes only the JVM default locale; the device language itself is changed on the
            // settings screen opened next, in its own task.
            Locale.setDefault(Locale.ENGLISH);
            Intent intent = new Intent(Settings.ACTION_LOCALE_SETTINGS);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
    }

    /**
     * Updates this activity's Resources configuration, so strings and layouts loaded afterwards
     * use lang, while views already on screen keep their text. Locale.getDefault is not changed,
     * so the onResume check does not see this choice.
     */
    public void setLocale(String lang) {

        myLocale = new Locale(lang);
        Resources res = getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        Configuration conf = res.getConfiguration();
        conf.locale = myLocale;
        res.updateConfiguration(conf, dm);
        Log.d("Log", "Language : " + lang);
    }

    @OnClick(R.id.textViewSubmit)
    void onSubmit() {
        onSuccess();
    }

    @OnClick(R.id.textViewBack)
    void onBack() {
        // Back discards any spinner choice by forcing English both in resources and in the stored
        // preference before routing.
        selectedLanguage = "en";
        setLocale(selectedLanguage);
        onSuccess();
    }

    /**
     * With no access roles it goes to login. With roles and a LOGIN_HISTORY equal to today's date,
     * LOGIN_STATUS picks home or login. Otherwise it clears the agent and bus tables and the saved
     * credentials, then goes to login. Every branch finishes this activity.
     */
    private void onSuccess() {
        AppConstants.Preferences.setBooleanPreferences(getApplicationContext(),
                AppConstants.Keys.LANGUAGE, true);
        AppConstants.Preferences.setStringPreferences(getApplicationContext(),
                AppConstants.Keys.SELECTED_LANGUAGE, selectedLanguage);
        Log.d("Log", "Count : " + dbHelper.getStationCount());
        if (agent != null) {
            Calendar calendar = Calendar.getInstance();
            SimpleDateFormat sdf = new SimpleDateFormat(AppConstants.Formats.DATE_FORMAT);
            String date = sdf.format(calendar.getTime());
            Log.d("Log", "Date : " + date);
            // The comparison is an exact string match, so LOGIN_HISTORY must have been written
            // with the same DATE_FORMAT; a value saved yesterday no longer matches and sends the
            // flow into the clean-up branch.
            if (date.equals(AppConstants.Preferences.getStringPreference(getApplicationContext(),
                    AppConstants.Keys.LOGIN_HISTORY))) {
                if (AppConstants.Preferences.getBooleanPreference(getApplicationContext(),
                        AppConstants.Keys.LOGIN_STATUS, false)) {
                    Intent intent = new Intent(this, HomeActivity.class);
                    HomeActivity.POSITION = 0;
                    startActivity(intent);
                    finish();
                } else {
                    startActivity(new Intent(SelectLanguageActivity.this, LoginActivity.class));
                    finish();
                }
            } else {
                dbHelper.deleteAllAgents();
                dbHelper.deleteAllStandingBuses();
                dbHelper.deleteAllCargoBuses();
                AppConstants.Preferences.setStringPreferences(getApplicationContext(),
                        AppConstants.Keys.LOGIN_USERNAME,
                        null);
                AppConstants.Preferences.setStringPreferences(getApplicationContext(),
                        AppConstants.Keys.LOGIN_PASSWORD,
                        null);
                startActivity(new Intent(SelectLanguageActivity.this, LoginActivity.class));
                finish();
            }
        } else {
            startActivity(new Intent(SelectLanguageActivity.this, LoginActivity.class));
            finish();
        }
    }
}
