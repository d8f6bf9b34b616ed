/* Stand-in for the diagnosis host runtime (not available here): an object whose settings the configuration service keeps; it is told of each change. */
package com.teradyne.ds.gradex.service.configuration;

public interface Configurable {

	/** Atoms have it from their base class, which tells their property change listeners. */
	void configurationChange(String property, Object oldValue, Object newValue);
}
