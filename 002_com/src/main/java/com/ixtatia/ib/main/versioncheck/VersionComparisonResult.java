package com.ixtatia.ib.main.versioncheck;

/**
 * Only COMP_VERSION is treated as valid by VersionUtil.isResultValid.
 */
enum VersionComparisonResult
{
	COMP_VERSION, // actual version is compatible with the minimum version

	INCOMP_VERSION, // actual version is lower than minimum version

	INCOMP_BRANCH // the major branch is different
}
