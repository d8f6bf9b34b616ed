package com.ixtatia.ib.asam.mcd;

import asam.d.MCDDbEcuMem;
import asam.d.MCDDbEcuMems;
import asam.d.MCDDbFlashSessions;
import asam.d.MCDDbLocation;
import asam.d.MCDException;

import com.ixtatia.ib.asam.AsamAccessException;
import com.ixtatia.ib.common.errorhandling.IbError;
import com.ixtatia.ib.common.errorhandling.IbErrorBuilder;
import com.ixtatia.ib.common.errorhandling.iberrorcode.IbErrorCodesAsam;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.google.common.collect.Lists;

import java.util.List;

/**
 * Reads flash sessions from a database location or from one or more EcuMem entries.
 */
public class FlashSessionsLoader {
	private static final IBProtocol logger = IBProtocol.getLogger(FlashSessionsLoader.class);

	/**
	 * get MCDDbFlashSessions from MCDDbLocation
	 *
	 * @param mcdDbLocation
	 *            - the location to read the flash sessions from
	 * @return The MCDDbFlashSessions for this mcdDbLocation.
	 * @throws AsamAccessException
	 *             if the flash sessions could not be read
	 */
	public MCDDbFlashSessions loadFlashSessionsFrom(MCDDbLocation mcdDbLocation) throws AsamAccessException {
		// Only this overload wraps MCDException into AsamAccessException; the EcuMem overloads let
		// it propagate.
		try {
			// A null location throws NullPointerException here, which the catch does not handle.
			logger.debug("Using MCDDbLocation: " + mcdDbLocation.getShortName());
			return mcdDbLocation.getDbFlashSessions();
		} catch (MCDException e) {
			logger.error("Exception occured while getting flash sessions - ", e);
			final IbError ibError = IbErrorBuilder.withDefinition(IbErrorCodesAsam.INTERNAL_ERROR).build();
			throw new AsamAccessException("Could not get flash sessions", ibError, e);
		}
	}

	/**
	 * Get MCDDbFlashSessions for an EcuMem
	 *
	 * @param mcdDbEcuMem
	 *            - the MCDDbEcuMem interface to describe flash components of an
	 *            ECUs flash memory.
	 * @return The MCDDbFlashSessions for this mcdDbEcuMem.
	 * @throws MCDException
	 */
	public MCDDbFlashSessions loadFlashSessionsFrom(MCDDbEcuMem mcdDbEcuMem) throws MCDException {
		logger.debug("Using EcuMem: " + mcdDbEcuMem.getShortName());
		return mcdDbEcuMem.getFlashSessions();
	}

	/**
	 * Gets the list of FlashSession
	 *
	 * @param mcdDbEcuMems
	 *            - it describes a collection of attached EcuMem instances.
	 * @return The list of FlashSession
	 * @throws MCDException
	 */
	public List<MCDDbFlashSessions> loadFlashSessionsFrom(MCDDbEcuMems mcdDbEcuMems) throws MCDException {
		// A null collection yields this empty list, never null.
		final List<MCDDbFlashSessions> mCDDbFlashSessionsList = Lists.newArrayList();

		if (mcdDbEcuMems != null) {
			long ecuMemsCount = mcdDbEcuMems.getCount();
			logger.debug("Got " + ecuMemsCount + " EcuMems to log.");
			// One entry per EcuMem in index order; the first MCDException aborts the loop and the
			// partial list is discarded.
			for (long ecuMemsIndex = 0; ecuMemsIndex < ecuMemsCount; ecuMemsIndex++) {
				MCDDbEcuMem ecuMem;
				MCDDbFlashSessions flashSessions;
				ecuMem = mcdDbEcuMems.getItemByIndex(ecuMemsIndex);
				// A null item throws NullPointerException here.
				logger.info("EcuMem: " + ecuMem.getShortName());
				flashSessions = loadFlashSessionsFrom(ecuMem);
				mCDDbFlashSessionsList.add(flashSessions);
			}
			return mCDDbFlashSessionsList;
		} else {
			logger.debug("MCDDbEcuMems is null.");
		}
		return mCDDbFlashSessionsList;
	}

}
