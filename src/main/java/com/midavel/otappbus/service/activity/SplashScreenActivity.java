/*
 * Splash screen that inflates its layout through data binding, hands a SplashViewModel to the
 * layout and asks that model to check permissions straight away. When a permission result arrives
 * with the model's request code, it moves on to the model's time check. The base context is
 * wrapped by ViewPump so view inflation goes through its interceptors.
 */
package com.midavel.otappbus.service.activity;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.midavel.otappbus.R;
import com.midavel.otappbus.databinding.ActivitySplashScreenBinding;
import com.midavel.otappbus.viewmodel.SplashViewModel;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

public class SplashScreenActivity extends AppCompatActivity {

    private SplashViewModel splashViewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivitySplashScreenBinding activitySplashScreenBinding = DataBindingUtil.setContentView(this, R.layout.activity_splash_screen);
        // The view model receives this activity, so it can trigger permission requests whose
        // result comes back to onRequestPermissionsResult below.
        splashViewModel = new SplashViewModel(this);
        activitySplashScreenBinding.setViewModel(splashViewModel);
        splashViewModel.checkPermission();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only results for request code 1111 continue the flow; grantResults is not inspected, so
        // checkTime runs whether or not the permissions were granted.
        if (requestCode == 1111) {
            splashViewModel.checkTime();
        }
    }

    /**
     * ViewPump has to wrap the context before the activity inflates any view, which is why this
     * happens in attachBaseContext rather than in onCreate.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }
}
