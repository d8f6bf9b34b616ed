/* Stand-in for the diagnosis host runtime (not available here): a short value of the model. */
package com.teradyne.ds.gradex.value;

public interface ShortValue extends Value {

	Short getShortValue();
}
