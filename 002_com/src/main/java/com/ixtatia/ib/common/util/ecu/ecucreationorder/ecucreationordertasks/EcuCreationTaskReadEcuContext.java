/*
 * Reads the ECU context of the context's current ECU with status ECU_INIT and stores it as the
 * init context in that ECU's common data. A null ECU returns FAILED without disabling anything. A
 * result with errors, or an EcuContextException or EcuBlServiceException, disables the ECU and
 * returns FAILED. ControlFlowException is not caught and propagates.
 */
package com.ixtatia.ib.common.util.ecu.ecucreationorder.ecucreationordertasks;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.common.services.EcuContextResult;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.EcuContextException;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.EcuContextStatus;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.ixtatia.ib.common.util.ecu.AbstractEcuCreationTask;
import com.ixtatia.ib.common.util.ecu.EcuCreationOrderContext;
import com.ixtatia.ib.common.util.ecu.creator.EcuInitTask;
import com.teradyne.ds.gradex.exception.ControlFlowException;

/**
 * Class for reading the ECU context of the current ECU and storing it as init context.
 *
 */
public class EcuCreationTaskReadEcuContext extends AbstractEcuCreationTask {

	/** Logger. */
	private static final IBProtocol logger = IBProtocol.getLogger(EcuCreationTaskReadEcuContext.class);

	/** Class title. */
	private final String title = getClass().getSimpleName();

	/**
	 * Constructor.
	 *
	 * @param task    Creation task.
	 * @param context Ecu creation context.
	 */
	public EcuCreationTaskReadEcuContext(final EcuInitTask task, final EcuCreationOrderContext context) {
		super(task, context);
	}

	@Override
	public ModuleResultType apply() throws ControlFlowException {

		final IEcuBl ecu = getContext().getEcu();
		// With no ECU there is nothing to disable, so this path only logs and skips
		// handleReadContextError.
		if (ecu == null) {
			logger.error(title, "Can not read EcuContext for ecu = null");
			return ModuleResultType.FAILED;
		} else {
			try {
				final EcuContextResult ecuContextResult = getContext().readEcuContext(ecu, EcuContextStatus.ECU_INIT);
				if (ecuContextResult.hasError()) {
					// null is passed because there is no exception to log, so only the generic
					// error line is written.
					handleReadContextError(null);
					return ModuleResultType.FAILED;
				} else {

					// The init context is stored only on a result without errors, so a failed read
					// leaves any earlier stored value untouched.
					setEcuContextInit(ecu, ecuContextResult);

				}
			} catch (EcuContextException | EcuBlServiceException e) {
				handleReadContextError(e);
				return ModuleResultType.FAILED;
			}
		}
		return ModuleResultType.PASSED;
	}

	private void setEcuContextInit(final IEcuBl ecu, EcuContextResult ecuContextResult) {
		getContext().getEcuManager().getEcuDataHandler(ecu).getEcuDataHandlerCommon().getEcuDataCommon()
				.setEcuContextInit(ecuContextResult.getEcuContext());
	}

	/**
	 * The ECU is disabled first, then the log lines are written. The exception's stack trace is
	 * logged only when an exception caused the failure.
	 */
	private void handleReadContextError(Exception e) {
		getContext().disableEcu();
		logger.error(title, "EcuContext has Errors");
		if (e != null) {
			logger.error(e.getMessage(), e);
		}
	}
}
