/* Stand-in for the diagnosis host runtime (not available here): an object of the host's model that the author works with: a
 * container atom such as a folder or a tactic. */
package com.teradyne.ds.gradex.atom;

import com.teradyne.ds.gradex.base.ModelEvent;
import com.teradyne.ds.gradex.base.ModelListener;

public class GrObject extends ContainerAtom {

	private static final long serialVersionUID = 1L;

	/** The listener is told of every change of this object (each property change) as a model event. */
	public void addEventListener(ModelListener listener) {
		addPropertyChangeListener(change -> listener.eventOccurred(new ModelEvent(this)));
	}
}
