/*
 * Shows a web page in the main screen's discover tab. initViews finds the title bar and the
 * WebView. initData then labels the title, reads the current server's web app URL and loads it
 * with JavaScript on. initData uses the views that initViews found, so it depends on initViews
 * having run first.
 */
package com.velvimex.hw.ui.control.main;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.os.Build;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velvimex.hw.app.SessionManager;
import com.velvimex.hw.ui.control.base.BaseFragment;
import com.stareyes.hw.R;

public class DiscoverFragment extends BaseFragment {
    private RelativeLayout titleBar = null;
    private WebView webView = null;
    /**
     * Default address only: initData replaces it with the server's web app URL before anything is
     * loaded.
     */
    private String url = "http://www.baidu.com";

    public static DiscoverFragment newInstance() {
        return new DiscoverFragment();
    }

    @Override
    public void doExit() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.discover_fragment;
    }

    @Override
    protected void initViews() {
        titleBar = (RelativeLayout) getRootView().findViewById(
                R.id.discoverTitleBar);
        webView = (WebView) getRootView().findViewById(R.id.discoverWebView);
    }

    @SuppressLint("SetJavaScriptEnabled")
    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    @Override
    protected void initData() {
        TextView titleText = (TextView) titleBar.findViewById(R.id.titleBarTextView);
        titleText.setText(R.string.kDiscover);
        // MainActivity makes the discover tab visible only when MainPresenter.getTitle returns
        // this same URL as a non-empty string.
        url = SessionManager.getInstance().getServer().getWebAppUrl();
        WebSettings webSet = webView.getSettings();
        webSet.setJavaScriptEnabled(true);
        webSet.setBuiltInZoomControls(false);
        // Without a client, a tapped link can be handed to an external browser;
        // DiscoverWebViewClient keeps navigation inside this view.
        webView.setWebViewClient(new DiscoverWebViewClient(this));
        webView.loadUrl(url);
    }

    @Override
    protected void initListeners() {
    }

}
