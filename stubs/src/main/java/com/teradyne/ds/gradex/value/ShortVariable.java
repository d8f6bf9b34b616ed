/* Stand-in for the diagnosis host runtime (not available here): a short variable of the model. */
package com.teradyne.ds.gradex.value;

public interface ShortVariable extends ShortValue, Variable {

	void setShortValue(short value);
}
