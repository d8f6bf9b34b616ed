/* Stand-in for the diagnosis host runtime (not available here): a long variable of the model. */
package com.teradyne.ds.gradex.value;

public interface LongVariable extends LongValue, Variable {

	void setLongValue(long value);
}
