/*
 * Turns an IFlashWare into a FlashJobData that holds a runtime flash job bound to its database
 * flash session. build looks the session up by the flashware's loaded flash session key, creates
 * the job primitive on the logical link, binds the session to it, and wraps the job together with
 * that key. Lookup and binding each have fallbacks: scanning the DB ECU memories, reloading the
 * flash file and retrying, and binding by flash key. Each fallback's outcome is logged to the
 * AquaLogger service with the diogenesName given at construction.
 */
package com.ixtatia.ib.asam;

import asam.d.MCDDbDiagComPrimitive;
import asam.d.MCDDbEcuMem;
import asam.d.MCDDbEcuMems;
import asam.d.MCDDbFlashJob;
import asam.d.MCDDbFlashSession;
import asam.d.MCDDbFlashSessions;
import asam.d.MCDDiagComPrimitive;
import asam.d.MCDException;
import asam.d.MCDFlashJob;
import asam.d.MCDLogicalLink;

import com.ixtatia.ib.asam.mcd.FlashSessionsLoader;
import com.ixtatia.ib.common.errorhandling.IbError;
import com.ixtatia.ib.common.errorhandling.IbErrorBuilder;
import com.ixtatia.ib.common.errorhandling.iberrorcode.IbErrorCodesAsam;
import com.ixtatia.ib.common.errorhandling.iberrorcode.IbErrorCodesFlash;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.services.AquaLoggerAccess;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.flash.datacontainer.flashware.FlashWareLinkInfo;
import com.ixtatia.ib.flash.datacontainer.flashware.IFlashWare;
import com.ixtatia.ib.india.aqualogger.constants.AquaDiagFunction;
import com.ixtatia.ib.india.aqualogger.constants.AquaItems;
import com.ixtatia.ib.india.aqualogger.constants.AquaProcessStep;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class FlashJobDataBuilder {

	private static final IBProtocol logger = IBProtocol.getLogger(FlashJobDataBuilder.class);

	private final IAsamAccess asamAccess;

	/**
	 * Sent with every AquaLogger workaround entry and used for nothing else here.
	 */
	private final String diogenesName;

	public FlashJobDataBuilder(IAsamAccess asamAccess, String diogenesName) {
		this.asamAccess = asamAccess;
		this.diogenesName = diogenesName;
	}

	/**
	 * The steps must run in this order: getMCDFlashJob rejects a null session before
	 * setFlashSessionToFlashJob reads its flash key. Swapping them would turn a missing session
	 * into a NullPointerException. Any MCDException that escapes the steps becomes an
	 * AsamAccessException with PRE_FLASH_CREATE_ECU_FLASHJOB_FAILED, including the original one
	 * rethrown when both bindings fail. AsamAccessExceptions raised inside pass through with their
	 * own error codes.
	 */
	public FlashJobData build(IFlashWare flashWare) throws AsamAccessException, ControlFlowException {
		try {
			MCDDbFlashSession flashSession = getFlashSessionByFlashKey(flashWare);
			MCDFlashJob mcdFlashJob = getMCDFlashJob(flashWare, flashSession);
			setFlashSessionToFlashJob(mcdFlashJob, flashSession);
			FlashJobData flashJobData = buildFlashJobData(mcdFlashJob, flashWare);
			return flashJobData;
		} catch (MCDException e) {
			logger.error("Could not create FlashJob for current ECU.");
			IbError ibError = IbErrorBuilder.withDefinition(IbErrorCodesFlash.PRE_FLASH_CREATE_ECU_FLASHJOB_FAILED)
					.build();
			throw new AsamAccessException("Could not create FlashJob for current ECU.", ibError, e);
		}
	}

	/**
	 * Loads the flash sessions from the MCD DB location on every call, so no lookup result is kept
	 * between builds. A key missing there leads to the ECU memory scan; if both miss, null is
	 * returned and left for getMCDFlashJob to reject. An MCDException from loading, lookup or the
	 * scan switches to the reload-and-retry path instead.
	 */
	private MCDDbFlashSession getFlashSessionByFlashKey(IFlashWare flashware)
			throws AsamAccessException, ControlFlowException {
		String loadedFlashkey = flashware.getLinkInfo().getLoadedFlashSessionKey();
		try {
			MCDDbFlashSessions dbFlashSessions = (new FlashSessionsLoader())
					.loadFlashSessionsFrom(asamAccess.getMcdDbLocation());
			MCDDbFlashSession flashSessionByMcdLocation = dbFlashSessions.getDbFlashSessionByFlashKey(loadedFlashkey);
			if (flashSessionByMcdLocation == null) {
				flashSessionByMcdLocation = getFlashSessionByEcuMemWorkaround(loadedFlashkey);
			}
			logger.debug("Returning FlashSession: " + flashSessionByMcdLocation);
			return flashSessionByMcdLocation;
		} catch (MCDException e) {
			// Workaround: reload the flash file and search the flash session again
			return loadFlashFileWorkaround(flashware, loadedFlashkey, e);
		}
	}

	/**
	 * Three failures map to ERROR_LOADING_SW: no session, a created primitive that is not an
	 * MCDFlashJob, and an MCDException while getting the DB job or creating the primitive. The two
	 * later messages name the server binary document and flash data types from asamAccess as the
	 * places to check. All three messages carry the session key and the flashware's toString.
	 */
	private MCDFlashJob getMCDFlashJob(IFlashWare flashWare, MCDDbFlashSession flashSession)
			throws AsamAccessException, ControlFlowException {

		String flashSessionKey = flashWare.getLinkInfo().getLoadedFlashSessionKey();
		if (flashSession == null) {
			String message = "<FLASH JOB ERROR - NO FLASH SESSION FOUND>\n\n";
			message = message + "FlashSessionKey= " + flashSessionKey + "\n";
			message = message + "FlashVpKey= " + flashWare.toString() + "\n";
			IbError ibError = IbErrorBuilder.withDefinition(IbErrorCodesAsam.ERROR_LOADING_SW).build();
			throw new AsamAccessException(message, ibError);
		}
		try {
			MCDDbFlashJob mcdDbFlashJob = flashSession.getDbFlashJob();
			MCDDiagComPrimitive mcdFlashService = createServiceByDbService(mcdDbFlashJob);

			if (!(mcdFlashService instanceof MCDFlashJob)) {
				String message = "<FLASH JOB ERROR - JOB COULD NOT BE CREATED>\n\n";
				message = message + "Reason= No FlashJob available => mcdFlashService not instance of MCDFlashJob\n";
				message = message + "Repair possibility1= check if " + asamAccess.getServerBinaryDocumentDataType()
						+ " contains a flashjob\n";
				message = message + "Repair possibility2= check if " + asamAccess.getServerFlashDataType()
						+ " contains keys below to retrieve flashjob\n";
				message = message + "FlashSessionKey= " + flashSessionKey + "\n";
				message = message + "FlashVpKey= " + flashWare.toString() + "\n";
				IbError ibError = IbErrorBuilder.withDefinition(IbErrorCodesAsam.ERROR_LOADING_SW).build();
				throw new AsamAccessException(message, ibError);
			}
			return (MCDFlashJob) mcdFlashService;
		} catch (MCDException e) {
			String message = "<FLASH JOB ERROR - JOB COULD NOT BE STARTED>\n\n";
			message = message + "Reason= Create MCDService for FlashJob Service FAILED\n";
			message = message + "Repair possibility1= check if " + asamAccess.getServerBinaryDocumentDataType()
					+ " contains a flashjob\n";
			message = message + "Repair possibility2= check if " + asamAccess.getServerFlashDataType()
					+ " contains keys below to retrieve flashjob\n";
			message = message + "FlashSessionKey= " + flashSessionKey + "\n";
			message = message + "FlashVpKey= " + flashWare.toString() + "\n";
			IbError ibError = IbErrorBuilder.withDefinition(IbErrorCodesAsam.ERROR_LOADING_SW).build();
			throw new AsamAccessException(message, ibError, e);
		}
	}

	/**
	 * Creates the runtime primitive on the logical link that asamAccess currently provides. A null
	 * result becomes an AsamAccessException with ECU_PROG_ERROR rather than being handed back.
	 */
	private MCDDiagComPrimitive createServiceByDbService(MCDDbDiagComPrimitive dbPrimitivService)
			throws MCDException, AsamAccessException, ControlFlowException {
		MCDLogicalLink logicalLink = asamAccess.getMCDLogicalLink();
		MCDDiagComPrimitive primitivService = logicalLink.createDiagComPrimitiveByDbObject(dbPrimitivService);

		if (primitivService == null) {
			logger.error("No primitivService available NULL");
			IbError ibError = IbErrorBuilder.withDefinition(IbErrorCodesAsam.ECU_PROG_ERROR).build();
			throw new AsamAccessException("No primitivService available NULL", ibError);
		}
		return primitivService;
	}

	private void setFlashSessionToFlashJob(MCDFlashJob mcdFlashJob, MCDDbFlashSession flashSession)
			throws MCDException {
		// Read before the try so the fallback can use it; an MCDException thrown here is not
		// caught and reaches build.
		String flashSessionKey = flashSession.getFlashKey();
		try {
			mcdFlashJob.setSession(flashSession);
			logger.debug("Normal setSession worked.");
		} catch (MCDException eOriginal) {
			// If setSessionByFlashKey also fails, its exception is only logged and the first
			// setSession exception is rethrown, so build reports the original failure. Either
			// outcome is recorded; key K1 gives SetSessionByFlashKeyWorkaround=OK(K1) or NOK(K1).
			try {
				// try again with MCDFlashJob#setSessionByFlashKey
				logger.warn("Normal setSession failed - trying setSessionByFlashKey as a workaround.");
				mcdFlashJob.setSessionByFlashKey(flashSessionKey);
				logger.info("setSessionByFlashKey succeeded.");
				// log workaround to aquaLogger
				String workaroundValue = "SetSessionByFlashKeyWorkaround=".concat("OK(" + flashSessionKey + ")");
				doAquaLogLinkingWorkaround(workaroundValue);
			} catch (MCDException e) {
				// log workaround to aquaLogger
				String workaroundValue = "SetSessionByFlashKeyWorkaround=".concat("NOK(" + flashSessionKey + ")");
				doAquaLogLinkingWorkaround(workaroundValue);
				logger.error("setSessionByFlashKey also failed", e);
				throw eOriginal;
			}
		}
	}

	/**
	 * The stored key is the flashware's loaded flash session key, the same string the session was
	 * looked up by, not a value read back from the bound session.
	 */
	private FlashJobData buildFlashJobData(MCDFlashJob mcdFlashJob, IFlashWare flashWare) {
		FlashWareLinkInfo linkInfo = flashWare.getLinkInfo();
		String flashSessionKey = linkInfo.getLoadedFlashSessionKey();
		FlashJobData flashJobData = new FlashJobData(mcdFlashJob);
		flashJobData.setFlashSessionKey(flashSessionKey);
		return flashJobData;
	}

	/**
	 * The first lookup's exception is only logged here. The flash file is loaded again through the
	 * loader the factory picks for asamAccess, then the DB location lookup and ECU memory scan
	 * repeat. OK is logged whenever no exception occurs, even if the result is null. A second
	 * MCDException or AsamAccessException logs NOK and is wrapped with INTERNAL_ERROR, with the
	 * new exception as cause. ControlFlowException is not caught.
	 */
	private MCDDbFlashSession loadFlashFileWorkaround(IFlashWare flashware, String loadedFlashkey, MCDException e)
			throws AsamAccessException, ControlFlowException {

		logger.error(e.getMessage(), e);
		try {
			IFlashWareLoader loader = IFlashWareLoader.Factory.getLoader(asamAccess);
			loader.loadFlashFile(flashware);
			MCDDbFlashSessions dbFlashSessions1 = (new FlashSessionsLoader())
					.loadFlashSessionsFrom(asamAccess.getMcdDbLocation());
			MCDDbFlashSession afterWorkaroundResult = dbFlashSessions1.getDbFlashSessionByFlashKey(loadedFlashkey);
			if (afterWorkaroundResult == null) {
				afterWorkaroundResult = getFlashSessionByEcuMemWorkaround(loadedFlashkey);
			}
			logger.debug("Returning FlashSession: " + afterWorkaroundResult);
			// log workaround to aquaLogger
			String workaroundValue = "ReloadFlashFileWorkaround=".concat("OK(" + loadedFlashkey + ")");
			doAquaLogLinkingWorkaround(workaroundValue);
			return afterWorkaroundResult;
		} catch (MCDException | AsamAccessException e1) {
			// log workaround to aquaLogger
			String workaroundValue = "ReloadFlashFileWorkaround=".concat("NOK(" + loadedFlashkey + ")");
			doAquaLogLinkingWorkaround(workaroundValue);
			String errorMessage = "Retrieving flashsession by flashkey " + loadedFlashkey + ". Subexception message: "
					+ e1.getMessage();
			logger.error(errorMessage);
			IbError ibError = IbErrorBuilder.withDefinition(IbErrorCodesAsam.INTERNAL_ERROR).build();
			throw new AsamAccessException(errorMessage, ibError, e1);
		}
	}

	/**
	 * Walks the project's DB ECU memories in index order, loads each memory's flash sessions and
	 * returns the first session matching the key. Returns null when nothing matches, including
	 * when getDbEcuMems gives null. Any MCDException stops the scan and goes to the caller.
	 */
	private MCDDbFlashSession getFlashSessionByEcuMemWorkaround(String loadedFlashkey)
			throws AsamAccessException, MCDException {

		logger.warn("Executing workaround.");
		MCDDbEcuMems dbEcuMems = asamAccess.getMcdProject().getDbProject().getDbEcuMems();

		if (dbEcuMems != null) {
			long count = dbEcuMems.getCount();
			for (long ecuMemsIndex = 0L; ecuMemsIndex < count; ecuMemsIndex++) {
				MCDDbEcuMem ecuMem = dbEcuMems.getItemByIndex(ecuMemsIndex);
				MCDDbFlashSessions dbFlashSessionsEcuMem = (new FlashSessionsLoader()).loadFlashSessionsFrom(ecuMem);
				MCDDbFlashSession flashSessionByEcuMem = dbFlashSessionsEcuMem
						.getDbFlashSessionByFlashKey(loadedFlashkey);
				if (flashSessionByEcuMem != null) {
					logger.info("Workaround successful! Returning FlashSession: " + flashSessionByEcuMem);
					return flashSessionByEcuMem;
				}
			}
		} else {
			logger.warn("No EcuMems found to execute the workaround on.");
		}
		logger.warn("Workaround didn't find a FlashSession!");
		return null;
	}

	/**
	 * Gets the AquaLogger service from the ServiceRegistry on each call rather than holding it.
	 * Entries are filed under FLASH, LINKING_FLASHFILE and WORKAROUNDS.
	 */
	private void doAquaLogLinkingWorkaround(String workaroundValue) {
		ServiceRegistry.INSTANCE.getService(AquaLoggerAccess.class).getAquaLogger().log(AquaDiagFunction.FLASH,
				AquaProcessStep.LINKING_FLASHFILE, this.diogenesName, AquaItems.WORKAROUNDS, workaroundValue);
	}
}
