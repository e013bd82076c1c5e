/*
 * Keeps a login's username and password and checks them before sign-in, marking invalid EditText
 * fields with localized messages. The message strings are filled from resources by
 * User_ViewBinding, so they are null until that binding runs. If it has not run, the errors set by
 * isInputDataValid are null, and setError(null) clears an error rather than showing one.
 */
package com.midavel.otappbus.service.model;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import butterknife.BindString;

import com.midavel.otappbus.R;

public class User {
    private String sUserName;
    private String sPassword;

    @BindString(R.string.no_internet_connection)
    String sNoInternet;

    @BindString(R.string.Please_contact_to_your_supervisor)
    String sContactSupervisor;

    @BindString(R.string.enter_username)
    String sInvalidEmail;

    @BindString((R.string.enter_password))
    String sPasswordFormat;

    @BindString(R.string.InvalidCredentials)
    String sInvalidCredentials;

    @BindString(R.string.Loading)
    String sLoading;

    @BindString(R.string.you_need_accept_pp_tc)
    String you_need_accept_pp_tc;

    @BindString(R.string.privacy_policy)
    String privacy_policy;

    @BindString(R.string.terms_conditions)
    String terms_conditions;

    @BindString(R.string.button_oK)
    String button_oK;

    public User(String sUserName, String sPassword) {
        this.sUserName = sUserName;
        this.sPassword = sPassword;
    }

    public String getsUserName() {
        return sUserName;
    }

    public void setsUserName(String sUserName) {
        this.sUserName = sUserName;
    }

    public String getsPassword() {
        return sPassword;
    }

    public void setsPassword(String sPassword) {
        this.sPassword = sPassword;
    }

    /**
     * Returns true only when the stored username is not empty and the stored password has exactly
     * 4 characters: "1234" passes, while "123" or "12345" fails on length. It reads the stored
     * fields, not the EditTexts, so the caller must set them first, and a null username or
     * password throws NullPointerException.
     */
    public boolean isInputDataValid(final EditText editTextUsername, final EditText editTextPassword) {
        boolean isInputDataValid = false;

        if (getsUserName().equals("") || getsPassword().length()!=4) {
            // The password check runs before the username check, so when both fail the username
            // field is the last to request focus and ends up focused.
            if (sPassword.length()!=4) {
                editTextPassword.setError(sPasswordFormat);
                editTextPassword.requestFocus();
                editTextPassword.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        // The error clears only while the typed password text is exactly 4
                        // characters long.
                        if (s.length()!=4) {
                            editTextPassword.setError(sPasswordFormat);
                        } else {
                            editTextPassword.setError(null);
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                });
            }
            // The username error appears when the stored username is empty, and the watcher below
            // re-checks that stored value on each edit to set or clear the error.
            if (getsUserName().equals("")) {
                editTextUsername.setError(sInvalidEmail);
                editTextUsername.requestFocus();
                editTextUsername.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        if (getsUserName().equals("")) {
                            editTextUsername.setError(sInvalidEmail);
                        } else {
                            editTextUsername.setError(null);
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                });
            }

        } else
            isInputDataValid = true;

        return isInputDataValid;
    }
}
