package com.fx.app.jikem.ui;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class DetailWebViewClient extends WebViewClient {

    final ZhiDetailView owner;
    DetailWebViewClient(ZhiDetailView view){
        owner = view;
    }

    @Override
    public void onLoadResource(WebView view, String url) {
        super.onLoadResource(view, url);
    }

    /**
     * Once the page is ready, the current model is pushed; after that, setModel pushes new models
     * itself.
     */
    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        owner.loadModel();
        owner.loaded = true;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url.startsWith("http") || url.startsWith("javascript:")){
            view.loadUrl(url);
        }
        // Web and script URLs are loaded here; returning true for every URL keeps the WebView from
        // following any other link on its own.
        return true;
    }
}
