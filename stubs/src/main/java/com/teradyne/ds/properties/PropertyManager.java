/* Stand-in for the diagnosis host runtime (not available here): the host's settings, read from the system properties. */
package com.teradyne.ds.properties;

public final class PropertyManager {

	private PropertyManager() {
	}

	public static String getProperty(String name) {
		return System.getProperty(name);
	}

	public static String getProperty(String name, String defaultValue) {
		return System.getProperty(name, defaultValue);
	}
}
