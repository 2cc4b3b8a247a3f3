package com.fx.base;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A group of settings: each key is bound to a field (or setter/getter) of the subclass,
 * stored in {@link #getPreferences(Context)} and reported to the registered ResultCallbacks.
 */
public abstract class ConfigItem {

	protected Context context;
	private final HashMap<String, ConfigField> items = new HashMap<>();
	// copy-on-write: a listener may remove itself while it is being told
	private final CopyOnWriteArrayList<ResultCallback> listeners = new CopyOnWriteArrayList<>();

	protected abstract void registerItems(HashMap<String, ConfigField> items);

	protected abstract void onConfigItemChanged(ConfigField field, String name);

	public Context getContext() {
		return context;
	}

	public SharedPreferences getPreferences(Context context) {
		return PreferenceManager.getDefaultSharedPreferences(context);
	}

	/**
	 * Binds the item's keys to its fields; an item that is a ResultCallback hears its own changes.
	 */
	protected void registerConfig(ConfigItem item) {
		item.items.clear();
		item.registerItems(item.items);
		for (Map.Entry<String, ConfigField> entry : item.items.entrySet()) {
			entry.getValue().key = entry.getKey();
		}
		if (item instanceof ResultCallback) {
			item.addResultListener((ResultCallback) item);
		}
	}

	public ConfigType findConfigType(String key) {
		return items.get(key);
	}

	public void addResultListener(ResultCallback listener) {
		listeners.addIfAbsent(listener);
	}

	public void removeResultListener(ResultCallback listener) {
		listeners.remove(listener);
	}

	public void setConfigValue(ConfigType type, Object value, ResultCallback origin, ResultCallback callback) {
		setConfigValue(context, type, value, origin, callback);
	}

	/**
	 * Sets the value, stores it, then tells every listener but origin, then callback.
	 */
	public void setConfigValue(Context context, ConfigType type, Object value,
			ResultCallback origin, ResultCallback callback) {
		Object held;
		try {
			type.setValue(this, value);
			held = type.getValue(this);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException("config " + type.key, e);
		}
		SharedPreferences.Editor editor = getPreferences(context).edit();
		if (type.valueType == Boolean.class) {
			editor.putBoolean(type.key, (Boolean) held);
		} else if (type.valueType == Integer.class) {
			editor.putInt(type.key, (Integer) held);
		} else if (type.valueType == Float.class) {
			editor.putFloat(type.key, (Float) held);
		} else {
			editor.putString(type.key, (String) held);
		}
		editor.apply();
		onConfigItemChanged(items.get(type.key), type.key);
		for (ResultCallback listener : listeners) {
			if (listener != origin) {
				listener.onResult(this, type.key, held);
			}
		}
		if (callback != null) {
			callback.onResult(this, type.key, held);
		}
	}

	public void clearCache() {
		for (ConfigField field : items.values()) {
			field.clearCache();
		}
	}
}
