/*
 * Displays the privacy statement as a web page in a WebView that ButterKnife binds from the
 * fragment_web layout. The page appears under a privacy_ann title bar with a back icon.
 */
package com.zalriro.squashspark.profile;

import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.zalriro.squashspark.R;
import com.zalriro.squashspark.base.activity.BaseActivity;

/**
 * 隐私声明
 */

public class PracyActivity extends BaseActivity {

    @BindView(R.id.webView)
    WebView webView;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_web;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTitleBar(getString(R.string.privacy_ann), R.drawable.ic_back,0);
        // setMixedContentMode exists only from Lollipop on, so the call is guarded by the SDK
        // check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(0);
        }
        webView.loadUrl("http://www.company.example/appcontent/responsibility?type=35");

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // A wide viewport together with overview mode scales the page to fit the screen width, and
        // JavaScript is turned on for the page's scripts.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any certificate error cancels the load rather than proceeding with it.
                handler.cancel();
            }
        });
    }
}
