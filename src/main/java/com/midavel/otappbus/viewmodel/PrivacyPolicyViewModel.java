/*
 * Loads a web page into a WebView for the terms and privacy screens, with DOM storage, JavaScript,
 * app cache and automatic image loading enabled. A progress dialog from AppConstants is shown when
 * a page starts loading and closed when it finishes. The inner clients are inner classes so they
 * can reach the enclosing context.
 */
package com.midavel.otappbus.viewmodel;

import android.content.Context;
import android.graphics.Bitmap;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.lifecycle.ViewModel;

import com.midavel.otappbus.service.helper.AppConstants;

public class PrivacyPolicyViewModel extends ViewModel {

    Context context;

    public PrivacyPolicyViewModel(Context context) {
        this.context = context;
    }

    /**
     * Clients and settings are applied before loadUrl so the first page load already uses them and
     * triggers the progress dialog.
     */
    public void loadWebView(WebView webView, String sLink) {
        webView.setWebChromeClient(new MyWebChromeClient());
        webView.setWebViewClient(new MyWebViewClient());
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setAppCacheEnabled(true);
        webView.getSettings().setLoadsImagesAutomatically(true);
        webView.loadUrl(sLink);
    }

    /**
     * Its overrides have empty bodies, so progress, title and touch-icon events are ignored.
     */
    public class MyWebChromeClient extends WebChromeClient {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
        }

        @Override
        public void onReceivedTouchIconUrl(WebView view, String url, boolean precomposed) {
        }
    }

    /**
     * Shows a progress dialog while a page loads.
     */
    public class MyWebViewClient extends WebViewClient {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Checks first so that several page starts, such as redirects, do not open a second
            // dialog.
            if (!AppConstants.isProgressDialogShowing()) {
                AppConstants.showProgressDialog(context);
            }
        }

        @Override
        public void onPageCommitVisible(WebView view, String url) {
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Closes the dialog on every finished page, whatever its outcome.
            AppConstants.closeProgressDialog();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Defers to the default behaviour, so links open inside this WebView.
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onLoadResource(WebView view, String url) {
        }
    }

}
