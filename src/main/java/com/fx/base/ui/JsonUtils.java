package com.fx.base.ui;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

/**
 * JSON through Gson; field names follow @SerializedName.
 */
public class JsonUtils {

	private static final Gson GSON = new Gson();

	public static String toJson(Object object) {
		return GSON.toJson(object);
	}

	/**
	 * Returns null when the text is not JSON of that shape.
	 */
	public static <T> T fromJson(String json, Class<T> cls) {
		try {
			return GSON.fromJson(json, cls);
		} catch (JsonParseException e) {
			return null;
		}
	}
}
