/* Replacement for the maker's diagnosis common library (served by no registry): values cached on an atom under a key, kept as long as the atom lives. */
package com.ixtatia.fusoko.common;

import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

public final class ConfigurationUtil {

	private static final Map<Object, Map<String, Object>> VALUES = new WeakHashMap<>();

	private ConfigurationUtil() {
	}

	public static synchronized void saveValue(Object atom, String key, Object value) {
		VALUES.computeIfAbsent(atom, a -> new HashMap<>()).put(key, value);
	}

	/** The value saved on the atom under the key, null if there is none or it is not of the type. */
	public static synchronized Object getValue(Object atom, String key, Class<?> type) {
		Map<String, Object> values = VALUES.get(atom);
		Object value = values == null ? null : values.get(key);
		return type.isInstance(value) ? value : null;
	}
}
