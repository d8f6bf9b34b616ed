/* Stand-in for the diagnosis host runtime (not available here): a value of the model that can be changed. */
package com.teradyne.ds.gradex.value;

public interface Variable extends Value {

	void setValue(Object value);

	/** Removes the value set, so that the variable shows its default again. */
	void clearValue();
}
