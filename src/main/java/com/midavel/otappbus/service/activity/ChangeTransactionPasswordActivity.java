package com.midavel.otappbus.service.activity;

import android.os.Bundle;

import com.midavel.otappbus.R;

/**
 * The change password screen for the transaction password: the first field takes the login
 * password, the other two the new transaction password. ButterKnife binds it with
 * ChangePasswordActivity_ViewBinding.
 */
public class ChangeTransactionPasswordActivity extends ChangePasswordActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        textViewScreenTitle.setText(R.string.change_transaction_password);
        editTextOldPassword.setHint(R.string.login_password);
    }

    @Override
    boolean isTransactionPassword() {
        return true;
    }
}
