/* Stand-in for the diagnosis host runtime (not available here): a double value of the model. */
package com.teradyne.ds.gradex.value;

public interface DoubleValue extends Value {
}
