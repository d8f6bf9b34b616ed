package com.ixtatia.ib.vp.copymodule.copy;

/**
 * Chooses the outer loop when ZipFwInfoResolver searches zips for FwInfos.
 */
public enum ZipSearchStrategy {
	/**
	 * first zip, then fwinfo
	 */
	ITERATE_OVER_ZIP_FIRST,
	/**
	 * first fwinfo, then zip
	 */
	ITERATE_OVER_FWINFO_FIRST
}
