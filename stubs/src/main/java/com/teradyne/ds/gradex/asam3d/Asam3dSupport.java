/* Stand-in for the diagnosis host runtime (not available here): static helpers of the Caesar MCD-3D server runtime. */
package com.teradyne.ds.gradex.asam3d;

import asam.d.MCDException;
import asam.d.MCDValue;

public final class Asam3dSupport {

	/** The MCD data type of an ASCII string value. */
	private static final int A_ASCIISTRING = 4;

	private Asam3dSupport() {
	}

	/** MCD server calls must run on a thread of at least normal priority; raises the current thread's priority if it is lower. */
	public static void checkThreadPriority() {
		Thread current = Thread.currentThread();
		if (current.getPriority() < Thread.NORM_PRIORITY) {
			current.setPriority(Thread.NORM_PRIORITY);
		}
	}

	/** A new ASCII string value of the server's project. */
	public static MCDValue createMCDValue() throws MCDException {
		return Asam3dServer.getCurrentProject().createValue(A_ASCIISTRING);
	}

	/** The ECU base variant atom that the variant stands under, null if it stands under none. */
	public static Object getServerEcuBaseDescendent(Asam3dEcuVariant variant) {
		return variant.getAncestor(Asam3dEcuBase.class);
	}
}
