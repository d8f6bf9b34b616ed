/* Stand-in for the diagnosis host runtime (not available here): a change of a model. */
package com.teradyne.ds.gradex.base;

import java.util.EventObject;

public class ModelEvent extends EventObject {

	private static final long serialVersionUID = 1L;

	public ModelEvent(Object source) {
		super(source);
	}
}
