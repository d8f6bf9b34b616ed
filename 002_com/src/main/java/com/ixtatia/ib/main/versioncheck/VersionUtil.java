/*
 * Decides whether an actual file version meets a configured minimum by splitting both on dots and
 * comparing segments as integers. compare first accepts the Integer.MAX_VALUE marker. Two-segment
 * pairs are compared directly; otherwise the leading branch segments must match before the segment
 * comparison runs. Segments must be decimal integers, or Integer.parseInt throws
 * NumberFormatException.
 */
package com.ixtatia.ib.main.versioncheck;

import com.ixtatia.ib.common.logger.IBProtocol;

class VersionUtil
{
	private static final IBProtocol logger = IBProtocol.getLogger(VersionUtil.class);

	private static final String SEGMENT_SEPARATOR = "\\.";

	private VersionUtil()
	{
	}

	static VersionComparisonResult compare(final Version v1, final Version v2)
	{
		final String[] v1Segments = getVersionSegments(v1.get());
		final String[] v2Segments = getVersionSegments(v2.get());

		if (v2Segments.length == 1 && Integer.parseInt(v2Segments[0]) == Integer.MAX_VALUE)
		{
			// no valid xml version found at all
			// accept here, as we cant validate this
			return VersionComparisonResult.COMP_VERSION;
		}

		// Example: a minimum of 1.5 against an actual 1.7 gives COMP_VERSION, and against 1.3
		// gives INCOMP_VERSION.
		if (v1Segments.length == v2Segments.length && v1Segments.length == 2)
		{
			// just compare minor version on plain format
			return comparePlain(v1Segments, v2Segments);
		}

		if (compareBranch(v1Segments, v2Segments) == VersionComparisonResult.COMP_VERSION)
		{
			return comparePlain(v1Segments, v2Segments);
		}

		return VersionComparisonResult.INCOMP_BRANCH;
	}

	private static VersionComparisonResult comparePlain(final String[] config, final String[] pvcs)
	{
		logger.trace(String.format("Soll:\t%s,\t%s", String.join(".", config), String.join(".", pvcs)));
		// A longer actual version passes without comparing segments: a minimum of 1.5 against
		// 1.5.2 is compatible once the branch check has passed.
		if (config.length < pvcs.length)
		{
			return VersionComparisonResult.COMP_VERSION;
		}

		final int minLength = config.length;

		// The first segment that differs from its required counterpart decides. Segments are checked
		// one by one, not as a whole number.
		for (int i = 0; i < minLength; i++)
		{
			final int expectedSegment = Integer.parseInt(config[i]);
			final int actualSegment = Integer.parseInt(pvcs[i]);
			logger.trace(String.format("SOLL_i:\t%d, IST_i:\t%d, i:\t%d", expectedSegment, actualSegment, i));
			if (expectedSegment > actualSegment)
			{
				return VersionComparisonResult.INCOMP_VERSION;
			}
			if (expectedSegment < actualSegment)
			{
				return VersionComparisonResult.COMP_VERSION;
			}
		}

		return VersionComparisonResult.COMP_VERSION;
	}

	private static VersionComparisonResult compareBranch(final String[] config, final String[] pvcs)
	{
		// A minimum with more segments than the actual version, such as 1.2.3 against 1.2, is a
		// branch mismatch.
		if (config.length > pvcs.length)
		{
			return VersionComparisonResult.INCOMP_BRANCH;
		}

		if (pvcs.length > 2)
		{
			final int checkMaxIndex;
			{
				// Since config.length is at most pvcs.length here, this equals min(config.length,
				// pvcs.length - 1), so the last actual segment is not part of the branch. Example:
				// 1.2.3 against 1.2.4 checks indices 0 and 1, both match, and comparePlain then
				// finds 3 < 4; 1.2.3 against 1.3.4 gives INCOMP_BRANCH.
				final int till1 = Math.min(Math.min(config.length, pvcs.length), Math.min(config.length, pvcs.length - 1));
				checkMaxIndex = till1;
			}

			for (int i = 0; i < checkMaxIndex; i++)
			{
				final int expectedSegment = Integer.parseInt(config[i]);
				final int actualSegment = Integer.parseInt(pvcs[i]);
				if (expectedSegment != actualSegment)
				{
					return VersionComparisonResult.INCOMP_BRANCH;
				}
			}
		}
		return VersionComparisonResult.COMP_VERSION;
	}

	private static String[] getVersionSegments(final String versionString)
	{
		return versionString.split(SEGMENT_SEPARATOR);
	}

	static boolean isResultValid(final VersionComparisonResult comparisonResult)
	{
		if (comparisonResult == VersionComparisonResult.COMP_VERSION)
		{
			return true;
		}

		return false;
	}
}
