/*
 * Writes secure variant coding to an ECU in two stages: the vcd models are first turned into SGDE
 * bytes by the context's data builder, then a retriable SecureVarCodingTask carrying those bytes
 * runs through a task manager obtained from the context. Outcomes map to module results: success
 * gives PASSED and a builder failure gives FAILED. ASAM access or Zenzefi failures give
 * FAILED_IGNORE_ERROR, with an error looked up by task key from the error manager fetched once in
 * the constructor.
 */
package com.ixtatia.ib.scn.modules.writeCs;

import com.ixtatia.ib.asam.AsamAccessException;
import com.ixtatia.ib.asam.varcoding.AsamVarcodeDomainModel;
import com.ixtatia.ib.cebas.taskhandling.CebasTaskKey;
import com.ixtatia.ib.cebas.taskhandling.CebasTaskManager;
import com.ixtatia.ib.cebas.taskhandling.RetriableCebasTask;
import com.ixtatia.ib.cebas.taskhandling.errorhandling.CebasTaskErrorManager;
import com.ixtatia.ib.cebas.taskhandling.errorhandling.exceptions.CebasTaskException;
import com.ixtatia.ib.cebas.taskhandling.errorhandling.exceptions.ZenzefiException;
import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.errorhandling.IbError;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.ixtatia.ib.scn.util.sgde.SGDEBuilderException;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.List;

/**
 * Writes the secure coding data to the {@link IEcuBl} by running a
 * {@link SecureVarCodingTask} through the {@link CebasTaskManager}.
 */
class ScnSecureVarCodingWriter extends AbstractCodingWriter {
	private static final IBProtocol logger = IBProtocol.getLogger(ScnSecureVarCodingWriter.class);
	private static final int MAX_SCN_CODING_ROUNDS = 2;

	private final ScnSecureVarCodingWriterContext context;
	private final CebasTaskErrorManager cebasErrorProviderManager;
	private final ScnSecureSgdeSpecificCodingDataBuilder sgdeDataBuilder;
	private final String loggingTitle;

	public ScnSecureVarCodingWriter(ScnSecureVarCodingWriterContext context) {
		super(context.getEcuContext());
		this.context = context;
		this.cebasErrorProviderManager = context.getCebasErrorProvider();
		this.sgdeDataBuilder = context.getSgdeDataBuilder();
		// Prefix for every log entry of this writer: the simple class name followed by the ECU's
		// name in square brackets.
		this.loggingTitle = getClass().getSimpleName() + " [" + context.getEcuContext().getDiogenesName() + "]";
	}

	@Override
	/**
	 * SCN specific secure coding implementation.
	 */
	public ModuleResult execute(List<AsamVarcodeDomainModel> vcdsToCode) throws ControlFlowException, EcuBlServiceException {
		IEcuBl ecu = ecuContext.getWorkingEcu();
		byte[] sgdeSpecifiedCodingData;
		// Prepare the binary coding data
		try {
			// If building fails, no task runs. An SGDEBuilderException ends in FAILED and wraps
			// its message, while ControlFlowException and EcuBlServiceException from the builder
			// propagate to the caller.
			sgdeSpecifiedCodingData = sgdeDataBuilder.buildFor(vcdsToCode);
		} catch (SGDEBuilderException e) {
			logger.error(loggingTitle, e.getMessage(), e);
			return new ModuleResult(ModuleResultType.FAILED, new ScnCodeWriterException(e.getMessage(), createIbError(), e));
		}
		// build the SCN specified Task
		RetriableCebasTask<Integer> task = new SecureVarCodingTask(vcdsToCode, sgdeSpecifiedCodingData, ecuContext);
		try {
			// create an execute the task through the taskmanager
			CebasTaskManager cebasTaskManager = context.createCebasTaskManager();
			// The Integer result is only logged, so the module passes whenever run returns without
			// throwing.
			Integer result = cebasTaskManager.run(task, ecu, null);
			logFinishedCodingProcess(result);
			return new ModuleResult(ModuleResultType.PASSED);
		} catch (CebasTaskException cebasTaskEx) {
			Throwable cause = cebasTaskEx.getCause();
			// Only an ASAM access cause is translated into a specific IbError. Any other cause is
			// treated as unhandled and becomes an unchecked IllegalStateException.
			if (cause instanceof AsamAccessException) {
				logger.warn(loggingTitle, cebasTaskEx.getMessage(), cebasTaskEx);
				// get the error as much specified as possible
				AsamAccessException ex = (AsamAccessException) cause;
				IbError ibError = cebasErrorProviderManager.getIbError(CebasTaskKey.SECUREVARCODING, ecu, ex);
				return new ModuleResult(ModuleResultType.FAILED_IGNORE_ERROR, ibError, ex);
			} else {
				logger.error(loggingTitle, cebasTaskEx.getMessage(), cebasTaskEx);
				throw new IllegalStateException("Application Error - Missing errorHandling for exception=", cebasTaskEx);
			}
		} catch (ZenzefiException e) {
			logger.warn(loggingTitle, e.getMessage(), e);
			// A Zenzefi failure is mapped under the ZENZEFISTATE key instead of SECUREVARCODING,
			// but it likewise returns FAILED_IGNORE_ERROR rather than throwing.
			IbError ibError = cebasErrorProviderManager.getIbError(CebasTaskKey.ZENZEFISTATE, ecu, e);
			return new ModuleResult(ModuleResultType.FAILED_IGNORE_ERROR, ibError, e);
		}
	}

	@Override
	/**
	 * {@value ScnSecureVarCodingWriter#MAX_SCN_CODING_ROUNDS}
	 */
	int getMaxCodingRounds() {
		return MAX_SCN_CODING_ROUNDS;

	}

}
