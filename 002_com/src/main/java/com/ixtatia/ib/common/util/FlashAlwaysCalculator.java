package com.ixtatia.ib.common.util;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.EcuContextException;
import com.teradyne.ds.gradex.exception.ControlFlowException;

/**
 * Service for calculate the flash Always behavior for an ECU. Decides, if the flashalways flag for a given ecu should be set. The decision is based on
 * the fingerprint and bootmode state of the ecu. FlashAlways is always set if it was enabled via DebugIni, regardless of link to ecu
 */
public class FlashAlwaysCalculator {

	private static final IBProtocol logger = IBProtocol.getLogger(FlashAlwaysCalculator.class);
	private final FlashAlwaysCalculatorContext moduleContext;

	public FlashAlwaysCalculator(final FlashAlwaysCalculatorContext flashAlwaysCalculatorContext) {
		this.moduleContext = flashAlwaysCalculatorContext;
	}

	/**
	 * A debug.ini entry for the ECU forces true. Because the || short-circuits, the ECU itself is
	 * queried only when no such entry applies.
	 */
	public boolean calculateFlashAlwaysFlag(final IEcuBl ecu) throws ControlFlowException, EcuBlServiceException {
		boolean flashAlways = moduleContext.isFlashAlwaysActivatedViaDebugIniFor(ecu);
		if (flashAlways || calculateFlashAlwaysByEcu(ecu)) {
			flashAlways = true;
		}
		return flashAlways;
	}

	/**
	 * Without fingerprint support, bootmode alone decides. With it, true needs bootmode and no
	 * fingerprint error. If the context throws EcuContextException, the result stays false.
	 */
	private boolean calculateFlashAlwaysByEcu(final IEcuBl ecu) throws ControlFlowException, EcuBlServiceException {
		// assume everything is fine to avoid flashalways in all cases
		boolean flashAlways = false;
		try {
			final boolean ecuSupportsFingerPrint = moduleContext.isFingerprintActivated(ecu);
			final boolean inBootMode = moduleContext.isInBootmode(ecu);

			logger.info("Handling ECU: " + moduleContext.getDiogenesName(ecu));

			logger.debug(String.format("ECU %s support FingerPrint.", ecuSupportsFingerPrint ? "does" : "doesn't") + String.format(" ECU %s in Bootmode.", inBootMode ? "is" : "is not"));
			if (ecuSupportsFingerPrint) {
				flashAlways = handleFingerPrint(ecu, inBootMode);
			} else {
				// decision based on bootmode only
				flashAlways = inBootMode;
				if (flashAlways) {
					logger.warn("Assuming flashalways will fix the problem.");
				} else {
					logger.debug("Assuming ECU works fine. No necessity for flashAlways.");
				}
			}
		} catch (final EcuContextException e) {
			logger.warn("Unable to calculate FlashAlways due to EcuContextException", e);
		}

		// The request type only feeds the log message below and does not affect the result.
		final String targetPlatform = moduleContext.determineRequestTypeString();

		logger.debug(String.format("FlashAlways %s be set to %s.", flashAlways ? "will" : "won't", targetPlatform));
		return flashAlways;
	}

	/**
	 * flashMode is the bootmode state. True only when the ECU is in bootmode and the fingerprint
	 * is OK; with a fingerprint error it is false, since the same flashware would fail again.
	 */
	private boolean handleFingerPrint(final IEcuBl ecu, final boolean flashMode) throws ControlFlowException, EcuBlServiceException {
		final boolean isFingerPrintOk = !moduleContext.hasFingerprintError(ecu);
		boolean flashAlways = false;
		flashAlways = isFingerPrintOk && flashMode;
		logger.debug(String.format("Fingerprint %s OK.", isFingerPrintOk ? "is" : "is not"));

		if (flashMode) {
			if (isFingerPrintOk) {
				logger.debug("Assuming flashalways will fix the problem, based on the given parameters.");
			} else {
				logger.warn("Assuming flashalways won't fix the problem!");
				logger.warn("The same flashware will again result in a fingerprint error, leaving the ECU in the defective state.");
			}
		} else {
			logger.debug("Assuming ECU works fine. No necessity for flashAlways.");
		}

		return flashAlways;
	}

}
