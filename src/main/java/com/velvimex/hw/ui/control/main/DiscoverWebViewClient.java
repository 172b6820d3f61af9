/*
 * Keeps each link the discover WebView follows inside that same view by loading it in place.
 */
package com.velvimex.hw.ui.control.main;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class DiscoverWebViewClient extends WebViewClient {
    final DiscoverFragment fragment; // the DiscoverFragment this DiscoverWebViewClient belongs to

    DiscoverWebViewClient(DiscoverFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        // Returning true tells WebView the app handled the navigation itself, through the loadUrl
        // call above.
        return true;
    }
}
