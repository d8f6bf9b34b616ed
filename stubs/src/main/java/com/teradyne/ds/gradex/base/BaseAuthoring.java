/* Stand-in for the diagnosis host runtime (not available here): creates atoms of registered classes while an author edits a model. */
package com.teradyne.ds.gradex.base;

import com.teradyne.ds.gradex.base.features.EditContext;

public final class BaseAuthoring {

	private BaseAuthoring() {
	}

	public static Object instantiateRegistered(Class<?> atomClass, EditContext context) throws InstantiationException, IllegalAccessException {
		ClassRegistry.register(atomClass);
		try {
			return atomClass.getDeclaredConstructor().newInstance();
		} catch (ReflectiveOperationException e) {
			InstantiationException wrapped = new InstantiationException(atomClass.getName() + ": " + e);
			wrapped.initCause(e);
			throw wrapped;
		}
	}
}
