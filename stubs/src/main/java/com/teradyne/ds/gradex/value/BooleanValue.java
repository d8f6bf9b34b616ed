/* Stand-in for the diagnosis host runtime (not available here): a boolean value of the model. */
package com.teradyne.ds.gradex.value;

public interface BooleanValue extends Value {

	Boolean getBooleanValue();
}
