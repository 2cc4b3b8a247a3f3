/*
 * OkHttp callback that turns a 2xx body into HttpResult of the subclass's type argument for
 * onSuccess, and sends HTTP errors, malformed JSON and empty bodies to onFailure.
 */
package com.fx.http;

import android.util.Log;

import com.fx.http.model.HttpResult;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Parses the response body into HttpResult of the T the subclass names. Runs on OkHttp's thread.
 * A non-2xx or unparsable answer goes to onFailure.
 */
public abstract class JsonCallback<T> implements Callback {

	private static final Gson GSON = new Gson();

	public abstract void onSuccess(Response response, HttpResult<T> result);

	@Override
	public void onFailure(Request request, IOException e) {
		Log.w("JsonCallback", "request failed: " + request.urlString(), e);
	}

	@Override
	public void onResponse(Response response) throws IOException {
		// On a non-2xx answer the body is closed unread so the connection is released, and the
		// status code, e.g. 404, becomes the failure message.
		if (!response.isSuccessful()) {
			response.body().close();
			onFailure(response.request(), new IOException("HTTP " + response.code()));
			return;
		}
		HttpResult<T> result;
		try {
			result = GSON.fromJson(response.body().string(), resultType());
		} catch (JsonParseException e) {
			onFailure(response.request(), new IOException(e));
			return;
		}
		// Gson gives null for an empty body instead of throwing, so that case needs its own check.
		if (result == null) {
			onFailure(response.request(), new IOException("empty body"));
			return;
		}
		onSuccess(response, result);
	}

	private Type resultType() {
		// T is read from the direct superclass, so a subclass must name a concrete type:
		// JsonCallback<User> parses into HttpResult<User>.
		Type t = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
		return TypeToken.getParameterized(HttpResult.class, t).getType();
	}
}
