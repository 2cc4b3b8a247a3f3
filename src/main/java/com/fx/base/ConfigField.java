package com.fx.base;

/**
 * The name the config items register their keys under; the binding itself is {@link ConfigType}.
 */
public class ConfigField extends ConfigType {

	public ConfigField(String fieldName, Class<?> valueType) {
		super(fieldName, null, null, valueType);
	}

	public ConfigField(String fieldName, String setterName, String getterName, Class<?> valueType) {
		super(fieldName, setterName, getterName, valueType);
	}
}
