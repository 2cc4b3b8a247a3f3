/*
 * Layout holding a WebView and a progress bar, found by id among its own children, that loads
 * pages in place. The first loadUrl sets up the WebView and attaches BrowseWebViewClient and
 * BrowseChromeClient, which call back into onLoadStarted, setProgressValue and onLoadFinished to
 * show and hide the bar. The back key closes the whole view instead of going back in history.
 * close either runs the action from setOnClose or removes the view from its parent.
 */
package com.fx.app.geeklock.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.fx.app.jikem.R;

/**
 * 简单的Webview
 */
public class WebBrowse extends RelativeLayout {
    private WebView webView;
    private ProgressBar progressBar;

    private Runnable closeAction;

    public WebBrowse(Context context) {
        super(context);
    }

    public WebBrowse(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WebBrowse(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private void initViews() {
        setFocusable(true);
        setClickable(true);
        setBackgroundResource(R.color.pure_white);

        // Both views must already be children, for example from an inflated layout, before the
        // first loadUrl.
        progressBar = (ProgressBar) findViewById(R.id.web_process_bar);
        webView = (WebView) findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        //不支持手势缩放
        webView.getSettings().setSupportZoom(false);
        webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        webView.setHorizontalScrollBarEnabled(false);
        webView.setHorizontalScrollbarOverlay(false);
        webView.setWebViewClient(new BrowseWebViewClient(this));
        webView.setWebChromeClient(new BrowseChromeClient(this));

    }

    final void onLoadStarted() {
        // Uses 1 rather than 0 so the bar appears as soon as loading begins.
        setProgressValue(1);
    }

    final void onLoadFinished() {
        setProgressValue(100);
    }

    final void setProgressValue(int progress) {
        progressBar.setProgress(progress);
        // 0 and 100 both hide the bar; any value in between shows it.
        progressBar.setVisibility((progress == 100 || progress == 0) ? View.GONE : View.VISIBLE);
    }

    public void close() {
        if (closeAction == null) {
            ((ViewGroup) getParent()).removeView(this);
        } else {
            closeAction.run();
        }
    }

    public void loadUrl(String url) {
        // Views are set up on the first load only.
        if (webView == null) {
            initViews();
        }
        webView.loadUrl(url);
    }

    /**
     * Returns false when there is no history, leaving the back action to the caller. loadUrl must
     * have run first, since webView is set only there.
     */
    public boolean goBack() {
        if (webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    public WebView getWebView() {
        return webView;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            close();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void setOnClose(Runnable runnable) {
        this.closeAction = runnable;
    }
}
