/* Stand-in for the diagnosis host runtime (not available here): a value of the model. */
package com.teradyne.ds.gradex.value;

public interface Value {

	Object getValue();
}
