package com.ixtatia.ib.updatecalculation.vp.copymodulexus.copy;

/**
 * Selects whether the outer search loop runs over zips or over FwInfos.
 */
public enum ZipSearchStrategy {
	ITERATE_OVER_ZIP_FIRST, // all FWInfo Members must be together in 1 zip
	ITERATE_OVER_FWINFO_FIRST; // FWInfo Members can be in different zips
}
