/*
 * Supplies LoginViewModel to a ViewModelProvider; create builds a new LoginViewModel for any
 * requested class and returns it through an unchecked cast to T.
 */
package com.midavel.otappbus.viewmodel;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.midavel.otappbus.view.callback.LoginCallback;

public class LoginViewModelFactory extends ViewModelProvider.NewInstanceFactory {

    private LoginCallback loginCallback;

    public LoginViewModelFactory(LoginCallback loginCallback) {
        this.loginCallback = loginCallback;
    }

    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        return (T) new LoginViewModel();
    }
}
