/* Stand-in for the diagnosis host runtime (not available here): a boolean variable of the model. */
package com.teradyne.ds.gradex.value;

public interface BooleanVariable extends BooleanValue, Variable {

	void setBooleanValue(boolean value);
}
