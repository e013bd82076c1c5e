/*
 * Keeps a context set through setContext and shows a short "Success" toast from onSuccess, so
 * setContext must come first.
 */
package com.midavel.otappbus.viewmodel;

import android.content.Context;
import android.widget.Toast;

import androidx.lifecycle.ViewModel;

public class StandingPassengerViewModel extends ViewModel {

    private Context context;

    public StandingPassengerViewModel() {

    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void onSuccess() {
        Toast.makeText(context, "Success", Toast.LENGTH_SHORT).show();
    }
}
