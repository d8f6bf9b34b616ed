/* Stand-in for the diagnosis host runtime (not available here): a double variable of the model. */
package com.teradyne.ds.gradex.value;

public interface DoubleVariable extends DoubleValue, Variable {

	void setDoubleValue(double value);
}
