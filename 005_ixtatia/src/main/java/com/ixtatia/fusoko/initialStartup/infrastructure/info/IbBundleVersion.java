/*
 * Holds build identification text as constants only, and the private constructor blocks instances.
 * STAMP opens with a revision marker followed by one descriptive entry per delivery, separated by
 * semicolons.
 */
package com.ixtatia.fusoko.initialStartup.infrastructure.info;

public final class IbBundleVersion {
	private IbBundleVersion() {
		// no instance needed, just the constants
	}

	// @formatter:off
	public static final String STAMP =
		"SVN $Revision: 99244 $ - FuSoKo-Infrastructure-AddOn BD 2026_03 XD 38.8.2.5 - FSK-4087 changed ASCC error code definitions, FSK-4086 improved IbAscc error handling/ time server availability check removed, FSK-4066 move precondition result aqua logging from shutdownhook to module (1.117.6/13.03.2026); " +
		"FuSoKo-Infrastructure-Bugfix BD 2026_03 XD 38.8.2.3 - FSK-4022 show SecOC relevant ECU on JobDocu, FSK-4064 removed user login and MFA-handling, FSK-4070 added aqua loggings for incomplete target state responses, fixed build properties (1.117.3/30.01.2026); " +
		"FuSoKo-Infrastructure-Abgabe BD 2026_03 XD 38.8.2.3 - First official version (1.117.2/16.01.2026)"; 
	/**
	 * REVISION repeats the opening segment of STAMP character for character, so the two must be
	 * kept in step when either changes.
	 */
	public static final String REVISION	=
		"SVN $Revision: 99244 $ - ";
	// @formatter:on
}
