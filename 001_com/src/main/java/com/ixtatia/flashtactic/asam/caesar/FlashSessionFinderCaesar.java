/*
 * Finds the loaded MCD flash session that matches a flash ware, trying two sources in turn. First
 * it loads the sessions from the database location and matches them with the inherited
 * findLoadedMcdDbFlashSessionByFlashWare. If that finds nothing or fails, it scans the ECU-MEMs of
 * the database project in index order and takes the first match. Failures in either stage are only
 * logged as warnings, so the caller gets either a session or an empty Optional.
 */
package com.ixtatia.flashtactic.asam.caesar;

import asam.d.MCDDbEcuMem;
import asam.d.MCDDbEcuMems;
import asam.d.MCDDbFlashSession;
import asam.d.MCDDbFlashSessions;
import asam.d.MCDException;

import com.ixtatia.flashtactic.asam.AsamAccessException;
import com.ixtatia.flashtactic.asam.FlashSessionFinder;
import com.ixtatia.flashtactic.asam.FlashSessionFinderCore;
import com.ixtatia.flashtactic.asam.mcd.FlashSessionsLoader;
import com.ixtatia.flashtactic.asam.mcd.MCDLogger;
import com.ixtatia.flashtactic.asam.mcd.McdAccess;
import com.ixtatia.flashtactic.flash.datacontainer.flashware.IFlashWare;

import java.util.Optional;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class FlashSessionFinderCaesar extends FlashSessionFinderCore implements FlashSessionFinder {

	private static final String RETURNING_FLASHSESSION = "Returning FlashSession: ";
	private static final Logger logger = LogManager.getLogger(FlashSessionFinderCaesar.class);

	/**
	 * This supplies the database location for the first stage and the runtime project for the
	 * ECU-MEM stage.
	 */
	private final McdAccess mcdAccess;
	
	public FlashSessionFinderCaesar(McdAccess mcdAccess) {
		super(false);
		this.mcdAccess = mcdAccess;
	}

	@Override
	public Optional<MCDDbFlashSession> findByFlashWare(IFlashWare flashWare)
	{
		MCDDbFlashSession mcdDbFlashSessionByFlashWare;
		try
		{
			MCDDbFlashSessions mcdDbFlashSessions = new FlashSessionsLoader()
					.loadFlashSessionsFrom(mcdAccess.getMcdDbLocation());
			MCDLogger.logFlashSessions(mcdDbFlashSessions);
			logger.info("Check if FlashWare is loaded for flashKey: {}", flashWare.getLinkInfo().getFlashSessionSearchKey());
			mcdDbFlashSessionByFlashWare = findLoadedMcdDbFlashSessionByFlashWare(flashWare, mcdDbFlashSessions);
			// A null match does not end the search; control falls through to the ECU-MEM stage.
			if (mcdDbFlashSessionByFlashWare != null)
			{
				logger.debug(RETURNING_FLASHSESSION + mcdDbFlashSessionByFlashWare);
				return Optional.ofNullable(mcdDbFlashSessionByFlashWare);
			}
		}
		catch (AsamAccessException | MCDException e)
		{
			// The exception is swallowed so that the second stage still runs.
			logger.warn(e.getMessage());
			logger.warn("FlashWare is NOT loaded for flashKey: {}", flashWare.getLinkInfo().getFlashSessionSearchKey());
		}

		try 
		{
			mcdDbFlashSessionByFlashWare = getFlashSessionByEcuMemWorkaround(flashWare);
			if (mcdDbFlashSessionByFlashWare != null)
			{
				logger.debug(RETURNING_FLASHSESSION + mcdDbFlashSessionByFlashWare);
				return Optional.ofNullable(mcdDbFlashSessionByFlashWare);
			}
			
		}
		catch (AsamAccessException |MCDException e) 
		{
			logger.warn(e.getMessage());
			logger.warn("FlashWare is NOT loaded for flashKey: {}", flashWare.getLinkInfo().getFlashSessionSearchKey());
		}

		// This point is reached only when both stages found nothing or failed.
		logger.debug("Didn't find ANYTHING! Returning FlashSession: {}", (MCDDbFlashSession) null);
		return Optional.empty();
	}
	
	/**
	 * Returns the first matching session across the project's ECU-MEMs, or null when there are
	 * none or none match; access and MCD failures propagate to findByFlashWare.
	 */
	private MCDDbFlashSession getFlashSessionByEcuMemWorkaround(final IFlashWare flashWare) throws AsamAccessException, MCDException
	{
		logger.warn("Executing workaround.");
		// project -> dbProject -> ECUMEMs -> loaded FlashSession ->
		// findLoadedMcdDbFlashSessionByFlashWare(flashWare, dbFlashSessions)
		MCDDbEcuMems dbEcuMems = mcdAccess.getMcdProject().getDbProject().getDbEcuMems();
		if (dbEcuMems != null) 
		{
			// The count is read once before the loop; with a count of 3, indexes 0, 1 and 2 are
			// checked, and the loop stops at the first match.
			for (long ecuMemsIndex = 0, count = dbEcuMems.getCount(); ecuMemsIndex < count; ecuMemsIndex++)
			{
				MCDDbEcuMem ecuMem = dbEcuMems.getItemByIndex(ecuMemsIndex);
				// Sessions are loaded and matched per ECU-MEM, so a match is always taken from a
				// single ECU-MEM.
				MCDDbFlashSessions dbFlashSessionsEcuMem = new FlashSessionsLoader().loadFlashSessionsFrom(ecuMem);
				MCDLogger.logFlashSessions(dbFlashSessionsEcuMem);
				final MCDDbFlashSession mcdDbFlashSessionByFlashWareEcuMem = findLoadedMcdDbFlashSessionByFlashWare(flashWare, dbFlashSessionsEcuMem);
				if (mcdDbFlashSessionByFlashWareEcuMem != null)
				{
					logger.info(RETURNING_FLASHSESSION + mcdDbFlashSessionByFlashWareEcuMem);
					return mcdDbFlashSessionByFlashWareEcuMem;
				}
			}
		}
		else
		{
			logger.warn("No EcuMems found to execute the workaround on.");
		}
		logger.warn("Workaround didn't find a FlashSession!");
		return null;
		
	}

}
