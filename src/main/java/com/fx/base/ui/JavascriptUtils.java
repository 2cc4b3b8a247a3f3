package com.fx.base.ui;

import android.webkit.ValueCallback;
import android.webkit.WebView;

import com.fx.base.AndroidVersion;

public class JavascriptUtils {

	/**
	 * Runs the script in the page. Before KitKat there is no evaluateJavascript, so the script
	 * goes through a javascript: URL and the callback gets no result.
	 */
	public static void evaluate(WebView webView, String script, ValueCallback<String> callback) {
		if (AndroidVersion.isAtLeastKitKat()) {
			webView.evaluateJavascript(script, callback);
		} else {
			webView.loadUrl("javascript:" + script);
		}
	}
}
