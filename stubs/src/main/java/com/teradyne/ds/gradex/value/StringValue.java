/* Stand-in for the diagnosis host runtime (not available here): a string value of the model. */
package com.teradyne.ds.gradex.value;

public interface StringValue extends Value {

	String getStringValue();
}
