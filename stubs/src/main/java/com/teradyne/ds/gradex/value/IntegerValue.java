/* Stand-in for the diagnosis host runtime (not available here): a integer value of the model. */
package com.teradyne.ds.gradex.value;

public interface IntegerValue extends Value {

	Integer getIntegerValue();
}
