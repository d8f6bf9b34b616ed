/* Stand-in for the diagnosis host runtime (not available here): a string variable of the model. */
package com.teradyne.ds.gradex.value;

public interface StringVariable extends StringValue, Variable {

	void setStringValue(String value);
}
