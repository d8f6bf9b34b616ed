/* Stand-in for the diagnosis host runtime (not available here): static helpers of the core MCD-3D server runtime. */
package com.teradyne.ds.gradex.core.asam3d;

import asam.d.MCDException;
import asam.d.MCDVersion;

public final class Asam3dSupport {

	private Asam3dSupport() {
	}

	/** The version as major, minor, revision. */
	public static long[] toArray(MCDVersion version) throws MCDException {
		return new long[] { version.getMajor(), version.getMinor(), version.getRevision() };
	}

	/** The version numbers joined by dots. */
	public static String toVersionString(long[] version) {
		StringBuilder text = new StringBuilder();
		for (long part : version) {
			if (text.length() > 0) {
				text.append('.');
			}
			text.append(part);
		}
		return text.toString();
	}
}
