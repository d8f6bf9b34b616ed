/* Stand-in for the diagnosis host runtime (not available here): the mode the diagnosis runs in, read from the system property "diagnosticMode" (an index into the mode names). */
package com.teradyne.ds.gradex.dida;

public final class DiagnosticModes {

	private static final String[] MODE_NAMES = { "Normal", "Batch", "Passthru" };

	private DiagnosticModes() {
	}

	public static String[] getModeNames() {
		return MODE_NAMES.clone();
	}

	public static int getCurrentMode() {
		return Integer.getInteger("diagnosticMode", 0);
	}

	public static boolean isBatchMode() {
		return getCurrentMode() == 1;
	}

	public static boolean isPassthruMode() {
		return getCurrentMode() == 2;
	}
}
