/*
 * Screen that shows a bundled image of the equipment in a WebView under a title bar with a back
 * icon. onCreate runs the base setup, then initWebView configures the view and loads the asset.
 */
package com.zalriro.squashspark.spark;

import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.zalriro.squashspark.R;
import com.zalriro.squashspark.base.activity.BaseActivity;

public class AboutEquipmentActivity extends BaseActivity{
    @Override
    protected int getLayoutId() {
        return R.layout.activity_about_equipment;
    }

    @BindView(R.id.webview)
    WebView webview;

    /**
     * Expects webview to be bound already. The mixed-content setting is applied only on API 21 and
     * later, because that setter does not exist on older releases.
     */
    protected void initWebView() {
        initTitleBar(getString(R.string.about_equipment_title),
                R.drawable.ic_back, 0);
        if(Build.VERSION.SDK_INT >= 21){
            WebSettings set = webview.getSettings();
            set.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        webview.loadUrl("file:///android_asset/func_des.png");
        WebSettings settings = webview.getSettings();
        settings.setJavaScriptEnabled(true);
        // Together with overview mode, a wide viewport scales the image out to fit the screen
        // width instead of showing it at full pixel size.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view,
                                           SslErrorHandler handler,
                                           SslError error) {
                // Cancelling the handler aborts any page that reports an SSL error rather than
                // continuing the load.
                handler.cancel();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must follow super.onCreate, because initWebView dereferences webview and would throw
        // while that field is still null.
        initWebView();
    }
}
