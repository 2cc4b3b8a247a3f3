package com.fx.http;

import android.content.Context;

import com.squareup.okhttp.HttpUrl;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;

/**
 * One OkHttp client for the app; requests go out through the JVM's proxy settings and
 * name the app in their User-Agent.
 */
public class HttpClientProvider {

	private static final OkHttpClient CLIENT = new OkHttpClient();
	private static String userAgent = "okhttp";

	public static void setContext(Context context) {
		userAgent = context.getPackageName();
	}

	public static RequestBuilder newRequest() {
		return new RequestBuilder();
	}

	public static class RequestBuilder {

		private HttpUrl.Builder url;

		public RequestBuilder url(String url) {
			this.url = HttpUrl.parse(url).newBuilder();
			return this;
		}

		/** Adds a query parameter. */
		public RequestBuilder addParam(String name, String value) {
			url.addQueryParameter(name, value);
			return this;
		}

		public RequestBuilder param(String name, long value) {
			return addParam(name, String.valueOf(value));
		}

		public HttpRequest build() {
			return new HttpRequest(new Request.Builder().url(url.build())
					.header("User-Agent", userAgent).build());
		}
	}

	public static class HttpRequest {

		private final Request request;

		HttpRequest(Request request) {
			this.request = request;
		}

		/** Runs the request on OkHttp's threads; the callback is called there too. */
		public void enqueue(JsonCallback<?> callback) {
			CLIENT.newCall(request).enqueue(callback);
		}
	}
}
