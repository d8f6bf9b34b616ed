/*
 * Builds the flash job adapter for one ECU download. It logs the flash ware and its link info,
 * makes sure ECU communication is started, and creates the adapter through FlashJobCreator, then
 * optionally applies a debug parameter and an ODX job state. The constructor fixes the per-ECU and
 * per-try settings, and build takes the index and flash ware for each download, so one builder can
 * serve several downloads. Failures while applying the optional parameters are logged and
 * swallowed and the adapter is still returned; failures in starting communication or creating the
 * adapter propagate to the caller.
 */
package com.ixtatia.ib.flash.util;

import com.ixtatia.ib.asam.AsamAccessException;
import com.ixtatia.ib.asam.IAsamAccess;
import com.ixtatia.ib.asam.IFlashJobAdapter;
import com.ixtatia.ib.asam.JobStateOdxFlashJob;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.logger.flashware.IFlashWareLinkInfoLogger;
import com.ixtatia.ib.common.services.AquaLoggerAccess;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.flash.datacontainer.IbFlashDebug;
import com.ixtatia.ib.flash.datacontainer.flashware.FlashWareLinkInfo;
import com.ixtatia.ib.flash.datacontainer.flashware.IFlashWare;
import com.ixtatia.ib.flash.util.flashJob.FlashJobCreator;
import com.ixtatia.ib.india.aqualogger.constants.AquaDiagFunction;
import com.ixtatia.ib.india.aqualogger.constants.AquaItems;
import com.ixtatia.ib.india.aqualogger.constants.AquaProcessStep;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.Optional;

public class FlashJobAdapterBuilder {
	private static final IBProtocol logger = IBProtocol.getLogger(FlashJobAdapterBuilder.class);

	/**
	 * The simple class name serves as the log title for every message from this builder.
	 */
	private final String title = getClass().getSimpleName();

	private final IAsamAccess ecuAsamAccess;
	/**
	 * Only printed in parentheses after the flash-ware infos in logInfos; build has no other use
	 * for it.
	 */
	private final long lengthOfAllFlashSessions;
	private final int currentFlashTryIndex;
	private final String ecuDiogenesName;
	private final String flashJobDebugParameter;
	private final IbFlashDebug debug;
	private final boolean flashMultipleEcus;

	public FlashJobAdapterBuilder(IAsamAccess ecuAsamAccess, String diogenesName, int currentFlashTryIndex,
			long lengthOfAllFlashSessions, boolean flashMultipleEcus, IbFlashDebug debug, String flashJobDebugParameter) {
		this.ecuAsamAccess = ecuAsamAccess;
		this.ecuDiogenesName = diogenesName;
		this.currentFlashTryIndex = currentFlashTryIndex;
		this.lengthOfAllFlashSessions = lengthOfAllFlashSessions;
		this.flashMultipleEcus = flashMultipleEcus;
		this.debug = debug;
		this.flashJobDebugParameter = flashJobDebugParameter;
	}

	public IFlashJobAdapter build(final int flashIndex, IFlashWare flashWareForDownload)
			throws AsamAccessException, ControlFlowException {

		logInfos(flashIndex, flashWareForDownload);

		// Communication must be up before the creator works with the ECU; a failure here throws
		// AsamAccessException out of build before any adapter exists.
		ecuAsamAccess.checkAndDoEcuStartCommunication();

        FlashJobCreator flashJobCreator = new FlashJobCreator(ecuAsamAccess, ecuDiogenesName, flashMultipleEcus,
                currentFlashTryIndex, debug);
		IFlashJobAdapter flashJobAdapter = flashJobCreator.createFlashJobAdapter(flashIndex, flashWareForDownload);

		// A null parameter skips this block. A non-null one is applied best effort, and if the
		// adapter rejects it there is only a warning, so flashing goes on without the debug
		// setting.
		if (flashJobDebugParameter != null) {
			final String debugParameter = flashJobDebugParameter;
			final String debugText = new StringBuilder("debugMode defined parameter=").append(debugParameter).toString();
			final String message = new StringBuilder("try set FlashJob ").append(debugText).toString();
			try {
				logger.info(title, message);
				flashJobAdapter.setDebugParameter2FlashJob(debugParameter);
			} catch (AsamAccessException e) {
				logger.warn(title,
						new StringBuilder("error occured - flashing without planned ").append(debugText).toString(), e);
			}
		}

        // The job state is applied after the debug parameter; when no state is present the adapter
        // is returned as created.
        Optional<JobStateOdxFlashJob> optionalFlashJobState = flashWareForDownload.getOdxJobState();
        if (optionalFlashJobState.isPresent()) {
            JobStateOdxFlashJob flashJobState = optionalFlashJobState.get();

			final String whatAreWeDoing = new StringBuilder("Setting jobState=").append(flashJobState.getAsamValue())
					.append(" parameter to flashjob").toString();
			logger.debug(title, whatAreWeDoing);
			try {
                flashJobAdapter.setJobStateParameter2FlashJob(flashJobState);
				// The AQUA log records the state's string on success and "NOK" on failure under
				// the same item, so both outcomes can be traced per ECU.
				ServiceRegistry.INSTANCE.getService(AquaLoggerAccess.class).getAquaLogger().log(
						AquaDiagFunction.FLASH, AquaProcessStep.FLASH_PREPARATION, ecuDiogenesName,
						AquaItems.PRE_FLASH_PREFLASHJOB_SETFLASHJOBSTATE, flashJobState.toString());
				logger.info(title, new StringBuilder(whatAreWeDoing).append(" was successful").toString());
			} catch (AsamAccessException e) {
				logger.debug(title, new StringBuilder(whatAreWeDoing).append(" was not possible").toString(), e);

				/*
				 * we do not want to stop the process
				 */
				ServiceRegistry.INSTANCE.getService(AquaLoggerAccess.class).getAquaLogger().log(
						AquaDiagFunction.FLASH, AquaProcessStep.FLASH_PREPARATION, ecuDiogenesName,
						AquaItems.PRE_FLASH_PREFLASHJOB_SETFLASHJOBSTATE, "NOK");
				// The full stack trace went to the debug log above; this info line carries only
				// the exception message.
				logger.info(title, new StringBuilder(whatAreWeDoing).append(" was not possible ")
						.append(e.getMessage()).append(" (see debug log for full trace)").toString());
			}
		}
		return flashJobAdapter;
	}

	/**
	 * Produces a line such as "Flash-Index (2) <infos> (<total length>)". A failure while logging
	 * the link info is only warned about, but a ControlFlowException from reading the flash ware
	 * propagates to build.
	 */
	private void logInfos(int flashIndex, IFlashWare flashWareForDownload) throws ControlFlowException {
        String logText = new StringBuilder("Flash-Index (").append(flashIndex).append(") ")
                .append(flashWareForDownload.getInfos()).toString();
		logText = new StringBuilder(logText).append(" (").append(lengthOfAllFlashSessions).append(")").toString();
		logger.info(title, logText);

        FlashWareLinkInfo linkInfo = flashWareForDownload.getLinkInfo();
		try {
			// The logger variant is chosen by the ECU access's isSofting flag; an
			// AsamAccessException from this lookup or from logging is caught below.
			IFlashWareLinkInfoLogger linkInfoLogger = IFlashWareLinkInfoLogger.Factory.getLogger(linkInfo,
					ecuAsamAccess.isSofting());
			linkInfoLogger.log(title, true);
		} catch (AsamAccessException e) {
			logger.warn(title, e);
		}
	}

}
