/*
 * Holds the outcome of checking one configured file: the candidate plus either the version read
 * from the file or the exception that stopped the read. Validity is not stored; isVersionValid
 * recomputes it through VersionUtil on each call. A read failure counts as valid, so it never
 * aborts initialization.
 */
package com.ixtatia.ib.main.versioncheck;

import com.ixtatia.ib.common.logger.IBProtocol;

import java.util.Objects;

public class VersionCheckResult
{
	private static final IBProtocol logger = IBProtocol.getLogger(VersionCheckResult.class);

	private final CheckCandidate checkCandidate;
	private final Version actualFileVersion;
	private final Exception caughtException;

	/**
	 * Used when the version was read. The exception stays null, and toString and isVersionValid
	 * use that to choose the version path.
	 */
	VersionCheckResult(final CheckCandidate checkCandidate, final Version actualFileVersion)
	{
		this(checkCandidate, actualFileVersion, null);
	}

	VersionCheckResult(final CheckCandidate checkCandidate, final Exception caughtException)
	{
		this(checkCandidate, null, caughtException);
	}

	private VersionCheckResult(final CheckCandidate checkCandidate, final Version actualFileVersion, final Exception caughtException)
	{
		this.checkCandidate = checkCandidate;
		this.actualFileVersion = actualFileVersion;
		this.caughtException = caughtException;
	}

	public CheckCandidate getCheckCandidate()
	{
		return checkCandidate;
	}

	public Version getActualFileVersion()
	{
		return actualFileVersion;
	}

	public Exception getCaughtException()
	{
		return caughtException;
	}

	public boolean isVersionValid()
	{
		// anyway an exception occurred, don't abort due to validation
		if (caughtException != null)
		{
			logger.warn("Could not check version -> assuming version is OK -> no abort.", caughtException);
			return true;
		}

		// The candidate's expected minimum is passed first and the actual version second, and only
		// COMP_VERSION counts as valid. For example, a minimum of 2.4 against an actual 2.3 gives
		// INCOMP_VERSION and false.
		final VersionComparisonResult comparisonResult = VersionUtil.compare(checkCandidate.getExpectedMinimumVersion(), actualFileVersion);
		return VersionUtil.isResultValid(comparisonResult);
	}

	@Override
	public boolean equals(Object o)
	{
		if (this == o) { return true; }
		if (o == null || getClass() != o.getClass()) { return false; }
		VersionCheckResult that = (VersionCheckResult) o;
		return checkCandidate.equals(that.checkCandidate)
			&& Objects.equals(actualFileVersion, that.actualFileVersion)
			&& Objects.equals(caughtException, that.caughtException);
	}

	@Override
	public int hashCode()
	{
		return Objects.hash(checkCandidate, actualFileVersion, caughtException);
	}

	@Override
	public String toString()
	{
		// The valid or invalid word comes from a fresh isVersionValid call, so printing a result
		// repeats the comparison and its trace logging.
		if (caughtException == null)
		{
			return String.format("VersionCheckResult{'%s' is %s. Minimum version required is %s, current version in file is %s}",
				checkCandidate.getFile(),
				isVersionValid()
					? "valid"
					: "invalid",
				checkCandidate.getExpectedMinimumVersion().get(),
				actualFileVersion.get());
		}
		else
		{
			return String.format("VersionCheckResult{'%s' could not be checked. Exception thrown: %s}",
				checkCandidate.getFile(),
				caughtException.toString());
		}
	}
}
