/*
 * A WebView screen: getBundleExtras stores the address and initView hands it to the WebView, so
 * loading depends on the extras having been read first.
 */
package com.altabex.smarthome.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.altabex.smarthome.R;
import com.altabex.smarthome.base.BaseActivity;

/**
 * Shows the page whose address comes in the "load_web_url" extra.
 */
public class WebActivity extends BaseActivity {
    private String url;

    @Override
    protected void getBundleExtras(Bundle extras) {
        super.getBundleExtras(extras);
        // No check is made here; whatever string the extra holds is what initView loads.
        url = extras.getString("load_web_url");
    }

    @Override
    public void initView() {
        super.initView();
        WebView webView = findViewById(R.id.web_view);
        // Links open inside this screen.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(url);
    }

    @Override
    public int getContentViewResId() {
        return R.layout.activity_web;
    }

    @Override
    public boolean showToolBar() {
        return true;
    }
}
