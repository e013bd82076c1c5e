/*
 * Shows the login screen through data binding. It creates a new LoginViewModel on every onCreate
 * and gives it this activity as its context once the bindings have been flushed. attachBaseContext
 * wraps the base context with ViewPump, so layout inflation passes through its interceptors.
 */
package com.midavel.otappbus.service.activity;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.midavel.otappbus.R;
import com.midavel.otappbus.databinding.ActivityLoginBinding;
import com.midavel.otappbus.viewmodel.LoginViewModel;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

public class LoginActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityLoginBinding activityLoginBinding = DataBindingUtil.setContentView(this, R.layout.activity_login);
        LoginViewModel loginViewModel = new LoginViewModel();
        activityLoginBinding.setViewModel(loginViewModel);
        activityLoginBinding.executePendingBindings();
        // The context is set on the instance read back from the binding, which is the same object
        // set two lines above.
        activityLoginBinding.getViewModel().setContext(this);
    }



    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }
}
