/*
 * Maps a model-range flag to one of two use cases and logs the choice; true yields XUS, false
 * yields RDS_OVER_XUS.
 */
package com.ixtatia.ib.updatecalculation.vp.copymodulexus.copy;

import com.ixtatia.ib.common.logger.IBProtocol;

public enum XusUseCase {

	XUS,

	RDS_OVER_XUS;

	private final static IBProtocol logger = IBProtocol.getLogger(XusUseCase.class);

	public static XusUseCase create(final boolean isXusModelRange) {

		if (isXusModelRange) {
			logger.info("XusUseCase is: " + XUS);
			return XUS;
		}

		// Reached only when the flag is false.
		logger.info("XusUseCase is: " + RDS_OVER_XUS);
		return RDS_OVER_XUS;
	}
}
