package com.ixtatia.fusoko.initialStartup.ui.info;

/**
 * VERSION class for the FuSoKo UI!
 * 
 * This version information will be used for messages that can be displayed at implementation level!
 */
public final class IbBundleVersion {

	/**
	 * The revision number comes from a version-control keyword that is expanded on checkout, so
	 * this text is not edited by hand.
	 */
	public static final String REVISION = "SVN $Revision: 99244 $ - ";
	/**
	 * The stamp is the revision prefix followed by one entry per delivery, with entries separated
	 * by semicolons.
	 */
	public static final String STAMP = REVISION
			+ "FuSoKo-UI-AddOn  BD 2026_03 XD 38.8.2.5 - no changes (1.117.6/13.03.2026); "
			+ "FuSoKo-UI-Bugfix BD 2026_03 XD 38.8.2.3 - FSK-4064 removed user login and MFA-handling (1.117.3/30.01.2026); "
			+ "FuSoKo-UI-Abgabe BD 2026_03 XD 38.8.2.3 - First official version (1.117.2/16.01.2026)";

	/**
	 * Default constructor.
	 */
	private IbBundleVersion() {
		// Default constructor
	}
}
