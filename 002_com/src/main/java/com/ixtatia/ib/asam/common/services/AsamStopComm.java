/*
 * Stops communication on an ASAM link inside a sub-tactic context, and logs a debug line before
 * the attempt and another after it succeeds. stopCommunication runs three private steps in order:
 * the first log line, the stop through AsamStopCommContext, then the success line. A
 * CommunicationException from the stop is logged and rethrown as an AsamAccessException carrying
 * ECU_STOP_COMM_ERROR. stopCommunicationIgnoreException runs the same path but only logs that
 * AsamAccessException as a warning.
 */
package com.ixtatia.ib.asam.common.services;

import com.ixtatia.fusoko.common.FuSoKoComm;
import com.ixtatia.ib.asam.AsamAccessException;
import com.ixtatia.ib.asam.common.services.context.AsamStopCommContext;
import com.ixtatia.ib.asam.mcd.MCDUtil;
import com.ixtatia.ib.common.errorhandling.IbError;
import com.ixtatia.ib.common.errorhandling.IbErrorBuilder;
import com.ixtatia.ib.common.errorhandling.iberrorcode.IbErrorCodesAsam;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.india.tactic.ISubTacticContext;
import com.ixtatia.ib.india.tactic.ISubTacticExecutor;
import com.teradyne.ds.gradex.exception.CommunicationException;
import com.teradyne.ds.gradex.exception.ControlFlowException;
import com.teradyne.ds.gradex.ifc.asam3d.ICAsam3dLink;

import lombok.SneakyThrows;

public class AsamStopComm {

	private final static IBProtocol logger = IBProtocol.getLogger(AsamStopComm.class);

	private final ICAsam3dLink activeAsam3dLink;
	private final ISubTacticExecutor subTacticExecuter;
	private final AsamStopCommContext context;

	public AsamStopComm(ICAsam3dLink activeAsam3dLink, ISubTacticExecutor subTacticExecuter, AsamStopCommContext context) {
		this.activeAsam3dLink = activeAsam3dLink;
		this.subTacticExecuter = subTacticExecuter;
		this.context = context;
	}

	/**
	 * The success line is reached only if doStopComm returned without throwing.
	 */
	public void stopCommunication() throws AsamAccessException, ControlFlowException {
		logBeforeStopComm();
		doStopComm();
		logAfterStopCommSuccess();
	}

	/**
	 * Only AsamAccessException is swallowed here; a ControlFlowException still propagates to the
	 * caller.
	 */
	public void stopCommunicationIgnoreException() throws ControlFlowException {
		try {
			stopCommunication();
		} catch (AsamAccessException e) {
			logger.warn("Error in stopStartComm on stopcomm", e);
		}
	}

	@SneakyThrows
	private void doStopComm() throws AsamAccessException, ControlFlowException {
		FuSoKoComm.CURRENT_MCDINTERFACE currentInterface = MCDUtil.getCurrentMcdInterfaceStateSync(activeAsam3dLink);
		// Try-with-resources closes the sub-tactic context whether the stop succeeds or throws.
		try (ISubTacticContext subTacticContext = subTacticExecuter.openSubTacticContext()) {
			context.executeDefaultStopCommAndAdd2LogBook(activeAsam3dLink, subTacticContext.getTacticContext(), subTacticContext.getParentTacticModel());
		} catch (CommunicationException e) {
			String message = "Stop Communication - Failed on mcdInterface= " + currentInterface;
			logger.error(message, e);
			IbError ibError = IbErrorBuilder.withDefinition(IbErrorCodesAsam.ECU_STOP_COMM_ERROR).build();
			throw new AsamAccessException(message, ibError, e);
		}
	}

	private void logBeforeStopComm() throws ControlFlowException {
		String logText = "Try StopCommunication";
		// The interface state is queried only while the interface is connected; otherwise only the
		// bare text is logged.
		if (MCDUtil.isInterfaceConnected(activeAsam3dLink)) {
			FuSoKoComm.CURRENT_MCDINTERFACE mcdInterface = MCDUtil.getCurrentMcdInterfaceStateSync(activeAsam3dLink);
			logText = logText.concat(" on mcdInterface=" + mcdInterface);
		}
		logger.debug(logText);
	}

	private void logAfterStopCommSuccess() throws ControlFlowException {
		String logText = "Finished -Success - StopCommunication";
		if (MCDUtil.isInterfaceConnected(activeAsam3dLink)) {
			FuSoKoComm.CURRENT_MCDINTERFACE mcdInterface = MCDUtil.getCurrentMcdInterfaceStateSync(activeAsam3dLink);
			logText = logText.concat(" on mcdInterface=" + mcdInterface);
		}
		logger.debug(logText);
	}

}
