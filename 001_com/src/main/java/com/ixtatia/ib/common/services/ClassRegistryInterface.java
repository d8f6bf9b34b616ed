package com.ixtatia.ib.common.services;

import java.util.Collection;

/**
 * Wrapper for the ClassRegistry class
 *
 */
public interface ClassRegistryInterface {

	/**
	 * Returns the registered classes for the given type as a raw Collection, so callers cast the
	 * elements.
	 */
	Collection getClasses(Class requiredClass);
}
