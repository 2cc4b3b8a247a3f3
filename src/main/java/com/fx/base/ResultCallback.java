package com.fx.base;

/**
 * Told when a config value has been set: the item, the key and the new value.
 */
public interface ResultCallback {

	void onResult(ConfigItem item, String name, Object value);
}
