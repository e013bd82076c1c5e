/*
 * Shows a web page on a screen with a title bar and a back button. The title and the page address
 * both come from the starting Intent's extras under TITLE and LINK, and the bound view model does
 * the loading.
 */
package com.midavel.otappbus.service.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.midavel.otappbus.R;
import com.midavel.otappbus.databinding.ActivityPrivacyPolicyBinding;
import com.midavel.otappbus.viewmodel.PrivacyPolicyViewModel;

public class PrivacyPolicyActivity extends AppCompatActivity {

    private String sUrl = "https://www.ticketing.example/privacy-policy";
    private String sTitle = "";

    @BindView(R.id.textViewScreenTitle)
    public TextView textViewScreenTitle;
    @BindView(R.id.imageViewBack)
    public ImageView imageViewBack;
    @BindView(R.id.webView)
    public WebView webView;

    @BindString(R.string.privacy_policy) String privacy_policy;

    @OnClick(R.id.imageViewBack)
    void onBack() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must run before ButterKnife.bind, because the binding searches the inflated views
        // for the title, back image and WebView and fails if any is missing.
        ActivityPrivacyPolicyBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_privacy_policy);
        binding.setViewModel(new PrivacyPolicyViewModel(this));
        ButterKnife.bind(this);
        // getExtras() is dereferenced directly, so the Intent must carry extras; the initial sUrl
        // value is replaced below by the LINK extra.
        sTitle = getIntent().getExtras().getString("TITLE");
        textViewScreenTitle.setText(sTitle);
        imageViewBack.setVisibility(View.VISIBLE);

        sUrl = getIntent().getExtras().getString("LINK");
        binding.getViewModel().loadWebView(webView, sUrl);
    }
}
