// Stand-in for the yzsbaseactivitylib YzsBaseWebFragment (not served); written from this app's calls.
package com.yzs.yzsbaseactivitylib.yzsbase;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * A fragment whose whole content is a WebView; subclasses open a page with initWeb from initLogic.
 */
public abstract class YzsBaseWebFragment extends YzsBaseFragment {
    protected WebView mWebView;

    @Override
    protected int getLayoutRes() {
        return 0;
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container) {
        mWebView = new WebView(inflater.getContext());
        mWebView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return mWebView;
    }

    /**
     * Loads url in the WebView; links it follows open in the same WebView.
     */
    protected void initWeb(String url) {
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.loadUrl(url);
    }
}
