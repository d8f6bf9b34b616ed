/*
 * Builds a FlashJobData for a flashware. It finds the MCD database flash session by the
 * flashware's loaded flash session key, creates a runtime flash job from that session's database
 * job on the logical link, and binds the session to the job. All database and link access goes
 * through an IFlashJobDataBuilderAdapter, which the first constructor creates around an
 * IAsamAccess. The session lookup falls back in order: the database location, then a scan of the
 * project's EcuMems, and on an MCDException a reload of the flash file followed by both lookups
 * again. A missing session, service or flash job ends in AsamAccessException.
 */
package com.ixtatia.flashtactic.asam;

import asam.d.MCDDbDiagComPrimitive;
import asam.d.MCDDbEcuMems;
import asam.d.MCDDbFlashJob;
import asam.d.MCDDbFlashSession;
import asam.d.MCDDiagComPrimitive;
import asam.d.MCDException;
import asam.d.MCDFlashJob;

import com.ixtatia.flashtactic.flash.datacontainer.flashware.IFlashWare;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class FlashJobDataBuilder {

	private static final Logger logger = LogManager.getLogger(FlashJobDataBuilder.class);
	private static final String NEWLINE = "\\n";
	private IFlashJobDataBuilderAdapter adapter;

	public FlashJobDataBuilder(IAsamAccess asamAccess) {
		this(new FlashJobDataBuilderAdapterImpl(asamAccess));
	}

	public FlashJobDataBuilder(IFlashJobDataBuilderAdapter flashJobDataBuilderAdapter) {
		this.adapter = flashJobDataBuilderAdapter;
	}

	/**
	 * Build and initialize a FashJobData object from the previously loaded
	 * flashWare.
	 *
	 * @param flashWare
	 *            the FlashWare from which the FlashJob should be created.
	 * @return a new {@link FlashJobData} object
	 * @throws MCDException
	 *             if the flash job could not be built
	 * @throws AsamAccessException
	 *             if the flash job could not be built
	 */
	public FlashJobData build(IFlashWare flashWare, MCDDbFlashSession flashSession) throws MCDException, AsamAccessException {
		// The job is created before the session is bound to it, because setFlashSessionToFlashJob
		// needs both objects.
		MCDDbFlashSession flashSession1 = getFlashSessionByFlashKey(flashWare);
		MCDFlashJob mcdFlashJob = getMCDFlashJob(flashWare, flashSession1);
		setFlashSessionToFlashJob(mcdFlashJob, flashSession1);
		FlashJobData flashJobData = new FlashJobData(mcdFlashJob);
		return flashJobData;
	}

	/**
	 * Returns the previously loaded MCDDbFlashSession by the FlashKey. If it isn't found in mcdDbLocation, the
	 * EcuMems are searched; if access fails, the flash file is loaded and the lookup is retried.
	 * Throws if no flash session could be found.
	 */
	private MCDDbFlashSession getFlashSessionByFlashKey(IFlashWare flashware) throws AsamAccessException {
		MCDDbFlashSession retval = null;

		// Key stored in the flashware's link info; it is the only search key for every lookup
		// below.
		final String loadedFlashkey = flashware.getLinkInfo().getLoadedFlashSessionKey();

		try {
			retval = adapter.getDbFlashSessionByFlashKey(loadedFlashkey);
			// A null from the database location is not an error; the EcuMems scan is tried next.
			if (retval == null) {
				retval = getFlashSessionByEcuMemWorkaround(loadedFlashkey);
			}
			logger.debug("Returning FlashSession: " + retval);
		} catch (MCDException e) {
			// An MCDException from either lookup, including the EcuMems scan, leads to reloading
			// the flash file and searching again.
			retval = loadFlashFileWorkaround(flashware, loadedFlashkey, e);
		}

		// Null here means both lookups came back empty without an exception, or the reload path
		// also found nothing.
		if (retval == null) {
			throw new AsamAccessException("No Flashsession found exiting the process ");
		}

		return retval;
	}

	/**
	 * Returns the previously loaded MCDFlashJob object
	 *
	 * @param flashSession
	 *        the MCDDbFlashSession from which the flashjob DB service should be retrieved
	 */
	private MCDFlashJob getMCDFlashJob(IFlashWare flashWare, MCDDbFlashSession flashSession) throws AsamAccessException {
		String flashSessionKey = flashWare.getLinkInfo().getLoadedFlashSessionKey();
	      String message;
		try {
			MCDDbFlashJob mcdDbFlashJob = flashSession.getDbFlashJob();
			// createServiceByDbService already throws on null, so the instanceof test below only
			// rejects primitives of another type.
			MCDDiagComPrimitive mcdFlashService = createServiceByDbService(mcdDbFlashJob);
			if (!(mcdFlashService instanceof MCDFlashJob)) {
				message = "<FLASH JOB ERROR - JOB COULD NOT BE CREATED>" + NEWLINE;
				message += "Reason= No FlashJob available => mcdFlashService not instance of MCDFlashJob " + NEWLINE;
				// The repair hints name the server data types reported by the adapter, so the data
				// to check can be found from the log.
				message += "Repair possibility1= check if " + adapter.getServerBinaryDocumentDataType() + " contains a flashjob" + NEWLINE;
				message += "Repair possibility2= check if " + adapter.getServerFlashDataType() + " contains keys below to retrieve flashjob" + NEWLINE;
				message += "FlashSessionKey= " + flashSessionKey + NEWLINE;
				message += "FlashVpKey= " + flashWare.toString() + NEWLINE;
				throw new AsamAccessException(message);
			}
			else {
				return (MCDFlashJob) mcdFlashService;
			}
		} catch (MCDException e) {
			// An MCDException from reading the database job or creating the primitive is wrapped
			// with the same diagnostic details and kept as the cause.
			message = "<FLASH JOB ERROR - JOB COULD NOT BE STARTED>" + NEWLINE;
			message += "Reason= Create MCDService for FlashJob Service FAILED" + NEWLINE;
			message += "Repair possibility1= check if " + adapter.getServerBinaryDocumentDataType() + " contains a flashjob" + NEWLINE;
			message += "Repair possibility2= check if " + adapter.getServerFlashDataType() + " contains keys below to retrieve flashjob" + NEWLINE;
			message += "FlashSessionKey= " + flashSessionKey + NEWLINE;
			message += "FlashVpKey= " + flashWare.toString() + NEWLINE;
			throw new AsamAccessException(message, e);
		}
	}

	/**
	 * create MCDDiagComPrimitive service.
	 *
	 * @param dbPrimitivService - MCDDbDiagComPrimitive
	 * @return MCDDiagComPrimitive
	 */
	private MCDDiagComPrimitive createServiceByDbService(MCDDbDiagComPrimitive dbPrimitivService) throws AsamAccessException, MCDException {
		MCDDiagComPrimitive primitivService = adapter.createDiagComPrimitive(dbPrimitivService);
		if (primitivService == null) {
			logger.error("No primitivService available NULL");
			throw new AsamAccessException("No primitivService available NULL");
		}
		return primitivService;
	}

	/**
	 * Sets the MCDFlashsession to the created flashjob or tries a workaround if that fails.
	 */
	private void setFlashSessionToFlashJob(MCDFlashJob mcdFlashJob, MCDDbFlashSession flashSession) throws MCDException {
		// Read before the first attempt so the fallback can use it; an MCDException here
		// propagates without any fallback.
		final String flashSessionKey = flashSession.getFlashKey();
		try {
			mcdFlashJob.setSession(flashSession);
			logger.debug("Normal setSession worked.");
		} catch (MCDException eOriginal) {
			try {
				logger.warn("Normal setSession failed - trying setSessionByFlashKey as a workaround.");
				// Fallback that binds by the key string instead of the session object.
				mcdFlashJob.setSessionByFlashKey(flashSessionKey);
				logger.info("setSessionByFlashKey succeeded.");
			} catch (MCDException e) {
				logger.error("setSessionByFlashKey also failed", e);
				// The first failure is rethrown, so callers see why setSession failed; the
				// fallback's exception is only logged.
				throw eOriginal;
			}
		}
	}

	/**
	 * Logs the original lookup failure, asks the adapter to load the flash file, then repeats the
	 * database-location lookup and the EcuMems scan. It may return null, which
	 * getFlashSessionByFlashKey turns into an exception. Any failure on this path becomes an
	 * AsamAccessException whose message carries the flash key and the sub-exception's message.
	 */
	private MCDDbFlashSession loadFlashFileWorkaround(IFlashWare flashWare, String flashKey, MCDException e) throws AsamAccessException {
		logger.error(e.getMessage(), e);
		String errorMessage;
		try {
			adapter.loadFlashFileWorkaround(flashWare);
			MCDDbFlashSession afterWorkaroundResult = adapter.getDbFlashSessionByFlashKey(flashKey);

			if (afterWorkaroundResult == null) {
				afterWorkaroundResult = getFlashSessionByEcuMemWorkaround(flashKey);
			}
			logger.debug("Returning FlashSession: " + afterWorkaroundResult);
			return afterWorkaroundResult;
		} catch (AsamAccessException | FlashwareLoaderException | MCDException e1) {
			errorMessage = "Retrieving flashsession by flashkey " + flashKey + ". Subexception message: " + e1.getMessage();
			logger.error(errorMessage);
			throw new AsamAccessException(errorMessage, e);
		}
	}

	/**
	 * Walks the project's EcuMems in index order and returns the first flash session found for the
	 * key. With zero EcuMems, a null EcuMems object or an AsamAccessException from the adapter it
	 * returns null, while an MCDException goes to the caller. Example: with three EcuMems and a
	 * match only at index 1, index 0 yields null, index 1 is returned and index 2 is never read.
	 */
	private MCDDbFlashSession getFlashSessionByEcuMemWorkaround(String flashkey) throws MCDException, AsamAccessException {
		MCDDbFlashSession retval = null;
		try {
			logger.warn("Executing workaround.");
			MCDDbEcuMems dbEcuMems = adapter.getMCDDbEcuMems();
			if (dbEcuMems != null) {
				long count = dbEcuMems.getCount();
				logger.warn("Executing loop to get ecuMem.");
				for (long ecuMemsIndex = 0; ecuMemsIndex < count; ecuMemsIndex++) {
					retval = adapter.calculateflashSessionByEcuMem(ecuMemsIndex, dbEcuMems, flashkey);
					if (retval != null) {
						logger.info("Workaround successful! Returning FlashSession: " + retval);
						return retval;
					}
				}
			} else {
				logger.warn("No EcuMems found to execute the workaround on.");
			}
		} catch (AsamAccessException e) {
			logger.warn("Workaround didn't find a FlashSession!");
		}
		return retval;
	}
}
