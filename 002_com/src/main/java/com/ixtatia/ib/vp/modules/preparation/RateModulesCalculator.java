package com.ixtatia.ib.vp.modules.preparation;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.EcuContextException;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.ecu.VpoRateModules;
import com.ixtatia.ib.vp.types.RateModulesValue;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.List;

/**
 * Calculates the VP Rate modules value.<p>
 *  
 */
public class RateModulesCalculator {

	/** The logger. */
	private static final IBProtocol logger 
	= IBProtocol.getLogger(RateModulesCalculator.class);;
	
	/**
	 * All Debug.ini, authoring data and ECU state is read through this context.
	 */
	private final RateModulesCalculatorContext moduleContext;
	
	
	/**
	 * C'tor;<p>
	 *
	 * @param rateModulesCalculatorContext
	 * Provides dependencies to RateModulesCalculator
	 */
	public RateModulesCalculator(RateModulesCalculatorContext rateModulesCalculatorContext) {
		this.moduleContext = rateModulesCalculatorContext;
	}

	/**
	 * Calculates the rate modules value for the given ECU. A valid value from the
	 * Debug.ini takes precedence over the calculated one.
	 * 
	 * @throws ControlFlowException
	 */
	public RateModulesValue calculate(IEcuBl ecu)
			throws ControlFlowException, EcuBlServiceException {
		RateModulesValue flashTypeResult;

		// Debug.ini wins only if it names a value RateModulesValue recognizes. A null from
		// getVpRateModulesValue means the entry is unusable, and the ECU-based calculation is used
		// as if no entry existed.
		if (moduleContext.isRateModulesMethodInDebugIniAvailable()) {

			String debugIniRateModulesMethod = moduleContext.getRateModulesMethodFromDebugIni();

			flashTypeResult = RateModulesValue.getVpRateModulesValue(debugIniRateModulesMethod);

			if (flashTypeResult == null) {
				logger.warn(
					"Debug.ini is available but not valid value= " + debugIniRateModulesMethod);
				flashTypeResult = internalCalculateVpRateModulesValue(ecu);
				logger.warn(
					"now we use the Ib defined RateModulesValue value=" + flashTypeResult);
			}
		} else {
			flashTypeResult = internalCalculateVpRateModulesValue(ecu);
		}

		return flashTypeResult;

	}

	/**
	 * Decision order: a FlashAlways flag from Debug.ini or the ECU state wins first. Next,
	 * authoring data FLASHBYPRIORITY is refined by the FlashAllModules and then the
	 * FlashIndependent flag. FLASHALWAYS from authoring data only holds for listed ECUs, and any
	 * other authoring value maps directly.
	 */
	private RateModulesValue internalCalculateVpRateModulesValue(IEcuBl ecu)
			throws ControlFlowException, EcuBlServiceException {
		
		boolean checkFlashAlwaysFlag = calculateFlashAlwaysFlag(ecu);

		RateModulesValue retRateModulesValue;
		
		if (checkFlashAlwaysFlag) {
			logger.info("Use setVPRateModules_Always() => FlashAlways");
			retRateModulesValue = RateModulesValue.ALWAYS;
			
		} else {
			VpoRateModules vpoRateModulesFromAuthoringData = moduleContext
				.getVpoRateModulesFromAuthoringData(ecu);
			logger.info("VpoRateModules = " + vpoRateModulesFromAuthoringData);
			
			// Otherwise, when none of the above conditions have been met, we try to get the 
			// more specific Flash mode from the ecu authoring data. 
			
			
			if (VpoRateModules.FLASHBYPRIORITY.equals(vpoRateModulesFromAuthoringData)) {
				// FlashAllModules
				if (moduleContext.isFlashAllModulesFromAuthoringData(ecu)) {
					logger.info("Use setVPRateModules_AllModules() => FlashAllModules");
					retRateModulesValue = RateModulesValue.ALLMODULES;
					
				} else if (moduleContext.isFlashIndependentFromAuthoringData(ecu)) {																				
					// FlashIndepedantModules
					logger.info("Use setVPRateModules_None() => None / FlashIndepedantModules");
					retRateModulesValue = RateModulesValue.NONE;
				
				} else {
					// FlashByPriority
					logger.info("Use setVPRateModules_ByPriority() => FlashByPriority");
					retRateModulesValue = RateModulesValue.BYPRIORITY;
				}

			} else {
				// In any another case we use the corresponding enum value for the UserRateModules value
				
				List<String> ecuFlashAlwaysFromISEcuDataProperties = moduleContext.getEcuFlashAlwaysFromInitialStartupEcuDataProp();

				// With the constant on the left, a null from the authoring data makes this
				// comparison false instead of throwing.
				if (VpoRateModules.FLASHALWAYS.equals(vpoRateModulesFromAuthoringData)) {
					
					String diogenesName = moduleContext.getDiogenesName(ecu);
					
					// Matching is exact list membership on the diogenes name. An ECU missing from
					// the list is downgraded to BYPRIORITY, never ALWAYS.
					if (ecuFlashAlwaysFromISEcuDataProperties.contains(diogenesName)) {
						// when the diogenes name is registered in InitialStartupEcuDataProperties, we set FlashAlways mode 
						logger.info("Author configured FlashAlways and diogenesname " + diogenesName
								+ " is registered in InitialStartupEcuDataProperties => FlashAlways");
						retRateModulesValue = vpoRateModulesFromAuthoringData.getRateModulesValue();
					} else {
						// when the diogenes name is not registered in InitialStartupEcuDataProperties, we set the FlashByPriority mode instead
						logger.warn("Author configured FlashAlways and diogenesname " + diogenesName
								+ " is NOT registered in InitialStartupEcuDataProperties => FlashByPriority");
						retRateModulesValue = RateModulesValue.BYPRIORITY;
					}
				} else {
					retRateModulesValue = vpoRateModulesFromAuthoringData.getRateModulesValue();
				}
			}
		}
		
		return retRateModulesValue;
	}
	
	/**
	 * Calculates if FlashAlways flag for FinLog.
	 */
	private boolean calculateFlashAlwaysFlag(IEcuBl ecu)
			throws ControlFlowException, EcuBlServiceException {
		boolean flashAlwaysFlagResult = false;

		// Short-circuit: when Debug.ini already forces FlashAlways for this ECU, the ECU is not
		// queried for fingerprint or boot mode, and that check logs nothing.
		if (moduleContext.isFlashAlwaysInDebugIniActivated(ecu)
				|| calculateFlashAlwaysByEcu(ecu)) {
			flashAlwaysFlagResult = true;
		}

		return flashAlwaysFlagResult;
	}
	
	/**
	 * Prepare the FinLog value for the FlashAlways mode.<p>
	 * 
	 * <p>Only in case that the ECU is in boot mode:<br>
	 * <p><code>
	 * 	 <b>WE SET FinLog=FlashAlways</b>
	 * </code>
	 * <p>
	 * if this ecu support the Fingerprint and has a valid fingerprint
	 * (Fingerprint OK) and is in InBootMode<br/>
	 * or if this ecu don't support the fingerprint
	 * but is in InBootMode.
	 * 
	 * @throws ControlFlowException
	 * 		 A unhandled serious error has occurred. The process should be
	 *            stopped.
	 * @throws EcuBlServiceException 
	 * 			Error while try, to get the ECU Services.
	 */
	private boolean calculateFlashAlwaysByEcu(IEcuBl ecu) throws ControlFlowException, EcuBlServiceException {
		// Stays false when the ECU context cannot be read, because an EcuContextException is only
		// logged. ControlFlowException and EcuBlServiceException still propagate.
		boolean flashAlways = false;
		try {
			boolean isFingerprintActivated = moduleContext.isFingerprintActivated(ecu);
			boolean ecuIsInBootMode = moduleContext.isInBootmode(ecu);

			logger.info("Handling ECU: " + moduleContext.getDiogenesName(ecu));
			logger.info(String.format("ECU %s support FingerPrint.", isFingerprintActivated ? "does" : "doesn't")
					+ " " + String.format("ECU %s in Bootmode.", ecuIsInBootMode ? "is" : "is not"));
			
			// With fingerprint support the result is boot mode and no fingerprint error. Without
			// it, boot mode alone decides. Outside boot mode the result is always false.
			if (isFingerprintActivated) {
				flashAlways = handleFingerPrnt(ecu, ecuIsInBootMode);
			}else {
				flashAlways = ecuIsInBootMode;
				if(flashAlways) {
					logger.warn("Assuming flashalways will fix the problem.");
				}else {
					logger.info("Assuming ECU works fine. No necessity for flashAlways.");
				}
				
			}
		} catch (EcuContextException e) {
			logger.warn("Unable to calculate FlashAlways due to EcuContextException", e);
		}

		logger.info(String.format("FlashAlways %s be set to FinLog.", flashAlways ? "will" : "won't"));

		return flashAlways;
	}

	
	/**
	 * Boot mode with a fingerprint error returns false, since the same flashware would reproduce
	 * the error.
	 */
	private boolean handleFingerPrnt(IEcuBl ecu, boolean ecuIsInBootMode) throws EcuContextException, ControlFlowException {
		final boolean fingerprintIsOkay = !moduleContext.hasFingerprintError(ecu);
		final boolean flashAlways = fingerprintIsOkay && ecuIsInBootMode;
		
		logger.debug(String.format("Fingerprint %s OK.", fingerprintIsOkay ? "is" : "is not"));
		if (ecuIsInBootMode) {
			if (fingerprintIsOkay) {
				logger.info("Assuming flashalways will fix the problem, based on the given parameters.");
			} else {
				logger.warn("Assuming flashalways won't fix the problem!");
				logger.warn("The same flashware will again result in a fingerprint error, leaving the ECU in the defective state.");
			}
		} else {
			logger.info("Assuming ECU works fine. No necessity for flashAlways.");
		}
		return flashAlways;
	}
}
