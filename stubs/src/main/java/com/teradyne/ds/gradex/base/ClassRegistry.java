/* Stand-in for the diagnosis host runtime (not available here): the registry of the atom classes an author may insert. */
package com.teradyne.ds.gradex.base;

import java.util.LinkedHashSet;
import java.util.Set;

public final class ClassRegistry {

	private static final Set<Class<?>> REGISTERED = new LinkedHashSet<>();

	private ClassRegistry() {
	}

	public static synchronized void register(Class<?> atomClass) {
		REGISTERED.add(atomClass);
	}

	/** The registered classes that are the required class or a subtype of it; the required class itself if it is registered or none is. */
	public static synchronized Set<Class<?>> getClasses(Class<?> requiredClass) {
		Set<Class<?>> result = new LinkedHashSet<>();
		for (Class<?> registered : REGISTERED) {
			if (requiredClass.isAssignableFrom(registered)) {
				result.add(registered);
			}
		}
		if (result.isEmpty()) {
			result.add(requiredClass);
		}
		return result;
	}
}
