/* Stand-in for the diagnosis host runtime (not available here): a integer variable of the model. */
package com.teradyne.ds.gradex.value;

public interface IntegerVariable extends IntegerValue, Variable {

	void setIntegerValue(int value);
}
