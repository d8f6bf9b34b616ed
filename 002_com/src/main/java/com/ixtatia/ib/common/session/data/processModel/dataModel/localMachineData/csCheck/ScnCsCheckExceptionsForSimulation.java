/*
 * Passes through the error classification from the wrapped ScnCsCheckExceptions, except that a
 * failure with no configuration is turned into an accepted failure. Each new instance logs one
 * warning when it is constructed. A constant that none of the three cases handle raises an
 * IllegalStateException.
 */
package com.ixtatia.ib.common.session.data.processModel.dataModel.localMachineData.csCheck;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class ScnCsCheckExceptionsForSimulation implements IScnCsCheckExceptions
{
	private static final IBProtocol logger = IBProtocol.getLogger(ScnCsCheckExceptionsForSimulation.class);
	private final ScnCsCheckExceptions scnCsCheckExceptions;

	public ScnCsCheckExceptionsForSimulation(ScnCsCheckExceptions scnCsCheckExceptions)
	{
		logger.warn("Detected PDUSimulation Mode therefore we use ScnCsCheckExceptionsForSimulation Model for checkCodingErrors");

		this.scnCsCheckExceptions = scnCsCheckExceptions;
	}

	/**
	 * @param ecu
	 *          - connected ecu
	 * 
	 * @return ScnCheckErrorClassification for active variant
	 */
	@Override
	public ScnCheckErrorClassification getErrorClassificationForActiveVariant(IEcuBl ecu) throws ControlFlowException
	{
		ScnCheckErrorClassification retErrorClassificationForActiveVariant;
		// The wrapped instance makes the actual decision and this method only remaps it. If the
		// result is null, the switch throws a NullPointerException.
		final ScnCheckErrorClassification errorClassificationForActiveVariant = scnCsCheckExceptions
				.getErrorClassificationForActiveVariant(ecu);
		switch (errorClassificationForActiveVariant)
		{
			case SCN_CHECK_FAILED_ERROR_IS_ACCEPTED:
				retErrorClassificationForActiveVariant = errorClassificationForActiveVariant;
				break;
			case SCN_CHECK_FAILED_ERROR_IS_IN_ANALYSIS:
				retErrorClassificationForActiveVariant = errorClassificationForActiveVariant;
				break;
			// This is the only remapped case. An unconfigured failure is reported as
			// SCN_CHECK_FAILED_ERROR_IS_ACCEPTED and a warning is logged on each call.
			case SCN_CHECK_FAILED_ERROR_HAS_NO_CONFIGURATION:
				logger.warn("Detected PDUSimulation Mode// failed errors will be mapped to an accepted error - further infos see IndiaDebug.log");
				retErrorClassificationForActiveVariant = ScnCheckErrorClassification.SCN_CHECK_FAILED_ERROR_IS_ACCEPTED;
				break;
			// Guards against classification constants that none of the cases above handle.
			default:
				throw new IllegalStateException("Application Error - unkown ScnCheckErrorClassification name="
						+ errorClassificationForActiveVariant.name());
		}

		return retErrorClassificationForActiveVariant;
	}

}
