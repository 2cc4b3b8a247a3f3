/*
 * Relays page-load progress from the WebView to the WebBrowse that owns it, which moves its
 * progress bar.
 */
package com.fx.app.geeklock.widget;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class BrowseChromeClient extends WebChromeClient {
	final WebBrowse browse;
	BrowseChromeClient(WebBrowse browse){
		this.browse = browse;
	}
	
	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		super.onProgressChanged(view, newProgress);
		// newProgress runs from 0 to 100, and at 100 WebBrowse hides the bar.
		browse.setProgressValue(newProgress);
	}
	
	@Override
	public void onReceivedTitle(WebView view, String title) {
		super.onReceivedTitle(view, title);
	}
}
