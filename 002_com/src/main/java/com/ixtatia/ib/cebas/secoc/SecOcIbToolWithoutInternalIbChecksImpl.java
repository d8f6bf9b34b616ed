/*
 * A SecOc IB tool variant whose internal-check step always answers false, so an ECU's demand rests
 * only on the debug ini, flashware ini and external ping flags handed in.
 * checkIsSecOcIbRequiredForEcu builds a SecOcIbDemand: it records name and title, starts
 * communication, then picks a CebasUsage from whether the ECU is configured as CEBAS and whether
 * it is the vehicle master. logInfos later reads that stored demand back, recomputes the demand
 * through the inherited checkSecOcIbDemandForEcu and logs each source.
 */
package com.ixtatia.ib.cebas.secoc;

import com.ixtatia.ib.asam.AsamAccessException;
import com.ixtatia.ib.cebas.types.CebasIbUseCase;
import com.ixtatia.ib.cebas.types.CebasUsage;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.teradyne.ds.gradex.exception.ControlFlowException;

/**
 * special variant of the SecOc IB tool<br>
 * with this variant the internal checks of the IB will be deactivated and<br>
 * the IB uses only the Config.ini-entries (normal + debug puffer) und ping details
 *
 */
public class SecOcIbToolWithoutInternalIbChecksImpl extends AbstractSecOcIbTool {

	private static final IBProtocol logger = IBProtocol.getLogger(SecOcIbToolWithoutInternalIbChecksImpl.class);

	private static final String CONFIGURED_AS_CEBAS = "configured as part of the CEBAS security system";

	public SecOcIbToolWithoutInternalIbChecksImpl(SecOcManagerContext context) {
		super(context);
	}

	/**
	 * @param secOcIbDemand the current decision
	 * @return always false because the internal checks are deactivated
	 */
	@Override
	public boolean checkIsSecOcIbRequiredBecauseOfInternalIbChecksForEcu(final SecOcIbDemand secOcIbDemand) {
		boolean retVal = false;

		logger.debug("Internal SecOc Ib checks are decativated value=" + retVal);
		return retVal;
	}

	@Override
	SecOcIbDemand checkIsSecOcIbRequiredForEcu(final IEcuBl targetEcu, final boolean isSecOCIbConfiguredViaDebugIniForEcu,
			final boolean isSecOcIbConfiguredViaExternalPingDetectionForEcu, final boolean isSecOcIbConfiguredViaFlashwareIniForEcu,
			final String subtitle) throws ControlFlowException {

		// The demand starts as false, and every path below, including the catch, sets a CebasUsage
		// on it.
		SecOcIbDemand res = new SecOcIbDemand(false);

		String diogenesName = context.getDiogenesName(targetEcu);
		String title = " ecu=" + diogenesName + " [" + subtitle + "]";
		res.setDiogenesName(diogenesName);
		res.setTitle(title);

		try {

			// Communication is started before the CEBAS configuration is queried; an
			// AsamAccessException from either call ends in the catch below.
			context.startCommunication(targetEcu);

			boolean isEcuConfiguredAsCebas = context.isConfiguredAsCebasEcu(targetEcu);
			res.setEcuConfiguredAsCebas(isEcuConfiguredAsCebas);

			if (isEcuConfiguredAsCebas) {

				logger.info("The ECU (" + context.getDiogenesName(targetEcu) + ") is " + CONFIGURED_AS_CEBAS);

				res.setSecOCIbConfiguredViaDebugIniForEcu(isSecOCIbConfiguredViaDebugIniForEcu);
				res.setSecOcIbDetectedViaExternalPingDetectionForEcu(isSecOcIbConfiguredViaExternalPingDetectionForEcu);
				res.setSecOcIbConfiguredViaFlashwareIniForEcu(isSecOcIbConfiguredViaFlashwareIniForEcu);

				// A vehicle master gets the usage for external vehicle ECUs, and any other CEBAS
				// ECU gets the usage for itself as target.
				if (context.isVehicleMaster(targetEcu)) {

					res.setCebasUsage(CebasUsage.SEC_OC_IB_FOR_EXTERNAL_VEHICLE_ECUS);
				} else {

					res.setCebasUsage(CebasUsage.SEC_OC_IB_FOR_TARGET_ECU);
				}
			} else {

				logger.info("The ECU (" + context.getDiogenesName(targetEcu) + ") is not " + CONFIGURED_AS_CEBAS);
				res.setCebasUsage(CebasUsage.SEC_OC_IB_NOT_REQUIRED);
			}
		} catch (AsamAccessException e) {
			// ASAM access failures are logged as a warning and downgraded to not required instead
			// of propagating; a ControlFlowException still leaves the method.
			logger.warn(e.getMessage(), e);
			res.setCebasUsage(CebasUsage.SEC_OC_IB_NOT_REQUIRED);
		}

		return res;
	}

	@Override
	public void logInfos(final CebasIbUseCase useCase, final SecOcIbDemand secOcIbDemandEcu, final boolean beforeRun) {

		// ECUs not configured as CEBAS produce no log output here.
		if (secOcIbDemandEcu.isEcuConfiguredAsCebas()) {

			boolean isSecOCIbConfiguredViaDebugIniForEcu = secOcIbDemandEcu.isSecOCIbConfiguredViaDebugIniForEcu();
			// The ping flag only counts before the run; with beforeRun false it is forced to
			// false, so a stored ping detection of true is logged as not detected after the run.
			boolean isSecOcIbConfiguredViaExternalPingDetectionForEcu = beforeRun
					&& secOcIbDemandEcu.isSecOcIbDetectedViaExternalPingForEcu();
			boolean isSecOcIbConfiguredViaFlashwareIniForEcu = secOcIbDemandEcu.isSecOcIbConfiguredViaFlashwareIniForEcu();

			// Only the three stored flags feed the recomputation; the three trailing inputs are
			// fixed to false.
			boolean isSecOCIbRequired = checkSecOcIbDemandForEcu(isSecOCIbConfiguredViaDebugIniForEcu,
					isSecOcIbConfiguredViaExternalPingDetectionForEcu, isSecOcIbConfiguredViaFlashwareIniForEcu, false, false,
					false);
			String diogenesName = secOcIbDemandEcu.getDiogenesName();

			logIfSecOcIsRequired(useCase, isSecOCIbRequired, diogenesName);

			logger.logSeparationShort();
			logDebugEntriesInfo(isSecOCIbConfiguredViaDebugIniForEcu);
			logPingExternalEcuInfo(isSecOcIbConfiguredViaExternalPingDetectionForEcu);
			logFlashWareIniInfo(isSecOcIbConfiguredViaFlashwareIniForEcu);
		}

	}
}
