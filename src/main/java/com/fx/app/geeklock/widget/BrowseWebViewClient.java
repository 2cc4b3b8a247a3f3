/*
 * Keeps every link inside the owning WebBrowse's WebView and tells that WebBrowse when a page
 * starts and finishes loading, so it can show and hide its progress bar.
 */
package com.fx.app.geeklock.widget;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class BrowseWebViewClient extends WebViewClient {
	final WebBrowse browse;
	BrowseWebViewClient(WebBrowse browse){
		this.browse = browse;
	}
	
	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// Loading the URL here and returning true keeps the link in this WebView instead of
		// letting the system hand it to another app.
		view.loadUrl(url);
		return true;
	}
	
	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
		browse.onLoadStarted();
	}
	
	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		browse.onLoadFinished();
	}
	
	@Override
	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
	}
}
