package com.ixtatia.fusoko.initialStartup.infrastructure.india.info;

/**
 * Static version constants of the bundle.
 */
public final class IbBundleVersion
	{
	/**
	 * Subversion expands the $Revision$ keyword on commit and checkout, so the number shows the
	 * last committed revision of this file.
	 */
	public static final String REVISION =  //@formatter:off
		  "SVN $Revision: 99244 $"
		+ " - "; //@formatter:on


	/**
	 * Stamp describing the line of abgabe parts/commits/revisions.
	 */
	public static final String STAMP = //@formatter:off
			"SVN $Revision: 99244 $ - " +
			"FuSoKo-Infrastructure.India-AddOn BD 2026_03 XD 38.8.2.5 - minor code optimizations (1.117.6/13.03.2026); " +
			"FuSoKo-Infrastructure.India-Bugfix BD 2026_03 XD 38.8.2.3 - no changes (1.117.3/30.01.2026); " +
			"FuSoKo-Infrastructure.India-Abgabe BD 2026_03 XD 38.8.2.3 - First official version (1.117.2/16.01.2026)";

	/**
	 * No Construct, static class
	 */
	private IbBundleVersion() { }
	}
