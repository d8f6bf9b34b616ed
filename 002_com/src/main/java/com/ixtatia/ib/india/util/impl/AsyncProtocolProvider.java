/*
 * Reads two boolean flags, useEthernet and DisableFlashDataKug904Split, from the enabled content
 * items of a ContainerAtom. Each method returns the value only if the item is a BooleanVariable. A
 * missing or other-typed item is logged as a warning, and an IndiaException is logged as an error.
 * In both cases the result is false and nothing is thrown.
 */
package com.ixtatia.ib.india.util.impl;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.india.exception.IndiaException;
import com.teradyne.ds.gradex.atom.ContainerAtom;
import com.teradyne.ds.gradex.value.BooleanVariable;

class AsyncProtocolProvider {

	/**
	 * One finder per instance, shared by both flag reads.
	 */
	private final AsyncGetEnabledContentItemProvider asyncGetEnabledContentItemProvider = new AsyncGetEnabledContentItemProvider();

	private static final IBProtocol logger;

	private static final String USE_ETHERNET = "useEthernet"; //$NON-NLS-1$

	private static final String DisableFlashDataKug904Split = "DisableFlashDataKug904Split"; //$NON-NLS-1$

	static {
		logger = IBProtocol.getLogger(AsyncProtocolProvider.class);
	}

	boolean useEthernet(final ContainerAtom containerAtom) {
		// Stays false on every failure path, which makes false the default flag value.
		boolean result = false;
		try {
			final Object contentItem = asyncGetEnabledContentItemProvider.getEnabledContentItem(containerAtom,
					USE_ETHERNET);

			// instanceof is false for null too, so a missing item takes the warning path instead
			// of throwing.
			if (contentItem instanceof BooleanVariable) {
				result = ((BooleanVariable) contentItem).getBooleanValue();
			} else {
				logger.warn("No India boolean variable found for useEthernet =>default value=false");
			}
		} catch (final IndiaException e) {
			logger.error(e.getMessage(), e);
		}

		return result;
	}

	boolean disableFlashDataKug904Split(final ContainerAtom containerAtom) {
		// Same default-false pattern as useEthernet, applied to the second flag key.
		boolean result = false;
		try {
			final Object contentItem = asyncGetEnabledContentItemProvider.getEnabledContentItem(containerAtom,
					DisableFlashDataKug904Split);

			if (contentItem instanceof BooleanVariable) {
				result = ((BooleanVariable) contentItem).getBooleanValue();
			} else {
				logger.warn("No India boolean variable found for DisableFlashDataKug904Split =>default value=false");
			}
		} catch (final IndiaException e) {
			logger.error(e.getMessage(), e);
		}

		return result;
	}

}
