/* Stand-in for the diagnosis host runtime (not available here): static helpers that find the atoms of the current session's model. */
package com.teradyne.ds.gradex.atom;

import java.net.URL;

import com.teradyne.ds.gradex.base.Base;
import com.teradyne.ds.gradex.base.TargetNotFoundException;

public final class AtomUtilities {

	private AtomUtilities() {
	}

	/** The atom the URL names in the current session's model. */
	public static Object getLogicalContent(URL url) throws TargetNotFoundException {
		Object content = Base.getLogicalContent(url);
		if (content == null) {
			throw new TargetNotFoundException(url, "No atom for " + url);
		}
		return content;
	}
}
