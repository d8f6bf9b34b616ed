/* Stand-in for the diagnosis host runtime (not available here): receives the changes of a model. */
package com.teradyne.ds.gradex.base;

public interface ModelListener {

	void eventOccurred(ModelEvent event);
}
