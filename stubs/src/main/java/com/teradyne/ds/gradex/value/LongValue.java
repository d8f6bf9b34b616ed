/* Stand-in for the diagnosis host runtime (not available here): a long value of the model. */
package com.teradyne.ds.gradex.value;

public interface LongValue extends Value {

	Long getLongValue();
}
