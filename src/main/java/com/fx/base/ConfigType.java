/*
 * Reads and writes one setting on a ConfigItem by reflection: a named setter or getter is used
 * when given, otherwise the declared field, and each member is kept after its first lookup until
 * clearCache drops it.
 */
package com.fx.base;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * A config key bound to the field (or setter/getter pair) of the ConfigItem that holds its value.
 */
public class ConfigType {

	public final Class<?> valueType;
	final String fieldName;
	final String setterName;
	final String getterName;
	String key;

	// reflective members, resolved on first use, dropped by ConfigItem.clearCache()
	private Field field;
	private Method setter;
	private Method getter;

	protected ConfigType(String fieldName, String setterName, String getterName, Class<?> valueType) {
		this.fieldName = fieldName;
		this.setterName = setterName;
		this.getterName = getterName;
		this.valueType = valueType;
	}

	/**
	 * The setter is matched by name and one parameter only, so among one-argument methods of that
	 * name the first one getDeclaredMethods lists is used.
	 */
	void setValue(ConfigItem item, Object value) throws ReflectiveOperationException {
		if (setterName != null) {
			if (setter == null) {
				setter = findMethod(item.getClass(), setterName, 1);
			}
			setter.invoke(item, value);
		} else {
			resolveField(item).set(item, value);
		}
	}

	Object getValue(ConfigItem item) throws ReflectiveOperationException {
		if (getterName != null) {
			if (getter == null) {
				getter = findMethod(item.getClass(), getterName, 0);
			}
			return getter.invoke(item);
		}
		return resolveField(item).get(item);
	}

	void clearCache() {
		field = null;
		setter = null;
		getter = null;
	}

	/**
	 * getDeclaredField sees only fields declared on the item's own class, not inherited ones;
	 * setAccessible lets private fields be read and written.
	 */
	private Field resolveField(ConfigItem item) throws NoSuchFieldException {
		if (field == null) {
			Field f = item.getClass().getDeclaredField(fieldName);
			f.setAccessible(true);
			field = f;
		}
		return field;
	}

	/**
	 * Throws NoSuchMethodException when no declared method has that name and parameter count;
	 * ConfigItem wraps it in IllegalStateException.
	 */
	private static Method findMethod(Class<?> cls, String name, int paramCount) throws NoSuchMethodException {
		for (Method m : cls.getDeclaredMethods()) {
			if (m.getName().equals(name) && m.getParameterTypes().length == paramCount) {
				m.setAccessible(true);
				return m;
			}
		}
		throw new NoSuchMethodException(cls.getName() + "." + name);
	}
}
