/* Stand-in for the diagnosis host runtime (not available here): helpers of the fault code reader. */
package com.teradyne.ds.gradex.dtcReader.common;

import com.teradyne.ds.gradex.atom.GrAtom;

public final class DtcUtility {

	private DtcUtility() {
	}

	/** The atom an atom overrides, following the chain to its start; the object itself if it overrides none. */
	public static Object getBaseObject(Object object) {
		Object current = object;
		while (current instanceof GrAtom && ((GrAtom) current).getBase() != null) {
			current = ((GrAtom) current).getBase();
		}
		return current;
	}
}
