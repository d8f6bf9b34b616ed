/* Stand-in for the diagnosis host runtime (not available here): an atom that points at another atom, given as the atom or its URL. */
package com.teradyne.ds.gradex.atom;

import java.net.URL;

public class GrShortcut extends ContainerAtom {

	private static final long serialVersionUID = 1L;

	private Object targetValue;

	public Object getTargetValue() {
		return targetValue;
	}

	public void setTargetValue(GrAtom target) {
		this.targetValue = target;
	}

	public void setTargetValue(URL target) {
		this.targetValue = target;
	}

	/** The atom pointed at, resolved in this shortcut's tree if it is given by URL; null if it cannot be found. */
	public GrAtom getTarget() {
		return getRefObject(targetValue, GrAtom.class);
	}

	/** The atom as the type, logically: the atom itself if it is of the type, else, for a shortcut, the atom it points at if that is
	 * of the type; null otherwise. */
	public static <T> T logically(Object atom, Class<T> type) {
		Object content = atom instanceof GrShortcut && !type.isInstance(atom) ? ((GrShortcut) atom).getTarget() : atom;
		return type.isInstance(content) ? type.cast(content) : null;
	}
}
